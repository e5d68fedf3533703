/*
 * Extends the generic base service with Long ids and UChannelIdentityPO as both entity and view
 * type. It adds one query that returns the channel identities matching a parameter object.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UChannelIdentityPO;

import java.util.List;

public interface ChannelIdentityService extends IBaseService<Long, UChannelIdentityPO, IEntity, UChannelIdentityPO, PageQueryArgs, QueryArgs> {

    List<UChannelIdentityPO> queryChannelIdentity(UChannelIdentityPO param);
}
