/* Stand-in for Oracle ADF Faces RichInputText (af:inputText): only the members this project calls. */
package oracle.adf.view.rich.component.rich.input;

import javax.faces.component.UIInput;

public class RichInputText extends UIInput {
    public static final String COMPONENT_FAMILY = "oracle.adf.InputText";

    public RichInputText() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
