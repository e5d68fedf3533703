/*
 * Records which categories and brands a store does business in, as one StoreBusiness row per
 * category or brand. Every method first overwrites the DTO's company id with
 * DomainContainer.getCompanyId(), so the caller's value is never used. Adding first runs
 * updateStoreBusiness for each row already matching the DTO, then inserts the new category and
 * brand rows. Querying and updating pass straight to the mapper.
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
        storeBusinessDTO.setCompanyId( DomainContainer.getCompanyId() );

        // For each existing row matching the DTO, its org id and business type, together with the
        // current company, are passed to updateStoreBusiness before any insert.
        List<StoreBusinessVO> storeBusinessList = storeBusinessMapper.queryStoreBusiness( storeBusinessDTO );
        if (storeBusinessList != null && storeBusinessList.size() > 0){
            for (StoreBusinessVO storeBusinessVO : storeBusinessList) {
                StoreBusinessDTO businessDTO = new StoreBusinessDTO();
                businessDTO.setOrgId( storeBusinessVO.getOrgId() );
                businessDTO.setCompanyId( DomainContainer.getCompanyId() );
                businessDTO.setBusinessType( storeBusinessVO.getBusinessType() );
                storeBusinessMapper.updateStoreBusiness( businessDTO );
            }
        }

        List<CategoryOutDTO> categoryList = storeBusinessDTO.getCategoryList();
        // Null or empty lists insert nothing. For example, two categories and one brand give three
        // inserts.
        if (categoryList != null && categoryList.size() > 0){
            for (CategoryOutDTO categoryOutDTO : categoryList) {
                StoreBusinessPO storeBusinessPo = new StoreBusinessPO();
                // copyProperties copies same-named properties from the DTO, so every inserted row
                // shares the DTO's common fields and then gets its own category code and name.
                BeanUtils.copyProperties(storeBusinessDTO, storeBusinessPo);
                storeBusinessPo.setCategoryCode( categoryOutDTO.getCategoryCode() );
                storeBusinessPo.setName( categoryOutDTO.getName() );
                storeBusinessMapper.addStoreBusiness( storeBusinessPo );
            }
        }

        List<BrandOutDTO> brandOutList = storeBusinessDTO.getBrandOutDTOS();
        if (brandOutList != null && brandOutList.size() > 0){
            for (BrandOutDTO brandOutDTO : brandOutList) {
                StoreBusinessPO storeBusinessPo = new StoreBusinessPO();
                BeanUtils.copyProperties(storeBusinessDTO, storeBusinessPo);
                // Brand rows take the brand id in place of a category code.
                storeBusinessPo.setBrandId( brandOutDTO.getId() );
                storeBusinessPo.setName( brandOutDTO.getName() );
                storeBusinessMapper.addStoreBusiness( storeBusinessPo );
            }
        }
    }

    @Override
    public List<StoreBusinessVO> queryStoreBusiness(StoreBusinessDTO storeBusinessDTO) {
        storeBusinessDTO.setCompanyId( DomainContainer.getCompanyId() );
        return storeBusinessMapper.queryStoreBusiness( storeBusinessDTO );
    }

    @Override
    public void updateStoreBusinessWithTx(StoreBusinessDTO storeBusinessDTO) {
        storeBusinessDTO.setCompanyId( DomainContainer.getCompanyId() );

        // Updates with the DTO as given, only its company id being replaced.
        storeBusinessMapper.updateStoreBusiness( storeBusinessDTO );
    }
}
