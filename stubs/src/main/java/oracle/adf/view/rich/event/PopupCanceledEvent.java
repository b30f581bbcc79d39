/* Stand-in for Oracle ADF Faces PopupCanceledEvent (an af:popup cancelled by the user): only the members this project calls; constructible with the values it carries. */
package oracle.adf.view.rich.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class PopupCanceledEvent extends FacesEvent {

    public PopupCanceledEvent(UIComponent source) {
        super(source);
    }

    @Override
    public boolean isAppropriateListener(FacesListener listener) {
        return false;
    }

    @Override
    public void processListener(FacesListener listener) {
    }
}
