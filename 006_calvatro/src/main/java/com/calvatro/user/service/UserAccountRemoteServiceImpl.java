/*
 * Adapts remote user-account requests to UserAccountService and UserAccountFlowService. Each
 * method copies the request into an internal DTO, PO or Q query, calls the service, and copies the
 * result into a response wrapped as an OutputDTO. Missing keys get defaults before processing or
 * lookup, and listAccount can find the business-line sysCode from a channel code through
 * MallSysRelevanceChannelMapper. The methods share no state beyond the injected services.
 */
package com.calvatro.user.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.dao.MallSysRelevanceChannelMapper;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.model.dto.AccountDTO;
import com.calvatro.user.model.dto.BatchAccountDTO;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.vo.UserAccountFlowVO;
import com.calvatro.user.model.vo.UserAccountVO;
import com.calvatro.util.value.ValueUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.UserAccountRemoteService;
import ody.soa.ouser.request.UserAccountAddAccountRequest;
import ody.soa.ouser.request.UserAccountBatchProcessUserAccountRequest;
import ody.soa.ouser.request.UserAccountListAccountRequest;
import ody.soa.ouser.request.UserAccountProcessUserAccountRequest;
import ody.soa.ouser.request.UserAccountQueryUserAccountRequest;
import ody.soa.ouser.request.UserAccountUpdateUserAccountFlowChangeDetailRequest;
import ody.soa.ouser.request.model.UserAccountBatchAddAccountDTO;
import ody.soa.ouser.request.model.UserAccountBatchProcessUserAccountResponse;
import ody.soa.ouser.response.UserAccountAddAccountResponse;
import ody.soa.ouser.response.UserAccountBatchAddAccountResponse;
import ody.soa.ouser.response.UserAccountListAccountResponse;
import ody.soa.ouser.response.UserAccountProcessUserAccountResponse;
import ody.soa.ouser.response.UserAccountQueryUserAccountResponse;
import ody.soa.ouser.response.UserAccountUpdateUserAccountFlowChangeDetailResponse;
import ody.soa.util.DeepCopier;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userAccountRemoteService")
@SoaServiceRegister(interfaceClass = UserAccountRemoteService.class)
public class UserAccountRemoteServiceImpl implements UserAccountRemoteService {
	private static final Logger logger = LoggerFactory.getLogger(UserAccountRemoteServiceImpl.class);

	@Autowired
	private UserAccountService userAccountService;

	@Resource
	private UserAccountFlowService userAccountFlowService;

	@Resource
	private MallSysRelevanceChannelMapper mallSysRelevanceChannelMapper;

	@Override
	public OutputDTO<List<UserAccountBatchProcessUserAccountResponse>> batchProcessAccount(InputDTO<UserAccountBatchProcessUserAccountRequest> inputDTO){
		UserAccountBatchProcessUserAccountRequest data = inputDTO.getData();
		// The whole batch is handed to the service in one call, and the returned AccountDTO list
		// is deep-copied element by element into the response type.
		BatchAccountDTO batchAccountDTO = data.copyTo(new BatchAccountDTO());
		List<AccountDTO> list = userAccountService.batchProcessAccount(batchAccountDTO);
		return SoaUtil.resultSucess(DeepCopier.copy(list, UserAccountBatchProcessUserAccountResponse.class));
	}

	@Override
	public OutputDTO<List<UserAccountListAccountResponse>> listAccount(InputDTO<UserAccountListAccountRequest> inputDTO){
		UserAccountListAccountRequest data = inputDTO.getData();
		// The type, subType, entityType and entityIds filters are always added, while sysCode and
		// status are added below only when the request supplies them.
		QueryParam q = new Q()
			.eq("type", data.getType())
			.eq("subType", data.getSubType())
			.eq("entityType", data.getEntityType())
			.in("entityId", data.getEntityIds())
			.selectAll();
		// An explicit sysCode takes priority over channelCode. The fallback reads mallSysCode from
		// the channel mapping with isDeleted 0, and when both are blank no sysCode filter is added
		// at all.
		if (StringUtils.isNotBlank(data.getSysCode())) {
			q.eq("sysCode",data.getSysCode());
		} else if (StringUtils.isNotBlank(data.getChannelCode())) { //当sysCode为空，根据channelCode查询业务线
			String sysCode = mallSysRelevanceChannelMapper.getForString(new Q()
				.selects("mallSysCode")
				.eq("channelCode",data.getChannelCode())
				.eq("isDeleted",0));
			q.eq("sysCode",sysCode);
		}

		if (data.getStatus() != null) {
			q.eq("status", data.getStatus());
		}

		List<UserAccountVO> list = userAccountService.list(q);
		// Each matching account VO becomes one response element, in the order the service returned
		// them.
		return SoaUtil.resultSucess(list.stream().map(i -> new UserAccountListAccountResponse().copyFrom(i)).collect(Collectors.toList()));
	}

