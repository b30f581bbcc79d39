package com.jallaza.checkpoint.model.ApplicationModules;

import com.jallaza.checkpoint.basic.classes.CheckpointApplicationModuleImpl;
import com.jallaza.checkpoint.basic.classes.CheckpointViewObjectImpl;

import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Application module for the administration screens. Each getter looks up an instance by the name
 * it is registered under, so renaming an instance in the module definition breaks the matching
 * string here.
 */
public class AdministrationAMImpl extends CheckpointApplicationModuleImpl {
  /**
   * This is the default constructor (do not remove).
   */
  public AdministrationAMImpl() {
  }

  /**
   * Container's getter for AdmMenusROView.
   * @return AdmMenusROView
   */
  public CheckpointViewObjectImpl getAdmMenusROView() {
    // The cast throws ClassCastException unless the instance is built from
    // CheckpointViewObjectImpl or a subclass of it.
    return (CheckpointViewObjectImpl)findViewObject("AdmMenusROView");
  }

  /**
   * Container's getter for VLoginDataManualView.
   * @return VLoginDataManualView
   */
  public CheckpointViewObjectImpl getVLoginDataManualView() {
    return (CheckpointViewObjectImpl)findViewObject("VLoginDataManualView");
  }

  /**
   * Container's getter for AdmMenusROView1.
   * @return AdmMenusROView1
   */
  public CheckpointViewObjectImpl getAdmMenusROView1() {
    // AdmMenusROView1 is a separate instance from AdmMenusROView, with its own rows and current
    // row.
    return (CheckpointViewObjectImpl)findViewObject("AdmMenusROView1");
  }

  /**
   * Container's getter for EmailInfoROView.
   * @return EmailInfoROView
   */
  public ViewObjectImpl getEmailInfoROView() {
    // This is typed as a plain ViewObjectImpl, so callers get none of the CheckpointViewObjectImpl
    // methods from it.
    return (ViewObjectImpl)findViewObject("EmailInfoROView");
  }

  /**
   * Container's getter for AdmMenusMenusManualLink1.
   * @return AdmMenusMenusManualLink1
   */
  public ViewLinkImpl getAdmMenusMenusManualLink1() {
    // This uses findViewLink because the name refers to a link, not a view object.
    return (ViewLinkImpl)findViewLink("AdmMenusMenusManualLink1");
  }

    /**
     * Container's getter for AdmMessagesView.
     * @return AdmMessagesView
     */
    public ViewObjectImpl getAdmMessagesView() {
        return (ViewObjectImpl) findViewObject("AdmMessagesView");
    }

    /**
     * Container's getter for AdmMenuesView.
     * @return AdmMenuesView
     */
    public com.jallaza.checkpoint.basic.classes.CheckpointViewObjectImpl getAdmMenuesView() {
        // AdmMenuesView and AdmMenusROView are spelled differently. Each must match its registered
        // instance exactly.
        return (CheckpointViewObjectImpl) findViewObject("AdmMenuesView");
    }

    /**
     * Container's getter for AdmSystemsView.
     * @return AdmSystemsView
     */
    public CheckpointViewObjectImpl getAdmSystemsView() {
        return (CheckpointViewObjectImpl) findViewObject("AdmSystemsView");
    }

    /**
     * Container's getter for UserNotificationsView.
     * @return UserNotificationsView
     */
    public CheckpointViewObjectImpl getUserNotificationsView() {
        return (CheckpointViewObjectImpl) findViewObject("UserNotificationsView");
    }

    /**
     * Container's getter for GroupsView.
     * @return GroupsView
     */
    public CheckpointViewObjectImpl getGroupsView() {
        return (CheckpointViewObjectImpl) findViewObject("GroupsView");
    }

    /**
     * Container's getter for AdmUserMenuesView.
     * @return AdmUserMenuesView
     */
    public CheckpointViewObjectImpl getAdmUserMenuesView() {
        return (CheckpointViewObjectImpl) findViewObject("AdmUserMenuesView");
    }
}
