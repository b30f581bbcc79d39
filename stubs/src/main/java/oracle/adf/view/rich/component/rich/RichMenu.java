/* Stand-in for Oracle ADF Faces RichMenu (af:menu): only the members this project calls. */
package oracle.adf.view.rich.component.rich;

import javax.faces.component.UIComponentBase;

public class RichMenu extends UIComponentBase {
    public static final String COMPONENT_FAMILY = "oracle.adf.Menu";

    public RichMenu() {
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
}
