/* Stand-in for Oracle ADF Model oracle.binding.ControlBinding: a binding of a page definition. */
package oracle.binding;

public interface ControlBinding {
    String getName();
}
