/*
 * Serves the merchant channel-opening audit endpoints. Paged listing and tab counts go to
 * OrgChannelAuditService, detail rows for one audit are read straight from OrgChannelAuditMapper,
 * and re-submission is validated before the service handles it. Submitting an audit is the one
 * multi-step flow: it confirms the audit header is still at status 0, saves the detail rows, marks
 * the header audited by the current user, then opens each approved channel for the merchant
 * through MerchantOrgChannelManage. The fields service and orgChannelAuditService are both
 * injected OrgChannelAuditService references, and different endpoints use different ones.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.page.PageResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.dao.OrgChannelAuditMapper;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.business.manage.OrgChannelAuditDetailService;
import com.calvatro.user.business.manage.OrgChannelAuditService;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.OrgChannelAuditReSubmitDTO;
import com.calvatro.user.model.dto.OrgChannelAuditRequestDTO;
import com.calvatro.user.model.po.OrgChannelAuditDetailPO;
import com.calvatro.user.model.po.OrgChannelAuditPO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailVO;
import com.calvatro.user.model.vo.OrgChannelAuditTabsCount;
import com.calvatro.user.model.vo.OrgChannelAuditVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商家渠道开通审核Action
 *
 */

@Api(value = "商家渠道开通审核", tags = {"OrgChannelAuditController"})
@RequestMapping("orgChannelAuditController")
@RestController
public class OrgChannelAuditController extends BaseController {

    @Resource
    private MerchantOrgChannelManage merchantOrgChannelManage;

    @Resource
    private OrgChannelAuditService service;

    @Resource
    private OrgChannelAuditMapper orgChannelAuditMapper;

    @Resource
    private OrgChannelAuditService orgChannelAuditService;

    @Resource
    private OrgChannelAuditDetailService orgChannelAuditDetailService;

    @ApiOperation(value = "商家渠道开通审核-审核列表分页查询")
    @PostMapping("/merchantListPage")
    public BasicResult<PageResult<OrgChannelAuditVO>> merchantListPage(@RequestBody OrgChannelAuditRequestDTO requestDto) {
        PageResult<OrgChannelAuditVO> pageResult = service.queryMerchantCertificateAuditPage(requestDto);
        return BasicResult.success(pageResult);
    }

    @ApiOperation(value = "根据审核ID 查询需要审核的渠道列表")
    @PostMapping("/merchantDetailList")
    public Object merchantDetailList (@RequestBody Long id) {
        // The request body is the bare audit id rather than a wrapping object, and the rows come
        // from the mapper without going through the service layer.
        List<OrgChannelAuditDetailVO> list = orgChannelAuditMapper.merchantDetailList(id);
        return BasicResult.success(list);
    }

    @ApiOperation(value = "商家渠道审核提交")
    @PostMapping("/merchantUpdate")
    public Object merchantUpate(@RequestBody List<OrgChannelAuditDetailPO> list) {
        // The rows are treated as belonging to one audit, so only the first row's
        // orgChannelAuditId is checked; it drives the header lookup, the header update and the org
        // lookup below.
        if (CollectionUtils.isEmpty(list) || list.get(0).getOrgChannelAuditId() == null) {
            return  BasicResult.fail("参数不能为空");
        }
        OrgChannelAuditPO poById = orgChannelAuditService.getPOById(list.get(0).getOrgChannelAuditId());
        // Only a header still at auditStatus 0 is processed, and any other value gets the
        // already-audited message, so a second submission cannot reopen channels.
        if (poById == null || poById.getAuditStatus() != 0) {
            return BasicResult.fail("审核记录不存在或已审核");
        }
        // Detail rows are written before the header, so if this call throws, the header is never
        // marked and stays at 0 for another submit.
        orgChannelAuditDetailService.batchUpdateWithTx(list);
        // A fresh PO holding only the id, auditor name, time and status 1 goes to updateWithTx,
        // which records the logged-in user from UserContainer as the auditor.
        OrgChannelAuditPO orgChannelAuditPO = new OrgChannelAuditPO();
        orgChannelAuditPO.setId(list.get(0).getOrgChannelAuditId());
        orgChannelAuditPO.setAuditName(UserContainer.getUserInfo().getUsername());
        orgChannelAuditPO.setAuditTime(new Date());
        orgChannelAuditPO.setAuditStatus(1);
        orgChannelAuditService.updateWithTx(orgChannelAuditPO);

        // Collects the channel codes of rows whose own auditStatus is 1; for example, codes A, B
        // and C with statuses 1, 2 and 1 yield [A, C], and only those are opened.
        List<String> auditChannel = new ArrayList<>();
        list.forEach(x -> {
            if (x.getAuditStatus() == 1) {
                auditChannel.add(x.getChannelCode());
            }
        });
        // When no row has status 1, no channel is opened, but the header has already been marked
        // audited above.
        if (auditChannel.size() > 0) {
            // 查询商家ID
            OrgChannelAuditVO VO = orgChannelAuditService.get(new Q().eq("id", list.get(0).getOrgChannelAuditId()));
            MerchantOrgChannelAddRequestVO merchantOrgChannelAddRequestVO = new MerchantOrgChannelAddRequestVO();
            // The approved codes are added in one batch under the audit's org id with status "1".
            merchantOrgChannelAddRequestVO.setStatus("1");
            merchantOrgChannelAddRequestVO.setChannelCodes(auditChannel);
            merchantOrgChannelAddRequestVO.setOrgId(VO.getOrgId());
            merchantOrgChannelManage.batchAddMerchantOrgChannelWithTx(merchantOrgChannelAddRequestVO);
        }
        return  BasicResult.success();
    }

    @ApiOperation(value = "商家渠道审核提列表角标统计")
    @PostMapping("/merchantListPageCount")
    public ObjectResult merchantListPageCount(@RequestBody OrgChannelAuditRequestDTO requestDto) {
        // The tab badge counts are wrapped in ObjectResult, unlike the BasicResult used by the
        // other endpoints here.
        OrgChannelAuditTabsCount result =  service.queryChannelTabsCount(requestDto);
       return ObjectResult.ok(result);
    }

    @ApiOperation("商家渠道审核 重新提交")
    @PostMapping("/reSubmitAudit")
    public Object reSubmitAudit(@RequestBody OrgChannelAuditReSubmitDTO orgChannelAuditReSubmitDTO){
        // Needs both an org id and a non-blank channel code before the service resubmits the audit
        // for that channel.
        if (orgChannelAuditReSubmitDTO == null || orgChannelAuditReSubmitDTO.getOrgId() == null || StringUtil.isBlank(orgChannelAuditReSubmitDTO.getChannelCode()) ) {
            return  BasicResult.fail("参数不能为空");
        }
        orgChannelAuditService.reSubmitAudit(orgChannelAuditReSubmitDTO);
        return BasicResult.success();
    }
}
