/*
 * Declares the login and session contract for client and backend users. It covers logging in (with
 * or without registering), logging out by token, rewriting the platform id held for a token and
 * replacing a token with a new session. It also lists and removes duplicate ut tokens per user.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.po.User;

import java.util.List;

public interface LoginManage {
    /**
     * MOON 客户端登陆
     * @param userIn
     * @return
     */
    User loginWithTx(User userIn);

    /**
     * BACKEND 登陆
     * @param userIn
     * @return
     */
    User loginBackendWithTx(User userIn);

    /**
     * This is the client logout, and the backend logout below takes the same token string.
     */
    void logOutWithTx(String currentToken);

    /**
     * 修正token中的平台id
     * @param currentToken
     * @param platformId
     */
    public void refreshPlatformIdWithTx(String currentToken, Integer platformId);

    /**
     * Unlike refreshPlatformIdWithTx, it also takes the employee id along with the token.
     */
    void refreshPlatformIdById(Long employeeId, String currentToken, Integer platformId);

    void backendLogOutWithTx(String currentToken);

    /**
     * 销毁原token生成新的session。用于设置平台id和仓库id后一致
     * @param userId         用户id
     * @param currentToken 旧的token（需要销毁）
     * @return
     */
    public void destroyWithTx(Long userId, String currentToken);

    User loginAndRegisterWithTx(User loginUser);

    UserCookie getCookieByUserId(Long userId);

    /**
     * This is the employee-side counterpart of listUtByUserId and takes the same user id and ut
     * arguments.
     */
    List<String> listUtByEmpUserId(Long userId, String ut);

    void empLoginDeduplicate(Long userId, String ut);

    List<String> listUtByUserId(Long userId, String ut);

    void loginDeduplicate(Long userId, String ut);
}
