/* Stand-in for Oracle ADF Faces RichInputNumberSpinbox (af:inputNumberSpinbox): only the members this project calls. */
package oracle.adf.view.rich.component.rich.input;

import javax.faces.component.UIInput;

public class RichInputNumberSpinbox extends UIInput {
    public static final String COMPONENT_FAMILY = "oracle.adf.InputNumberSpinbox";

    public RichInputNumberSpinbox() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
