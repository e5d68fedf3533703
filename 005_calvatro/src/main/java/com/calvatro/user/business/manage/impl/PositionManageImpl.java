/*
 * Manages positions through PositionMapper, and uses UserEmployeeMapper only to block deletion of
 * a position that is in use. Listing counts matching rows first and runs the page query only when
 * that count is positive. Save and update reject a name or code clash found by
 * queryCodeOrNameIsRepeat. Each write method adds an operation log entry only when it actually
 * changes a row.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.OpLogUtil;
import com.calvatro.user.business.dao.PositionMapper;
import com.calvatro.user.business.dao.UserEmployeeMapper;
import com.calvatro.user.business.manage.PositionManage;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.PositionVO;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.enums.oplog.OpLogEnum;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("positionWriteManage")
public class PositionManageImpl implements PositionManage {

	@Autowired
	private PositionMapper uPositionMapper;

	@Autowired
	private UserEmployeeMapper userEmployeeMapper;

	/**
	 * Passes the input straight to the mapper, whose query defines the filtering.
	 */
	@Override
	public List<PositionInputDTO> queryPosition(PositionInputDTO positionInputDTO) {

		return this.uPositionMapper.queryPosition(positionInputDTO);
	}

	/**
	 * Copies only the filter fields into a fresh parameter object, so other fields on the caller's
	 * object never reach the count query.
	 */
	@Override
	public PageResult<PositionVO> queryPositionList(PositionVO vo) {

		PageResult<PositionVO> pageResult = new PageResult<>();
		PositionVO uPositionParamList = new PositionVO();
		uPositionParamList.setPositionName(vo.getPositionName());
		uPositionParamList.setCreateTimeStart(vo.getCreateTimeStart());
		uPositionParamList.setCreateTimeEnd(vo.getCreateTimeEnd());
		uPositionParamList.setEntityType(vo.getEntityType());
		uPositionParamList.setEntityIds(vo.getEntityIds());
		uPositionParamList.setEntityId(vo.getEntityId());
		int total = this.uPositionMapper.countByParam(uPositionParamList);
		//判断查询总量
		pageResult.setTotal(total);
		// Paging fields are set only after counting, so the count covers every matching row while
		// the list query returns one page. A zero count skips the list query and returns an empty
		// list.
		if (total > 0) {
			uPositionParamList.setCurrentPage(vo.getCurrentPage());
			uPositionParamList.setItemsPerPage(vo.getItemsPerPage());
			List<PositionVO> positions = this.uPositionMapper.queryByParam(uPositionParamList);
			pageResult.setListObj(positions);
			return pageResult;
		}
		pageResult.setListObj(Collections.emptyList());

		return pageResult;
	}

	@Override
	public void savePositionWithTx(PositionVO vo) {
		// The labelled block lets the clash check break out to the shared throw below it. The
		// normal path returns from inside the block, so the throw is reached only when a clash is
		// found.
		body:{
			//检查岗位名和岗位编码是否重复
			PositionVO checkRepeatParam = new PositionVO();
			checkRepeatParam.setPositionName(vo.getPositionName());
			checkRepeatParam.setPositionCode(vo.getPositionCode());
			checkRepeatParam.setEntityId(vo.getEntityId());
			// Name, code and entity id are sent to the check, and any positive count is treated as
			// a clash.
			int count = this.uPositionMapper.queryCodeOrNameIsRepeat(checkRepeatParam);
			if (count > 0) {
				break body;
			}
			PositionVO insertParam = new PositionVO();
			insertParam.setPositionName(vo.getPositionName());
			insertParam.setPositionCode(vo.getPositionCode());
			insertParam.setEntityId(vo.getEntityId());
			insertParam.setPositionDesc(vo.getPositionDesc());
			this.uPositionMapper.insert(insertParam);
            // The log reads the id from insertParam after the insert has run.
            OpLogUtil.operateAdd(OpLogEnum.POSITION, insertParam.getId(), "创建岗位："+ vo.getPositionName(), "insert");
            return;
		}
		//岗位名或岗位编码重复
		throw OdyExceptionFactory.businessException("010035");
	}

	@Override
	public void updatePositionWithTx(PositionVO vo) {
		//检查修改后的岗位名和岗位编码是否重复
		PositionVO uPositionParamList = new PositionVO();
		uPositionParamList.setPositionName(vo.getPositionName());
		uPositionParamList.setEntityType(vo.getEntityType());
		uPositionParamList.setEntityId(vo.getEntityId());
		uPositionParamList.setId(vo.getId());
		// This check sends name, entity type, entity id and the row's own id, and any positive
		// count throws 010035.
		int count = this.uPositionMapper.queryCodeOrNameIsRepeat(uPositionParamList);
		if (count > 0) {
			//岗位名或岗位编码重复
			throw OdyExceptionFactory.businessException("010035");
		}
		// The stored row is read to build the change log, and name and description are the only
		// fields compared or written.
		PositionVO upo = uPositionMapper.selectByPrimaryKey(vo);
		StringBuilder sb = new StringBuilder("修改岗位：");
		boolean hasDiff = false;
		// For example, renaming A to B with an unchanged description produces the log text
		// 修改岗位：(名称)A->B; and writes both fields.
		if(!Objects.equals(upo.getPositionName(),vo.getPositionName())){
			sb.append("(名称)").append(upo.getPositionName()).append("->").append(vo.getPositionName()).append(";");
			hasDiff = true;
		}
		if(!Objects.equals(upo.getPositionDesc(),vo.getPositionDesc())){
			sb.append("(描述)").append(upo.getPositionDesc()).append("->").append(vo.getPositionDesc());
			hasDiff = true;
		}
		// When neither field differs, nothing is written and no log entry is made.
		if(hasDiff){
			PositionVO updateParam = new PositionVO();
			updateParam.setId(vo.getId());
			updateParam.setPositionName(vo.getPositionName());
			updateParam.setPositionDesc(vo.getPositionDesc());
			uPositionMapper.updateNameAndDescById(updateParam);

			OpLogUtil.operateAdd(OpLogEnum.POSITION, vo.getId(), sb.toString(), "updateWithTx");
		}

	}

	/**
	 * Throws 010073 when any employee references the position, and this check runs before the row
	 * lookup.
	 */
	@Override
	public void deletePositionWithTx(PositionVO vo) {
		//检查岗位下有无用户员工，若有，不能删除
		EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
		employeeRequestVo.setPositionId(vo.getId());
		int count = this.userEmployeeMapper.countUserEmployee(employeeRequestVo);
		if (count > 0) {
			// 该岗位已被使用，不能删除
			throw OdyExceptionFactory.businessException("010073");
		}
		PositionVO record = new PositionVO();
		record.setId(vo.getId());
		PositionVO upo = uPositionMapper.selectByPrimaryKey(vo);
		// A missing row is treated as already deleted: the method returns without an error and
		// without a log entry.
		if(upo == null){
			return;
		}
		// Deletes by a record that carries only the id, and logs the name read before the delete.
		this.uPositionMapper.delete(record);
		OpLogUtil.operateAdd(OpLogEnum.POSITION, vo.getId(), "删除岗位："+upo.getPositionName(), "deleteWithTx");

	}

}
