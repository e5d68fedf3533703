package com.calvatro.project.support.base.service;

import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * Stand-in for the vendor framework's entity service (not available here): an
 * {@link EntityService} whose writes take any {@link IEntity}.
 *
 * @param <PO>  the model of the table
 * @param <VO>  what the reads return
 * @param <PQA> the paged query request
 * @param <QA>  the query request
 * @param <M>   the mapper interface
 */
public abstract class OdyEntityService<PO, VO, PQA extends PageQueryArgs, QA extends QueryArgs, M>
        extends EntityService<PO, IEntity, VO, PQA, QA, M> {
}
