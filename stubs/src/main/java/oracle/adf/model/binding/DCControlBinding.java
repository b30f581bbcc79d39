/* Stand-in for Oracle ADF Model oracle.adf.model.binding.DCControlBinding: a binding over an iterator of its page definition. */
package oracle.adf.model.binding;

import oracle.binding.ControlBinding;

public abstract class DCControlBinding implements ControlBinding {
    protected final DCBindingContainer container;
    private final String name;
    private final String iteratorName;

    protected DCControlBinding(DCBindingContainer container, String name, String iteratorName) {
        this.container = container;
        this.name = name;
        this.iteratorName = iteratorName;
    }

    @Override
    public String getName() {
        return name;
    }

    public DCIteratorBinding getDCIteratorBinding() {
        return iteratorName == null ? null : container.findIteratorBinding(iteratorName);
    }
}
