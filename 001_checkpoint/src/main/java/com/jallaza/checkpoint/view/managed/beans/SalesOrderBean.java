/*
 * Backing bean for a sales order page: it adds, edits, cancels and deletes order lines, fetches
 * stock balances through the calculateBalance and calculateAvailBal operations, and recalculates
 * order totals before committing. Line edits run through the editOrderLine popup.
 * popupFetchListener stores the line's quantity in delvQuant when the popup opens, and
 * onSubmitPopup later compares the new quantity with it against CurrBal2. A submit is therefore
 * accepted only after a fetch has run, because a null delvQuant makes the check fail. Many methods
 * call processUpdates on the event's component first, so the bindings they read already hold the
 * value just entered.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.model.eo.SalesOrderItemsImpl;
import com.jallaza.checkpoint.model.transactions.vo.up.SalesOrderItemsViewRowImpl;
import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.CheckpointUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.data.RichTable;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.adf.view.rich.event.DialogEvent;
import oracle.adf.view.rich.event.PopupCanceledEvent;
import oracle.adf.view.rich.event.PopupFetchEvent;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.binding.OperationBinding;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;

import org.apache.myfaces.trinidad.model.CollectionModel;

/**
 * Request logic works only through page bindings and EL; the bean's own state is the popup
 * binding, the quantity snapshot and the last computed maximum.
 */
public class SalesOrderBean {
    private String productName;
    private RichPopup editOrderLine;
    /**
     * Quantity of the edited line when the popup opened; set in popupFetchListener and used as the
     * baseline in onSubmitPopup.
     */
    BigDecimal delvQuant;
    private String availableQuant;
    /**
     * Last value computed by updateMaxAvail: available balance minus quantities already pending in
     * this order for the same product, warehouse and unit.
     */
    private BigDecimal maxAvailable;

    /**
     * Both accessors write the value to standard output on every call.
     */
    public void setProductName(String productName) {
        System.out.println("setProductName()"+productName);
        this.productName = productName;
        
    }

