/*
 * Reads user data for API callers. The list query encrypts any mobile numbers in the filter before
 * passing it to the mapper. The base-info query can attach a user's guide employee when the
 * requested attributes include the guide value.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.user.business.dao.EmployeeCustomerMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.UserAPIWriteManage;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.dto.output.QueryEmployeeOutDTO;
import com.calvatro.user.model.enums.UserEnum;
import com.calvatro.user.model.po.UEmployeeCustomerPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userAPIWriteManage")
public class UserAPIWriteManageImpl implements UserAPIWriteManage {


    @Autowired
    private UserMapper userMapper;


    @Autowired
    private UserActionLogManage userActionLogManage;

    @Autowired
    private EmployeeCustomerMapper employeeCustomerMapper;

    @Override
    public List<User> getUserInfoListByUserApi(User user) {
        if (CollectionUtils.isNotEmpty(user.getMobiles())){
            // Replaces the filter's own mobiles list with encrypted values, so the mapper receives
            // encrypted numbers and the caller's object is changed.
            user.setMobiles(user.getMobiles().stream()
                    .map(it->AESUtil3.encrypt(it))
                    .collect(Collectors.toList()));
        }
        List<User> userList = userMapper.selectByuserApi(user);
        return userList;
    }

    @Override
    public User queryUserBaseInfo(UserInfoInputDTO dto) {
        User user = userMapper.queryUserBaseInfo(dto);
        if(null != dto.getAttrs()){
            // attrs is a comma-separated list matched exactly with no trimming, so " guide" with a
            // leading space does not match.
            String[] attrs = dto.getAttrs().split(",");
            for (String attr : attrs){
                if(attr.equals(UserEnum.guide.toString())){
                    UEmployeeCustomerPO employeeCustomerPO = employeeCustomerMapper.queryEmployeeCustomerByUserId(dto);
                    // Without an employee-customer link the guide info is left unset.
                    if(null != employeeCustomerPO){
                        QueryEmployeeOutDTO employeeOutDTO = new QueryEmployeeOutDTO();
                        // Only the employee id is carried over, set as the DTO's userId.
                        employeeOutDTO.setUserId(employeeCustomerPO.getuEmployeeId());
                        user.setGuideCustomerInfo(employeeOutDTO);
                    }
                }
            }
        }
        return user;
    }
}
