/*
 * Maintains a store's business scope, stored as one row per category or brand. Every operation
 * uses the current request's company id from DomainContainer, which overwrites any company id the
 * caller set. addStoreBusinessWithTx first passes every existing row matching the request to
 * updateStoreBusiness, then inserts fresh rows from the DTO's category and brand lists.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.user.business.dao.StoreBusinessMapper;
import com.calvatro.user.business.manage.StoreBusinessManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.model.dto.BrandOutDTO;
import com.calvatro.user.model.dto.CategoryOutDTO;
import com.calvatro.user.model.dto.StoreBusinessDTO;
import com.calvatro.user.model.po.StoreBusinessPO;
import com.calvatro.user.model.vo.StoreBusinessVO;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreBusinessManageImpl implements StoreBusinessManage {
    @Autowired
    private StoreBusinessMapper storeBusinessMapper;

    @Override
    public void addStoreBusinessWithTx(StoreBusinessDTO storeBusinessDTO) {
        storeBusinessDTO.setCompanyId(DomainContainer.getCompanyId());
        //将之前的经营范围都改为无效
        List<StoreBusinessVO> storeBusinessVOS = storeBusinessMapper.queryStoreBusiness(storeBusinessDTO);
        if (storeBusinessVOS != null && storeBusinessVOS.size() > 0) {
            for (StoreBusinessVO storeBusinessVO : storeBusinessVOS) {
                // Each update is keyed only by the orgId and businessType of the existing row,
                // plus the current company id.
                StoreBusinessDTO storeBusinessPO = new StoreBusinessDTO();
                storeBusinessPO.setOrgId(storeBusinessVO.getOrgId());
                storeBusinessPO.setCompanyId(DomainContainer.getCompanyId());
                storeBusinessPO.setBusinessType(storeBusinessVO.getBusinessType());
                storeBusinessMapper.updateStoreBusiness(storeBusinessPO);
            }
        }
        List<CategoryOutDTO> categoryList = storeBusinessDTO.getCategoryList();
        if (categoryList != null && categoryList.size() > 0) {
            for (CategoryOutDTO categoryOutDTO : categoryList) {
                StoreBusinessPO storeBusinessPO = new StoreBusinessPO();
                // Shared fields are copied from the request first, then the category code and name
                // are set for each row; a null or empty list inserts nothing.
                BeanUtils.copyProperties(storeBusinessDTO, storeBusinessPO);
                storeBusinessPO.setCategoryCode(categoryOutDTO.getCategoryCode());
                storeBusinessPO.setName(categoryOutDTO.getName());
                storeBusinessMapper.addStoreBusiness(storeBusinessPO);
            }
        }
        List<BrandOutDTO> brandOutDTOS = storeBusinessDTO.getBrandOutDTOS();
        if (brandOutDTOS != null && brandOutDTOS.size() > 0) {
            for (BrandOutDTO brandDTO : brandOutDTOS) {
                StoreBusinessPO storeBusinessPO = new StoreBusinessPO();
                // Brand rows are built the same way but carry the brand id instead of a category
                // code.
                BeanUtils.copyProperties(storeBusinessDTO, storeBusinessPO);
                storeBusinessPO.setBrandId(brandDTO.getId());
                storeBusinessPO.setName(brandDTO.getName());
                storeBusinessMapper.addStoreBusiness(storeBusinessPO);
            }
        }
    }

    @Override
    public List<StoreBusinessVO> queryStoreBusiness(StoreBusinessDTO storeBusinessDTO) {
        storeBusinessDTO.setCompanyId(DomainContainer.getCompanyId());
        return storeBusinessMapper.queryStoreBusiness(storeBusinessDTO);
    }

    @Override
    public void updateStoreBusinessWithTx(StoreBusinessDTO storeBusinessPO) {
        storeBusinessPO.setCompanyId(DomainContainer.getCompanyId());
        storeBusinessMapper.updateStoreBusiness(storeBusinessPO);
    }

}
