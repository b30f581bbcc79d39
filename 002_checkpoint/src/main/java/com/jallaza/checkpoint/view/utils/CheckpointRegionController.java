package com.jallaza.checkpoint.view.utils;

import oracle.adf.model.RegionBinding;
import oracle.adf.model.RegionContext;
import oracle.adf.model.RegionController;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.ui.pattern.dynamicShell.Tab;
import oracle.ui.pattern.dynamicShell.TabContext;

/**
 * Refreshes and validates region bindings. On a model render, it also syncs the selected
 * dynamic-shell tab's dirty flag with its data control's transaction state.
 */
public class CheckpointRegionController implements RegionController {
    /**
     * If the default MDS Region implementation is used for a 
     * region, then it should not override this method.  However, 
     * for custom implementations of RegionController, this 
     * method should do the Region specific refresh.
     */
  public boolean refreshRegion(RegionContext regionContext) {
    // Get refresh flag from region context 
    int flag = regionContext.getRefreshFlag();
    //refresh region binding with this flag
    regionContext.getRegionBinding().refresh(flag);
    // Only a RENDER_MODEL refresh updates the tab's dirty flag.
    if(flag == RegionBinding.RENDER_MODEL)
        this.setDirtyTab(regionContext);
    return false;
  }

    /**
     * Declarative UI validation (jbo validation rules and java bean
     * validators) has been performed by this point.  Custom validations or
     * commits can be done here.  
     */
    public boolean validateRegion(RegionContext regionContext) {
        regionContext.getRegionBinding().validate();
        // true ==> Region has performed the validation, 
        // false ==> region is essentially telling ADF that it should perform the validation
        return false;
    }

    /**
     * MDS Region implementation will render based on the binding container's isViewable flag.
     *  The method can be overridden if the decision to render can be made based on 
     *  runtime or transactional state, for example.  
     * @param regionContext
     * @return boolean
     */
    public boolean isRegionViewable(RegionContext regionContext) {
        return regionContext.getRegionBinding().isViewable();
    }

    /**
     * @return the class name of this controller
     */
    public String getName() {
        return(getClass().toString());
    }
    
      /**
       * Acts only for the region belonging to the selected tab. If no iterator has a data control,
       * or that iterator is not refreshed, the tab is left unchanged.
       */
      private void setDirtyTab(RegionContext rc)
      {
        TabContext tabContext = TabContext.getCurrentInstance();
        if(tabContext != null)
              {
                // The selected index must be a valid position in getTabs().
                Tab tab = tabContext.getTabs().get(tabContext.getSelectedTabIndex());


              if (tabContext != null)
              {
                  int index = tabContext.getSelectedTabIndex();
                  DCBindingContainer bindingContainer = (DCBindingContainer)rc.getRegionBinding();
                  // The dots on both sides matter: with index 1, the match is ".r1.", so a name
                  // containing ".r12." does not match.
                  if(bindingContainer.getFullName().contains(".r"+index+".") && bindingContainer.getIterBindingList().size() > 0)
                  {
                      // THIS LOGIC CAN BEOPTIMIZE BUT KEPP IN MIND TO NOT INIT ITERATORS WHICH ARE NOT REFERENCED BY UI
                      DCIteratorBinding iter= null;
                     
                      for(Object iterBinding: bindingContainer.getIterBindingList()){
                        DCIteratorBinding tempIter = (DCIteratorBinding) iterBinding;
                        if(tempIter.getDataControl() != null)
                        {
                            iter = tempIter;
                            break;
                        }
                          
                      }
                      if(iter != null)
                        {
                          if( iter.isRefreshed())
                              {
                                // The tab counts as dirty if the transaction is either dirty or
                                // modified.
                                boolean iterModified = iter.getDataControl().isTransactionDirty() || iter.getDataControl().isTransactionModified();
                                Boolean isDirty = tab.isDirty();
                                if(isDirty.compareTo(iterModified) != 0){
                                  tab.setDirty(iterModified);
                                }
                                // The navigation pane is repainted after every refreshed pass,
                                // even when the flag did not change.
                                AdfFacesContext.getCurrentInstance().addPartialTarget(tabContext.getTabsNavigationPane());
                            }
                        }
                  }
              }
            }else {
              System.out.println("TabContext is null for this region");
            }
      }
  }
