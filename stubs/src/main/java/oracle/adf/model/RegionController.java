/* Stand-in for Oracle ADF Model oracle.adf.model.RegionController: a page definition's controller class. */
package oracle.adf.model;

public interface RegionController {
    boolean refreshRegion(RegionContext context);

    boolean validateRegion(RegionContext context);

    boolean isRegionViewable(RegionContext context);

    String getName();
}
