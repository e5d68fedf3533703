/*
 * Serves user read queries for an API layer: a batch lookup whose mobile filter is encrypted
 * before querying, and a base-info lookup that can add guide (employee) data on request. The attrs
 * input is a comma-separated list of extra sections, of which only the guide section is acted on
 * here.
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
    private EmployeeCustomerMapper uEmployeeCustomerMapper;

    @Override
    public List<User> getUserInfoListByUserApi(User userApi) {
        // 对手机号批量加密
        if(CollectionUtils.isNotEmpty(userApi.getMobiles())) {
            // Each plain mobile number in the filter is replaced with its AESUtil3 encryption, so
            // the mapper compares encrypted values; a null or empty list is passed through
            // untouched.
            userApi.setMobiles(userApi.getMobiles().stream().map(i -> AESUtil3.encrypt(i)).collect(Collectors.toList()));
        }
        List<User> users = userMapper.selectByuserApi(userApi);
        return users;
    }

    @Override
    public User queryUserBaseInfo(UserInfoInputDTO userInfoInputDTO) {
        User userInfoOutputDTO = userMapper.queryUserBaseInfo(userInfoInputDTO);
        // Without attrs the base info is returned with no extra sections.
        if(null == userInfoInputDTO.getAttrs())
            return userInfoOutputDTO;
        // Each comma-separated entry is compared exactly with the string form of UserEnum.guide;
        // other entries are ignored, and a repeated guide entry repeats the query and overwrites
        // the same field.
        String[] attr = userInfoInputDTO.getAttrs().split(",");
        for (String anAttr : attr) {
            if (anAttr.equals(UserEnum.guide.toString())) {
                UEmployeeCustomerPO uEmployeeCustomer = uEmployeeCustomerMapper.queryEmployeeCustomerByUserId(userInfoInputDTO);
                if (uEmployeeCustomer != null) {
                    QueryEmployeeOutDTO employeeInfoOutDTO = new QueryEmployeeOutDTO();
                    // Only the employee id is filled in on the guide info; a user with no employee
                    // link gets no guide info at all.
                    employeeInfoOutDTO.setUserId(uEmployeeCustomer.getuEmployeeId());
                    userInfoOutputDTO.setGuideCustomerInfo(employeeInfoOutDTO);
                }
            }
        }
        return userInfoOutputDTO;
    }
}
