/* Stand-in for Oracle ADF Faces RichTable (af:table): only the members this project calls. */
package oracle.adf.view.rich.component.rich.data;

import javax.faces.component.UIData;

public class RichTable extends UIData {
    public static final String COMPONENT_FAMILY = "oracle.adf.Table";

    public RichTable() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
