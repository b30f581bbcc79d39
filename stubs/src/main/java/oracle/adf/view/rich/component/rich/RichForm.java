/* Stand-in for Oracle ADF Faces RichForm (af:form): only the members this project calls. */
package oracle.adf.view.rich.component.rich;

import javax.faces.component.UIForm;

public class RichForm extends UIForm {
    public static final String COMPONENT_FAMILY = "oracle.adf.Form";

    public RichForm() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
