/*
 * MyBatis mapper for organisation info on BaseMapper over OrgInfoPO. queryOrgInfoPage and
 * queryOrgInfoPageCount take the same OrgInfoVO, so a list and its total can come from one filter
 * object. queryCodeOrNameIsRepeat returns the matching rows rather than a flag.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.OrgInfoDTO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.OrgInfoVO;

import java.util.List;

public interface OrgInfoMapper extends BaseMapper<OrgInfoPO, Long> {

    void updateOrgInfo(OrgInfoPO orgInfoPO);

    /**
     * 查询组织信息列表
     *
     * @param orgInfoVO
     * @return
     */
    List<OrgInfoVO> queryOrgInfoPage(OrgInfoVO orgInfoVO);

    /**
     * 根据编码或名称查询组织列表信息
     *
     * @param orgInfoVO
     * @return
     */
    List<OrgInfoVO> queryCodeOrNameIsRepeat(OrgInfoVO orgInfoVO);

    int queryOrgInfoPageCount(OrgInfoVO orgInfoVO);

    /**
     * 新增组织信息
     *
     * @param orgInfoPO
     * @return
     */
    long addOrgInfo(OrgInfoPO orgInfoPO);


    /**
     * 根据组织编码、唯一标识、组织名称查询组织信息
     *
     * @param orgInfoDTO
     * @return
     */
    List<OrgInfoVO> queryOrgInfoByIds(OrgInfoDTO orgInfoDTO);
}
