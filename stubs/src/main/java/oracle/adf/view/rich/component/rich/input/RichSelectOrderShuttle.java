/* Stand-in for Oracle ADF Faces RichSelectOrderShuttle (af:selectOrderShuttle): only the members this project calls. */
package oracle.adf.view.rich.component.rich.input;

import javax.faces.component.UIInput;

public class RichSelectOrderShuttle extends UIInput {
    public static final String COMPONENT_FAMILY = "oracle.adf.SelectOrderShuttle";

    public RichSelectOrderShuttle() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
