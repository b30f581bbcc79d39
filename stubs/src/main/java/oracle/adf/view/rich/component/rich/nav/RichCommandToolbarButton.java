/* Stand-in for Oracle ADF Faces RichCommandToolbarButton (af:commandToolbarButton): only the members this project calls. */
package oracle.adf.view.rich.component.rich.nav;

import javax.faces.component.UICommand;

public class RichCommandToolbarButton extends UICommand {
    public static final String COMPONENT_FAMILY = "oracle.adf.CommandToolbarButton";

    public RichCommandToolbarButton() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
