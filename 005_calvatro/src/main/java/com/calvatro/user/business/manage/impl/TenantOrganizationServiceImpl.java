/*
 * Maintains a tree of tenant organizations in which each row's fullCodePath joins its ancestors'
 * codes and its own with "-", and parentCode holds the parent's code. addOrUpdateWithTx validates
 * a request and then routes it to add, which builds a new node under its parent, or to update,
 * which renames a node and rewrites its descendants' paths. getByCode only sees rows whose
 * isDeleted is 0, and it backs the code-uniqueness and parent checks. Deletion only sets
 * isDeleted, and listByUser reduces the current user's organizations to the topmost ones.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.ouser.center.model.vo.EmployeeAccountVo;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.tenant.business.dao.TenantOrgnizationMapper;
import com.calvatro.tenant.model.po.TenantOrgnization;
import com.calvatro.user.business.manage.EmployeeAccountService;
import com.calvatro.user.business.manage.TenantOrganizationService;
import com.calvatro.user.client.api.TenantContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.vo.TenantOrgRequestVO;
import com.calvatro.user.model.vo.TenantOrganizationQueryVO;
import com.calvatro.user.model.vo.TenantOrganizationVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Generic getById, list, addWithTx and updateWithTx come from OdyEntityService; getMapper hands it
 * the injected mapper.
 */
