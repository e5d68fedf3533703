/*
 * Write-side favorite operations over FavoriteMapper. The single and batch inserts require userId,
 * entityId and type before copying the DTO into a UFavoritePO. Updates build an example either
 * from an id list or from field criteria, and the other methods hand their DTO to mapper queries
 * or deletes. addFavoriteItemWithTx wraps addFavoriteWithTx and turns a negative insert result
 * into a business exception. getFavoriteGoodsPage fills in paging defaults, counts first and loads
 * rows only when some exist.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.input.FavoriteDeleteInDTO;
import com.calvatro.ouser.center.model.dto.input.FavoriteDetailInDTO;
import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.result.FavoriteDetailOutDTO;
import com.calvatro.ouser.center.model.dto.result.UFavoriteOutputDTO;
import com.calvatro.ouser.center.model.po.UFavoritePO;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.FavoriteMapper;
import com.calvatro.user.business.manage.UFavoriteWriteManage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("uFavoriteWriteManage")
public class UFavoriteWriteManageImpl implements UFavoriteWriteManage {


    @Autowired
    FavoriteMapper favoriteMapper;
    // 定义一个静态Logger，默认使用本类来初始化
 	private static final Logger logger = LoggerFactory.getLogger(UFavoriteWriteManageImpl.class);
 	
 	
 	//批量收藏操作
 	@Override
    public List<Long> addFavoriteBatchWithTx(List<UFavoriteInputDTO> smlist) {
		
		List<Long> idList = new ArrayList<Long>();
		List<UFavoritePO> smPOList = new ArrayList<UFavoritePO>();
		// Every entry is validated before batchInsert runs, so one entry missing userId, entityId
		// or type throws and no PO of the batch reaches the mapper. An empty input list reaches
		// batchInsert as an empty PO list.
		for(UFavoriteInputDTO favoriteDTO:smlist) {		
			if (favoriteDTO.getUserId() == null) {
				throw OdyExceptionFactory.allParameterNull("userId");
			}
			if (favoriteDTO.getEntityId() == null) {
				throw OdyExceptionFactory.allParameterNull("entityId");
			}
			if (favoriteDTO.getType() == null) {
				throw OdyExceptionFactory.allParameterNull("type");
			}
			
			UFavoritePO favoritePO = new UFavoritePO();
			// companyId is whatever each DTO carries; unlike the single insert, the batch path
			// does not take it from SystemContext.
			BeanUtils.copyProperties(favoriteDTO, favoritePO);
			smPOList.add(favoritePO);
		}
		idList = favoriteMapper.batchInsert(smPOList);
		return idList;
    }

    @Override
    public long addFavoriteWithTx(UFavoriteInputDTO favoriteInputDTO) {
    	long favoriteResult = 0l;
		if (favoriteInputDTO.getUserId() == null) {
			throw OdyExceptionFactory.allParameterNull("userId");
		}
		if (favoriteInputDTO.getEntityId() == null) {
			throw OdyExceptionFactory.allParameterNull("entityId");
		}
		if (favoriteInputDTO.getType() == null) {
			throw OdyExceptionFactory.allParameterNull("type");
		}
		
		// The caller's companyId is overwritten on the input DTO itself, so the caller still sees
		// the context company after the call.
		favoriteInputDTO.setCompanyId(SystemContext.getCompanyId());
		UFavoritePO favoritePO = new UFavoritePO();
		BeanUtils.copyProperties(favoriteInputDTO, favoritePO);
		// The mapper's insert result is returned as a long; addFavoriteItemWithTx treats a
		// negative value as failure.
		favoriteResult = favoriteMapper.insert(favoritePO);
		return favoriteResult;
    }

    @Override
    public int  updFavoriteByParamWithTx(UFavoriteInputDTO uFavoriteInputDTO) {
    	 UFavoritePO uFavoritePo = new UFavoritePO();
    	// copyProperties already moves every same-named property. The branch below adds the
    	// matching rule: a non-empty listId becomes the idList criterion, and otherwise type,
    	// company, merchant, entity and user are set again from the DTO.
    	BeanUtils.copyProperties(uFavoriteInputDTO, uFavoritePo);
    	if (uFavoriteInputDTO.getListId() != null && !uFavoriteInputDTO.getListId().isEmpty()) {
    		uFavoritePo.setIdList(uFavoriteInputDTO.getListId());
		}else{
			uFavoritePo.setType(uFavoriteInputDTO.getType());
	        uFavoritePo.setCompanyId(uFavoriteInputDTO.getCompanyId());
	        uFavoritePo.setMerchantId(uFavoriteInputDTO.getMerchantId());
	        uFavoritePo.setEntityId(uFavoriteInputDTO.getEntityId());
	        uFavoritePo.setUserId(uFavoriteInputDTO.getUserId());
		}
 
        return favoriteMapper.updateByExampleSelective(uFavoritePo);
    }
    
    
    
    /*收藏列表*/
    public List<UFavoriteOutputDTO> queryFavoriteListByParam(UFavoriteInputDTO uFavoriteInputDTO) {
    	// A null input sets no criteria, paging or ordering on the example before it goes to the
    	// mapper.
    	UFavoritePO uFavoritePo = new UFavoritePO();
        if(uFavoriteInputDTO != null){
        	// Only the first listed id is used as a criterion.
        	if(uFavoriteInputDTO.getListId()!=null && !uFavoriteInputDTO.getListId().isEmpty()){
        		uFavoritePo.setId(uFavoriteInputDTO.getListId().get(0));
    		}
        	uFavoritePo.setUserId(uFavoriteInputDTO.getUserId());
            uFavoritePo.setEntityId(uFavoriteInputDTO.getEntityId());
            uFavoritePo.setType(uFavoriteInputDTO.getType());
            uFavoritePo.setCompanyId(uFavoriteInputDTO.getCompanyId());
            uFavoritePo.setMerchantId(uFavoriteInputDTO.getMerchantId());
            uFavoritePo.setLimitClauseStart((long) uFavoriteInputDTO.getStartItem());
            // itemsPerPage 0 clears the start and sets no count, so no row limit is applied.
            // Otherwise, for example, startItem 10 and itemsPerPage 5 give start 10 and count 5.
            if(0 == uFavoriteInputDTO.getItemsPerPage()) {
            	uFavoritePo.setLimitClauseStart(null);
            }else {
            	uFavoritePo.setLimitClauseCount((long) uFavoriteInputDTO.getItemsPerPage());
            }
            uFavoritePo.setOrderByClause("create_time desc");
        }
        List<UFavoritePO> list = favoriteMapper.selectByExample(uFavoritePo);
        List<UFavoriteOutputDTO> listUserFavoriteOutputDTO = new ArrayList<UFavoriteOutputDTO>();
        if(CollectionUtils.isNotEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                UFavoritePO shopFavorite = list.get(i);
                UFavoriteOutputDTO shopFavoriteOutputDTO = new UFavoriteOutputDTO();
                BeanUtils.copyProperties(shopFavorite, shopFavoriteOutputDTO);
                listUserFavoriteOutputDTO.add(shopFavoriteOutputDTO);
            }
        }
        return listUserFavoriteOutputDTO;
    }

	@Override
    public long addFavoriteItemWithTx(UFavoriteInputDTO uFavoriteInputDTO) {
    	long favoriteResult = 0l;
    	favoriteResult = addFavoriteWithTx(uFavoriteInputDTO);
    	// A negative insert result becomes a business exception with code "010100"; zero or
    	// positive values are returned to the caller.
    	if(favoriteResult<0) {
    		    throw OdyExceptionFactory.businessException("010100",new Object[]{});
    	}
    	return favoriteResult;
    }

	@Override
	public long deleteByListEntityId(FavoriteDeleteInDTO favoriteDetailInDTO) {
		// The delete criteria come entirely from the DTO, and the mapper's result is returned
		// unchanged.
		return favoriteMapper.deleteByListEntityId(favoriteDetailInDTO);
	}

	@Override
	public PageResult<FavoriteDetailOutDTO> getFavoriteGoodsPage(FavoriteDetailInDTO favoriteDetailInDTO) {
		// Missing paging values default to page 1 and 10 items per page, and these defaults are
		// written back into the caller's DTO.
		if(favoriteDetailInDTO.getCurrentPage() == 0) {
			favoriteDetailInDTO.setCurrentPage(1);
		}
		if(favoriteDetailInDTO.getItemsPerPage() == 0) {
			favoriteDetailInDTO.setItemsPerPage(10);
		}
		PageResult<FavoriteDetailOutDTO> pagition = new PageResult<FavoriteDetailOutDTO>();
		// The count runs first. When it is zero the detail query is skipped and an empty
		// PageResult with no total or list is returned.
		int totalCount = favoriteMapper.queryFavoriteDetailCount(favoriteDetailInDTO);
		if(totalCount>0) {
			// currentPage is overwritten with getStartItem() before the detail query, so the
			// mapper reads that value as currentPage and the DTO keeps it after return.
			favoriteDetailInDTO.setCurrentPage(favoriteDetailInDTO.getStartItem());
			List<FavoriteDetailOutDTO> favoriteDetailOutDTOList = favoriteMapper.queryFavoriteDetail(favoriteDetailInDTO);
			pagition.setTotal(totalCount);
			pagition.setListObj(favoriteDetailOutDTOList);
		}
		return pagition;
	}

	@Override
	public List<UFavoriteOutputDTO> queryIsFavorite(UFavoriteInputDTO uFavoriteInputDTO){
		List<UFavoriteOutputDTO> listUserFavoriteOutputDTO = new ArrayList<UFavoriteOutputDTO>();
		// The input DTO goes to the mapper as is. Matches are copied into output DTOs, and no
		// match gives an empty list.
		List<UFavoritePO> list = favoriteMapper.queryIsFavorite(uFavoriteInputDTO);
		if(CollectionUtils.isNotEmpty(list)){
			for (int i = 0; i < list.size(); i++) {
				UFavoritePO shopFavorite = list.get(i);
				UFavoriteOutputDTO shopFavoriteOutputDTO = new UFavoriteOutputDTO();
				BeanUtils.copyProperties(shopFavorite, shopFavoriteOutputDTO);
				listUserFavoriteOutputDTO.add(shopFavoriteOutputDTO);
			}
		}
		return listUserFavoriteOutputDTO;
	}

	@Override
	public Long cancelFollowByEntityIdWithTx(FavoriteDetailInDTO favoriteDetailInDTO) {
		// Delegates to the mapper and returns its Long result unchanged.
		return favoriteMapper.cancelByEntityIdWithTx(favoriteDetailInDTO);
	}
}
