/* Stand-in for Oracle ADF Model oracle.binding.AttributeBinding: only the members this project calls. */
package oracle.binding;

public interface AttributeBinding extends ControlBinding {
    Object getInputValue();

    void setInputValue(Object value);

    String getLabel();
}
