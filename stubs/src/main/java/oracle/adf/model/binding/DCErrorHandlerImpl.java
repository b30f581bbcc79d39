/* Stand-in for Oracle ADF Model oracle.adf.model.binding.DCErrorHandlerImpl: turns binding errors into faces messages. */
package oracle.adf.model.binding;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import oracle.adf.model.BindingContext;

public class DCErrorHandlerImpl {
    public DCErrorHandlerImpl(boolean setToThrow) {
    }

    public String getDisplayMessage(BindingContext ctx, Exception ex) {
        return ex.getMessage();
    }

    public void reportException(DCBindingContainer container, Exception ex) {
        String msg = getDisplayMessage(BindingContext.getCurrent(), ex);
        FacesContext f = FacesContext.getCurrentInstance();
        if (msg != null && f != null)
            f.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, null));
    }
}
