/*
 * Backing bean for a menu of screens, their save and undo buttons, and a delete prompt, all
 * working through the ADF binding layer. Each navigate method first asks the model whether it
 * holds unsaved changes. If it does, a message is shown and null is returned, so the view stays
 * put. If not, it records a menu number and label in session scope, sometimes a request-scoped
 * transaction type too, and returns a navigation outcome. Each *Rollback method commits quietly
 * and then, while processCommitOrRollback is true, fires another button's action listener by
 * component id. Deleting needs three calls in order: preparePageDef stores a page key in session,
 * showDeleteConfirmationPopup opens the prompt, and deleteConfirmed acts on the answer and then
 * clears the key.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import javax.faces.event.ActionEvent;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.event.DialogEvent;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;
import oracle.jbo.Key;

public class CustomCommitBean {

    /**
     * Only written by setIsDirty; getIsDirty never reads it and asks the model each time instead.
     */
    private Boolean isDirty;
    /**
     * Starts as true and gates every *Rollback method: when false they still commit but skip
     * firing the button listener.
     */
    private Boolean processCommitOrRollback = true;

    public void setProcessCommitOrRollback(Boolean processRollback) {
        this.processCommitOrRollback = processRollback;
    }

    public Boolean getProcessCommitOrRollback() {
        return processCommitOrRollback;
    }

    /**
     * Returns whatever outcome ADFUtils.masterCommit gives, so a command bound to it navigates by
     * that result.
     */
    public String doCommit() {
        return ADFUtils.masterCommit();
    }

    /**
     * Called first by every *Rollback method, so pending changes are committed before any button
     * is fired.
     */
    public String doCommitWithoutMessage() {
        return ADFUtils.masterCommitWithoutMessage();
    }

    public String doRollback() {
        // Searches the whole view root for the component with id b77 and runs its action listener;
        // returning null keeps JSF on the current view.
        ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("b77"));
        return null;
    }

    public void setIsDirty(Boolean isDirty) {
        this.isDirty = isDirty;
    }

    public Boolean getIsDirty() {

        // Looks up the template's binding container by page definition id, so the check works from
        // whichever page fragment is showing.
        BindingContainer bindingContainer =
            ADFUtils.getBindingsContOfOtherPage("com_jallaza_checkpoint_view_checkpointGeneralTemplatePageDef");
        OperationBinding isDirtyAppModule = bindingContainer.getOperationBinding("isDirtyAppModule");

        // The operation's result must be a Boolean or the cast throws ClassCastException, and a
        // null result throws NullPointerException when the navigate methods unbox it in their if
        // tests.
        return (Boolean)isDirtyAppModule.execute();
    }

    public Boolean getIsDirtyTemp() {
        // Every navigate method calls this, so each menu click runs the isDirtyAppModule operation
        // once.
        return getIsDirty();
    }

    public String navigateProducts() {
        // Traced for a clean model: selectedLink becomes 1, menuN gets the resolved PRODUCTS
        // label, and "toProds" is returned. For a dirty model, the message is shown, neither
        // session value changes, and null is returned.
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            // Each menu entry writes its own number, and the numbers are not consecutive, for
            // example 20 for pools and 17 for employees. Editing one method must not reuse another
            // entry's value.
            ADFUtils.setEL("#{sessionScope.selectedLink}", 1);
            // The bundle text for the key is evaluated as an EL expression by resolvEl, and the
            // result becomes the session's menu label.
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("PRODUCTS")));
            return "toProds";
        }

    }

    public String navigateWarehouses() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 2);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("WAREHOUSES")));
            return "toWarehouses";
        }

    }

    public String navigateCustomers() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 3);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("CUSTOMERS_DATA")));
            return "toCustomers";
        }

    }

    public String navigateSuppliers() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 4);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("SUPPLIERS_DATA")));
            return "toSuppliers";
        }

    }

    public String navigateOrderPools() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 20);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("ORDERS_POOLS")));
            return "toPools";
        }

    }

    public String navigateEmployees() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 17);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("EMPLOYEES")));
            return "toEmployees";
        }

    }

    public String navigateSInvoice() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            // The transaction type goes into request scope, so unlike selectedLink and menuN it
            // does not outlive the current request. Sales invoice and purchase invoice both write
            // 1 here.
            ADFUtils.setEL("#{requestScope.transType}", 1);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 5);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("SALES_INVOICE")));
            return "toSalesInvoice";
        }

    }

    public String navigateCustOpening() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            // Customer and supplier opening balances both use transaction type 7; only
            // selectedLink, 26 versus 27, tells them apart.
            ADFUtils.setEL("#{requestScope.transType}", 7);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 26);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("CUSTOMERS_OPENING_BALANCE")));
            return "toCustOpen";
        }

    }

    public String navigateCustPayment() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            // Payments share type 2, refunds share 3 and discounts share 6 between the customer
            // and supplier sides, each with a distinct selectedLink.
            ADFUtils.setEL("#{requestScope.transType}", 2);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 6);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("CUSTOMERS_PAYMENTS")));
            return "toCustPyment";
        }
    }

    public String navigateSalesRefund() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{requestScope.transType}", 3);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 7);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("SALES_REFUND")));
            return "toSalesRefund";
        }


    }

    public String navigateDamage() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            // Type 4 and type 5, set by navigateFreeText, appear only on the sales side.
            ADFUtils.setEL("#{requestScope.transType}", 4);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 8);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("SALES_DAMAGE")));

            return "toDamagedOrder";
        }

    }

    public String navigateFreeText() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{requestScope.transType}", 5);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 15);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("FREE_TEXT_INVOICE")));

            return "toFreeTextInvoice";
        }

    }

    public String navigateCustDiscount() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{requestScope.transType}", 6);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 22);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("CUSTOMERS_DISCOUNTS")));

            return "toCustDiscount";
        }

    }

    public String navigatePInvoice() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{requestScope.transType}", 1);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 9);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("PURCHASE_INVOICE")));
            return "toPurchases";
        }

    }

    public String navigateSuppOpening() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{requestScope.transType}", 7);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 27);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("SUPPLIERS_OPENING_BALANCE")));
            return "toSuppOpen";
        }
    }

    public String navigateSuppPayment() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{requestScope.transType}", 2);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 10);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("SUPPLIERS_PAYMENTS")));

            // Refresh the supplier payments iterator before navigating
            DCBindingContainer suppPayFrPageContainer =
                ADFUtils.getBindingsContOfOtherPage("com_jallaza_retail_view_suppPayFrPageDef");
            // The iterator is fetched from the supplier-payment page's own binding container
            // rather than the current one, so the target screen shows freshly queried rows when it
            // opens.
            DCIteratorBinding iter =
                suppPayFrPageContainer.findIteratorBinding("PurchaseTransView1Iterator");
            // If that page definition has no such iterator, the re-query is skipped and navigation
            // still goes ahead.
            if (iter != null) {
                iter.executeQuery();
            }


            return "toSuppPayment";
        }

    }

    public String navigatePurchRefund() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{requestScope.transType}", 3);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 11);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("PURCHASE_REFUND")));
            return "toPurchaseRefund";
        }

    }

    public String navigateSuppDiscount() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{requestScope.transType}", 6);
            ADFUtils.setEL("#{sessionScope.selectedLink}", 23);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("SUPPLIERS_DISCOUNTS")));
            return "toSuppDiscount";
        }
    }

    /**
     * Treasury and the menu entries below it set no transaction type, only selectedLink and menuN.
     */
    public String navigateTreasury() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 16);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("TREASURY_TRANSACTIONS")));
            return "toTreasury";
        }
    }

    public String navigatePayroll() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 18);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("PAYROLL")));
            return "toPayroll";
        }
    }


    public String navigateAbsence() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 25);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("ABSENCE_REGISTRATION")));
            return "toAbsence";
        }
    }

    public String navigateProductTransfer() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 19);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("PRODUCTS_TRANSFER")));
            return "toProductsTransfer";
        }
    }

    public String navigateUserSettings() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 21);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("USER_SETTINGS")));
            return "toSettings";
        }
    }

    public String navigateUnitConv() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 24);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("UNITS_CONVERSION")));
            return "toUnitConv";
        }
    }

    public String navigateUsers() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 29);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("USERS")));
            return "toUsers";
        }
    }

    public String navigateAudit() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 30);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("AUDIT")));
            return "toAudit";
        }
    }

    public String navigateReports() {
        if (getIsDirtyTemp()) {
            ADFUtils.showUncommitedDataMessage();
            return null;
        } else {
            ADFUtils.setEL("#{sessionScope.selectedLink}", 12);
            ADFUtils.setEL("#{sessionScope.menuN}",
                           ADFUtils.resolvEl(ADFUtils.ManualGetStringFromBundle("REPORTS")));
            return "toReports";
        }
    }


    /**
     * Commit comes first. Then, if the flag allows, the listener of the warehouses page's button
     * cb8 is fired.
     */
    public String wareHousesRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            // Button ids are looked up from the view root at call time, so the id must match the
            // component rendered on that page.
            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb8"));

        }
        return null;
    }

    public String customersRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb8"));

        }
        return null;
    }

    public String suppliersRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            // Suppliers and purchases use cb10, sales uses cb11, openings and absence use cb7,
            // users uses cb9, and most others use cb8.
            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb10"));

        }
        return null;
    }

    public String employeesRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb8"));

        }
        return null;
    }

    public String salesTransRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb11"));

        }
        return null;
    }

    public String custOpeningRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb7"));

        }
        return null;
    }

    public String custPaymentRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb8"));

        }
        return null;
    }

    public String purchaseRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {
            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb10"));

        }
        return null;
    }

    public String SuppOpenRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {
            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb7"));

        }
        return null;
    }

    public String SuppPaymentRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {
            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb8"));

        }
        return null;
    }

    public String treasuryRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb8"));

        }
        return null;
    }

    public String payRollRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb8"));

        }
        return null;
    }

    public String absenceRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb7"));

        }
        return null;
    }

    public String unitsConversionsRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb8"));

        }
        return null;
    }

    public String usersRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("cb9"));

        }
        return null;
    }

    public String productsRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            // Products and masterRollback both fire the same masterRollbackBTN button.
            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("masterRollbackBTN"));

        }
        return null;
    }

    /**
     * Also called by deleteConfirmed right after a confirmed delete, so the delete is committed
     * and the master button is fired.
     */
    public String masterRollback() {
        doCommitWithoutMessage();
        if (processCommitOrRollback) {

            ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("masterRollbackBTN"));

        }
        return null;
    }

    public String showDeleteConfirmationPopup() {
        RichPopup deleteConfirmPopup =
            (RichPopup)JSFUtils.findComponentInRoot("deleteConfirmPopup");
        // The mapped name is not kept. If the session value returned is null, equalsIgnoreCase
        // throws NullPointerException here and the popup is never shown.
        getTargetPageDefName(ADFUtils.getPageDefFromSession());
        deleteConfirmPopup.show(new RichPopup.PopupHints());
        return null;
    }

    public void deleteConfirmed(DialogEvent dialogEvent) {

        // Only a yes outcome deletes; any other outcome falls through to clearing the session key.
        if (dialogEvent.getOutcome() == DialogEvent.Outcome.yes) {
            // The session key is mapped to a page definition name, and that page's masterDeleteOp
            // operation is run. A key with no mapping passes null as the page definition name.
            ADFUtils.executeOperationOfOtherFr(getTargetPageDefName(ADFUtils.getPageDefFromSession()),
                                               "masterDeleteOp");
            masterRollback();
        }

        // Runs for every outcome, so each delete needs a fresh preparePageDef call before the next
        // prompt.
        ADFUtils.removePageDefFromSession();
    }

    public void preparePageDef(ActionEvent actionEvent) {
        // Reads the "pageDef" attribute set on the clicked component and stores it under
        // ADFUtils.PAGE_DEF_SESSION_KEY through an EL assignment. This must run before
        // showDeleteConfirmationPopup and deleteConfirmed.
        ADFUtils.setEL("#{sessionScope." + ADFUtils.PAGE_DEF_SESSION_KEY + "}",
                       actionEvent.getComponent().getAttributes().get("pageDef"));
    }

    // Maps the page key stored in the session to its page definition name
    private String getTargetPageDefName(String pageDef) {
        // Matching ignores case, so "SalesOrder" and "salesorder" both give the salesOrderFr name.
        // The 18 keys must match exactly what pages put in their pageDef attribute, "emplyees" and
        // "suppPayF" included.
        if (pageDef.equalsIgnoreCase("products"))
            return "com_jallaza_retail_view_productsPageDef1";
        else if (pageDef.equalsIgnoreCase("warehouses"))
            return "com_jallaza_retail_view_warehousesFrPageDef";
        else if (pageDef.equalsIgnoreCase("customers"))
            return "com_jallaza_retail_view_customersFrPageDef";
        else if (pageDef.equalsIgnoreCase("suppliers"))
            return "com_jallaza_retail_view_suppliersFrPageDef";
        else if (pageDef.equalsIgnoreCase("salesOrder"))
            return "com_jallaza_retail_view_salesOrderFrPageDef";
        else if (pageDef.equalsIgnoreCase("purchaseOrder"))
            return "com_jallaza_retail_view_purchaseOrderFrPageDef";
        else if (pageDef.equalsIgnoreCase("custPay"))
            return "com_jallaza_retail_view_custPayFrPageDef";
        else if (pageDef.equalsIgnoreCase("suppPayF"))
            return "com_jallaza_retail_view_suppPayFrPageDef";
        else if (pageDef.equalsIgnoreCase("productTrans"))
            return "com_jallaza_retail_view_productTransFrPageDef";
        else if (pageDef.equalsIgnoreCase("treasury"))
            return "com_jallaza_retail_view_treasuryFrPageDef";
        else if (pageDef.equalsIgnoreCase("payroll"))
            return "com_jallaza_retail_view_payrollFrPageDef";
        else if (pageDef.equalsIgnoreCase("emplyees"))
            return "com_jallaza_retail_view_emplyeesFrPageDef";
        else if (pageDef.equalsIgnoreCase("pools"))
            return "com_jallaza_retail_view_poolsFrPageDef";
        else if (pageDef.equalsIgnoreCase("unitsConversion"))
            return "com_jallaza_retail_view_unitsConversionFrPageDef";
        else if (pageDef.equalsIgnoreCase("absence"))
            return "com_jallaza_retail_view_absenceFrPageDef";
        else if (pageDef.equalsIgnoreCase("custOpeningBalance"))
            return "com_jallaza_retail_view_custOpeningBalanceFrPageDef";
        else if (pageDef.equalsIgnoreCase("suppOpeningBalance"))
            return "com_jallaza_retail_view_suppOpeningBalanceFrPageDef";
        else if (pageDef.equalsIgnoreCase("users"))
            return "com_jallaza_retail_view_usersFrPageDef";
        // Any key not listed falls through to null.
        return null;
    }

    public void commitCustPayAndExecute(ActionEvent actionEvent) {
        // Commits first so the re-query below reads the saved data.
        doCommit();
        DCIteratorBinding salesTransView1Iterator =
            ADFUtils.findIterator("SalesTransView1Iterator");
        // The key is captured before executeQuery because the re-query can move the current row.
        // It needs a current row, or getKey is called on null.
        Key key = salesTransView1Iterator.getCurrentRow().getKey();
        salesTransView1Iterator.executeQuery();
        // Restores the same record by the key's string form, so the user stays on the payment they
        // just saved.
        salesTransView1Iterator.setCurrentRowWithKey(key.toStringFormat(true));
    }

    public void commitSuppPayAndExecute(ActionEvent actionEvent) {
        // Same steps as commitCustPayAndExecute, applied to the purchase transaction iterator.
        doCommit();
        DCIteratorBinding purchaseTransView1Iterator =
            ADFUtils.findIterator("PurchaseTransView1Iterator");
        Key key = purchaseTransView1Iterator.getCurrentRow().getKey();
        purchaseTransView1Iterator.executeQuery();
        purchaseTransView1Iterator.setCurrentRowWithKey(key.toStringFormat(true));
    }

    public String PrintThisPage() {

        // Returns whatever outcome printPage gives, so a command bound here navigates by it.
        return ADFUtils.printPage();

    }

    public void saveSalesInvoiceThenRollback(ActionEvent actionEvent) {
        // Commits, then re-queries the order items iterator so the rows reflect the saved state.
        doCommit();
        DCIteratorBinding iter =
            ADFUtils.findIterator("SalesOrderItemsView3Iterator");
        iter.executeQuery();
        // Marks component it7 for partial refresh so it re-renders with the re-queried data in the
        // same request.
        ADFUtils.addPartialTarget(JSFUtils.findComponentInRoot("it7"));

    }

    public void savePurchaseInvoiceThenRollback(ActionEvent actionEvent) {
        doCommit();
        DCIteratorBinding iter =
            ADFUtils.findIterator("PurchaseOrderItemsView3Iterator");
        iter.executeQuery();
        // The same refresh is done for the purchase page's component it10.
        ADFUtils.addPartialTarget(JSFUtils.findComponentInRoot("it10"));
        // Writes the bound OrderTotalTrans value to standard output after the refresh, for
        // inspection in the server log.
        System.out.println("OrderTotalTrans == " +
                           ADFUtils.getBoundAttributeValue("OrderTotalTrans"));
    }

    public BindingContainer getBindings() {
        // Returns the binding container of the page currently being processed, unlike the
        // page-definition lookups used elsewhere in this bean.
        return BindingContext.getCurrent().getCurrentBindingsEntry();
    }
}
