/*
 * Serves community follow operations: adding a follow, cancelling it, checking follow status for
 * many entities at once, and counting follows for one or many ids. The add, cancel and status
 * handlers fill a DTO with the caller's user id, company id and channel code, then hand it to the
 * write manager. The count handlers take the user from the request and use the read manager.
 * Single-item handlers answer bad input with BasicResult failures, while batch handlers run
 * ValidUtils checks first.
 */
package com.calvatro.user.web.member;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.ouser.center.model.dto.input.FavoriteDetailBatchInDTO;
import com.calvatro.ouser.center.model.dto.input.FavoriteDetailInDTO;
import com.calvatro.ouser.center.model.dto.input.FollowNumDTO;
import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.result.UFavoriteIsFllowOutputDTO;
import com.calvatro.ouser.center.model.dto.result.UFavoriteOutputDTO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.ValidUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.user.business.manage.UFavoriteReadManage;
import com.calvatro.user.business.manage.UFavoriteWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 社区相关接口
 */
@Controller
@RequestMapping(value = "/api/community")
@Api(value = "ApiCommunityController", tags = { "社区相关接口文档" })
public class ApiCommunityController {


    // Write manager used for the duplicate lookup, the insert, the cancel and the batch status
    // query.
    @Resource
    private UFavoriteWriteManage uFavoriteWriteManage;

    // Read manager injected by bean name and used only for follow counts.
    @Resource(name = "uFavoriteReadManage")
    private UFavoriteReadManage uFavoriteReadManage;

	// Adds a follow from the session user to one entity, returning a failure for null input, for a
	// missing entityId or entityType, or when a follow already exists.
	@ApiOperation(value="新增关注")
	@ResponseBody
	@PostMapping("/follow")
	public Object follow(@RequestBody FavoriteDetailInDTO inDTO) {
		if (inDTO == null) {
			return BasicResult.fail("入参对象不能为空");
		}
		if (inDTO.getEntityId() == null || inDTO.getEntityType() == null) {
			return BasicResult.fail("entityId 或 entityType为空");
		}

		InputDTO<UFavoriteInputDTO> inputDTO = new InputDTO<UFavoriteInputDTO>();
		UFavoriteInputDTO uFavoriteInputDTO = new UFavoriteInputDTO();
		uFavoriteInputDTO.setEntityId(inDTO.getEntityId());
		uFavoriteInputDTO.setUserId(SessionHelper.getUserId());
		uFavoriteInputDTO.setCompanyId(SessionHelper.getCompanyId());
		uFavoriteInputDTO.setType(inDTO.getEntityType());
		uFavoriteInputDTO.setChannelCode(DomainContainer.getChannelCode());

		// 判断是否已存在关注记录，对于重复的，直接报错
		List<UFavoriteOutputDTO> list = uFavoriteWriteManage.queryIsFavorite(uFavoriteInputDTO);
		// The lookup uses the same DTO that is inserted below, so any non-empty result counts as
		// an existing follow and blocks a second record.
		if (CollectionUtils.isNotEmpty(list)) {
			return BasicResult.fail("已关注过此用户，不能重复关注");
		}

		inputDTO.setData(uFavoriteInputDTO);
		uFavoriteWriteManage.addFavoriteWithTx(uFavoriteInputDTO);

		return BasicResult.success();
	}
	
	
    // Returns one status entry per requested id, in request order and keeping duplicates, with
    // flow true only when the id is among the caller's matched follows.
    @ApiOperation(value="批量查询是否关注")
	@ResponseBody
	@PostMapping("/batchIsFollow")
	public ObjectResult<List<UFavoriteIsFllowOutputDTO>> batchIsFollow(@RequestBody FavoriteDetailBatchInDTO inDTO) {
		ValidUtils.notNull(inDTO);
		ValidUtils.fieldNotNull(inDTO, "entityType");
		ValidUtils.notEmpty(inDTO.getEntityIds());

		List<UFavoriteIsFllowOutputDTO> returnDto = new ArrayList<UFavoriteIsFllowOutputDTO>();

		UFavoriteInputDTO uFavoriteInputDTO = new UFavoriteInputDTO();
		uFavoriteInputDTO.setEntityIds(inDTO.getEntityIds());
		uFavoriteInputDTO.setUserId(SessionHelper.getUserId());
		uFavoriteInputDTO.setCompanyId(SessionHelper.getCompanyId());
		uFavoriteInputDTO.setType(inDTO.getEntityType());
		uFavoriteInputDTO.setChannelCode(DomainContainer.getChannelCode());

		List<UFavoriteOutputDTO> list = uFavoriteWriteManage.queryIsFavorite(uFavoriteInputDTO);
		// Matching is done by entity id. For example, requested ids [5, 7] with matched ids [7]
		// give [{5, false}, {7, true}].
		List<Long> outIds = list.stream().map(UFavoriteOutputDTO::getEntityId).collect(Collectors.toList());
		
		for (Long inItem : inDTO.getEntityIds()) {
			UFavoriteIsFllowOutputDTO uFavoriteIsFllowOutputDTO = new UFavoriteIsFllowOutputDTO();
			uFavoriteIsFllowOutputDTO.setEntityId(inItem);
			// 当前用户关注的id数组包含id，则为关注
			if (outIds.contains(inItem)) {
				uFavoriteIsFllowOutputDTO.setFlow(Boolean.TRUE);
			} else {
				uFavoriteIsFllowOutputDTO.setFlow(Boolean.FALSE);
			}
			returnDto.add(uFavoriteIsFllowOutputDTO);
		}

		return new ObjectResult<List<UFavoriteIsFllowOutputDTO>>(returnDto);

	}
    
