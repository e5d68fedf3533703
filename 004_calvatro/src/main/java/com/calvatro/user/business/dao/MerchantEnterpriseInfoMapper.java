/*
 * MyBatis mapper for merchant enterprise info, extending BaseMapper over MerchantEnterpriseInfoPO
 * with a Long second type argument. The update, add and count methods all take the same
 * MerchantOrgBaseInfoUpdateRequestVO.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.MerchantEnterpriseInfoPO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *
 * <p>
 * 商家企业信息 CRUD
 * </p>
 *
 */
public interface MerchantEnterpriseInfoMapper extends BaseMapper<MerchantEnterpriseInfoPO, Long> {


    int updatMerchantEnterpriseInfoByOrgId (MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO);

    long addMerchantEnterpriseInfo (MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO);

    /**
     * The return type is a primitive long, so the mapped count must never come back null, or
     * MyBatis raises a binding error.
     */
    long getCountMerchantEnterpriseInfoByOrgId (MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO);

    /**
     * 根据组织id批量查询对应企业信息，返回信息里含 orgId
     *
     * @param orgIds
     * @param companyId
     * @return
     */
    List<MerchantEnterpriseInfoPO> queryEnterpriseListByOrgIds(@Param("orgIds") List<Long> orgIds, @Param("companyId")Long companyId);
}
