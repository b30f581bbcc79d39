/* Stand-in for Oracle ADF Faces AttributeCriterion (an attribute condition of an af:query search): only the members this project calls; a binding layer implements it. */
package oracle.adf.view.rich.model;

import java.util.List;

public abstract class AttributeCriterion extends Criterion {
    public abstract AttributeDescriptor getAttribute();

    public abstract List<Object> getValues();
}
