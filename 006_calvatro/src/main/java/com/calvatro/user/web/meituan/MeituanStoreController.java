/*
 * Exposes one POST endpoint under /open/shops that receives signed area-sync pushes and answers
 * every call with a failed response carrying a fixed message that the interface is retired,
 * logging each call at error level.
 */
package com.calvatro.user.web.meituan;

import com.calvatro.user.business.common.utils.OpenApi;
import com.calvatro.user.business.manage.MeituanStoreService;

import ody.soa.odts.response.PopBaseResponse;
import ody.soa.oms.request.PopSignRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 美团门店推送
 *
 */
@Deprecated
@RestController
@RequestMapping("/open/shops")
public class MeituanStoreController {
    private static final Logger logger = LoggerFactory.getLogger(MeituanStoreController.class);

    @Autowired
    private MeituanStoreService meituanStoreService;

    @Value("${api.pop.userSecret}")
    private String userSecret;

    /**
     * 商圈（区域）同步
     */
    @OpenApi
    @PostMapping("/push/area")
    public Object pushArea(PopSignRequest request) throws Exception {
        // 接口废弃
        String errInfo = "接口已废弃";
        logger.error("MeituanStoreController.pushArea error", errInfo);
        // Passing false to PopBaseResponse marks the push as unsuccessful for the caller; the
        // request is never read, so every payload gets the same reply.
        return new PopBaseResponse(false, errInfo);
    }
}
