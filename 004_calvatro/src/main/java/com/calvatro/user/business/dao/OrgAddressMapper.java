/*
 * MyBatis mapper for organisation addresses that extends BaseJdbcMapper rather than BaseMapper.
 * Delete and update return an int from their statements, and add returns a long. The two
 * default-address methods pass several values named by @Param for the SQL to bind.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.OrgAddressDTO;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.vo.MerchantOrgAddressResultVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrgAddressMapper extends BaseJdbcMapper<OrgAddressPO,Long> {
    /**
     * 根据主键删除组织地址信息
     * @param id
     * @return
     */
    int deleteOrgAddressById(Long id);

    /**
     * 根据主键更新组织地址信息
     * @param orgAddressPO
     * @return
     */
    int updateOrgAddressById(OrgAddressPO orgAddressPO);

    /**
     * 新增商家地址信息
     * @param orgAddressPO
     * @return
     */
    long addOrgAddress(OrgAddressPO orgAddressPO);

    /**
     * 根据商家组织id查询地址信息
     *
     * @param orgAddressDTO
     * @return
     */
    List<MerchantOrgAddressResultVO> queryOrgAddressByOrg(OrgAddressDTO orgAddressDTO);

    int updateOrgAddressByOrgIdForDefault(@Param("isDefault") Integer isDefault, @Param("orgId")Long orgId, @Param("id")Long id);

    void updateOrgDefaultAddress(@Param("orgId")Long orgId, @Param("addressType") Integer addressType, @Param("companyId")Long companyId);
}
