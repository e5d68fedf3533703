/*
 * MyBatis mapper with a no-argument query returning CategoryPO rows and a batch write whose
 * CategoryApplyPO list its statement sees as categoryApplyList.
 */
package com.calvatro.user.business.dao;

import com.calvatro.product.model.CategoryApplyPO;
import com.calvatro.product.model.CategoryPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CategoryMapper {

    List<CategoryPO> listParentCategories();

    void batchSaveCategoryApplyWithTx(@Param("categoryApplyList") List<CategoryApplyPO> categoryApplyPOlist);

}
