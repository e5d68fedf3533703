/*
 * Declares tenant organization operations on the shared base service, keyed by Long ids. One
 * method both creates and updates from a request object and returns the id. The others delete by
 * id, list by a query object and list by parent codes.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.tenant.model.po.TenantOrgnization;
import com.calvatro.user.model.vo.TenantOrgRequestVO;
import com.calvatro.user.model.vo.TenantOrganizationQueryVO;
import com.calvatro.user.model.vo.TenantOrganizationVO;

import java.util.List;

public interface TenantOrganizationService extends IBaseService<Long, TenantOrgnization, IEntity, TenantOrganizationVO, PageQueryArgs, QueryArgs> {

    /**
     * Root code, kept as a String like the parent codes that listByParentCode takes. In an
     * interface, a field is public static final even without those modifiers.
     */
    static final String ROOT_CODE = "0";

    /**
     * Level of a root organization, which counts from 1, not 0.
     */
    static final Integer ROOT_LEVEL = 1;
    /**
     * 创建组织
     * @param vo
     * @return
     */
    Long addOrUpdateWithTx(TenantOrgRequestVO vo);

    /**
     * 删除组织
     * @param id
     */
    void deleteById(Long id);

    /**
     * 根据条件查询
     * @param vo
     * @return
     */
    List<TenantOrganizationVO> listByUser(TenantOrganizationQueryVO vo);

    /**
     * 根据父code查询
     * @param parentCode
     * @return
     */
    List<TenantOrganizationVO> listByParentCode(String... parentCode);
}
