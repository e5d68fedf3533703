/*
 * Builds a new UserAccountVO and passes each getter's value of the source straight to the matching
 * setter of the copy, except entityIds, which is placed in a new ArrayList. Mappers.getMapper
 * locates this class by the interface name plus Impl, which is how BEAN_MAPPER gets an instance.
 */
package com.calvatro.user.model.mapper;

import com.calvatro.user.model.vo.UserAccountVO;

import java.util.ArrayList;
import java.util.List;

//GENERATED CODE
public class BeanMapperImpl implements BeanMapper {

    @Override
    public UserAccountVO copySelf(UserAccountVO vo) {
        // A null source yields null, so a caller may pass an absent account without checking it
        // first.
        if ( vo == null ) {
            return null;
        }

        // The result is always a new object, so calling setters on it does not alter the source.
        UserAccountVO userAccountVO = new UserAccountVO();

        userAccountVO.setId( vo.getId() );
        userAccountVO.setCreateUserid( vo.getCreateUserid() );
        userAccountVO.setCreateTime( vo.getCreateTime() );
        userAccountVO.setUpdateUserid( vo.getUpdateUserid() );
        userAccountVO.setUpdateTime( vo.getUpdateTime() );
        userAccountVO.setCreateUsername( vo.getCreateUsername() );
        userAccountVO.setUpdateUsername( vo.getUpdateUsername() );
        userAccountVO.setCompanyId( vo.getCompanyId() );
        userAccountVO.setIsDeleted( vo.getIsDeleted() );
        userAccountVO.setEntityName( vo.getEntityName() );
        userAccountVO.setFlowId( vo.getFlowId() );
        userAccountVO.setMd5( vo.getMd5() );
        userAccountVO.setVersionNo( vo.getVersionNo() );
        userAccountVO.setCashingOutAmount( vo.getCashingOutAmount() );
        userAccountVO.setCashedOutAmount( vo.getCashedOutAmount() );
        userAccountVO.setRelId( vo.getRelId() );
        userAccountVO.setUserId( vo.getUserId() );
        userAccountVO.setMobile( vo.getMobile() );
        userAccountVO.setCumulateAmount( vo.getCumulateAmount() );
        userAccountVO.setTotalAmount( vo.getTotalAmount() );
        userAccountVO.setBalanceAmount( vo.getBalanceAmount() );
        userAccountVO.setFreezenAmount( vo.getFreezenAmount() );
        userAccountVO.setType( vo.getType() );
        userAccountVO.setSubType( vo.getSubType() );
        userAccountVO.setEntityId( vo.getEntityId() );
        userAccountVO.setEntityType( vo.getEntityType() );
        userAccountVO.setStatus( vo.getStatus() );
        // Copying into a new ArrayList means adding or removing ids on the copy leaves the
        // source's list unchanged, though both lists hold the same Long elements.
        List<Long> list = vo.getEntityIds();
        // When the source list is null, setEntityIds is never called, so the copy keeps whatever
        // value the UserAccountVO constructor gives that field.
        if ( list != null ) {
            userAccountVO.setEntityIds( new ArrayList<Long>( list ) );
        }
        // Only the properties listed in this method are copied; any other field of the copy stays
        // at its constructor default.
        userAccountVO.setYesterdayCumulate( vo.getYesterdayCumulate() );
        userAccountVO.setUsedAmount( vo.getUsedAmount() );
        userAccountVO.setTypeStr( vo.getTypeStr() );
        userAccountVO.setIsBalanceZero( vo.getIsBalanceZero() );
        userAccountVO.setSysCode( vo.getSysCode() );
        userAccountVO.setSysName( vo.getSysName() );

        return userAccountVO;
    }
}
