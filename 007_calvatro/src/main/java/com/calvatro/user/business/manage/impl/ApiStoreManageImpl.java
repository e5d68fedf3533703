/*
 * Returns one page of user identity rows, pairing a PageHelper page request with a single mapper
 * query and copying the total and rows into a PageResult.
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

@Service("apiStoreManage")
public class ApiStoreManageImpl implements ApiStoreManage {
    @Autowired
    private UserIdentityMapper userIdentityMapper;

    @Override
    public PageResult<UserInfoOutputDTO> getUserIdentityInfoList(UserIdentityInputDTO userIdentityInputDTO) {
        PageResult<UserInfoOutputDTO> userInfoOutputDTOPageResult = new PageResult<>();
        // startPage applies to the next query on this thread, so the mapper call must follow
        // directly; PageHelper returns that query's result as a Page, which makes the cast hold.
        // Total and rows are copied even when the page is empty.
        PageHelper.startPage(userIdentityInputDTO.getCurrentPage(), userIdentityInputDTO.getItemsPerPage());
        Page<UserInfoOutputDTO> userInfoOutputDTOpage = (Page<UserInfoOutputDTO>) userIdentityMapper.getUserIdentityInfoList(userIdentityInputDTO);
        userInfoOutputDTOPageResult.setTotal((int) userInfoOutputDTOpage.getTotal());
        userInfoOutputDTOPageResult.setListObj(userInfoOutputDTOpage.getResult());
        return userInfoOutputDTOPageResult;
    }
}
