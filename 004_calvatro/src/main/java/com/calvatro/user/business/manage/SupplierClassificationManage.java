/*
 * Extends the generic IBaseService with operations on supplier classifications, described in the
 * docs as a tree. These cover tree and flat list reads, parent and descendant lookups from a given
 * node, and single and batch create, edit and delete. They also cover batch enable and disable,
 * and setup of a merchant root node. Apart from the id-based map lookup, each call takes
 * SupplierClassificationDTO or a list of it, and each list read returns that same DTO type.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.SupplierClassificationDTO;
import com.calvatro.user.model.po.SupplierClassificationPO;
import com.calvatro.user.model.vo.SupplierClassificationVO;

import java.util.List;
import java.util.Map;

/**
 * queryClassificationListByIds instead returns a Map from Long to SupplierClassificationPO, the
 * persisted type, and is scoped by an extra companyId; being a map, it holds at most one entry per
 * key even if ids repeat.
 */
public interface SupplierClassificationManage  extends IBaseService<Long, SupplierClassificationPO, IEntity, SupplierClassificationVO, PageQueryArgs, QueryArgs> {

	/**
	 * 查询供应商分类列表树(其中商家是第一层分类来源于MERCHANT)
	 */
	List<SupplierClassificationDTO> getSupplierClassificationTree(SupplierClassificationDTO po);

	/**
	 * 查询供应商分类列表
	 */
	List<SupplierClassificationDTO> getSupplierClassificationList(SupplierClassificationDTO po);

	/**
	 * 新增供应商分类
	 */
	void addSupplierClassificationWithTx(SupplierClassificationDTO po);

	/**
	 * 批量新增供应商分类
	 */
	void addSupplierClassificationListWithTx(List<SupplierClassificationDTO> poList);

	/**
	 * 编辑供应商分类
	 */
	void updateSupplierClassificationWithTx(SupplierClassificationDTO po);

	/**
	 * 编辑供应商分类
	 */
	void batchUpdateSupplierClassificationWithTx(List<SupplierClassificationDTO> poList);

	/**
	 * 删除供应商分类
	 */
	void deleteSupplierClassificationWithTx(SupplierClassificationDTO po);

	/**
	 * 删除供应商分类
	 */
	void batchDeleteSupplierClassificationWithTx(List<SupplierClassificationDTO> poList);

	/**
	 * 初始化商家根节点分类
	 */
	void initMerchantRootClassificationWithTx(SupplierClassificationDTO po);
	
	/**
	 * 指定节点的所有父节点列表
	 */
	List<SupplierClassificationDTO> getAllParentClassificationList(SupplierClassificationDTO po);
	
	/**
	 * 查询所有后代节点信息
	 * @param po
	 * @return
	 */
	List<SupplierClassificationDTO> getAllChildrenClassificationList(SupplierClassificationDTO po);

	/**
	 * 批量停用供应商分类
	 * @param poList
	 */
	void disabledSupplierClassificationWithTx(List<SupplierClassificationDTO> poList);

	/**
	 * 批量启用供应商分类
	 * @param poList
	 */
	void enabledSupplierClassificationWithTx(List<SupplierClassificationDTO> poList);

	/**
	 * 批量查询供应商分类
	 * @param ids
	 * @param companyId
	 * @return
	 */
	Map<Long,SupplierClassificationPO> queryClassificationListByIds(List<Long> ids, Long companyId);

}
