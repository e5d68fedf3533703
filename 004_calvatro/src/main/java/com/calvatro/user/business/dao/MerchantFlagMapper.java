/*
 * MyBatis mapper for merchant flags on BaseMapper over MerchantFlagPO. Queries take a
 * MerchantFlagDTO or a MerchantFlagVO as filter and return MerchantFlagVO rows or an int count.
 * The add and update methods take the PO and return nothing.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.MerchantFlagDTO;
import com.calvatro.user.model.po.MerchantFlagPO;
import com.calvatro.user.model.vo.MerchantFlagVO;

import java.util.List;

public interface MerchantFlagMapper extends BaseMapper<MerchantFlagPO, Long> {
     List<MerchantFlagVO> selectByQueryParams (MerchantFlagDTO merchantFlagDTO);

     /**
      * 查询商家下的标记id。用于判断新增标记时是否已经存在，不可重复添加
      * @param merchantFlagVO
      * @return
      */
     List<MerchantFlagVO> queryMerchantFlagByMerchantId(MerchantFlagVO merchantFlagVO);

     void updateMerchantFlag(MerchantFlagPO merchantFlagPO);

     void addMerchantFlag(MerchantFlagPO merchantFlagPO);

     int countByQueryParamsNoLike(MerchantFlagVO merchantFlagVO);

   }
