/* Stand-in for Oracle ADF Faces RichPanelGroupLayout (af:panelGroupLayout): only the members this project calls. */
package oracle.adf.view.rich.component.rich.layout;

import javax.faces.component.UIPanel;

public class RichPanelGroupLayout extends UIPanel {
    public static final String COMPONENT_FAMILY = "oracle.adf.PanelGroupLayout";

    public RichPanelGroupLayout() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
