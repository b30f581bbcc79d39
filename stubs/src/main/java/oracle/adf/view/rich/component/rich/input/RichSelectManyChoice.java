/* Stand-in for Oracle ADF Faces RichSelectManyChoice (af:selectManyChoice): only the members this project calls. */
package oracle.adf.view.rich.component.rich.input;

import javax.faces.component.UIInput;

public class RichSelectManyChoice extends UIInput {
    public static final String COMPONENT_FAMILY = "oracle.adf.SelectManyChoice";

    public RichSelectManyChoice() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
