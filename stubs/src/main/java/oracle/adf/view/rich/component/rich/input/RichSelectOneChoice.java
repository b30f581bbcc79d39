/* Stand-in for Oracle ADF Faces RichSelectOneChoice (af:selectOneChoice): only the members this project calls. */
package oracle.adf.view.rich.component.rich.input;

import javax.faces.component.UIInput;

public class RichSelectOneChoice extends UIInput {
    public static final String COMPONENT_FAMILY = "oracle.adf.SelectOneChoice";

    public RichSelectOneChoice() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
