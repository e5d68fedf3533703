/*
 * Defines merchant organization certificate handling on top of IBaseService. It adds a single
 * certificate, pages the certificates of one org, batch edits or saves, and deletes by id. The two
 * notice methods form a pipeline: the CertificateNoticeMessageVo list returned by
 * queryCertificateNoticeMessage is the input that dealCertificateNoticeMessage takes. The batch
 * edit takes an editModel flag besides the list, so the same entries can be handled in two modes.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.CertificateNoticeMessageVo;
import com.calvatro.user.model.vo.MerchantOrgCertificateAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;
import com.calvatro.user.model.vo.OrgCertificateVO;

import java.util.List;

public interface MerchantOrgCertificateManage extends IBaseService<Long, OrgCertificatePO, IEntity, OrgCertificateVO, PageQueryArgs, QueryArgs> {


    /**
     * 新增商家证照
     * @param merchantOrgCertificateAdd
     * @return
     */
    long addMerchantOrgCertificateWithTx(MerchantOrgCertificateAddRequestVO merchantOrgCertificateAdd);

    /**
     * 通过orgId,获取组织証照记录
     * @param orgId
     * @return {@link MerchantOrgCertificateResultVO}
     */
    PageResult<MerchantOrgCertificateResultVO> queryMerchantOrgCertificateByOrgId(Long orgId);

    /**
     * 批量编辑商家证照(有id编辑，无id新增)
     * @param merchantOrgCertificateAddList
     */
    void batchEditMerchantOrgCertificate(List<MerchantOrgCertificateAddRequestVO> merchantOrgCertificateAddList,boolean editModel);

    /**
     * 批量新增商家证照
     * @param merchantOrgCertificateList
     */
    void batchSaveMerchantOrgCertificate(List<MerchantOrgCertificateAddRequestVO> merchantOrgCertificateList);

    /**
     * 删除商家证照
     * @param merchantOrgCertificateId
     */
    void deleteMerchantOrgCertificateByIdWithTx(Long merchantOrgCertificateId);

    /**
     * 查询证照状态和简码状态不一致的商家数据，用于简码状态改变通知
     * @return
     */
    List<CertificateNoticeMessageVo> queryCertificateNoticeMessage();

    /**
     * 处理简码状态改变通知，更新并发送消息
     * @param certificateNoticeMessageVos
     */
    void dealCertificateNoticeMessage(List<CertificateNoticeMessageVo> certificateNoticeMessageVos);


    /**
     * Takes the deleted certificate codes as a separate list alongside the orgId, so the caller
     * supplies them instead of having them read back.
     */
    void sendCertificateToDataCenter(Long orgId, List<String> deletedCertificateCodes);
}
