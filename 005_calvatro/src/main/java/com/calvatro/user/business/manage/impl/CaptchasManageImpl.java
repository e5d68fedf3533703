/*
 * Issues and checks SMS verification codes per system code, mobile and captcha type, keeping each
 * code both as a database row and in the cache. sendCaptchasWithTx resolves the type and applies
 * the send-interval and per-mobile count limits from the "captchas" page config. It then saves a
 * fresh six-digit code and, unless skipping is configured, sends it by SMS on the thread pool.
 * verifyCaptchasWithTx compares a submitted code with the cached one and tracks failed tries in a
 * separate cache counter that saveCaptchas clears. createSign and signValid add an MD5 sign cached
 * under its own key and removed once it matches.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;
import com.calvatro.third.sms.service.model.request.SendSmsRequest;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.dao.CaptchaMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.business.manage.SendSmsManage;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.captchas.CaptchasTypeEnum;
import com.calvatro.user.model.po.UCaptchasPO;
import com.calvatro.user.model.utils.Md5Util;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class CaptchasManageImpl implements CaptchasManage {

    @Autowired
    private CaptchaMapper uCaptchasMapper;

    @Autowired
    private CacheManage cacheManage;

    @Resource
    private SendSmsManage sendSmsManage;

    @Autowired
    private ThreadPoolExecutor threadPoolExecutor;

    @Autowired
    private PageInfoManager pageInfoManager;

    /**
     * Set skip.sendSms=true to store and cache codes without sending any SMS; the default is
     * false.
     */
    @Value("${skip.sendSms:false}")
    private boolean skipSendSms;

    /**
     * Throws a business exception when the type is unknown, when the failure count has already
     * reached the limit, or when the code does not match. It returns normally only on a match,
     * after which the cached code and counter are gone, so the same code cannot pass twice.
     */
    @Override
    public void verifyCaptchasWithTx(CaptchasVO mobileUserVO) {
        Optional<CaptchasTypeEnum> captchasTypeEnum = CaptchasTypeEnum.valueOf(mobileUserVO.getCaptchasType());
        Integer type = captchasTypeEnum.map(CaptchasTypeEnum::getType).orElseThrow(() -> OdyExceptionFactory.businessException("010156"));
        UCaptchasPO updateParam = new UCaptchasPO();
        updateParam.setCipherMobile(mobileUserVO.getCipherMobile());
        // The lockout branch and the match branch both write this update, which sets the record's
        // expire time to now.
        updateParam.setExpireTime(new Date());
        updateParam.setSuccessIs(TinyTypeEnum.YES.getValue());
        updateParam.setType(type);
        updateParam.setSysCode(mobileUserVO.getSysCode());
        String cacheKey = CacheKeyUtil.getMobileCaptchasFailKey(mobileUserVO.getSysCode(), mobileUserVO.getMobile(), type);
        String cacheCaptchasKey = CacheKeyUtil.getMobileCaptchasKey(mobileUserVO.getSysCode(), mobileUserVO.getMobile(), type);
        // A missing counter means no failed tries since the last send.
        Integer failCount = (Integer) cacheManage.get(cacheKey);
        if (failCount == null) {
            failCount = 0;
        }
        // The limit comes from OCC config and is 3 when unset. With 3, wrong tries store 1, 2 and
        // 3; the next call sees 3 and locks out, removing the cached code so even a correct code
        // fails until a new one is sent.
        Integer maxMobileCaptchasFailCount = OccPropertiesLoaderUtils.getIntValue("maxMobileCaptchasFailCount");
        if (maxMobileCaptchasFailCount == null) {
            maxMobileCaptchasFailCount = 3;
        }
        if (failCount >= maxMobileCaptchasFailCount) {
            cacheManage.remove(cacheCaptchasKey);
            uCaptchasMapper.update(updateParam);
            throw OdyExceptionFactory.businessException("010018");
        }
        // The code is set only after the lockout check, so the lockout update carries no code
        // value.
        updateParam.setCaptchas(mobileUserVO.getCaptchas());
        String captchas = (String) cacheManage.get(cacheCaptchasKey);
        if (StringUtils.isNotEmpty(captchas) && captchas.equals(mobileUserVO.getCaptchas())) {
            cacheManage.remove(cacheCaptchasKey);
            cacheManage.remove(cacheKey);
            // The row update runs on the pool, so the method can return before it is written; the
            // cache removals above are what stop the code from matching again.
            threadPoolExecutor.execute(() -> {
                uCaptchasMapper.update(updateParam);
            });
            return;
        }
        // Pre-increment stores the new count, e.g. 0 becomes 1.
        cacheManage.put(cacheKey, ++failCount);
        throw OdyExceptionFactory.businessException("010019");
    }


    /**
     * The interval and count checks run before saveCaptchas inserts the new row, so that row is
     * not counted against this request.
     */
    @Override
    public void sendCaptchasWithTx(CaptchasVO captchas) {
        String cipherMobile = captchas.getCipherMobile();
        if (StringUtils.isEmpty(cipherMobile)) {
            throw OdyExceptionFactory.allParameterNull("cipherMobile");
        }
        Optional<CaptchasTypeEnum> captchasTypeEnum = CaptchasTypeEnum.valueOf(captchas.getCaptchasType());
        Integer type = captchasTypeEnum.map(CaptchasTypeEnum::getType).orElseThrow(() -> OdyExceptionFactory.businessException("010156"));
        // Limits are read from the JSON under the page key "captchas"; each check applies its own
        // default when a key is missing.
        JSONObject captchaConfig = JSON.parseObject(pageInfoManager.getStringByKey("captchas"));
        checkContinuitySendTime(captchas, type, captchaConfig);
        checkEverydayMobileCount(captchas, type, captchaConfig);
        // saveCaptchas writes the generated code into the VO, and the SMS task below reads it from
        // there.
        saveCaptchas(captchas, type);
        if (!skipSendSms){
            // Runs on the pool after the row and cache entry exist, and addresses the plain mobile
            // rather than the cipher one.
            threadPoolExecutor.execute(()->{
                SendSmsRequest request = new SendSmsRequest();
                request.setMobile(captchas.getMobile());
                request.setNodeCode("SMS_198931076");
                Map<String, Object> map = new HashMap<>(1);
                map.put("code", captchas.getCaptchas());
                request.setParamsMap(map);
                sendSmsManage.sendSms(request);

            });
        }
    }

    /**
     * Returns true only when a cached sign exists and equals the submitted one; the sign is then
     * removed, so a second check with the same sign returns false.
     */
    @Override
    public boolean signValid(CaptchasVO captchas) {
        String cacheCaptchasKey = CacheKeyUtil.getMobileCaptchasSignKey(captchas.getSysCode(), captchas.getMobile(), captchas.getCaptchasType());
        String sign = (String) cacheManage.get(cacheCaptchasKey);
        if (!StringUtils.isEmpty(sign) && sign.equals(captchas.getSign())) {
            cacheManage.remove(cacheCaptchasKey);
            return true;
        }
        return false;
    }

    @Override
    public String createSign(CaptchasVO captchas) {
        // The hash input is sysCode, plain mobile, code and captcha type joined with no separator.
        // The sign is cached with a lifetime of 10 in the cache's unit and replaces any earlier
        // sign under the same key.
        String sign = Md5Util.md5(captchas.getSysCode() + captchas.getMobile() + captchas.getCaptchas() + captchas.getCaptchasType());
        String cacheCaptchasKey = CacheKeyUtil.getMobileCaptchasSignKey(captchas.getSysCode(), captchas.getMobile(), captchas.getCaptchasType());
        cacheManage.put(cacheCaptchasKey, sign, 10);
        return sign;
    }


    /**
     * Mutates the passed VO by setting a new six-digit code on it.
     */
    private void saveCaptchas(CaptchasVO captchas, Integer type) {
        captchas.setCaptchas(crateVerification(6));
        UCaptchasPO insertParam = new UCaptchasPO();
        insertParam.setMobile(captchas.getCipherMobile());
        insertParam.setType(type);
        insertParam.setSysCode(captchas.getSysCode());
        // An expire time of now is the reference passed to listOldId; the ids it returns are
        // disabled before the new row goes in.
        insertParam.setExpireTime(new Date());
        List<Long> ids = uCaptchasMapper.listOldId(insertParam);
        if (!ids.isEmpty()) {
            uCaptchasMapper.disabledByIds(ids);
        }
        insertParam.setSuccessIs(TinyTypeEnum.NOT.getValue());
        insertParam.setCaptchas(captchas.getCaptchas());
        insertParam.setExpireTime(new Timestamp(System.currentTimeMillis() + 600000));//10分钟有效
        insertParam.setSendIp(captchas.getUserIp());
        uCaptchasMapper.insert(insertParam);
        String cacheCaptchasKey = CacheKeyUtil.getMobileCaptchasKey(captchas.getSysCode(), captchas.getMobile(), type);
        // Cached under the plain-mobile key that verifyCaptchasWithTx reads, while the row stores
        // the cipher mobile.
        cacheManage.put(cacheCaptchasKey, captchas.getCaptchas(), 10);
        String cacheKey = CacheKeyUtil.getMobileCaptchasFailKey(captchas.getSysCode(), captchas.getMobile(), type);
        // Clearing the failure counter gives each new code a fresh set of tries.
        cacheManage.remove(cacheKey);
    }


    /**
     * Counts stored rows for the sender IP, type and sysCode against everydayIpCount, which is 10
     * when unset. It throws only when the count exceeds the limit: with 10, a count of 10 passes
     * and 11 fails.
     */
    private void checkEverydayIpCount(CaptchasVO captchas, Integer type, JSONObject captchaConfig) {
        UCaptchasPO param = new UCaptchasPO();
        param.setSendIp(captchas.getUserIp());
        param.setType(type);
        param.setSysCode(captchas.getSysCode());
        int sendIpCount = uCaptchasMapper.selectCount(param);
        Integer everydayIpCount = captchaConfig.getInteger("everydayIpCount");
        if (everydayIpCount == null) {
            everydayIpCount = 10;
        }
        if (sendIpCount > everydayIpCount) {
            throw OdyExceptionFactory.businessException("010022", everydayIpCount);
        }
    }



    private void checkContinuitySendTime(CaptchasVO captchas, Integer type, JSONObject captchaConfig) {
        UCaptchasPO param = new UCaptchasPO();
        param.setCipherMobile(captchas.getCipherMobile());
        param.setType(type);
        param.setSysCode(captchas.getSysCode());
        Integer continuitySendTime = captchaConfig.getInteger("continuitySendTime");
        if (continuitySendTime == null) {
            continuitySendTime = 60;
        }
        // The create time is now minus continuitySendTime seconds, e.g. 60 gives 60000 ms back; a
        // count of 1 or more under this filter rejects the send.
        param.setCreateTime(new Timestamp(System.currentTimeMillis() - 1000 * continuitySendTime));
        int createTimeCount = uCaptchasMapper.selectCount(param);
        if (createTimeCount >= 1) {
            throw OdyExceptionFactory.businessException("010020", continuitySendTime);
        }
    }

    /**
     * Uses >=, so with the default limit of 10 a mobile with 10 matching rows is refused, while 9
     * still allows a send.
     */
    private void checkEverydayMobileCount(CaptchasVO captchas, Integer type, JSONObject captchaConfig) {
        UCaptchasPO param = new UCaptchasPO();
        param.setCipherMobile(captchas.getCipherMobile());
        param.setType(type);
        param.setSysCode(captchas.getSysCode());
        int sendCount = uCaptchasMapper.selectCount(param);
        Integer everydayMobileCount = captchaConfig.getInteger("everydayMobileCount");
        if (everydayMobileCount == null) {
            everydayMobileCount = 10;
        }
        if (sendCount >= everydayMobileCount) {
            throw OdyExceptionFactory.businessException("010021", everydayMobileCount);
        }

    }

    /**
     * 生成 n 位随机数字验证码
     *
     * @return 数字字符串
     */
    private String crateVerification(int n) {
        // randomInt(0, 10) yields 0 to 9, and adding 48 maps it to the ASCII digits '0' to '9',
        // e.g. 7 becomes 55, which is '7'. Leading zeros are kept because the result is a string.
        StringBuilder charValue = new StringBuilder();
        for (int i = 0; i < n; i++) {
            char c = (char) (randomInt(0, 10) + 48);
            charValue.append(String.valueOf(c));
        }
        return charValue.toString();
    }

    /**
     * Returns a value from from inclusive to to exclusive; to must exceed from, or nextInt throws.
     */
    private int randomInt(int from, int to) {
        return from + random.nextInt(to - from);
    }

    /**
     * One SecureRandom shared by all instances; every generated digit comes from here.
     */
    private static SecureRandom random = new SecureRandom();
}
