package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.QueryParam;

import java.beans.Introspector;
import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.function.Function;

/**
 * Stand-in for the vendor framework's query shorthand (not available here): a {@link QueryParam}
 * whose builder methods that the code chains return the Q itself; {@code new Q("id", "name")}
 * selects those fields; a field may also be named by its getter, {@code new Q<UDepartmentVO>(UDepartmentVO::getId).eq(UDepartmentVO::getCode, "1")}.
 *
 * @param <T> the model the query is meant for (whose getters name fields)
 */
public class Q<T> extends QueryParam {

    /** A getter of the model named as a field, e.g. {@code UDepartmentVO::getCode} for "code". */
    @FunctionalInterface
    public interface Getter<T> extends Function<T, Object>, Serializable {
    }

    public Q() {
    }

    public Q(String... fields) {
        super(fields);
    }

    @SafeVarargs
    public Q(Getter<T>... fields) {
        for (Getter<T> f : fields) {
            select(name(f));
        }
    }

    /** A copy of another query (fields, conditions and sorts). */
    public Q(QueryParam other) {
        getSelects().addAll(other.getSelects());
        getExcludes().addAll(other.getExcludes());
        getSorts().addAll(other.getSorts());
        getWhere().addAll(other.getWhere());
    }

    public Q<T> eq(Getter<T> field, Object value) {
        return eq(name(field), value);
    }

    public Q<T> in(Getter<T> field, Collection<?> values) {
        return in(name(field), values);
    }

    /** The field a getter reads: getCode / isCode -> code. */
    static String name(Getter<?> getter) {
        try {
            Method m = getter.getClass().getDeclaredMethod("writeReplace");
            m.setAccessible(true);
            String method = ((SerializedLambda) m.invoke(getter)).getImplMethodName();
            String prop = method.startsWith("get") ? method.substring(3) : method.startsWith("is") ? method.substring(2) : method;
            return Introspector.decapitalize(prop);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a getter reference: " + getter, e);
        }
    }

    @Override
    public Q<T> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public Q<T> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public Q<T> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public Q<T> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public Q<T> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public Q<T> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public Q<T> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public Q<T> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public Q<T> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public Q<T> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public Q<T> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public Q<T> or() {
        super.or();
        return this;
    }

    @Override
    public Q<T> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public Q<T> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public Q<T> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public Q<T> selects(String... fields) {
        super.selects(fields);
        return this;
    }

    @Override
    public Q<T> selectAll() {
        super.selectAll();
        return this;
    }

    @Override
    public Q<T> excludeSelectFields(String... fields) {
        super.excludeSelectFields(fields);
        return this;
    }

    @Override
    public Q<T> asc(String field) {
        super.asc(field);
        return this;
    }

    @Override
    public Q<T> desc(String field) {
        super.desc(field);
        return this;
    }
}
