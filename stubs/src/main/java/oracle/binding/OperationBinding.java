/* Stand-in for Oracle ADF Model oracle.binding.OperationBinding: only the members this project calls. */
package oracle.binding;

import java.util.List;
import java.util.Map;

public interface OperationBinding extends ControlBinding {
    Object execute();

    Map getParamsMap();

    List getErrors();

    Object getResult();

    boolean isOperationEnabled();
}
