/* Stand-in for Oracle ADF Faces RichPanelFormLayout (af:panelFormLayout): only the members this project calls. */
package oracle.adf.view.rich.component.rich.layout;

import javax.faces.component.UIPanel;

public class RichPanelFormLayout extends UIPanel {
    public static final String COMPONENT_FAMILY = "oracle.adf.PanelFormLayout";

    public RichPanelFormLayout() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
