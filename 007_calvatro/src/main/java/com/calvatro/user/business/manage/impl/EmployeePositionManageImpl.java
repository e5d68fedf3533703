/*
 * Serves user and position data for a store terminal. It reads a user's details, and its position
 * details with the position list, through PositionEmployeeMapper. It decrypts the stored mobile
 * number before returning it. It syncs a user's position links by comparing the stored position
 * IDs with the requested ones, deleting the links that were dropped and inserting the new ones.
 * All reads and writes go through that one mapper.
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

@Service
public class EmployeePositionManageImpl implements EmployeePositionManage {

    private final static Logger logger = LoggerFactory.getLogger(EmployeePositionManageImpl.class);

    @Autowired
    private PositionEmployeeMapper positionEmployeeMapper;
    @Autowired
    private DepartmentUserService departmentUserService;

    @Override
    public UserPositionOutDTO getUserDetails(StoreTerminaInDTO storeTerminaInDTO) {
        UserPositionOutDTO userDetails = this.positionEmployeeMapper.getUserDetails(storeTerminaInDTO);
        // When the mapper finds the user but no terminal code is stored for it, the requested
        // terminal code is filled in and authorizeStatus is set to 0. A null result is returned
        // unchanged.
        if(null != userDetails && StringUtils.isEmpty(userDetails.getTerminalCode())){
            userDetails.setTerminalCode(storeTerminaInDTO.getTerminalCode());
            userDetails.setAuthorizeStatus(0);
        }
        return userDetails;
    }

    @Override
    public UserPositionOutDTO getUserPositionDetails(StoreTerminaInDTO storeTerminaInDTO) {
        UserPositionOutDTO output = this.positionEmployeeMapper.getUserPositionDetails(storeTerminaInDTO);
        // If no row is found, the method returns null at once, so decryption and the position
        // query run only when the user exists.
        if (null == output) {
            return null;
        }
        // The mobile number comes back from the mapper encrypted and is replaced by its
        // AESUtil3-decrypted form before it leaves this layer.
        output.setMobile(AESUtil3.decrypt(output.getMobile()));
        output.setPositionList(this.positionEmployeeMapper.listPostions(storeTerminaInDTO));
        return output;
    }

    @Override
    public void addOrUpdateUserPositionWithTx(EmployeeRequestVo requestVo) {
        // Both userId and positionIds must be non-null. Checking first keeps the size() and list
        // calls below from running on a null positionIds.
        Validator.fieldNotNull("userId", "positionIds").accept(requestVo);

        PositionVO queryPositionVO = new PositionVO();
        queryPositionVO.setUserId(requestVo.getUserId());
        List<Long> existPositions = this.positionEmployeeMapper.listPostionsIdsByUserId(queryPositionVO);
        List<Long> updatedPositions = requestVo.getPositionIds();
        logger.debug("现存岗位：{}个", existPositions.size());
        logger.debug("修改后岗位：{}个", updatedPositions.size());

        // Added means requested minus existing, and deleted means existing minus requested. For
        // example, existing [1,2,3] and requested [2,3,4] give added [4] and deleted [1], and
        // positions 2 and 3 are left as they are.
        List<Long> addedPositions = new ArrayList<>();
        addedPositions.addAll(updatedPositions);
        addedPositions.removeAll(existPositions);

        List<Long> deletedPositions = new ArrayList<>();
        deletedPositions.addAll(existPositions);
        deletedPositions.removeAll(updatedPositions);
        logger.debug("需要删除的岗位：{}个", deletedPositions.size());

        // Deletion reuses queryPositionVO, which already holds the userId, so only this user's
        // links are removed. An empty positionIds list therefore deletes every position the user
        // has.
        if(!deletedPositions.isEmpty()){
            queryPositionVO.setPositionIds(deletedPositions);
            this.positionEmployeeMapper.batchDeleteByUserIdAndPositionIds(queryPositionVO);
        }

        // Inserts run only when something is new, and each new row pairs the request's userId with
        // one position ID.
        if (!addedPositions.isEmpty()) {
            List<PositionVO> addedPositionVoList = addedPositions.stream().map(newAddPositionId -> {
                PositionVO newAddPosition = new PositionVO();
                newAddPosition.setUserId(requestVo.getUserId());
                newAddPosition.setPositionId(newAddPositionId);
                return newAddPosition;
            }).collect(Collectors.toList());

            this.positionEmployeeMapper.batchInsert(addedPositionVoList);
        }
    }



    /**
     * Delegates straight to the mapper, with no decryption or filtering.
     */
    @Override
    public List<PositionInputDTO> queryUserMerchantPosition(QueryEmployeeInDTO vo) {
        return positionEmployeeMapper.queryUserMerchantPosition(vo);
    }

}
