package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.PayPasswordDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityOutDTO;
import com.calvatro.ouser.center.model.vo.user.PayPasswordVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.BirthUserInDTO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.po.User;

import java.util.List;

/**
 * 对用户的写操作接口
 */
public interface UserWriteManage {
    /**
     * 根据主键ID更新数据，不更新NULL数据
     *
     * @param userDto
     * @return
     */
    int updateByPrimaryKeySelectiveWithTx(User userDto);

    /**
     * 禁用用户后，清除用户在缓存中和在用户服务端的登录产生的数据
     *
     * @param userIds
     */
    List<UserCookie> disabledUserCacheAndUtWithTx(List<Long> userIds);

    /**
     * 根据userId获取用户
     *
     * @param userId
     * @return
     */
    User getUserById(Long userId);

    /**
     * 根据mobile获取User信息
     *
     * @param mobile
     * @return
     */
    User getUserByMobile(String mobile);

    /**
     * 根据条件修改user表
     *
     * @param userDto
     */
    void updateUserDetailWithTx(UserDto userDto);

    /**
     * 检查是否重复手机号
     *
     * @param userTemp
     * @return
     */
    boolean isRepeatMobile(UserDto userTemp);

    /**
     * 根据id更新用户
     *
     * @param userTemp
     */
    void updateUserWithTx(UserDto userTemp);

    /**
     * 根据条件查询用户最新用户信息
     */
    List<User> getUserByConditions(UserInDTO userInDto);

    /**
     * 根据条件查询用户最新用户信息,并有分页
     *
     * @param userInDto
     * @return
     */
    PageResult<User> getUserByConditionsWithPage(UserInDTO userInDto);

    /**
     * 根据userDto中的邮箱查询用户信息
     *
     * @param userDto
     * @return
     */
    List<User> getUserByEmail(User userDto);

    /**
     * 根据条件查询用户最新用户信息,有分页
     *
     * @param queryObj
     * @return
     */
    PageResult<User> queryUserInfoByPage(UserInfoInputDTO queryObj);

    /**
     * 保存用户信息、如果用户已经存在则更新用户信息,否则插入
     * 注意：若邮箱、手机号更新，需同时判断这两字段是否被占用，userDto 中包含这两字段请以真实为准
     *
     * @param userDto
     */
    void saveUserInfoWithTx(UserDto userDto);


    /**
     * 保存邮箱信息，判断若邮箱已存在则不保存,否则插入
     *
     * @param userDto
     */
    void saveEmail(UserDto userDto);

    /**
     * 保存用户信息、如果用户已经存在则更新用户信息,否则插入
     *
     * @param queryObj
     */
    boolean saveMobileWithTx(User queryObj);

    /**
     * (CRM端使用-识别用户管理列表使用)
     *
     * @param userInDto 查询条件
     * @return
     */
    PageResult<UserIdentityOutDTO> searchUserIdentityList(UserIdentityInputDTO userInDto);

    /**
     * 新增用户数
     *
     * @param queryArgs userId需要的参数
     * @return Long 新增的用户数
     */
    Long getNewUserNum(QueryArgs queryArgs);

    /**
     * 更新支付密码
     *
     * @param user
     */
    void updatePayPassword(User user);

    /**
     * 验证用户支付密码是否正确
     * @param userId
     * @param password md5 后的密码
     * @return PayPasswordDTO 个人密码错误次数
     */
    PayPasswordDTO checkPayPassword(Long userId, String password);

    /**
     * 根据userId查询用户支付密码设置情况和密码错误次数
     * @param userId 用户id
     * @return PayPasswordVO 个人密码错误次数
     */
    PayPasswordVO queryPayInfo(Long userId);

    List<User> queryBirthUserList(BirthUserInDTO birthUserInDTO);

    void batchUpdateUserAuthWithTx(UserInDTO userInDTO);
}
