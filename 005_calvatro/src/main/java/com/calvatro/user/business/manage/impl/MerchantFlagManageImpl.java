/*
 * Handles merchant flags. Paged and per-merchant queries go straight to the flag mapper. Add,
 * update and delete each turn the incoming VO into a PO through one field-by-field copy helper.
 * Delete and update run the same mapper update call, so the two differ only in the values the
 * caller puts on the VO. Add first looks for an existing flag with the same name and throws a
 * business exception if one is found.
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
    private MerchantFlagMapper flagMapper;

    @Override
    public PageResult<MerchantFlagVO> queryMerchantFlagPageInfo(MerchantFlagDTO dto) {
        PageResult<MerchantFlagVO> pageResult = new PageResult<>();
        // startPage has to come directly before the mapper call, because PageHelper paginates the
        // next query on this thread and returns it as a Page that carries the total.
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        Page<MerchantFlagVO> page = (Page<MerchantFlagVO>)flagMapper.selectByQueryParams(dto);
        // If the query returns no rows, total and list are left at PageResult's defaults instead
        // of being set.
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            pageResult.setTotal((int)page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public List<MerchantFlagVO> queryMerchantFlagByMerchantId(MerchantFlagVO merchantFlagVO) {
        List<MerchantFlagVO> list = flagMapper.queryMerchantFlagByMerchantId(merchantFlagVO);
        return list;
    }

    @Override
    public void deleteMerchantFlagWithTx(MerchantFlagVO merchantFlagVO) {
        MerchantFlagPO po = this.merchantFlagTo(merchantFlagVO);
        // Calls the same updateMerchantFlag as updateMerchantFlagWithTx, with whatever fields the
        // caller set on the VO, isDeleted included.
        flagMapper.updateMerchantFlag(po);
    }

    @Override
    public void updateMerchantFlagWithTx(MerchantFlagVO merchantFlagVO) {
        MerchantFlagPO po = this.merchantFlagTo(merchantFlagVO);
        flagMapper.updateMerchantFlag(po);
    }

    @Override
    public void addMerchantFlagWithTx(MerchantFlagVO merchantFlagVO) {
        MerchantFlagPO po = this.merchantFlagTo(merchantFlagVO);
        MerchantFlagVO countParam = new MerchantFlagVO();
        countParam.setName(merchantFlagVO.getName());
        // Only the name is set on the count parameter, and the mapper call is the no-LIKE variant,
        // so any existing flag with this name blocks the insert.
        int count = flagMapper.countByQueryParamsNoLike(countParam);
        if (count > 0) {
            throw OdyExceptionFactory.businessException("010060", new Object[0]);
        }
        flagMapper.addMerchantFlag(po);
    }

    /**
     * Copies id, name, url, description, availability, monopoly, deleted and company id. Any other
     * VO field does not reach the PO.
     */
    private MerchantFlagPO merchantFlagTo (MerchantFlagVO vo) {
        MerchantFlagPO po = new MerchantFlagPO();
        po.setId(vo.getId());
        po.setName(vo.getName());
        po.setUrl(vo.getUrl());
        po.setDescription(vo.getDescription());
        po.setIsAvailable(vo.getIsAvailable());
        po.setIsMonopolistic(vo.getIsMonopolistic());
        po.setIsDeleted(vo.getIsDeleted());
        po.setCompanyId(vo.getCompanyId());
        return po;
    }
}
