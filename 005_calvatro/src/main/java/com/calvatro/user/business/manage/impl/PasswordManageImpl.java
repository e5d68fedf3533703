/*
 * Handles user password checks and changes: it compares a submitted password with the stored
 * salted hash, tests a new password against regex rules held in the userPasswordConfig page-info
 * entry, and replaces the stored hash. The two guarded change paths each run their own check and
 * then hand off to the forced update. One path checks the old password and the other checks an SMS
 * captcha. The forced update validates the new value, stores a fresh salt and hash, sends a change
 * message to the user's mobile, and writes both an operation log and a user action log.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.facade.social.SocialFacade;
import com.calvatro.user.business.common.utils.OpLogUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.business.manage.PasswordManage;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.enums.UserActionLogEnum;
import com.calvatro.user.model.enums.captchas.CaptchasTypeEnum;
import com.calvatro.user.model.enums.oplog.OpLogEnum;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UUserVO;

import java.util.Date;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import ody.soa.util.DeepCopier;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("passwordManageImpl")
public class PasswordManageImpl implements PasswordManage{

	@Autowired
	private UserMapper userMapper;
	@Autowired
	private UserManage userManage;
	@Autowired
	private CaptchasManage captchasManage;
	@Autowired
	private SocialFacade socialFacade;
	@Autowired
	private UserActionLogManage userActionLogManage;
    @Resource
    private PageInfoManager pageInfoManager;


	private static final Logger logger = LoggerFactory.getLogger(PasswordManageImpl.class);

	/**
	 * Hashes the submitted plain password with the stored user's salt and compares the result with
	 * the stored hash. A mismatch throws business error 010066, and a match returns normally.
	 */
	@Override
	public void checkUserPassword(User mobileUserVO) {
		UUserVO user = userManage.getById(mobileUserVO.getId());
		String password = PassWordUtils.encryptPassword(mobileUserVO.getPassword(),user.getbSalt());
		if (!Objects.equals(password, user.getPassword())) {
			throw OdyExceptionFactory.businessException("010066");
		}
	}

	/**
	 * Returns true only if the password matches every regex in necessaryRex and at least
	 * noNecessaryNum of the regexes in noNecessaryRex. All three values are parsed from the JSON
	 * value of the userPasswordConfig entry.
	 */
	@Override
    public boolean checkPasswordConfig(String newPassword){
		PageInfo passwordConfig = pageInfoManager.getByKey("userPasswordConfig");
		String configValue = passwordConfig.getValue();

		JSONObject configObject = JSON.parseObject(configValue);
		Integer noNecessaryNum = configObject.getInteger("noNecessaryNum");
		JSONArray noNecessaryRex = configObject.getJSONArray("noNecessaryRex");
		JSONArray necessaryRex = configObject.getJSONArray("necessaryRex");
		// Pattern.matches requires the whole password to match, so each required pattern must
		// describe the full string rather than a fragment.
		for(Object rex : necessaryRex){
			boolean isMatch = Pattern.matches(rex.toString(), newPassword);
			if(!isMatch){
				return Boolean.FALSE;
			}
		}

		Integer passedNum = 0;
		// A required optional count of zero ends the check here, before any optional pattern is
		// evaluated.
		if(passedNum.equals(noNecessaryNum)){
			return Boolean.TRUE;
		}

		for(Object rex : noNecessaryRex){
			boolean isMatch = Pattern.matches(rex.toString(), newPassword);
			if(isMatch){
				passedNum++;
			}
		}
		// For example, with noNecessaryNum 2 and three optional patterns of which two match,
		// passedNum reaches 2 and the method returns true; if only one matches, it returns false.
		if(passedNum>= noNecessaryNum){
			return Boolean.TRUE;
		}else {
			return Boolean.FALSE;
		}
	}

	/**
	 * Sets a new password without checking the old one, and the other two update methods call this
	 * after their own check. The new value is read from password1 and confirmed against password2.
	 */
	@Override
	public void updatePasswordForceWithTx(User userVO) {
		// 参数检查
		User userInDb = userMapper.selectByPrimaryKey(userVO.getId());
		String newPassword = userVO.getPassword1();
		String newPasswordCheck = userVO.getPassword2();
		// 新密码不能为空
		if (StringUtils.isBlank(newPassword)) {
			throw OdyExceptionFactory.businessException("010067");
		}
		// 新密码两次不同
		if(!newPassword.equals(newPasswordCheck)){
			throw OdyExceptionFactory.businessException("010069");
		}
		// 新密码不能少于6位
		if (newPassword.length() < 6) {
			throw OdyExceptionFactory.businessException("010068");
		}
		// 新密码和原密码相同
		String newPasswordInParam = PassWordUtils.encryptPassword(newPassword, userInDb.getbSalt());
		if(Objects.equals(userInDb.getPassword(),newPasswordInParam)){
			throw OdyExceptionFactory.businessException("010070");
		}

		// A fresh salt is generated for every change and saved with its update time, so the new
		// hash is built on the new salt rather than the old one.
		String salt = PassWordUtils.getSalt();
		UUserPO user = new UUserPO();
		user.setId(userInDb.getId());
		user.setPassword(PassWordUtils.encryptPassword(newPassword, salt));
		user.setbSalt(salt);
		user.setbSaltUpdateTime(new Date());
		// Only the three named fields are written for this id.
		userManage.updateFieldsByIdWithTx(user, "password", "bSalt", "bSaltUpdateTime");

		// 短信消息发送
		socialFacade.sendMessageChangePwd(userInDb.getId(),userInDb.getMobile(),userInDb.getMobile());

		OpLogUtil.operateAdd(OpLogEnum.SYSSETTING, userInDb.getId(), "修改用户" + userInDb.getMobile() + "的密码", "insert");
		// The action log receives a User copied from the partial record, which holds only the id,
		// new hash, salt and salt time.
		User copy = DeepCopier.copy(user, new User());
		this.userActionLogManage.insertUserActionLog(copy, UserActionLogEnum.changePassword.getType());
	}
	/**
	 * Requires a non-blank current password (010071) whose salted hash matches the stored one
	 * (010072) before delegating the change.
	 */
	@Override
	public void updatePassWordByOldPasswordWithTx(User userDto) {
		String oldPassword = userDto.getPassword();
		if(StringUtils.isBlank(oldPassword)){
			throw OdyExceptionFactory.businessException("010071");
		}
		User userInDb = userMapper.selectByPrimaryKey(userDto.getId());
		if(!StringUtils.isBlank(oldPassword)){
			String passwordInParam = PassWordUtils.encryptPassword(oldPassword, userInDb.getbSalt());
			if(!Objects.equals(passwordInParam,userInDb.getPassword())){
				throw OdyExceptionFactory.businessException("010072");
			}
		}
		this.updatePasswordForceWithTx(userDto);
	}

	/**
	 * Verifies the update-password captcha for the stored mobile number, and the change runs only
	 * if that call returns without throwing. The captcha type is written onto the caller's object
	 * before it is passed on.
	 */
	@Override
	public void updatePassWordByCapchasWithTx(User userDto){
		userDto.setCaptchasType(CaptchasTypeEnum.UPDATE_PASSWORD.getType());
		User userInDb = userMapper.selectByPrimaryKey(userDto.getId());
		this.captchasManage.verifyCaptchasWithTx(new CaptchasVO(userInDb.getMobile(), userDto.getCaptchasType(), userDto.getCaptchas()));
		this.updatePasswordForceWithTx(userDto);
	}
}
