/*
 * Extends the IBaseService contract for OrgInfoPO and OrgInfoVO with organization maintenance and
 * batch lookups. Updates take the OrgInfoPO itself, while adds take OrgInfoAddRequestVO and return
 * a long. The repeat check returns OrgInfoVO rows whose code or name clash. Both batch reads take
 * a list of organization ids and return Long-keyed maps: one holds single OrgInfoVO values
 * narrowed by platform, the other holds lists of ChannelInfoOutDTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;

import java.util.List;
import java.util.Map;

public interface OrgInfoService extends IBaseService<Long, OrgInfoPO, IEntity, OrgInfoVO, PageQueryArgs, QueryArgs> {

    /**
     * 编辑机构信息
     * @param orgEntity
     * @return
     */
    void updateOrgInfoWithTx(OrgInfoPO orgEntity);

    /**
     * 新增机构信息
     * @param requestVO
     * @return
     */
    long addOrgInfoWithTx(OrgInfoAddRequestVO requestVO);

    /**
     * 查询带code或者名称重复的数据
     * @param orgInfoVO
     * @return
     */
    List<OrgInfoVO> queryCodeOrNameIsRepeat(OrgInfoVO orgInfoVO);

    /**
     * 批量查询机构list
     * @return
     */
    Map<Long, OrgInfoVO> queryOrgInfoByIds(List<Long> orgIds, Long platformId);

    /**
     * 批量查询渠道信息
     * @param orgIds
     * @return
     */
    Map<Long, List<ChannelInfoOutDTO>> queryOrgChannelList(List<Long> orgIds);
}