	@Override
	public OutputDTO<UserAccountAddAccountResponse> addAccount(InputDTO<UserAccountAddAccountRequest> inputDTO){
		UserAccountPO param = inputDTO.getData().copyTo(new UserAccountPO());
		UserAccountPO userAccount = userAccountService.addIfNotExistWithTx(param);
		return new UserAccountAddAccountResponse().copyFrom(userAccount).toOutputDTO();
	}

	@Override
	public OutputDTO<List<UserAccountBatchAddAccountResponse>> batchAddAccount(InputDTO<List<UserAccountBatchAddAccountDTO>> inputDTO){
		List<UserAccountBatchAddAccountResponse> result = new ArrayList<>();
		// Entries are added one by one, and a failing entry does not stop the ones after it. Its
		// exception is logged and the request entry itself is echoed back. The result therefore
		// has exactly one element per input, in input order; for example, three inputs with the
		// second failing give three results, the middle one copied from the request.
		inputDTO.getData().forEach(i -> {
			UserAccountPO param = i.copyTo(new UserAccountPO());
			try{
				UserAccountPO userAccount = userAccountService.addIfNotExistWithTx(param);
				result.add(new UserAccountBatchAddAccountResponse().copyFrom(userAccount));
			}catch (Exception e){
				result.add(new UserAccountBatchAddAccountResponse().copyFrom(i));
				OdyExceptionFactory.log(e);
			}
		});
		return SoaUtil.resultSucess(result);
	}

	@Override
	public OutputDTO<UserAccountProcessUserAccountResponse> processUserAccount(InputDTO<UserAccountProcessUserAccountRequest> inputDTO){
		AccountDTO param = inputDTO.getData().copyTo(new AccountDTO());
		// A missing relId becomes -1 before processing; the same default is used by
		// queryUserAccount's lookup.
		if (param.getRelId() == null) {
			param.setRelId(-1L);
		}
		// processDetailStr is JSON text and is parsed with fastjson into processDetail, so the
		// service receives an object rather than a string.
		if (param.getProcessDetailStr() != null){
			param.setProcessDetail(JSON.parseObject(param.getProcessDetailStr()));
		}
		AccountDTO accountDTO = userAccountService.processAccount(param);
		return new UserAccountProcessUserAccountResponse().copyFrom(accountDTO).toOutputDTO();
	}

	@Override
	public OutputDTO<UserAccountQueryUserAccountResponse> queryUserAccount(InputDTO<UserAccountQueryUserAccountRequest> inputDTO){
		UserAccountQueryUserAccountRequest param = inputDTO.getData();
		// The defaults (relId -1, entityType 1, subType 0) are written into the request object
		// itself; type and entityId get no default and go into the query as supplied.
		if (param.getRelId() == null) {
			param.setRelId(-1L);
		}
		if (param.getEntityType() == null){
			param.setEntityType(1);
		}
		if (param.getSubType() == null){
			param.setSubType(0);
		}
		// All five keys are matched by equality, and the service returns one account VO or null.
		UserAccountVO accountVO = userAccountService.get(new Q()
			.eq("entityType", param.getEntityType())
			.eq("type", param.getType())
			.eq("subType", param.getSubType())
			.eq("entityId", param.getEntityId())
			.eq("relId", param.getRelId())
			.selectAll());
		// Scaling runs only when an account was found; a missing account still reaches copyFrom as
		// null. RoundingMode.DOWN truncates toward zero, so at scale 2 the value 12.349 gives
		// 12.34.
		if(accountVO != null){
			ValueUtils.setScaleForBean(accountVO, 2, RoundingMode.DOWN);
		}
		return new UserAccountQueryUserAccountResponse().copyFrom(accountVO).toOutputDTO();
	}

	@Override
	public OutputDTO<UserAccountUpdateUserAccountFlowChangeDetailResponse> updateUserAccountFlowChangeDetail(InputDTO<UserAccountUpdateUserAccountFlowChangeDetailRequest> inputDTO){
		UserAccountUpdateUserAccountFlowChangeDetailRequest param = inputDTO.getData();
		final Long id = param.getId();
		// The flow row is read by id using a Q built with changeDetail and id, and its existing
		// changeDetail text is then merged.
		final UserAccountFlowVO vo = userAccountFlowService.get(new Q("changeDetail", "id").eq("id", id));
		JSONObject detailObj = new JSONObject();
		// Existing detail keys are kept and only memberLevelName is set or replaced. For example,
		// {"a":1} with level name Gold becomes {"a":1,"memberLevelName":"Gold"}, and a blank
		// detail starts from an empty object.
		if (StringUtils.isNotBlank(vo.getChangeDetail())) {
			detailObj = JSONObject.parseObject(vo.getChangeDetail());
		}
		detailObj.put("memberLevelName", param.getLevelName());
		// The whole merged JSON replaces the changeDetail column of the row with the same id.
		userAccountFlowService.updateFieldsByParamWithTx(
			new UpdateFieldParam("changeDetail", detailObj.toJSONString()).eq("id", id)
		);
		// The response echoes the request, not the stored row.
		return new UserAccountUpdateUserAccountFlowChangeDetailResponse().copyFrom(param).toOutputDTO();
	}
}
