/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ViewAttributeDefImpl: an attribute of a view definition. */
package oracle.jbo.server;

public class ViewAttributeDefImpl extends AttributeDefImpl {
    int entityUsage = -1;
    String entityAttrName;
    String alias;
    String expression;
    /** Groovy text of a transient value (TransientExpression). */
    String valueExpression;
    String viewLink;
    ViewAccessorDef viewAccessor;

    public AttributeDefImpl getEntityAttributeDef() {
        return entityDef == null ? null : entityDef.getAttributeDefImpl(entityAttrName);
    }

    int entityAttrIndex() {
        return entityDef.getAttributeIndexOf(entityAttrName);
    }

    boolean isEntityAttr() {
        return entityUsage >= 0;
    }

    /** Read from the query: entity attributes that are table columns, and SQL expressions. */
    boolean isSelected() {
        return isEntityAttr() ? getEntityAttributeDef().isPersistent() : kind == ATTR_SQL_DERIVED;
    }
}
