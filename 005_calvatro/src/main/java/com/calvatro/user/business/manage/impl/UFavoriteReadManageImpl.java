/*
 * Read-only favorite queries, each of which builds a filter object from the input and hands it to
 * the favorites mapper. The list query adds paging and newest-first ordering and copies each row
 * into an output DTO. The count query uses the same filters without paging. The follow query
 * reuses one filter for two counts: favorites made by the user and favorites that point at the
 * user. Company scope for that query comes from SystemContext rather than from the input.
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
	
	/**
	 * Both fields share the mapper type; this one serves the example-based list and count queries.
	 */
	@Autowired
	private FavoriteMapper uFavoriteDaoRead;
	
	@Autowired
	private FavoriteMapper favoriteMapper;
	
	@Override
	public List<UFavoriteOutputDTO> queryFavoriteListByParam(UFavoriteInputDTO uFavoriteInputDTO) {
		UFavoritePO example = new UFavoritePO();
		// Only the first id in the list is used as a filter; the remaining ids are ignored.
		if (uFavoriteInputDTO.getListId() != null && !uFavoriteInputDTO.getListId().isEmpty()) {
			example.setId(uFavoriteInputDTO.getListId().get(0));
		}
		example.setUserId(uFavoriteInputDTO.getUserId());
		example.setEntityId(uFavoriteInputDTO.getEntityId());
		example.setType(uFavoriteInputDTO.getType());
		example.setCompanyId(uFavoriteInputDTO.getCompanyId());
		example.setMerchantId(uFavoriteInputDTO.getMerchantId());
		// Paging example: startItem 20 and itemsPerPage 10 give a limit start of 20 and a count of
		// 10.
		example.setLimitClauseStart(Long.valueOf(uFavoriteInputDTO.getStartItem()));
		// With itemsPerPage 0 the start is cleared and the count is never set, so no limit values
		// are passed to the mapper.
		if (0 == uFavoriteInputDTO.getItemsPerPage()) {
			example.setLimitClauseStart(null);
		}else {
			example.setLimitClauseCount(Long.valueOf(uFavoriteInputDTO.getItemsPerPage()));
		}
		example.setOrderByClause("create_time desc");
		List<UFavoritePO> listPo=uFavoriteDaoRead.selectByExample(example);
		List<UFavoriteOutputDTO> resultList = new ArrayList<>();
		// A null or empty result from the mapper yields an empty list, never null.
		if(CollectionUtils.isNotEmpty(listPo)){
			for (int i = 0; i < listPo.size(); i++) {
				UFavoritePO uFavorite=listPo.get(i);
				UFavoriteOutputDTO uFavoriteOutputDTO = new UFavoriteOutputDTO();
				// Fields are copied by matching property names, so output fields with no match on
				// the PO stay at their defaults.
				BeanUtils.copyProperties(uFavorite, uFavoriteOutputDTO);
				resultList.add(uFavoriteOutputDTO);
			}
		}
		return resultList;
	}
	
	@Override
	public int queryFavoriteCntByParam(UFavoriteInputDTO uFavoriteInputDTO) {
		int cnt = 0;
		UFavoritePO example = new UFavoritePO();
		// A null input still runs a count, using an example with no filters set.
		if (uFavoriteInputDTO != null) {
			if (uFavoriteInputDTO.getListId() != null && !uFavoriteInputDTO.getListId().isEmpty()) {
				example.setId(uFavoriteInputDTO.getListId().get(0));
			}
			example.setUserId(uFavoriteInputDTO.getUserId());
			example.setEntityId(uFavoriteInputDTO.getEntityId());
			example.setType(uFavoriteInputDTO.getType());
			example.setCompanyId(uFavoriteInputDTO.getCompanyId());
			example.setMerchantId(uFavoriteInputDTO.getMerchantId());
		}
		cnt = uFavoriteDaoRead.countByExample(example);
		return cnt;
	}

	@Override
	public List<FavoriteOutputDTO> selectUserByEntityId(FavoriteInputDTO favoriteInputDTO) {
		List<FavoriteOutputDTO> list = new ArrayList<>();
		FavoriteVO favoriteVO = new FavoriteVO();
		favoriteVO.setEntityId(favoriteInputDTO.getEntityId());
		favoriteVO.setType(favoriteInputDTO.getType());
		// startItem from the input is passed on as the current page value, not as a row offset.
		favoriteVO.setCurrentPage(favoriteInputDTO.getStartItem());
		favoriteVO.setItemsPerPage(favoriteInputDTO.getItemsPerPage());
		favoriteVO.setChannelCode(favoriteInputDTO.getChannelCode());
		list = favoriteMapper.selectUserByEntityId(favoriteVO);
		return list;
	}

	@Override
	public FollowNumDTO getFollowNumByParam(FavoriteDetailInDTO inDTO) {
		FollowNumDTO followNumDTO = new FollowNumDTO();
		UFavoritePO example = new UFavoritePO();
		example.setType(inDTO.getEntityType());
		example.setCompanyId(SystemContext.getCompanyId());
		example.setUserId(inDTO.getUserId());
		int followNum = uFavoriteDaoRead.countByExample(example);
		// The userId must be cleared before entityId is set, or the fans count would also be
		// restricted to favorites made by this user; type and company carry over from the first
		// count.
		example.setUserId(null);
		example.setEntityId(inDTO.getUserId());
		int fansNum = uFavoriteDaoRead.countByExample(example);
		followNumDTO.setUserId(inDTO.getUserId());
		followNumDTO.setFollowNum(followNum);
		followNumDTO.setFansNum(fansNum);
		return followNumDTO;
	}

}
