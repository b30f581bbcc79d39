/* Stand-in for Oracle ADF Faces RichCommandButton (af:commandButton): only the members this project calls. */
package oracle.adf.view.rich.component.rich.nav;

import javax.faces.component.UICommand;

public class RichCommandButton extends UICommand {
    public static final String COMPONENT_FAMILY = "oracle.adf.CommandButton";

    public RichCommandButton() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
