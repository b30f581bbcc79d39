/*
 * Turns ADF and database exceptions into localized error messages for JSF pages. getDisplayMessage
 * picks a branch by exception type, checks whether the message starts with one of a few error
 * codes, and for a match queues a bundle text through reportMsg as a global FacesMessage.
 * reportException handles one code the same way and otherwise queues the raw message and also
 * passes the exception to the inherited handler. Both entry points print the exception message to
 * standard error before branching. reportMsg needs a current FacesContext, so both work only
 * inside a JSF request.
 */
package com.jallaza.checkpoint.view.utils;

import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Set;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCErrorHandlerImpl;
import oracle.binding.BindingContainer;
import oracle.jbo.AttrSetValException;
import oracle.jbo.DMLConstraintException;
import oracle.jbo.DMLException;
import oracle.jbo.JboException;
import oracle.jbo.TooManyObjectsException;
import oracle.jbo.TxnValException;

public class CheckpointDCErrorHandler extends DCErrorHandlerImpl {
    /**
     * Raw list of codes checked before the ORA-02292 message is queued; while it lacks that code,
     * the message is queued.
     */
    ArrayList exceptionsCode=new ArrayList();
    
    /**
     * Filled once with three code prefixes by the static initializer when the class loads, and
     * shared by all instances.
     */
    private static Set<String> errorPrefixes=
        new HashSet<String>();
    static {
        errorPrefixes.add("JBO-");
        errorPrefixes.add("ORA-");
        errorPrefixes.add("DCA-");
    }
 
    /**
     * Passes true as the inherited setToThrow flag, the same as calling new
     * CheckpointDCErrorHandler(true).
     */
    public CheckpointDCErrorHandler() {
        super(true);
    }

    public CheckpointDCErrorHandler(boolean setToThrow) {
        super(setToThrow);
    }
    /**
     * Looks up the current page's binding container through the thread's current BindingContext on
     * each call; nothing is cached.
     */
    public BindingContainer getBindings() {
        return BindingContext.getCurrent().getCurrentBindingsEntry();
    }
    /**
     * Returns the text to display, after possibly queuing its own FacesMessage. Branch order
     * matters because the first matching test wins: DMLConstraintException is tested before the
     * broader DMLException, and any exception whose message contains "_FK" gets Foreign_msg_error
     * before the SQLIntegrityConstraintViolationException branch is tried.
     */
    public String getDisplayMessage(BindingContext bindingContext, Exception exception) {
        String message="";
        message=exception.getMessage(); 
        System.err.println("Error="+message);
        if (exception instanceof DMLConstraintException) {
            // An indexOf result of 0 means the message starts with that code, so with distinct
            // codes at most one of the checks below matches a given message.
            int i=message.indexOf("JBO-26048");
            if (i==0)
            {
                System.err.println("=======================JBO-26048");
            
                String msg = "";
                // Later tests overwrite msg, so DELETE wins over INSERT and UPDATE. UPDATE and
                // INSERT both map to CANNOT_INSERT_RECORD, and if none of the three words occurs
                // an empty message is still queued.
                if (message.indexOf("UPDATE")!=-1) msg=JSFUtils.getStringFromBundle("CANNOT_INSERT_RECORD"); //Transacton Update msg 
                if (message.indexOf("INSERT")!=-1) msg=JSFUtils.getStringFromBundle("CANNOT_INSERT_RECORD");//Commit insert Msg
                if (message.indexOf("DELETE")!=-1) msg = JSFUtils.getStringFromBundle("CANNOT_DELETE_RECORD");
                reportMsg(msg,"");
            }
            i=message.indexOf("JBO-26041");
            if (i==0)
            {
                System.err.println("=======================JBO-26041");
                String msg = ADFUtils.ManualGetStringFromBundle("CANNOT_INSERT_RECORD");
              
                reportMsg(msg,"JBO-26041");
            }
            i=message.indexOf("ORA-00001");
            if (i==0)
            {
                System.err.println("=======================ORA-00001");
                String msg = ADFUtils.ManualGetStringFromBundle("CANNOT_INSERT_RECORD");
                reportMsg(msg,"ORA-00001");
            }
            i=message.indexOf("ORA-06512");
            if (i==0)
            {
                System.err.println("=======================ORA-06512");
                String msg = ADFUtils.ManualGetStringFromBundle("CANNOT_DELETED");
                reportMsg(msg,"ORA-06512");
            }
            i=message.indexOf("JBO-25013");
            if (i==0)
            {
                System.err.println("=======================JBO-25013");
                String msg = ADFUtils.ManualGetStringFromBundle("CANNOT_INSERT_RECORD");
                reportMsg(msg,"JBO-25013");
            }
            // Null is returned whether or not a code matched, so this branch never hands back the
            // raw text; only a queued FacesMessage, if any, carries text.
            return null;
        } else if (exception instanceof AttrSetValException) {
            if (message!=null){
            System.err.println("=======================:");
            // Keeps everything after the first colon, leading space included, so "JBO-25001:
            // Invalid value" gives " Invalid value". A message with no colon has i = -1, and
            // substring(0) keeps it whole.
            int i=message.indexOf(":");
            //Error=oracle.jbo.AttrSetValException: JBO-25001: Invalid attribute value loUser loUser is
            String msg = message.substring(i + 1,message.length());
                reportMsg(msg,":");
            }
            return null;
        } else if (exception instanceof TooManyObjectsException) {
            int i=message.indexOf("JBO-25013");
            if (i==0)
            {
                System.err.println("=======================JBO-25013");
                String msg = ADFUtils.ManualGetStringFromBundle("CANNOT_INSERT_RECORD");
                reportMsg(msg,"JBO-25013");
            }
            return null;
        } else if (exception instanceof DMLException) {
            int i=message.indexOf("JBO-26041");
            if (i==0)
            {
                System.err.println("=======================JBO-26041");
                String msg = ADFUtils.ManualGetStringFromBundle("COMMIT_FAILED");
                reportMsg(msg,"JBO-26041");
            }
            return null;
        } else if (exception instanceof TxnValException) {
           int i=message.indexOf("JBO-27023");
            if (i==0)
            {
                System.err.println("=======================JBO-27023");
                String msg = ADFUtils.ManualGetStringFromBundle("COMMIT_FAILED");
                reportMsg(msg,"JBO-27023");
            }
            return null;
        }else if (message != null && message.contains("_FK")){
            message  = ADFUtils.ManualGetStringFromBundle("Foreign_msg_error");
        }else if (exception instanceof SQLIntegrityConstraintViolationException) {
            // Unlike the ADF branches, this one falls through and returns the raw message even
            // after queuing a bundle text.
            int i=message.indexOf("ORA-00001");
            if (i==0){
                System.err.println("=======================ORA-00001");
                String msg = ADFUtils.ManualGetStringFromBundle("CANNOT_INSERT_RECORD");
                reportMsg(msg,"ORA-00001");
            }
            i=message.indexOf("ORA-06502");
            if (i==0){
                System.err.println("=======================ORA-06502");
                String msg = ADFUtils.ManualGetStringFromBundle("INCORRECT_VALUE");
                reportMsg(msg,"ORA-06502");
            }
            i=message.indexOf("ORA-02292");
            if (i==0){
                // The ORA-02292 text is queued only while exceptionsCode does not contain that
                // code.
                int exceFound=exceptionsCode.indexOf("ORA-02292");
                if (exceFound==-1){
                    System.err.println("=======================ORA-02292");
                    String msg = ADFUtils.ManualGetStringFromBundle("CANNOT_DELETE_RECORD");
                    System.err.println("--------------->"+msg);
                    reportMsg(msg,"ORA-02292");
                }
            }
            i=message.indexOf("ORA-06512");
            if (i==0){
                System.err.println("=======================OORA-06512");
                String msg = ADFUtils.ManualGetStringFromBundle("CANNOT_INSERT_RECORD");
                reportMsg(msg,"ORA-06512");
            }
        }else{
            System.err.println("-----else-----------");
            // A null message becomes the empty string. Otherwise the text after the first colon is
            // returned: "CODE: detail" yields " detail", and a message with no colon comes back
            // unchanged.
            if (message==null){
                message="";
            }else if (message.indexOf(":")!=-1){
                // strip the error code prefix
                message=message.substring(message.indexOf(":")+1);
            }
        }
        return message;
    }

