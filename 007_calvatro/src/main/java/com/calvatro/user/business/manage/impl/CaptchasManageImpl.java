/*
 * Issues and checks SMS verification codes for a mobile number, using a captcha table through
 * CaptchaMapper and a failure counter in CacheManage. Sending applies three rate limits read from
 * the page config entry "captchas", then expires earlier codes and inserts a new six-digit record
 * valid for ten minutes. It then clears the failure counter and hands the SMS off to a thread
 * pool. Verification refuses once the counter reaches its limit. Otherwise it updates a row
 * matching mobile, type and code, raising the counter when nothing matches and removing it on
 * success.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;
import com.calvatro.user.business.common.facade.social.SocialFacade;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.dao.CaptchaMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.captchas.CaptchasTypeEnum;
import com.calvatro.user.model.po.UCaptchasPO;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CaptchasManageImpl implements CaptchasManage {

    @Autowired
    private CaptchaMapper captchaMapper;
    @Autowired
    private CacheManage cacheManage;
    @Autowired
    private SocialFacade socialFacade;
    @Autowired
    private ThreadPoolExecutor threadPoolExecutor;
    @Autowired
    private PageInfoManager pageInfoManager;
    //随机数
    private static SecureRandom random = new SecureRandom();

    @Override
    public void verifyCaptchasWithTx(CaptchasVO vo) {
        // Unknown captcha type strings are rejected with business error 010156 before any cache or
        // database access.
        Integer type = CaptchasTypeEnum.valueOf(vo.getCaptchasType())
                .map(CaptchasTypeEnum::getType)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010156"));
        // One PO serves both update calls below: first without a code when the limit is reached,
        // then with the submitted code added.
        UCaptchasPO po = new UCaptchasPO();
        po.setCipherMobile(vo.getCipherMobile());
        po.setExpireTime(new Date());
        po.setSuccessIs(TinyTypeEnum.YES.getValue());
        po.setType(type);

        //条件封装完成,失败次数达到上线，不允许再尝试
        String key = CacheKeyUtil.getMobileCaptchasFailKey(vo.getMobile(), type);
        // The counter key is built from the plain mobile and type, while rows are matched on
        // cipherMobile; a missing entry counts as zero failures.
        Integer failCount = cacheManage.get(key);
        if (failCount == null) {
            failCount = 0;
        }
        // The limit comes from OCC properties and defaults to 3, so after three misses the fourth
        // attempt is refused with 010018.
        Integer maxCount = OccPropertiesLoaderUtils.getIntValue("maxMobileCaptchasFailCount");
        if (maxCount == null) {
            maxCount = 3;
        }

        if (failCount >= maxCount) {
            captchaMapper.update(po);
            throw OdyExceptionFactory.businessException("010018");
        }

        //验证码匹配
        po.setCaptchas(vo.getCaptchas());
        // An update count of 0 or less means no row matched the code, so the counter is
        // incremented and stored before throwing 010019. For example, 2 becomes 3, which blocks
        // the next attempt under the default limit.
        if (captchaMapper.update(po) <= 0) {
            cacheManage.put(key, ++failCount);
            throw OdyExceptionFactory.businessException("010019");
        }
        //验证通过后，删除缓存
        cacheManage.remove(key);
    }

    @Override
    public void sendCaptchasWithTx(CaptchasVO vo) {
        String mobile = vo.getCipherMobile();
        // Cipher mobile is required because every rate-limit query filters on it and it is stored
        // on the new record.
        if (StringUtils.isEmpty(mobile)) {
            throw OdyExceptionFactory.allParameterNull("cipherMobile");
        }
        // The type is read from getType here, not getCaptchasType as in verification.
        Integer type = CaptchasTypeEnum.valueOf(vo.getType())
                .map(CaptchasTypeEnum::getType)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010156"));

        // Each limit field missing from this JSON falls back to a default below.
        JSONObject config = JSON.parseObject(pageInfoManager.getStringByKey("captchas"));

        //数据库校验
        //1.判断发送频率
        UCaptchasPO po = new UCaptchasPO();
        po.setCipherMobile(mobile);
        po.setType(type);
        Integer continuitySendTime = config.getInteger("continuitySendTime");
        if (continuitySendTime == null) {
            continuitySendTime = 60;
        }
        // The cutoff is now minus continuitySendTime seconds (60 by default), and any row counted
        // against it rejects the send with 010020.
        po.setCreateTime(new Timestamp(System.currentTimeMillis() - 1000 * continuitySendTime));
        Integer count = captchaMapper.selectCount(po);
        if (count >= 1) {
            throw OdyExceptionFactory.businessException("010020", continuitySendTime);
        }

        //2.判断是否达到每日手机号最大发送次数
        UCaptchasPO onceDayMobileCountPO = new UCaptchasPO();
        onceDayMobileCountPO.setCipherMobile(mobile);
        onceDayMobileCountPO.setType(type);
        // This count uses only mobile and type. With the default of 10, ten counted rows refuse
        // the eleventh send.
        count = captchaMapper.selectCount(onceDayMobileCountPO);
        Integer everydayMobileCount = config.getInteger("everydayMobileCount");
        if (everydayMobileCount == null) {
            everydayMobileCount = 10;
        }
        if (count >= everydayMobileCount) {
            throw OdyExceptionFactory.businessException("010021", everydayMobileCount);
        }
        //3.判断是否达到每日ip最大发送次数
        UCaptchasPO onceDayIpCountPO = new UCaptchasPO();
        onceDayIpCountPO.setSendIp(vo.getUserIp());
        onceDayIpCountPO.setType(type);
        count = captchaMapper.selectCount(onceDayIpCountPO);
        Integer everydayIpCount = config.getInteger("everydayIpCount");
        if (everydayIpCount == null) {
            everydayIpCount = 10;
        }
        // Unlike the mobile check this uses a strict greater-than, so with the default 10 a count
        // of exactly 10 still passes and 11 is refused.
        if (count > everydayIpCount) {
            throw OdyExceptionFactory.businessException("010022", everydayIpCount);
        }

        //生成验证码
        final String captchas = randomDigits(6);

        //让之前的失效
        UCaptchasPO updatePO = new UCaptchasPO();
        updatePO.setMobile(mobile);
        updatePO.setType(type);
        updatePO.setExpireTime(new Date());
        // Ids of earlier codes for this mobile and type are fetched first and disabled in one
        // batch call, which is skipped when the list is empty.
        List<Long> oldIdList = captchaMapper.listOldId(updatePO);
        if (!oldIdList.isEmpty()) {
            captchaMapper.disabledByIds(oldIdList);
        }

        //最终发送记录
        updatePO.setSuccessIs(TinyTypeEnum.NOT.getValue());
        updatePO.setCaptchas(captchas);
        //10分钟失效
        updatePO.setExpireTime(new Timestamp(System.currentTimeMillis() + 1000 * 60 * 10));
        updatePO.setSendIp(vo.getUserIp());
        captchaMapper.insert(updatePO);
        //失败次数清空
        String key = CacheKeyUtil.getMobileCaptchasFailKey(vo.getMobile(), type);
        // Clearing the counter lets the new code be tried up to the full limit again.
        cacheManage.remove(key);
        //异步发送验证码
        threadPoolExecutor.execute(() -> {
            CaptchasVO captchasVO = new CaptchasVO();
            captchasVO.setMobile(vo.getMobile());
            captchasVO.setCaptchas(captchas);
            Map<String, String> map = new HashMap<>();
            // Template REGISTRATION_VERIFIC receives the code under the parameter name 验证码.
            map.put("验证码", captchasVO.getCaptchas());
            if (!socialFacade.sendSms(null, captchasVO.getMobile(), "REGISTRATION_VERIFIC", map)) {
                LoggerFactory.getLogger(getClass()).error("send sms fail");
            }
        });
    }


    //随机生成数字
    private String randomDigits(int length) {
        // Each digit is char 48 ('0') plus a value from 0 to 9; for example, 48 + 7 gives '7'.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int codeStart = 48;
            int rt = randomInt(0, 10);
            result.append(String.valueOf((char) (codeStart + rt)));
        }
        return result.toString();
    }


    private int randomInt(int min, int max) {
        // Returns a value in [min, max); max must exceed min or nextInt throws.
        return min + random.nextInt(max - min);
    }
}
