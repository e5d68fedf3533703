/*
 * Declares the links between users and organizations on the shared base service, keyed by Long
 * ids. The read methods start from a user, a list of user ids or an organization parameter object.
 * The write methods for batch add, delete and move each take one link view object.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UOrgnizationPO;
import com.calvatro.user.model.po.UOrgnizationUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UOrgnizationDTO;
import com.calvatro.user.model.vo.UOrgnizationUserVO;

import java.util.List;

public interface OrgnizationUserService extends IBaseService<Long, UOrgnizationUserPO, IEntity, UOrgnizationUserVO, PageQueryArgs, QueryArgs> {
    /**
     * Returns organization records, not link records, for the given user.
     */
    List<UOrgnizationPO> listByUser(User user);

    List<UOrgnizationUserVO> listOrgnizationUser(List<Long> userIds);

    List<UOrgnizationUserVO> listOrgnizationUserByParams(UOrgnizationDTO orgnizationDTO);

    void batchAddOrgUserWithTx(UOrgnizationUserVO uOrgnizationUserVO);

    void deleteWithTx(UOrgnizationUserVO orgnizationUserVO);

    void moveWithTx(UOrgnizationUserVO orgnizationUserVO);

}
