/* Stand-in for Oracle ADF Business Components oracle.jbo.AttributeDef: only the members this project calls. */
package oracle.jbo;

public interface AttributeDef {
    String getName();

    int getIndex();

    Class getJavaType();

    Object getProperty(String name);
}
