/*
 * Returns the domain records of one company as a list of SOA responses. The company id comes from
 * the payload when it is set, otherwise from the InputDTO's own companyId. DomainManage does the
 * lookup, and each DomainInfoOutDTO is copied into a DomainGetDomainInfoListResponse.
 */
package com.calvatro.user.service;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.DomainManage;
import com.calvatro.user.model.dto.output.DomainInfoOutDTO;

import java.util.List;
import java.util.stream.Collectors;

import ody.soa.ouser.DomainService;
import ody.soa.ouser.response.DomainGetDomainInfoListResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("domainService")
@SoaServiceRegister(interfaceClass = DomainService.class)
public class DomainServiceImpl implements DomainService {

    @Autowired
    private DomainManage domainManage;

    @Override
    public OutputDTO<List<DomainGetDomainInfoListResponse>> getDomainInfoList(InputDTO<Long> inputDTO) {
        // The request is rejected with code "-1" when the wrapper is null or when neither a
        // payload id nor a companyId is present. One of the two is enough.
        if (inputDTO == null || (inputDTO.getData() == null && inputDTO.getCompanyId() == null)) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("入参错误"), "-1");
        }
        // 优先使用入参中的公司id，否则取上下文中的公司id
        Long companyId = inputDTO.getData() != null ? inputDTO.getData() : inputDTO.getCompanyId();
        List<DomainInfoOutDTO> domainInfoOutDTO = domainManage.getDomainInfoList(companyId);
        // The response list keeps the order of the manage-layer result, one response per record.
        return SoaUtil.resultSucess(domainInfoOutDTO.stream().map(i -> new DomainGetDomainInfoListResponse().copyFrom(i)).collect(Collectors.toList()));
    }
}
