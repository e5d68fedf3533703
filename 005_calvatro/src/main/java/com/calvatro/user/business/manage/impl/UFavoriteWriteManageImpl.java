/*
 * Validates user-favorite input DTOs, copies them into UFavoritePO objects with Spring BeanUtils,
 * and passes them to the injected FavoriteMapper, which does every storage and query step. Rows
 * read back are copied into UFavoriteOutputDTO objects the same way. addFavoriteItemWithTx builds
 * on addFavoriteWithTx, and the goods page query counts matching rows before it fetches them.
 * Apart from the mapper, the class keeps no state between calls.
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
	FavoriteMapper uFavoriteDaoWrite;

    private static final Logger logger = LoggerFactory.getLogger(UFavoriteWriteManageImpl.class);

	/*
	 批量
	 */
	@Override
	public List<Long> addFavoriteBatchWithTx(List<UFavoriteInputDTO> uFavoriteInputlist) {
		List<Long> resultList=new ArrayList<>();
		List<UFavoritePO> poList=new ArrayList<>();
		// Each item must carry userId, entityId and type. The first missing one throws before
		// anything is inserted. Unlike addFavoriteWithTx, companyId is not taken from
		// SystemContext here but copied from the DTO as given.
		for(UFavoriteInputDTO uFavoriteInputDTO:uFavoriteInputlist){
			if (uFavoriteInputDTO.getUserId() == null)
				throw OdyExceptionFactory.allParameterNull("userId");
			if (uFavoriteInputDTO.getEntityId() == null)
				throw OdyExceptionFactory.allParameterNull("entityId");
			if (uFavoriteInputDTO.getType()==null)
				throw OdyExceptionFactory.allParameterNull("type");

			UFavoritePO uFavorite=new UFavoritePO();
			BeanUtils.copyProperties(uFavoriteInputDTO,uFavorite);
			poList.add(uFavorite);
		}
		// An empty input list reaches batchInsert as an empty PO list, and the mapper's list is
		// returned unchanged.
		resultList = uFavoriteDaoWrite.batchInsert(poList);
   		return resultList;
	}


	@Override
	public long addFavoriteWithTx(UFavoriteInputDTO uFavoriteInputDTO) {
		long l=0l;
		
		if (uFavoriteInputDTO.getUserId() == null)
			throw OdyExceptionFactory.allParameterNull("userId");
		if (uFavoriteInputDTO.getEntityId() == null)
			throw OdyExceptionFactory.allParameterNull("entityId");
		if (uFavoriteInputDTO.getType()==null)
			throw OdyExceptionFactory.allParameterNull("type");

		// The context company id overwrites any companyId the caller set, and it is written back
		// onto the caller's DTO too.
		uFavoriteInputDTO.setCompanyId(SystemContext.getCompanyId());
		UFavoritePO uFavorite=new UFavoritePO();
		BeanUtils.copyProperties(uFavoriteInputDTO,uFavorite);
		
		l=uFavoriteDaoWrite.insert(uFavorite);
		return l;
	
	}

	@Override
	public int updFavoriteByParamWithTx(UFavoriteInputDTO uFavoriteInputDTO) {
		int cnt = 0;
		UFavoritePO uFavorite=new UFavoritePO();
		BeanUtils.copyProperties(uFavoriteInputDTO,uFavorite);
		List listId=uFavoriteInputDTO.getListId();
		// Both branches call updateByExampleSelective. Only a non-empty listId puts idList on the
		// PO, so which rows change depends on how the mapper reads idList versus the other copied
		// fields.
		if (listId!=null&&!listId.isEmpty()) {
			uFavorite.setIdList(listId);
			cnt = uFavoriteDaoWrite.updateByExampleSelective(uFavorite);
		}else{
			uFavorite.setType(uFavoriteInputDTO.getType());
			uFavorite.setCompanyId(uFavoriteInputDTO.getCompanyId());
			uFavorite.setMerchantId(uFavoriteInputDTO.getMerchantId());
			uFavorite.setEntityId(uFavoriteInputDTO.getEntityId());
			uFavorite.setUserId(uFavoriteInputDTO.getUserId());
			cnt = uFavoriteDaoWrite.updateByExampleSelective(uFavorite);
		}
		return cnt;
	}

	@Override
	public List<UFavoriteOutputDTO> queryFavoriteListByParam(UFavoriteInputDTO uFavoriteInputDTO) {
		UFavoritePO example = new UFavoritePO();
		// A null input sends an empty example with no limit or ordering.
		if (uFavoriteInputDTO != null) {
			if(uFavoriteInputDTO.getListId()!=null&&!uFavoriteInputDTO.getListId().isEmpty()){
				// Only the first id in listId is used as a filter.
				example.setId(uFavoriteInputDTO.getListId().get(0));
			}
			example.setUserId(uFavoriteInputDTO.getUserId());
			example.setEntityId(uFavoriteInputDTO.getEntityId());
			example.setType(uFavoriteInputDTO.getType());
			example.setCompanyId(uFavoriteInputDTO.getCompanyId());
			example.setMerchantId(uFavoriteInputDTO.getMerchantId());
			example.setLimitClauseStart(Long.valueOf(uFavoriteInputDTO.getStartItem()));
			// An itemsPerPage of 0 clears the start and leaves the count unset, so no paging is
			// applied. For example, startItem 20 with itemsPerPage 10 gives start 20 and count 10.
			if(0 == uFavoriteInputDTO.getItemsPerPage()){
				//不分页
				example.setLimitClauseStart(null);
			}else{
				example.setLimitClauseCount(Long.valueOf(uFavoriteInputDTO.getItemsPerPage()));
			}
			// Newest favorites come first.
			example.setOrderByClause("create_time desc");
		}
		List<UFavoritePO> listPo = uFavoriteDaoWrite.selectByExample(example);
		List<UFavoriteOutputDTO> resultList=new ArrayList<>();
		if(CollectionUtils.isNotEmpty(listPo)){
			for(int i=0;i<listPo.size();i++){
				UFavoritePO uFavorite=listPo.get(i);
				UFavoriteOutputDTO uFavoriteOutputDTO = new UFavoriteOutputDTO();
				BeanUtils.copyProperties(uFavorite,uFavoriteOutputDTO);
				resultList.add(uFavoriteOutputDTO);
			}
		}
		
		return resultList;
	}

	
	@Override
	public long addFavoriteItemWithTx(UFavoriteInputDTO uFavoriteInputDTO) {

		long itemId = 1;
		itemId = this.addFavoriteWithTx(uFavoriteInputDTO);
		// A negative insert result becomes business exception "010100". Any other value is
		// returned as the new item's result.
		if(itemId < 0){
			throw OdyExceptionFactory.businessException("010100");
		}
		return itemId;
	}

    @Override
    public long deleteByListEntityId(FavoriteDeleteInDTO favoriteDeleteInDTO){
    	return uFavoriteDaoWrite.deleteByListEntityId(favoriteDeleteInDTO);
    }

    /**
     * 关注商品分页列表
     * @param favoriteDetailInDTO
     * @return
     */
    @Override
    public PageResult<FavoriteDetailOutDTO> getFavoriteGoodsPage(FavoriteDetailInDTO favoriteDetailInDTO){

         // A page number or page size of 0 falls back to page 1 and 10 items before counting.
         if (favoriteDetailInDTO.getCurrentPage() == 0) {
             favoriteDetailInDTO.setCurrentPage(1);
         }
         if (favoriteDetailInDTO.getItemsPerPage() == 0) {
             favoriteDetailInDTO.setItemsPerPage(10);
         }
        PageResult<FavoriteDetailOutDTO> result=new PageResult<FavoriteDetailOutDTO>();
        int total=uFavoriteDaoWrite.queryFavoriteDetailCount(favoriteDetailInDTO);
        if(total>0){
            // After counting, currentPage is overwritten with the value of getStartItem(), which
            // is what the detail query receives. With a total of 0, neither query for rows runs
            // and the PageResult keeps its defaults.
            favoriteDetailInDTO.setCurrentPage(favoriteDetailInDTO.getStartItem());
            List<FavoriteDetailOutDTO> list=uFavoriteDaoWrite.queryFavoriteDetail(favoriteDetailInDTO);
    		result.setTotal(total);
    		result.setListObj(list);
        }    
        return result;
    }

	@Override
	public List<UFavoriteOutputDTO> queryIsFavorite(UFavoriteInputDTO uFavoriteInputDTO) {
		List<UFavoriteOutputDTO> resultList=new ArrayList<>();
		// The input goes to the mapper unchanged. A null or empty result gives an empty list.
		List<UFavoritePO> listPo=uFavoriteDaoWrite.queryIsFavorite(uFavoriteInputDTO);
		if(CollectionUtils.isNotEmpty(listPo)){
			for(int i=0;i<listPo.size();i++){
				UFavoritePO uFavorite=listPo.get(i);
				UFavoriteOutputDTO uFavoriteOutputDTO = new UFavoriteOutputDTO();
				BeanUtils.copyProperties(uFavorite,uFavoriteOutputDTO);
				resultList.add(uFavoriteOutputDTO);
			}
		}
		
		return resultList;
	}



	@Override
	public Long cancelFollowByEntityIdWithTx(FavoriteDetailInDTO inDTO) {
		// The mapper's Long is returned as is.
		return uFavoriteDaoWrite.cancelByEntityIdWithTx(inDTO);
	}
}
