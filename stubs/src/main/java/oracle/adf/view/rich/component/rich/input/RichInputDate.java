/* Stand-in for Oracle ADF Faces RichInputDate (af:inputDate): only the members this project calls. */
package oracle.adf.view.rich.component.rich.input;

import javax.faces.component.UIInput;

public class RichInputDate extends UIInput {
    public static final String COMPONENT_FAMILY = "oracle.adf.InputDate";

    public RichInputDate() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
