/* Stand-in for Oracle ADF Faces RichPanelDashboard (af:panelDashboard): only the members this project calls. */
package oracle.adf.view.rich.component.rich.layout;

import javax.faces.component.UIPanel;

public class RichPanelDashboard extends UIPanel {
    public static final String COMPONENT_FAMILY = "oracle.adf.PanelDashboard";

    public RichPanelDashboard() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
