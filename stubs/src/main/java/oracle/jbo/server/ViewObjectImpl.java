/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ViewObjectImpl: runs a view definition's query and holds its rows and currency. */
package oracle.jbo.server;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.VariableValueManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.script.annotation.VariableExpression;

public class ViewObjectImpl implements ViewObject {
    String name;
    ViewDefImpl def;
    ApplicationModuleImpl am;
    DBTransactionImpl txn;
    List<ViewRowImpl> rows = new ArrayList<>();
    private int current = -1;
    private boolean executed;
    private final Map<String, Object> binds = new HashMap<>();
    private final List<ViewCriteria> applied = new ArrayList<>();
    private String whereClause;
    private String lastQuery;
    /** Detail filter: attributes of this view equal to a master row's attributes (view link instance) or to fixed values (accessor). */
    private ViewObjectImpl master;
    private List<String> masterAttrs;
    private List<String> detailAttrs;
    private Object[] fixedValues;
    private Key lastMasterKey;

    public ViewObjectImpl() {
    }

    public ViewObjectImpl(String name, ViewDefImpl def) {
        this.name = name;
        this.def = def;
    }

    static ViewObjectImpl create(ViewDefImpl def, String name, ApplicationModuleImpl am, DBTransactionImpl txn) {
        ViewObjectImpl vo = Xml.create(def.componentClass, ViewObjectImpl.class);
        vo.name = name;
        vo.def = def;
        vo.am = am;
        vo.txn = txn;
        txn.addViewObject(vo);
        return vo;
    }

    void setMaster(ViewObjectImpl master, List<String> masterAttrs, List<String> detailAttrs) {
        this.master = master;
        this.masterAttrs = masterAttrs;
        this.detailAttrs = detailAttrs;
    }

    void setFixed(List<String> detailAttrs, Object[] values) {
        this.detailAttrs = detailAttrs;
        this.fixedValues = values;
    }

    Object[] fixed() {
        return fixedValues;
    }

    /** Runs the query when it has not run, or when the master's current row changed. */
    private void sync() {
        if (master != null) {
            Row m = master.getCurrentRow();
            Key k = m == null ? null : new Key(masterValues(m));
            if (!executed || !Objects.equals(k, lastMasterKey))
                executeQuery();
        } else if (!executed) {
            executeQuery();
        }
    }

    private Object[] masterValues(Row m) {
        Object[] v = new Object[masterAttrs.size()];
        for (int i = 0; i < v.length; i++)
            v[i] = m.getAttribute(masterAttrs.get(i));
        return v;
    }

    @Override
    public void executeQuery() {
        Object[] filter = fixedValues;
        if (master != null) {
            Row m = master.getCurrentRow();
            filter = m == null ? null : masterValues(m);
            lastMasterKey = filter == null ? null : new Key(filter);
        }
        List<Object> params = new ArrayList<>();
        QueryCollection qc = new QueryCollection(buildQuery(params, filter, null));
        if (detailAttrs == null || filter != null)
            executeQueryForCollection(qc, params.toArray(), params.size());
        rows = qc.rows;
        // as in ADF: rows removed in this transaction stay out
        rows.removeIf(r -> r.entities.length > 0 && r.entities[0] != null &&
                      (r.entities[0].state == EntityImpl.STATUS_DELETED || r.entities[0].state == EntityImpl.STATUS_DEAD));
        addNewRows(filter);
        current = -1;
        executed = true;
    }

    /** View link consistency: new rows of this detail's entity that carry the master's key belong to its rows. */
    void addNewRows(Object[] filter) {
        if (filter == null || def.getEntityUsages().length == 0)
            return;
        for (EntityImpl e : txn.pending)
            if (e.state == EntityImpl.STATUS_NEW && e.def == def.getEntityUsages()[0].getEntityDef() && matches(e, filter) &&
                rows.stream().noneMatch(r -> r.entities[0] == e)) {
                ViewRowImpl r = newRow();
                r.entities[0] = e;
                rows.add(r);
            }
    }

    private boolean matches(EntityImpl e, Object[] filter) {
        for (int i = 0; i < detailAttrs.size(); i++) {
            ViewAttributeDefImpl ad = def.attr(detailAttrs.get(i));
            Object v = ad.entityUsage == 0 ? e.values[ad.entityAttrIndex()] : null;
            if (v == null || filter[i] == null || !TypeFactory.keyText(v).equals(TypeFactory.keyText(filter[i])))
                return false;
        }
        return true;
    }

