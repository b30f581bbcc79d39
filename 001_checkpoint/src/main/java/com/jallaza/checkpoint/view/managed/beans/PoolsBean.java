/*
 * Backs a page that assigns customers to a sales pool through a shuttle (ordered dual list)
 * component. getAllCustomers and getSelectedCustomers build cached lists from ADF iterators: the
 * shuttle's items and its selected values. onCustomersAssign records the shuttle's old and new
 * values when they change. assignCustomersAction needs those values captured first; it replaces
 * the pool's customer association rows, commits, and redraws the shuttle. refreshCustomersList
 * sets a flag that makes the selected list reload from its iterator on each later read.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.CheckpointUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import java.util.ArrayList;
import java.util.List;

import javax.faces.event.ValueChangeEvent;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.input.RichSelectOneChoice;
import oracle.adf.view.rich.component.rich.input.RichSelectOrderShuttle;
import oracle.jbo.Row;

public class PoolsBean {
           /**
            * Iterator and attribute names are defaults that the setters can replace. Both lists
            * are cached after their first build, so a new name only takes effect before that build
            * or after the cache is cleared.
            */
           private String allItemsIteratorName = "CustomersView1Iterator";
           private String allItemsValueAttrName = "CustomerId";
           private String allItemsDisplayAttrName = "CustName";
           private String allItemsDescriptionAttrName = "CustName";
           /**
            * Rows in this iterator are deleted and recreated in assignCustomersAction. It is
            * separate from the iterator that is re-queried to feed the shuttle's selected values.
            */
           private String selectedUpdatableValuesIteratorName =
           "SalesPoolsCustomersView2Iterator";

           private String selectedValuesIteratorName = "SalesPoolsCustomersView3Iterator";
           private String selectedValuesValueAttrName = "CustomerId";
           /**
            * Cached selected CustomerId values; null means the list is built on the next read.
            */
           private List selectedCustomers;
           private List allCustomers;
           /**
            * Set by onCustomersAssign. While either is null, assignCustomersAction does nothing.
            */
           private List oldCustomersList;
           private List newCustomersList;
           /**
            * When true, every getSelectedCustomers call reloads from the iterator; only
            * refreshCustomersList and the setter change it.
            */
           private boolean refreshSelectedList = false;

           /**
            * Constructs a new PoolsBean.
            */
           public PoolsBean() {
           }

           /**
            * Returns the  list of selected values. These are coming from view object selection
            * attribute, they can be not existing on the list provided by the dual listbox,
            * so the component can't do the initial mapping between the existing values
            * and the items.
            * @return the  list of selected values.
            */
           public List getSelectedCustomers() {
               // Reloads on first use or whenever the flag is set. Once refreshCustomersList has
               // run, each read queries the iterator again until setRefreshSelectedList(false)
               // clears the flag.
               if (selectedCustomers == null || this.refreshSelectedList) {
                   selectedCustomers = new ArrayList();
                   selectedCustomers =
                           ADFUtils.attributeListForIterator(selectedValuesIteratorName,
                                                               selectedValuesValueAttrName);
               }
               return selectedCustomers;
           }

           /**
            * This method provides the list with all the appropriate select items.
            * @return the list of select items for all customers.
            */
           public List getAllCustomers() {
               // Built only once, using CustomerId as each item's value and CustName as its label.
               // Later iterator changes are not seen unless setAllCustomers(null) clears the
               // cache.
               if (allCustomers == null) {
                   allCustomers =
                           ADFUtils.selectItemsForIterator(ADFUtils.findIterator(allItemsIteratorName),
                                                           allItemsValueAttrName, allItemsDisplayAttrName);

               }
               return allCustomers;
           }

           public void refreshCustomersList(ValueChangeEvent valueChangeEvent) {
               this.refreshSelectedList = true;
               RichSelectOneChoice nl1 =
                   (RichSelectOneChoice)JSFUtils.findComponentInRoot("nl1");
               // Pushes the changed component's submitted value into the model during the value
               // change event, so later reads see the new selection.
               valueChangeEvent.getComponent().processUpdates(ADFUtils.getFacesContext());
           }

           /**
            * Runs only when both captured lists exist and differ. For example, old [1, 2] and new
            * [2, 3] removes every row in range and inserts rows for 2 and 3, so customer 2 is
            * recreated rather than kept. Returns null to stay on the current view.
            */
           public String assignCustomersAction() {
               // these two lists must store the values from the dual listbox
               if (oldCustomersList != null && newCustomersList != null &&
                   !oldCustomersList.equals(newCustomersList)) {
                   // delete the original values from middle table
                   DCIteratorBinding selectedUpdatableValuesIterator =
                       ADFUtils.findIterator(selectedUpdatableValuesIteratorName);
                       
                       
                       //Lets delete possible matching rows first
                       
                       Row[] allRowsInRange = selectedUpdatableValuesIterator.getAllRowsInRange();
                       
                       // Removes every row in the current range, not just those dropped from the
                       // shuttle; null entries are skipped.
                       for(Row r : allRowsInRange){
                           if(r != null){
                               r.remove();
                           }
                       }
                       
                       
                   // lets create the new associations
                   if (newCustomersList.size() > 0) {
                       // Creates one association row per selected value, in shuttle order; an
                       // empty new list leaves the pool with no rows.
                       for (int i = 0; i < newCustomersList.size(); i++) {
                           Row row =
                               selectedUpdatableValuesIterator.getRowSetIterator().createRow();
                           row.setNewRowState(Row.STATUS_INITIALIZED);
                           // The pool id is read from the page binding on each pass and converted
                           // through its string form. A value that is not an integer string throws
                           // NumberFormatException.
                           row.setAttribute("SalesPoolId",
                                            Integer.valueOf(ADFUtils.resolvEl("#{bindings.SalesPoolId.inputValue}").toString()));
                           row.setAttribute("CustomerId", newCustomersList.get(i));
                           selectedUpdatableValuesIterator.getRowSetIterator().insertRow(row);
                           selectedUpdatableValuesIterator.setCurrentRowWithKey(row.getKey().toStringFormat(true));
                           System.out.println("SalesPoolId = " + row.getAttribute("SalesPoolId"));
                           System.out.println("CustomerId = " + row.getAttribute("CustomerId"));
                           
                       }
                       
                   }
                   // Commits the deletions and inserts before the shuttle's source iterator is
                   // re-queried.
                   CheckpointUtils.commit(true);
                   // reload the selected values shown by the shuttle
                   ADFUtils.findIterator(selectedValuesIteratorName).executeQuery();
                   // Rebuilds the cached selection only when the refresh flag is set or the cache
                   // is null; otherwise the previous list stays.
                   getSelectedCustomers();


                   RichSelectOrderShuttle sms1 =
                       (RichSelectOrderShuttle)JSFUtils.findComponentInRoot("sms1");

                   // Adding the shuttle as a partial target makes it re-render with the reloaded
                   // values.
                   ADFUtils.addPartialTarget(sms1);
               }
               return null;
           }

           public void onCustomersAssign(ValueChangeEvent valueChangeEvent) {
               // The casts require the component's value to be a List, as a shuttle's is. The new
               // list later drives which rows are created.
               oldCustomersList = (List)valueChangeEvent.getOldValue();
               newCustomersList = (List)valueChangeEvent.getNewValue();
               System.out.println("oldCustomersList = " + oldCustomersList);
               System.out.println("newCustomersList = " + newCustomersList);
           }


           public void setRefreshSelectedList(boolean refreshSelectedList) {
               this.refreshSelectedList = refreshSelectedList;
           }

           public boolean isRefreshSelectedList() {
               return refreshSelectedList;
           }

           /**
            * Passing null makes getAllCustomers rebuild the items on its next call.
            */
           public void setAllCustomers(List allCustomers) {
               this.allCustomers = allCustomers;
           }

           public void setAllItemsIteratorName(String allItemsIteratorName) {
               this.allItemsIteratorName = allItemsIteratorName;
           }

           public String getAllItemsIteratorName() {
               return allItemsIteratorName;
           }

           public void setAllItemsValueAttrName(String allItemsValueAttrName) {
               this.allItemsValueAttrName = allItemsValueAttrName;
           }

           public String getAllItemsValueAttrName() {
               return allItemsValueAttrName;
           }

           public void setAllItemsDisplayAttrName(String allItemsDisplayAttrName) {
               this.allItemsDisplayAttrName = allItemsDisplayAttrName;
           }

           public String getAllItemsDisplayAttrName() {
               return allItemsDisplayAttrName;
           }

           public void setAllItemsDescriptionAttrName(String allItemsDescriptionAttrName) {
               this.allItemsDescriptionAttrName = allItemsDescriptionAttrName;
           }

           public String getAllItemsDescriptionAttrName() {
               return allItemsDescriptionAttrName;
           }

           public void setSelectedValuesIteratorName(String selectedValuesIteratorName) {
               this.selectedValuesIteratorName = selectedValuesIteratorName;
           }

           public String getSelectedValuesIteratorName() {
               return selectedValuesIteratorName;
           }

           public void setSelectedValuesValueAttrName(String selectedValuesValueAttrName) {
               this.selectedValuesValueAttrName = selectedValuesValueAttrName;
           }

           public String getSelectedValuesValueAttrName() {
               return selectedValuesValueAttrName;
           }

           /**
            * Passing null forces getSelectedCustomers to reload on its next call.
            */
           public void setSelectedCustomers(List selectedCustomers) {
               this.selectedCustomers = selectedCustomers;
           }
           /**
            * Closes popup p1, looked up by id from the view root; returns null, so there is no
            * navigation.
            */
           public String closePoolsPopup() {
               RichPopup p1 = (RichPopup)JSFUtils.findComponentInRoot("p1");
               p1.cancel();
               return null;        }

}
