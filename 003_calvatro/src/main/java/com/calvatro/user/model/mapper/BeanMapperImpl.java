/*
 * Produces a property-by-property copy of a UserAccountVO as the BeanMapper implementation, so
 * callers get a new object that matches the source at the moment of copying.
 */
package com.calvatro.user.model.mapper;

import com.calvatro.user.model.vo.UserAccountVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @see BeanMapper
 *
 */
public class BeanMapperImpl implements BeanMapper {

    /**
     * Null input gives null. Each property moves through its getter and setter, so a UserAccountVO
     * property that has no line here keeps, in the copy, whatever a freshly constructed instance
     * holds.
     */
    @Override
    public UserAccountVO copySelf(UserAccountVO uUserAccountVO) {
        if ( uUserAccountVO == null ) {
            return null;
        }

        UserAccountVO userAccountVO = new UserAccountVO();

        // Every value except entityIds is handed over exactly as its getter returns it, so any
        // mutable object among them is shared between the source and the copy.
        userAccountVO.setId( uUserAccountVO.getId() );
        userAccountVO.setCreateUserid( uUserAccountVO.getCreateUserid() );
        userAccountVO.setCreateTime( uUserAccountVO.getCreateTime() );
        userAccountVO.setUpdateUserid( uUserAccountVO.getUpdateUserid() );
        userAccountVO.setUpdateTime( uUserAccountVO.getUpdateTime() );
        userAccountVO.setCreateUsername( uUserAccountVO.getCreateUsername() );
        userAccountVO.setUpdateUsername( uUserAccountVO.getUpdateUsername() );
        userAccountVO.setCompanyId( uUserAccountVO.getCompanyId() );
        userAccountVO.setIsDeleted( uUserAccountVO.getIsDeleted() );
        userAccountVO.setEntityName( uUserAccountVO.getEntityName() );
        userAccountVO.setFlowId( uUserAccountVO.getFlowId() );
        userAccountVO.setMd5( uUserAccountVO.getMd5() );
        userAccountVO.setVersionNo( uUserAccountVO.getVersionNo() );
        userAccountVO.setCashingOutAmount( uUserAccountVO.getCashingOutAmount() );
        userAccountVO.setCashedOutAmount( uUserAccountVO.getCashedOutAmount() );
        userAccountVO.setRelId( uUserAccountVO.getRelId() );
        userAccountVO.setUserId( uUserAccountVO.getUserId() );
        userAccountVO.setMobile( uUserAccountVO.getMobile() );
        userAccountVO.setCumulateAmount( uUserAccountVO.getCumulateAmount() );
        userAccountVO.setTotalAmount( uUserAccountVO.getTotalAmount() );
        userAccountVO.setBalanceAmount( uUserAccountVO.getBalanceAmount() );
        userAccountVO.setFreezenAmount( uUserAccountVO.getFreezenAmount() );
        userAccountVO.setType( uUserAccountVO.getType() );
        userAccountVO.setSubType( uUserAccountVO.getSubType() );
        userAccountVO.setEntityId( uUserAccountVO.getEntityId() );
        userAccountVO.setEntityType( uUserAccountVO.getEntityType() );
        userAccountVO.setStatus( uUserAccountVO.getStatus() );
        // Only this list is rebuilt as a new ArrayList, so adding or removing ids on the copy
        // leaves the source's list unchanged, though the Long elements are the same objects. A
        // null list is skipped, so the copy keeps its constructor default instead of being handed
        // null.
        List<Long> list = uUserAccountVO.getEntityIds();
        if ( list != null ) {
            userAccountVO.setEntityIds( new ArrayList<Long>( list ) );
        }
        userAccountVO.setYesterdayCumulate( uUserAccountVO.getYesterdayCumulate() );
        userAccountVO.setUsedAmount( uUserAccountVO.getUsedAmount() );
        userAccountVO.setTypeStr( uUserAccountVO.getTypeStr() );
        userAccountVO.setIsBalanceZero( uUserAccountVO.getIsBalanceZero() );
        userAccountVO.setSysCode( uUserAccountVO.getSysCode() );
        userAccountVO.setSysName( uUserAccountVO.getSysName() );
        userAccountVO.setSysChannelCode( uUserAccountVO.getSysChannelCode() );

        return userAccountVO;
    }

}
