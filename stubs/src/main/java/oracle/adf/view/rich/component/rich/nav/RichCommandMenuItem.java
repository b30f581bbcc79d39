/* Stand-in for Oracle ADF Faces RichCommandMenuItem (af:commandMenuItem): only the members this project calls. */
package oracle.adf.view.rich.component.rich.nav;

import javax.faces.component.UICommand;
import java.util.HashSet;
import java.util.Set;

public class RichCommandMenuItem extends UICommand {
    public static final String COMPONENT_FAMILY = "oracle.adf.CommandMenuItem";

    public RichCommandMenuItem() {
        // No renderer type is set in this stub, unlike ADF Faces, whose component has a default
        // one.
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    public String getText() {
        return (String) getStateHelper().eval("text");
    }

    public void setText(String text) {
        getStateHelper().put("text", text);
    }

    public void setClientAttributes(Set<String> clientAttributes) {
        getStateHelper().put("clientAttributes", clientAttributes == null ? null : new HashSet<String>(clientAttributes));
    }
}
