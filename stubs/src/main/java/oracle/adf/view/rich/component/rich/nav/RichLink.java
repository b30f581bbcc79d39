/* Stand-in for Oracle ADF Faces RichLink (af:link): only the members this project calls. */
package oracle.adf.view.rich.component.rich.nav;

import javax.faces.component.UICommand;

public class RichLink extends UICommand {
    public static final String COMPONENT_FAMILY = "oracle.adf.Link";

    public RichLink() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
