/*
 * Resolves domain info from an access domain URL, lists CMS domain entries for an id, and updates
 * one, returning an Integer result.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.DomainInfoCMSDTO;
import com.calvatro.user.model.po.DomainInfoPO;

import java.util.List;

public interface DomainMapper {

    DomainInfoPO getDomainInfoByAccessDomainUrl(String accessDomainUrl);

    List<DomainInfoCMSDTO> getDomainInfoForCmList(Long DN_id);

    Integer updateDomainInfo(DomainInfoCMSDTO domainInfoCMSDTO);
}
