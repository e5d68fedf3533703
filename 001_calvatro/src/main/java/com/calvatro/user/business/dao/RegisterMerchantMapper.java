/*
 * Declares every statement for registered merchants and their join applications itself, with no
 * generic base mapper. Merchant and application lists each come as a count plus list over one
 * query object. Applications can be saved, fetched by id, have their status updated and get
 * sync-log entries.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.vo.RegisterMerchantApplyCountVo;
import com.calvatro.user.model.vo.RegisterMerchantApplyListVo;
import com.calvatro.user.model.vo.RegisterMerchantApplyQueryVo;
import com.calvatro.user.model.vo.RegisterMerchantApplySyncLogVo;
import com.calvatro.user.model.vo.RegisterMerchantApplyVo;
import com.calvatro.user.model.vo.RegisterMerchantVo;

import java.util.List;

public interface RegisterMerchantMapper {
    public int queryMerchantInfoCount(RegisterMerchantVo registerMerchantVo);

    public List<RegisterMerchantVo> queryMerchantInfoList(RegisterMerchantVo registerMerchantVo);

    /**
     * Special-identity variants of the count and list above, again sharing one RegisterMerchantVo
     * filter.
     */
    Integer querySpecicalIdentityMerchantInfoCount(RegisterMerchantVo registerMerchantVo);

    List<RegisterMerchantVo> querySpecicalIdentityMerchantInfoList(RegisterMerchantVo registerMerchantVo);

    List<RegisterMerchantVo> queryAuthCodeOrgInfoList(RegisterMerchantVo registerMerchantVo);

    /**
     * Add and update use separate repeat checks on the same apply object.
     */
    List<RegisterMerchantApplyVo> queryApplyInfoIsRepeatForAdd(RegisterMerchantApplyVo orgInfoPO);

    List<RegisterMerchantApplyVo> queryApplyInfoIsRepeatForUpdate(RegisterMerchantApplyVo orgInfoPO);


    void saveAddMerchantApply(RegisterMerchantApplyVo applyInfo);

    List<RegisterMerchantApplyListVo> queryMerchantApplyList(RegisterMerchantApplyQueryVo query);

    RegisterMerchantApplyCountVo queryMerchantApplyListCount(RegisterMerchantApplyQueryVo query);

    RegisterMerchantApplyVo getMerchantApplyInfoById(Long id);

    void updateMerchantApplyStatus(RegisterMerchantApplyVo applyInfo);

    void saveMerchantApplySyncLog(RegisterMerchantApplySyncLogVo syncLogVo);

}
