package com.jallaza.checkpoint.model.ApplicationModules;

import com.jallaza.checkpoint.basic.classes.CheckpointApplicationModuleImpl;
import com.jallaza.checkpoint.basic.classes.CheckpointViewObjectImpl;
import com.jallaza.checkpoint.model.transactions.vo.up.SalesTransViewImpl;

import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Application module for the transaction screens. Getters resolve instances by registered name, so
 * each string must match the module definition.
 */
public class TransactionsAMImpl extends CheckpointApplicationModuleImpl {
  /**
   * This is the default constructor (do not remove).
   */
  public TransactionsAMImpl() {
  }

  /**
   * Container's getter for SalesTransView.
   * @return SalesTransView
   */
  public SalesTransViewImpl getSalesTransView() {
    // The instance must be built from SalesTransViewImpl, or this cast throws ClassCastException.
    return (SalesTransViewImpl)findViewObject("SalesTransView");
  }

  /**
   * Container's getter for SalesOrderItemsView1.
   * @return SalesOrderItemsView1
   */
  public ViewObjectImpl getSalesOrderItemsView1() {
    // This is typed as a plain ViewObjectImpl, unlike most of its siblings, so callers cannot rely
    // on CheckpointViewObjectImpl methods.
    return (ViewObjectImpl)findViewObject("SalesOrderItemsView1");
  }

  /**
   * Container's getter for SalesOrderItemsR01Link1.
   * @return SalesOrderItemsR01Link1
   */
  public ViewLinkImpl getSalesOrderItemsR01Link1() {
    // This master-detail link is fetched with findViewLink rather than findViewObject.
    return (ViewLinkImpl)findViewLink("SalesOrderItemsR01Link1");
  }

  /**
   * Container's getter for AuditViewView.
   * @return AuditViewView
   */
  public CheckpointViewObjectImpl getAuditViewView() {
    return (CheckpointViewObjectImpl)findViewObject("AuditViewView");
  }

  /**
   * Container's getter for ProductTransferManualView.
   * @return ProductTransferManualView
   */
  public CheckpointViewObjectImpl getProductTransferManualView() {
    return (CheckpointViewObjectImpl)findViewObject("ProductTransferManualView");
  }

  /**
   * Container's getter for PurchaseTransView.
   * @return PurchaseTransView
   */
  public CheckpointViewObjectImpl getPurchaseTransView() {
    return (CheckpointViewObjectImpl)findViewObject("PurchaseTransView");
  }

  /**
   * Container's getter for PurchaseOrderItemsView1.
   * @return PurchaseOrderItemsView1
   */
  public CheckpointViewObjectImpl getPurchaseOrderItemsView1() {
    return (CheckpointViewObjectImpl)findViewObject("PurchaseOrderItemsView1");
  }

  /**
   * Container's getter for PPurchaseOrderItemsR01Link1.
   * @return PPurchaseOrderItemsR01Link1
   */
  public ViewLinkImpl getPPurchaseOrderItemsR01Link1() {
    // The name must match the registered link exactly, including the leading PP.
    return (ViewLinkImpl)findViewLink("PPurchaseOrderItemsR01Link1");
  }

    /**
     * Container's getter for TreasuryTransactionsView.
     * @return TreasuryTransactionsView
     */
    public CheckpointViewObjectImpl getTreasuryTransactionsView() {
        return (CheckpointViewObjectImpl) findViewObject("TreasuryTransactionsView");
    }

    /**
     * Container's getter for SalesOrderItemsPRView.
     * @return SalesOrderItemsPRView
     */
    public com.jallaza.checkpoint.basic.classes.CheckpointViewObjectImpl getSalesOrderItemsPRView() {
        return (CheckpointViewObjectImpl) findViewObject("SalesOrderItemsPRView");
    }
}
