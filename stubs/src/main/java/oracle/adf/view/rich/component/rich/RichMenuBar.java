/* Stand-in for Oracle ADF Faces RichMenuBar (af:menuBar): only the members this project calls. */
package oracle.adf.view.rich.component.rich;

import javax.faces.component.UIPanel;

public class RichMenuBar extends UIPanel {
    public static final String COMPONENT_FAMILY = "oracle.adf.MenuBar";

    public RichMenuBar() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
