/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ViewDefImpl: a view definition read from its XML. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.jbo.JboException;
import oracle.jbo.ViewCriteria;
import oracle.jbo.domain.TypeFactory;

import org.w3c.dom.Element;

public class ViewDefImpl {
    private static final Map<String, ViewDefImpl> DEFS = new ConcurrentHashMap<>();

    private String name;
    private String fullName;
    String componentClass;
    private Class<?> rowClass = ViewRowImpl.class;
    String query;
    String fromList;
    String where;
    String orderBy;
    private EntityReference[] entityUsages = new EntityReference[0];
    ViewAttributeDefImpl[] attrs = new ViewAttributeDefImpl[0];
    final Map<String, ViewAttributeDefImpl> byName = new LinkedHashMap<>();
    /** Bind variable name -> declared type, and default value expressions. */
    final Map<String, Class<?>> variables = new LinkedHashMap<>();
    final Map<String, String> variableDefaults = new LinkedHashMap<>();
    final Map<String, ViewCriteria> criteria = new LinkedHashMap<>();
    private final ArrayList<ViewAccessorDef> accessors = new ArrayList<>();

    public ViewDefImpl() {
    }

    public ViewDefImpl(String name) {
        this.name = name;
    }

    /**
     * The kind argument is ignored in this stub, whereas ADF keeps it as the definition's scope.
     */
    public ViewDefImpl(int kind, String name) {
        this.name = name;
    }

    /**
     * The packageName argument is ignored, so getFullName stays null for a definition built this
     * way; ADF joins package and name into the full name.
     */
    public ViewDefImpl(int kind, String name, String packageName) {
        this.name = name;
    }

    public static ViewDefImpl findDefObject(String fullName) {
        ViewDefImpl def = DEFS.get(fullName);
        if (def == null) {
            synchronized (DEFS) {
                def = DEFS.get(fullName);
                if (def == null) {
                    Element e = Xml.load(fullName);
                    def = Xml.create(Xml.attr(e, "DefClass"), ViewDefImpl.class);
                    def.load(fullName, e);
                    DEFS.put(fullName, def);
                }
            }
        }
        return def;
    }

