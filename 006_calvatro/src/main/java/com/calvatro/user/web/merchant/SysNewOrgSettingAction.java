/*
 * Exposes POST endpoints under sysNewOrgSetting that keep each organization's third-party delivery
 * channel settings. Adding or updating a setting first registers the credentials with a remote
 * service through SoaSdk, and a false flag in the reply stops the local write. For one channel
 * code, a coverage pull through OrgCoverageManage follows. The batch coverage pull uses a Redis
 * key per channel code as a five-minute marker, so a repeated request gets a message instead of a
 * second pull. Import and export hand a file or query arguments to DataImporter and DataExporter
 * with their own handlers, and return the DataTask those put in the context.
 */
package com.calvatro.user.web.merchant;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.calvatro.ouser.center.model.dto.SysNewOrgSettingDTO;
import com.calvatro.ouser.center.model.po.SysNewOrgSettingPO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;
import com.calvatro.ouser.center.model.vo.SysNewOrgSettingVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.WebUtils;
import com.calvatro.user.business.common.utils.SEQUtil;
import com.calvatro.user.business.manage.OrgCoverageManage;
import com.calvatro.user.business.manage.OrgDeliveryChannelService;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.SysNewOrgSettingService;
import com.calvatro.user.business.manage.impl.SysNewOrgSettingServiceImpl;
import com.calvatro.user.business.support.data.expt.SysNewOrgSettingExportHandler;
import com.calvatro.user.business.support.data.impt.SysNewOrgSettingImportHandler;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.util.date.DateUtils;

import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import ody.soa.SoaSdk;
import ody.soa.odts.request.SysNewOrgSettingEditAppInfoRequest;
import ody.soa.odts.request.SysNewOrgSettingInsertAppInfoRequest;
import ody.soa.odts.response.SysNewOrgSettingEditAppInfoResponse;
import ody.soa.odts.response.SysNewOrgSettingInsertAppInfoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RequestMapping("sysNewOrgSetting")
@RestController
public class SysNewOrgSettingAction extends BaseController {

    @Resource
    private SysNewOrgSettingService service;

    @Resource
    private DataImporter dataImporter;

    @Resource
    private DataExporter dataExporter;

    @Resource
    private OrgInfoService orgInfoService;

    @Resource
    private SysNewOrgSettingImportHandler sysNewOrgSettingImportHandler;

    @Resource
    private SysNewOrgSettingExportHandler sysNewOrgSettingExportHandler;

    @Resource
    private OrgDeliveryChannelService orgDeliveryChannelService;

    /**
     * Concrete service class, used only in add to read getThirdChannelMap, which maps a channel
     * code to the channel name stored on the setting.
     */
    @Resource
    private SysNewOrgSettingServiceImpl sysNewOrgSettingServiceImpl;

    /**
     * Holds only the per-channel marker keys written by batchPullOrgCoverageInfo.
     */
    @Resource
    private RedisTemplate<String, String> redisTemplate;

    @Resource
    private OrgCoverageManage orgCoverageManage;

