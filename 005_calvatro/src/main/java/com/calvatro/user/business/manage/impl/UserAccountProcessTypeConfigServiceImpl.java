/*
 * Looks up account process type configuration by process type through a shared cache. getFromCache
 * loads the whole configuration list on a cache miss, stores it under one fixed key, and indexes
 * it by process type on every call. clearCache issues a clear for the cache region, so the next
 * lookup reads the list from the database again.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.OdyCache;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.dao.UserAccountProcessTypeConfigMapper;
import com.calvatro.user.business.manage.UserAccountProcessTypeConfigService;
import com.calvatro.user.model.po.UserAccountProcessTypeConfigPO;
import com.calvatro.user.model.vo.UserAccountProcessTypeConfigVO;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 账户余额流水类型配置表 实现类
 *
 */
@Service
public class UserAccountProcessTypeConfigServiceImpl extends OdyEntityService<UserAccountProcessTypeConfigPO, UserAccountProcessTypeConfigVO, PageQueryArgs, QueryArgs, UserAccountProcessTypeConfigMapper>
        implements UserAccountProcessTypeConfigService {

    @Resource
    private UserAccountProcessTypeConfigMapper mapper;
    @Autowired
    private ProjectCacheManager projectCacheManager;

    @Override
    protected UserAccountProcessTypeConfigMapper getMapper() {
        return mapper;
    }

    @Override
    public UserAccountProcessTypeConfigVO getFromCache(Integer processType) {
        String key = CacheKeyUtil.getUserAccountProcessTypeKey();
        // The whole list is cached under a single key in the memory-distributed region, not one
        // entry per process type.
        List<UserAccountProcessTypeConfigVO> list = (List<UserAccountProcessTypeConfigVO>)projectCacheManager.get(OdyCache.MEMORY_DISTRIBUTED, key);
        // On a miss the rows are read through the inherited list method, with a Q naming five
        // fields, and then stored for later calls.
        if (list == null) {
            list = list(new Q("entityType", "type", "subType", "accountProcessType", "processType"));
            projectCacheManager.put(OdyCache.MEMORY_DISTRIBUTED, key, list);
        }
        // The map is rebuilt on every call; Collectors.toMap throws IllegalStateException if two
        // rows share a process type.
        Map<Integer, UserAccountProcessTypeConfigVO> map = list.stream().collect(Collectors.toMap(UserAccountProcessTypeConfigVO::getProcessType, Function.identity()));
        // A process type absent from the list, or a null argument, returns null.
        return map.get(processType);
    }

    @Override
    public void clearCache() {
        // The clear is issued for the whole memory-distributed region rather than only this list's
        // key.
        projectCacheManager.clear(OdyCache.MEMORY_DISTRIBUTED);
    }
}
