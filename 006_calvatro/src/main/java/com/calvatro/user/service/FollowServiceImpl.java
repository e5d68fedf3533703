/*
 * Looks up the entity ids held in a user's favorite records of type 6 within the current company.
 * The user id comes from the request and the company id from SystemContext; together with the
 * fixed TYPE they fill an example object that FavoriteMapper.selectByExample queries with. Each
 * matched row contributes its entity id to the returned list.
 */
package com.calvatro.user.service;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.ouser.center.model.po.UFavoritePO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.dao.FavoriteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ody.soa.ouser.FollowService;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("followService")
@SoaServiceRegister(interfaceClass = FollowService.class)
public class FollowServiceImpl implements FollowService {

    @Autowired
    private FavoriteMapper uFavoriteDaoRead;

    /**
     * A fixed type value set on every query example, so the lookup is limited to records carrying
     * this type.
     */
    private final Integer TYPE = 6;

    @Override
    public OutputDTO<List<Long>> queryUserFollowIds(InputDTO<Long> inputDTO) {
        UFavoritePO example = new UFavoritePO();
        example.setType(TYPE);
        example.setCompanyId(SystemContext.getCompanyId());
        example.setUserId(inputDTO.getData());

        // The query is built from the fields populated on the example above: type, company id and
        // user id.
        List<UFavoritePO> selectByExample = uFavoriteDaoRead.selectByExample(example);
        // A null or empty result gives an empty list rather than null, so callers always receive a
        // list.
        if (CollectionUtils.isEmpty(selectByExample)) {

            return SoaUtil.resultSucess(new ArrayList<>());
        }
        
        // One id per matched row, in the order the mapper returned the rows; duplicates are not
        // removed.
        final List<Long> ids = selectByExample.stream().map(UFavoritePO::getEntityId).collect(Collectors.toList());
        return SoaUtil.resultSucess(ids);
    }
}
