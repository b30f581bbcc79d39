/* Stand-in for Oracle ADF Faces RichPageTemplate (af:pageTemplate): only the members this project calls. */
package oracle.adf.view.rich.component.rich.fragment;

import javax.faces.component.UIPanel;
import javax.faces.component.NamingContainer;

public class RichPageTemplate extends UIPanel implements NamingContainer {
    public static final String COMPONENT_FAMILY = "oracle.adf.PageTemplate";

    public RichPageTemplate() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
