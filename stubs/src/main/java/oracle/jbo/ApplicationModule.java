/* Stand-in for Oracle ADF Business Components oracle.jbo.ApplicationModule: only the members this project calls. */
package oracle.jbo;

public interface ApplicationModule {
    String getName();

    ViewObject findViewObject(String name);

    ApplicationModule findApplicationModule(String name);

    Transaction getTransaction();
}