    @ApiOperation(value = "分页查询店铺信息", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/pageSysNewOrgSettingList")
    public Object listPage(@RequestBody PageQueryArgs args) {
        PageResult<SysNewOrgSettingPO> sysNewOrgSettingPOS = service.pageSysNewOrgSettingList(args);
        return BasicResult.success(sysNewOrgSettingPOS);
    }

    @ApiOperation("批量拉取电子围栏")
    @PostMapping("/batchPullOrgCoverageInfo")
    public Object batchPullOrgCoverageInfo(@RequestBody PageQueryArgs args) {
        // Filters may be null, so both the null check and the key check are needed before the
        // channel code is read.
        Map<String, Object> filters = args.getFilters();
        //校验是否有传入三方渠道编码
        if (filters != null && filters.containsKey("channelCode")) {
            // The key is built by string concatenation, so channel code X gives
            // batchPullOrgCoverageInfo_X and a non-string filter value contributes its toString.
            String key = "batchPullOrgCoverageInfo_" + filters.get("channelCode");
            try {
                //判断上一次该渠道电子围栏拉取是否已经完成
                if (redisTemplate.hasKey(key)){
                    return BasicResult.success(null, "上一次该渠道电子围栏拉取还未完成,请您耐心等待");
                }
                // The marker is set before the pull and is removed only when it expires after 300
                // seconds, whatever the outcome of the call below, so the same channel can be
                // pulled again only after that.
                redisTemplate.opsForValue().set(key, "exist", 300, TimeUnit.SECONDS);
                service.batchPullOrgCoverageInfo(args);
            } catch (Exception e) {
                // Any exception from Redis or the service ends in an error result; if set already
                // ran, the marker stays until it expires.
                return ObjectResult.error("批量拉取电子围栏发生异常");
            }
            return BasicResult.success(null, "电子围栏正在拉取中，请您耐心等待！");
        }else {
            return ObjectResult.error("请选择渠道服务后在执行批量拉取电子围栏");
        }

    }

    @ApiOperation("添加")
    @PostMapping("/add")
    public Object add(@RequestBody @Valid SysNewOrgSettingDTO dto) throws Exception {
        notNull(dto);
        // One setting is allowed per pair of orgId and channel code, so a second add for the same
        // pair returns an error before any remote call.
        List<SysNewOrgSettingVO> sysNewOrgSettingVOS = service.list(new Q().eq("orgId", dto.getOrgId()).eq("thirdDeliveryChannelCode", dto.getThirdDeliveryChannelCode()));
        if (CollectionUtils.isNotEmpty(sysNewOrgSettingVOS)) {
            return ObjectResult.error("已存在该渠道");
        }
        SysNewOrgSettingInsertAppInfoRequest request = new SysNewOrgSettingInsertAppInfoRequest();
        //渠道服务
        switch (dto.getThirdDeliveryChannelCode()) {
            case ("meituan"):
                request.setChannelCode("210007");
                break;
            case ("dada"):
                request.setChannelCode("210208");
                break;
            case ("shunfeng"):
                request.setChannelCode("210011");
                break;
            default:
                break;
        }
        // A missing organization stops the add before the remote call; its name is sent as the
        // merchant name.
        OrgInfoVO byId = orgInfoService.getById(dto.getOrgId());
        if (byId == null) {
            return ObjectResult.error("该商家不存在");
        }
        request.setMerchantId(dto.getOrgId());
        request.setMerchantName(byId.getOrgName());
        request.setSecretType(dto.getSecretType());
        request.setAppKey(dto.getAppKey());
        request.setAppSecret(dto.getAppSecret());
        // The pick-up code from the DTO travels as the remote authCode.
        request.setAuthCode(dto.getPickUpCode());
        // The client-supplied id goes to the remote service, but the local row is later given a
        // fresh UUID instead.
        request.setId(dto.getId());
        // appSecret and authCode are kept out of the log
        logger.debug("ouser调用insertAppKey方法的request入参： " + JSONObject.toJSONString(request,
                (PropertyFilter) (object, name, value) -> !"appSecret".equals(name) && !"authCode".equals(name)));

        //调用soa
        List<SysNewOrgSettingInsertAppInfoResponse> invoke = SoaSdk.invoke(request);
        // Only the first response element is read; a false flag ends the add before anything is
        // saved locally.
        Boolean appExist = invoke.get(0).getFlag();
        if (!appExist) {
            return ObjectResult.error("默认appKey,appSecret不存在");
        }
        // The remote auth config id is kept on the row, and update later sends it back so that the
        // same remote config is edited.
        Long authConfigId = invoke.get(0).getAuthConfigId();
        dto.setAuthConfigId(authConfigId);

        // The new channel goes after the org's last one: sorts 1, 2 and 3 give 4, and an org with
        // no settings gets 1, because the list is ordered by orgChannelSort descending.
        int sortValue = 1;
        List<SysNewOrgSettingVO> list = service.list(new Q().eq("orgId", dto.getOrgId()).desc("orgChannelSort"));
        if (CollectionUtils.isNotEmpty(list)) {
            sortValue = list.get(0).getOrgChannelSort() + 1;
        }
        //保存到本地
        dto.setId(SEQUtil.getUUID());
        dto.setOrgChannelSort(sortValue);
        Map<String, String> thirdChannelMap = sysNewOrgSettingServiceImpl.getThirdChannelMap();
        // A code missing from the channel map leaves the stored name null.
        dto.setThirdDeliveryChannelName(thirdChannelMap.get(dto.getThirdDeliveryChannelCode()));
        // The org-level channel record is created once, on the org's first setting, with all three
        // delivery flags set to 1; later adds reuse it.
        OrgDeliveryChannelVO orgDeliveryChannelVO = orgDeliveryChannelService.get(new Q().eq("orgId", dto.getOrgId()));
        if (null == orgDeliveryChannelVO) {
            orgDeliveryChannelVO = new OrgDeliveryChannelVO();
            orgDeliveryChannelVO.setId(SEQUtil.getUUID());
            orgDeliveryChannelVO.setOrgId(dto.getOrgId());
            orgDeliveryChannelVO.setSupportSelfDistribution(1);
            orgDeliveryChannelVO.setIsMerchantSpecialDelivery(1);
            orgDeliveryChannelVO.setIsSpecialDelivery(1);
            orgDeliveryChannelService.addWithTx(orgDeliveryChannelVO);
        }
        // A new setting starts with status 0, the value that the sort endpoint filters on.
        dto.setStatus(0);
        service.addWithTx(dto);
        // The coverage pull runs after the local save, so a pull failure returns an error while
        // the new setting stays stored, as the message says.
        try {
            if (StringUtils.isNotBlank(dto.getThirdDeliveryChannelCode()) && "meituan".equals(dto.getThirdDeliveryChannelCode())) {
                orgCoverageManage.pullOrgCoverageInfoWithTx(dto.getOrgId());
            }
        } catch (Exception e) {
            return ObjectResult.error("商家配送设置新增成功,电子围栏拉取失败:" + e.getMessage());
        }

        return ObjectResult.ok("状态更新成功");
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid SysNewOrgSettingDTO dto) throws Exception {
        notNull(dto);
        // Unlike add, update requires an id on the DTO.
        fieldNotNull(dto, "id");
        SysNewOrgSettingEditAppInfoRequest request = new SysNewOrgSettingEditAppInfoRequest();

        // The existing row is found by orgId and channel code, not by the DTO id, and its auth
        // config id is what the remote edit targets.
        List<SysNewOrgSettingVO> sysNewOrgSettingVOS = service.list(new Q().eq("orgId", dto.getOrgId()).eq("thirdDeliveryChannelCode", dto.getThirdDeliveryChannelCode()));
        if (CollectionUtils.isNotEmpty(sysNewOrgSettingVOS)) {
            request.setAuthConfigId(sysNewOrgSettingVOS.get(0).getAuthConfigId());
            request.setMerchantId(dto.getOrgId());
            request.setAppKey(dto.getAppKey());
            request.setAppSecret(dto.getAppSecret());
            request.setSecretType(dto.getSecretType());
            request.setAuthCode(dto.getPickUpCode());
            switch (dto.getThirdDeliveryChannelCode()) {
                case ("meituan"):
                    request.setChannelCode("210007");
                    break;
                case ("dada"):
                    request.setChannelCode("210208");
                    break;
                case ("shunfeng"):
                    request.setChannelCode("210011");
                    break;
                default:
                    break;
            }
            // appSecret and authCode are kept out of the log
            logger.debug("ouser调用insertAppKey方法的request入参： " + JSONObject.toJSONString(request,
                    (PropertyFilter) (object, name, value) -> !"appSecret".equals(name) && !"authCode".equals(name)));
            List<SysNewOrgSettingEditAppInfoResponse> invoke = SoaSdk.invoke(request);
            // A false flag stops the update before the local row changes.
            Boolean appExist = invoke.get(0).getFlag();
            if (!appExist) {
                return ObjectResult.error("默认appKey,appSecret不存在");
            }
            // The local row is written from the DTO only after the remote edit has succeeded.
            service.updateWithTx(dto);

            // As in add, only the channel code compared here triggers a coverage pull, and its
            // failure is reported after the update has already been saved.
            try {
                if (StringUtils.isNotBlank(dto.getThirdDeliveryChannelCode()) && "meituan".equals(dto.getThirdDeliveryChannelCode())) {
                    orgCoverageManage.pullOrgCoverageInfoWithTx(dto.getOrgId());
                }
            } catch (Exception e) {
                return ObjectResult.error("商家配送设置更新成功,电子围栏拉取失败:" + e.getMessage());
            }
            return Result.OK;
        }
        // With no setting for the org and channel pair, nothing is called and an error with an
        // empty message is returned.
        return ObjectResult.error("");
    }

    @ApiOperation("修改Ouser")
    @PostMapping("/updateOuser")
    public Object updateOuser(@RequestBody @Valid SysNewOrgSettingDTO dto) throws Exception {
        notNull(dto);
        // Writes the DTO directly, with no remote call, duplicate check or id check in this
        // method.
        service.updateWithTx(dto);
        return BasicResult.success();
    }

    @ApiOperation("批量更新")
    @PostMapping("/bacthUpdate")
    public Object bacthUpdate(@RequestBody List<SysNewOrgSettingDTO> list) throws Exception {
        // The list goes to the service unchanged, with no null or emptiness check here.
        service.batchUpdateWithTx(list);
        return BasicResult.success();
    }

    @ApiOperation("导入")
    @PostMapping("/importData")
    public ObjectResult<DataTask> importData(MultipartHttpServletRequest request) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        Map<String, Object> param = WebUtils.getParameterMap(request);
        DataImportParam dataImportParam = DataImportHelper.createDataImportParam(multipartFile, param);
        Map<String, Object> parameters = dataImportParam.getParameters();
        // The session's merchant ids are added to the import parameters so the import handler
        // receives them with the file.
        parameters.put("merchantIds", SessionHelper.getMerchantIds());
        ImportContext ctx = dataImporter.importData(sysNewOrgSettingImportHandler, dataImportParam);
        // The importer returns its DataTask in the context under the task key, and that task is
        // the response.
        DataTask task = (DataTask) ctx.get("task");
        return ObjectResult.ok(task);
    }

    @ApiOperation("排序")
    @PostMapping("/sort")
    public Object sort(@RequestBody @Valid SysNewOrgSettingDTO dto) {
        // Only reads: returns the org's settings with status 0 in ascending orgChannelSort order,
        // which is the order add assigns.
        List<SysNewOrgSettingVO> list = service.list(new Q()
                .eq("orgId", dto.getOrgId())
                .eq("status", 0)
                .asc("orgChannelSort")
        );
        return BasicResult.success(list);
    }


    @ApiOperation("导出")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args, HttpServletRequest request,
                                             HttpServletResponse response) throws Exception {
        // The export file name carries the current time in yyyyMMddHHmmss format, so exports made
        // in different seconds get different names.
        DataExportParam param = new DataExportParam("sys_new_org_setting_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        Map<String, Object> maps = new HashMap<>();
        // The query arguments go to the export handler under the args key; the request and
        // response parameters are not used.
        maps.put("args", args);
        param.setParameters(maps);
        ExportContext ctx = dataExporter.exportData(sysNewOrgSettingExportHandler, param);
        DataTask task = (DataTask) ctx.get("task");
        return ObjectResult.ok(task);
    }
}
