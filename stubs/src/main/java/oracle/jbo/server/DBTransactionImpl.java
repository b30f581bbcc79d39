/* Stand-in for Oracle ADF Business Components oracle.jbo.server.DBTransactionImpl: the JDBC transaction of a root module, its entity caches and pending changes. */
package oracle.jbo.server;

import java.lang.ref.WeakReference;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.ApplicationModule;
import oracle.jbo.DMLException;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.DBSequence;
import oracle.jbo.domain.TypeFactory;

public class DBTransactionImpl implements DBTransaction {
    private static final Pattern FUNCTION_BLOCK = Pattern.compile("(?is)^begin\\s+\\?\\s*:=\\s*(.+?)\\s*;\\s*end\\s*;?$");
    private static final Pattern PROCEDURE_BLOCK = Pattern.compile("(?is)^begin\\s+(.+?)\\s*;\\s*end\\s*;?$");

    final Connection raw;
    private final Connection conn;
    ApplicationModuleImpl root;
    private final Map<EntityDefImpl, Map<Key, EntityImpl>> caches = new HashMap<>();
    final LinkedHashSet<EntityImpl> pending = new LinkedHashSet<>();
    private final List<WeakReference<ViewObjectImpl>> viewObjects = new ArrayList<>();
    private boolean posted;
    private long tempKey;

