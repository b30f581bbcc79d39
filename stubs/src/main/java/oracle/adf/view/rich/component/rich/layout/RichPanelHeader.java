/* Stand-in for Oracle ADF Faces RichPanelHeader (af:panelHeader): only the members this project calls. */
package oracle.adf.view.rich.component.rich.layout;

import javax.faces.component.UIPanel;

public class RichPanelHeader extends UIPanel {
    public static final String COMPONENT_FAMILY = "oracle.adf.PanelHeader";

    public RichPanelHeader() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
