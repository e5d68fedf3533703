package com.calvatro.project.base;

import com.calvatro.db.mybatis.AbstractFilterParam;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.IPage;
import com.calvatro.db.query.PageVO;

import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the vendor framework's entity service interface (not available here): reads
 * (as VO or PO) and transactional writes of one table. Rows with is_deleted = 1 are deleted:
 * reads leave them out and deletes set the flag.
 *
 * @param <ID>  the id type
 * @param <PO>  the model of the table
 * @param <E>   what the writes take (a PO, VO or DTO with the same field names)
 * @param <VO>  what the reads return
 * @param <PQA> the paged query request
 * @param <QA>  the query request
 */
public interface IBaseService<ID, PO, E extends IEntity, VO, PQA extends IPage, QA> {

    VO get(AbstractQueryFilterParam<?> param);

    VO getById(ID id);

    PO getPO(AbstractQueryFilterParam<?> param);

    PO getPOById(ID id);

    List<VO> list(AbstractQueryFilterParam<?> param);

    List<VO> list(QA args);

    List<PO> listPO(AbstractQueryFilterParam<?> param);

    boolean exists(AbstractQueryFilterParam<?> param);

    PageVO<VO> listPage(PQA args);

    PageVO<VO> listPage(AbstractQueryFilterParam<?> param, int page, int limit);

    /** Inserts the entity (as a PO); returns its id. */
    ID addWithTx(E entity);

    ID[] batchAddWithTx(List<? extends E> entities);

    /** Updates the non-null fields of the entity on its row (by id). */
    int updateWithTx(E entity);

    int updateWithTx(E entity, UpdateParamBuilder builder);

    /** Updates the non-null fields of each entity on its row (by id). */
    int batchUpdateWithTx(List<? extends E> entities);

    /** Updates these fields of the entity on its row (by id). */
    int updateFieldsByIdWithTx(E entity, String... fields);

    int updateFieldsWithTx(E entity, String... fields);

    /** Updates these fields of the entity on the rows that the conditions set by where select. */
    int updateFieldsWithTx(E entity, Consumer<UpdateParam<PO>> where, String... fields);

    int batchUpdateFieldsByIdWithTx(List<? extends E> entities, String field, String... fields);

    int batchUpdateFieldsWithTx(List<? extends E> entities, String... fields);

    int batchUpdateFieldsWithTx(List<? extends E> entities, Consumer<BatchUpdateParam<PO>> where, String... fields);

    int updateFieldsByParamWithTx(UpdateFieldParam param);

    void deleteWithTx(ID id);

    void deletesWithTx(ID[] ids);

    void deletesWithTx(AbstractFilterParam<?> where);
}