@Service
public class TenantOrganizationServiceImpl
        extends OdyEntityService<TenantOrgnization, TenantOrganizationVO, PageQueryArgs, QueryArgs, TenantOrgnizationMapper>
        implements
        TenantOrganizationService {


    @Resource
    private TenantOrgnizationMapper mapper;
    @Resource
    private EmployeeAccountService employeeAccountService;

    @Override
    protected TenantOrgnizationMapper getMapper() {
        return mapper;
    }


    @Override
    public Long addOrUpdateWithTx(TenantOrgRequestVO requestVO) {
        // A null id means create, so there is no existing record to check against.
        if (requestVO.getId() == null) {
            verifyAddOrUpdate(requestVO, null, true);
            return add(requestVO);
        } else {
            // verifyUpdate throws when this lookup finds nothing, so update only runs for an
            // existing row.
            TenantOrganizationVO tenantOrganization = getById(requestVO.getId());
            verifyAddOrUpdate(requestVO, tenantOrganization, false);
            return update(requestVO);
        }
    }

    public Long add(TenantOrgRequestVO requestVO) {
        TenantOrgnization tenantOrgnization = buildAddTenantOrganization(requestVO);
        return super.addWithTx(tenantOrgnization);
    }

    public Long update(TenantOrgRequestVO requestVO) {
        TenantOrganizationVO tenantOrganization = getById(requestVO.getId());
        String oldCode = tenantOrganization.getCode();
        String oldFullCodePath = tenantOrganization.getFullCodePath();
        tenantOrganization.setName(requestVO.getName());
        tenantOrganization.setCode(requestVO.getCode());
        // The node's own code is cut off the end of its path and the new code is appended: path
        // "A-B", old code "B", new code "C" gives "A-" + "C" = "A-C". This relies on the path
        // ending with the node's code, which buildAddTenantOrganization sets up.
        tenantOrganization.setFullCodePath(oldFullCodePath.substring(0, oldFullCodePath.length() - oldCode.length()) + requestVO.getCode());
        tenantOrganization.setOuterCode(requestVO.getOuterCode());

        // Audit fields are set only when a user is present in the request context.
        UserInfo userInfo = TenantContainer.getUserInfo();
        if (null != userInfo) {
            tenantOrganization.setUpdateUserid(userInfo.getAccountId());
            tenantOrganization.setUpdateUsername(userInfo.getUsername());
        }
        //update
        int row = super.updateWithTx(tenantOrganization);
        // Descendants change only when the code changes; name and outerCode edits touch this row
        // alone.
        if (!oldCode.equals(requestVO.getCode())) {
            //下级组织的父级编码和全路径随之变更
            for (TenantOrgnization child : mapper.list(new Q().likePrefix("fullCodePath", oldFullCodePath + "-").eq("isDeleted", 0))) {
                // Only direct children hold the old code as parentCode; deeper descendants keep
                // their parents' codes.
                if (oldCode.equals(child.getParentCode())) {
                    child.setParentCode(requestVO.getCode());
                }
                // The old path prefix is swapped for the new one: child "A-B-D" with old path
                // "A-B" (length 3) keeps "-D" and becomes "A-C-D".
                child.setFullCodePath(tenantOrganization.getFullCodePath() + child.getFullCodePath().substring(oldFullCodePath.length()));
                super.updateWithTx(child);
            }
        }
        // The returned id depends only on this row's update count. Null means no row was updated,
        // and the children's counts are not checked.
        return row > 0 ? tenantOrganization.getId() : null;
    }

    private void verifyAddOrUpdate(TenantOrgRequestVO requestVO, TenantOrganizationVO tenantOrganization, boolean isAdd) {
        if (isAdd) {
            verifyAdd(requestVO);
        } else {
            verifyUpdate(requestVO, tenantOrganization);
        }
    }


    /**
     * Any non-deleted row with the same code blocks the insert.
     */
    private void verifyAdd(TenantOrgRequestVO requestVO) {
        TenantOrgnization exist = getByCode(requestVO.getCode());
        if (null != exist) {
            throw new SimpleBusinessException(String.format("组织编码已经存在:%s", requestVO.getCode()));
        }
    }


    private TenantOrgnization buildAddTenantOrganization(TenantOrgRequestVO requestVO) {
        TenantOrgnization tenantOrgnization = new TenantOrgnization();
        // A blank parent code makes a root with parentCode "0", level ROOT_LEVEL and a path that
        // is just its own code.
        if (StringUtils.isBlank(requestVO.getParentCode())) {
            tenantOrgnization.setParentCode("0");
            tenantOrgnization.setLevel(ROOT_LEVEL);
            tenantOrgnization.setFullCodePath(requestVO.getCode());
        } else {
            TenantOrgnization parent = getByCode(requestVO.getParentCode());
            if (null == parent) {
                throw new SimpleBusinessException(String.format("父级组织编码不存在:%s", requestVO.getParentCode()));
            }
            // The parent is saved as a non-leaf here, before the new child itself is persisted by
            // add.
            parent.setIsLeaf(TinyTypeEnum.NOT.getValue());
            super.updateWithTx(parent);
            tenantOrgnization.setParentCode(requestVO.getParentCode());
            // Level is the parent's plus one. The path extends the parent's path: "A" and code "B"
            // give "A-B".
            tenantOrgnization.setLevel(parent.getLevel() + 1);
            tenantOrgnization.setFullCodePath(parent.getFullCodePath() + "-" + requestVO.getCode());
        }
        UserInfo userInfo = TenantContainer.getUserInfo();

        tenantOrgnization.setName(requestVO.getName());
        tenantOrgnization.setCode(requestVO.getCode());
        tenantOrgnization.setOuterCode(requestVO.getOuterCode());
        // An explicit tenantId in the request wins. Otherwise the tenant is read from the current
        // user's employee account, and the call throws if there is no user, no account or no
        // tenant.
        if (null == requestVO.getTenantId()) {
            if (null == userInfo) {
                throw new SimpleBusinessException("商户账号异常，没有租户信息");
            }
            EmployeeAccountVo employeeAccountVo = employeeAccountService.getById(userInfo.getAccountId());
            if (null == employeeAccountVo || employeeAccountVo.getTenantId() == null) {
                throw new SimpleBusinessException("商户账号异常，没有租户信息");
            }
            tenantOrgnization.setTenantId(employeeAccountVo.getTenantId());
        }else {
            tenantOrgnization.setTenantId(requestVO.getTenantId());
        }

        // sort value derived from the creation time
        long now = System.currentTimeMillis();
        // Dividing by 10000 turns milliseconds into ten-second units, so nodes created within the
        // same ten seconds get equal sort values. intValue then narrows the long to an int.
        Long sortLong = new Long(now / 10000);
        int sort = sortLong.intValue();
        tenantOrgnization.setSort(sort);
        // A new node starts as a leaf that is available and not deleted.
        tenantOrgnization.setIsLeaf(TinyTypeEnum.YES.getValue());
        tenantOrgnization.setIsAvailable(TinyTypeEnum.YES.getValue());
        tenantOrgnization.setIsDeleted(TinyTypeEnum.NOT.getValue());

        if (null != userInfo) {
            tenantOrgnization.setCreateUserid(userInfo.getAccountId());
            tenantOrgnization.setCreateUsername(userInfo.getUsername());
        }
        return tenantOrgnization;
    }

    private void verifyUpdate(TenantOrgRequestVO requestVO, TenantOrganizationVO tenantOrganization) {
        if (null == tenantOrganization) {
            throw new SimpleBusinessException(String.format("组织不存在:%s", requestVO.getId()));
        }
        // The uniqueness check runs only when the code changes, so keeping the same code does not
        // collide with the row itself.
        if (!tenantOrganization.getCode().equals(requestVO.getCode())) {
            TenantOrgnization exist = getByCode(requestVO.getCode());
            if (null != exist) {
                throw new SimpleBusinessException(String.format("组织编码已经存在:%s", requestVO.getCode()));
            }
        }
    }

    /**
     * A null id throws, while an unknown id returns quietly. Only this row is flagged as deleted;
     * its descendants and its parent's isLeaf stay as they are.
     */
    @Override
    public void deleteById(Long id) {
        if (null == id) {
            throw new SimpleBusinessException("id不能为空");
        }
        TenantOrganizationVO tenantOrganization = getById(id);
        if (null == tenantOrganization) {
            return;
        }
        tenantOrganization.setIsDeleted(TinyTypeEnum.YES.getValue());
        UserInfo userInfo = TenantContainer.getUserInfo();

        if (null != userInfo) {
            tenantOrganization.setUpdateUserid(userInfo.getAccountId());
            tenantOrganization.setUpdateUsername(userInfo.getUsername());
        }
        super.updateWithTx(tenantOrganization);
    }

    @Override
    public List<TenantOrganizationVO> listByUser(TenantOrganizationQueryVO requestVO) {
        UserInfo userInfo = TenantContainer.getUserInfo();
        if (null == userInfo || null == userInfo.getAccountId()) {
            throw new SimpleBusinessException("商户账号异常，没有租户信息");
        }
        // The account id always comes from the context, which overrides any value the caller put
        // in the query.
        requestVO.setAccountId(userInfo.getAccountId());

        List<TenantOrganizationVO> orgnizations = mapper.listByUser(requestVO);
        Set<String> fullCodeSet = orgnizations.stream().map(i -> i.getFullCodePath()).collect(Collectors.toSet());
        // keep only organizations whose ancestors are not in the result
        orgnizations = orgnizations.stream()
                .filter(i -> {
                    String fullCodePath = i.getFullCodePath();
                    for (String fullCode : fullCodeSet) {
                        // A node is dropped when another path in the result is a "-"-delimited
                        // prefix of its path, meaning one of its ancestors is also present. For
                        // example, {"A", "A-B", "C"} keeps "A" and "C". Every node is compared
                        // with every path, so the cost grows with the square of the result size.
                        if (Objects.equals(fullCodePath, fullCode) || !fullCodePath.startsWith(fullCode + "-")) {
                            continue;
                        }
                        return false;
                    }
                    return true;
                }).collect(Collectors.toList());
        return orgnizations;
    }

    @Override
    public List<TenantOrganizationVO> listByParentCode(String... parentCodes) {
        // A null or empty argument gives an empty list. One code is matched with eq and several
        // with in. The isDeleted flag is not filtered here.
        if (parentCodes != null && parentCodes.length > 0) {
            Q q = new Q();
            if (parentCodes != null && parentCodes.length == 1) {
                String parentCode = parentCodes[0];
                q.eq("parentCode", parentCode);
            } else if (parentCodes != null && parentCodes.length > 1) {
                q.in("parentCode", parentCodes);
            }
            List<TenantOrganizationVO> list = super.list(q);
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns null when no non-deleted row has this code.
     */
    public TenantOrgnization getByCode(final String code) {
        final TenantOrgnization tenantOrganization = mapper.getForEntity(new EntityQueryParam(TenantOrgnization.class)
                .eq("code", code).eq("isDeleted", 0));
        return tenantOrganization;
    }


}
