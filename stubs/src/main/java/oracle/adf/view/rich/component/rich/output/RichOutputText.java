/* Stand-in for Oracle ADF Faces RichOutputText (af:outputText): only the members this project calls. */
package oracle.adf.view.rich.component.rich.output;

import javax.faces.component.UIOutput;

public class RichOutputText extends UIOutput {
    public static final String COMPONENT_FAMILY = "oracle.adf.OutputText";

    public RichOutputText() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
