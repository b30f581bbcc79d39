/* Stand-in for Oracle ADF Business Components oracle.jbo.server.EntityImpl: one row of a table, with its state, validation and DML. */
package oracle.jbo.server;

import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.ResourceBundle;

import oracle.jbo.AttrValException;
import oracle.jbo.DMLConstraintException;
import oracle.jbo.DMLException;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowInconsistentException;
import oracle.jbo.RowValException;
import oracle.jbo.domain.DBSequence;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.rules.JboMethodValidator;

public class EntityImpl implements Row {
    public static final int DML_INSERT = 1;
    public static final int DML_UPDATE = 2;
    public static final int DML_DELETE = 3;

    EntityDefImpl def;
    DBTransactionImpl txn;
    Object[] values;
    Object[] orig;
    byte state = STATUS_UNMODIFIED;

    void init(EntityDefImpl def, DBTransactionImpl txn) {
        this.def = def;
        this.txn = txn;
        this.values = new Object[def.getAttributeCount()];
        this.orig = new Object[values.length];
    }

    public EntityDefImpl getEntityDef() {
        return def;
    }

    public DBTransaction getDBTransaction() {
        return txn;
    }

    public byte getEntityState() {
        return state;
    }

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl ad = def.attr(index);
        if (!ad.isAccessor())
            return values[index];
        EntityDefImpl.AssocEnd end = def.accessors.get(index);
        if (end == null)
            return null;
        end.resolve();
        Object[] src = new Object[end.sourceAttrs.size()];
        for (int i = 0; i < src.length; i++)
            src[i] = values[def.getAttributeIndexOf(end.sourceAttrs.get(i))];
        List<EntityImpl> found = txn.findEntities(EntityDefImpl.findDefObject(end.targetEntity), end.targetAttrs, src);
        return end.many ? new RowListIterator(new ArrayList<>(found), null) : found.isEmpty() ? null : found.get(0);
    }

    protected void setAttributeInternal(int index, Object value) {
        AttributeDefImpl ad = def.attr(index);
        Object v = TypeFactory.getInstance(ad.javaType, value);
        // Every entry in the attribute's validator list is cast to JboMethodValidator and run as a
        // method call, whereas ADF's EntityImpl also applies its other rule types, such as
        // JboRegExpValidator.
        for (Object o : ad.validators) {
            JboMethodValidator mv = (JboMethodValidator)o;
            if (!Boolean.TRUE.equals(invokeValidator(mv.getMethodName(), ad.javaType, v)))
                throw new AttrValException("JBO-27014: " + message(mv, ad.name));
        }
        if (Objects.equals(values[index], v) && v != null)
            return;
        if (state == STATUS_DEAD || state == STATUS_DELETED)
            throw new JboException("JBO-25016: Cannot change a removed row of " + def.getName());
        values[index] = v;
        if (state == STATUS_UNMODIFIED)
            state = STATUS_MODIFIED;
        else if (state == STATUS_INITIALIZED)
            state = STATUS_NEW;
        txn.register(this);
    }

    @Override
    public Object getAttribute(int index) {
        AttributeDefImpl ad = def.attr(index);
        Method m = Accessors.find(getClass(), EntityImpl.class, "get", ad.name);
        return m == null ? getAttributeInternal(index) : Accessors.invoke(this, m);
    }

    @Override
    public Object getAttribute(String name) {
        return getAttribute(indexOf(name));
    }

    @Override
    public void setAttribute(int index, Object value) {
        AttributeDefImpl ad = def.attr(index);
        Method m = Accessors.find(getClass(), EntityImpl.class, "set", ad.name);
        if (m == null)
            setAttributeInternal(index, value);
        else
            Accessors.invoke(this, m, TypeFactory.getInstance(m.getParameterTypes()[0], value));
    }

    @Override
    public void setAttribute(String name, Object value) {
        setAttribute(indexOf(name), value);
    }

    private int indexOf(String name) {
        int i = def.getAttributeIndexOf(name);
        if (i < 0)
            throw new JboException("JBO-25058: Definition " + name + " of type Attribute is not found in " + def.getName());
        return i;
    }

    @Override
    public String[] getAttributeNames() {
        String[] n = new String[values.length];
        for (int i = 0; i < n.length; i++)
            n[i] = def.attr(i).name;
        return n;
    }

    @Override
    public Key getKey() {
        List<AttributeDefImpl> keys = def.keyAttrs();
        Object[] k = new Object[keys.size()];
        for (int i = 0; i < k.length; i++)
            k[i] = values[keys.get(i).index];
        return new Key(k);
    }

    @Override
    public void setNewRowState(byte newState) {
        if (state == STATUS_NEW && newState == STATUS_INITIALIZED) {
            state = STATUS_INITIALIZED;
            txn.pending.remove(this);
        } else if (state == STATUS_INITIALIZED && newState == STATUS_NEW) {
            state = STATUS_NEW;
            txn.register(this);
        }
    }

    @Override
    public void remove() {
        if (state == STATUS_NEW || state == STATUS_INITIALIZED) {
            state = STATUS_DEAD;
            txn.forget(this);
        } else if (state != STATUS_DEAD) {
            state = STATUS_DELETED;
            txn.register(this);
        }
        txn.removeFromRowSets(this);
    }

    /** Flags: UNDO_CHANGES restores the values read last; WITH_DB_* reads the row again (only unchanged attributes, or all). */
    @Override
    public void refresh(int flags) {
        if ((flags & REFRESH_UNDO_CHANGES) != 0) {
            if (state == STATUS_NEW || state == STATUS_INITIALIZED) {
                remove();
                return;
            }
            values = orig.clone();
            state = STATUS_UNMODIFIED;
            txn.pending.remove(this);
        }
        if ((flags & (REFRESH_WITH_DB_FORGET_CHANGES | REFRESH_WITH_DB_ONLY_IF_UNCHANGED)) != 0 && state != STATUS_NEW &&
            state != STATUS_INITIALIZED) {
            Object[] db = readFromDb(false);
            if (db == null)
                return;
            boolean forget = (flags & REFRESH_WITH_DB_FORGET_CHANGES) != 0;
            for (int i = 0; i < values.length; i++) {
                if (!def.attr(i).isPersistent())
                    continue;
                if (forget || Objects.equals(values[i], orig[i]))
                    values[i] = db[i];
                orig[i] = db[i];
            }
            if (forget) {
                state = STATUS_UNMODIFIED;
                txn.pending.remove(this);
            }
        }
    }

    /** Locks the row in the database; fails when it changed since it was read. */
    public void lock() {
        if (state == STATUS_NEW || state == STATUS_INITIALIZED)
            return;
        Object[] db = readFromDb(true);
        if (db == null)
            throw new RowInconsistentException("JBO-25014: Another user has changed the row with primary key " + getKey());
        for (int i = 0; i < values.length; i++)
            if (def.attr(i).isPersistent() && orig[i] != null && !same(orig[i], db[i]))
                throw new RowInconsistentException("JBO-25014: Another user has changed the row with primary key " +
                                                   getKey());
    }

    private static boolean same(Object a, Object b) {
        return b != null && TypeFactory.keyText(a).equals(TypeFactory.keyText(b));
    }

    private Object[] readFromDb(boolean forUpdate) {
        StringBuilder cols = new StringBuilder();
        for (int i = 0; i < values.length; i++)
            if (def.attr(i).isPersistent())
                cols.append(cols.length() == 0 ? "" : ", ").append(def.attr(i).columnName);
        String sql = "SELECT " + cols + " FROM " + def.getSource() + keyWhere() + (forUpdate ? " FOR UPDATE NOWAIT" : "");
        try (PreparedStatement ps = txn.raw.prepareStatement(sql)) {
            bindKey(ps, 1);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next())
                    return null;
                Object[] db = new Object[values.length];
                int c = 1;
                for (int i = 0; i < values.length; i++)
                    if (def.attr(i).isPersistent())
                        db[i] = TypeFactory.getInstance(def.attr(i).javaType, rs.getObject(c++));
                return db;
            }
        } catch (SQLException e) {
            throw new RowInconsistentException("JBO-26080: Error while selecting entity for " + def.getName() + ": " +
                                               e.getMessage(), e);
        }
    }

    private String keyWhere() {
        StringBuilder w = new StringBuilder(" WHERE ");
        for (AttributeDefImpl k : def.keyAttrs())
            w.append(w.length() > 7 ? " AND " : "").append(k.columnName).append(" = ?");
        return w.toString();
    }

    private int bindKey(PreparedStatement ps, int pos) throws SQLException {
        for (AttributeDefImpl k : def.keyAttrs())
            ps.setObject(pos++, TypeFactory.toJdbc(state == STATUS_NEW ? values[k.index] : orig[k.index]));
        return pos;
    }

    public void beforeCommit(TransactionEvent e) {
    }

    /** Posts this row: history columns, lock, then doDML. */
    public void postChanges(TransactionEvent e) {
        if (state == STATUS_NEW) {
            stampHistory(true);
            doDML(DML_INSERT, e);
        } else if (state == STATUS_MODIFIED) {
            lock();
            stampHistory(false);
            doDML(DML_UPDATE, e);
        } else if (state == STATUS_DELETED) {
            lock();
            doDML(DML_DELETE, e);
        }
    }

    private void stampHistory(boolean insert) {
        for (int i = 0; i < values.length; i++) {
            AttributeDefImpl ad = def.getAttributeDefImpl(def.attr(i).name);
            byte k = ad.getHistoryKind();
            if (k == 0 || (!insert && (k == 1 || k == 3)))
                continue;
            Object v = k <= 2 ? new java.sql.Timestamp(System.currentTimeMillis()) : getHistoryContextForAttribute(ad);
            values[i] = TypeFactory.getInstance(ad.javaType, v);
        }
    }

    /** The value of a created-by / modified-by history attribute; subclasses supply the user. */
    protected Object getHistoryContextForAttribute(AttributeDefImpl attrDef) {
        // Null in this stub, so created-by and modified-by history attributes are posted as null
        // unless a subclass overrides this; ADF's default supplies the current user's name.
        return null;
    }

    protected void doDML(int operation, TransactionEvent e) {
        StringBuilder sql = new StringBuilder();
        List<Object> params = new ArrayList<>();
        List<AttributeDefImpl> returning = new ArrayList<>();
        String op = operation == DML_INSERT ? "Insert" : operation == DML_UPDATE ? "Update" : "Delete";
        if (operation == DML_INSERT) {
            StringBuilder cols = new StringBuilder(), qs = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                AttributeDefImpl ad = def.attr(i);
                if (!ad.isPersistent())
                    continue;
                if (ad.retrievedOnInsert)
                    returning.add(ad);
                if (values[i] == null || ad.javaType == DBSequence.class)
                    continue;
                cols.append(cols.length() == 0 ? "" : ", ").append(ad.columnName);
                qs.append(qs.length() == 0 ? "?" : ", ?");
                params.add(values[i]);
            }
            sql.append("INSERT INTO ").append(def.getSource()).append(" (").append(cols).append(") VALUES (").append(qs)
                .append(')');
            for (int i = 0; i < returning.size(); i++)
                sql.append(i == 0 ? " RETURNING " : ", ").append(returning.get(i).columnName);
        } else if (operation == DML_UPDATE) {
            sql.append("UPDATE ").append(def.getSource()).append(" SET ");
            for (int i = 0; i < values.length; i++) {
                AttributeDefImpl ad = def.attr(i);
                if (ad.isPersistent() && !Objects.equals(values[i], orig[i])) {
                    sql.append(params.isEmpty() ? "" : ", ").append(ad.columnName).append(" = ?");
                    params.add(values[i]);
                }
            }
            if (params.isEmpty())
                return;
            sql.append(keyWhere());
        } else {
            sql.append("DELETE FROM ").append(def.getSource()).append(keyWhere());
        }
        try (PreparedStatement ps = txn.raw.prepareStatement(sql.toString())) {
            int pos = 1;
            for (Object p : params)
                ps.setObject(pos++, TypeFactory.toJdbc(p));
            if (operation != DML_INSERT)
                bindKey(ps, pos);
            if (returning.isEmpty()) {
                ps.executeUpdate();
            } else {
                try (ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    Key oldKey = getKey();
                    for (int i = 0; i < returning.size(); i++) {
                        AttributeDefImpl ad = returning.get(i);
                        Object old = values[ad.index];
                        values[ad.index] = TypeFactory.getInstance(ad.javaType, rs.getObject(i + 1));
                        if (old != null && !old.equals(values[ad.index]))
                            txn.keyChanged(this, ad, old, oldKey);
                    }
                }
            }
        } catch (SQLException ex) {
            String state = ex.getSQLState() == null ? "" : ex.getSQLState();
            if (state.startsWith("23")) {
                String constraint = ex instanceof org.postgresql.util.PSQLException &&
                    ((org.postgresql.util.PSQLException)ex).getServerErrorMessage() != null ?
                    ((org.postgresql.util.PSQLException)ex).getServerErrorMessage().getConstraint() : null;
                throw new DMLConstraintException("JBO-26048: Constraint \"" +
                                                 (constraint == null ? "" : constraint.toUpperCase(Locale.ROOT)) +
                                                 "\" violated during post operation \"" + op +
                                                 "\" using SQL statement \"" + sql.toString().toUpperCase(Locale.ROOT) +
                                                 "\".", ex);
            }
            throw new DMLException("JBO-26041: Failed to post data to database during \"" + op + "\": SQL Statement \"" +
                                   sql + "\". " + ex.getMessage(), ex);
        }
    }

    /** Runs the entity-level method validators. */
    void validateEntity() {
        // Every entity-level validator is taken to be a JboMethodValidator, whereas ADF also
        // applies its other rule types at entity level.
        for (Object o : def.getValidators()) {
            JboMethodValidator mv = (JboMethodValidator)o;
            Object ok = invokeValidator(mv.getMethodName(), null, null);
            if (!Boolean.TRUE.equals(ok))
                throw new RowValException("JBO-27015: " + message(mv, def.getName()));
        }
    }

    private Object invokeValidator(String name, Class<?> argType, Object arg) {
        for (Method m : getClass().getMethods()) {
            if (!m.getName().equals(name))
                continue;
            if (m.getParameterCount() == 0 && argType == null)
                return Accessors.invoke(this, m);
            if (m.getParameterCount() == 1 && argType != null)
                return Accessors.invoke(this, m, TypeFactory.getInstance(m.getParameterTypes()[0], arg));
            if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == ArrayList.class)
                return Accessors.invoke(this, m, new ArrayList<>(List.of(this)));
        }
        throw new JboException("JBO-27011: Validation method " + name + " is not found in " + getClass().getName());
    }

    private String message(JboMethodValidator mv, String subject) {
        if (mv.getResId() != null && def.bundle != null) {
            try {
                // in the user's locale, which ADF takes from the page
                javax.faces.context.FacesContext f = javax.faces.context.FacesContext.getCurrentInstance();
                Locale locale = f == null || f.getViewRoot() == null ? Locale.getDefault() : f.getViewRoot().getLocale();
                return ResourceBundle.getBundle(def.bundle, locale).getString(mv.getResId());
            } catch (MissingResourceException e) {
                // falls through to the generic text
            }
        }
        return "Validation " + mv.getMethodName() + " failed for " + subject;
    }
}
