/*
 * Returns the member types of the current session's company, each with its membership levels
 * attached. The levels for every returned type come from one query and are grouped by member type.
 * They are then set on the same objects held in the result list, so the list itself is returned
 * with its levels filled in.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.ouser.center.model.dto.result.MemberTypeOutDTO;
import com.calvatro.ouser.center.model.dto.result.MembershipLevelDTO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.manage.MemberTypeManage;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MemberTypeManageImpl implements MemberTypeManage {

    @Autowired
    private MemberTypeMapper memberTypeMapper;

    @Autowired
    private UcMembershipLevelMapper ucMembershipLevelMapper;


    @Override
    public List<MemberTypeOutDTO> queryMemberTypeList(){
        List<MemberTypeOutDTO> resultList = memberTypeMapper.selectMemberTypeList(SessionHelper.getCompanyId());
        // Keys each member type by its id, and Collectors.toMap throws IllegalStateException if
        // two rows share a member type. The map values are the list's own objects, so setting
        // levels through the map updates the returned list.
        Map<Long, MemberTypeOutDTO> map = resultList.stream().collect(Collectors.toMap(MemberTypeOutDTO::getMemberType, Function.identity()));
        // With no rows the level query is skipped and an empty list is returned.
        if (CollectionUtils.isNotEmpty(map.keySet())) {
            List<MembershipLevelDTO> membershipLevelDTOS = ucMembershipLevelMapper.listMembershipLevelByMemberType(Lists.newArrayList(map.keySet()), SessionHelper.getCompanyId());
            Map<Long, List<MembershipLevelDTO>> membershipLevelMap = membershipLevelDTOS.stream().collect(Collectors.groupingBy(MembershipLevelDTO::getMemberType));
            map.forEach((k, v) -> {
                // A type with no levels gets an empty list rather than null.
                v.setMembershipLevels(membershipLevelMap.getOrDefault(k, Collections.emptyList()));
            });
        }
        return resultList;
    }


}
