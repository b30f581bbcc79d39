/* Stand-in for Oracle ADF Faces DropEvent (a drag-and-drop drop on a component): only the members this project calls; constructible with the values it carries. */
package oracle.adf.view.rich.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

import oracle.adf.view.rich.datatransfer.Transferable;

public class DropEvent extends FacesEvent {
    private final Transferable transferable;

    public DropEvent(UIComponent source, Transferable transferable) {
        super(source);
        this.transferable = transferable;
    }

    public Transferable getTransferable() {
        return transferable;
    }

    @Override
    public boolean isAppropriateListener(FacesListener listener) {
        return false;
    }

    @Override
    public void processListener(FacesListener listener) {
    }
}
