/*
 * Backs a shared edit-page template. Its listeners read template attributes through "#{attrs.*}"
 * expressions to decide which page operations or bean methods to run. They then execute ADF
 * operation bindings (Commit, Rollback, the configured create and delete operations, and record
 * navigation) and report errors through CheckpointUtils. Saving first runs an optional pre-save
 * method expression and commits only when that method returns null, empty or "0". Report printing
 * either calls a configured method or runs the current row of AdmProgReportsVoIterator.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.CheckpointUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import java.util.HashMap;
import java.util.Map;

import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.event.PopupFetchEvent;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;
import oracle.jbo.Row;

import org.apache.myfaces.trinidad.event.SelectionEvent;

public class EditTemplateBean {
    /**
     * The matching getters below do not read these fields. They ask the page's operation bindings
     * on every call, so these values only hold what the setters last wrote.
     */
    private boolean firstOperationEnabled;
    private boolean previousOperationEnabled;
    private boolean nextOperationEnabled;
    private boolean lastOperationEnabled;

    public EditTemplateBean() {
    }

    public String saveAction() {
        return null;
    }

    /**
     * Works in two phases. The pre-save check runs first, and any error it reports returns before
     * Commit is reached. For example, if the pre-save method returns "0", the commit proceeds; if
     * it returns "Name required", that text is shown and nothing is committed.
     */
    public void saveActionListener(ActionEvent actionEvent) {
        String preSaveMB = "";
        try {
            preSaveMB = (String)JSFUtils.resolveExpression("#{attrs.preSaveMethodName}");
            System.out.println("-------222 preSaveMethodName= #{" + preSaveMB + "}") ;
                    if (preSaveMB == null || preSaveMB.equalsIgnoreCase("")) {
                        System.out.println("--------- start save action from tempalte exception get preSaveMB is null ");
                        } else {
                         System.out.println("---------222 start save action from tempalte  preSaveMB =" +  preSaveMB) ;
                        // The result is cast to String, so a pre-save method returning another
                        // type throws here and the catch below blocks the save.
                        String result =(String) ADFUtils.invokeEL("#{"+ preSaveMB +"}");
                        if (result != null && !result.equalsIgnoreCase("")&&!result.equalsIgnoreCase("0")) {
                         CheckpointUtils.showErrorMessageText(result);
                            return;
                            }
                             
             }
           
            } catch (Exception e) {
            // Any failure while resolving or running the pre-save method also stops the commit.
            e.printStackTrace();
            CheckpointUtils.showErrorMessage("changes_didnot_saved",CheckpointUtils.resourceBundleViewName);
            return;
        }
        
        try {
            // If no binding comes back, the call on save throws and the second catch shows the
            // commit error text instead.
            OperationBinding save = ADFUtils.getOperationFromPageDef("Commit");
            save.execute();
            // Each binding error is logged separately, but the user sees only one bundle message.
            if (!save.getErrors().isEmpty()) {
                for (int i = 0; i < save.getErrors().size(); i++) {
                    CheckpointUtils.logMessage(save.getErrors().get(i).toString());
                }
                CheckpointUtils.showErrorMessage("changes_didnot_saved",CheckpointUtils.resourceBundleViewName);
                return;
            } else {
                CheckpointUtils.showSaveMessage();
            }
        } catch (Exception e) {
            CheckpointUtils.showErrorMessageText("error at commit operation , be sure there is operation at page defination named Commit");
            e.printStackTrace();
        }
       
    }

    public void rollbackActionListener(ActionEvent actionEvent) {
        try {
            // Boolean.valueOf treats anything but "true" (in any case) as false, so the rollback
            // runs unless backOnly is set to true. A null attribute makes toString throw, which
            // lands in the catch.
            if (!Boolean.valueOf(JSFUtils.resolveExpression("#{attrs.backOnly}").toString())) {
                OperationBinding rollback = ADFUtils.getOperationFromPageDef("Rollback");
                rollback.execute();
            }
        } catch (Exception e) {
            CheckpointUtils.showErrorMessageText("error at rollback operation , be sure there is operation at page defination named Rollback");
            e.printStackTrace();
        }
    }
 
    public void insertRecordActionListener(ActionEvent actionEvent) {
        // The template's createOpName attribute names the operation. The null check below covers a
        // name with no matching binding, although the message always mentions CreateInsert.
        OperationBinding insert =
            ADFUtils.getOperationFromPageDef((String)JSFUtils.resolveExpression("#{attrs.createOpName}"));
        if (insert != null) {
            insert.execute();
            if (!insert.getErrors().isEmpty()) {
                for (int i = 0; i < insert.getErrors().size(); i++) {
                    CheckpointUtils.logMessage(insert.getErrors().get(i).toString());
                }
                // Errors are logged first; the row-insert failure is then shown once from the view
                // bundle.
                CheckpointUtils.showErrorMessage("cant_insert_row",CheckpointUtils.resourceBundleViewName);
                
                return;
            }
        } else {
            JSFUtils.addFacesErrorMessage("Missing CreateInsert operation");
        }
    }
    public void deleteRecord(ActionEvent actionEvent) {
        // Same pattern as insert, driven by the deleteOpName attribute.
        OperationBinding delete =
            ADFUtils.getOperationFromPageDef((String)JSFUtils.resolveExpression("#{attrs.deleteOpName}"));
        if (delete != null) {
            delete.execute();
            if (!delete.getErrors().isEmpty()) {
                for (int i = 0; i < delete.getErrors().size(); i++) {
                    CheckpointUtils.logMessage(delete.getErrors().get(i).toString());
                }
                CheckpointUtils.showErrorMessage("cant_delete_row",CheckpointUtils.resourceBundleViewName);
                return;
            }
        } else {
            JSFUtils.addFacesErrorMessage("Missing Delete operation");
        }
        }

    /**
     * Returns the configured navigation outcome. When the attribute is missing, the null outcome
     * keeps the user on the page and shows the developer error.
     */
    public String backEditTemplate_action() {
        String backAction = (String)JSFUtils.resolveExpression("#{attrs.backAction}");
        if (backAction == null) {
            JSFUtils.addFacesErrorMessage("dev error : add backAction attribute at page");
        }
        return backAction;
    }
    public void openTechnicalInfoAtNewWindowActionListener(ActionEvent actionEvent) {
        ADFUtils.openPageInNewWindow("/shared/pages/techInfo.jspx");
    }
    /**
     * A configured print method takes priority. Otherwise the report selected in AdmProgReportsVo
     * is run with the logged-in user and organisation.
     */
    public void runReportActionListener(ActionEvent actionEvent) {
        String reportsPrintBtnMethodName = "";
        reportsPrintBtnMethodName = (String)JSFUtils.resolveExpression("#{attrs.reportsPrintBtnMethodName}");
        System.out.println("-------222 reportsPrintBtnMethodName= #{" + reportsPrintBtnMethodName + "}");
        if (reportsPrintBtnMethodName != null && !reportsPrintBtnMethodName.equalsIgnoreCase("")) {
            System.out.println("---------222 start reportsPrintBtnMethodName =" + reportsPrintBtnMethodName);
            // Any value the configured method returns is ignored.
            ADFUtils.invokeEL("#{" + reportsPrintBtnMethodName + "}");
        } else {
            // no custom print method configured: run the currently selected program report
            Row currRow = ADFUtils.findIterator("AdmProgReportsVoIterator").getCurrentRow();
            // With no current row, nothing is printed and no message is shown.
            if (currRow != null) {
                String reportName = (String)currRow.getAttribute("Name");
                System.out.println("------- report name =" + reportName);
                // The raw map carries the user id under H_USER, the org id under H_ORG and the
                // report name under report.
                Map printMap = new HashMap();
                printMap.put("H_USER", CheckpointUtils.getLoggedUserId());
                printMap.put("H_ORG", CheckpointUtils.getLoggedOrgId());
                printMap.put("report", reportName);
                CheckpointUtils.runReport(printMap);
            }
        }
    }
    
    public void reportfuncPopupFetchListener(PopupFetchEvent popupFetchEvent) {
        // Re-executes the report query each time the popup is fetched, so the list reflects the
        // current parameters.
        ADFUtils.findOperation("ExecuteWithParamsAdmProgReportsVo").execute();
        }
    public void progReportsSelectionListener(SelectionEvent selectionEvent) {
        // Makes the clicked row current in the iterator, which is the row the fallback in
        // runReportActionListener prints.
        ADFUtils.invokeEL("#{bindings.AdmProgReportsVo.collectionModel.makeCurrent}", new Class[] { SelectionEvent.class },
                          new Object[] { selectionEvent });
        Row currRow = ADFUtils.findIterator("AdmProgReportsVoIterator").getCurrentRow();
            if (currRow != null) {
                String reportName = (String)currRow.getAttribute("Name");
                System.out.println("------- report name =" + reportName);
               
               
            }
        }
    public String firstAction() {
        // Looks up the operation in the page named by pageDefinitionName. A missing binding throws
        // here, whereas the enable getters return false in that case.
        OperationBinding first = getCurrentPageOperation("First");
        first.execute();
        return null;
    }

    public String previousAction() {
        OperationBinding previous = getCurrentPageOperation("Previous");
        previous.execute();
        return null;
    }

    public String nextAction() {
        OperationBinding next = getCurrentPageOperation("Next");
        next.execute();
        return null;
    }

    public String lastAction() {
        OperationBinding last = getCurrentPageOperation("Last");
        last.execute();
        return null;
    }

    public void setFirstOperationEnabled(boolean firstOperationEnabled) {
        this.firstOperationEnabled = firstOperationEnabled;
    }

    public boolean getFirstOperationEnabled() {
        // Computed live from the binding, and false when the page has no First operation. The
        // Previous, Next and Last getters follow the same rule.
        OperationBinding first = getCurrentPageOperation("First");
        if(first != null) {
            return first.isOperationEnabled();
        }
        return false;
    }

    public void setPreviousOperationEnabled(boolean previousOperationEnabled) {
        this.previousOperationEnabled = previousOperationEnabled;
    }

    public boolean getPreviousOperationEnabled() {
        OperationBinding previous = getCurrentPageOperation("Previous");
        if(previous != null) {
            return previous.isOperationEnabled();
        }
        return false;
    }

    public void setNextOperationEnabled(boolean nextOperationEnabled) {
        this.nextOperationEnabled = nextOperationEnabled;
    }

    public boolean getNextOperationEnabled() {
        OperationBinding next = getCurrentPageOperation("Next");
        if(next != null) {
            return next.isOperationEnabled();
        }
        
        return false;
    }

    public void setLastOperationEnabled(boolean lastOperationEnabled) {
        this.lastOperationEnabled = lastOperationEnabled;
    }

    public boolean getLastOperationEnabled() {
        OperationBinding last = getCurrentPageOperation("Last");
        if(last != null) {
            return last.isOperationEnabled();
        }
        return false;
    }
    // looks up the operation in the binding container of the page named by the template's pageDefinitionName attribute
 private OperationBinding getCurrentPageOperation(String operationName) {
        // Concatenating with "" turns a null attribute into the text "null" instead of passing
        // null.
        Object pageUsageId = ADFUtils.resolvEl("#{attrs.pageDefinitionName}");
        BindingContainer bindingContainer = CheckpointUtils.getBindingsContOfPage("" + pageUsageId);
        return bindingContainer.getOperationBinding(operationName);
    }
}
