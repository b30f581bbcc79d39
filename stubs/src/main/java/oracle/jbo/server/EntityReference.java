/* Stand-in for Oracle ADF Business Components oracle.jbo.server.EntityReference: an entity usage of a view definition. */
package oracle.jbo.server;

public class EntityReference {
    private final String name;
    private final String entityName;

    EntityReference(String name, String entityName) {
        this.name = name;
        this.entityName = entityName;
    }

    public String getName() {
        return name;
    }

    public EntityDefImpl getEntityDef() {
        return EntityDefImpl.findDefObject(entityName);
    }
}
