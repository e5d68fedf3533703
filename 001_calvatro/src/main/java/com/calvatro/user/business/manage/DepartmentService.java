package com.calvatro.user.business.manage;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.TreeNodeWrap;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.List;

public interface DepartmentService extends IBaseService<Long, UDepartmentPO, IEntity, UDepartmentVO, PageQueryArgs, QueryArgs> {

	/**
	 * 商家部门关联组织
	 * @param uDepartmentVO 部门信息 @see UDepartmentVO
	 */
	void relDepartmentToOrgWithTx(UDepartmentVO uDepartmentVO);

	/**
	 * 添加
	 * */
	Long addWithTx(UDepartmentPO departmentPO);

	/**
	 * 向上查找最近的商家节点
	 * @param departmentVO 部门 @see UDepartmentVO
	 * @return
	 */
	UDepartmentPO getNearlyMerchantNode(UDepartmentVO departmentVO);

	/**
	 * 查询商家下所有部门信息
	 * @param merchantId 商家ID
	 * @return
	 */
	List<UDepartmentVO> list(Long merchantId);

	/**
	 * 通过员工查询节点
	 * @param queryArgs 部门vo @see UDepartmentVO
	 * @return
	 */
	List<UDepartmentVO> searchByUser(UDepartmentVO queryArgs);

	/**
	 * 通过员工id集合查询
	 * @param ids 用户id集合
	 * @return
	 */
	List<UDepartmentVO> searchByUserIds(List<Long> ids);

	/**
	 * 通过部署名称查询节点
	 * @param uDepartmentVO 部门vo @see UDepartmentVO
	 * @return
	 */
	List<UDepartmentVO> searchByDepartmentName(UDepartmentVO uDepartmentVO);

	/**
	 * 树形递归部门
	 * @param listDepartmentVO 部门集合 @see UDepartmentVO
	 * @return
	 */
	List<UDepartmentVO> buildDepartmentTree(List<UDepartmentVO> listDepartmentVO);

	/**
	 * 查询部门实体
	 * @param uDepartmentVO 部门实体
	 * @return
	 */
	List<UDepartmentVO> listEntityById(UDepartmentVO uDepartmentVO);

	/**
	 * 查询子节点部门和员工
	 * @param departmentVO
	 * @return
	 */
	List<TreeNodeWrap> listChildrenCodeAndEmployee(EmployeeRequestVo departmentVO);

    List<TreeNodeWrap> searchChildrenCodeAndEmployee(EmployeeRequestVo employeeRequestVo);


	/**
	 * 变更到新节点
	 * @param fromNodeId 需要移动节点ID
	 * @param toNodeId   目标节点ID
	 */
	void moveDepartmentWithTx(Long fromNodeId, List<Long> toNodeId) throws Exception;


	void updateNameByOrgName(Long orgId, String name);

    List<UDepartmentVO> getOrgAuth(UDepartmentVO param);

    List<UDepartmentVO> listStoreById(UDepartmentVO param);

    void move(JSONObject param) throws Exception;
}
