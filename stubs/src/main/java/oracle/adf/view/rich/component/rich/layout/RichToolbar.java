/* Stand-in for Oracle ADF Faces RichToolbar (af:toolbar): only the members this project calls. */
package oracle.adf.view.rich.component.rich.layout;

import javax.faces.component.UIPanel;

public class RichToolbar extends UIPanel {
    public static final String COMPONENT_FAMILY = "oracle.adf.Toolbar";

    public RichToolbar() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
