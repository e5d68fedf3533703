/*
 * MyBatis mapper for supplier classifications: a single lookup by primary key, a list from a DTO
 * filter, a batch update of a list of records, and a lookup by id list and company id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.SupplierClassificationDTO;
import com.calvatro.user.model.po.SupplierClassificationPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @describe:供应商分类相关
 */
public interface SupplierClassificationMapper extends BaseMapper<SupplierClassificationPO, Long> {

    SupplierClassificationPO selectByPrimaryKey(Long id);

    /**
     * 查询商家分类列表
     */
    List<SupplierClassificationPO> selectSupplierCalssList(SupplierClassificationDTO supplierClassificationDTO);


    /**
     * 批量更新商家分类
     */
    void batchUpdateLeaves(List<SupplierClassificationPO> SupplierCalssList);


    /**
     * Binds the id list as ids and the company as companyId, and the mapped statement reads both
     * by those names.
     */
    List<SupplierClassificationPO> selectByIds(@Param("ids") List<Long> ids,@Param("companyId")Long companyId);

}
