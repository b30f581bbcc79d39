/* Stand-in for Oracle ADF Faces RichTree (af:tree): only the members this project calls. */
package oracle.adf.view.rich.component.rich.data;

import javax.faces.component.UIData;

public class RichTree extends UIData {
    public static final String COMPONENT_FAMILY = "oracle.adf.Tree";

    public RichTree() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
