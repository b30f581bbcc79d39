/*
 * Holds UI state for the main shell. Seven Boolean flags record which accordion panels are open,
 * and only the basic panel starts open. Each flag has a disclosure listener that flips it. The
 * bean also keeps its creation time and passes through search pane visibility, search page
 * invocation and the logged organisation id from CheckpointUtils.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.CheckpointUtils;

import org.apache.myfaces.trinidad.event.DisclosureEvent;

public class CheckpointBean {
    //Accordion State and details Items
    private Boolean basicAccordionDetailItem = true;
    private Boolean transactionsAccordionDetailItem = false;
    private Boolean accountsPayableAccordionDetailItem = false;
    private Boolean hRAccordionDetailItem = false;
    private Boolean inventoriesAccordionDetailItem = false;
    private Boolean settingsAccordionDetailItem = false;
    private Boolean reportsAccordionDetailItem = false;
    /**
     * Captured once when the bean is created. It changes only through the setter, so pages reading
     * it see the same value for the life of the bean.
     */
    private long currentTime = System.currentTimeMillis(); 
    private boolean topSearchPaneVisible;
    private boolean searchPageInvoke;
    
    public CheckpointBean() {
        super();
    }
    
    public void setBasicAccordionDetailItem(Boolean basicAccordionDetailItem) {
        this.basicAccordionDetailItem = basicAccordionDetailItem;
    }

    public Boolean getBasicAccordionDetailItem() {
        return basicAccordionDetailItem;
    }

    public void setTransactionsAccordionDetailItem(Boolean transactionsAccordionDetailItem) {
        this.transactionsAccordionDetailItem = transactionsAccordionDetailItem;
    }

    public Boolean getTransactionsAccordionDetailItem() {
        return transactionsAccordionDetailItem;
    }

    public void setSettingsAccordionDetailItem(Boolean settingsAccordionDetailItem) {
        this.settingsAccordionDetailItem = settingsAccordionDetailItem;
    }

    public Boolean getSettingsAccordionDetailItem() {
        return settingsAccordionDetailItem;
    }

    public void setReportsAccordionDetailItem(Boolean reportsAccordionDetailItem) {
        this.reportsAccordionDetailItem = reportsAccordionDetailItem;
    }

    public Boolean getReportsAccordionDetailItem() {
        return reportsAccordionDetailItem;
    }

    public void setAccountsPayableAccordionDetailItem(Boolean accountsPayableAccordionDetailItem) {
        this.accountsPayableAccordionDetailItem = accountsPayableAccordionDetailItem;
    }

    public Boolean getAccountsPayableAccordionDetailItem() {
        return accountsPayableAccordionDetailItem;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setHRAccordionDetailItem(Boolean hRAccordionDetailItem) {
        this.hRAccordionDetailItem = hRAccordionDetailItem;
    }

    public Boolean getHRAccordionDetailItem() {
        return hRAccordionDetailItem;
    }

    public void setInventoriesAccordionDetailItem(Boolean inventoriesAccordionDetailItem) {
        this.inventoriesAccordionDetailItem = inventoriesAccordionDetailItem;
    }

    public Boolean getInventoriesAccordionDetailItem() {
        return inventoriesAccordionDetailItem;
    }

    /**
     * Flips the flag whatever the event says, so the stored state tracks the panel only if every
     * disclosure change reaches this listener. For example, true becomes false on the first call
     * and true again on the second. The flag must not be null, because the if statement unboxes
     * it.
     */
    public void openBasicAccordionDetailItem(DisclosureEvent disclosureEvent) {
        if (getBasicAccordionDetailItem()){
            setBasicAccordionDetailItem(false);
        }else{
            setBasicAccordionDetailItem(true);
        }
    }

    /**
     * Same toggle as the basic handler, applied to the transactions flag; the same non-null rule
     * holds.
     */
    public void openTransAccordionDetailItem(DisclosureEvent disclosureEvent) {
        if (getTransactionsAccordionDetailItem()){
            setTransactionsAccordionDetailItem(false);
        }else{
            setTransactionsAccordionDetailItem(true);
        }
    }

    /**
     * Toggles the settings flag in the same way.
     */
    public void openSettingsAccordionDetailItem(DisclosureEvent disclosureEvent) {
        if (getSettingsAccordionDetailItem()){
            setSettingsAccordionDetailItem(false);
        }else{
            setSettingsAccordionDetailItem(true);
        }
    }

    /**
     * Toggles the reports flag in the same way.
     */
    public void openReportsAccordionDetailItem(DisclosureEvent disclosureEvent) {
        if (getReportsAccordionDetailItem()){
            setReportsAccordionDetailItem(false);
        }else{
            setReportsAccordionDetailItem(true);
        }
    }

    /**
     * Toggles the accounts payable flag; the handler name differs from the flag name.
     */
    public void openPayablesAccordionDetailItem(DisclosureEvent disclosureEvent) {
        if (getAccountsPayableAccordionDetailItem()){
            setAccountsPayableAccordionDetailItem(false);
        }else{
            setAccountsPayableAccordionDetailItem(true);
        }
    }

    /**
     * Toggles the HR flag in the same way.
     */
    public void openHRAccordionDetailItem(DisclosureEvent disclosureEvent) {
        if (getHRAccordionDetailItem()){
            setHRAccordionDetailItem(false);
        }else{
            setHRAccordionDetailItem(true);
        }
    }

    /**
     * Toggles the inventories flag in the same way.
     */
    public void openInventoriesAccordionDetailItem(DisclosureEvent disclosureEvent) {
        if (getInventoriesAccordionDetailItem()){
            setInventoriesAccordionDetailItem(false);
        }else{
            setInventoriesAccordionDetailItem(true);
        }
    }

    public void setTopSearchPaneVisible(boolean topSearchPaneVisible) {
        this.topSearchPaneVisible = topSearchPaneVisible;
    }

    /**
     * Answers from CheckpointUtils on each read.
     */
    public boolean isTopSearchPaneVisible() {
        return CheckpointUtils.isTopSearchPaneVisible();
    }

    public void setSearchPageInvoke(boolean searchPageInvoke) {
        this.searchPageInvoke = searchPageInvoke;
    }

    /**
     * Answers from CheckpointUtils on each read.
     */
    public boolean isSearchPageInvoke() {
        return CheckpointUtils.isSearchPageInvoke();
    }
    /**
     * Delegates to CheckpointUtils; nothing is cached here.
     */
    public String getLoggedOrgId(){
         return CheckpointUtils.getLoggedOrgId();
    }
    
}