    /** The query text with JDBC placeholders; params receives their values. */
    private String buildQuery(List<Object> params, Object[] filter, Key key) {
        Map<String, Object[]> internal = new HashMap<>();
        List<String> conds = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        if (def.query != null) {
            sql.append("SELECT * FROM (").append(def.query).append(") QRSLT");
        } else {
            sql.append("SELECT ").append(selectList()).append(" FROM ").append(def.fromList);
            if (def.where != null)
                conds.add(def.where);
        }
        if (whereClause != null)
            conds.add(whereClause);
        for (ViewCriteria vc : applied) {
            String c = criteriaSql(vc, internal);
            if (!c.isEmpty())
                conds.add(c);
        }
        if (filter != null)
            for (int i = 0; i < detailAttrs.size(); i++)
                conds.add(equalsCond(def.attr(detailAttrs.get(i)), filter[i], internal));
        if (key != null) {
            List<ViewAttributeDefImpl> keys = def.keyAttrs();
            for (int i = 0; i < keys.size(); i++)
                conds.add(equalsCond(keys.get(i), key.getAttributeValues()[i], internal));
        }
        if (!conds.isEmpty())
            sql.append(" WHERE (").append(String.join(") AND (", conds)).append(')');
        if (def.orderBy != null)
            sql.append(" ORDER BY ").append(def.orderBy);
        lastQuery = sql.toString();
        return bind(lastQuery, params, internal);
    }

    private String equalsCond(ViewAttributeDefImpl ad, Object value, Map<String, Object[]> internal) {
        String p = "__p" + internal.size();
        internal.put(p, new Object[] { value, ad.javaType });
        return def.columnExpr(ad) + " = :" + p;
    }

    private String selectList() {
        StringBuilder s = new StringBuilder();
        for (ViewAttributeDefImpl ad : def.attrs)
            if (ad.isSelected())
                s.append(s.length() == 0 ? "" : ", ").append(def.columnExpr(ad)).append(" AS ").append(ad.alias);
        EntityReference[] usages = def.getEntityUsages();
        for (int u = 0; u < usages.length; u++)
            for (AttributeDefImpl k : usages[u].getEntityDef().keyAttrs())
                s.append(s.length() == 0 ? "" : ", ").append(usages[u].getName()).append('.').append(k.columnName)
                    .append(" AS K__").append(u).append('_').append(k.index);
        return s.toString();
    }

    private String criteriaSql(ViewCriteria vc, Map<String, Object[]> internal) {
        List<String> parts = new ArrayList<>();
        for (ViewCriteria.Item it : vc.getItems()) {
            ViewAttributeDefImpl ad = def.attr(it.attribute);
            List<String> vals = new ArrayList<>();
            boolean missing = false;
            for (String v : it.values) {
                Object value = v.startsWith(":") ? variableValue(v.substring(1)) : v;
                missing |= value == null;
                String p = "__p" + internal.size();
                internal.put(p, new Object[] { value, ad.javaType });
                vals.add(":" + p);
            }
            if (missing && !it.required)
                continue;
            String col = def.columnExpr(ad);
            switch (it.operator.toUpperCase()) {
            case "BETWEEN":
                parts.add(col + " BETWEEN " + vals.get(0) + " AND " + vals.get(1));
                break;
            case "STARTSWITH":
                parts.add("CAST(" + col + " AS text) LIKE " + vals.get(0) + " || '%'");
                break;
            case "CONTAINS":
                parts.add("CAST(" + col + " AS text) LIKE '%' || " + vals.get(0) + " || '%'");
                break;
            case "ISBLANK":
                parts.add(col + " IS NULL");
                break;
            default:
                parts.add(col + " " + it.operator + " " + vals.get(0));
            }
        }
        return String.join(" AND ", parts);
    }

