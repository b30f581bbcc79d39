/* Stand-in for Oracle ADF Faces QueryDescriptor (the model behind af:query): only the members this project calls; a binding layer implements it. */
package oracle.adf.view.rich.model;

public abstract class QueryDescriptor {
    public abstract ConjunctionCriterion getConjunctionCriterion();
}
