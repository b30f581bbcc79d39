/* Stand-in for Oracle ADF Faces RichDialog (af:dialog): only the members this project calls; a DialogEvent broadcast to it reaches its dialog listener. */
package oracle.adf.view.rich.component.rich;

import javax.el.MethodExpression;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;

import oracle.adf.view.rich.event.DialogEvent;

public class RichDialog extends UIComponentBase {
    public static final String COMPONENT_FAMILY = "oracle.adf.Dialog";

    public RichDialog() {
        // With a null renderer type, nothing is encoded for this component, whereas ADF Faces
        // renders the dialog's markup.
        setRendererType(null);
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    public void setTitle(String title) {
        getStateHelper().put("title", title);
    }

    public String getType() {
        return (String) getStateHelper().eval("type");
    }

    public void setType(String type) {
        getStateHelper().put("type", type);
    }

    public void setAffirmativeTextAndAccessKey(String text) {
        getStateHelper().put("affirmativeTextAndAccessKey", text);
    }

    public void setCancelTextAndAccessKey(String text) {
        getStateHelper().put("cancelTextAndAccessKey", text);
    }

    public void setNoTextAndAccessKey(String text) {
        getStateHelper().put("noTextAndAccessKey", text);
    }

    public MethodExpression getDialogListener() {
        return (MethodExpression) getStateHelper().get("dialogListener");
    }

    public void setDialogListener(MethodExpression dialogListener) {
        getStateHelper().put("dialogListener", dialogListener);
    }

    @Override
    public void broadcast(FacesEvent event) throws AbortProcessingException {
        super.broadcast(event);
        MethodExpression listener = getDialogListener();
        if (event instanceof DialogEvent && listener != null) {
            listener.invoke(FacesContext.getCurrentInstance().getELContext(), new Object[] { event });
        }
    }
}