    /** Replaces :name outside quotes with a typed placeholder and collects the value. */
    private String bind(String sql, List<Object> params, Map<String, Object[]> internal) {
        StringBuilder out = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'')
                quoted = !quoted;
            if (c == ':' && !quoted && i + 1 < sql.length() && Character.isJavaIdentifierStart(sql.charAt(i + 1)) &&
                (i == 0 || sql.charAt(i - 1) != ':')) {
                int j = i + 1;
                while (j < sql.length() && Character.isJavaIdentifierPart(sql.charAt(j)))
                    j++;
                String n = sql.substring(i + 1, j);
                Object[] vt = internal.get(n);
                Object value = vt != null ? vt[0] : variableValue(n);
                Class<?> type = vt != null ? (Class<?>)vt[1] : def.variables.get(n);
                if (vt == null && type == null && !binds.containsKey(n))
                    throw new JboException("JBO-27122: SQL error during statement preparation: bind variable " + n +
                                           " is not defined in " + def.getFullName());
                params.add(TypeFactory.toJdbc(type == null ? value : TypeFactory.getInstance(type, value)));
                String pg = pgType(type);
                out.append(pg == null ? "?" : "CAST(? AS " + pg + ")");
                i = j - 1;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String pgType(Class<?> t) {
        if (t == null || t == Object.class)
            return null;
        if (t == Integer.class)
            return "integer";
        if (t == Long.class)
            return "bigint";
        if (java.lang.Number.class.isAssignableFrom(t) || t == oracle.jbo.domain.DBSequence.class)
            return "numeric";
        if (t == Boolean.class)
            return "boolean";
        if (t == String.class || t == oracle.jbo.domain.ClobDomain.class)
            return "text";
        return "timestamp";
    }

    /** A bind variable's value: the one set, else its default expression. */
    private Object variableValue(String n) {
        if (binds.containsKey(n))
            return binds.get(n);
        Method m = Expressions.compiled(def.getFullName(), VariableExpression.class, n, null);
        if (m != null)
            return TypeFactory.getInstance(def.variables.get(n), Expressions.run(m, null));
        String text = def.variableDefaults.get(n);
        return text == null ? null : TypeFactory.getInstance(def.variables.get(n), Expressions.eval(text, null));
    }

    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        QueryCollection q = (QueryCollection)qc;
        try (PreparedStatement ps = txn.raw.prepareStatement(q.sql)) {
            for (int i = 0; i < params.length; i++)
                ps.setObject(i + 1, params[i]);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next())
                    q.rows.add(createRowFromResultSet(qc, rs));
            }
        } catch (SQLException e) {
            throw new JboException("JBO-27122: SQL error during statement preparation. Statement: " + q.sql + " " +
                                   e.getMessage(), e);
        }
    }

    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet rs) {
        ViewRowImpl row = newRow();
        EntityReference[] usages = def.getEntityUsages();
        Object[][] ev = new Object[usages.length][];
        boolean[][] present = new boolean[usages.length][];
        for (int u = 0; u < usages.length; u++) {
            int n = usages[u].getEntityDef().getAttributeCount();
            ev[u] = new Object[n];
            present[u] = new boolean[n];
        }
        try {
            for (ViewAttributeDefImpl ad : def.attrs) {
                if (!ad.isSelected())
                    continue;
                Object v = rs.getObject(ad.alias);
                if (ad.isEntityAttr()) {
                    int i = ad.entityAttrIndex();
                    ev[ad.entityUsage][i] = TypeFactory.getInstance(ad.getEntityAttributeDef().javaType, v);
                    present[ad.entityUsage][i] = true;
                } else {
                    row.values[ad.index] = TypeFactory.getInstance(ad.javaType, v);
                }
            }
            for (int u = 0; u < usages.length; u++) {
                EntityDefImpl ed = usages[u].getEntityDef();
                boolean hasKey = false;
                for (AttributeDefImpl k : ed.keyAttrs()) {
                    if (def.query == null)
                        ev[u][k.index] = TypeFactory.getInstance(k.javaType, rs.getObject("K__" + u + "_" + k.index));
                    present[u][k.index] = true;
                    hasKey |= ev[u][k.index] != null;
                }
                row.entities[u] = hasKey ? txn.materialize(ed, ev[u], present[u]) : null;
            }
        } catch (SQLException e) {
            throw new JboException("JBO-27122: Cannot read the row of " + def.getFullName() + ": " + e.getMessage(), e);
        }
        return row;
    }

    protected void processChangeNotification(QueryCollection qc) {
    }

    private ViewRowImpl newRow() {
        ViewRowImpl r = Xml.create(def.getRowClass().getName(), ViewRowImpl.class);
        r.init(this);
        return r;
    }

    /** A new row: new entity rows for the updatable usage, defaults, and the master's key for a detail. */
    @Override
    public Row createRow() {
        ViewRowImpl row = newRow();
        EntityReference[] usages = def.getEntityUsages();
        if (usages.length > 0)
            row.entities[0] = txn.createEntity(usages[0].getEntityDef());
        for (ViewAttributeDefImpl ad : def.attrs)
            if (ad.defaultValue != null)
                row.setAttributeInternal(ad.index, ad.defaultValue);
        Object[] filter = fixedValues;
        if (master != null && master.getCurrentRow() != null)
            filter = masterValues(master.getCurrentRow());
        if (filter != null)
            for (int i = 0; i < detailAttrs.size(); i++)
                row.setAttributeInternal(def.attr(detailAttrs.get(i)).index, filter[i]);
        return row;
    }

    @Override
    public void insertRow(Row row) {
        sync();
        int at = current < 0 || current > rows.size() ? 0 : Math.min(current, rows.size());
        rows.add(at, (ViewRowImpl)row);
        current = at;
    }

    public void insertRowAtRangeIndex(int index, Row row) {
        sync();
        rows.add(Math.max(0, Math.min(index, rows.size())), (ViewRowImpl)row);
    }

    void removeRowsOf(EntityImpl e) {
        for (int i = rows.size() - 1; i >= 0; i--)
            if (rows.get(i).entities.length > 0 && rows.get(i).entities[0] == e)
                removeAt(i);
    }

    void removeRow(ViewRowImpl r) {
        int i = rows.indexOf(r);
        if (i >= 0)
            removeAt(i);
    }

    private void removeAt(int i) {
        rows.remove(i);
        if (i < current || current >= rows.size())
            current--;
    }

    private Row at(int i) {
        sync();
        if (i < 0 || i >= rows.size()) {
            current = i < 0 ? -1 : rows.size();
            return null;
        }
        current = i;
        return rows.get(i);
    }

    @Override
    public Row first() {
        return at(0);
    }

    @Override
    public Row last() {
        sync();
        return at(rows.size() - 1);
    }

    @Override
    public Row next() {
        sync();
        return at(current + 1);
    }

    @Override
    public Row previous() {
        sync();
        return current <= 0 ? null : at(current - 1);
    }

    @Override
    public boolean hasNext() {
        sync();
        return current + 1 < rows.size();
    }

    @Override
    public boolean hasPrevious() {
        sync();
        return current > 0;
    }

    @Override
    public void reset() {
        sync();
        current = -1;
    }

    @Override
    public Row getCurrentRow() {
        sync();
        return current >= 0 && current < rows.size() ? rows.get(current) : null;
    }

    @Override
    public boolean setCurrentRow(Row row) {
        sync();
        int i = rows.indexOf(row);
        if (i >= 0)
            current = i;
        return i >= 0;
    }

    @Override
    public int getCurrentRowIndex() {
        sync();
        return current;
    }

    @Override
    public Row[] findByKey(Key key, int maxRows) {
        sync();
        List<Row> found = new ArrayList<>();
        for (ViewRowImpl r : rows)
            if (r.getKey().equals(key) && (maxRows < 0 || found.size() < maxRows))
                found.add(r);
        if (found.isEmpty()) {
            List<Object> params = new ArrayList<>();
            QueryCollection qc = new QueryCollection(buildQuery(params, fixedValues, key));
            executeQueryForCollection(qc, params.toArray(), params.size());
            for (ViewRowImpl r : qc.rows) {
                rows.add(r);
                if (maxRows < 0 || found.size() < maxRows)
                    found.add(r);
            }
        }
        return found.toArray(new Row[0]);
    }

    @Override
    public Row getRow(Key key) {
        Row[] r = findByKey(key, 1);
        return r.length == 0 ? null : r[0];
    }

    @Override
    public Row[] getAllRowsInRange() {
        sync();
        // Every fetched row is returned, as if there were no range; ADF returns only the rows of
        // the current range.
        return rows.toArray(new Row[0]);
    }

    @Override
    public Row getRowAtRangeIndex(int index) {
        sync();
        return index < 0 || index >= rows.size() ? null : rows.get(index);
    }

    @Override
    public int getRangeIndexOf(Row row) {
        sync();
        return rows.indexOf(row);
    }

    @Override
    public int scrollRangeTo(Row row, int index) {
        // Nothing is scrolled and the index comes back unchanged; ADF moves the range so that the
        // row sits at the given index.
        return index;
    }

    @Override
    public int getRowCount() {
        sync();
        return rows.size();
    }

    @Override
    public long getEstimatedRowCount() {
        // The estimate is the size of the fully fetched list; ADF may issue a separate count query
        // instead.
        return getRowCount();
    }

    public int getEstimatedRangePageCount() {
        // The answer is 1 for any non-empty result because there is no range paging here; ADF
        // divides the row count by the range size.
        return getRowCount() == 0 ? 0 : 1;
    }

    @Override
    public RowSetIterator createRowSetIterator(String name) {
        // The name is ignored, so the iterator cannot be looked up by it later, unlike in ADF.
        return new RowListIterator(null, this);
    }

    /**
     * The body does nothing in this stub, whereas ADF closes the iterator.
     */
    @Override
    public void closeRowSetIterator() {
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public ViewObject getViewObject() {
        return this;
    }

    public ViewObjectImpl getDefaultRowSet() {
        // The view object itself is returned; ADF returns a separate default row set object.
        return this;
    }

    @Override
    public void setNamedWhereClauseParam(String name, Object value) {
        Class<?> t = def.variables.get(name);
        binds.put(name, t == null ? value : TypeFactory.getInstance(t, value));
    }

    @Override
    public Object getNamedWhereClauseParam(String name) {
        return variableValue(name);
    }

    public VariableValueManager ensureVariableManager() {
        return new VariableValueManager() {
            public Object getVariableValue(String n) {
                return variableValue(n);
            }

            public void setVariableValue(String n, Object v) {
                setNamedWhereClauseParam(n, v);
            }
        };
    }

    @Override
    public ViewCriteria getViewCriteria(String name) {
        return def.criteria.get(name);
    }

    @Override
    public void applyViewCriteria(ViewCriteria criteria) {
        applied.clear();
        if (criteria != null)
            applied.add(criteria);
    }

    public void addWhereClause(String where) {
        this.whereClause = whereClause == null ? where : "(" + whereClause + ") AND (" + where + ")";
    }

    @Override
    public String getQuery() {
        return lastQuery != null ? lastQuery : buildQuery(new ArrayList<>(), fixedValues, null);
    }

    @Override
    public String getName() {
        return name;
    }

    public ViewDefImpl getDef() {
        return def;
    }

    @Override
    public AttributeDef[] getAttributeDefs() {
        return def.attrs.clone();
    }

    public AttributeDef[] getKeyAttributeDefs() {
        return def.keyAttrs().toArray(new AttributeDef[0]);
    }

    @Override
    public AttributeDef findAttributeDef(String name) {
        return def.byName.get(name);
    }

    public int getAttributeIndexOf(String name) {
        ViewAttributeDefImpl ad = def.byName.get(name);
        return ad == null ? -1 : ad.index;
    }

    public ApplicationModuleImpl getApplicationModule() {
        return am;
    }

    public DBTransaction getDBTransaction() {
        return txn;
    }

    public void afterCommit(TransactionEvent event) {
        rows.removeIf(r -> r.entities.length > 0 && r.entities[0] != null &&
                      r.entities[0].state == EntityImpl.STATUS_DEAD);
    }

    public void beforeRollback(TransactionEvent event) {
    }

    /** After a rollback the rows are read again and the currency is lost. */
    public void afterRollback(TransactionEvent event) {
        if (executed)
            executeQuery();
    }

    /** Aggregates for Groovy expressions: sum and count of an attribute over the rows. */
    public Object sum(String attr) {
        // The argument is read only as an attribute name; ADF evaluates it as a Groovy expression
        // on each row.
        BigDecimal total = BigDecimal.ZERO;
        for (Row r : getAllRowsInRange()) {
            Object v = r.getAttribute(attr);
            if (v != null)
                total = total.add(TypeFactory.toBigDecimal(v));
        }
        return new oracle.jbo.domain.Number(total);
    }

    public Object count(String attr) {
        int n = 0;
        for (Row r : getAllRowsInRange())
            if (r.getAttribute(attr) != null)
                n++;
        return n;
    }
}
