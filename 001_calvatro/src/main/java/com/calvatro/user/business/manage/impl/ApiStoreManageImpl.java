/*
 * Runs a paged search of user identity information. PageHelper.startPage takes the page and size
 * from the input DTO, the UserIdentityMapper query that follows is paged, and the resulting Page
 * supplies the total and rows copied into a PageResult.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.UserInfoOutputDTO;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.manage.ApiStoreManage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户身份信息查询
 * </p>
 *
 */
@Service("apiStoreManage")
public class ApiStoreManageImpl implements ApiStoreManage {

    @Autowired
    private UserIdentityMapper userIdentityMapper;

    /**
     * <p>
     *     根据条件查询用户身份信息分页列表
     * </p>
     *
     */
    @Override
    public PageResult<UserInfoOutputDTO> getUserIdentityInfoList(UserIdentityInputDTO userIdentityInputDTO){
        PageResult<UserInfoOutputDTO> result = new PageResult<>();
        // Must directly precede the mapper call, because PageHelper pages only the next query on
        // the thread and returns the Page that the cast relies on.
        PageHelper.startPage(userIdentityInputDTO.getCurrentPage(), userIdentityInputDTO.getItemsPerPage());
        Page<UserInfoOutputDTO> userInfoOutputList = (Page<UserInfoOutputDTO>) userIdentityMapper.getUserIdentityInfoList(userIdentityInputDTO);
        // Total and rows are copied without a null or empty check, and the long total is narrowed
        // to int.
        result.setTotal((int) userInfoOutputList.getTotal());
        result.setListObj(userInfoOutputList.getResult());
        return result;
    }


}
