package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.EnterpriseInDTO;
import com.calvatro.user.model.vo.EnterpriseCertificateVO;
import com.calvatro.user.model.vo.EnterpriseVO;

import java.util.List;

/**
 * Organization-scoped queries and bindings for enterprises and merchants. Every orgId is an
 * organization entity id. Each bind and unbind method takes orgId first, then the list of ids to
 * change, and returns how many enterprises or merchants were bound or unbound. They can throw
 * checked exceptions, which callers must handle.
 */
public interface EnterpriseManage {

    /**
     * 通过条件查询某个组织下的分页的企业列表
     * @param enterpriseIn 包含了分页信息、排序信息、查询条件信息等
     * @return PageResult<EnterpriseVO>
     */
    PageResult<EnterpriseVO> queryEnterpriseInfoPage(EnterpriseInDTO enterpriseIn);

    /**
     * 通过组织的实体id,获取企业的基础信息
     * @param orgId 组织的实体id
     * @return EnterpriseVO
     */
    EnterpriseVO queryEnterpriseBaseInfoByOrgId(Long orgId);

    /**
     * 通过组织实体id,获取车队中凭证信息
     * @param orgId 组织实体id
     * @return EnterpriseCertificateVO
     */
    EnterpriseCertificateVO queryEnterpriseCertificateByOrgId(Long orgId);

    /**
     *绑定组织下企业
     * @param userList 需要被修改的用户id列表
     * @param orgId 新的组织id
     * @return Integer 绑定的企业数量
     * @throws Exception
     */
    Integer bindEnterpriseWithTx(Long orgId, List<Long> userList) throws Exception;

    /**
     * 解绑组织下的企业
     * @param userList 被解绑的企业id
     * @param orgId 组织id
     * @return Integer 解绑的企业数量
     * @throws Exception
     */
    Integer unBindEnterpriseWithTx(Long orgId, List<Long> userList) throws Exception;

    /**
     * 绑定组织下的商家
     * @param userList 需要被修改的用户id列表
     * @param orgId 新的组织id
     * @return Integer 绑定的商家数量
     * @throws Exception
     */
    Integer bindMerchantWithTx(Long orgId, List<Long> userList) throws Exception;

    /**
     * 解绑组织下的商家
     * @param userList 被解绑的商家id
     * @param orgId 组织id
     * @return Integer 解绑的商家数量
     * @throws Exception
     */
    Integer unBindMerchantWithTx(Long orgId,List<Long> userList) throws Exception;
}
