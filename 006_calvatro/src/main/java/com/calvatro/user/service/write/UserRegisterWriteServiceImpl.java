/*
 * Registers users through a member-registration manager. Requests are handled either one at a
 * time, copied into a User, or in bulk for goods receivers keyed by mobile. The single path goes
 * through the private register helper. That helper fills the identity type from the channel code
 * and the system channel code from the channel facade, then calls registerWithTx. The bulk path
 * builds each User itself with a fixed identity type of -1 and a sysCode looked up through the
 * channel mapper. Both channel-flagged paths check the channel code with
 * RegisterManage.matcherChannelCode before registering.
 */
package com.calvatro.user.service.write;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.facade.channel.SysChannelFacade;
import com.calvatro.user.business.manage.MemberRegisterManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.common.util.OutputUtil;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import ody.soa.ouser.UserRegisterWriteService;
import ody.soa.ouser.request.GoodReceiverRegisterByMobileRequest;
import ody.soa.ouser.request.UserMobileAndChannelRegisterRequest;
import ody.soa.ouser.request.UserRegisterMobileRegisterRequest;
import ody.soa.ouser.request.UserRegisterRegisterRequest;
import ody.soa.ouser.response.GoodReceiverRegisterByMobileResponse;
import ody.soa.ouser.response.OutputUserDTO;
import ody.soa.ouser.response.UserRegisterMobileRegisterResponse;
import ody.soa.ouser.response.UserRegisterRegisterResponse;
import ody.soa.ouser.response.UserRegisterResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userRegisterWriteService")
@SoaServiceRegister(interfaceClass = UserRegisterWriteService.class)
public class  UserRegisterWriteServiceImpl implements UserRegisterWriteService {

	@Autowired
	private RegisterManage registerManage;

	@Autowired
	private MemberRegisterManage memberRegisterManage;

	@Resource
	private UUserChannelMapper uUserChannelMapper;

	@Autowired
	private SysChannelFacade sysChannelFacade;

	/**
	 * Copies the request into a fresh User, registers it through the helper and copies the User
	 * that comes back into the response.
	 */
	@Override
	@Deprecated
	public OutputDTO<UserRegisterRegisterResponse> register(InputDTO<UserRegisterRegisterRequest> inputDto) {
		return new UserRegisterRegisterResponse().copyFrom(this.register(inputDto.getData().copyTo(new User()))).toOutputDTO();
	}

	/**
	 * Overwrites any identity type and system channel code already on the User, since both are
	 * derived from its channel code, so that code must be set before the call. The result is what
	 * registerWithTx returns, and callers read the new id from it.
	 */
	private User register(User userVO){
		// 根据渠道设置身份类型
		userVO.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(userVO.getChannelCode()));
		String sysChannelCode = this.sysChannelFacade.getSysChannelByChannelService(userVO.getChannelCode());
		userVO.setSysChannelCode(sysChannelCode);
		return this.memberRegisterManage.registerWithTx(userVO);
	}

	/**
	 * Same flow as register; only the request and response types differ.
	 */
	@Override
	@Deprecated
	public OutputDTO<UserRegisterMobileRegisterResponse> mobileRegister(InputDTO<UserRegisterMobileRegisterRequest> inputDto) {
		return new UserRegisterMobileRegisterResponse().copyFrom(this.register(inputDto.getData().copyTo(new User()))).toOutputDTO();
	}

	/**
	 * Checks run in a fixed order: blank channel code, then unknown channel code, then blank
	 * mobile. Each failure returns an error without registering. For example, a request with an
	 * unknown channel and no mobile gets "渠道号不对", not the missing-parameter message. On success
	 * the code is "0" and the data carries only the new user id.
	 */
	@Override
    public OutputUserDTO<UserRegisterResponse> mobileAndChannelRegister(InputDTO<UserMobileAndChannelRegisterRequest> inputDto) {
        User u = inputDto.getData().copyTo(new User());
		u.setBoolChannel(true);
        // 请求参数校验
        if(StringUtils.isBlank(u.getChannelCode())){
            return OutputUserDTO.error("必传参数为空");
        }
        // 渠道验证
        if(!this.registerManage.matcherChannelCode(u.getChannelCode())){
            return OutputUserDTO.error("渠道号不对");
        }
        if(StringUtils.isBlank(u.getMobile())){
            return OutputUserDTO.error("必传参数为空");
        }
        OutputUserDTO<UserRegisterResponse> outputDTO = new OutputUserDTO();
        outputDTO.setCode("0");
        outputDTO.setData(new UserRegisterResponse(this.register(u).getId()));
        return outputDTO;
    }

	/**
	 * Registers each receiver entry on its own and returns a map from mobile to new user id.
	 * Entries with a blank or unmatched channel code, or a blank mobile, are skipped with no key
	 * and no error. An empty list yields an empty map with success.
	 */
	@Override
	public OutputDTO<GoodReceiverRegisterByMobileResponse> goodReceiverRegisterByMobile(
			InputDTO<GoodReceiverRegisterByMobileRequest> inputDto) {
		Map<String, Long> userMap = new HashMap<String, Long>();
		GoodReceiverRegisterByMobileRequest data = inputDto.getData();
		List<GoodReceiverRegisterByMobileRequest.GoodReceiverDTO> goodReceiverDTOList = data.getGoodReceiverDTOList();
		for(GoodReceiverRegisterByMobileRequest.GoodReceiverDTO goodReceiverDTO : goodReceiverDTOList){
			if(StringUtils.isBlank(goodReceiverDTO.getChannelCode()) || !registerManage.matcherChannelCode(goodReceiverDTO.getChannelCode())){
				continue;
			}
			if(StringUtils.isBlank(goodReceiverDTO.getMobile())){
				continue;
			}
			User user = new User();
			user.setMobile(goodReceiverDTO.getMobile());
			user.setChannelCode(goodReceiverDTO.getChannelCode());
			// Unlike the helper path, the identity type is fixed at -1 and sysCode, not
			// sysChannelCode, is set from the mapper by channel code.
			user.setIdentityTypeCode(-1);
			user.setBoolChannel(true);
			user.setSysCode(uUserChannelMapper.getSysCode(goodReceiverDTO.getChannelCode()));
			user = memberRegisterManage.registerWithTx(user);
			// A mobile repeated across valid entries overwrites its key. For example, two valid
			// entries for the same mobile give one key holding the second entry's id.
			userMap.put(goodReceiverDTO.getMobile(),user.getId());
		}
		GoodReceiverRegisterByMobileResponse out = new GoodReceiverRegisterByMobileResponse();
		out.setGoodReceiverRegisterByMobileMap(userMap);
		return OutputUtil.success(out);
	}
}
