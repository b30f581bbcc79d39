/* Stand-in for Oracle ADF Business Components oracle.jbo.ViewObject: only the members this project calls. */
package oracle.jbo;

public interface ViewObject extends RowSet {
    String getName();

    AttributeDef[] getAttributeDefs();

    AttributeDef findAttributeDef(String name);

    ViewCriteria getViewCriteria(String name);

    void applyViewCriteria(ViewCriteria criteria);

    String getQuery();
}
