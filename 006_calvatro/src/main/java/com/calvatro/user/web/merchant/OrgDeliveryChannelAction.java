/*
 * Provides CRUD, paged queries and Excel import and export for per-merchant delivery channel
 * configuration, with all data work delegated to OrgDeliveryChannelService. Adding rejects a
 * request without an org and any org that already has a row. Import and export both run through
 * DataImporter and DataExporter with this class's handlers, and each answers with the DataTask
 * found in the returned context under "task" rather than with the file or the rows. The later
 * endpoints wrap their responses in BasicResult, while the earlier ones use ObjectResult,
 * PageResult or Result.
 */
package com.calvatro.user.web.merchant;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.OrgDeliveryChannelDTO;
import com.calvatro.ouser.center.model.po.OrgDeliveryChannelPO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.util.WebUtils;
import com.calvatro.user.business.manage.OrgDeliveryChannelService;
import com.calvatro.user.business.support.data.expt.OrgDeliveryChannelExportHandler;
import com.calvatro.user.business.support.data.impt.OrgDeliveryChannelImportHandler;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.util.date.DateUtils;

import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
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

@RequestMapping("orgDeliveryChannel")
@RestController
public class OrgDeliveryChannelAction extends BaseController{

	@Resource
	private OrgDeliveryChannelService service;

	@Resource
	private DataImporter dataImporter;

	@Resource
	private DataExporter dataExporter;

	@Resource
	private OrgDeliveryChannelImportHandler importHandler;

	@Resource
	private OrgDeliveryChannelExportHandler exportHandler;

	@ApiOperation(value = "分页查询", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
	@PostMapping("/listPage")
	public PageResult<OrgDeliveryChannelVO> listPage(@RequestBody PageQueryArgs args) {
		// The service returns a PageVO, which is converted into the PageResult response shape.
		PageVO<OrgDeliveryChannelVO> vo = service.listPage(args);

		return PageResult.ok(vo);
	}

	@ApiOperation("查询")
	@GetMapping("/getById")
	public ObjectResult<OrgDeliveryChannelVO> getById(@RequestParam("id") Long id){
		return ObjectResult.ok(service.getById(id));
	}

	@ApiOperation("添加")
	@PostMapping("/add")
	public ObjectResult<Long> add(@RequestBody @Valid OrgDeliveryChannelPO u) throws Exception{
		// orgId is required, and the lookup selects only id and orgId because only whether a row
		// exists matters.
		notNull(u);
		if (u.getOrgId() != null){
			List<OrgDeliveryChannelVO> list = service.list(new Q().selects("id", "orgId").eq("orgId", u.getOrgId()));
			// Any existing row for this org counts as a duplicate, so the add ends with a business
			// exception instead of inserting a second configuration.
			if (list.size() > 0){
				throw OdyExceptionFactory.businessException("150000", "该商家已经添加过配送配置。");
			}
		} else {
			throw OdyExceptionFactory.businessException("150000", "商家不能为空");
		}

		// Returns the Long value from addWithTx, which is the response's typed payload for the new
		// row.
		return ObjectResult.ok(service.addWithTx(u));
	}

	@ApiOperation("修改")
	@PostMapping("/update")
	public Result update(@RequestBody @Valid OrgDeliveryChannelDTO u) throws Exception{
		notNull(u);
		// The update is refused up front without an id, since the id identifies the row to change.
		fieldNotNull(u, "id");
		service.updateWithTx(u);

		return Result.OK;
	}

	@ApiOperation("删除")
	@PostMapping("/delete")
	public Result delete(@RequestBody Long[] ids) throws Exception{
		notNull(ids);
		// All the given ids are passed to a single deletesWithTx call.
		service.deletesWithTx(ids);

		return Result.OK;
	}

	@ApiOperation("导入")
	@PostMapping("/importData")
	public ObjectResult<DataTask> importData(MultipartHttpServletRequest request) throws Exception {
		// The upload is read from the form field "file", and the other request parameters are
		// combined with it into the import parameters.
		MultipartFile multipartFile = request.getFile("file");
		Map<String, Object> param = WebUtils.getParameterMap(request);
		ImportContext ctx = this.dataImporter.importData(this.importHandler, DataImportHelper.createDataImportParam(multipartFile, param));
		// The response carries the DataTask taken from the import context, not the imported rows.
		DataTask t = (DataTask)ctx.get("task");
		return ObjectResult.ok(t);
	}

	@ApiOperation("导出")
	@PostMapping("/exportData")
	public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The file name embeds the current time as a 14-digit yyyyMMddHHmmss stamp with an .xlsx
		// extension.
		DataExportParam param = new DataExportParam("org_delivery_channel_" +  DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");

		Map<String, Object> maps = new HashMap<>();
		// The query args are stored under the key "args" in the export parameters handed to
		// exportHandler.
		maps.put("args", args);
		param.setParameters(maps);
		ExportContext ctx = this.dataExporter.exportData(this.exportHandler, param);
		DataTask t = (DataTask)ctx.get("task");

		return ObjectResult.ok(t);
	}

    @ApiOperation(value = "分页查询配送渠道信息")
    @PostMapping(value = "queryOrgDeliveryChannelInfoList")
    public Object queryOrgDeliveryChannelInfoList(@RequestBody PageQueryArgs args) {
        logger.info("【开始调用】分页查询配送渠道信息详情 args，参数:" + JSONObject.toJSONString(args));
        // This uses com.calvatro.page.PageResult, a different type from the project PageResult
        // returned by listPage, and both the request and the result are logged as JSON.
        com.calvatro.page.PageResult<OrgDeliveryChannelVO> result = service.queryOrgDeliveryChannelInfo(args);

        logger.info("【开始调用】分页查询配送渠道信息详情 返回结果::" + JSONObject.toJSONString(result));
        return BasicResult.success(result);
    }

	@ApiOperation(value = "更新配送渠道信息")
	@PostMapping(value = "updateOrgDeliveryChannelInfoById")
	public Object updateOrgDeliveryChannelInfoById(@RequestBody OrgDeliveryChannelDTO dto) {
		// At least one of the two flags must be present, so a request with neither is refused
		// before any update is built.
		if (null == dto.getSupportSelfDistribution() && null == dto.getIsMerchantSpecialDelivery()){
			return BasicResult.fail("必填参数不能为空");
		}
		// Each flag is passed to update only when it is non-null; for example,
		// supportSelfDistribution set with isMerchantSpecialDelivery null sends only
		// supportSelfDistribution.
		UF<OrgDeliveryChannelPO> entityName = new UF<>();
		if (null != dto.getSupportSelfDistribution()){
			entityName.update("supportSelfDistribution", dto.getSupportSelfDistribution());
		}
		if (null != dto.getIsMerchantSpecialDelivery()){
			entityName.update("isMerchantSpecialDelivery", dto.getIsMerchantSpecialDelivery());
		}
		// The request's id is the eq condition for choosing the row to update.
		entityName.eq("id", dto.getId());
		service.updateFieldsByParamWithTx(entityName);
		return BasicResult.success();
	}

	@ApiOperation(value = "通过ID查询配送渠道信息")
	@GetMapping(value = "queryOrgDeliveryChannelInfoById")
	public ObjectResult<OrgDeliveryChannelVO> queryOrgDeliveryChannelInfoById(@RequestParam("id") Long id) {
		// Calls the single-id overload of queryOrgDeliveryChannelInfo, not the paged variant used
		// above.
		return ObjectResult.ok(service.queryOrgDeliveryChannelInfo(id));
	}
}
