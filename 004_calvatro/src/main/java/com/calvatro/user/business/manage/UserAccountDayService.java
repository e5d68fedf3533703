package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UserAccountDayPO;
import com.calvatro.user.model.vo.UserAccountDayVO;

import java.util.Date;

/**
 * 会员用户的日账本
 **/
public interface UserAccountDayService extends IBaseService<Long, UserAccountDayPO, IEntity, UserAccountDayVO, PageQueryArgs, QueryArgs> {

	/**
	 * 处理某天的所有账本流水
	 * @param date
	 */
	void processOneDayFlow(Date date);
}
