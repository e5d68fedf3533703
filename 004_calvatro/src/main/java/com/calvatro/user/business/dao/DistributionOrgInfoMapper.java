/*
 * Data access for distributor organisations and the customers authorised to them, on BaseMapper
 * for DistributionOrgInfoPO with Long keys. Four listings come in pairs, a count and a list taking
 * the same input DTO: distributor info, distributors by merchant, customer info and authorised
 * customers. Insert, update, a detail lookup by org id, a lookup for a MerchantOrgAuthInDTO and an
 * id-only listing by merchant complete the set.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.client.model.dto.AuthCustomerDTO;
import com.calvatro.user.model.dto.AuthCustomerInDTO;
import com.calvatro.user.model.dto.AuthMerchantCustomerInDTO;
import com.calvatro.user.model.dto.CustomerOutDTO;
import com.calvatro.user.model.dto.DistributionOrgInfoDTO;
import com.calvatro.user.model.dto.DistributionOrgInfoQueryDTO;
import com.calvatro.user.model.dto.MerchantOrgAuthInDTO;
import com.calvatro.user.model.dto.UserAuthDetailDTO;
import com.calvatro.user.model.po.DistributionOrgInfoPO;
import com.calvatro.user.model.vo.DistributionDetailInfoVO;
import com.calvatro.user.model.vo.DistributionOrgInfoVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;

import java.util.List;

public interface DistributionOrgInfoMapper extends BaseMapper<DistributionOrgInfoPO,Long> {
    //分销商信息查询
    Integer queryDistributionInfoCount(DistributionOrgInfoQueryDTO distributionOrgInfoQueryDTO);

    /**
     * Takes the same DistributionOrgInfoQueryDTO as the count above, and keeping both queries on
     * the same filter fields keeps the total consistent with the rows returned.
     */
    List<DistributionOrgInfoVO> queryDistributionInfoList(DistributionOrgInfoQueryDTO distributionOrgInfoQueryDTO);

    List<MerchantOrgBaseInfoResultVO> queryDistributorsByMerchant(DistributionOrgInfoQueryDTO distributionOrgInfoQueryDTO);

    Integer queryCountDistributorsByMerchant(DistributionOrgInfoQueryDTO distributionOrgInfoQueryDTO);

    void addDistributionOrgInfo(DistributionOrgInfoPO distributionOrgInfoPO);

    void updateDistributionOrgInfo(DistributionOrgInfoPO distributionOrgInfoPO);

    /**
     * Returns only org ids, built from the same query DTO as the merchant distributor listing
     * above.
     */
    List<Long> getDistributorOrgIdsByMerchant(DistributionOrgInfoQueryDTO distributionOrgInfoQueryDTO);


    /**
     * Counts customers for the same AuthMerchantCustomerInDTO that querCustomerInfoList takes.
     */
    int queryCustomerInfoCount(AuthMerchantCustomerInDTO authMerchantCustomerInDTO);

    List<CustomerOutDTO> querCustomerInfoList(AuthMerchantCustomerInDTO authMerchantCustomerInDTO);

    DistributionDetailInfoVO queryDistributionDetailInfoByOrgId(DistributionOrgInfoDTO distributionOrgInfoDTO);

    /**
     * Looks up distribution org info for a MerchantOrgAuthInDTO and returns UserAuthDetailDTO
     * rows.
     */
    List<UserAuthDetailDTO> queryDistributionOrgInfoByIds(MerchantOrgAuthInDTO merchantOrgAuthInDTO);

    /**
     * 查询已授权的客户总数
     * @param authCustomerInDTO
     * @return
     */
    int countAuthCustomer(AuthCustomerInDTO authCustomerInDTO);

    /**
     * 查询已授权的客户信息
     * @param authCustomerInDTO
     * @return
     */
    List<AuthCustomerDTO> listAuthCustomer(AuthCustomerInDTO authCustomerInDTO);
}
