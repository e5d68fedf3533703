/*
 * MyBatis mapper returning EnterpriseVO rows: a paged info query, base info by org id, and three
 * relation-count queries over lists of org ids.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.EnterpriseInDTO;
import com.calvatro.user.model.vo.EnterpriseVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EnterpriseMapper {
    List<EnterpriseVO> queryEnterpriseInfoPage(EnterpriseInDTO enterpriseInDTO);

    EnterpriseVO queryEnterpriseBaseInfoByOrgId(@Param("orgId") Long orgId);

    List<EnterpriseVO> getRelCountsByOrgIds(@Param("orgIds")List<Long> orgIds);

    List<EnterpriseVO> getRelEnterpriseCountsByOrgIds(List<Long> orgIds);

    List<EnterpriseVO> getRelMerchantCountsByOrgIds(List<Long> orgIds);
}
