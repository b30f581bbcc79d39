/* Stand-in for Oracle ADF Business Components oracle.jbo.Transaction: only the members this project calls. */
package oracle.jbo;

public interface Transaction {
    void commit();

    void rollback();

    void postChanges();

    void validate();

    boolean isDirty();
}
