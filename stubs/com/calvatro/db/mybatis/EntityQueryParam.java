package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor framework's entity query parameter (not available here): a query on
 * the table named by a model class (e.g. {@code new EntityQueryParam(UFavoriteVO.class, "f")} reads
 * u_favorite as f), with column aliases, left joins on other entity queries and the class its rows
 * are returned as ({@link #withResultClass}, else the model class).
 */
public class EntityQueryParam extends AbstractQueryFilterParam<EntityQueryParam> {

    /** A left join of another entity query, on mainField = joinField. */
    public static class Join implements java.io.Serializable {
        private final EntityQueryParam main;
        private final EntityQueryParam target;
        private String mainField;
        private String joinField;

        Join(EntityQueryParam main, EntityQueryParam target) {
            this.main = main;
            this.target = target;
        }

        public EntityQueryParam on(String mainField, String joinField) {
            this.mainField = mainField;
            this.joinField = joinField;
            return main;
        }

        public EntityQueryParam getTarget() {
            return target;
        }

        public String getMainField() {
            return mainField;
        }

        public String getJoinField() {
            return joinField;
        }
    }

    private final Class<?> entityClass;
    private String tableAlias;
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private final List<Join> joins = new ArrayList<>();
    private Class<?> resultClass;

    public EntityQueryParam(Class<?> entityClass) {
        this.entityClass = entityClass;
    }

    public EntityQueryParam(Class<?> entityClass, String tableAlias) {
        this.entityClass = entityClass;
        this.tableAlias = tableAlias;
    }

    /** Selects a field under another name. */
    public EntityQueryParam alias(String field, String alias) {
        aliases.put(field, alias);
        return this;
    }

    public Join leftJoin(EntityQueryParam target) {
        Join join = new Join(this, target);
        joins.add(join);
        return join;
    }

    public EntityQueryParam withResultClass(Class<?> resultClass) {
        this.resultClass = resultClass;
        return this;
    }

    public Class<?> getEntityClass() {
        return entityClass;
    }

    public String getTableAlias() {
        return tableAlias;
    }

    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    public Map<String, String> getAliases() {
        return aliases;
    }

    public List<Join> getJoins() {
        return joins;
    }

    /** The class rows are returned as. */
    public Class<?> getResultClass() {
        return resultClass != null ? resultClass : entityClass;
    }
}
