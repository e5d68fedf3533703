package com.calvatro.misc.business.dao;

import com.calvatro.user.model.dto.DomainInfoCMSDTO;
import com.calvatro.user.model.po.DomainInfoPO;

import java.util.List;

public interface DomainMapper {

	/**
	 * 根据传过来的域名, 获取该域名所在具体公司
	 * @param accessDomainUrl
	 * @return
	 */
	public DomainInfoPO getDomainInfoByAccessDomainUrl(String accessDomainUrl);
	
	/**
	 * 根据传过来的companyID, 获取该公司配置的域名的信息
	 * @param companyId
	 */
	public List<DomainInfoCMSDTO> getDomainInfoForCmList(Long companyId);
	
	
	/**
	 * 根据传过来的dto
	 * @param dto
	 * @return
	 */
	public Integer updateDomainInfo(DomainInfoCMSDTO dto);
	
}
