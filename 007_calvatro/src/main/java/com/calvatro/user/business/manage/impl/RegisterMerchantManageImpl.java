/*
 * Pages registered merchant records by starting PageHelper paging just before the mapper query and
 * copying the page's total and rows into a PageResult.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.RegisterMerchantMapper;
import com.calvatro.user.business.manage.RegisterMerchantManage;
import com.calvatro.user.model.dto.input.UUserIdentityInDTO;
import com.calvatro.user.model.vo.RegisterMerchantVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegisterMerchantManageImpl implements RegisterMerchantManage {

    @Autowired
    private RegisterMerchantMapper registerMerchantMapper;

    @Override
    public PageResult<RegisterMerchantVo> queryRegisterMerchantInfoPage(RegisterMerchantVo merchantVo) {
        PageResult<RegisterMerchantVo> pageResult = new PageResult<>();
        UUserIdentityInDTO uUserIdentityInDTO = new UUserIdentityInDTO();
        uUserIdentityInDTO.setUserId(merchantVo.getUserId());
        uUserIdentityInDTO.setCompanyId(merchantVo.getCompanyId());
		// PageHelper keeps this paging setting for the next query on the thread, so nothing may
		// run between this call and the mapper call.
		PageHelper.startPage(merchantVo.getCurrentPage(), merchantVo.getItemsPerPage());
        // The list is cast to Page to read the total count that PageHelper attached.
        Page<RegisterMerchantVo> pageResultInfo = (Page)registerMerchantMapper.queryMerchantInfoList(merchantVo);

        // When the result is null, the PageResult is returned with neither total nor list set.
        if (pageResultInfo != null) {
            // The long total is narrowed to int to fit PageResult.
            pageResult.setTotal((int) pageResultInfo.getTotal());
            pageResult.setListObj(pageResultInfo.getResult());
        }
        return pageResult;
    }
}
