/* Stand-in for Oracle ADF Faces RichPanelBox (af:panelBox): only the members this project calls. */
package oracle.adf.view.rich.component.rich.layout;

import javax.faces.component.UIPanel;

public class RichPanelBox extends UIPanel {
    public static final String COMPONENT_FAMILY = "oracle.adf.PanelBox";

    public RichPanelBox() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