    /**
     * For DMLConstraintException and TxnValException it handles JBO-26048 itself and skips the
     * inherited handler for that code. Every other exception is first queued as a FacesMessage and
     * then also passed to super.reportException.
     */
    @Override
    public void reportException(DCBindingContainer bc, Exception ex) {
        String message="";
        message=ex.getMessage();
        System.err.println("Error="+message);
        if (ex instanceof DMLConstraintException || ex instanceof TxnValException) {
            int i=message.indexOf("JBO-26048");
            if (i==0)
            {
                System.err.println("=======================JBO-26048");
                // INSERT is tested before DELETE here, the reverse of the precedence in
                // getDisplayMessage. A message naming neither is queued raw, with its code prefix
                // included.
                String msg = message;
                if (message.indexOf("INSERT")!=-1){
                    msg=ADFUtils.ManualGetStringFromBundle("CANNOT_INSERT_RECORD");
                    reportMsg(msg,"");
                }else if (message.indexOf("DELETE")!=-1){
                    msg=ADFUtils.ManualGetStringFromBundle("CANNOT_DELETE_RECORD");
                    reportMsg(msg,"");
                }else{
                    reportMsg(msg,"");
                }
            }else{
                super.reportException(bc, ex);
            }
        } else {
            // A ConcurrentModificationException is shown with a fixed English text instead of its
            // own message.
            if (ex instanceof ConcurrentModificationException){
                reportMsg("Error related to ROWID java.util.ConcurrentModificationException","");
            }else{
                reportMsg(message,"");
            }
            super.reportException(bc, ex);
        }
    }

    /**
     * Clears the append-codes flag on a JboException and then, depth first, on every detail
     * exception it carries, so nested details are covered too. Exceptions that are not
     * JboExceptions are left untouched, and each detail must be an Exception or the cast fails.
     */
    private void disableAppendCodes(Exception ex) {
        if (ex instanceof JboException) {
            JboException jboEx = (JboException)ex;
            jboEx.setAppendCodes(false);
            Object[] detailExceptions = jboEx.getDetails();
            if ((detailExceptions != null) && (detailExceptions.length > 0)) {
                int numEx = detailExceptions.length;
                for (int z = 0; z < numEx; z++) {
                    disableAppendCodes((Exception)detailExceptions[z]);
                }
            }
        }
    }
  /**
   * Queues msg as a global error, with a null client id, on the current FacesContext. The ""+
   * concatenation turns a null msg into the text "null".
   */
  private void reportMsg(String msg,String exCode){
      System.err.println("call=" + msg);
      FacesMessage message = new FacesMessage(""+ msg);
      message.setSeverity(FacesMessage.SEVERITY_ERROR);
      FacesContext context = FacesContext.getCurrentInstance();
      context.addMessage(null, message);
  }
}
