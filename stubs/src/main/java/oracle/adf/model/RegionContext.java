/* Stand-in for Oracle ADF Model oracle.adf.model.RegionContext: what a region controller is asked to refresh. */
package oracle.adf.model;

public class RegionContext {
    private final RegionBinding regionBinding;
    private final int refreshFlag;

    public RegionContext(RegionBinding regionBinding, int refreshFlag) {
        this.regionBinding = regionBinding;
        this.refreshFlag = refreshFlag;
    }

    public RegionBinding getRegionBinding() {
        return regionBinding;
    }

    public int getRefreshFlag() {
        return refreshFlag;
    }
}
