/* Stand-in for Oracle ADF Model oracle.adf.model.RegionBinding: the binding container a region controller refreshes. */
package oracle.adf.model;

public interface RegionBinding {
    int PREPARE_MODEL = 1;
    int RENDER_MODEL = 2;

    void refresh(int flag);

    boolean validate();

    boolean isViewable();
}
