/*
 * Lists platforms by passing the given PlatformOutDTO as the filter to
 * PlatformMapper.selectByPlatformName and returning the mapper's rows unchanged.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.user.business.dao.PlatformMapper;
import com.calvatro.user.business.manage.PlatformManage;
import com.calvatro.user.model.dto.output.PlatformOutDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlatformManageImpl implements PlatformManage {

    @Autowired
    private PlatformMapper platformMapper;


    @Override
    public List<PlatformOutDTO> queryPlatformList(PlatformOutDTO platformOutDTO) {
        return platformMapper.selectByPlatformName(platformOutDTO);
    }

}
