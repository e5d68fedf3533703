/*
 * Serves HTTP endpoints that manage per-store third-party delivery channel settings: paged
 * listing, add, two kinds of update, batch update, file import and export, and a list of active
 * channels in display order. Add and update first send the credentials to a remote service through
 * SoaSdk and stop when the first response's flag is false, so local rows are written only after
 * the remote side accepts them. Add also stores the remote authConfigId, gives the row the next
 * sort position for its store, and makes sure the store has a delivery channel record. Import and
 * export hand the work to data tasks and return the task object.
 */
package com.calvatro.user.web.store;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.calvatro.ouser.center.model.dto.SysNewStoreSettingDTO;
import com.calvatro.ouser.center.model.po.SysNewStoreSettingPO;
import com.calvatro.ouser.center.model.vo.StoreDeliveryChannelVO;
import com.calvatro.ouser.center.model.vo.SysNewStoreSettingVO;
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
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.StoreDeliveryChannelService;
import com.calvatro.user.business.manage.SysNewStoreSettingService;
import com.calvatro.user.business.manage.impl.SysNewStoreSettingServiceImpl;
import com.calvatro.user.business.support.data.expt.SysNewStoreSettingExportHandler;
import com.calvatro.user.business.support.data.impt.SysNewStoreSettingImportHandler;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.util.date.DateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import ody.soa.SoaSdk;
import ody.soa.odts.request.SysNewStoreSettingEditAppInfoRequest;
import ody.soa.odts.request.SysNewStoreSettingInsertAppInfoRequest;
import ody.soa.odts.response.SysNewStoreSettingEditAppInfoResponse;
import ody.soa.odts.response.SysNewStoreSettingInsertAppInfoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Deprecated
@Api(description = "sys_new_store_setting")
@RequestMapping("sysNewStoreSetting")
@RestController
public class SysNewStoreSettingAction extends BaseController {

    @Resource
    private SysNewStoreSettingService service;

    @Resource
    private DataImporter dataImporter;

    @Resource
    private DataExporter dataExporter;

    @Resource
    private OrgInfoService orgInfoService;

    @Resource
    private SysNewStoreSettingImportHandler sysNewStoreSettingImportHandler;

    @Resource
    private SysNewStoreSettingExportHandler sysNewStoreSettingExportHandler;

    @Resource
    private StoreDeliveryChannelService storeDeliveryChannelService;

    /**
     * The implementation class is injected beside the interface because getThirdChannelMap is
     * called on the implementation type.
     */
    @Resource
    private SysNewStoreSettingServiceImpl sysNewStoreSettingServiceImpl;

