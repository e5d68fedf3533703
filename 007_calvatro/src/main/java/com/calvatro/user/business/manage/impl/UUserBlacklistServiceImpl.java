/*
 * Blacklist service on OdyEntityService. buildQueryParam turns PageQueryArgs or QueryArgs into an
 * EntityQueryParam over a fixed list of filter keys, and the base class reaches it through
 * toQueryFilterParam and getMapper. listPages maps the behaviour filter to limit flags and the
 * 1-based page to 0-based, counts, loads the page, fills member type and level names through
 * fillMemberInfo and then rebuilds each row's behaviour text. Export, single-row lookups and bulk
 * delete delegate to UUserBlacklistMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.query.IPage;
import com.calvatro.db.query.PageVO;
import com.calvatro.ouser.center.model.dto.result.MemberTypeOutDTO;
import com.calvatro.ouser.center.model.dto.result.MembershipLevelDTO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUserBlacklistMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.manage.UUserBlacklistService;
import com.calvatro.user.model.po.UUserBlacklistPO;
import com.calvatro.user.model.vo.UUserBlacklistExportVO;
import com.calvatro.user.model.vo.UUserBlacklistVO;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

 @Service
public class UUserBlacklistServiceImpl extends OdyEntityService<UUserBlacklistPO, UUserBlacklistVO, PageQueryArgs, QueryArgs, UUserBlacklistMapper> implements UUserBlacklistService {

	 @Resource
	 private UUserBlacklistMapper uUserBlacklistMapper;

	 @Autowired
	private MemberTypeMapper memberTypeMapper;

	 @Autowired
	 private UcMembershipLevelMapper ucMembershipLevelMapper;

	 protected UUserBlacklistMapper getUUserBlacklistMapper() {
		 return uUserBlacklistMapper;
	 }

	 protected AbstractQueryFilterParam<?> buildQueryParam(PageQueryArgs args) {
			// This key list matches the one in the QueryArgs overload below, so a new filter field
			// has to be added to both.
			String[] includeKeys = {
					"extField1","extField2","extField3","extField4","extField5",
					"userId","limitActivity","limitCoupon","limitSubmitOrder","limitReason"};
			QueryParamBuilder converter = args.getConverter(new String[0]).withIncludeKeys(includeKeys);
			EntityQueryParam param = (EntityQueryParam) converter.buildParam(new EQ<>(UUserBlacklistVO.class, "main"));
			param.alias("id", "id");
			return param;
	}

	@Override
	public List<UUserBlacklistExportVO> listForExport(QueryArgs args){
		// The QueryArgs overload builds the filter, and when the caller gave no sort, export rows
		// come in descending id order.
		EntityQueryParam param = (EntityQueryParam) buildQueryParam(args);
		if(!param.hasAnySort()){
			param.desc("id");
		}
		return uUserBlacklistMapper.listForEntity(param.withResultClass(UUserBlacklistExportVO.class));

	}

	@Override
	public PageVO<UUserBlacklistVO> listPages(UUserBlacklistVO uUserBlacklistVO) {
		// Behaviour "1" sets the activity limit flag and "2" the coupon limit flag as filters; any
		// other value sets neither.
		if("1".equals(uUserBlacklistVO.getBehavior())){
			uUserBlacklistVO.setLimitActivity(1);
		}else if ("2".equals(uUserBlacklistVO.getBehavior())){
			uUserBlacklistVO.setLimitCoupon(1);
		}
		// The caller's page is 1-based, so page 3 becomes 2 here. Without a page, page 0 with
		// limit 10 is used, while a supplied page keeps the caller's limit.
		if(uUserBlacklistVO.getPage()==null){
			uUserBlacklistVO.setPage(0);
			uUserBlacklistVO.setLimit(10);
		}else{
			uUserBlacklistVO.setPage(uUserBlacklistVO.getPage()-1);
		}
		Integer total = uUserBlacklistMapper.getTotal(uUserBlacklistVO);
		// A zero total returns an empty PageVO without querying any rows.
		if (total == 0) {
            return new PageVO<UUserBlacklistVO>();
        }
        List<UUserBlacklistVO> list = uUserBlacklistMapper.listPage(uUserBlacklistVO);
		if (list != null) {
			this.fillMemberInfo(list);
		}
		// The behaviour text is rebuilt from the flags and replaces the filter value the caller
		// sent. The activity flag gives the activity label with a trailing comma, and the coupon
		// flag appends the coupon label. Both flags give the two labels joined, and neither gives
		// an empty string.
		for (UUserBlacklistVO vo : list) {
			String behavior = "";
			if(vo.getLimitActivity()==1){
				behavior = "限制参与营销活动,";
			}if(vo.getLimitCoupon()==1){
				behavior = behavior + "限制领券";
			}
			vo.setBehavior(behavior);
		}
        PageVO<UUserBlacklistVO> pvo = new PageVO<>();
        pvo.setList(list);
        pvo.setTotal(total);
		return pvo;
	}

	@Override
	public UUserBlacklistVO getPage(Long id) {
		return uUserBlacklistMapper.getPage(id);
	}

	@Override
	public void deleteAll(Long[] ids) {
		uUserBlacklistMapper.deleteAll(ids);
	}

	 @Override
	 public UUserBlacklistVO getVo(UUserBlacklistVO uUserBlacklistVO) {
		 return uUserBlacklistMapper.getVo(uUserBlacklistVO);
	 }

	 /**
	  * Same key list and alias as the PageQueryArgs overload; listForExport and
	  * toQueryFilterParam(Object) use this one.
	  */
	 protected AbstractQueryFilterParam<?> buildQueryParam(QueryArgs args) {
		 String[] includeKeys = {
				 "extField1","extField2","extField3","extField4","extField5",
				 "userId","limitActivity","limitCoupon","limitSubmitOrder","limitReason"};
		 QueryParamBuilder converter = args.getConverter(new String[0]).withIncludeKeys(includeKeys);

		 EntityQueryParam param =  (EntityQueryParam) converter.buildParam(new EQ<>(UUserBlacklistVO.class, "main"));
		 param.alias("id", "id");
		 return (AbstractQueryFilterParam)param;
	 }

	 /**
	  * The page object is cast to PageQueryArgs, so an IPage of any other type fails with
	  * ClassCastException; the Object overload below does the same with QueryArgs.
	  */
	 @Override
	 protected AbstractQueryFilterParam toQueryFilterParam(IPage page) {
		 return buildQueryParam((PageQueryArgs)page);
	 }

	 @Override
	 protected AbstractQueryFilterParam toQueryFilterParam(Object obj) {
		 return buildQueryParam((QueryArgs)obj);
	 }

	 @Override
	 protected BaseSelectMapper getMapper() {
		 return getUUserBlacklistMapper();
	 }



	/**
	 * Member types of the session company are indexed by id, and membership levels of those types
	 * map id to level name. Collectors.toMap throws IllegalStateException if an id occurs twice.
	 */
	private void fillMemberInfo(List<UUserBlacklistVO> list){
		List<MemberTypeOutDTO> memberTypeDTOList=memberTypeMapper.selectMemberTypeList(SessionHelper.getCompanyId());
		Map<Integer,MemberTypeOutDTO>map=memberTypeDTOList.stream().collect(Collectors.toMap(MemberTypeOutDTO::getId, Function.identity()));
		List<Integer>memberTypeList=memberTypeDTOList.stream().map(MemberTypeOutDTO::getMemberType).collect(Collectors.toList());
		//查询会员等级名称
		Map<Long,String>membershipLevelMap= Collections.emptyMap();
		if(CollectionUtils.isNotEmpty(memberTypeList)){
			membershipLevelMap = ucMembershipLevelMapper.listMembershipLevelByMemberType(memberTypeList,SessionHelper.getCompanyId()).stream().
					collect(Collectors.toMap(MembershipLevelDTO::getId,MembershipLevelDTO::getLevelName));
		}
		// When both maps are empty the records are left untouched. Otherwise a record with an
		// unknown memberTypeId keeps its type fields, and a level id with no match gets a null
		// level name.
		if(MapUtils.isNotEmpty(membershipLevelMap)||MapUtils.isNotEmpty(map)){
			for (UUserBlacklistVO record : list) {
				MemberTypeOutDTO memberTypeDTO=map.get(record.getMemberTypeId());
				if(memberTypeDTO!=null){
					record.setMemberType(memberTypeDTO.getMemberType());
					record.setMemberTypeName(memberTypeDTO.getMemberTypeName());
				}
				record.setMemberLevelName(membershipLevelMap.get(record.getMemberLevelId()));
			}
		}
	}

}
