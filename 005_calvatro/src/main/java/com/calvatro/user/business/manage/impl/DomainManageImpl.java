/*
 * Turns the domain rows that the mapper returns for one company into output objects, so callers
 * get a list of the output type instead of the mapper's CMS type.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.misc.business.dao.DomainMapper;
import com.calvatro.user.business.manage.DomainManage;
import com.calvatro.user.model.dto.DomainInfoCMSDTO;
import com.calvatro.user.model.dto.output.DomainInfoOutDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 域名
 */
@Service("domainManage")
public class DomainManageImpl implements DomainManage {
	@Autowired
	private DomainMapper domainMapper;
	@Override
	public List<DomainInfoOutDTO> getDomainInfoList(Long companyId){
		// An empty mapper list gives an empty result. copyProperties copies only the properties
		// whose names and types match, and any other output fields keep their defaults.
		List<DomainInfoOutDTO> result = new ArrayList<>();
		List<DomainInfoCMSDTO> domainInfoCmList = domainMapper.getDomainInfoForCmList(companyId);
		for (DomainInfoCMSDTO d : domainInfoCmList) {
			DomainInfoOutDTO domainInfoOutDTO = new DomainInfoOutDTO();
			BeanUtils.copyProperties(d,domainInfoOutDTO);
			result.add(domainInfoOutDTO);
		}
		return result;
	}
}
