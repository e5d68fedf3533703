/*
 * Serves paged and summary queries over registered merchants and merchant applications, delegating
 * every lookup to one mapper. The two page methods give PageHelper the caller's page number and
 * size, run a mapper list query, and copy its total and rows into a PageResult. The count method
 * adds up the per-status counts, and the detail method returns the mapper's row unchanged.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.RegisterMerchantMapper;
import com.calvatro.user.business.manage.RegisterMerchantManage;
import com.calvatro.user.model.dto.input.UUserIdentityInDTO;
import com.calvatro.user.model.vo.RegisterMerchantApplyCountVo;
import com.calvatro.user.model.vo.RegisterMerchantApplyListVo;
import com.calvatro.user.model.vo.RegisterMerchantApplyQueryVo;
import com.calvatro.user.model.vo.RegisterMerchantApplyVo;
import com.calvatro.user.model.vo.RegisterMerchantVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegisterMerchantManageImpl implements RegisterMerchantManage {


    @Autowired
    private RegisterMerchantMapper registerMerchantMapper;

    @Override
    public PageResult<RegisterMerchantVo> queryRegisterMerchantInfoPage(RegisterMerchantVo registerMerchantVo) {
        PageResult<RegisterMerchantVo> pageResult = new PageResult<>();

        UUserIdentityInDTO uUserIdentityInDTO = new UUserIdentityInDTO();
        uUserIdentityInDTO.setUserId(registerMerchantVo.getUserId());
        uUserIdentityInDTO.setCompanyId(registerMerchantVo.getCompanyId());

        // PageHelper binds paging to the next query on this thread, so the mapper call must
        // directly follow; any query run in between would be paged instead.
        PageHelper.startPage(registerMerchantVo.getCurrentPage(), registerMerchantVo.getItemsPerPage());


        // The cast relies on PageHelper returning its Page list for the intercepted query, whose
        // total counts all matching rows, not just this page.
        Page<RegisterMerchantVo> page = (Page<RegisterMerchantVo>) registerMerchantMapper.queryMerchantInfoList(registerMerchantVo);

        // With no page, the result keeps its unset total and list.
        if (page != null) {
            // The long total is narrowed to int for PageResult.
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public PageResult<RegisterMerchantApplyListVo> queryRegisterMerchantApplyPage(RegisterMerchantApplyQueryVo registerMerchantApplyQueryVo) {
        PageResult<RegisterMerchantApplyListVo> pageResult = new PageResult<>();

        UUserIdentityInDTO uUserIdentityInDTO = new UUserIdentityInDTO();
        uUserIdentityInDTO.setCompanyId(registerMerchantApplyQueryVo.getCompanyId());

        // Same paging rule: the list query below must be the next query run.
        PageHelper.startPage(registerMerchantApplyQueryVo.getCurrentPage(), registerMerchantApplyQueryVo.getItemsPerPage());


        Page<RegisterMerchantApplyListVo> page = (Page<RegisterMerchantApplyListVo>) registerMerchantMapper.queryMerchantApplyList(registerMerchantApplyQueryVo);

        if (page != null) {
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public RegisterMerchantApplyCountVo queryRegisterMerchantApplyPageCount(RegisterMerchantApplyQueryVo registerMerchantApplyQueryVo) {
        RegisterMerchantApplyCountVo result = registerMerchantMapper.queryMerchantApplyListCount(registerMerchantApplyQueryVo);
        if(result != null){
            // The total is derived from the three status counts, e.g. auditing 3, rejected 1,
            // passed 5 gives 9.
            result.setTotalNum(result.getAuditingNum() + result.getRejectNum() + result.getPassNum());
        }else{
            // When the mapper finds no row, an all-zero count is returned instead of null.
            result = new RegisterMerchantApplyCountVo();
            result.setAuditingNum(0);
            result.setRejectNum(0);
            result.setPassNum(0);
            result.setTotalNum(0);
        }
        return result;
    }

    @Override
    public RegisterMerchantApplyVo merchantApplyDetail(Long id) {
        // Passed back as the mapper gives it, with no default object, unlike the count method.
        RegisterMerchantApplyVo result = registerMerchantMapper.getMerchantApplyInfoById(id);
        return result;
    }
}
