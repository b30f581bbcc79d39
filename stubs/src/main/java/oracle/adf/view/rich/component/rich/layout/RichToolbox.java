/* Stand-in for Oracle ADF Faces RichToolbox (af:toolbox): only the members this project calls. */
package oracle.adf.view.rich.component.rich.layout;

import javax.faces.component.UIPanel;

public class RichToolbox extends UIPanel {
    public static final String COMPONENT_FAMILY = "oracle.adf.Toolbox";

    public RichToolbox() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
