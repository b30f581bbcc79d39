/* Stand-in for Oracle ADF Faces DataFlavor (the type of dragged data): only the members this project calls. */
package oracle.adf.view.rich.datatransfer;

/**
 * Equal when representation classes are identical; getDataFlavor makes a new instance per call and
 * rejects null.
 */
public final class DataFlavor<T> {
    private final Class<T> representationClass;

    private DataFlavor(Class<T> representationClass) {
        if (representationClass == null) {
            throw new IllegalArgumentException("representation class is required");
        }
        this.representationClass = representationClass;
    }

    public static <T> DataFlavor<T> getDataFlavor(Class<T> representationClass) {
        return new DataFlavor<T>(representationClass);
    }

    public Class<T> getRepresentationClass() {
        return representationClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataFlavor && ((DataFlavor<?>) o).representationClass == representationClass;
    }

    @Override
    public int hashCode() {
        return representationClass.hashCode();
    }

    @Override
    public String toString() {
        return "DataFlavor[" + representationClass.getName() + "]";
    }
}
