/*
 * Read-side favorite queries. The list and count methods turn the input DTO into a UFavoritePO
 * example for FavoriteMapper, and list results are copied property by property into output DTOs.
 * getFollowNumByParam runs two counts on one reused example to get how many entities a user
 * favorites and how many favorites point at that user. selectUserByEntityId passes a FavoriteVO to
 * the mapper and returns its list unchanged. The class keeps no state beyond the injected mappers,
 * so calls need no particular order.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.ouser.center.model.dto.input.FavoriteDetailInDTO;
import com.calvatro.ouser.center.model.dto.input.FavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.input.FollowNumDTO;
import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.output.FavoriteOutputDTO;
import com.calvatro.ouser.center.model.dto.result.UFavoriteOutputDTO;
import com.calvatro.ouser.center.model.po.UFavoritePO;
import com.calvatro.ouser.center.model.vo.FavoriteVO;
import com.calvatro.user.business.dao.FavoriteMapper;
import com.calvatro.user.business.manage.UFavoriteReadManage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("uFavoriteReadManage")
public class UFavoriteReadManageImpl implements UFavoriteReadManage {
	
	
	@Autowired
	private FavoriteMapper favoriteMapper;
	
	/**
	 * Same mapper type as favoriteMapper, injected a second time; selectUserByEntityId is the only
	 * method that uses this field.
	 */
	@Autowired
	private FavoriteMapper favoriteUserMapper;
	
	/*收藏列表*/
	@Override
    public List<UFavoriteOutputDTO> queryFavoriteListByParam(UFavoriteInputDTO uFavoriteInputDTO) {
    	// Only the first element of listId becomes an id criterion and any further ids are
    	// ignored. Unlike the count method, a null input fails here at the first getter.
    	UFavoritePO uFavoritePo = new UFavoritePO();
        if(uFavoriteInputDTO.getListId()!=null && !uFavoriteInputDTO.getListId().isEmpty()){
        	uFavoritePo.setId(uFavoriteInputDTO.getListId().get(0));
		}
        uFavoritePo.setUserId(uFavoriteInputDTO.getUserId());
        uFavoritePo.setEntityId(uFavoriteInputDTO.getEntityId());
        uFavoritePo.setType(uFavoriteInputDTO.getType());
        uFavoritePo.setCompanyId(uFavoriteInputDTO.getCompanyId());
        uFavoritePo.setMerchantId(uFavoriteInputDTO.getMerchantId());
        // With startItem 20 and itemsPerPage 10 the example gets start 20 and count 10. With
        // itemsPerPage 0 the start is cleared and no count is set, so no row limit is applied.
        uFavoritePo.setLimitClauseStart((long) uFavoriteInputDTO.getStartItem());
        if(0 == uFavoriteInputDTO.getItemsPerPage()) {
            uFavoritePo.setLimitClauseStart(null);
        }else {
            uFavoritePo.setLimitClauseCount((long) uFavoriteInputDTO.getItemsPerPage());
        }
        // Newest favorites come first.
        uFavoritePo.setOrderByClause("create_time desc");
        List<UFavoritePO> list = favoriteMapper.selectByExample(uFavoritePo);
        List<UFavoriteOutputDTO> listUserFavoriteOutputDTO = new ArrayList<UFavoriteOutputDTO>();
        // A null or empty mapper result gives an empty list, never null.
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
	public int  queryFavoriteCntByParam(UFavoriteInputDTO uFavoriteInputDTO) {
    	// A null input leaves every criterion unset, so the count runs on a blank example; the
    	// mapper's result is cast to int.
    	int cnt =0;
    	UFavoritePO uFavoritePo = new UFavoritePO();
        if(uFavoriteInputDTO != null){
        	if(uFavoriteInputDTO.getListId()!=null && !uFavoriteInputDTO.getListId().isEmpty()){
        		uFavoritePo.setId(uFavoriteInputDTO.getListId().get(0));
    		}
        	uFavoritePo.setUserId(uFavoriteInputDTO.getUserId());
            uFavoritePo.setEntityId(uFavoriteInputDTO.getEntityId());
            uFavoritePo.setType(uFavoriteInputDTO.getType());
            uFavoritePo.setCompanyId(uFavoriteInputDTO.getCompanyId());
            uFavoritePo.setMerchantId(uFavoriteInputDTO.getMerchantId());
        }
        cnt = (int) favoriteMapper.countByExample(uFavoritePo);
        return cnt;
    }

	@Override
	public List<FavoriteOutputDTO> selectUserByEntityId(FavoriteInputDTO favoriteInputDTO) {
		List<FavoriteOutputDTO> list = new ArrayList<FavoriteOutputDTO>();
		FavoriteVO favoriteVO=new FavoriteVO();
		favoriteVO.setEntityId(favoriteInputDTO.getEntityId());
		favoriteVO.setType(favoriteInputDTO.getType());
		// The input's startItem goes into the VO's currentPage field, so that is the value the
		// mapper reads as currentPage.
		favoriteVO.setCurrentPage(favoriteInputDTO.getStartItem());
		favoriteVO.setItemsPerPage(favoriteInputDTO.getItemsPerPage());
		favoriteVO.setChannelCode(favoriteInputDTO.getChannelCode());
		list=favoriteUserMapper.selectUserByEntityId(favoriteVO);
		return list;
	}

	@Override
	public FollowNumDTO getFollowNumByParam(
			FavoriteDetailInDTO favoriteDetailInDTO) {
		FollowNumDTO followNumDTO = new FollowNumDTO();
    	UFavoritePO uFavoritePO = new UFavoritePO();
    	//查询用户关注数量
    	uFavoritePO.setType(favoriteDetailInDTO.getEntityType());
    	// The company comes from SystemContext, not from the input, so both counts are limited to
    	// the current context's company.
    	uFavoritePO.setCompanyId(SystemContext.getCompanyId());
    	uFavoritePO.setUserId(favoriteDetailInDTO.getUserId());
        // First count: rows of the given type whose userId is this user, which is what the user
        // follows.
        int userFollowCount = favoriteMapper.countByExample(uFavoritePO);
        //查询对应用户粉丝数量
        uFavoritePO.setUserId(null);
        uFavoritePO.setEntityId(favoriteDetailInDTO.getUserId());
        int userFansCount = favoriteMapper.countByExample(uFavoritePO);
        followNumDTO.setUserId(favoriteDetailInDTO.getUserId());
        followNumDTO.setFollowNum(userFollowCount);
    	followNumDTO.setFansNum(userFansCount);
		return followNumDTO;
	}

	

}
