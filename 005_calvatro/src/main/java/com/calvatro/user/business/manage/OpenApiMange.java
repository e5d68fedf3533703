package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UserSyncLogPO;
import com.calvatro.user.model.dto.SyncUserDTO;
import com.calvatro.user.model.po.UUserPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OpenApiMange {

    /**
     * 新增或更新用户(批量)
     * @param sdms
     */
    void addOrUpdateWithTx(List<SyncUserDTO> sdms);

    /**
     * 保存用户同步日志
     * @param log
     */
    void addUserLog(UserSyncLogPO log);

    /**
     * 通过手机号查询用户信息
     * @param newMobile
     * @return UUserPO
     */
    UUserPO selectByMobileUser(@Param("mobile") String newMobile);

    /**
     * 通过用户id,更改用户信息中的手机号
     * @param newMobile
     * @param id
     * @return Boolean
     */
    Boolean updateMobileWithTx(Long id, String newMobile);
}
