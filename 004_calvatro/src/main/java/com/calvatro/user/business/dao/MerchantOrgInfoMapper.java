/*
 * MyBatis mapper for merchant organisation records, extending BaseMapper over MerchantOrgInfoPO.
 * Lookups by organisation id take a bare Long. Each list query over MerchantOrgInDTO,
 * MerchantCustomerInDTO or AuthMerchantInDTO has a count method over the same type. Every write
 * method returns void, so callers get no affected-row count back.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.AuthMerchantInDTO;
import com.calvatro.user.model.dto.AuthMerchantOutDTO;
import com.calvatro.user.model.dto.CustomerOutDTO;
import com.calvatro.user.model.dto.MerchantCustomerInDTO;
import com.calvatro.user.model.dto.MerchantOrgAuthOutDTO;
import com.calvatro.user.model.dto.MerchantOrgInDTO;
import com.calvatro.user.model.dto.MerchantOrgOutDTO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;
import com.calvatro.user.model.vo.MerchantOrgContactResultVO;

import java.util.List;

public interface MerchantOrgInfoMapper extends BaseMapper<MerchantOrgInfoPO, Long> {

    /**
     * 根据商家组织id查询商家基础信息
     *
     * @param orgId
     * @return
     */
    MerchantOrgBaseInfoResultVO queryMerchantOrgBaseInfoByOrgId (Long orgId);

    /**
     * 根据商家组织id查询商家联系人信息
     *
     * @param orgId
     * @return
     */
    List<MerchantOrgContactResultVO> queryMerchantOrgContactInfoByOrgId (Long orgId);

    /**
     * 新增返回组织id
     *
     * @param merchantOrgInfoPO
     * @return
     */
    void addMerchantOrgInfo (MerchantOrgInfoPO merchantOrgInfoPO);


    /**
     * 修改商家基础信息(org_info)
     *
     * @param merchantOrgBaseInfoUpdateRequestVO
     * @return
     */
    void updateMerchantOrgInfo (MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO);


    /**
     * 修改商家联系信息()
     *
     * @param orgAddressPO
     * @return
     */
    void updateMerchantOrgContactInfo (OrgAddressPO orgAddressPO);

    List<MerchantOrgOutDTO> queryMerchantOrgInfo(MerchantOrgInDTO merchantOrgInDTO);

    /**
     * This count is a boxed Integer, unlike the int counts below, so a null result from the
     * statement reaches the caller instead of failing binding.
     */
    Integer queryMerchantOrgInfoCount(MerchantOrgInDTO merchantOrgInDTO);


    void updateBusinessStatusMerchantInfo(MerchantOrgInfoPO merchantOrgInfoPO);

    void auditMerchantInfo(MerchantOrgInfoPO merchantOrgInfoPO);

    /**
     * Pairs with queryAuthCustomerList on the same MerchantCustomerInDTO. Because the return is a
     * primitive int, a null result raises a binding error.
     */
    int queryAuthCustomerCount(MerchantCustomerInDTO merchantCustomerInDTO);

    List<CustomerOutDTO> queryAuthCustomerList(MerchantCustomerInDTO merchantCustomerInDTO);

    /**
     * Returns a single object: null when no row matches, and an error if several do.
     */
    MerchantOrgAuthOutDTO queryDefaultMerchant(Long customerId);

    int countAuthMerchant(AuthMerchantInDTO vo);
    List<AuthMerchantOutDTO> listAuthMerchant(AuthMerchantInDTO vo);


    /**
     * The bare Long is the only, unnamed argument, so the mapped SQL may refer to it by any name.
     * Returns one StoreOrgInfoPO.
     */
    StoreOrgInfoPO getstore(Long custId);

}
