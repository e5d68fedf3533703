/*
 * Checks and changes user passwords using the salted hashing in PassWordUtils. A password is
 * verified by loading the stored user, hashing the supplied plain text with that user's stored
 * salt, and comparing the result with the stored hash. The old-password route and the captcha
 * route each validate their proof and then call updatePasswordForceWithTx. That method validates
 * the new password pair, generates a fresh salt, stores the new hash, sends a change notice and
 * writes an operation log and a user-action log. checkPasswordConfig is independent of the others
 * and tests a password against regex rules read from page configuration.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.exception.factory.OdyExceptionFactory;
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

/**
 * @description 密码管理 manageImpl
 */
@Service(value = "passwordManageImpl")
public class PasswordManageImpl implements PasswordManage {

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
     * 验证用户输入密码是否正确
     *
     * @param userInfo
     */
    @Override
    public void checkUserPassword(User userInfo) {
        UUserVO user = userManage.getById(userInfo.getId());
        //数据库盐值加密
        String encryptPassword = PassWordUtils.encryptPassword(userInfo.getPassword(), user.getbSalt());
        if (!Objects.equals(encryptPassword, user.getPassword())) {
            throw OdyExceptionFactory.businessException("010066");
        }
    }

    /**
     * 校验密码配置
     *
     * @param password
     * @return
     */
    @Override
    public boolean checkPasswordConfig(String password) {
        //获取详细密码配置
        String config = pageInfoManager.getByKey("userPasswordConfig").getValue();
        // The config JSON holds necessaryRex, an array of regexes that must all match, and
        // noNecessaryRex, an array of which at least noNecessaryNum must match.
        JSONObject jsonObject = JSON.parseObject(config);

        //非必要配置
        Integer noNecessaryNum = jsonObject.getInteger("noNecessaryNum");
        JSONArray noNecessaryRex = jsonObject.getJSONArray("noNecessaryRex");

        //必要配置
        JSONArray necessaryRex = jsonObject.getJSONArray("necessaryRex");
        for (Object matchString : necessaryRex) {
            // Pattern.matches requires the whole password to match rather than a substring, so
            // each rule must describe the full string, for example ".*\\d.*" for "contains a
            // digit". The first required rule that fails ends the check with false.
            boolean matches = Pattern.matches(matchString.toString(), password);
            if (!matches) {
                return false;
            }
        }

        //非必要
        Integer count = 0;
        // A required count of 0 skips the optional rules entirely. Example: with noNecessaryNum 2
        // and optional rules for digit, lowercase and uppercase, "abc123" matches two rules and
        // passes, while "abcdef" matches one and fails.
        if (count.equals(noNecessaryNum)) {
            return true;
        }
        for (Object matchString : noNecessaryRex) {
            if (Pattern.matches(matchString.toString(), password)) {
                count++;
            }
        }
        if (count >= noNecessaryNum) {
            return true;
        }

        return false;
    }

    /**
     * 强制修改密码
     *
     * @param userParam
     */
    @Override
    public void updatePasswordForceWithTx(User userParam) {
        //查询用户
        User user = userMapper.selectByPrimaryKey(userParam.getId());
        //验证密码
        String newPWD = userParam.getPassword1();
        String confirmPWD = userParam.getPassword2();
        // Checks run in a fixed order, each with its own code: blank new password (010067),
        // confirmation differing (010069), then length under 6 (010068).
        if (StringUtils.isBlank(newPWD)) {
            throw OdyExceptionFactory.businessException("010067");
        }

        if (!newPWD.equals(confirmPWD)) {
            throw OdyExceptionFactory.businessException("010069");
        }

        if (newPWD.length() < 6) {
            throw OdyExceptionFactory.businessException("010068");
        }

        //判断新旧密码是否相同
        String encryptPassword = PassWordUtils.encryptPassword(newPWD, user.getbSalt());
        if (Objects.equals(user.getPassword(), encryptPassword)) {
            throw OdyExceptionFactory.businessException("010070");
        }

        //获取盐值
        String salt = PassWordUtils.getSalt();
        // 密码加密
        String finalPwd = PassWordUtils.encryptPassword(newPWD, salt);
        //更新密码
        UUserPO uUserPO = new UUserPO();
        uUserPO.setId(user.getId());
        uUserPO.setPassword(finalPwd);
        uUserPO.setbSalt(salt);
        uUserPO.setbSaltUpdateTime(new Date());
        userManage.updateFieldsByIdWithTx(uUserPO, "password", "bSalt", "bSaltUpdateTime");
        socialFacade.sendMessageChangePwd(user.getId(), user.getMobile(), user.getMobile());

        // 记录日志
        OpLogUtil.operateAdd(OpLogEnum.SYSSETTING, user.getId(), "修改用户" + user.getMobile() + "的密码", "insert");
        //  用户行为日志记录
        User copyUser = DeepCopier.copy(uUserPO, new User());
        userActionLogManage.insertUserActionLog(copyUser, UserActionLogEnum.changePassword.getType());
    }

    /**
     * 通过旧密码修改密码
     *
     * @param userParam
     */
    @Override
    public void updatePassWordByOldPasswordWithTx(User userParam) {
        //判断旧密码是否存在
        String oldPWD = userParam.getPassword();
        // A blank old password is rejected with 010071 before the user is loaded.
        if (StringUtils.isBlank(oldPWD)) {
            throw OdyExceptionFactory.businessException("010071");
        }
        //判断旧密码是否正确
        User user = userMapper.selectByPrimaryKey(userParam.getId());
        //获取旧密码加盐加密
        String encryptPassword = PassWordUtils.encryptPassword(oldPWD, user.getbSalt());
        if (!StringUtils.isBlank(oldPWD) && !Objects.equals(user.getPassword(), encryptPassword)) {
            throw OdyExceptionFactory.businessException("010072");
        }

        //修改密码
        updatePasswordForceWithTx(userParam);
    }

    /**
     * 通过验证码修改密码
     *
     * @param userParam
     */
    @Override
    public void updatePassWordByCapchasWithTx(User userParam) {
        //验证验证码
        userParam.setCaptchasType(CaptchasTypeEnum.UPDATE_PASSWORD.getType());
        captchasManage.verifyCaptchasWithTx(new CaptchasVO(userParam.getMobile(), userParam.getCaptchasType(), userParam.getCaptchas()));
        //验证码手机号需与用户绑定手机号一致
        User user = userMapper.selectByPrimaryKey(userParam.getId());
        // Passing captcha verification only ties the captcha to the mobile number in the request.
        // This check also requires that number to be the one bound to the account; a missing user,
        // a user without a mobile, or a different number all fail with 010072.
        if (user == null || StringUtils.isBlank(user.getMobile()) || !Objects.equals(user.getMobile(), userParam.getMobile())) {
            throw OdyExceptionFactory.businessException("010072");
        }
        //修改密码
        updatePasswordForceWithTx(userParam);
    }


}
