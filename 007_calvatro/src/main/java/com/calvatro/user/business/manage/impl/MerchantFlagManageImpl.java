/*
 * Manages merchant flags: a paged search, a lookup by merchant, and add, update and delete
 * operations that each convert the incoming view object to a persistence object and hand it to
 * MerchantFlagMapper. Adding first counts flags with exactly the same name and refuses the insert
 * if any exist, which keeps names unique. Update and delete both run the same update statement, so
 * a delete takes effect only through the fields, such as isDeleted, that the caller sets on the
 * view object.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.MerchantFlagMapper;
import com.calvatro.user.business.manage.MerchantFlagManage;
import com.calvatro.user.model.dto.MerchantFlagDTO;
import com.calvatro.user.model.po.MerchantFlagPO;
import com.calvatro.user.model.vo.MerchantFlagVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantFlagManageImpl implements MerchantFlagManage {

    @Autowired
    private MerchantFlagMapper merchantFlagMapper;

    @Override
    public PageResult<MerchantFlagVO> queryMerchantFlagPageInfo(MerchantFlagDTO merchantFlagDTO) {
        PageResult pageResult = new PageResult();
        // PageHelper applies paging to the next mapper query on this thread, so startPage must
        // come directly before selectByQueryParams; the result is cast to Page so the total count
        // of the paged query can be read.
        PageHelper.startPage(merchantFlagDTO.getCurrentPage(), merchantFlagDTO.getItemsPerPage());
        Page<MerchantFlagVO> page = (Page<MerchantFlagVO>) (Object) merchantFlagMapper.selectByQueryParams(merchantFlagDTO);
        // When nothing matches, total and list are left unset on the returned PageResult.
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }

        return pageResult;
    }

    @Override
    public List<MerchantFlagVO> queryMerchantFlagByMerchantId(MerchantFlagVO merchantFlagVO) {
        return merchantFlagMapper.queryMerchantFlagByMerchantId(merchantFlagVO);
    }

    @Override
    public void deleteMerchantFlagWithTx(MerchantFlagVO merchantFlagVO) {
        MerchantFlagPO merchantFlagPO = toMerchantFlagPO(merchantFlagVO);
        merchantFlagMapper.updateMerchantFlag(merchantFlagPO);
    }

    @Override
    public void updateMerchantFlagWithTx(MerchantFlagVO merchantFlagVO) {
        MerchantFlagPO merchantFlagPO = toMerchantFlagPO(merchantFlagVO);
        merchantFlagMapper.updateMerchantFlag(merchantFlagPO);
    }

    @Override
    public void addMerchantFlagWithTx(MerchantFlagVO merchantFlagVO) {
        MerchantFlagPO merchantFlagPO = toMerchantFlagPO(merchantFlagVO);
        //新增-商户标识，相同名称不能重复
        MerchantFlagVO queryVo = new MerchantFlagVO();
        queryVo.setName(merchantFlagVO.getName());
        int count = merchantFlagMapper.countByQueryParamsNoLike(queryVo);
        if(count>0){
            throw OdyExceptionFactory.businessException("010060");
        }
        merchantFlagMapper.addMerchantFlag(merchantFlagPO);
    }

    /**
     * Copies the eight flag fields, id included, one to one from the view object.
     */
    private MerchantFlagPO toMerchantFlagPO(MerchantFlagVO merchantFlagVO) {
        MerchantFlagPO merchantFlagPO = new MerchantFlagPO();
        merchantFlagPO.setId(merchantFlagVO.getId());
        merchantFlagPO.setName(merchantFlagVO.getName());
        merchantFlagPO.setUrl(merchantFlagVO.getUrl());
        merchantFlagPO.setDescription(merchantFlagVO.getDescription());
        merchantFlagPO.setIsAvailable(merchantFlagVO.getIsAvailable());
        merchantFlagPO.setIsMonopolistic(merchantFlagVO.getIsMonopolistic());
        merchantFlagPO.setIsDeleted(merchantFlagVO.getIsDeleted());
        merchantFlagPO.setCompanyId(merchantFlagVO.getCompanyId());
        return merchantFlagPO;
    }
}
