/*
 * Serves channel sub-member and channel-member requests by delegating to UserChannelManage. Each
 * method copies or unpacks the request for the manager and maps the returned object into its
 * response. Any RuntimeException, including the SimpleBusinessException validation errors thrown
 * here, becomes an error OutputDTO that carries the exception message. The create and update paths
 * set a fixed company id on SystemContext before calling the manager; the two read paths do not.
 */
package com.calvatro.user.service;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.UserChannelManage;
import com.calvatro.user.model.dto.SubMemberInfoDTO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.vo.UUserChannelSubVo;

import ody.soa.ouser.UserChannelService;
import ody.soa.ouser.request.CreateSubMemberRequest;
import ody.soa.ouser.request.GetChannelMemberRequest;
import ody.soa.ouser.request.GetSubMemberRequest;
import ody.soa.ouser.request.UpdateSubMemberRequest;
import ody.soa.ouser.response.CreateSubMemberResponse;
import ody.soa.ouser.response.GetChannelMemberResponse;
import ody.soa.ouser.response.GetSubMemberResponse;
import ody.soa.ouser.response.UpdateSubMemberResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userChannelService")
@SoaServiceRegister(interfaceClass = UserChannelService.class)
public class UserChannelServiceImpl implements UserChannelService{
	
	@Autowired
	UserChannelManage userChannelManage;
	
	@Override
	public OutputDTO<CreateSubMemberResponse> createSubMember(InputDTO<CreateSubMemberRequest> inputDTO){
		// Set on every call and before the try, so the manager call always runs with this id;
		// updateSubMember uses the same constant.
		SystemContext.setCompanyId(2915l);
		CreateSubMemberResponse resp = new CreateSubMemberResponse();
		try {
			// The request is copied into a new SubMemberInfoDTO by class, and the created
			// sub-member VO is mapped into the response.
			UUserChannelSubVo addUserChannelSub = userChannelManage.addUserChannelSub(inputDTO.getData().copyTo(SubMemberInfoDTO.class));
			return resp.copyFrom(addUserChannelSub).toOutputDTO();
		} catch (RuntimeException e) {
			return SoaUtil.resultError(e.getMessage());
		}
	}

	@Override
	public OutputDTO<UpdateSubMemberResponse> updateSubMember(InputDTO<UpdateSubMemberRequest> inputDTO){
		SystemContext.setCompanyId(2915l);
		UpdateSubMemberResponse resp = new UpdateSubMemberResponse();
		try {
			UUserChannelSubVo userChannelSub = userChannelManage.updateUserChannelSub(inputDTO.getData().copyTo(SubMemberInfoDTO.class));
			return resp.copyFrom(userChannelSub).toOutputDTO();
		} catch (RuntimeException e) {
			return SoaUtil.resultError(e.getMessage());
		}
	}

	@Override
	public OutputDTO<GetSubMemberResponse> getSubMember(InputDTO<GetSubMemberRequest> inputDTO){
		GetSubMemberResponse resp = new GetSubMemberResponse();
		try {
			GetSubMemberRequest data = inputDTO.getData();
			// All four lookup keys are passed through unchecked, unlike getChannelMember, which
			// validates its inputs first.
			UUserChannelSubVo userChannelSub = userChannelManage.getUserhannelSub(data.getUserId(), data.getChannelCode(),data.getRegSource(), data.getSubMemberNo());
			return resp.copyFrom(userChannelSub).toOutputDTO();
		} catch (RuntimeException e) {
			return SoaUtil.resultError(e.getMessage());
		}
	}

	@Override
	public OutputDTO<GetChannelMemberResponse> getChannelMember(InputDTO<GetChannelMemberRequest> inputDTO) {
		GetChannelMemberResponse resp = new GetChannelMemberResponse();
		try {
			GetChannelMemberRequest data = inputDTO.getData();
			String channelCode = data.getChannelCode();
			// The value is trimmed before the emptiness test, so a channel code of spaces is
			// rejected. The channel code is checked before the user id, so a request missing both
			// reports the channel-code message.
			if(null==channelCode||channelCode.trim().isEmpty()){
				throw new SimpleBusinessException("渠道编码不得为空。");
			}
			Long userId=data.getUserId();
			if(null==userId){
				throw new SimpleBusinessException("用户id不得为空。");
			}
			// The manager is reached only when both the channel code and the user id are present.
			UUserChannel userChannel = userChannelManage.getUserChannelByUserId(userId, channelCode);
			return resp.copyFrom(userChannel).toOutputDTO();
		} catch (RuntimeException e) {
			return SoaUtil.resultError(e.getMessage());
		}
	}
	
}
