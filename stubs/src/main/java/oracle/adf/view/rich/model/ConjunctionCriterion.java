/* Stand-in for Oracle ADF Faces ConjunctionCriterion (the conditions of an af:query search): only the members this project calls; a binding layer implements it. */
package oracle.adf.view.rich.model;

import java.util.List;

public abstract class ConjunctionCriterion extends Criterion {
    public abstract List<Criterion> getCriterionList();
}
