/* Stand-in for Oracle ADF Business Components oracle.jbo.server.AttributeDefImpl: an attribute of an entity or view definition. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.jbo.AttributeDef;

public class AttributeDefImpl implements AttributeDef {
    public static final byte ATTR_PERSISTENT = 0;
    public static final byte ATTR_SQL_DERIVED = 1;
    public static final byte ATTR_TRANSIENT = 2;
    public static final byte ATTR_ASSOCIATED_ROW = 4;
    public static final byte ATTR_ASSOCIATED_ROWITERATOR = 5;

    String name;
    int index;
    Class<?> javaType;
    String columnName;
    byte kind;
    Object defaultValue;
    Object transientExpression;
    Object recalcExpression;
    boolean primaryKey;
    boolean retrievedOnInsert;
    boolean updateable = true;
    byte historyKind;
    EntityDefImpl entityDef;
    final ArrayList validators = new ArrayList();
    final Map<String, Object> properties = new HashMap<>();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public Class getJavaType() {
        return javaType;
    }

    @Override
    public Object getProperty(String name) {
        return properties.get(name);
    }

    public String getColumnName() {
        return columnName;
    }

    public byte getAttributeKind() {
        return kind;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public Object getTransientExpression() {
        return transientExpression;
    }

    public Object getRecalcExpression() {
        return recalcExpression;
    }

    public ArrayList getValidators() {
        return validators;
    }

    public byte getHistoryKind() {
        return historyKind;
    }

    public void setHistoryKind(byte kind) {
        this.historyKind = kind;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public EntityDefImpl getEntityDef() {
        return entityDef;
    }

    boolean isAccessor() {
        return kind == ATTR_ASSOCIATED_ROW || kind == ATTR_ASSOCIATED_ROWITERATOR;
    }

    boolean isPersistent() {
        return kind == ATTR_PERSISTENT;
    }
}
