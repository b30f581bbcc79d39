/* Stand-in for Oracle ADF Business Components oracle.jbo.server.EntityDefImpl: an entity definition read from its XML. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.jbo.AttributeDef;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.rules.JboMethodValidator;

import org.w3c.dom.Element;

public class EntityDefImpl {
    private static final Map<String, EntityDefImpl> DEFS = new ConcurrentHashMap<>();

    private String name;
    private String fullName;
    private String source;
    private Class<?> rowClass;
    private AttributeDefImpl[] attrs = new AttributeDefImpl[0];
    private final Map<String, AttributeDefImpl> byName = new LinkedHashMap<>();
    private final ArrayList validators = new ArrayList();
    String bundle;
    /** Accessor index -> association end it reaches. */
    final Map<Integer, AssocEnd> accessors = new LinkedHashMap<>();

    public EntityDefImpl() {
    }

    public EntityDefImpl(String name) {
        this.name = name;
    }

    public EntityDefImpl(int kind, String name) {
        this.name = name;
    }

    public EntityDefImpl(int kind, String name, String packageName) {
        this.name = name;
    }

    public static EntityDefImpl findDefObject(String fullName) {
        EntityDefImpl def = DEFS.get(fullName);
        if (def == null) {
            synchronized (DEFS) {
                def = DEFS.get(fullName);
                if (def == null) {
                    Element e = Xml.load(fullName);
                    def = Xml.create(Xml.attr(e, "DefClass"), EntityDefImpl.class);
                    DEFS.put(fullName, def);
                    def.load(fullName, e);
                }
            }
        }
        return def;
    }

    private void load(String fullName, Element e) {
        this.fullName = fullName;
        this.name = e.getAttribute("Name");
        this.source = Xml.attr(e, "DBObjectName");
        Element rb = Xml.child(e, "ResourceBundle");
        if (rb != null && Xml.child(rb, "PropertiesBundle") != null)
            this.bundle = Xml.child(rb, "PropertiesBundle").getAttribute("PropertiesFile");
        String rc = Xml.attr(e, "RowClass");
        this.rowClass = rc == null ? EntityImpl.class : Xml.type(rc);
        List<AttributeDefImpl> list = new ArrayList<>();
        for (Element a : Xml.children(e, "Attribute", "AccessorAttribute")) {
            AttributeDefImpl ad = new AttributeDefImpl();
            ad.name = a.getAttribute("Name");
            ad.index = list.size();
            ad.entityDef = this;
            ad.javaType = Xml.type(Xml.attr(a, "Type"));
            if ("AccessorAttribute".equals(a.getTagName())) {
                ad.kind = isIterator(ad.javaType) ? AttributeDefImpl.ATTR_ASSOCIATED_ROWITERATOR :
                          AttributeDefImpl.ATTR_ASSOCIATED_ROW;
                if (a.hasAttribute("Association"))
                    accessors.put(ad.index, new AssocEnd(a.getAttribute("Association"), Xml.attr(a, "AssociationEnd")));
            } else {
                ad.kind = "false".equals(Xml.attr(a, "IsPersistent")) ? AttributeDefImpl.ATTR_TRANSIENT :
                          AttributeDefImpl.ATTR_PERSISTENT;
                ad.columnName = a.hasAttribute("ColumnName") ? a.getAttribute("ColumnName") : Xml.snake(ad.name);
                ad.primaryKey = "true".equals(Xml.attr(a, "PrimaryKey"));
                ad.retrievedOnInsert =
                    "true".equals(Xml.attr(a, "RetrievedOnInsert")) || ad.javaType == oracle.jbo.domain.DBSequence.class;
                ad.updateable = !"false".equals(Xml.attr(a, "IsUpdateable"));
                if (a.hasAttribute("DefaultValue"))
                    ad.defaultValue = TypeFactory.getInstance(ad.javaType, a.getAttribute("DefaultValue"));
                // Only MethodValidationBean rules become validators, here and for the entity
                // below; other declarative rule types in the XML, such as compare or list rules,
                // are skipped, while ADF would run them.
                for (Element v : Xml.children(a, "MethodValidationBean"))
                    ad.validators.add(new JboMethodValidator(v.getAttribute("MethodName"), ad.name, Xml.attr(v, "ResId")));
            }
            list.add(ad);
            byName.put(ad.name, ad);
        }
        attrs = list.toArray(new AttributeDefImpl[0]);
        for (Element v : Xml.children(e, "MethodValidationBean"))
            validators.add(new JboMethodValidator(v.getAttribute("MethodName"), null, Xml.attr(v, "ResId")));
    }

    private static boolean isIterator(Class<?> t) {
        return oracle.jbo.RowIterator.class.isAssignableFrom(t);
    }

    public AttributeDefImpl getAttributeDefImpl(String name) {
        return byName.get(name);
    }

    public AttributeDef[] getAttributeDefs() {
        return attrs.clone();
    }

    int getAttributeCount() {
        return attrs.length;
    }

    AttributeDefImpl attr(int index) {
        return attrs[index];
    }

    public int getAttributeIndexOf(String name) {
        AttributeDefImpl ad = byName.get(name);
        return ad == null ? -1 : ad.index;
    }

    List<AttributeDefImpl> keyAttrs() {
        List<AttributeDefImpl> keys = new ArrayList<>();
        for (AttributeDefImpl a : attrs)
            if (a.primaryKey)
                keys.add(a);
        return keys;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getSource() {
        return source;
    }

    public Class getRowClass() {
        return rowClass;
    }

    public ArrayList getValidators() {
        return validators;
    }

    /**
     * Unlike ADF, which returns the view accessors declared on the entity, this stub returns a new
     * empty list on every call, whatever the XML declares.
     */
    public ArrayList<ViewAccessorDef> getViewAccessorDefs() {
        return new ArrayList<>();
    }

    /** One end of an association, as reached by an accessor attribute: the entity there and the attributes on both sides. */
    static final class AssocEnd {
        final String association;
        final String endName;
        String targetEntity;
        List<String> targetAttrs;
        List<String> sourceAttrs;
        boolean many;

        AssocEnd(String association, String endFullName) {
            this.association = association;
            this.endName = Xml.lastPart(endFullName);
        }

        AssocEnd resolve() {
            if (targetEntity == null) {
                Element e = Xml.load(association);
                for (Element end : Xml.children(e, "AssociationEnd")) {
                    if (end.getAttribute("Name").equals(endName)) {
                        targetEntity = end.getAttribute("Owner");
                        targetAttrs = Xml.items(end);
                        many = "-1".equals(end.getAttribute("Cardinality"));
                    } else {
                        sourceAttrs = Xml.items(end);
                    }
                }
            }
            return this;
        }
    }
}
