/* Stand-in for Oracle ADF Model oracle.adf.model.binding.DCDataControl: a data control over a root application module. */
package oracle.adf.model.binding;

import oracle.jbo.ApplicationModule;
import oracle.jbo.client.Configuration;

public class DCDataControl {
    private final String name;
    private final String amDefName;
    private final String configName;
    private ApplicationModule am;

    public DCDataControl(String name, String amDefName, String configName) {
        this.name = name;
        this.amDefName = amDefName;
        this.configName = configName;
    }

    public String getName() {
        return name;
    }

    public synchronized ApplicationModule getApplicationModule() {
        if (am == null)
            am = Configuration.createRootApplicationModule(amDefName, configName);
        return am;
    }

    public Object getDataProvider() {
        return getApplicationModule();
    }

    public boolean isTransactionDirty() {
        return getApplicationModule().getTransaction().isDirty();
    }

    public boolean isTransactionModified() {
        return isTransactionDirty();
    }

    public void commitTransaction() {
        getApplicationModule().getTransaction().commit();
    }

    public void rollbackTransaction() {
        getApplicationModule().getTransaction().rollback();
    }

    public synchronized void release() {
        if (am != null)
            Configuration.releaseRootApplicationModule(am, true);
        am = null;
    }
}
