/*
 * Handles merchant brief code switches and merchant certificate codes through two paged queries, a
 * query for denied certificate codes and two updates. Every endpoint forwards its body to
 * MerchantBriefCodeManage and wraps the outcome in BasicResult. Only the switch-page query alters
 * its input first, and both updates go through WithTx manage methods.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.manage.MerchantBriefCodeManage;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.vo.BriefCodeVO;
import com.calvatro.user.model.vo.MerchantBriefCodeSwitchVO;
import com.calvatro.user.model.vo.MerchantCertificateCodeVO;

import javax.annotation.Resource;

import ody.soa.product.response.BriefCodeListResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/merchantBriefCode")
public class MerchantBriefCodeAction {

    @Resource
    private MerchantBriefCodeManage merchantBriefCodeManage;

    @PostMapping("/queryMerchantBriefCodeSwitchPage")
    public Object queryMerchantBriefCodeSwitchPage(@RequestBody MerchantBriefCodeSwitchVO vo) {
        // The time bounds are widened in place on the incoming VO: a non-blank start gets "
        // 00:00:00" appended and a non-blank end gets " 23:59:59", so a day value sent for both
        // ends covers that whole day inclusively. Blank or null values are left untouched and
        // passed on as they are.
        if (StringUtils.isNotBlank(vo.getUpdateTimeStart())) {
            vo.setUpdateTimeStart(vo.getUpdateTimeStart() + " 00:00:00");
        }
        if (StringUtils.isNotBlank(vo.getUpdateTimeEnd())) {
            vo.setUpdateTimeEnd(vo.getUpdateTimeEnd() + " 23:59:59");
        }
        PageResult<MerchantBriefCodeSwitchVO> pageResult = merchantBriefCodeManage.queryMerchantBriefCodeSwitchPage(vo);
        return BasicResult.success(pageResult);
    }

    @PostMapping("/queryMerchantCertificateCodePage")
    public Object queryMerchantCertificateCodePage(@RequestBody MerchantCertificateCodeVO vo) {
        PageResult<MerchantCertificateCodeVO> pageResult = merchantBriefCodeManage.queryMerchantCertificateCodePage(vo);
        return BasicResult.success(pageResult);
    }

    @PostMapping("/updateSwitchStatus")
    public Object updateSwitchStatus(@RequestBody MerchantBriefCodeSwitchVO vo) {
        merchantBriefCodeManage.updateMerchantBriefCodeSwitchWithTx(vo);
        return BasicResult.success();
    }

    @PostMapping("/queryMerchantCertificateCodeDeniedPage")
    public Object queryMerchantCertificateCodeDeniedPage(@RequestBody MerchantCertificateCodeVO vo) {
        // Unlike the other page queries, this one returns BriefCodeListResponse rows, the product
        // SOA response type, rather than a local VO.
        PageResult<BriefCodeListResponse> pageResult = merchantBriefCodeManage.queryMerchantCertificateCodeDeniedPage(vo);
        return BasicResult.success(pageResult);
    }

    @PostMapping("/updateMerchantBriefCode")
    public Object updateMerchantBriefCode(@RequestBody BriefCodeVO vo) {
        merchantBriefCodeManage.updateMerchantBriefCodeWithTx(vo);
        return BasicResult.success();
    }
}
