package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.UOrgAuthVO;

import java.util.List;
import java.util.Map;

public interface OrgInfoService extends IBaseService<Long, OrgInfoPO, IEntity, OrgInfoVO, PageQueryArgs, QueryArgs> {
    /**
     * 编辑 门店 默认渠道编码、名称
     *
     * @param org 门店
     */
    void updateOrgInfoWithTx(OrgInfoPO org);

    /**
     * 功能描述: 添加连锁店
     *
     * @param orgInfoAddRequestVO
     * @return: long  连锁店 id
     */
    long addOrgInfoWithTx(OrgInfoAddRequestVO orgInfoAddRequestVO);

    /**
     * 根据编码或者名称查询
     *
     * @param vo
     * @return
     */
    List<OrgInfoVO> queryCodeOrNameIsRepeat(OrgInfoVO vo);

    /**
     * 获取多个 门店 VO
     * @param orgIds
     * @return
     */
    Map<Long, OrgInfoVO> queryOrgInfoByIds(List<Long> orgIds, Long tenantId);

    /**
     * 根据 orgIds 查询 门店,服务商，渠道信息
     *
     * @param orgIds
     * @return
     */
    Map<Long, List<ChannelInfoOutDTO>> queryOrgChannelList(List<Long> orgIds);

    Long getVoId(StoreThirdInfoInDTO storeThirdInfo);

    /**
     * 获取连锁种类和编码
     * @param uOrgAuthVO
     * @return
     */
    List<UOrgAuthVO> listEntityById(UOrgAuthVO uOrgAuthVO);

    /**
     * 获取门店种类和编码
     * @param uOrgAuthVO
     * @return
     */
    List<UOrgAuthVO> listStoreById(UOrgAuthVO uOrgAuthVO);

    List<UOrgAuthVO> getOrgAuth(UOrgAuthVO uOrgAuthVO);

    void checkStoreOrderFlagUnique(String rxOrderFlag, String notRxOrderFlag, Long orgId);
}
