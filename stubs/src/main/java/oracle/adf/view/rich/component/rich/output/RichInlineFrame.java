/* Stand-in for Oracle ADF Faces RichInlineFrame (af:inlineFrame): only the members this project calls. */
package oracle.adf.view.rich.component.rich.output;

import javax.faces.component.UIComponentBase;

public class RichInlineFrame extends UIComponentBase {
    public static final String COMPONENT_FAMILY = "oracle.adf.InlineFrame";

    public RichInlineFrame() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
