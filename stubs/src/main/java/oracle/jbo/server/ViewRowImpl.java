/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ViewRowImpl: a row of a view object, over its entity rows. */
package oracle.jbo.server;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.script.annotation.AccessorParameterExpression;
import oracle.jbo.script.annotation.TransientValueExpression;

/**
 * Holds one view row as its entity rows (one slot per entity usage) plus an array of its own
 * values, both sized by init, which must run before any other call. Reads go through a getter
 * found on the row class, else getAttributeInternal, which serves accessor rows, then the entity's
 * value while the row's own slot is null, then a transient expression, then the stored value.
 * Writes convert the value to the attribute's Java type and go to the first entity row for its
 * attributes, otherwise to the row's values. State, refresh and remove act on the first entity row
 * where one is set, and validate runs on every new or changed one. Accessor row sets are cached
 * per attribute index and rebuilt when the link values change; refresh clears them.
 */
public class ViewRowImpl implements Row {
    ViewObjectImpl vo;
    EntityImpl[] entities;
    Object[] values;
    private final Map<Integer, Object> accessorRows = new HashMap<>();

    void init(ViewObjectImpl vo) {
        this.vo = vo;
        this.entities = new EntityImpl[vo.def.getEntityUsages().length];
        this.values = new Object[vo.def.attrs.length];
    }

    private ViewAttributeDefImpl attrDef(int index) {
        if (index < 0 || index >= vo.def.attrs.length)
            throw new JboException("JBO-25003: Attribute index " + index + " is not found in " + vo.def.getName());
        return vo.def.attrs[index];
    }

    private int indexOf(String name) {
        return vo.def.attr(name).index;
    }

