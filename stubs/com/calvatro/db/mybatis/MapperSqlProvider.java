package com.calvatro.db.mybatis;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.db.SeqIdInsertPolicy;
import com.github.pagehelper.PageHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.ibatis.builder.annotation.ProviderContext;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Part of the stand-in for the vendor framework's generic mapper (not available here): builds
 * the SQL of the generic statements of {@link BaseJdbcMapper} (MyBatis provider methods). The
 * table is the one of the mapper's model class (its first type argument) or, for an
 * {@link EntityQueryParam}, of the query's class; values are bound as #{bind.pN} parameters of
 * the parameter object, never written into the SQL.
 */
public final class MapperSqlProvider {

    /** Key of the SQL text in the parameter map of the statements that run a given SQL. */
    public static final String SQL_KEY = "_sql";

    private static final Map<Class<?>, Class<?>> MAPPER_ENTITY = new ConcurrentHashMap<>();

    private MapperSqlProvider() {
    }

    // ---------------------------------------------------------------- provider methods

    public static String list(AbstractQueryFilterParam<?> q, ProviderContext ctx) {
        return select(q, entityOf(ctx));
    }

    public static String get(AbstractQueryFilterParam<?> q, ProviderContext ctx) {
        // a page the caller started (PageHelper) limits the statement itself
        return select(q, entityOf(ctx)) + (PageHelper.getLocalPage() == null ? " LIMIT 1" : "");
    }

    public static String count(AbstractFilterParam<?> p, ProviderContext ctx) {
        Map<String, Object> bind = reset(p.getBind());
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ");
        if (p instanceof EntityQueryParam) {
            EntityQueryParam eq = (EntityQueryParam) p;
            sql.append(from(eq)).append(where(eq, bind));
        } else {
            sql.append(quote(EntityMeta.of(entityOf(ctx)).getTable())).append(where(p, null, bind, true));
        }
        return sql.toString();
    }

    public static String add(InsertParam<?> p, ProviderContext ctx) {
        Map<String, Object> bind = reset(p.getBind());
        EntityMeta meta = EntityMeta.of(entityOf(ctx));
        BeanWrapper bw = prepareInsert(p.getEntity());
        List<String> cols = new ArrayList<>();
        List<String> vals = new ArrayList<>();
        for (Map.Entry<String, String> c : meta.getColumns().entrySet()) {
            Object v = bw.isReadableProperty(c.getKey()) ? bw.getPropertyValue(c.getKey()) : null;
            if (v != null) {
                cols.add(quote(c.getValue()));
                vals.add(bind(bind, v));
            }
        }
        return "INSERT INTO " + quote(meta.getTable()) + " (" + String.join(", ", cols) + ") VALUES ("
                + String.join(", ", vals) + ")";
    }

