/*
 * Verifies and changes employee passwords by hashing plaintext with the employee's stored salt
 * through PassWordUtils and comparing the result with the stored hash. The old-password change
 * checks the current password first and then hands off to the forced update. The forced update
 * validates the new password pair, rejects a password equal to the current one, and stores a hash
 * made with a freshly generated salt together with that salt and its timestamp.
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

/**
 * 商家员工密码管理器
 *
 */
@Service("employeePasswordManageImpl")
public class EmployeePasswordManageImpl implements EmployeePasswordManage {

    @Autowired
    private EmployeeManage employeeManage;

    @Autowired
    private CaptchasManage captchasManage;

    /**
     * Used only to load the employee when verifying the old password; employeeManage serves every
     * other lookup and the update.
     */
    @Autowired
    private EmployeeManage secondaryEmployeeManage;

    @Override
    public void checkEmployeePassword(User user) {
        EmployeeVO employeeVO = employeeManage.getById(user.getId());
        // Hashes the supplied plaintext with the stored salt; a mismatch with the stored hash
        // gives 010066.
        String password = PassWordUtils.encryptPassword(user.getPassword(), employeeVO.getBSalt());
        if (!Objects.equals(password, employeeVO.getPassword())) {
            throw OdyExceptionFactory.businessException("010066");
        }
    }

    @Override
    public void updatePasswordForceWithTx(User user) {
        EmployeeVO employeeVO = employeeManage.getById(user.getId());
        String password1 = user.getPassword1();
        String password2 = user.getPassword2();
        // 新密码不能为空
        if (StringUtils.isBlank(password1)) {
            // Checks run in order: blank, then too short, then mismatch. For example, "abc12" has
            // 5 characters and fails with 010068 before the confirmation is compared.
            throw OdyExceptionFactory.businessException("010067");
        }
        // 密码最小长度为6
        if (password1.length() < 6) {
            throw OdyExceptionFactory.businessException("010068");
        }
        // 校验新密码和确认密码是否一致
        if (!password1.equals(password2)) {
            throw OdyExceptionFactory.businessException("010069");
        }
        // 新旧密码不能相同
        String oldEncryptPassword = PassWordUtils.encryptPassword(password1, employeeVO.getBSalt());
        // A new password hashed with the current salt that equals the stored hash is the current
        // password, so 010070.
        if (Objects.equals(employeeVO.getPassword(), oldEncryptPassword)) {
            throw OdyExceptionFactory.businessException("010070");
        }
        // A fresh salt on every change means the stored hash changes even though the old salt is
        // discarded.
        String salt = PassWordUtils.getSalt();
        // 使用新盐加密
        EmployeeVO updateEmployeeVO = new EmployeeVO();
        updateEmployeeVO.setId(employeeVO.getId());
        updateEmployeeVO.setPassword(PassWordUtils.encryptPassword(password1, salt));
        updateEmployeeVO.setBSalt(salt);
        updateEmployeeVO.setBSaltUpdateTime(new Date());
        // Only these three named fields are written; the rest of the employee row is left as is.
        employeeManage.updateFieldsByIdWithTx(updateEmployeeVO, "password", "bSalt", "bSaltUpdateTime");
    }

    @Override
    public void updatePassWordByOldPasswordWithTx(User user) {
        String oldPassword = user.getPassword();
        if (StringUtils.isBlank(oldPassword)) {
            throw OdyExceptionFactory.businessException("010071");
        }
        // 校验旧密码是否正确
        EmployeeVO employeeVO = secondaryEmployeeManage.getById(user.getId());
        if (!StringUtils.isBlank(oldPassword) && !Objects.equals(PassWordUtils.encryptPassword(oldPassword, employeeVO.getBSalt()), employeeVO.getPassword())) {
            throw OdyExceptionFactory.businessException("010072");
        }
        // The forced update reloads the employee via employeeManage and takes password1 and
        // password2 from the same User.
        updatePasswordForceWithTx(user);
    }

}