    @Override
    public Object getAttribute(int index) {
        try {
            return getAttrInvokeAccessor(index, attrDef(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    @Override
    public Object getAttribute(String name) {
        return getAttribute(indexOf(name));
    }

    @Override
    public void setAttribute(int index, Object value) {
        try {
            setAttrInvokeAccessor(index, value, attrDef(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    @Override
    public void setAttribute(String name, Object value) {
        setAttribute(indexOf(name), value);
    }

    /** Calls the row class's getter for the attribute when it has one. */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        Method m = Accessors.find(getClass(), ViewRowImpl.class, "get", attrDef.getName());
        return m == null ? getAttributeInternal(index) : Accessors.invoke(this, m);
    }

    /** Calls the row class's setter for the attribute when it has one. */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        Method m = Accessors.find(getClass(), ViewRowImpl.class, "set", attrDef.getName());
        if (m == null)
            setAttributeInternal(index, value);
        else
            Accessors.invoke(this, m, TypeFactory.getInstance(m.getParameterTypes()[0], value));
    }

    protected Object getAttributeInternal(int index) {
        ViewAttributeDefImpl ad = attrDef(index);
        if (ad.viewLink != null || ad.viewAccessor != null)
            return accessor(ad);
        if (ad.isEntityAttr() && values[index] == null) {
            EntityImpl e = entities[ad.entityUsage];
            return e == null ? null : TypeFactory.getInstance(ad.javaType, e.getAttribute(ad.entityAttrIndex()));
        }
        if (values[index] == null && ad.kind == AttributeDefImpl.ATTR_TRANSIENT) {
            Method m = Expressions.compiled(vo.def.getFullName(), TransientValueExpression.class, ad.name, null);
            if (m != null)
                return TypeFactory.getInstance(ad.javaType, Expressions.run(m, this));
            if (ad.valueExpression != null)
                return TypeFactory.getInstance(ad.javaType, Expressions.eval(ad.valueExpression, this));
        }
        return values[index];
    }

    protected void setAttributeInternal(int index, Object value) {
        ViewAttributeDefImpl ad = attrDef(index);
        Object v = TypeFactory.getInstance(ad.javaType, value);
        if (ad.isEntityAttr() && ad.entityUsage == 0 && entities[0] != null)
            entities[0].setAttribute(ad.entityAttrIndex(), v);
        else
            values[index] = v;
    }

    /** A view link accessor gives the related rows (or row); a view accessor gives its list rows for this row's parameters. */
    private Object accessor(ViewAttributeDefImpl ad) {
        ViewObjectImpl rs = (ViewObjectImpl)accessorRows.get(ad.index);
        if (ad.viewLink != null) {
            ViewLinkImpl.Def link = ViewLinkImpl.Def.load(ad.viewLink);
            boolean fromSource = link.srcView.equals(vo.def.getFullName()) &&
                !(link.dstView.equals(link.srcView) && ad.kind == AttributeDefImpl.ATTR_ASSOCIATED_ROW);
            List<String> mine = fromSource ? link.srcAttrs : link.dstAttrs;
            List<String> theirs = fromSource ? link.dstAttrs : link.srcAttrs;
            Object[] vals = new Object[mine.size()];
            for (int i = 0; i < vals.length; i++)
                vals[i] = getAttribute(mine.get(i));
            if (rs == null || !new Key(vals).equals(new Key(rs.fixed()))) {
                rs = ViewObjectImpl.create(ViewDefImpl.findDefObject(fromSource ? link.dstView : link.srcView),
                                           ad.name, vo.am, vo.txn);
                rs.setFixed(theirs, vals);
                accessorRows.put(ad.index, rs);
            }
            rs.addNewRows(rs.fixed());
            return (fromSource ? link.dstMany : link.srcMany) ? rs : rs.first();
        }
        if (rs == null) {
            rs = ViewObjectImpl.create(ViewDefImpl.findDefObject(ad.viewAccessor.getViewDefFullName()), ad.name, vo.am,
                                       vo.txn);
            accessorRows.put(ad.index, rs);
        }
        for (Map.Entry<String, String> p : ad.viewAccessor.params.entrySet()) {
            Method m = Expressions.compiled(vo.def.getFullName(), AccessorParameterExpression.class, p.getKey(),
                                            ad.name);
            Object v = m != null ? Expressions.run(m, this) : p.getValue() == null ? null : Expressions.eval(p.getValue(), this);
            if (!rs.isExecuted() || !Objects.equals(v, rs.getNamedWhereClauseParam(p.getKey()))) {
                rs.setNamedWhereClauseParam(p.getKey(), v);
                rs.executeQuery();
            }
        }
        return rs;
    }

    @Override
    public String[] getAttributeNames() {
        String[] n = new String[values.length];
        for (int i = 0; i < n.length; i++)
            n[i] = vo.def.attrs[i].name;
        return n;
    }

    @Override
    public Key getKey() {
        List<ViewAttributeDefImpl> keys = vo.def.keyAttrs();
        Object[] k = new Object[keys.size()];
        for (int i = 0; i < k.length; i++)
            k[i] = getAttributeInternal(keys.get(i).index);
        return new Key(k);
    }

    public byte getNewRowState() {
        return entities.length > 0 && entities[0] != null ? entities[0].state : STATUS_UNMODIFIED;
    }

    @Override
    public void setNewRowState(byte state) {
        if (entities.length > 0 && entities[0] != null)
            entities[0].setNewRowState(state);
    }

    @Override
    public void refresh(int flags) {
        if (entities.length > 0 && entities[0] != null)
            entities[0].refresh(flags);
        accessorRows.clear();
    }

    @Override
    public void remove() {
        if (entities.length > 0 && entities[0] != null)
            entities[0].remove();
        else
            vo.removeRow(this);
    }

    /** Runs the entity rules of the row's new or changed entity rows. */
    public void validate() {
        for (EntityImpl e : entities)
            if (e != null && (e.state == STATUS_NEW || e.state == STATUS_MODIFIED))
                e.validateEntity();
    }

    public EntityImpl getEntity(int index) {
        return entities[index];
    }

    public EntityImpl[] getEntities() {
        return entities.clone();
    }

    public ViewObject getViewObject() {
        return vo;
    }

    public DBTransaction getDBTransaction() {
        return vo.txn;
    }

    public ApplicationModuleImpl getApplicationModule() {
        return vo.am;
    }

    @Override
    public String toString() {
        return vo.def.getName() + getKey();
    }
}
