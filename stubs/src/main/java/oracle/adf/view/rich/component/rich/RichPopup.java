/* Stand-in for Oracle ADF Faces RichPopup (af:popup): only the members this project calls; show/hide/cancel are recorded as page events. */
package oracle.adf.view.rich.component.rich;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import javax.faces.component.UIComponentBase;

import oracle.adf.view.rich.context.AdfFacesContext;

public class RichPopup extends UIComponentBase {
    public static final String COMPONENT_FAMILY = "oracle.adf.Popup";

    public RichPopup() {
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    public void show(PopupHints hints) {
        String line = "popup shown " + AdfFacesContext.describe(this);
        if (hints != null && !hints.getHints().isEmpty()) {
            line += " " + hints.getHints();
        }
        // ADF Faces opens the popup in the browser; this stub only appends a text line to the
        // AdfFacesContext event list.
        AdfFacesContext.getCurrentInstance().getEvents().add(line);
    }

    public void hide() {
        // Hiding and cancelling are only recorded here as well.
        AdfFacesContext.getCurrentInstance().getEvents().add("popup hidden " + AdfFacesContext.describe(this));
    }

    public void cancel() {
        AdfFacesContext.getCurrentInstance().getEvents().add("popup cancelled " + AdfFacesContext.describe(this));
    }

    public static class PopupHints {
        public enum HintTypes { HINT_ALIGN }

        public enum AlignTypes { ALIGN_AFTER_END }

        private final Map<HintTypes, Object> hints = new EnumMap<HintTypes, Object>(HintTypes.class);

        public PopupHints add(HintTypes type, Object value) {
            hints.put(type, value);
            return this;
        }

        public Map<HintTypes, Object> getHints() {
            return Collections.unmodifiableMap(hints);
        }
    }
}
