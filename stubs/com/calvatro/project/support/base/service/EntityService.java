package com.calvatro.project.support.base.service;

import com.calvatro.db.mybatis.AbstractFilterParam;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.EntityMeta;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.RowConverter;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.mybatis.WhereParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.base.UpdateParamBuilder;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.ResolvableType;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stand-in for the vendor framework's entity service (not available here): the generic reads and
 * transactional writes of one table through the generic statements of the mapper that
 * {@link #getMapper()} returns. Reads return VO (or PO) objects, converted from the rows by
 * property name; writes take a PO, VO or DTO and copy it into a PO. Logical delete: when the PO
 * has isDeleted, reads add "is_deleted = 0" unless the query names isDeleted itself, and deletes
 * set is_deleted = 1 (otherwise rows are deleted). Subclasses adapt it through the protected hooks.
 *
 * @param <PO>  the model of the table
 * @param <E>   what the writes take
 * @param <VO>  what the reads return
 * @param <PQA> the paged query request
 * @param <QA>  the query request
 * @param <M>   the mapper interface
 */
public abstract class EntityService<PO, E extends IEntity, VO, PQA extends PageQueryArgs, QA extends QueryArgs, M>
        implements IBaseService<Long, PO, E, VO, PQA, QA> {

    /** The transaction manager of the WithTx methods. */
    public static final String TX_MANAGER = "ouserTxManage";

    protected final Logger logger = LoggerFactory.getLogger(getClass());
    protected Class<PO> entityClass;
    protected Class<VO> resultClass;

    @SuppressWarnings("unchecked")
    protected EntityService() {
        ResolvableType type = ResolvableType.forClass(getClass()).as(EntityService.class);
        entityClass = (Class<PO>) type.getGeneric(0).resolve();
        resultClass = (Class<VO>) type.getGeneric(2).resolve();
    }

    protected abstract BaseSelectMapper getMapper();

    // ---------------------------------------------------------------- hooks

    /** The query of a paged request: its filters on the PO's fields and its sorts. */
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PQA args) {
        return toDefaultParam(args);
    }

    protected AbstractQueryFilterParam<?> toQueryFilterParam(QA args) {
        return toDefaultParam(args);
    }

    protected void beforeGet(AbstractFilterParam<?> param) {
    }

    protected void beforeListPage(AbstractQueryFilterParam<?> param) {
    }

    protected PO beforeAdd(E entity) throws Exception {
        return toEntity(entity);
    }

    protected PO beforeUpdate(E entity) {
        return toEntity(entity);
    }

    /** The entity as a PO (copied by property name unless it is one). */
    protected PO toEntity(E entity) {
        return RowConverter.copy(entity, entityClass);
    }

    protected UpdateParam<PO> createUpdateParam(PO po, E entity, boolean skipNullFields) {
        return new UpdateParam<>(po, skipNullFields);
    }

    // ---------------------------------------------------------------- reads

    @Override
    public VO get(AbstractQueryFilterParam<?> param) {
        beforeGet(param);
        return RowConverter.toBean(baseMapper().getForMap(live(param)), resultClass);
    }

    @Override
    public VO getById(Long id) {
        return get(new QueryParam().eq("id", id));
    }

    @Override
    public PO getPO(AbstractQueryFilterParam<?> param) {
        beforeGet(param);
        return RowConverter.toBean(baseMapper().getForMap(live(param)), entityClass);
    }

    @Override
    public PO getPOById(Long id) {
        return getPO(new QueryParam().eq("id", id));
    }

    @Override
    public List<VO> list(AbstractQueryFilterParam<?> param) {
        return RowConverter.toBeans(baseMapper().listForMap(live(param)), resultClass);
    }

    @Override
    public List<VO> list(QA args) {
        return list(toQueryFilterParam(args));
    }

    @Override
    public List<PO> listPO(AbstractQueryFilterParam<?> param) {
        return RowConverter.toBeans(baseMapper().listForMap(live(param)), entityClass);
    }

    @Override
    public boolean exists(AbstractQueryFilterParam<?> param) {
        Integer n = baseMapper().count(live(param));
        return n != null && n > 0;
    }

    @Override
    public PageVO<VO> listPage(PQA args) {
        AbstractQueryFilterParam<?> param = toQueryFilterParam(args);
        beforeListPage(param);
        return listPage(param, args.getPage(), args.getLimit());
    }

    @Override
    public PageVO<VO> listPage(AbstractQueryFilterParam<?> param, int page, int limit) {
        List<Map<String, Object>> rows;
        PageHelper.startPage(Math.max(page, 1), limit);
        try {
            rows = baseMapper().listForMap(live(param));
        } finally {
            PageHelper.clearPage();
        }
        List<VO> list = new ArrayList<>(RowConverter.toBeans(rows, resultClass));
        if (rows instanceof Page) {
            Page<?> p = (Page<?>) rows;
            return new PageVO<>(p.getTotal(), p.getPages(), list);
        }
        return new PageVO<>(list.size(), list.isEmpty() ? 0 : 1, list);
    }

    // ---------------------------------------------------------------- writes

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public Long addWithTx(E entity) {
        PO po = prepareAdd(entity);
        baseMapper().add(new InsertParam<>(po));
        return idOf(po, entity);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public Long[] batchAddWithTx(List<? extends E> entities) {
        if (entities == null || entities.isEmpty()) {
            return new Long[0];
        }
        List<PO> pos = new ArrayList<>();
        for (E e : entities) {
            pos.add(prepareAdd(e));
        }
        baseMapper().batchAdd(new BatchInsertParam<>(pos));
        Long[] ids = new Long[pos.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = idOf(pos.get(i), entities.get(i));
        }
        return ids;
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int updateWithTx(E entity) {
        PO po = beforeUpdate(entity);
        UpdateParam<PO> param = createUpdateParam(po, entity, true);
        if (!param.hasConditions()) {
            param.eqField("id");
        }
        return baseMapper().update(param);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int updateWithTx(E entity, UpdateParamBuilder builder) {
        UpdateParam<PO> param = builder.build(beforeUpdate(entity), true);
        if (!param.hasConditions()) {
            param.eqField("id");
        }
        return baseMapper().update(param);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int batchUpdateWithTx(List<? extends E> entities) {
        int count = 0;
        if (entities != null) {
            for (E e : entities) {
                count += updateWithTx(e);
            }
        }
        return count;
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int updateFieldsByIdWithTx(E entity, String... fields) {
        return updateFieldsWithTx(entity, p -> p.eqField("id"), fields);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int updateFieldsWithTx(E entity, String... fields) {
        return updateFieldsWithTx(entity, p -> p.eqField("id"), fields);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int updateFieldsWithTx(E entity, Consumer<UpdateParam<PO>> where, String... fields) {
        if (fields == null || fields.length == 0) {
            return 0;
        }
        UpdateParam<PO> param = new UpdateParam<>(toEntity(entity)).withUpdateFields(fields);
        where.accept(param);
        return baseMapper().update(param);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int batchUpdateFieldsByIdWithTx(List<? extends E> entities, String field, String... fields) {
        String[] all = new String[fields.length + 1];
        all[0] = field;
        System.arraycopy(fields, 0, all, 1, fields.length);
        return batchUpdateFieldsWithTx(entities, p -> p.eqField("id"), all);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int batchUpdateFieldsWithTx(List<? extends E> entities, String... fields) {
        return batchUpdateFieldsWithTx(entities, p -> p.eqField("id"), fields);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int batchUpdateFieldsWithTx(List<? extends E> entities, Consumer<BatchUpdateParam<PO>> where, String... fields) {
        if (entities == null || entities.isEmpty() || fields == null || fields.length == 0) {
            return 0;
        }
        List<PO> pos = new ArrayList<>();
        for (E e : entities) {
            pos.add(toEntity(e));
        }
        BatchUpdateParam<PO> param = new BatchUpdateParam<>(pos).withUpdateFields(fields);
        where.accept(param);
        return baseMapper().batchUpdate(param);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public int updateFieldsByParamWithTx(UpdateFieldParam param) {
        return baseMapper().updateField(param);
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public void deleteWithTx(Long id) {
        deletesWithTx(new WhereParam().eq("id", id));
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public void deletesWithTx(Long[] ids) {
        if (ids != null && ids.length > 0) {
            deletesWithTx(new WhereParam().in("id", (Object[]) ids));
        }
    }

    @Override
    @Transactional(transactionManager = TX_MANAGER, rollbackFor = Exception.class)
    public void deletesWithTx(AbstractFilterParam<?> where) {
        if (hasIsDeleted()) {
            UpdateFieldParam param = new UpdateFieldParam().update("isDeleted", 1);
            param.getWhere().addAll(where.getWhere());
            baseMapper().updateField(param);
        } else {
            baseMapper().deleteByParam(where);
        }
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    private BaseJdbcMapper<PO, Long> baseMapper() {
        return (BaseJdbcMapper<PO, Long>) getMapper();
    }

    private boolean hasIsDeleted() {
        return EntityMeta.of(entityClass).hasField("isDeleted");
    }

    /** Reads leave out the rows marked deleted, unless the query names isDeleted itself. */
    private <P extends AbstractFilterParam<?>> P live(P param) {
        if (hasIsDeleted() && !param.hasCondition("isDeleted")) {
            param.eq("isDeleted", 0);
        }
        return param;
    }

    private QueryParam toDefaultParam(QueryArgs args) {
        return args.getConverter()
                .withIncludeKeys(EntityMeta.of(entityClass).getColumns().keySet().toArray(new String[0]))
                .buildParam(new QueryParam());
    }

    private PO prepareAdd(E entity) {
        try {
            return beforeAdd(entity);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The id the insert gave the PO, also set on the entity it came from. */
    private Long idOf(PO po, E entity) {
        Object id = EntityMeta.read(po, "id");
        if (entity != po && id != null) {
            BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(entity);
            if (bw.isWritableProperty("id") && bw.isReadableProperty("id") && bw.getPropertyValue("id") == null) {
                bw.setPropertyValue("id", id);
            }
        }
        return id instanceof Number ? ((Number) id).longValue() : null;
    }
}
