/*
 * MyBatis mapper for OrgAddressPO on BaseJdbcMapper: delete, update and add by id, query by org,
 * and three default-address updates, each keyed differently.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.OrgAddressDTO;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.vo.MerchantOrgAddressResultVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrgAddressMapper extends BaseJdbcMapper<OrgAddressPO, Long> {

    int deleteOrgAddressById(Long id);

    int updateOrgAddressById(OrgAddressPO orgAddressPO);

    /**
     * When this is mapped as an insert, the long return is the inserted row count, not the new id.
     */
    long addOrgAddress(OrgAddressPO orgAddressPO);

    List<MerchantOrgAddressResultVO> queryOrgAddressByOrg(OrgAddressDTO orgAddressDTO);

    /**
     * Three named parameters, and the int return is the number of affected rows.
     */
    int updateOrgAddressByOrgIdForDefault(@Param("isDefault") Integer isDefault, @Param("orgId") Long orgId,
            @Param("id") Long id);

    void updateOrgDefaultAddress(@Param("orgId") Long orgId, @Param("addressType") Integer addressType,
            @Param("companyId") Long companyId);

    void updateDefaultOrgAddress(OrgAddressPO orgAddressPO);

}
