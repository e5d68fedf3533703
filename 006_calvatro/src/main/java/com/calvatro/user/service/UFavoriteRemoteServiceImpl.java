/*
 * Exposes favorite paging, listing, adding and deleting over SOA by building query objects (EQ, Q,
 * WhereParam) from request fields and passing them to UFavoriteService. Each optional filter field
 * adds an equality condition only when it is non-null, so a request with none of them set matches
 * every favorite. Adding first looks for an existing row with the same entity, type and user, so
 * repeated adds return one id. Paging joins user data so each row also carries the user's nickname
 * and username.
 */
package com.calvatro.user.service;

import com.calvatro.crm.model.po.UFavoritePO;
import com.calvatro.crm.model.vo.UFavoriteVO;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.WhereParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.UFavoriteService;
import com.calvatro.user.model.po.UUserPO;

import java.util.List;
import java.util.stream.Collectors;

import ody.soa.ouser.UFavoriteRemoteService;
import ody.soa.ouser.request.UFavoriteAddRequest;
import ody.soa.ouser.request.UFavoriteDeleteByRequest;
import ody.soa.ouser.request.UFavoriteListRequest;
import ody.soa.ouser.request.UFavoritePageListRequest;
import ody.soa.ouser.response.UFavoriteListResponse;
import ody.soa.ouser.response.UFavoritePageListResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("uFavoriteRemoteService")
@SoaServiceRegister(interfaceClass = UFavoriteRemoteService.class)
public class UFavoriteRemoteServiceImpl implements UFavoriteRemoteService {

    @Autowired
    private UFavoriteService uFavoriteService;

    @Override
    public OutputDTO<PageResponse<UFavoritePageListResponse>> pageList(InputDTO<UFavoritePageListRequest> input) {
        UFavoritePageListRequest data = input.getData();
        // Rows are sorted by id ascending under alias "f"; with the preLastId filter this lets a
        // caller continue after the last id it saw, e.g. preLastId 100 returns only ids above 100.
        EntityQueryParam q = new EQ(UFavoriteVO.class, "f").selects("id", "entityId", "entityType", "userId", "merchantId", "channelCode").asc("id");
        if (data.getPreLastId() != null) {
            q.gt("id", data.getPreLastId());
        }

        if (data.getEntityId() != null) {
            q.eq("entityId", data.getEntityId());
        }
        if (data.getEntityType() != null) {
            q.eq("entityType", data.getEntityType());
        }
        if (data.getUserId() != null) {
            q.eq("userId", data.getUserId());
        }

        EntityQueryParam joinQ = new EQ(UUserPO.class, "u").selects("nickname", "username");
        // The left join keeps favorites whose userId has no matching user row; nickname and
        // username are then empty for that favorite.
        q.leftJoin(joinQ).on("userId", "id");

        // Page number and size are passed as given alongside the id cursor, so both narrow the
        // result.
        PageVO<UFavoriteVO> page = uFavoriteService.listPage(q, data.getCurrentPage(), data.getItemsPerPage());
        return new PageResponse<>(page.getList(), UFavoritePageListResponse.class).withTotal(page.getTotal()).toOutputDTO();
    }

    @Override
    public OutputDTO<List<UFavoriteListResponse>> list(InputDTO<UFavoriteListRequest> input) {
        UFavoriteListRequest data = input.getData();
        Q q = new Q().selects("id", "entityId", "entityType", "userId", "merchantId", "channelCode");
        if (data.getEntityId() != null) {
            q.eq("entityId", data.getEntityId());
        }
        if (data.getEntityType() != null) {
            q.eq("entityType", data.getEntityType());
        }
        // The entityType equality and the entityTypeList membership can both apply; when both are
        // given a row must satisfy both.
        if (CollectionUtils.isNotEmpty(data.getEntityTypeList())) {
            q.in("entityType", data.getEntityTypeList());
        }
        if (data.getUserId() != null) {
            q.eq("userId", data.getUserId());
        }

        List<UFavoriteVO> list = uFavoriteService.list(q);
        return SoaUtil.resultSucess(list.stream().map(i -> new UFavoriteListResponse().copyFrom(i)).collect(Collectors.toList()));
    }

    @Override
    public OutputDTO add(InputDTO<UFavoriteAddRequest> input) {
        UFavoriteAddRequest data = input.getData();
        // Only the id column is selected because the lookup just needs to know whether a favorite
        // for this entity, type and user already exists.
        List<UFavoritePO> list = uFavoriteService.listPO(new Q(new String[]{"id"}).eq("entityId", data.getEntityId()).eq("entityType", data.getEntityType()).eq("userId", data.getUserId()));
        if (!CollectionUtils.isEmpty(list)) {
            // With several matches the first listed id is returned and no new row is written.
            return SoaUtil.resultSucess(list.get(0).getId());
        }
        UFavoritePO po = new UFavoritePO();
        // BeanUtils copies the properties whose names and types match between the request and the
        // PO; the transactional add returns the new id.
        BeanUtils.copyProperties(data, po);
        Long id = uFavoriteService.addWithTx(po);
        return SoaUtil.resultSucess(id);
    }

    @Override
    public OutputDTO deleteBy(InputDTO<UFavoriteDeleteByRequest> input) {
        UFavoriteDeleteByRequest data = input.getData();
        // Removes every favorite matching entityId, entityType and userId together, then reports
        // success with null data however many rows were removed.
        uFavoriteService.deletesWithTx(new WhereParam().eq("entityId", data.getEntityId()).eq("entityType", data.getEntityType()).eq("userId", data.getUserId()));
        return SoaUtil.resultSucess(null);
    }
}