    private void load(String fullName, Element e) {
        this.fullName = fullName;
        this.name = e.getAttribute("Name");
        this.componentClass = Xml.attr(e, "ComponentClass");
        if (e.hasAttribute("RowClass"))
            this.rowClass = Xml.type(e.getAttribute("RowClass"));
        this.query = Xml.text(e, "SQLQuery");
        this.fromList = Xml.attr(e, "FromList");
        this.where = Xml.attr(e, "Where");
        this.orderBy = Xml.attr(e, "OrderBy");
        for (Element v : Xml.children(e, "Variable")) {
            variables.put(v.getAttribute("Name"), Xml.type(Xml.attr(v, "Type")));
            String dflt = Xml.text(v, "TransientExpression");
            if (dflt == null && v.hasAttribute("DefaultValue"))
                dflt = "'" + v.getAttribute("DefaultValue").replace("'", "\\'") + "'";
            variableDefaults.put(v.getAttribute("Name"), dflt);
        }
        List<EntityReference> usages = new ArrayList<>();
        List<Element> usageElements = Xml.children(e, "EntityUsage");
        for (Element u : usageElements)
            usages.add(new EntityReference(u.getAttribute("Name"), u.getAttribute("Entity")));
        entityUsages = usages.toArray(new EntityReference[0]);
        List<ViewAttributeDefImpl> list = new ArrayList<>();
        for (Element a : Xml.children(e, "ViewAttribute", "ViewLinkAccessor", "ViewAccessor")) {
            ViewAttributeDefImpl ad = new ViewAttributeDefImpl();
            ad.name = a.getAttribute("Name");
            ad.index = list.size();
            switch (a.getTagName()) {
            case "ViewLinkAccessor":
                ad.viewLink = a.getAttribute("ViewLink");
                ad.javaType = Xml.type(Xml.attr(a, "Type") == null ? "oracle.jbo.RowIterator" : a.getAttribute("Type"));
                ad.kind = oracle.jbo.RowIterator.class.isAssignableFrom(ad.javaType) ?
                          AttributeDefImpl.ATTR_ASSOCIATED_ROWITERATOR : AttributeDefImpl.ATTR_ASSOCIATED_ROW;
                break;
            case "ViewAccessor":
                ad.viewAccessor = new ViewAccessorDef(ad.name, a.getAttribute("ViewObjectName"));
                Element pm = Xml.child(a, "ParameterMap");
                if (pm != null)
                    for (Element p : Xml.children(pm, "PIMap"))
                        ad.viewAccessor.params.put(p.getAttribute("Variable"), Xml.text(p, "TransientExpression"));
                accessors.add(ad.viewAccessor);
                ad.javaType = oracle.jbo.RowSet.class;
                ad.kind = AttributeDefImpl.ATTR_ASSOCIATED_ROWITERATOR;
                break;
            default:
                String usage = Xml.attr(a, "EntityUsage");
                if (usage != null) {
                    for (int i = 0; i < usageElements.size(); i++)
                        if (usageElements.get(i).getAttribute("Name").equals(usage))
                            ad.entityUsage = i;
                    ad.entityDef = entityUsages[ad.entityUsage].getEntityDef();
                    ad.entityAttrName = a.hasAttribute("EntityAttrName") ? a.getAttribute("EntityAttrName") : ad.name;
                    if (ad.getEntityAttributeDef() == null)
                        throw new JboException("JBO-25058: Definition " + ad.entityAttrName + " of type Attribute is not found in " +
                                               ad.entityDef.getName() + " (view " + fullName + ")");
                    ad.javaType = a.hasAttribute("Type") ? Xml.type(a.getAttribute("Type")) : ad.getEntityAttributeDef().javaType;
                    ad.columnName = usage + "." + ad.getEntityAttributeDef().columnName;
                    ad.primaryKey = entityUsages.length > 0 && ad.entityUsage == 0 && ad.getEntityAttributeDef().primaryKey;
                    ad.kind = AttributeDefImpl.ATTR_PERSISTENT;
                } else {
                    ad.javaType = Xml.type(Xml.attr(a, "Type"));
                    ad.expression = Xml.attr(a, "Expression");
                    ad.valueExpression = Xml.text(a, "TransientExpression");
                    ad.transientExpression = ad.valueExpression;
                    boolean queried = ad.expression != null || query != null && !"false".equals(Xml.attr(a, "IsQueriable"));
                    ad.kind = queried ? AttributeDefImpl.ATTR_SQL_DERIVED : AttributeDefImpl.ATTR_TRANSIENT;
                    ad.columnName = ad.expression;
                    ad.primaryKey = "true".equals(Xml.attr(a, "PrimaryKey"));
                }
                ad.alias = a.hasAttribute("AliasName") ? a.getAttribute("AliasName") : Xml.snake(ad.name);
                if (a.hasAttribute("DefaultValue"))
                    ad.defaultValue = TypeFactory.getInstance(ad.javaType, a.getAttribute("DefaultValue"));
                if (a.hasAttribute("ControlType"))
                    ad.properties.put("CONTROLTYPE", a.getAttribute("ControlType"));
            }
            list.add(ad);
            byName.put(ad.name, ad);
        }
        attrs = list.toArray(new ViewAttributeDefImpl[0]);
        for (Element c : Xml.children(e, "ViewCriteria")) {
            ViewCriteria vc = new ViewCriteria(c.getAttribute("Name"));
            for (Element row : Xml.children(c, "ViewCriteriaRow"))
                for (Element item : Xml.children(row, "ViewCriteriaItem")) {
                    ViewCriteria.Item it = new ViewCriteria.Item(item.getAttribute("ViewAttribute"),
                                                                 Xml.attr(item, "Operator") == null ? "=" :
                                                                 item.getAttribute("Operator"),
                                                                 !"Optional".equals(Xml.attr(item, "Required")));
                    List<Element> vals = Xml.children(item, "ViewCriteriaItemValue");
                    if (vals.isEmpty() && item.hasAttribute("Value"))
                        it.values.add(item.getAttribute("Value"));
                    for (Element v : vals)
                        it.values.add(v.getAttribute("Value"));
                    vc.getItems().add(it);
                }
            criteria.put(vc.getName(), vc);
        }
    }

    /** The SQL expression of an attribute inside this view's query. */
    String columnExpr(ViewAttributeDefImpl ad) {
        if (query != null)
            return "QRSLT." + ad.alias;
        return ad.isEntityAttr() ? ad.columnName : "(" + ad.expression + ")";
    }

    ViewAttributeDefImpl attr(String attrName) {
        ViewAttributeDefImpl ad = byName.get(attrName);
        if (ad == null)
            throw new JboException("JBO-25058: Definition " + attrName + " of type Attribute is not found in " + name);
        return ad;
    }

    List<ViewAttributeDefImpl> keyAttrs() {
        List<ViewAttributeDefImpl> keys = new ArrayList<>();
        for (ViewAttributeDefImpl a : attrs)
            if (a.primaryKey)
                keys.add(a);
        if (keys.isEmpty() && attrs.length > 0)
            keys.add(attrs[0]);
        return keys;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public Class getRowClass() {
        return rowClass;
    }

    public EntityReference[] getEntityUsages() {
        return entityUsages.clone();
    }

    public ArrayList<ViewAccessorDef> getViewAccessorDefs() {
        return accessors;
    }
}
