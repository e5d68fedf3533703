package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.StoreBusinessDTO;
import com.calvatro.user.model.po.StoreBusinessPO;
import com.calvatro.user.model.vo.StoreBusinessVO;

import java.util.List;

/**
 * @describe: 门店营业时间相关
 */
public interface StoreBusinessMapper extends BaseMapper<StoreBusinessPO, java.lang.Long> {

    /**
     * @param storeBusiness
     * @return: void
     * @describe: 门店营业时间新增
     */
    void addStoreBusiness(StoreBusinessPO storeBusiness);

    /**
     * @param dto
     * @return: java.util.List<com.calvatro.user.model.vo.StoreBusinessVO>
     * @describe: 门店营业时间查询
     */
    List<StoreBusinessVO> queryStoreBusiness(StoreBusinessDTO dto);

    /**
     * @param storeBusiness
     * @return: void
     * @describe: 门店营业时间修改
     */
    void updateStoreBusiness(StoreBusinessDTO storeBusiness);

}
