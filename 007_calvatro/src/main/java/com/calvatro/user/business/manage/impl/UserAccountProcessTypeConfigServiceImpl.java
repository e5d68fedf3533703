/*
 * Reads account process-type configuration through a list held in the MEMORY_DISTRIBUTED cache. It
 * loads that list from the database on a cache miss and stores it for later calls. Lookups find
 * one config by its processType. clearCache empties that cache so the next lookup reloads.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.BaseSelectMapper;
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
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserAccountProcessTypeConfigServiceImpl extends OdyEntityService<UserAccountProcessTypeConfigPO, UserAccountProcessTypeConfigVO, PageQueryArgs, QueryArgs, UserAccountProcessTypeConfigMapper> implements UserAccountProcessTypeConfigService {

    @Resource
    private UserAccountProcessTypeConfigMapper userAccountProcessTypeConfigMapper;

    @Autowired
    private ProjectCacheManager cacheManager;

    protected UserAccountProcessTypeConfigMapper getUserAccountProcessTypeConfigMapper() {
        return this.userAccountProcessTypeConfigMapper;
    }

    @Override
    public UserAccountProcessTypeConfigVO getFromCache(Integer processType) {
        // All process types share one cache entry, so one lookup fills the cache for every type.
        String key = CacheKeyUtil.getUserAccountProcessTypeKey();
        List<UserAccountProcessTypeConfigVO> list = (List<UserAccountProcessTypeConfigVO>) cacheManager.get(OdyCache.MEMORY_DISTRIBUTED, key);
        if (list == null) {
            // On a miss, the query Q names the five fields, and its result is cached as it is; an
            // empty list is cached too, unlike null.
            list = this.list(new Q("entityType", "type", "subType", "accountProcessType", "processType"));
            cacheManager.put(OdyCache.MEMORY_DISTRIBUTED, key, list);
        }

        // The map is rebuilt on every call; toMap throws IllegalStateException if two configs
        // share a processType, and an unknown processType returns null.
        return list.stream().collect(Collectors.toMap(UserAccountProcessTypeConfigVO::getProcessType, Function.identity())).get(processType);
    }

    @Override
    public void clearCache() {
        // No key is passed, so this clears the MEMORY_DISTRIBUTED cache as a whole, not only this
        // list.
        cacheManager.clear(OdyCache.MEMORY_DISTRIBUTED);
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return getUserAccountProcessTypeConfigMapper();
    }

}
