package com.calvatro.db.mybatis;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

/**
 * Stand-in for the vendor framework's generic mapper (not available here): every dao interface
 * that extends it gets these statements on the table of its model class T (see
 * {@link EntityMeta} for the naming), built by {@link MapperSqlProvider} and run by MyBatis.
 * Reads return T (mapped by column name) or, for an {@link EntityQueryParam}, its result class.
 *
 * @param <T>  the model class of the table
 * @param <ID> the id type
 */
public interface BaseJdbcMapper<T, ID> extends BaseSelectMapper {

    @SelectProvider(type = MapperSqlProvider.class, method = "list")
    List<T> list(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = MapperSqlProvider.class, method = "get")
    T get(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = MapperSqlProvider.class, method = "count")
    Integer count(AbstractFilterParam<?> param);

    /** The first selected field of the rows. */
    @SelectProvider(type = MapperSqlProvider.class, method = "list")
    List<Long> listForLong(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = MapperSqlProvider.class, method = "get")
    Long getForLong(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = MapperSqlProvider.class, method = "get")
    String getForString(AbstractQueryFilterParam<?> param);

    /** The rows as maps, keyed by column label. */
    @SelectProvider(type = MapperSqlProvider.class, method = "list")
    List<Map<String, Object>> listForMap(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = MapperSqlProvider.class, method = "get")
    Map<String, Object> getForMap(AbstractQueryFilterParam<?> param);

    /** The rows as objects of the query's result class. */
    default <R> List<R> listForEntity(EntityQueryParam param) {
        @SuppressWarnings("unchecked")
        Class<R> type = (Class<R>) param.getResultClass();
        return RowConverter.toBeans(listForMap(param), type);
    }

    default <R> R getForEntity(EntityQueryParam param) {
        @SuppressWarnings("unchecked")
        Class<R> type = (Class<R>) param.getResultClass();
        return RowConverter.toBean(getForMap(param), type);
    }

    @InsertProvider(type = MapperSqlProvider.class, method = "add")
    int add(InsertParam<?> param);

    /** the statement behind {@link #batchAdd}; named apart from the daos' own batchInsert(List) */
    @InsertProvider(type = MapperSqlProvider.class, method = "batchAdd")
    int batchAddRows(BatchInsertParam<?> param);

    default int batchAdd(BatchInsertParam<?> param) {
        return param.getList() == null || param.getList().isEmpty() ? 0 : batchAddRows(param);
    }

    @UpdateProvider(type = MapperSqlProvider.class, method = "update")
    int update(UpdateParam<?> param);

    @UpdateProvider(type = MapperSqlProvider.class, method = "updateField")
    int updateField(UpdateFieldParam param);

    /** One UPDATE per model of the list; the number of rows changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default int batchUpdate(BatchUpdateParam<?> param) {
        int rows = 0;
        BatchUpdateParam raw = param;
        for (Object entity : param.getList()) {
            rows += update(raw.toUpdateParam(entity));
        }
        return rows;
    }

    /** Deletes the rows the conditions select (a physical delete). */
    @DeleteProvider(type = MapperSqlProvider.class, method = "delete")
    int deleteByParam(AbstractFilterParam<?> param);

    @SelectProvider(type = MapperSqlProvider.class, method = "bySql")
    List<Map<String, Object>> listMapBySqlParam(Map<String, Object> param);

    @UpdateProvider(type = MapperSqlProvider.class, method = "bySql")
    int updateBySqlParam(Map<String, Object> param);

    /**
     * Runs a query given as MyBatis SQL (plain or {@code <script>}); its #{name} are the keys of
     * the parameter map (or the properties of the parameter object).
     */
    default List<Map<String, Object>> listMapBySql(String sql, Object param) {
        return listMapBySqlParam(MapperSqlProvider.sqlParam(sql, param));
    }

    /** Runs an INSERT/UPDATE/DELETE given as MyBatis SQL, as {@link #listMapBySql} does. */
    default int updateBySQL(String sql, Object param) {
        return updateBySqlParam(MapperSqlProvider.sqlParam(sql, param));
    }

    /** Runs an INSERT given as MyBatis SQL once for each row of the list. */
    default int batchAddBySQL(String sql, List<?> rows) {
        int n = 0;
        for (Object row : rows) {
            n += updateBySqlParam(MapperSqlProvider.sqlParam(sql, row));
        }
        return n;
    }
}
