/*
 * REST endpoints under "storeDeliveryChannel" that read and change store delivery channel records,
 * and that import and export them as files. Query and write endpoints call
 * StoreDeliveryChannelService. Import and export instead pass their handler to the data importer
 * or exporter and return the DataTask that the call puts in its context under "task". Two sets of
 * endpoints exist side by side: the first answers with ObjectResult, PageResult or Result, and the
 * "...StoreDeliveryChannelInfo..." set answers with BasicResult. The whole controller is marked
 * deprecated.
 */
package com.calvatro.user.web.store;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.query.PageVO;
import com.calvatro.ouser.center.model.dto.StoreDeliveryChannelDTO;
import com.calvatro.ouser.center.model.vo.StoreDeliveryChannelVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.util.WebUtils;
import com.calvatro.user.business.manage.StoreDeliveryChannelService;
import com.calvatro.user.business.support.data.expt.StoreDeliveryChannelExportHandler;
import com.calvatro.user.business.support.data.impt.StoreDeliveryChannelImportHandler;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.util.date.DateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Deprecated
@Api(description = "store_delivery_channel")
@RequestMapping("storeDeliveryChannel")
@RestController
public class StoreDeliveryChannelAction extends BaseController {

    /**
     * Backs every query and write endpoint; the import and export endpoints do not touch it.
     */
    @Resource
    private StoreDeliveryChannelService service;

    @Resource
    private DataImporter dataImporter;
    @Resource
    private DataExporter dataExporter;
    /**
     * Passed to dataImporter by importData to define how uploaded rows are turned into records.
     */
    @Resource
    private StoreDeliveryChannelImportHandler importHandler;
    /**
     * Passed to dataExporter by exportData together with the query args.
     */
    @Resource
    private StoreDeliveryChannelExportHandler exportHandler;

	@ApiOperation(value = "分页查询", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/listPage")
	public PageResult<StoreDeliveryChannelVO> listPage(@RequestBody PageQueryArgs args) {
        com.calvatro.db.query.PageVO<StoreDeliveryChannelVO> vo = service.listPage(args);
		// Wraps the service's page of rows in the PageResult envelope used by the first set of
		// endpoints.
		return PageResult.ok(vo);
	}
	
    @ApiOperation(value = "查询")
    @GetMapping("/getById")
    public ObjectResult<StoreDeliveryChannelVO> getById(@RequestParam("id") Long id) {
        return ObjectResult.ok(service.getById(id));
    }
    
    @ApiOperation(value = "添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid StoreDeliveryChannelDTO u) throws Exception {
        // Checks the body before the transactional add; the Long returned by addWithTx becomes the
        // response payload.
        notNull(u);
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation(value = "修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid StoreDeliveryChannelDTO u) throws Exception {
        notNull(u);
        // Update also requires "id", because it changes an existing row; add has no such check.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation(value = "删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        notNull(ids);
        // All ids in the array are handed to the service in one transactional call.
        service.deletesWithTx(ids);
        return Result.OK;
    }

    @ApiOperation(value = "导入")
    @PostMapping("/importData")
    public ObjectResult<DataTask> importData(MultipartHttpServletRequest request) throws Exception {
        // The upload must use the multipart part name "file"; the other request parameters are
        // collected next and sent along with the file to build the import parameter.
        MultipartFile multipartFile = request.getFile("file");
        Map<String, Object> param = WebUtils.getParameterMap(request);
        ImportContext ctx = dataImporter.importData(importHandler, DataImportHelper.createDataImportParam(multipartFile, param));
        // The importer leaves its task in the context under "task"; the response returns that
        // task, not the imported rows.
        DataTask t = (DataTask)ctx.get("task");
        return ObjectResult.ok(t);
    }

    @ApiOperation(value = "导出")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args, HttpServletRequest request,HttpServletResponse response) throws Exception {
        // The file name ends in a 14-digit yyyyMMddHHmmss timestamp of the current time, so two
        // exports started in the same second get the same name.
        DataExportParam param = new DataExportParam("store_delivery_channel_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        Map<String, Object> maps = new HashMap<>();
        // The query args reach the export handler only through this parameter map, under the key
        // "args".
        maps.put("args", args);
        param.setParameters(maps);
        ExportContext ctx = dataExporter.exportData(exportHandler, param);
        DataTask t = (DataTask)ctx.get("task");
        return ObjectResult.ok(t);
    }

    /**
     * 分页查询 配送渠道信息详情
     *
     * @param args 查询条件
     */
    @ApiOperation(value = "分页查询配送渠道信息")
    @PostMapping(value = "queryStoreDeliveryChannelInfoList")
    public Object queryStoreDeliveryChannelInfoList(@RequestBody PageQueryArgs args) {
        logger.info("【开始调用】分页查询配送渠道信息详情 args，参数:" + JSONObject.toJSONString(args));
        // This endpoint uses a different page type than listPage (com.calvatro.page.PageResult)
        // and returns it inside BasicResult.
        com.calvatro.page.PageResult<StoreDeliveryChannelVO> result=service.queryStoreDeliveryChannelInfo(args);
        logger.info("【开始调用】分页查询配送渠道信息详情 返回结果::" + JSONObject.toJSONString(result));
        return BasicResult.success(result);
    }

    /**
     * 更新配送渠道信息
     */
    @ApiOperation(value = "更新配送渠道信息")
    @PostMapping(value = "updateStoreDeliveryChannelInfoById")
    public Object updateStoreDeliveryChannelInfoById(@RequestBody StoreDeliveryChannelDTO dto) {
        // At least one of the two flags is required; the request fails only when both are null.
        if(null==dto.getSupportSelfDistribution()&&null==dto.getIsMerchantSpecialDelivery()){
            return BasicResult.fail("必填参数不能为空");
        }
        UF entityName=new UF();
        // Each flag is set only when it is present, so a request that carries just one flag leaves
        // the other column as it was.
        if(null!=dto.getSupportSelfDistribution()) {
            entityName.update("supportSelfDistribution", dto.getSupportSelfDistribution());
        }
        if(null!=dto.getIsMerchantSpecialDelivery()) {
            entityName.update("isMerchantSpecialDelivery",dto.getIsMerchantSpecialDelivery());
        }
        // The field update is limited to the row whose id matches the DTO's id.
        entityName.eq("id", dto.getId());
        service.updateFieldsByParamWithTx(entityName);
        return BasicResult.success();
    }

    /**
     * 通过ID 查询配送渠道信息
     */
    @ApiOperation(value = "通过ID查询配送渠道信息")
    @GetMapping(value = "queryStoreDeliveryChannelInfoById")
    public ObjectResult<StoreDeliveryChannelVO> queryStoreDeliveryChannelInfoById(@RequestParam("id") Long id) {
        // Same service method name as the paged query, but this overload takes a single id.
        return ObjectResult.ok(service.queryStoreDeliveryChannelInfo(id));
    }
}