	// Cancels the caller's follow of one entity after the same input checks as follow. The
	// incoming DTO itself receives the user, company and channel, and success is returned once the
	// manager call returns, with no prior check that the follow exists.
	@ApiOperation(value="取消关注")
	@ResponseBody
	@PostMapping("/cancelFollow")
	public Object cancelFollow(@RequestBody FavoriteDetailInDTO inDTO) {
		if (inDTO == null) {
			return BasicResult.fail("入参对象不能为空");
		}

		if (inDTO.getEntityId() == null || inDTO.getEntityType() == null ) {
			return BasicResult.fail("entityId 或 entityType为空");
		}

		inDTO.setUserId(UserContainer.getUserInfo().getUserId());
		inDTO.setCompanyId(SystemContext.getCompanyId());
		inDTO.setChannelCode(DomainContainer.getChannelCode());

		uFavoriteWriteManage.cancelFollowByEntityIdWithTx(inDTO);
		return BasicResult.success();
	}


	// Counts follows for the userId and entityType given in the request body rather than the
	// session user, and wraps the read manager's result with the message "success".
	@PostMapping("/countFollow")
	@ResponseBody
	public Object countFollow(@RequestBody FavoriteDetailInDTO inDTO) {
		if (inDTO == null) {
			return BasicResult.fail("入参对象不能为空");
		}
		if (inDTO.getUserId() == null || inDTO.getEntityType() == null) {
			return BasicResult.fail("userId 或 entityType为空");
		}

		return BasicResult.success(uFavoriteReadManage.getFollowNumByParam(inDTO), "success");
	}

	// Runs one count query per id, placing each id in the userId field with the shared entityType.
	// For example, ids [3, 9] cause two read-manager calls and return two FollowNumDTO results in
	// that order.
	@PostMapping("/batchCountFollow")
	@ResponseBody
	public ObjectResult<List<FollowNumDTO>> batchCountFollow(@RequestBody FavoriteDetailBatchInDTO inDTO) {

		ValidUtils.notNull(inDTO);
		ValidUtils.fieldNotNull(inDTO, "entityType");
		ValidUtils.notEmpty(inDTO.getEntityIds());

		List<FollowNumDTO> returnFollowList = new ArrayList<FollowNumDTO>();

		for (Long id : inDTO.getEntityIds()) {
			FavoriteDetailInDTO favoriteDetailInDTO = new FavoriteDetailInDTO();
			favoriteDetailInDTO.setUserId(id);
			favoriteDetailInDTO.setEntityType(inDTO.getEntityType());
			FollowNumDTO followNumByParam = uFavoriteReadManage.getFollowNumByParam(favoriteDetailInDTO);
			returnFollowList.add(followNumByParam);
		}

		return new ObjectResult<List<FollowNumDTO>>(returnFollowList);
	}
}
