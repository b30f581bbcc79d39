/* Stand-in for Oracle ADF Faces RichSpacer (af:spacer): only the members this project calls. */
package oracle.adf.view.rich.component.rich.output;

import javax.faces.component.UIComponentBase;

public class RichSpacer extends UIComponentBase {
    public static final String COMPONENT_FAMILY = "oracle.adf.Spacer";

    public RichSpacer() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