    public String getProductName() {
        System.out.println("getProductName()"+productName);
        return productName;
    }
    /**
     * Commits the pending header first, and continues only when the commit reports no errors and
     * the SalesTransView iterator has a current row. Then all six bound line attributes must be
     * non-null, checked in the order product, delivered unit, warehouse, unit price, quantity,
     * item total. The first missing one produces its bundle message and nothing is inserted. The
     * method returns null, so navigation stays on the current view.
     */
    public String insertOrderLineAction() {
        DCIteratorBinding iter = ADFUtils.findIterator("SalesTransViewIterator");
        Row currentRow = iter.getCurrentRow();      
        OperationBinding commit =  ADFUtils.findOperation("Commit");
         commit.execute();
         if (currentRow != null && commit.getErrors().isEmpty()) {
         Object prodId = null;
         Object deliveredUnitId = null;
         Object warehouseId = null;
         Object unitPrice = null;
         Object quantity = null;
         Object itemTotal = null;
        
            try {
                prodId = ADFUtils.getBoundAttributeValue("ProductId1");
                deliveredUnitId = ADFUtils.getBoundAttributeValue("DeliveredUnitId");
                warehouseId = ADFUtils.getBoundAttributeValue("WarehouseId");
                quantity = ADFUtils.getBoundAttributeValue("DeliveredUnitQuant");
                unitPrice = ADFUtils.getBoundAttributeValue("UnitPrice");
                itemTotal = ADFUtils.getBoundAttributeValue("ItemTotal");
                if (prodId != null) {
                    if (deliveredUnitId != null) {
                        if (warehouseId != null) {
                            if (unitPrice != null) {
                                if (quantity != null) {
                                    if (itemTotal != null) {
                                        OperationBinding insertOrderLine = ADFUtils.findOperation("insertOrderLine");
                                        Map map = insertOrderLine.getParamsMap();
                                        // Each value goes through toString into
                                        // oracle.jbo.domain.Number; a non-numeric string throws,
                                        // and the catch below shows the exception message instead
                                        // of inserting.
                                        map.put("prodId", new Number(prodId.toString()));
                                        map.put("deliveredUnitId", new Number(deliveredUnitId.toString()));
                                        map.put("warehouseId", new Number(warehouseId.toString()));
                                        map.put("unitPrice", new Number(unitPrice.toString()));
                                        map.put("quantity", new Number(quantity.toString()));
                                        map.put("itemTotal", new Number(itemTotal.toString()));
                                        insertOrderLine.execute();
                                           
                                           // Re-executes after the insert so the line query
                                           // includes the new row.
                                           OperationBinding execute = ADFUtils.findOperation("Execute");
                                           execute.execute();
                                           
                                           // The key is taken before Rollback so the same header
                                           // row can be made current again once the rollback has
                                           // reset the iterator.
                                           Key key = currentRow.getKey();
                                           OperationBinding rollback = ADFUtils.findOperation("Rollback");
                                           rollback.execute();
                                           iter.setCurrentRowWithKey(key.toStringFormat(true));
                                           
                                           // Totals are recomputed and committed only after the
                                           // iterator is back on the header row they belong to.
                                           processTotalsAndCommit();
                                        
                                    } else {
                                        ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, ADFUtils.ManualGetStringFromBundle("ITEM_TOTAL_MISSING"));
                                    }
                                } else {
                                    ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, ADFUtils.ManualGetStringFromBundle("QUANTITY_MISSING"));
                                }
                            } else {
                                ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, ADFUtils.ManualGetStringFromBundle("UNIT_PRICE_MISSING"));
                            }

                        } else {
                            ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, ADFUtils.ManualGetStringFromBundle("WAREHOUSE_ID_MISSING"));
                        }

                    } else {
                        ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, ADFUtils.ManualGetStringFromBundle("DELIVERED_UNIT_ID_MISSING"));
                    }
                } else {
                ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, ADFUtils.ManualGetStringFromBundle("PROD_ID_MISSING"));
                }

            } catch (Exception e) {
                e.printStackTrace();
                CheckpointUtils.showErrorMessageText(e.getMessage());
            }
         } else 
                    {List errors = commit.getErrors();
                        int errorCount = errors.size();
                        if (errorCount > 0) {
                            // Shows only the error count and the first error, with a null
                            // severity.
                            ADFUtils.showMessage(null,"size = "+errorCount+" errors.get(0) = "+errors.get(0));
                        }
                    }
         return null;
    }

        /**
         * Recomputes the stock balance when product, unit or warehouse changes on the entry form.
         * processUpdates runs first so the bindings read below already hold the new selection. On
         * a non-null balance, both CurrBal and DeliveredUnitQuant are set to it, so the quantity
         * defaults to everything in stock; for example, a balance of 25 sets both to 25. A null
         * result leaves both attributes untouched.
         */
        public void calcProdBal(ValueChangeEvent valueChangeEvent) {
        valueChangeEvent.getComponent().processUpdates(FacesContext.getCurrentInstance());
        Object productId = ADFUtils.getBoundAttributeValue("ProductId1");
        Object deliveredUnitId = ADFUtils.resolvEl("#{bindings.DeliveredUnitId.attributeValue}");
        Object warehouseId = ADFUtils.resolvEl("#{bindings.WarehouseId.attributeValue}");
        OperationBinding calculateBalance = ADFUtils.findOperation("calculateBalance");
        Map map = calculateBalance.getParamsMap();
        map.put("prodId", productId);
        map.put("unitId", deliveredUnitId);
        map.put("wareId", warehouseId);
        Object balance = calculateBalance.execute();
        if (balance != null) {
            ADFUtils.setBoundAttributeValue("CurrBal", new BigDecimal(balance.toString()));
            ADFUtils.setBoundAttributeValue("DeliveredUnitQuant", new BigDecimal(balance.toString()));
            // Repaints the component with id it8 so the new values appear without a full page
            // refresh.
            ADFUtils.addPartialTarget(JSFUtils.findComponentInRoot("it8"));

        }
    }

    /**
     * Opens the edit popup with default hints; the popup binding must already have been set
     * through setEditOrderLine.
     */
    public void handleTableDoubleClick(ClientEvent clientEvent) {
        RichPopup popup = getEditOrderLine();
        RichPopup.PopupHints ph = new RichPopup.PopupHints();
         
            popup.show(ph);
         
    }


    /**
     * The zero test compares the string "0" with the resolved value, so message 2000280 appears
     * only when the value equals that string; a null value passes. Product name, warehouse and
     * delivered unit must all be non-null, otherwise message 2000279 is shown and the popup stays
     * open.
     */
    public void onCancel(ActionEvent actionEvent) {
        // DeliveredUnitQuant1
        if (!"0".equals(CheckpointUtils.resolveEl("#{bindings.DeliveredUnitQuant1.inputValue}"))) {
                // + check popup values
                if ((CheckpointUtils.resolveEl("#{bindings.ProductName1.inputValue}") != null) &&  (CheckpointUtils.resolveEl("#{bindings.WarehouseId1.inputValue}") != null) && (CheckpointUtils.resolveEl("#{bindings.DeliveredUnitId1.inputValue}") != null) ) {


                    RichTable table = (RichTable)JSFUtils.findComponentInRoot("invoiceLinesTable");
                    CollectionModel model = (CollectionModel)table.getValue();
                    // The table's value is a CollectionModel wrapping the tree binding; unwrapping
                    // it reaches the iterator that backs the table rows.
                    JUCtrlHierBinding treeBinding = (JUCtrlHierBinding)model.getWrappedData();
                    DCIteratorBinding iterator = treeBinding.getDCIteratorBinding();
                    Row rw =  iterator.getCurrentRow();
                    // The combined flags throw away the current line's unsaved edits, so values
                    // typed into the popup are not kept after cancelling.
                    rw.refresh(Row.REFRESH_UNDO_CHANGES | Row.REFRESH_WITH_DB_FORGET_CHANGES); 
                    RichPopup popup = getEditOrderLine();
                    popup.cancel();
                } else {
                    CheckpointUtils.showErrorMessageByMsgId("2000279");
                }
           } else {
                CheckpointUtils.showErrorMessageByMsgId("2000280");
           }
    }

    /**
     * Saves an edited line only when its quantity is non-null and not "0", and product name,
     * warehouse and unit are all set; otherwise message 2000280 or 2000279 is shown.
     */
    public void onSubmitPopup(ActionEvent actionEvent) {
        if( (CheckpointUtils.resolveEl("#{bindings.DeliveredUnitQuant1.inputValue}") != null) && (!CheckpointUtils.resolveEl("#{bindings.DeliveredUnitQuant1.inputValue}").toString().equals("0"))){
                // + check popup values
                if ((CheckpointUtils.resolveEl("#{bindings.ProductName1.inputValue}") != null) &&  (CheckpointUtils.resolveEl("#{bindings.WarehouseId1.inputValue}") != null) && (CheckpointUtils.resolveEl("#{bindings.DeliveredUnitId1.inputValue}") != null) ) {
                  Boolean ok = false;
                  BigDecimal prevQuant = getDelvQuant();
                  Object  currQuant = ADFUtils.resolvEl("#{bindings.DeliveredUnitQuant1.inputValue}");
                 Object currBal2 = ADFUtils.getBoundAttributeValue("CurrBal2");
                 // ok stays false if CurrBal2, the current quantity or the snapshot from
                 // popupFetchListener is null, so the edit is then rejected.
                 if (currBal2 != null && currQuant != null && prevQuant != null) {
                     double curBall = new BigDecimal(currBal2.toString()).doubleValue();
                     double currQuantity = new BigDecimal(currQuant.toString()).doubleValue();
                     double prevQuantity = prevQuant.doubleValue();
                     // Lowering a quantity is always allowed; raising it must fit within the
                     // balance. Example: previous 5, new 8, balance 2 gives 2 - 3 = -1, rejected;
                     // with balance 3 it gives 0, accepted; new 3 with previous 5 is accepted. The
                     // comparison uses double values.
                     if (currQuantity >= prevQuantity) {
                        if (curBall - (currQuantity - prevQuantity) >= 0 ) {
                            ok = true;
                        }
                    } else {
                        ok = true;
                    }
                 }
                                 
                if (ok) {
                    // On success the order is: totals and commit, close the popup, recalculate the
                    // order net, then refresh the line iterator and repaint the table.
                    processTotalsAndCommit();  
                    RichPopup popup = getEditOrderLine();
                    popup.cancel();
                    updateOrderTotal(actionEvent);
                    AdfFacesContext adfctx=AdfFacesContext.getCurrentInstance();
                    CheckpointUtils.refreshIterator("SalesOrderItemsView1Iterator");
                    adfctx.addPartialTarget(JSFUtils.findComponentInRoot("invoiceLinesTable"));
                } else {
                    // The rejection text comes from processBundleString with the current balance
                    // appended; if CurrBal2 is null, the word null is appended.
                    StringBuilder response = new StringBuilder(processBundleString("RESPONSE"));
                   response.append(currBal2 != null ? currBal2 :  null);
                   ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, response.toString());
                }
            
            
                } else {
                 CheckpointUtils.showErrorMessageByMsgId("2000279");
                }
       } else {
             CheckpointUtils.showErrorMessageByMsgId("2000280");
       }
    }

    public void setEditOrderLine(RichPopup editOrderLine) {
        this.editOrderLine = editOrderLine;
    }

    public RichPopup getEditOrderLine() {
        return editOrderLine;
    }

    /**
     * Deletes the current line only when the dialog outcome is yes. Totals are recomputed right
     * after the delete so they no longer count the removed line. No commit happens here.
     */
    public void deletOrderLine(DialogEvent dialogEvent) {
        if (dialogEvent.getOutcome() == DialogEvent.Outcome.yes) {
                    ADFUtils.executeOperation("Delete1");
                    ADFUtils.executeOperation("processTotals");
                    ADFUtils.showDeletMessage();
                }
    }

    /**
     * Same delete and total recalculation without the confirmation dialog or the message; nothing
     * is committed here either.
     */
    public void deletOrderLine(ActionEvent actionEvent) {
        ADFUtils.executeOperation("Delete1");
        ADFUtils.executeOperation("processTotals");

    }

    /**
     * Runs when the popup is cancelled by its own close control. It discards the current line's
     * unsaved edits the same way onCancel does, but with no validation, and hides rather than
     * cancels the popup.
     */
    public void cancelPopup(PopupCanceledEvent popupCanceledEvent) {
      RichTable table = (RichTable)JSFUtils.findComponentInRoot("invoiceLinesTable");
        CollectionModel model = (CollectionModel)table.getValue();
        JUCtrlHierBinding treeBinding = (JUCtrlHierBinding)model.getWrappedData();
        DCIteratorBinding iterator = treeBinding.getDCIteratorBinding();
        Row rw =  iterator.getCurrentRow();
        rw.refresh(Row.REFRESH_UNDO_CHANGES | Row.REFRESH_WITH_DB_FORGET_CHANGES); 
        RichPopup popup = getEditOrderLine();
        popup.hide();
    }

    /**
     * Runs before the popup content is delivered. It stores the line's quantity in delvQuant,
     * using 0 when it is null, and the value must be a BigDecimal or the cast throws. It then
     * fetches the balance for the popup's product, unit and warehouse into CurrBal2, which is what
     * onSubmitPopup checks increases against.
     */
    public void popupFetchListener(PopupFetchEvent popupFetchEvent) {
    // on popup fetch remember the delivered unit quant
        popupFetchEvent.getComponent().processUpdates(FacesContext.getCurrentInstance());
        setDelvQuant(ADFUtils.resolvEl("#{bindings.DeliveredUnitQuant1.inputValue}") != null ? (BigDecimal)ADFUtils.resolvEl("#{bindings.DeliveredUnitQuant1.inputValue}") : new BigDecimal(0));
            // on popup fetch calculate values


               Object productId = ADFUtils.getBoundAttributeValue("ProductId2");
               Object deliveredUnitId = ADFUtils.resolvEl("#{bindings.DeliveredUnitId1.attributeValue}");
               Object warehouseId = ADFUtils.resolvEl("#{bindings.WarehouseId1.attributeValue}");
               OperationBinding calculateBalance = ADFUtils.findOperation("calculateBalance");
                Map map = calculateBalance.getParamsMap();
                 map.put("prodId", productId);
                 map.put("unitId", deliveredUnitId);
                 map.put("wareId", warehouseId);
                 Object balance = calculateBalance.execute();
        
        if (balance != null) {
               ADFUtils.setBoundAttributeValue("CurrBal2", new BigDecimal(balance.toString()));

                // A failure while repainting it20 is only printed; the balance has already been
                // stored.
                try {
                    UIComponent component = JSFUtils.findComponentInRoot("it20");
                    if(component != null) {
                        ADFUtils.addPartialTarget(JSFUtils.findComponentInRoot("it20"));
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
               
           }
    }

    
       /**
        * processTotals runs before the commit so the recomputed totals are saved in the same
        * transaction as the line changes.
        */
       private void processTotalsAndCommit() {
       ADFUtils.executeOperation("processTotals");
         CheckpointUtils.commit(true);
        
      }

    /**
     * Handles a change of unit or warehouse inside the popup. The quantity is reset to 0 first so
     * an amount chosen for the old selection does not carry over. Unlike calcProdBal, it stores
     * the balance only in CurrBal2 and leaves the quantity at 0; a null balance leaves CurrBal2
     * unchanged.
     */
    public void calcProdBalPopup(ValueChangeEvent valueChangeEvent) {
        valueChangeEvent.getComponent().processUpdates(FacesContext.getCurrentInstance());
        CheckpointUtils.setEl("#{bindings.DeliveredUnitQuant1.inputValue}", new BigDecimal(0));
        Object productId = ADFUtils.getBoundAttributeValue("ProductId2");
        Object deliveredUnitId = ADFUtils.resolvEl("#{bindings.DeliveredUnitId2.inputValue}");
        Object warehouseId = ADFUtils.resolvEl("#{bindings.WarehouseId2.inputValue}");
        OperationBinding calculateBalance = ADFUtils.findOperation("calculateBalance");
        Map map = calculateBalance.getParamsMap();
        map.put("prodId", productId);
        map.put("unitId", deliveredUnitId);
        map.put("wareId", warehouseId);
        Object balance = calculateBalance.execute();
        if (balance != null) {
            ADFUtils.setBoundAttributeValue("CurrBal2", new BigDecimal(balance.toString()));
            ADFUtils.addPartialTarget(JSFUtils.findComponentInRoot("it20"));

        }
    }

    public void setDelvQuant(BigDecimal delvQuant) {
        this.delvQuant = delvQuant;
    }

    public BigDecimal getDelvQuant() {
        return delvQuant;
    }

    /**
     * Builds a message from the key and the keys with the suffixes 1 to 4 appended; for RESPONSE
     * these are RESPONSE1 to RESPONSE4. In the second part, prodN is replaced by the product name
     * and prodCount by CurrBal2, and the labels of the warehouse and unit bindings are inserted
     * between parts. All parts are joined with single spaces. The product name must be non-null,
     * which onSubmitPopup checks before calling this.
     */
    private String  processBundleString(String bundleString) {
        String bund = ADFUtils.ManualGetStringFromBundle(bundleString);
        String bund1 = ADFUtils.ManualGetStringFromBundle(bundleString+1);
        String bund2 = ADFUtils.ManualGetStringFromBundle(bundleString+2);
        String bund3 = ADFUtils.ManualGetStringFromBundle(bundleString+3);
        String bund4 = ADFUtils.ManualGetStringFromBundle(bundleString+4);
         
        return bund + " "+ bund1.replace("prodN",ADFUtils.resolvEl("#{bindings.ProductName1.inputValue}").toString()).replace("prodCount", ""+ADFUtils.resolvEl("#{bindings.CurrBal2.inputValue}")) + " " + bund2 + " " +CheckpointUtils.getBoundAttributeLabel("WarehouseId1") + " " + bund3 + " " +CheckpointUtils.getBoundAttributeLabel("DeliveredUnitId1") + " " + bund4;
    }

    /**
     * Pushes the triggering component's values into the model, runs updateOrderNet, and then
     * refreshes the header iterator. Any exception is shown as a message and the rest of the
     * method is skipped.
     */
    public void updateOrderTotal(ActionEvent actionEvent) {
        try {
                        
            UIComponent component = actionEvent.getComponent();
            component.processUpdates(FacesContext.getCurrentInstance());
            
            
                CheckpointUtils.executeOperation("updateOrderNet");
           
                                
                DCIteratorBinding iter =  CheckpointUtils.findIterator("SalesTransViewIterator");
                
                if (iter != null) {
                    Row currentRow = iter.getCurrentRow();
                    if (currentRow != null) {
                        // The refresh can move the iterator's current row, so the key is saved
                        // first and the same header row is restored afterwards.
                        Key key = currentRow.getKey();
                                                
                        CheckpointUtils.refreshIterator("SalesTransViewIterator");
                            
                        iter.setCurrentRowWithKey(key.toStringFormat(true));  
                          
                    }
                }
               
                    // OrderNet is read here only for the log line.
                    Object orderNet = CheckpointUtils.resolveEl("#{bindings.OrderNet.inputValue}");
                System.out.println(" updateOrderTotal orderNet = "+orderNet);
                    
                // Repaints pfl2 and it14 so the updated header values are shown.
                CheckpointUtils.refreshComponent(CheckpointUtils.findComponent("pfl2"));   
                CheckpointUtils.refreshComponent(CheckpointUtils.findComponent("it14"));
                
          
            
          
        } catch (Exception e) {
                CheckpointUtils.showErrorMessageText(e.getMessage());
          }
    }

    public void updateAfterDelete(ActionEvent actionEvent) {
        // Queues a new action event whose source is the component with id cb13, so that
        // component's action listeners run later in this request as if it had been activated.
        ActionEvent cb13 = new ActionEvent(JSFUtils.findComponentInRoot("cb13"));
        cb13.queue();
    }

    public void setAvailableQuant(String availableQuant) {
        this.availableQuant = availableQuant;
    }

    /**
     * Computes the value on each call and does not read the field: the popup quantity plus
     * CurrBal2, each 0 when null and each converted through its string form. For example, quantity
     * 4 and balance 6 give "10". On a conversion error it shows the message and returns null.
     */
    public String getAvailableQuant() {
        String availableQuant_ = null;
        Number quant = new Number(0);
        Number currBal2 = new Number(0);
        try {
                if (CheckpointUtils.resolveEl("#{bindings.DeliveredUnitQuant1.inputValue}") != null) {
                     quant = new Number(""+CheckpointUtils.resolveEl("#{bindings.DeliveredUnitQuant1.inputValue}"));
                }
                if (CheckpointUtils.resolveEl("#{bindings.CurrBal2.inputValue}") != null) {
                     currBal2 = new Number(""+CheckpointUtils.resolveEl("#{bindings.CurrBal2.inputValue}"));
                }
               availableQuant_ = ""+quant.add(currBal2);
           } catch (Exception e) {
               e.printStackTrace();
                CheckpointUtils.showErrorMessageText(e.getMessage());
           }
        return availableQuant_;
    }

    /**
     * Gets the sum from getViewObjectAttrSummary, which must be a Number or the cast throws into
     * the catch. It writes that sum to OrderTotal, runs processDiscount on the new total, and
     * repaints pfl2. A null sum leaves the total and discount unchanged.
     */
    public void calculateTotals(ValueChangeEvent valueChangeEvent) {
        valueChangeEvent.getComponent().processUpdates(FacesContext.getCurrentInstance());
       Number itemsTotal = null;
        try {     
        
            itemsTotal = (Number)CheckpointUtils.executeOperation("getViewObjectAttrSummary");
            System.out.println("getViewObjectAttrSummary = "+itemsTotal);
            if (itemsTotal != null)
            {
                CheckpointUtils.setEl("#{bindings.OrderTotal.inputValue}", new BigDecimal(""+itemsTotal));
                System.out.println("OrderTotal @@@  " +CheckpointUtils.resolveEl("#{bindings.OrderTotal.inputValue}"));
    
                    ADFUtils.executeOperation("processDiscount");
                 
                CheckpointUtils.refreshComponent(CheckpointUtils.findComponent("pfl2"));   
            }
        } catch (Exception e) {
                CheckpointUtils.showErrorMessageText(e.getMessage());
           }
    }

    /**
     * Copies OrderTotalTrans into OrderTotal, repaints pfl2 and returns null so navigation stays
     * on the current page.
     */
    public String setItemTotAction() {
        ADFUtils.setBoundAttributeValue("OrderTotal", ADFUtils.getBoundAttributeValue("OrderTotalTrans"));
        CheckpointUtils.refreshComponent(CheckpointUtils.findComponent("pfl2"));                   
        return null;
    }

    public void setMaxAvailable(BigDecimal maxAvailable) {
        this.maxAvailable = maxAvailable;
    }

    public BigDecimal getMaxAvailable() {
        return maxAvailable;
    }

    /**
     * Works on the table row exposed as row in EL and runs only when its unit, warehouse and
     * product are all set. The row's quantity is zeroed before the pending sum is taken, so a
     * matching edited row adds 0 rather than its old amount. The product id must be an Integer or
     * the cast throws. The remaining quantity becomes both maxAvailable and the row's quantity,
     * and the totals are then recalculated with the same event.
     */
    public void updateMaxAvail(ValueChangeEvent valueChangeEvent) {
        valueChangeEvent.getComponent().processUpdates(FacesContext.getCurrentInstance());
        try {
                if (CheckpointUtils.resolveEl("#{row.DeliveredUnitId}") != null && CheckpointUtils.resolveEl("#{row.WarehouseId}") != null && CheckpointUtils.resolveEl("#{row.ProductId}") != null) {
                        CheckpointUtils.setEl("#{row.bindings.DeliveredUnitQuant.inputValue}", new BigDecimal(0));
                        BigDecimal deliveredUnitId = new BigDecimal(""+CheckpointUtils.resolveEl("#{row.DeliveredUnitId}"));
                        BigDecimal warehouseId = new BigDecimal(""+CheckpointUtils.resolveEl("#{row.WarehouseId}"));
                        Integer prodId = (Integer)CheckpointUtils.resolveEl("#{row.ProductId}");
                       BigDecimal cachedQuant = getCachedQuant(prodId,warehouseId,deliveredUnitId);
                       System.out.println("cachedQuant "+cachedQuant);
                       BigDecimal max = (BigDecimal)CheckpointUtils.executeOperation("calculateAvailBal");
                       // Example: calculateAvailBal returns 50 and other pending lines for the
                       // same product, warehouse and unit hold 12, so 38 is set. A null result
                       // from the operation throws here and ends in the catch message.
                       BigDecimal maxAv = max.subtract(cachedQuant);
                      setMaxAvailable(maxAv);
                       CheckpointUtils.setEl("#{row.DeliveredUnitQuant}",maxAv);
                       System.out.println("DeliveredUnitQuant "+ CheckpointUtils.resolveEl("#{row.DeliveredUnitQuant}"));
                        CheckpointUtils.refreshComponent(CheckpointUtils.findComponent("it4"));   
                      calculateTotals(valueChangeEvent);
                }
           } catch (Exception e) {
                CheckpointUtils.showErrorMessageText(e.getMessage());
           }
        
    }
    
    /**
     * Sums DeliveredUnitQuant over every line whose entity matches all three ids and is new or
     * modified, so amounts not yet committed still count against stock. Lines with any of the ids
     * or the quantity null are skipped, and a null iterator gives 0. A secondary iterator is used
     * so the table's current row does not move.
     */
    private BigDecimal getCachedQuant(Integer prodId,BigDecimal warehouseId,BigDecimal deliveredUnitId)
    {
            double tempVal = 0;
           DCIteratorBinding iter = CheckpointUtils.findIterator("SalesOrderItemsView1Iterator");
           if (iter != null) {
               ViewObject vo = iter.getViewObject();
               RowSetIterator rowSetIterator = vo.createRowSetIterator(null);
                
               // The first row is handled separately and the loop continues from the second. On an
               // empty row set, first() returns null and getEntity throws; the exception goes to
               // the catch in updateMaxAvail.
               ViewRowImpl first = (ViewRowImpl)rowSetIterator.first();
               
               SalesOrderItemsImpl orderItem = (com.jallaza.checkpoint.model.eo.SalesOrderItemsImpl)first.getEntity(SalesOrderItemsViewRowImpl.ENTITY_SALESORDERITEMS); 
               System.out.println("first SalesOrderItemsImpl.getDeliveredUnitQuant() = "+orderItem.getDeliveredUnitQuant());
               System.out.println("first stat = "+orderItem.getEntityState());
               if (orderItem.getProductId() != null && orderItem.getWarehouseId() != null && orderItem.getDeliveredUnitId() != null && orderItem.getProductId().compareTo(prodId) == 0 && orderItem.getWarehouseId().compareTo(warehouseId) == 0  &&  orderItem.getDeliveredUnitId().compareTo(deliveredUnitId) == 0 && (Row.STATUS_MODIFIED == orderItem.getEntityState() || Row.STATUS_NEW == orderItem.getEntityState()) && orderItem.getDeliveredUnitQuant() != null) {
                   tempVal += orderItem.getDeliveredUnitQuant().doubleValue();
                   System.out.println("first val = "+tempVal);
               }
               
               
               while(rowSetIterator.hasNext()) {
                   ViewRowImpl next = (ViewRowImpl)rowSetIterator.next();
                   orderItem = (com.jallaza.checkpoint.model.eo.SalesOrderItemsImpl)next.getEntity(SalesOrderItemsViewRowImpl.ENTITY_SALESORDERITEMS);
                   System.out.println("next SalesOrderItemsImpl.getDeliveredUnitQuant() = "+orderItem.getDeliveredUnitQuant());
                   System.out.println("next stat = "+orderItem.getEntityState());
                   if (orderItem.getProductId() != null && orderItem.getWarehouseId() != null && orderItem.getDeliveredUnitId() != null && orderItem.getProductId().compareTo(prodId) == 0 && orderItem.getWarehouseId().compareTo(warehouseId) == 0  &&  orderItem.getDeliveredUnitId().compareTo(deliveredUnitId) == 0 && (Row.STATUS_MODIFIED == orderItem.getEntityState() || Row.STATUS_NEW == orderItem.getEntityState()) && orderItem.getDeliveredUnitQuant() != null) {
                       tempVal += orderItem.getDeliveredUnitQuant().doubleValue();
                       System.out.println("first val = "+tempVal);
                   }
               }
                
               // Closing releases the secondary iterator created above; it is reached only when
               // the loop finishes without an exception.
               rowSetIterator.closeRowSetIterator();
             
           }
            
            // The sum is kept as a double, so the BigDecimal carries its binary value: 0.1 becomes
            // 0.1000000000000000055511151231257827....
            return new BigDecimal(tempVal);
    }
   }
