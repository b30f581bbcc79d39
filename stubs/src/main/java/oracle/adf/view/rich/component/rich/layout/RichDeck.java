/* Stand-in for Oracle ADF Faces RichDeck (af:deck): only the members this project calls. */
package oracle.adf.view.rich.component.rich.layout;

import javax.faces.component.UIPanel;

public class RichDeck extends UIPanel {
    public static final String COMPONENT_FAMILY = "oracle.adf.Deck";

    public RichDeck() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    public void setDisplayedChild(String displayedChild) {
        getStateHelper().put("displayedChild", displayedChild);
    }
}
