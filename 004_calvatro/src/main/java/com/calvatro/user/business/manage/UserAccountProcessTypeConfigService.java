package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UserAccountProcessTypeConfigPO;
import com.calvatro.user.model.vo.UserAccountProcessTypeConfigVO;

/**
 * 流水类型配置
 **/
public interface UserAccountProcessTypeConfigService extends IBaseService<Long, UserAccountProcessTypeConfigPO, IEntity, UserAccountProcessTypeConfigVO, PageQueryArgs, QueryArgs> {

	/**
	 * 从缓存获取流水类型配置
	 * @param processType
	 * @return
	 */
	UserAccountProcessTypeConfigVO getFromCache(Integer processType);

	/**
	 * 清空缓存
	 */
	void clearCache();
}
