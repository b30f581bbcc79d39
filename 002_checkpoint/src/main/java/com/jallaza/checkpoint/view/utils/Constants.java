/*
 * Holds application-wide message texts as static constants. All but one are read from the res
 * resource bundle through EL when the class is first initialized. They keep the text of whatever
 * locale was active at that moment and need an EL context then. Later locale changes do not update
 * them.
 */
package com.jallaza.checkpoint.view.utils;

public class Constants {

    public Constants() {
    }
    
    public static final String getPathOnly() {
        return "";
        }
    /**
     * A fixed literal that is not read from the bundle, so its text is the same in every locale.
     */
    public static final String missingUserOrPassword ="خطأ في بيانات الدخول"; 
    
   
                //refine labels for pages
    public static final String INVALID_CREDENTIAL_MESSAGE= (String)ADFUtils.evaluateEL("#{res.INVALID_CREDENTIAL_MESSAGE}");
    /**
     * Each cast throws ClassCastException if the EL value is anything other than a String or null.
     */
    public static final String  NOT_YOUR_CORPORATE = (String)ADFUtils.evaluateEL("#{res.NOT_YOUR_CORPORATE}");
     public static final String  INVALID_URL = (String)ADFUtils.evaluateEL("#{res.INVALID_URL}");
    public static final String  LOGIN_USER_LOCKED_MESSAGE = (String)ADFUtils.evaluateEL("#{res.LOGIN_USER_LOCKED_MESSAGE}");
    public static final String  LOGIN_CHANGE_PASSWORD_MISMATCH = (String)ADFUtils.evaluateEL("#{res.LOGIN_CHANGE_PASSWORD_MISMATCH}");
    public static final String  LOGIN_WRONG_OLD_PASSWORD = (String)ADFUtils.evaluateEL("#{res.LOGIN_WRONG_OLD_PASSWORD}");
    public static final String  LOGIN_CAN_NOT_USE_SAME_OLD_PASSWORD = (String)ADFUtils.evaluateEL("#{res.LOGIN_CAN_NOT_USE_SAME_OLD_PASSWORD}");
    public static final String  LOGIN_MISSING_DATA = (String)ADFUtils.evaluateEL("#{res.LOGIN_MISSING_DATA}");
    public static final String  SECURITY_NO_START_PARAMETER_MSG = (String)ADFUtils.evaluateEL("#{res.SECURITY_NO_START_PARAMETER_MSG}");
    public static final String  SECURITY_TRIAL_PERIOD_ENDED_MSG = (String)ADFUtils.evaluateEL("#{res.SECURITY_TRIAL_PERIOD_ENDED_MSG}");
    public static final String  SECURITY_CORPORATE_TRIAL_DETAILS_NOT_REGISTERED_MSG = (String)ADFUtils.evaluateEL("#{res.SECURITY_CORPORATE_TRIAL_DETAILS_NOT_REGISTERED_MSG}");
    public static final String  USER_PASSWORD_MUST_BE_CHANGED_MSG = (String)ADFUtils.evaluateEL("#{res.USER_PASSWORD_MUST_BE_CHANGED_MSG}");
    public static final String  BI_REPORTS_PATHH = (String)ADFUtils.evaluateEL("#{res.BI_REPORTS_PATH}");
    
}
