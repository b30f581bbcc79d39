/* Stand-in for Oracle ADF Faces AttributeDescriptor (an attribute searched by af:query): only the members this project calls; a binding layer implements it. */
package oracle.adf.view.rich.model;

public abstract class AttributeDescriptor {
    public abstract String getName();
}
