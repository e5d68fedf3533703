/*
 * Spring service that reads and updates the links between users and positions through
 * PositionEmployeeMapper. The two detail lookups return the mapper's record, with small fix-ups.
 * One fills in a missing terminal code from the request. The other decrypts the mobile number with
 * AESUtil3 and attaches the user's position list. The position update diffs the requested position
 * ids against the stored ones. It then issues at most one batch delete and one batch insert.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.util.Validator;
import com.calvatro.user.business.dao.PositionEmployeeMapper;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeePositionManage;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.PositionVO;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.input.StoreTerminaInDTO;
import com.calvatro.user.model.dto.output.UserPositionOutDTO;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 员工岗位
 */
@Service
public class EmployeePositionManageImpl implements EmployeePositionManage {

    private static final Logger logger = LoggerFactory.getLogger(EmployeePositionManageImpl.class);

    @Autowired
    private PositionEmployeeMapper positionEmployeeMapper;
    @Autowired
    private DepartmentUserService departmentUserService;

    @Override
    public UserPositionOutDTO getUserDetails(StoreTerminaInDTO userPositionInDTO) {
        UserPositionOutDTO userPositionOutDTO = positionEmployeeMapper.getUserDetails(userPositionInDTO);
        // If a record is found but has no terminal code, it gets the request's terminal code and
        // authorize status 0. A null record is returned as is.
        if (null != userPositionOutDTO && StringUtils.isEmpty(userPositionOutDTO.getTerminalCode())) {
            userPositionOutDTO.setTerminalCode(userPositionInDTO.getTerminalCode());
            userPositionOutDTO.setAuthorizeStatus(0);
        }
        return userPositionOutDTO;
    }

    @Override
    public UserPositionOutDTO getUserPositionDetails(StoreTerminaInDTO userPositionInDTO) {
        // 查询用户主基础信息
        UserPositionOutDTO employee = positionEmployeeMapper.getUserPositionDetails(userPositionInDTO);
        // With no employee found, the mobile decryption and position lookup are skipped and the
        // caller gets null.
        if (null == employee) {
            return null;
        }
        // 解密用户手机号码
        employee.setMobile(AESUtil3.decrypt(employee.getMobile()));
        // 查询岗位
        List<PositionInputDTO> positions = positionEmployeeMapper.listPostions(userPositionInDTO);
        employee.setPositionList(positions);
        return employee;
    }

    @Override
    public void addOrUpdateUserPositionWithTx(EmployeeRequestVo employeeRequestVo) {
        // Checks userId and positionIds on the request first, since positionIds is dereferenced
        // below without a null check.
        Validator.fieldNotNull("userId", "positionIds").accept(employeeRequestVo);
        PositionVO po = new PositionVO();
        po.setUserId(employeeRequestVo.getUserId());
        List<Long> postionIdsInDb = positionEmployeeMapper.listPostionsIdsByUserId(po);
        List<Long> positionIds = employeeRequestVo.getPositionIds();
        logger.debug("现存岗位：{}个", postionIdsInDb.size());
        logger.debug("修改后岗位：{}个", positionIds.size());
        // Set difference in both directions. For example, stored [1,2,3] and requested [2,3,4]
        // give needInsert [4] and needDelete [1], while 2 and 3 are left untouched.
        List<Long> needInsert = new ArrayList<>();
        needInsert.addAll(positionIds);
        needInsert.removeAll(postionIdsInDb);
        List<Long> needDelete = new ArrayList<>();
        needDelete.addAll(postionIdsInDb);
        needDelete.removeAll(positionIds);
        logger.debug("需要删除的岗位：{}个", needDelete.size());
        // The same po, which already carries the userId, is reused for the delete. An empty
        // requested list deletes every stored position of the user.
        if (!needDelete.isEmpty()) {
            po.setPositionIds(needDelete);
            positionEmployeeMapper.batchDeleteByUserIdAndPositionIds(po);
        }
        if (!needInsert.isEmpty()) {
            // Builds one PositionVO per new id, all with the same userId, and inserts them in a
            // single batch call.
            positionEmployeeMapper.batchInsert(needInsert.stream().map(i -> {
                PositionVO one = new PositionVO();
                one.setUserId(employeeRequestVo.getUserId());
                one.setPositionId(i);
                return one;
            }).collect(Collectors.toList()));
        }
    }

    /**
     * 根据登录用户主数据和角色标识获取所属门店的岗位
     */
    @Override
    public List<PositionInputDTO> queryUserMerchantPosition(QueryEmployeeInDTO queryEmployeeInDTO) {
        // Passes the query straight to the mapper without further filtering.
        return positionEmployeeMapper.queryUserMerchantPosition(queryEmployeeInDTO);
    }

}
