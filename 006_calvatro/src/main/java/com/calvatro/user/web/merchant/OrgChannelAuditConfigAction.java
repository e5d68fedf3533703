/*
 * Manages the per-channel audit configuration through a paged query, a batch add from a list of
 * channel codes and a delete by id. Each endpoint hands its work to OrgChannelAuditConfigService
 * and wraps the return value in BasicResult.success.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.manage.OrgChannelAuditConfigService;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.OrgChannelAuditConfigDTO;
import com.calvatro.user.model.vo.OrgChannelAuditConfigAddVO;
import com.calvatro.user.model.vo.OrgChannelAuditConfigQueryVO;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/orgChannelAuditConfig")
public class OrgChannelAuditConfigAction {

    @Resource
    private OrgChannelAuditConfigService orgChannelAuditConfigService;

    @PostMapping("/queryOrgChannelAuditConfig")
    public Object queryOrgChannelAuditConfig(@RequestBody OrgChannelAuditConfigQueryVO orgChannelAuditConfigQueryVO) {
        PageResult<OrgChannelAuditConfigDTO> orgChannelAuditConfigDTOPageResult = orgChannelAuditConfigService.queryOrgChannelAuditConfig(orgChannelAuditConfigQueryVO);
        return BasicResult.success(orgChannelAuditConfigDTOPageResult);
    }

    @PostMapping("/batchAddOrgChannelAuditConfig")
    public Object batchAddOrgChannelAuditConfig(@RequestBody OrgChannelAuditConfigAddVO orgChannelAuditConfigAddVO) {
        // Only the channel codes are taken from the add VO, and any other fields it carries are
        // not passed to the service.
        return BasicResult.success(orgChannelAuditConfigService.batchAddOrgChannelAuditConfig(orgChannelAuditConfigAddVO.getChannelCodes()));
    }

    @PostMapping("/deleteOrgChannelAuditConfig")
    public Object deleteOrgChannelAuditConfig(@RequestBody Long id) {
        // The id arrives as the whole request body, a bare JSON number such as 15, rather than as
        // an object or request parameter, and no null check runs before the service call.
        return BasicResult.success(orgChannelAuditConfigService.deleteOrgChannelAuditConfig(id));
    }
}
