/*
 * Manages the records linking users to labels, through UcUserLabelService. It lists one user's
 * link records, deletes link records by a list of ids, and rewrites a user's links from a DTO.
 * Each endpoint first checks that the body and its key field (userId or ids) are present, using
 * BaseController's checks, then delegates to the service.
 */
package com.calvatro.user.web.member.label;

import com.calvatro.crm.model.po.UcUserLabelVO;
import com.calvatro.ouser.center.model.dto.label.UcUserLabelDTO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.user.business.manage.UcUserLabelService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户标签关系
 */
@Api(tags= "用户标签关系")
@RequestMapping("/ucUserLabelAction")
@RestController
public class UcUserLabelController extends BaseController {

	@Resource
	private UcUserLabelService ucUserLabelService;


	@ApiOperation("列表查询")
	@PostMapping(value = "/listUcUserLabel")
	public ListResult<UcUserLabelVO> listUcUserLabel(@RequestBody UcUserLabelDTO u) {
		notNull(u);
		fieldNotNull(u, "userId");
		// Only userId is taken from the DTO; other filter fields in the body have no effect on the
		// query.
		List<UcUserLabelVO> list = ucUserLabelService.listUcUserLabel(u.getUserId());
		return ListResult.ok(list);
	}

	@ApiOperation("根据idList删除数据")
	@PostMapping(value = "/deleteUcUserLabelById")
	public Result deleteUcUserLabelById(@RequestBody UcUserLabelDTO u) {
		notNull(u);
		fieldNotNull(u, "ids");
		// The ids list is handed over unchanged, so the service deletes every link record it names
		// in one transactional call.
		ucUserLabelService.deleteByIdsWithTx(u.getIds());
		return Result.OK;
	}

	@ApiOperation("根据用户重置标签关系")
	@PostMapping(value = "/updateUcUserLabel")
	public Result updateUcUserLabel(@RequestBody UcUserLabelDTO u) {
		notNull(u);
		fieldNotNull(u, "userId");
		// The whole DTO, not just userId, is passed, so the service sees whatever label data
		// accompanies the user id.
		ucUserLabelService.updateUcUserLabelWithTx(u);
		return Result.OK;
	}


}
