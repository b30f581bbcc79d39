/* Stand-in for Oracle ADF Faces QueryEvent (a search submitted from af:query): only the members this project calls; constructible with the values it carries. */
package oracle.adf.view.rich.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

import oracle.adf.view.rich.model.QueryDescriptor;

public class QueryEvent extends FacesEvent {
    private final QueryDescriptor descriptor;

    public QueryEvent(UIComponent source, QueryDescriptor descriptor) {
        super(source);
        this.descriptor = descriptor;
    }

    public QueryDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public boolean isAppropriateListener(FacesListener listener) {
        return false;
    }

    @Override
    public void processListener(FacesListener listener) {
    }
}
