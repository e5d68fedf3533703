/*
 * Verifies and changes employee passwords, stored as PassWordUtils hashes with a per-employee
 * salt. Checking hashes the given password with the stored salt and compares it with the stored
 * hash. The forced update validates the new pair and writes a new hash under a fresh salt; the
 * change by old password verifies the old one first, then delegates to it.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.EmployeePasswordManage;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.EmployeeVO;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("employeePasswordManageImpl")
public class EmployeePasswordManageImpl implements EmployeePasswordManage {

    @Autowired
    private EmployeeManage userManage;

    @Autowired
    private CaptchasManage captchasManage;

    @Autowired
    private EmployeeManage employeeManage;

    @Override
    public void checkEmployeePassword(User mobileUserVO) {
        EmployeeVO user = userManage.getById(mobileUserVO.getId());
        // Hashing with the employee's own stored salt reproduces the stored hash only for the
        // right password; any mismatch raises a business exception.
        String password = PassWordUtils.encryptPassword(mobileUserVO.getPassword(), user.getBSalt());
        if (!Objects.equals(password, user.getPassword())) {
            throw OdyExceptionFactory.businessException("010066");
        }
    }

    @Override
    public void updatePasswordForceWithTx(User userVO) {
        EmployeeVO userInDb = userManage.getById(userVO.getId());

        String newPassword = userVO.getPassword1();
        String newPasswordCheck = userVO.getPassword2();

        // Checks run in order: blank, shorter than 6 characters, then differing from password2,
        // each raising its own business exception code.
        if (StringUtils.isBlank(newPassword)) {
            throw OdyExceptionFactory.businessException("010067");
        }

        if (newPassword.length() < 6) {
            throw OdyExceptionFactory.businessException("010068");
        }

        // 检查两次输入的密码是否相同
        if (!newPassword.equals(newPasswordCheck)) {
            throw OdyExceptionFactory.businessException("010069");
        }

        // 检查新旧密码是否相同
        String newPasswordInParam = PassWordUtils.encryptPassword(newPassword, userInDb.getBSalt());
        if (Objects.equals(userInDb.getPassword(), newPasswordInParam)) {
            throw OdyExceptionFactory.businessException("010070");
        }

        // A fresh salt is made on each change and saved with its time, so the new hash must use it
        // rather than the old salt.
        String salt = PassWordUtils.getSalt();

        EmployeeVO user = new EmployeeVO();
        user.setId(userInDb.getId());
        user.setPassword(PassWordUtils.encryptPassword(newPassword, salt));
        user.setBSalt(salt);
        user.setBSaltUpdateTime(new Date());

        // Only these three columns are written, leaving the rest of the employee record as it was.
        userManage.updateFieldsByIdWithTx(user, "password", "bSalt", "bSaltUpdateTime");
    }

    @Override
    public void updatePassWordByOldPasswordWithTx(User userDto) {
        String oldPassword = userDto.getPassword();
        if (StringUtils.isBlank(oldPassword)) {
            throw OdyExceptionFactory.businessException("010071");
        }
        EmployeeVO userInDb = employeeManage.getById(userDto.getId());

        if (!StringUtils.isBlank(oldPassword)) {
            String passwordInParam = PassWordUtils.encryptPassword(oldPassword, userInDb.getBSalt());
            if (!Objects.equals(passwordInParam, userInDb.getPassword())) {
                throw OdyExceptionFactory.businessException("010072");
            }
        }

        // Here password holds the old password while password1 and password2 carry the new pair,
        // so one User object feeds both checks.
        updatePasswordForceWithTx(userDto);
    }
}
