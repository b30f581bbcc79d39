/* Stand-in for Oracle ADF Faces RichCommandLink (af:commandLink): only the members this project calls. */
package oracle.adf.view.rich.component.rich.nav;

import javax.faces.component.UICommand;

public class RichCommandLink extends UICommand {
    public static final String COMPONENT_FAMILY = "oracle.adf.CommandLink";

    public RichCommandLink() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