    public DBTransactionImpl(Connection raw) {
        this.raw = raw;
        this.conn = JdbcBridge.wrap(raw);
        try {
            raw.setAutoCommit(false);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    @Override
    public ApplicationModule getRootApplicationModule() {
        return root;
    }

    @Override
    public Statement createStatement(int noRowsPrefetch) {
        try {
            return conn.createStatement();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    @Override
    public PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch) {
        try {
            return conn.prepareStatement(sql);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** Oracle anonymous blocks become JDBC call escapes: begin ? := f(..);end; and begin p(..);end;. */
    @Override
    public CallableStatement createCallableStatement(String sql, int noRowsPrefetch) {
        String s = sql.trim();
        Matcher f = FUNCTION_BLOCK.matcher(s), p = PROCEDURE_BLOCK.matcher(s);
        // Text that matches neither pattern goes to the driver unchanged, whereas ADF Business
        // Components hands every block to the Oracle driver as written.
        if (f.matches())
            s = "{? = call " + f.group(1) + "}";
        else if (p.matches())
            s = "{call " + p.group(1) + "}";
        try {
            return conn.prepareCall(s);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    void addViewObject(ViewObjectImpl vo) {
        viewObjects.add(new WeakReference<>(vo));
    }

    private List<ViewObjectImpl> liveViewObjects() {
        List<ViewObjectImpl> out = new ArrayList<>();
        viewObjects.removeIf(r -> r.get() == null);
        for (WeakReference<ViewObjectImpl> r : viewObjects)
            out.add(r.get());
        return out;
    }

    void register(EntityImpl e) {
        if (e.state != EntityImpl.STATUS_UNMODIFIED && e.state != EntityImpl.STATUS_INITIALIZED &&
            e.state != EntityImpl.STATUS_DEAD)
            pending.add(e);
    }

    void forget(EntityImpl e) {
        pending.remove(e);
        Map<Key, EntityImpl> c = caches.get(e.def);
        if (c != null)
            c.values().remove(e);
    }

    void removeFromRowSets(EntityImpl e) {
        for (ViewObjectImpl vo : liveViewObjects())
            vo.removeRowsOf(e);
    }

    private Map<Key, EntityImpl> cache(EntityDefImpl def) {
        return caches.computeIfAbsent(def, d -> new LinkedHashMap<>());
    }

    /** A new row of the entity: defaults, and a temporary negative key for attributes the database fills. */
    EntityImpl createEntity(EntityDefImpl def) {
        EntityImpl e = instantiate(def);
        for (int i = 0; i < e.values.length; i++) {
            AttributeDefImpl ad = def.attr(i);
            if (ad.javaType == DBSequence.class)
                e.values[i] = new DBSequence(--tempKey);
            else if (ad.defaultValue != null)
                e.values[i] = ad.defaultValue;
        }
        e.state = EntityImpl.STATUS_NEW;
        cache(def).put(e.getKey(), e);
        register(e);
        return e;
    }

    private EntityImpl instantiate(EntityDefImpl def) {
        EntityImpl e = Xml.create(def.getRowClass().getName(), EntityImpl.class);
        e.init(def, this);
        return e;
    }

    /** The cached row with these values' key, refreshed from them unless the user changed it; or a new cached row. */
    EntityImpl materialize(EntityDefImpl def, Object[] vals, boolean[] present) {
        EntityImpl probe = instantiate(def);
        System.arraycopy(vals, 0, probe.values, 0, vals.length);
        Key key = probe.getKey();
        EntityImpl e = cache(def).get(key);
        if (e == null) {
            e = probe;
            cache(def).put(key, e);
        }
        boolean unchanged = e.state == EntityImpl.STATUS_UNMODIFIED;
        for (int i = 0; i < vals.length; i++) {
            if (!present[i])
                continue;
            if (unchanged || e.orig[i] == null && e.values[i] == null)
                e.values[i] = vals[i];
            e.orig[i] = vals[i];
        }
        return e;
    }

    /** Rows of the entity whose attributes equal the values: from the database, plus new rows not posted yet. */
    List<EntityImpl> findEntities(EntityDefImpl def, List<String> attrs, Object[] vals) {
        List<EntityImpl> out = new ArrayList<>();
        for (Object v : vals)
            if (v == null)
                return out;
        StringBuilder cols = new StringBuilder(), where = new StringBuilder();
        boolean[] present = new boolean[def.getAttributeCount()];
        for (int i = 0; i < present.length; i++) {
            if (def.attr(i).isPersistent()) {
                present[i] = true;
                cols.append(cols.length() == 0 ? "" : ", ").append(def.attr(i).columnName);
            }
        }
        for (String a : attrs)
            where.append(where.length() == 0 ? " WHERE " : " AND ").append(def.getAttributeDefImpl(a).columnName).append(" = ?");
        try (PreparedStatement ps = raw.prepareStatement("SELECT " + cols + " FROM " + def.getSource() + where)) {
            for (int i = 0; i < vals.length; i++)
                ps.setObject(i + 1, TypeFactory.toJdbc(vals[i]));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Object[] row = new Object[present.length];
                    int c = 1;
                    for (int i = 0; i < present.length; i++)
                        if (present[i])
                            row[i] = TypeFactory.getInstance(def.attr(i).javaType, rs.getObject(c++));
                    EntityImpl e = materialize(def, row, present);
                    if (e.state != EntityImpl.STATUS_DELETED && e.state != EntityImpl.STATUS_DEAD)
                        out.add(e);
                }
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
        for (EntityImpl e : cache(def).values()) {
            if (e.state != EntityImpl.STATUS_NEW || out.contains(e))
                continue;
            boolean match = true;
            for (int i = 0; i < attrs.size(); i++)
                match &= Objects.equals(TypeFactory.keyText(vals[i]),
                                        e.values[def.getAttributeIndexOf(attrs.get(i))] == null ? null :
                                        TypeFactory.keyText(e.values[def.getAttributeIndexOf(attrs.get(i))]));
            if (match)
                out.add(e);
        }
        return out;
    }

    /** After an insert filled a key: re-key the cache and point the rows that referred to the temporary value at the real one. */
    void keyChanged(EntityImpl e, AttributeDefImpl keyAttr, Object old, Key oldKey) {
        Map<Key, EntityImpl> c = cache(e.def);
        c.remove(oldKey);
        c.put(e.getKey(), e);
        Object now = e.values[keyAttr.index];
        for (EntityDefImpl def : new ArrayList<>(caches.keySet())) {
            for (EntityDefImpl.AssocEnd end : def.accessors.values()) {
                end.resolve();
                // def refers to e.def: def's source attributes hold e's key
                if (end.targetEntity.equals(e.def.getFullName()) && end.targetAttrs.contains(keyAttr.name))
                    repoint(def, end.sourceAttrs.get(end.targetAttrs.indexOf(keyAttr.name)), old, now);
                // e.def is the source: the target rows hold e's key
                if (def == e.def && end.sourceAttrs.contains(keyAttr.name))
                    repoint(EntityDefImpl.findDefObject(end.targetEntity),
                            end.targetAttrs.get(end.sourceAttrs.indexOf(keyAttr.name)), old, now);
            }
        }
    }

    private void repoint(EntityDefImpl def, String attr, Object old, Object now) {
        int i = def.getAttributeIndexOf(attr);
        for (EntityImpl r : cache(def).values())
            if (r.values[i] != null && TypeFactory.keyText(r.values[i]).equals(TypeFactory.keyText(old)))
                r.values[i] = TypeFactory.getInstance(def.attr(i).javaType, now);
    }

    @Override
    public void validate() {
        for (EntityImpl e : new ArrayList<>(pending))
            if (e.state == EntityImpl.STATUS_NEW || e.state == EntityImpl.STATUS_MODIFIED)
                e.validateEntity();
    }

    @Override
    public void postChanges() {
        TransactionEvent ev = new TransactionEvent(this);
        for (EntityImpl e : new ArrayList<>(pending))
            e.postChanges(ev);
        posted = true;
    }

    @Override
    public void commit() {
        TransactionEvent ev = new TransactionEvent(this);
        try {
            validate();
            for (EntityImpl e : new ArrayList<>(pending))
                e.beforeCommit(ev);
            postChanges();
            raw.commit();
        } catch (RuntimeException | SQLException e) {
            try {
                raw.rollback();
            } catch (SQLException ignored) {
                // the first failure is the one to report
            }
            if (e instanceof RuntimeException)
                throw (RuntimeException)e;
            throw new DMLException("JBO-26041: Failed to commit: " + e.getMessage(), e);
        }
        for (EntityImpl e : pending) {
            if (e.state == EntityImpl.STATUS_DELETED) {
                e.state = EntityImpl.STATUS_DEAD;
                cache(e.def).values().remove(e);
            } else {
                e.state = EntityImpl.STATUS_UNMODIFIED;
                e.orig = e.values.clone();
            }
        }
        pending.clear();
        posted = false;
        for (ViewObjectImpl vo : liveViewObjects())
            vo.afterCommit(ev);
        if (root != null)
            root.afterCommitAll(ev);
    }

    @Override
    public void rollback() {
        TransactionEvent ev = new TransactionEvent(this);
        List<ViewObjectImpl> vos = liveViewObjects();
        for (ViewObjectImpl vo : vos)
            vo.beforeRollback(ev);
        try {
            raw.rollback();
        } catch (SQLException e) {
            throw new JboException(e);
        }
        for (EntityImpl e : new ArrayList<>(pending)) {
            if (e.state == EntityImpl.STATUS_NEW) {
                e.state = EntityImpl.STATUS_DEAD;
                forget(e);
                removeFromRowSets(e);
            } else {
                e.values = e.orig.clone();
                e.state = EntityImpl.STATUS_UNMODIFIED;
            }
        }
        pending.clear();
        posted = false;
        for (ViewObjectImpl vo : vos)
            vo.afterRollback(ev);
    }

    void close() {
        try {
            raw.rollback();
            raw.close();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    @Override
    public boolean isDirty() {
        return !pending.isEmpty() || posted;
    }
}
