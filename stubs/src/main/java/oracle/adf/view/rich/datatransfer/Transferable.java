/* Stand-in for Oracle ADF Faces Transferable (the data carried by a drop): only the members this project calls; holds the dropped value. */
package oracle.adf.view.rich.datatransfer;

public class Transferable {
    private final Object data;

    public Transferable(Object data) {
        this.data = data;
    }

    public <T> T getData(DataFlavor<T> flavor) {
        Class<T> type = flavor.getRepresentationClass();
        return type.isInstance(data) ? type.cast(data) : null;
    }
}
