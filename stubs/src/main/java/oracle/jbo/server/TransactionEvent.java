/* Stand-in for Oracle ADF Business Components oracle.jbo.server.TransactionEvent: passed to commit and rollback callbacks. */
package oracle.jbo.server;

public class TransactionEvent {
    private final DBTransaction transaction;

    public TransactionEvent(DBTransaction transaction) {
        this.transaction = transaction;
    }

    public DBTransaction getTransaction() {
        return transaction;
    }
}
