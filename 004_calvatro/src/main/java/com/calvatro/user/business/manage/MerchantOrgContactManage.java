/*
 * Extends the IBaseService contract for OrgContactsPO and OrgContactsVO with contact delete,
 * update and add, plus two paged reads. Delete and update return a boolean. Both reads return
 * pages of OrgContactsPO itself rather than a view type, one keyed only by organization id and one
 * filtered by QueryMerchantOrgContactRequestVO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.OrgContactsPO;
import com.calvatro.user.model.vo.MerchantOrgContactAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgContactUpdateRequestVO;
import com.calvatro.user.model.vo.OrgContactsVO;
import com.calvatro.user.model.vo.QueryMerchantOrgContactRequestVO;

public interface MerchantOrgContactManage extends
        IBaseService<Long, OrgContactsPO, IEntity, OrgContactsVO, PageQueryArgs, QueryArgs> {

    /**
     * 删除商户机构联系人信息
     *
     * @param id
     * @return
     */
    boolean deleteMerchantOrgContactById(Long id);

    /**
     * 修改商户机构联系人
     *
     * @param requestVO
     * @return
     */
    boolean updateMerchantOrgContactById(MerchantOrgContactUpdateRequestVO requestVO);


    /**
     * Returns a primitive long, so callers always receive a number and never null from this
     * method.
     */
    long addMerchantOrgContact(MerchantOrgContactAddRequestVO merchantOrgContactAddRequestVO);

    /**
     * 通过内码分页查询信息
     *
     * @param orgId
     * @return
     */
    PageResult<OrgContactsPO> queryMerchantOrgContactByOrgId(Long orgId);

    /**
     * 分页查询商户机构联系人
     *
     * @param requestVO
     * @return
     */
    PageResult<OrgContactsPO> queryMerchantOrgContactByOrgIdPage(QueryMerchantOrgContactRequestVO requestVO);
}