    @ApiOperation(value = "分页查询店铺信息", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/pageSysNewStoreSettingList")
    public Object listPage(@RequestBody PageQueryArgs args){
        // The query args, including the filters map described in the notes, go to the service
        // unchanged, and its page result is wrapped in a success response.
        PageResult<SysNewStoreSettingPO> sysNewStoreSettingPOS = service.pageSysNewStoreSettingList(args);
        return BasicResult.success(sysNewStoreSettingPOS);
    }

    @ApiOperation(value = "添加")
    @PostMapping("/add")
    public Object add(@RequestBody @Valid SysNewStoreSettingDTO dto) throws Exception {
        notNull(dto);
        // A store may hold only one row per channel code, so a repeated pair is rejected here
        // before any remote call or write.
        List<SysNewStoreSettingVO> existChannels = service.list(new Q().eq("storeId", dto.getStoreId()).eq("thirdDeliveryChannelCode", dto.getThirdDeliveryChannelCode()));
        if (CollectionUtils.isNotEmpty(existChannels)) {
            return ObjectResult.error("已存在该渠道");
        }
        SysNewStoreSettingInsertAppInfoRequest request = new SysNewStoreSettingInsertAppInfoRequest();
        // Only the two recognized codes set a remote channel code; any other code leaves the
        // request's channel code unset.
        switch (dto.getThirdDeliveryChannelCode()){
            case "meituan":
                request.setChannelCode("210007");
                break;
            case "dada" :
                request.setChannelCode("210208");
                break;
        }
        // The store name sent to the remote side comes from the org record whose id is the
        // storeId.
        OrgInfoVO byId = orgInfoService.getById(dto.getStoreId());
        request.setStoreId(dto.getStoreId());
        request.setStoreName(byId.getOrgName());
        request.setSecretType(dto.getSecretType());
        request.setAppKey(dto.getAppKey());
        request.setAppSecret(dto.getAppSecret());
        // The DTO's pickUpCode is sent as the request's auth code.
        request.setAuthCode(dto.getPickUpCode());
        request.setId(dto.getId());
        // toLogJson drops appSecret from the logged JSON.
        logger.debug("ouser调用insertAppKey方法的request入参： " + toLogJson(request));
        List<SysNewStoreSettingInsertAppInfoResponse> invoke = SoaSdk.invoke(request);
        //默认appKey,appSecret是否存在
        Boolean appExist = invoke.get(0).getFlag();
        // A false flag on the first response element means the default credentials were not found,
        // so nothing is written locally.
        if(appExist == false){
            return ObjectResult.error("默认appKey,appSecret不存在");
        }
        // The returned authConfigId is saved on the row; update later reads it back to address the
        // same remote config.
        Long authConfigId = invoke.get(0).getAuthConfigId();
        dto.setAuthConfigId(authConfigId);
        // The new channel goes after the store's highest sort value, e.g. existing sorts 1, 2, 3
        // give 4, and a store with no rows starts at 1.
        int sortValue=1;
        List<SysNewStoreSettingVO> list = service.list(new Q().eq("storeId", dto.getStoreId()).desc("storeChannelSort"));
        if(CollectionUtils.isNotEmpty(list)){
            sortValue = list.get(0).getStoreChannelSort()+1;
        }
        // The id is replaced with a fresh UUID only after the remote call, so the request carried
        // the client's id while the local row gets a new one.
        dto.setId(SEQUtil.getUUID());
        dto.setStoreChannelSort(sortValue);

        // The display name is looked up by channel code; a code missing from the map leaves the
        // name null.
        Map<String, String> thirdChannelMap = sysNewStoreSettingServiceImpl.getThirdChannelMap();
        dto.setThirdDeliveryChannelName(thirdChannelMap.get(dto.getThirdDeliveryChannelCode()));
        // A store-level delivery record is created, with its three delivery flags set to 1, only
        // when the store has none; an existing record is left unchanged.
        StoreDeliveryChannelVO storeDeliveryChannelVO = storeDeliveryChannelService.get(new Q().eq("storeId", dto.getStoreId()));
        if (null==storeDeliveryChannelVO){
            storeDeliveryChannelVO = new StoreDeliveryChannelVO();
            storeDeliveryChannelVO.setId(SEQUtil.getUUID());
            storeDeliveryChannelVO.setStoreId(dto.getStoreId());
            storeDeliveryChannelVO.setSupportSelfDistribution(1);
            storeDeliveryChannelVO.setIsMerchantSpecialDelivery(1);
            storeDeliveryChannelVO.setIsSpecialDelivery(1);
            storeDeliveryChannelService.addWithTx(storeDeliveryChannelVO);
        }
        // New rows start with status 0, the status the sort endpoint lists.
        dto.setStatus(0);
        service.addWithTx(dto);
        return ObjectResult.ok("状态更新成功");
    }

    @ApiOperation(value = "修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid SysNewStoreSettingDTO dto) throws Exception {
        notNull(dto);
        // The update needs an id because it changes an existing row.
        fieldNotNull(dto, "id");
        SysNewStoreSettingEditAppInfoRequest request = new SysNewStoreSettingEditAppInfoRequest();
        // The remote config is found by matching store and channel code rather than by id, and the
        // first match supplies the authConfigId.
        List<SysNewStoreSettingVO> sysNewStoreSettingVOS = service.list(new Q().eq("storeId", dto.getStoreId()).eq("thirdDeliveryChannelCode", dto.getThirdDeliveryChannelCode()));
        if (CollectionUtils.isNotEmpty(sysNewStoreSettingVOS)){
            request.setAuthConfigId(sysNewStoreSettingVOS.get(0).getAuthConfigId());
            request.setStoreId(dto.getStoreId());
            request.setAppKey(dto.getAppKey());
            request.setAppSecret(dto.getAppSecret());
            request.setSecretType(dto.getSecretType());
            switch (dto.getThirdDeliveryChannelCode()){
                case "meituan":
                    request.setChannelCode("210007");
                    break;
                case "dada" :
                    request.setChannelCode("210208");
                    break;
            }
        }else {
            // With no matching row the request fails with an empty message and no remote call is
            // made.
            return ObjectResult.error("");
        }
        // appSecret is left out of this log line through toLogJson.
        logger.debug("ouser调用insertAppKey方法的request入参： " + toLogJson(request));
        List<SysNewStoreSettingEditAppInfoResponse> invoke = SoaSdk.invoke(request);
        //默认appKey,appSecret是否存在
        Boolean appExist = invoke.get(0).getFlag();
        if(appExist == false){
            return ObjectResult.error("默认appKey,appSecret不存在");
        }
        // The local row changes only after the remote side confirms the credentials.
        service.updateWithTx(dto);
        return Result.OK;
    }

    @ApiOperation(value = "修改Ouser")
    @PostMapping("/updateOuser")
    public Object updateOuser (@RequestBody @Valid SysNewStoreSettingDTO dto) throws Exception {
        notNull(dto);
        // Only the local row is updated here, with no remote call and no duplicate or id check.
        service.updateWithTx(dto);
        return BasicResult.success();
    }

    /**
     * 批量更新
     * @param list
     */
    @ApiOperation(value = "批量更新")
    @PostMapping("/bacthUpdate")
    public Object bacthUpdate(@RequestBody List<SysNewStoreSettingDTO> list) throws Exception {
        // The whole list goes to the service in one batch call.
        service.batchUpdateWithTx(list);
        return BasicResult.success();
    }

    /**
     * 导入
     * @param request
     */
    @ApiOperation(value = "导入")
    @PostMapping("/importData")
    public ObjectResult<DataTask> importData(MultipartHttpServletRequest request) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        // All request parameters are collected for the import param, together with the uploaded
        // part named "file".
        Map<String, Object> param = WebUtils.getParameterMap(request, new String[0]);
        DataImportParam dataImportParam= DataImportHelper.createDataImportParam(multipartFile,param);
        Map<String, Object> parameters = dataImportParam.getParameters();
        // The session's store ids go into the import parameters so the import handler can read
        // them.
        parameters.put("storeIds", SessionHelper.getStoreIds());//设置导入的parameters, 方便handler处理时使用
        ImportContext ctx = dataImporter.importData(sysNewStoreSettingImportHandler, dataImportParam);
        // The import runs as a data task, which the importer puts in its context under the key
        // "task".
        DataTask t = (DataTask)ctx.get("task");
        return ObjectResult.ok(t);
    }

