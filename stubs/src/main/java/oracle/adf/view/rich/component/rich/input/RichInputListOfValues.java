/* Stand-in for Oracle ADF Faces RichInputListOfValues (af:inputListOfValues): only the members this project calls. */
package oracle.adf.view.rich.component.rich.input;

import javax.faces.component.UIInput;

public class RichInputListOfValues extends UIInput {
    public static final String COMPONENT_FAMILY = "oracle.adf.InputListOfValues";

    public RichInputListOfValues() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
