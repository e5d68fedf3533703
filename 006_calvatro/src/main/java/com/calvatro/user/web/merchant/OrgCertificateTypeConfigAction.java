/*
 * Maintains merchant certificate type configuration through paged listing, a list of valid
 * certificates, add, a plain update, a paged list of change records, and an edit that both logs a
 * record and updates the configuration. Reads and adds go straight to
 * OrgCertificateTypeConfigService. The update paths stamp the current time and the username from
 * UserContainer before writing. The mapper is used directly only for the duplicate-name check in
 * updateInfo.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.page.PageResult;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.common.utils.SEQUtil;
import com.calvatro.user.business.dao.OrgCertificateTypeConfigMapper;
import com.calvatro.user.business.manage.OrgCertificateTypeConfigService;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.OrgCertificateTypeConfigDTO;
import com.calvatro.user.model.dto.OrgCertificateTypeConfigRecordDTO;
import com.calvatro.user.model.po.OrgCertificateTypeConfigPO;
import com.calvatro.user.model.po.OrgCertificateTypeConfigRecordPO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("orgCertificateTypeConfig")
@Api(description = "org_certificate_type_config")
@RestController
public class OrgCertificateTypeConfigAction extends BaseController{

    @Resource
    private OrgCertificateTypeConfigService service;
    @Resource
    private OrgCertificateTypeConfigMapper mapper;

    @ApiOperation("分页查询")
    @PostMapping("/listPage")
    public Object listPage(@RequestBody OrgCertificateTypeConfigDTO dto) {
        PageResult<OrgCertificateTypeConfigPO> result = service.orgCertificateInfoPage(dto);
        return BasicResult.success(result);
    }

    @ApiOperation("查询有效的商家证照")
    @GetMapping("/getCertificateList")
    public Object getCertificateList() {
        List<OrgCertificateTypeConfigPO> needCertificateList = service.getCertificateList();
        return BasicResult.success(needCertificateList);
    }

    @ApiOperation("添加商家证照")
    @PostMapping("/add")
    public BasicResult add(@RequestBody @Valid OrgCertificateTypeConfigDTO dto) throws Exception {
        notNull(dto);
        service.addOrgCertificateTypeConfig(dto);
        return BasicResult.success();
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid OrgCertificateTypeConfigDTO u) throws Exception {
        notNull(u);
        fieldNotNull(u,"id");
        // Update time and username are set on the server after the null and id checks, overwriting
        // whatever the client sent.
        u.setUpdateTime(new Date());
        u.setUpdateUsername(UserContainer.getUserInfo().getUsername());
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation("分页查询记录")
    @PostMapping("/listPageRecord")
    public Object listPageRecord(@RequestBody OrgCertificateTypeConfigRecordDTO dto) {
        PageResult<OrgCertificateTypeConfigRecordPO> result = service.orgCertificateRecordInfoPage(dto);
        return BasicResult.success(result);
    }

    @ApiOperation("编辑证照")
    @PostMapping("/updateInfo")
    public Result updateInfo(@RequestBody @Valid OrgCertificateTypeConfigRecordPO po) throws Exception {
        notNull(po);
        po.setUpdateTime(new Date());
        po.setUpdateUsername(UserContainer.getUserInfo().getUsername());
        // The incoming PO becomes a new change record with a fresh id from SEQUtil.getUUID, while
        // its certificateTypeId points at the configuration row being edited.
        po.setId(SEQUtil.getUUID());
        // The DTO for the configuration row is filled only from the PO's update-prefixed fields,
        // and its row id is taken from certificateTypeId.
        OrgCertificateTypeConfigDTO dto = new OrgCertificateTypeConfigDTO();
        dto.setCertificateName(po.getUpdateCertificateName());
        dto.setCertificateNoStatus(po.getUpdateCertificateNoStatus());
        dto.setCertificateAuditStatus(po.getUpdateCertificateAuditStatus());
        dto.setUpdateTime(new Date());
        dto.setUpdateUsername(UserContainer.getUserInfo().getUsername());
        dto.setId(po.getCertificateTypeId());
        dto.setMessageTypes(po.getUpdateMessageTypes());
        dto.setMessageExpiringDay(po.getUpdateMessageExpiringDay());
        dto.setMessageExpiredDay(po.getUpdateMessageExpiredDay());
        // The duplicate-name lookup runs only when the new name differs from certificateName, so
        // re-saving under the same name does not match the row itself. Any existing row with the
        // new certificate_name aborts with a VisibleException before the record or the update is
        // written.
        if (!po.getUpdateCertificateName().equals(po.getCertificateName())) {
            List<OrgCertificateTypeConfigPO> nameList = mapper.list(new Q().eq("certificate_name", dto.getCertificateName()));
            if (CollectionUtils.isNotEmpty(nameList)) {
                throw new VisibleException("当前已有对应的证照名称");
            }
        }
        service.addRecord(po);
        // The record is added before the configuration update, and the update passes nine property
        // names, from id to messageExpiredDay, to updateFieldsWithTx.
        service.updateFieldsWithTx(dto, "id", "certificateName", "certificateNoStatus", "certificateAuditStatus", "updateTime", "updateUsername", "messageTypes", "messageExpiringDay", "messageExpiredDay");
        return Result.OK;
    }


}
