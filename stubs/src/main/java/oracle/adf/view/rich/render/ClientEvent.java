/* Stand-in for Oracle ADF Faces ClientEvent (an event raised by client script through af:clientListener/af:serverListener): only the members this project calls; constructible with the values it carries. */
package oracle.adf.view.rich.render;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ClientEvent extends FacesEvent {
    private final String type;
    private final Map<String, Object> parameters;

    public ClientEvent(UIComponent source, String type, Map<String, Object> parameters) {
        super(source);
        this.type = type;
        this.parameters = parameters == null ? Collections.<String, Object>emptyMap() : Collections.unmodifiableMap(new HashMap<String, Object>(parameters));
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    @Override
    public boolean isAppropriateListener(FacesListener listener) {
        return false;
    }

    @Override
    public void processListener(FacesListener listener) {
    }
}
