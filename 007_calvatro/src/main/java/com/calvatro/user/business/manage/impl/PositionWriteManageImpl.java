/*
 * Runs the list, create, edit and delete operations for positions over PositionMapper, and checks
 * UserEmployeeMapper so that a position still held by employees is not deleted. Create and edit
 * first ask the mapper for a clashing name or code and throw a business exception on any hit. Each
 * write that changes data also records an operation log entry under OpLogEnum.POSITION. Each write
 * method builds a fresh PositionVO holding only the fields it needs, rather than passing the
 * caller's object to the mapper.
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
public class PositionWriteManageImpl implements PositionManage {

    @Autowired
    private PositionMapper positionMapper;
    @Autowired
    private UserEmployeeMapper userEmployeeMapper;

    @Override
    public List<PositionInputDTO> queryPosition(PositionInputDTO param) {

        return positionMapper.queryPosition(param);
    }

    @Override
    public PageResult<PositionVO> queryPositionList(PositionVO param) {
        PageResult<PositionVO> pageResult = new PageResult<>();

        // Copies only the filter fields, so paging values on the caller's object do not reach the
        // count query.
        PositionVO positionVO = new PositionVO();
        positionVO.setPositionName(param.getPositionName());
        positionVO.setCreateTimeStart(param.getCreateTimeStart());
        positionVO.setCreateTimeEnd(param.getCreateTimeEnd());
        positionVO.setEntityType(param.getEntityType());
        positionVO.setEntityIds(param.getEntityIds());
        positionVO.setEntityId(param.getEntityId());

        int count = positionMapper.countByParam(positionVO);
        pageResult.setTotal(count);

        if (count > 0) {
            List<PositionVO> positionVOS;
            // Paging is set only after counting, so the total covers every match rather than one
            // page.
            positionVO.setCurrentPage(param.getCurrentPage());
            positionVO.setItemsPerPage(param.getItemsPerPage());

            positionVOS = positionMapper.queryByParam(positionVO);

            pageResult.setListObj(positionVOS);
        } else {
            pageResult.setListObj(Collections.emptyList());
        }

        return pageResult;
    }

    @Override
    public void savePositionWithTx(PositionVO position) {
        PositionVO position1 = new PositionVO();
        position1.setPositionName(position.getPositionName());
        position1.setPositionCode(position.getPositionCode());
        position1.setEntityId(position.getEntityId());

        int count = positionMapper.queryCodeOrNameIsRepeat(position1);
        if (count > 0) {
            throw OdyExceptionFactory.businessException("010035");
        }

        PositionVO vo = new PositionVO();
        vo.setPositionName(position.getPositionName());
        vo.setPositionCode(position.getPositionCode());
        vo.setEntityId(position.getEntityId());
        vo.setPositionDesc(position.getPositionDesc());

        positionMapper.insert(vo);
        // The id is read from vo after the insert, so the log gets whatever id the insert left on
        // that object.
        OpLogUtil.operateAdd(OpLogEnum.POSITION, vo.getId(), "创建岗位：" + position.getPositionName(), "insert");
    }

    @Override
    public void updatePositionWithTx(PositionVO position) {
        // Unlike the create check, this one sends the id and entity type and leaves the code
        // unset.
        PositionVO position1 = new PositionVO();
        position1.setPositionName(position.getPositionName());
        position1.setEntityType(position.getEntityType());
        position1.setEntityId(position.getEntityId());
        position1.setId(position.getId());

        int count = positionMapper.queryCodeOrNameIsRepeat(position1);
        if (count > 0) {
            throw OdyExceptionFactory.businessException("010035");
        }

        PositionVO position2 = positionMapper.selectByPrimaryKey(position);
        // Builds the change text from old and new values; for example, renaming A to B with the
        // same description gives "修改岗位：(名称)A->B;".
        StringBuilder content = new StringBuilder("修改岗位：");
        boolean isExist = false;
        if (!Objects.equals(position2.getPositionName(), position.getPositionName())) {
            content.append("(名称)").append(position2.getPositionName())
                    .append("->").append(position.getPositionName())
                    .append(";");
            isExist = true;
        }
        if (!Objects.equals(position2.getPositionDesc(), position.getPositionDesc())) {
            content.append("(描述)").append(position2.getPositionDesc())
                    .append("->").append(position.getPositionDesc());
            isExist = true;
        }

        if (isExist) {
            PositionVO vo = new PositionVO();
            vo.setId(position.getId());
            vo.setPositionName(position.getPositionName());
            vo.setPositionDesc(position.getPositionDesc());

            positionMapper.updateNameAndDescById(vo);
            OpLogUtil.operateAdd(OpLogEnum.POSITION, position.getId(), content.toString(), "updateWithTx");
        }
    }

    @Override
    public void deletePositionWithTx(PositionVO position) {
        EmployeeRequestVo vo = new EmployeeRequestVo();
        vo.setPositionId(position.getId());
        int count = userEmployeeMapper.countUserEmployee(vo);
        if (count > 0) {
            throw OdyExceptionFactory.businessException("010073");
        }

        PositionVO vo1 = new PositionVO();
        vo1.setId(position.getId());
        // Loaded before deleting so the log can quote the removed position's name.
        PositionVO pox = positionMapper.selectByPrimaryKey(position);
        if (pox == null) {
            return;
        }
        positionMapper.delete(vo1);
        OpLogUtil.operateAdd(OpLogEnum.POSITION, position.getId(), "删除岗位：" + pox.getPositionName(), "deleteWithTx");
    }

}
