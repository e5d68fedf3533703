/*
 * Links employee accounts to an organization node and removes such links, building on the generic
 * entity service that owns the insert path. addTenantOrgUser runs its checks in a fixed order: it
 * first looks for non-deleted accounts matching the ids, then confirms the organization exists,
 * then refuses if any account is already linked to that node. Only after all three checks does it
 * insert one link row per account. deleteWithTx hands the whole request to the mapper's batch
 * delete, and getListByAccounts serves as the duplicate-link lookup.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.ouser.center.model.vo.EmployeeAccountVo;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.tenant.business.dao.TenantOrgnizationUserMapper;
import com.calvatro.tenant.model.po.TenantOrgnizationUser;
import com.calvatro.user.business.manage.EmployeeAccountService;
import com.calvatro.user.business.manage.TenantOrganizationService;
import com.calvatro.user.business.manage.TenantOrganizationUserService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.vo.TenantOrgUserRequestVO;
import com.calvatro.user.model.vo.TenantOrganizationUserVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TenantOrganizationUserServiceImpl
        extends OdyEntityService<TenantOrgnizationUser, TenantOrganizationUserVO, PageQueryArgs, QueryArgs, TenantOrgnizationUserMapper>
        implements
        TenantOrganizationUserService {


    /**
     * Returned by getMapper, so the inherited service methods run against the same mapper as the
     * custom queries here.
     */
    @Resource
    private TenantOrgnizationUserMapper mapper;
    @Resource
    private EmployeeAccountService employeeAccountService;
    @Resource
    private TenantOrganizationService tenantOrganizationService;

    @Override
    protected TenantOrgnizationUserMapper getMapper() {
        return mapper;
    }

    @Override
    public void addTenantOrgUser(TenantOrgUserRequestVO requestVO) {
        List<Long> accountIds = requestVO.getAccountIds();
        // A null or empty id list skips all checks and falls through to the exception in the else
        // branch.
        if ( null != accountIds && !accountIds.isEmpty()) {
            QueryParam param = new QueryParam();
            param.in("id",accountIds);
            param.eq("is_deleted",0);
            // exists runs over an IN clause, so it answers whether any matching non-deleted
            // account is found, not how many.
            boolean exists = employeeAccountService.exists(param);
            if (!exists) {
                throw new SimpleBusinessException("账号ID不存在");
            }

            // Read once before the loop; when no user is in context, the create-user fields of
            // every new row stay unset.
            UserInfo userInfo = EmployeeContainer.getUserInfo();
            Long organizationId = requestVO.getOrganizationId();
            // A fresh QueryParam is needed here, otherwise the account id IN condition would also
            // be applied to the organization lookup.
            param = new QueryParam();
            param.eq("id",organizationId);
            param.eq("is_deleted",0);
            exists = tenantOrganizationService.exists(param);
            if (!exists) {
                throw new SimpleBusinessException("组织机构ID不存在");
            }
            List<TenantOrgnizationUser> listByAccounts = getListByAccounts(accountIds, organizationId);
            if (null != listByAccounts && !listByAccounts.isEmpty()) {
                throw new SimpleBusinessException("员工已经和节点关联");
            }
            // Accounts whose getById returns null are skipped without error, so fewer rows than
            // ids may be inserted.
            accountIds.forEach(accountId->{
                EmployeeAccountVo employeeAccountVo = employeeAccountService.getById(accountId);
                if (null != employeeAccountVo) {
                    TenantOrganizationUserVO tenantOrganizationUser = new TenantOrganizationUserVO();
                    tenantOrganizationUser.setOrgnizationId(organizationId);
                    tenantOrganizationUser.setUserId(employeeAccountVo.getUserId());
                    tenantOrganizationUser.setAccountId(accountId);
                    tenantOrganizationUser.setTenantId(employeeAccountVo.getTenantId());
                    // isDirector is stored as the string form of the NOT value, while isDeleted
                    // and isAvailable take the raw values.
                    tenantOrganizationUser.setIsDirector(TinyTypeEnum.NOT.getValue().toString());
                    tenantOrganizationUser.setIsDeleted(TinyTypeEnum.NOT.getValue());
                    tenantOrganizationUser.setIsAvailable(TinyTypeEnum.YES.getValue());
                    if (null != userInfo) {
                        tenantOrganizationUser.setCreateUserid(userInfo.getId());
                        tenantOrganizationUser.setCreateUsername(userInfo.getUsername());
                    }
                    super.addWithTx(tenantOrganizationUser);
                }

            });

        } else {
            throw new SimpleBusinessException("id不能为空");
        }
    }


    /**
     * Returns existing links between any of the given accounts and the organization, filtered on
     * isDeleted equal to 0.
     */
    public List<TenantOrgnizationUser> getListByAccounts(final List<Long> accountIds,final Long organizationId) {
        final List<TenantOrgnizationUser> list = mapper.listForEntity(new EntityQueryParam(TenantOrgnizationUser.class)
                .in("account_id", accountIds).eq("orgnization_id", organizationId)
                .eq("isDeleted", 0));
        return list;
    }


    /**
     * Removal is delegated entirely to the mapper, which receives the request object as its
     * parameter.
     */
    @Override
    public void deleteWithTx(TenantOrgUserRequestVO requestVO) {
        mapper.batchDelete(requestVO);
    }

}