    @ApiOperation(value = "排序")
    @PostMapping("/sort")
    public Object sort(@RequestBody @Valid SysNewStoreSettingDTO dto) {
        // Only the DTO's storeId is used: the store's status-0 channels come back in ascending
        // storeChannelSort order, and nothing is reordered.
        List<SysNewStoreSettingVO> list = service.list(new Q().eq("storeId", dto.getStoreId()).eq("status", 0).asc("storeChannelSort"));
        return BasicResult.success(list);
    }

    /**
     * 导出
     *
     * @param args
     * @param request
     * @param response
     */
    @ApiOperation(value = "导出")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // The export file name ends with a 14-digit yyyyMMddHHmmss timestamp and the .xlsx
        // extension.
        DataExportParam param = new DataExportParam("sys_new_store_setting_"
                + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        Map<String, Object> maps = new HashMap<>();
        // The query args reach the export handler through the parameter map under the key "args".
        maps.put("args", args);
        param.setParameters(maps);
        ExportContext ctx = dataExporter.exportData(sysNewStoreSettingExportHandler, param);
        DataTask t = (DataTask) ctx.get("task");
        return ObjectResult.ok(t);
    }

    // 日志输出时去掉appSecret
    private static String toLogJson(Object request) {
        // fastjson's property pre-filter excludes appSecret at every level of the serialized
        // object, so the log JSON holds the other fields but never the secret.
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter();
        filter.getExcludes().add("appSecret");
        return JSONObject.toJSONString(request, filter);
    }

}
