/*
 * Serves CRUD endpoints for labels, delegating all persistence to UcLabelService. Before each
 * service call, the required-field checks inherited from BaseController run against the body.
 * Listing takes generic filter arguments, either paged or unpaged. Add needs name, labelStatus and
 * groupId and returns the new id. Update needs those three plus id. The status update writes only
 * labelStatus and the audit columns. Delete needs id and groupId. listUcLabelInfo returns the
 * service's label-group list.
 */
package com.calvatro.user.web.member.label;

import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.crm.model.po.UcLabelVO;
import com.calvatro.db.query.PageVO;
import com.calvatro.ouser.center.model.dto.label.UcLabelDTO;
import com.calvatro.ouser.center.model.dto.label.UcLabelGroupDTO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.user.business.manage.UcLabelService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 标签
 */
@Api(tags = "标签")
@RequestMapping("/ucLabelController")
@RestController
public class UcLabelController extends BaseController {

	@Resource
	private UcLabelService service;

	private static final transient Logger log = LogUtils.getLogger(UcLabelController.class);

	@ApiOperation(value = "分页查询", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
	@PostMapping(value = "/listPage")
	public PageResult<UcLabelVO> listPage(@RequestBody PageQueryArgs args) {
		// PageResult.ok wraps the whole PageVO, so both the page content and its paging data
		// travel in one object.
		PageVO<UcLabelVO> vo = service.listPage(args);
		return PageResult.ok(vo);
	}

	@ApiOperation(value = "列表查询", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
	@PostMapping(value = "/list")
	public ListResult<UcLabelVO> list(@RequestBody QueryArgs args) {
		List<UcLabelVO> vo = service.list(args);
		return ListResult.ok(vo);
	}

	@ApiOperation(value = "查询")
	@PostMapping(value = "/get")
	public ObjectResult<UcLabelVO> get(@RequestBody UcLabelVO u) {
		// The body is checked for null before fieldNotNull reads its id field.
		notNull(u);
		fieldNotNull(u, "id");
		return ObjectResult.ok(service.getById(u.getId()));
	}

	@ApiOperation(value = "添加")
	@PostMapping(value = "/add")
	public ObjectResult<Long> add(@RequestBody UcLabelDTO u) {
		notNull(u);
		fieldNotNull(u, "name");
		fieldNotNull(u, "labelStatus");
		fieldNotNull(u, "groupId");
		// addUcLabelWithTx returns the new label's id, and that id becomes the response payload.
		return ObjectResult.ok(service.addUcLabelWithTx(u));
	}

	@ApiOperation(value = "修改")
	@PostMapping(value = "/update")
	public Result update(@RequestBody UcLabelDTO u) {
		notNull(u);
		fieldNotNull(u, "id");
		fieldNotNull(u, "groupId");
		fieldNotNull(u, "name");
		fieldNotNull(u, "labelStatus");
		// Update requires groupId and name along with id, so a full label record has to be sent,
		// not just the changed fields.
		service.updateWithTx(u);
		return Result.OK;
	}

	@ApiOperation(value = "更新状态")
	@PostMapping(value = "/updateLabelStatus")
	public Result updateLabelStatus(@RequestBody UcLabelDTO u) {
		notNull(u);
		fieldNotNull(u, "id");
		fieldNotNull(u, "labelStatus");
		// Only labelStatus and the three audit columns are written. name and groupId in the body
		// are left untouched by this update.
		service.updateFieldsByIdWithTx(u, "labelStatus", "updateTime", "updateUserid", "updateUsername");
		return Result.OK;
	}

	@ApiOperation(value = "删除")
	@PostMapping(value = "/delete")
	public Result delete(@RequestBody UcLabelDTO u) {
		// Both id and groupId are required, and the whole DTO is passed to deleteUcLabelWithTx
		// instead of just the id.
		fieldNotNull(u, "id");
		fieldNotNull(u, "groupId");
		service.deleteUcLabelWithTx(u);
		return Result.OK;
	}

	@ApiOperation(value = "列表查询")
	@PostMapping(value = "/listUcLabelInfo")
	public ListResult<UcLabelGroupDTO> queryUcLabelGroupList() {
		List<UcLabelGroupDTO> resultList = service.queryUcLabelGroupList();
		return ListResult.ok(resultList);
	}
}
