/*
 * Extends the IBaseService contract for MerchantEnterpriseInfoPO and MerchantEnterpriseInfoVO with
 * enterprise-detail add, update, an existence check and a batch lookup. Add, update and the check
 * all take the same MerchantOrgBaseInfoUpdateRequestVO. The batch lookup takes a list of
 * organization ids plus a platform id and returns a Long-keyed map of MerchantEnterpriseInfoPO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.MerchantEnterpriseInfoPO;
import com.calvatro.user.model.vo.MerchantEnterpriseInfoVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;

import java.util.List;
import java.util.Map;

/**
 * The type arguments follow the same order as the other IBaseService bindings: Long, the PO,
 * IEntity, the VO, PageQueryArgs, QueryArgs.
 */
public interface MerchantEnterpriseInfoManage extends IBaseService<Long, MerchantEnterpriseInfoPO, IEntity,
        MerchantEnterpriseInfoVO, PageQueryArgs, QueryArgs> {

    /**
     * 添加企业详情信息
     *
     */
    void addMerchantEnterpriseInfoWithTx(MerchantOrgBaseInfoUpdateRequestVO requestVO);

    /**
     * 修改企业详情
     */
    void updateMerchantEnterpriseInfoWithTx(MerchantOrgBaseInfoUpdateRequestVO requestVO);

    /**
     * 通过机构ID查询企业详情信息是否存在
     * @param requestVO
     * @return
     */
    boolean countMerchantEnterpriseInfoByOrgId(MerchantOrgBaseInfoUpdateRequestVO requestVO);

    /**
     * 查询企业list
     * @param orgIds
     * @param platformId
     * @return
     */
    Map<Long, MerchantEnterpriseInfoPO> queryEnterpriseListByOrgIds(List<Long> orgIds, Long platformId);
}
