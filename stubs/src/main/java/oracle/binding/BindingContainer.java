/* Stand-in for Oracle ADF Model oracle.binding.BindingContainer: only the members this project calls. */
package oracle.binding;

public interface BindingContainer {
    OperationBinding getOperationBinding(String name);

    ControlBinding getControlBinding(String name);
}
