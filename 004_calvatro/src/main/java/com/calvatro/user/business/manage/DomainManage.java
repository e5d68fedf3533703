/*
 * Declares one lookup of domain information for a company id.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.output.DomainInfoOutDTO;

import java.util.List;

public interface DomainManage {

    /**
     * @desc 查询域名集合信息
     * @param companyId
     * @return
     */
    List<DomainInfoOutDTO> getDomainInfoList(Long companyId);
}