    public static String batchAdd(BatchInsertParam<?> p, ProviderContext ctx) {
        Map<String, Object> bind = reset(p.getBind());
        EntityMeta meta = EntityMeta.of(entityOf(ctx));
        List<BeanWrapper> rows = new ArrayList<>();
        for (Object e : p.getList()) {
            rows.add(prepareInsert(e));
        }
        List<String> fields = new ArrayList<>();
        for (String f : meta.getColumns().keySet()) {
            for (BeanWrapper bw : rows) {
                if (bw.isReadableProperty(f) && bw.getPropertyValue(f) != null) {
                    fields.add(f);
                    break;
                }
            }
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(meta.getTable())).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(quote(meta.getColumns().get(fields.get(i))));
        }
        sql.append(") VALUES ");
        for (int r = 0; r < rows.size(); r++) {
            sql.append(r > 0 ? ", (" : "(");
            for (int i = 0; i < fields.size(); i++) {
                BeanWrapper bw = rows.get(r);
                Object v = bw.isReadableProperty(fields.get(i)) ? bw.getPropertyValue(fields.get(i)) : null;
                sql.append(i > 0 ? ", " : "").append(v == null ? "DEFAULT" : bind(bind, v));
            }
            sql.append(')');
        }
        return sql.toString();
    }

    public static String update(UpdateParam<?> p, ProviderContext ctx) {
        Map<String, Object> bind = reset(p.getBind());
        EntityMeta meta = EntityMeta.of(entityOf(ctx));
        List<String> fields = new ArrayList<>(p.getUpdateFields().isEmpty() ? meta.getColumns().keySet() : p.getUpdateFields());
        fields.removeAll(p.getExcludeFields());
        fields.remove("id");
        Map<String, Object> set = new LinkedHashMap<>();
        for (String f : fields) {
            Object v = EntityMeta.read(p.getEntity(), f);
            if (v != null || !p.isSkipNullFields()) {
                set.put(f, v);
            }
        }
        return updateSql(meta, set, p, bind);
    }

    public static String updateField(UpdateFieldParam p, ProviderContext ctx) {
        Map<String, Object> bind = reset(p.getBind());
        return updateSql(EntityMeta.of(entityOf(ctx)), new LinkedHashMap<>(p.getUpdates()), p, bind);
    }

    public static String delete(AbstractFilterParam<?> p, ProviderContext ctx) {
        Map<String, Object> bind = reset(p.getBind());
        if (!p.hasConditions()) {
            throw new IllegalArgumentException("delete without a condition");
        }
        return "DELETE FROM " + quote(EntityMeta.of(entityOf(ctx)).getTable()) + where(p, null, bind, true);
    }

    /** The SQL given with the statement (its #{...} name the keys of the parameter map). */
    public static String bySql(Map<String, Object> param) {
        return (String) param.get(SQL_KEY);
    }

    /** The parameter map of a statement given as SQL: the SQL and the parameter's entries or properties. */
    public static Map<String, Object> sqlParam(String sql, Object param) {
        Map<String, Object> map = new java.util.HashMap<>();
        if (param instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) param).entrySet()) {
                map.put(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (param != null) {
            BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(param);
            for (java.beans.PropertyDescriptor pd : bw.getPropertyDescriptors()) {
                if (pd.getReadMethod() != null && !"class".equals(pd.getName())) {
                    map.put(pd.getName(), bw.getPropertyValue(pd.getName()));
                }
            }
        }
        map.put(SQL_KEY, sql);
        return map;
    }

    // ---------------------------------------------------------------- SQL parts

    static String select(AbstractQueryFilterParam<?> q, Class<?> mapperEntity) {
        Map<String, Object> bind = reset(q.getBind());
        if (!(q instanceof EntityQueryParam)) {
            EntityMeta meta = EntityMeta.of(mapperEntity);
            List<String> cols = columns(q, meta, null, java.util.Collections.emptyMap());
            return "SELECT " + (cols.isEmpty() ? "*" : String.join(", ", cols)) + " FROM " + quote(meta.getTable())
                    + where(q, null, bind, true) + orderBy(q, null);
        }
        EntityQueryParam eq = (EntityQueryParam) q;
        assignAliases(eq);
        List<String> cols = columns(eq, EntityMeta.of(eq.getEntityClass()), eq.getTableAlias(), eq.getAliases());
        if (cols.isEmpty()) {
            cols.add(eq.getTableAlias() == null ? "*" : quote(eq.getTableAlias()) + ".*");
        }
        StringBuilder order = new StringBuilder(orderBy(eq, eq.getTableAlias()));
        for (EntityQueryParam.Join j : eq.getJoins()) {
            EntityQueryParam t = j.getTarget();
            cols.addAll(columns(t, EntityMeta.of(t.getEntityClass()), t.getTableAlias(), t.getAliases()));
            String o = orderBy(t, t.getTableAlias());
            if (!o.isEmpty()) {
                order.append(order.length() == 0 ? o : ", " + o.substring(" ORDER BY ".length()));
            }
        }
        return "SELECT " + String.join(", ", cols) + " FROM " + from(eq) + where(eq, bind) + order;
    }

    /** Joins need table aliases: the ones not given become t0, t1, ... */
    private static void assignAliases(EntityQueryParam eq) {
        if (eq.getJoins().isEmpty()) {
            return;
        }
        if (eq.getTableAlias() == null) {
            eq.setTableAlias("t0");
        }
        int i = 1;
        for (EntityQueryParam.Join j : eq.getJoins()) {
            if (j.getTarget().getTableAlias() == null) {
                j.getTarget().setTableAlias("t" + i);
            }
            i++;
        }
    }

    private static String from(EntityQueryParam eq) {
        assignAliases(eq);
        StringBuilder sb = new StringBuilder(table(eq));
        for (EntityQueryParam.Join j : eq.getJoins()) {
            EntityQueryParam t = j.getTarget();
            sb.append(" LEFT JOIN ").append(table(t)).append(" ON ")
                    .append(column(eq.getTableAlias(), j.getMainField())).append(" = ")
                    .append(column(t.getTableAlias(), j.getJoinField()));
        }
        return sb.toString();
    }

    private static String table(EntityQueryParam eq) {
        String t = quote(EntityMeta.of(eq.getEntityClass()).getTable());
        return eq.getTableAlias() == null ? t : t + " " + quote(eq.getTableAlias());
    }

    private static String where(EntityQueryParam eq, Map<String, Object> bind) {
        StringBuilder sb = new StringBuilder(where(eq, eq.getTableAlias(), bind, false));
        for (EntityQueryParam.Join j : eq.getJoins()) {
            String w = where(j.getTarget(), j.getTarget().getTableAlias(), bind, false);
            if (!w.isEmpty()) {
                sb.append(sb.length() == 0 ? w : " AND " + w);
            }
        }
        return sb.length() == 0 ? "" : " WHERE " + sb;
    }

    private static List<String> columns(AbstractQueryFilterParam<?> q, EntityMeta meta, String alias, Map<String, String> aliases) {
        List<String> cols = new ArrayList<>();
        List<String> fields = new ArrayList<>(q.getSelects());
        if (fields.isEmpty() && !q.getExcludes().isEmpty()) {
            fields.addAll(meta.getColumns().keySet());
            fields.removeAll(q.getExcludes());
        }
        for (String f : fields) {
            String label = aliases.get(f);
            if (label == null) {
                String c = EntityMeta.toColumn(f);
                label = EntityMeta.toField(c.substring(c.indexOf('.') + 1));
            }
            cols.add(column(alias, f) + " AS " + quote(label));
        }
        return cols;
    }

    private static String orderBy(AbstractQueryFilterParam<?> q, String alias) {
        if (q.getSorts().isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" ORDER BY ");
        for (int i = 0; i < q.getSorts().size(); i++) {
            Sort s = q.getSorts().get(i);
            sb.append(i > 0 ? ", " : "").append(column(alias, s.getField())).append(s.isAsc() ? " ASC" : " DESC");
        }
        return sb.toString();
    }

    /** The conditions of a parameter, with " WHERE " before them when prefix is set. */
    static String where(AbstractFilterParam<?> p, String alias, Map<String, Object> bind, boolean prefix) {
        StringBuilder sb = new StringBuilder();
        boolean connect = false;
        for (AbstractFilterParam.Cond c : p.getWhere()) {
            if (c.getKind() == AbstractFilterParam.Cond.RIGHT) {
                sb.append(')');
                connect = true;
                continue;
            }
            if (connect) {
                sb.append(c.isOr() ? " OR " : " AND ");
            }
            if (c.getKind() == AbstractFilterParam.Cond.LEFT) {
                sb.append('(');
                connect = false;
                continue;
            }
            if (c.getKind() == AbstractFilterParam.Cond.OR_GROUP) {
                sb.append('(');
                for (int i = 0; i < c.getFilters().size(); i++) {
                    sb.append(i > 0 ? " OR " : "").append(condition(c.getFilters().get(i), alias, bind));
                }
                sb.append(')');
            } else {
                sb.append(condition(c.getFilters().get(0), alias, bind));
            }
            connect = true;
        }
        if (sb.length() == 0) {
            return "";
        }
        return prefix ? " WHERE " + sb : "(" + sb + ")";
    }

    private static String condition(Filter f, String alias, Map<String, Object> bind) {
        String col = column(alias, f.getField());
        List<Object> v = f.getValues();
        switch (f.getOp()) {
            case NULL:
            case NOT_NULL:
                return col + " " + f.getOp().getSql();
            case IN:
            case NOT_IN:
                if (v.isEmpty()) {
                    return f.getOp() == Filter.Op.IN ? "1 = 0" : "1 = 1";
                }
                StringBuilder sb = new StringBuilder(col).append(' ').append(f.getOp().getSql()).append(" (");
                for (int i = 0; i < v.size(); i++) {
                    sb.append(i > 0 ? ", " : "").append(bind(bind, v.get(i)));
                }
                return sb.append(')').toString();
            case BETWEEN:
                return col + " BETWEEN " + bind(bind, v.get(0)) + " AND " + bind(bind, v.get(1));
            default:
                return col + " " + f.getOp().getSql() + " " + bind(bind, v.get(0));
        }
    }

    private static String updateSql(EntityMeta meta, Map<String, Object> set, AbstractFilterParam<?> p, Map<String, Object> bind) {
        if (!p.hasConditions()) {
            throw new IllegalArgumentException("update of " + meta.getTable() + " without a condition");
        }
        if (meta.hasField("updateTime") && !set.containsKey("updateTime") && !set.containsKey("update_time")) {
            set.put("updateTime", new Date());
        }
        if (set.isEmpty()) {
            set.put("id", null);
        }
        StringBuilder sb = new StringBuilder("UPDATE ").append(quote(meta.getTable())).append(" SET ");
        int i = 0;
        for (Map.Entry<String, Object> e : set.entrySet()) {
            String col = column(null, e.getKey());
            sb.append(i++ > 0 ? ", " : "").append(col).append(" = ")
                    .append("id".equals(e.getKey()) && e.getValue() == null ? col : bind(bind, e.getValue()));
        }
        return sb.append(where(p, null, bind, true)).toString();
    }

    // ---------------------------------------------------------------- helpers

    /** Fills the id (from the sequence), companyId, isDeleted and the times of a new row where null. */
    private static BeanWrapper prepareInsert(Object entity) {
        SeqIdInsertPolicy.INSTANCE.apply(entity);
        BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(entity);
        EntityMeta.fillIfNull(bw, "companyId", SystemContext.getCompanyId());
        EntityMeta.fillIfNull(bw, "isDeleted", 0);
        Date now = new Date();
        EntityMeta.fillIfNull(bw, "createTime", now);
        EntityMeta.fillIfNull(bw, "updateTime", now);
        return bw;
    }

    private static String column(String alias, String field) {
        String c = EntityMeta.toColumn(field);
        int dot = c.indexOf('.');
        if (dot > 0) {
            return quote(c.substring(0, dot)) + "." + quote(c.substring(dot + 1));
        }
        return alias == null ? quote(c) : quote(alias) + "." + quote(c);
    }

    private static String quote(String name) {
        return "`" + name + "`";
    }

    private static String bind(Map<String, Object> bind, Object value) {
        String key = "p" + bind.size();
        bind.put(key, value);
        return "#{bind." + key + "}";
    }

    private static Map<String, Object> reset(Map<String, Object> bind) {
        bind.clear();
        return bind;
    }

    /** The model class of a mapper interface: the first type argument it gives BaseJdbcMapper/BaseMapper. */
    static Class<?> entityOf(ProviderContext ctx) {
        Class<?> mapper = ctx.getMapperType();
        Class<?> type = MAPPER_ENTITY.computeIfAbsent(mapper, m -> {
            Class<?> found = find(m);
            return found == null ? Void.class : found;
        });
        if (type == Void.class) {
            throw new IllegalStateException(mapper.getName() + " names no model class for its generic statements");
        }
        return type;
    }

    private static Class<?> find(Class<?> type) {
        for (Type t : type.getGenericInterfaces()) {
            if (t instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) t;
                if ((pt.getRawType() == BaseJdbcMapper.class || pt.getRawType() == BaseMapper.class)
                        && pt.getActualTypeArguments()[0] instanceof Class) {
                    return (Class<?>) pt.getActualTypeArguments()[0];
                }
            }
        }
        for (Class<?> i : type.getInterfaces()) {
            Class<?> found = find(i);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
