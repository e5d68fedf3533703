/*
 * Serves CRUD endpoints for label groups, mirroring the label controller but backed by
 * UcLabelGroupService. Each write runs BaseController's field checks before calling the service.
 * Add needs name and groupStatus and returns the new id. Update also needs id. The status endpoint
 * writes only groupStatus plus the audit columns. Delete needs only id and passes the whole DTO on
 * to deleteUcLabelGroupWithTx.
 */
package com.calvatro.user.web.member.label;

import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.crm.model.po.UcLabelGroupVO;
import com.calvatro.db.query.PageVO;
import com.calvatro.ouser.center.model.dto.label.UcLabelGroupDTO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.user.business.manage.UcLabelGroupService;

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
 * 标签分组
 */
@Api(tags = "标签分组")
@RequestMapping("/ucLabelGroupController")
@RestController
public class UcLabelGroupController extends BaseController {

	@Resource
	private UcLabelGroupService service;

	private static final transient Logger log = LogUtils.getLogger(UcLabelGroupController.class);

	@ApiOperation(value = "分页查询", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
	@PostMapping(value = "/listPage")
	public PageResult<UcLabelGroupVO> listPage(@RequestBody PageQueryArgs args) {
		// The paged result is returned as the PageVO from the service, wrapped by PageResult.ok.
		PageVO<UcLabelGroupVO> vo = service.listPage(args);
		return PageResult.ok(vo);
	}

	@ApiOperation(value = "列表查询", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
	@PostMapping(value = "/list")
	public ListResult<UcLabelGroupVO> list(@RequestBody QueryArgs args) {
		List<UcLabelGroupVO> vo = service.list(args);
		return ListResult.ok(vo);
	}

	@ApiOperation(value = "查询")
	@PostMapping(value = "/get")
	public ObjectResult<UcLabelGroupVO> get(@RequestBody UcLabelGroupVO u) {
		notNull(u);
		fieldNotNull(u, "id");
		// Only the id of the body is used for the lookup; any other fields are ignored.
		return ObjectResult.ok(service.getById(u.getId()));
	}

	@ApiOperation(value = "添加")
	@PostMapping(value = "/add")
	public ObjectResult<Long> add(@RequestBody UcLabelGroupDTO u) {
		notNull(u);
		fieldNotNull(u, "name");
		fieldNotNull(u, "groupStatus");
		// Uses the generic addWithTx, whose return value, the new group's id, is sent back to the
		// caller.
		return ObjectResult.ok(service.addWithTx(u));
	}

	@ApiOperation(value = "修改")
	@PostMapping(value = "/update")
	public Result update(@RequestBody UcLabelGroupDTO u) {
		notNull(u);
		fieldNotNull(u, "id");
		fieldNotNull(u, "name");
		fieldNotNull(u, "groupStatus");
		// name and groupStatus must accompany id, so an update has to resend the group's core
		// fields.
		service.updateWithTx(u);
		return Result.OK;
	}

	@ApiOperation(value = "更新状态")
	@PostMapping(value = "/updateLabelGroupStatus")
	public Result updateLabelGroupStatus(@RequestBody UcLabelGroupDTO u) {
		notNull(u);
		fieldNotNull(u, "id");
		fieldNotNull(u, "groupStatus");
		// The field list limits the write to groupStatus and the three audit columns. name is not
		// changed here.
		service.updateFieldsByIdWithTx(u, "groupStatus", "updateTime", "updateUserid", "updateUsername");
		return Result.OK;
	}

	@ApiOperation(value = "删除")
	@PostMapping(value = "/delete")
	public Result delete(@RequestBody UcLabelGroupDTO u) {
		fieldNotNull(u, "id");
		// Only id is checked. The whole DTO goes to deleteUcLabelGroupWithTx, which decides what
		// else the delete touches.
		service.deleteUcLabelGroupWithTx(u);
		return Result.OK;
	}
}
