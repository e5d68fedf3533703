/*
 * Maintains an organisation's weekly business calendar, where each calendar row has a week value,
 * a type and a list of time-range item rows. Reads fetch the calendar rows, attach their items
 * with a single batch query and sort the rows by week. Updates either insert a fresh set of rows
 * through initStoreCalendar or edit rows in place, reconciling items by id. Saves first delete all
 * of the org's rows and items and then rebuild them. When timeType is 1, both write paths also
 * copy business state and delivery onto the store record.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.StoreCalendarMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.StoreCalendarManage;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.po.StoreCalendarPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.StoreCalendarItemsVO;
import com.calvatro.user.model.vo.StoreCalendarRequestVO;
import com.calvatro.user.model.vo.StoreCalendarVO;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class StoreCalendarManageImpl implements StoreCalendarManage {
	private static final Logger logger = LogUtils.getLogger(StoreCalendarManageImpl.class);

	@Resource
	private StoreCalendarMapper storeCalendarMapper;
	@Resource
	private StoreMapper storeMapper;
	@Override
	public List<StoreCalendarVO> queryStoreCalendarInfo(StoreCalendarVO storeCalendarVO) {
		// The mapper filters by whatever fields are set on the passed VO.
		List<StoreCalendarVO> storeCalendarVoList = storeCalendarMapper.queryStoreCalendarInfo(storeCalendarVO);
		if(CollectionUtils.isEmpty(storeCalendarVoList)){
			return storeCalendarVoList;
		}
		// Collecting every calendar id lets all items load in one query instead of one query per
		// calendar.
		List<Long> idList = storeCalendarVoList.stream().map(BaseVO::getId).collect(Collectors.toList());
		StoreCalendarItemsVO calendarItemsVo = new StoreCalendarItemsVO();
		calendarItemsVo.setStoreCalendarIdList(idList);
		List<StoreCalendarItemsPO> itemsPoList = storeCalendarMapper.queryStoreCalendarItemsInfo(calendarItemsVo);
		// Both early returns keep the mapper's order; only the final return sorts by week.
		if(CollectionUtils.isEmpty(itemsPoList)){
			return storeCalendarVoList;
		}
		Map<Long,List<StoreCalendarItemsPO>> storeCalendarMap = itemsPoList.stream().collect(Collectors.groupingBy(StoreCalendarItemsPO::getStoreCalendarId));
		// A calendar with no items gets null from the map, not an empty list.
		storeCalendarVoList.forEach(i ->i.setStoreCalendarItemsPOS(storeCalendarMap.get(i.getId())));
		return storeCalendarVoList.stream().sorted(Comparator.comparing(StoreCalendarVO::getWeek)).collect(Collectors.toList());
	}

	@Override
	public void updateStoreCalendarWithTx(StoreCalendarRequestVO storeCalendarRequestVO) {
		// Flag value 1 only inserts rows through initStoreCalendar; rows already stored are not
		// touched on this path.
		if(new Integer(1).equals(storeCalendarRequestVO.getIsInitData())){
			initStoreCalendar(storeCalendarRequestVO);
		}else{
			Integer businessState = storeCalendarRequestVO.getBusinessState();
			String delivery = storeCalendarRequestVO.getDelivery();
			Long orgId = storeCalendarRequestVO.getOrgId();
			Long timeType = storeCalendarRequestVO.getTimeType();
			StoreOrgInfoPO orgInfoPO = new StoreOrgInfoPO();
			orgInfoPO.setOrgId(orgId);
			// Store-level business state and delivery are written only when timeType is 1.
			if(timeType==1){
				orgInfoPO.setDelivery(delivery);
				orgInfoPO.setBusinessState(businessState);
				storeMapper.updateStoreInfo(orgInfoPO);
			}
			List<StoreCalendarVO> calendarVOS = storeCalendarRequestVO.getBusinessDays();
			if(CollectionUtils.isNotEmpty(calendarVOS)){
				for (StoreCalendarVO calendarVO : calendarVOS) {
					storeCalendarMapper.updateStoreCalendarInfo(calendarVO);
					// Only type-1 entries have their items reconciled; other entries just have the
					// calendar row updated.
					if(new Long(1).equals(calendarVO.getType())){
						StoreCalendarItemsVO query = new StoreCalendarItemsVO();
						query.setStoreCalendarId(calendarVO.getId());
						List<StoreCalendarItemsPO> allItems = storeCalendarMapper.queryStoreCalendarItemsInfo(query);
						Map<Long,StoreCalendarItemsPO> itemMap = Maps.newHashMap();
						if(CollectionUtils.isNotEmpty(allItems)){
							// itemMap starts as every stored item keyed by id, with the later item
							// kept on a duplicate id. Whatever is still in it after the loop below
							// gets deleted.
							itemMap = allItems.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (v1, v2) -> v2));
						}
						List<StoreCalendarItemsPO> itemsPOS = calendarVO.getStoreCalendarItemsPOS();
						if(CollectionUtils.isNotEmpty(itemsPOS)){
							// The parent id for new items comes from the first sent item that
							// carries one, falling back to the calendar's own id.
							Long storeCalendarId = getStoreCalendarId(itemsPOS);
							if(storeCalendarId==null){
								storeCalendarId = calendarVO.getId();
							}
							for (StoreCalendarItemsPO itemsPO : itemsPOS) {
								if(itemsPO.getId()!=null){
									// timer holds [begin, end]. It is read only for items that
									// already have an id; new items are inserted as sent.
									itemsPO.setBeginDate(itemsPO.getTimer()[0]);
									itemsPO.setEndDate(itemsPO.getTimer()[1]);
									// Removing the id marks this stored item as kept, so it
									// escapes the delete below.
									itemMap.remove(itemsPO.getId());
									storeCalendarMapper.updateStoreCalendarItemInfo(itemsPO);
								}else{
									if(storeCalendarId!=null){
										itemsPO.setStoreCalendarId(storeCalendarId);
										storeCalendarMapper.addStoreCalendarItemInfo(itemsPO);
									}

								}
							}
						}
						// Example: stored ids {5, 6, 7}; the request sends 5, 7 and one item
						// without an id. Items 5 and 7 are updated, the new item is inserted, and
						// 6 is left in the map and deleted.
						Set<Long> deletes = itemMap.keySet();
						if(CollectionUtils.isNotEmpty(deletes)){
							storeCalendarMapper.deleteStoreCalendarItemInfo(Lists.newArrayList(deletes));
						}
					}
				}
			}
		}
		// The update message for the org goes out on both the init and edit paths.
		SendMsgToTopic.sendUpdateStoreTopic(storeCalendarRequestVO.getOrgId());
	}

	@Override
	public void saveStoreCalendarWithTx(StoreCalendarRequestVO storeCalendarRequestVO) {
		// Selects only the id column of rows whose org_id equals the request's org.
		List<Long> storeCalendarIds = storeCalendarMapper.listForLong(new Q("id").eq("org_id",storeCalendarRequestVO.getOrgId()));
		if(CollectionUtils.isNotEmpty(storeCalendarIds)){
			// Calendar rows and their items are both removed by calendar id before everything is
			// re-inserted.
			storeCalendarMapper.deleteStoreCalendarList(storeCalendarIds);
			storeCalendarMapper.deleteStoreCalendarItemByCalendarIds(storeCalendarIds);
		}
		initStoreCalendar(storeCalendarRequestVO);
	}

	/**
	 * Inserts one calendar row per business day and then its items under the new row's id.
	 * businessDays is iterated directly, so it must be non-null.
	 */
	private void initStoreCalendar(StoreCalendarRequestVO storeCalendarRequestVO) {
		logger.info("初始化store_calendar"+ JSONObject.toJSONString(storeCalendarRequestVO));
		Long orgId = storeCalendarRequestVO.getOrgId();
		Long timeType = storeCalendarRequestVO.getTimeType();
		Integer businessState = storeCalendarRequestVO.getBusinessState();
		String delivery = storeCalendarRequestVO.getDelivery();
		if(timeType==1){
			StoreOrgInfoPO orgInfoPO = new StoreOrgInfoPO();
			orgInfoPO.setOrgId(orgId);
			orgInfoPO.setBusinessState(businessState);
			orgInfoPO.setDelivery(delivery);
			storeMapper.updateStoreInfo(orgInfoPO);
		}
		List<StoreCalendarVO> businessDays = storeCalendarRequestVO.getBusinessDays();
		for (StoreCalendarVO businessDay : businessDays) {
			StoreCalendarPO storeCalendarPO = new StoreCalendarPO();
			storeCalendarPO.setOrgId(orgId);
			storeCalendarPO.setWeek(businessDay.getWeek());
			storeCalendarPO.setTimeType(businessDay.getTimeType());
			storeCalendarPO.setType(businessDay.getType());
			logger.info("初始化营业时间store_calendar week:"+businessDay.getWeek()+ JSONObject.toJSONString(storeCalendarPO));
			storeCalendarMapper.addStoreCalendarInfo(storeCalendarPO);
			// The id is read back from the PO after the insert, so the mapper must fill in the
			// generated key for the items to link correctly.
			Long storeCalendarId = storeCalendarPO.getId();
			List<StoreCalendarItemsPO> itemsPOS = businessDay.getStoreCalendarItemsPOS();
			// A day with null items keeps only its calendar row.
			if (itemsPOS == null) {
				continue;
			}
			for (StoreCalendarItemsPO itemsPO : itemsPOS) {
				itemsPO.setStoreCalendarId(storeCalendarId);
				logger.info("初始化store_calendar_item:"+ JSONObject.toJSONString(itemsPO));
				storeCalendarMapper.addStoreCalendarItemInfo(itemsPO);
			}
		}
	}

	/**
	 * Returns the first non-null storeCalendarId in list order, or null if no item has one.
	 */
	private Long getStoreCalendarId(List<StoreCalendarItemsPO> itemsPOS) {
		Long id = null;
		for (StoreCalendarItemsPO itemsPO : itemsPOS) {
			if(itemsPO.getStoreCalendarId()!=null){
				id = itemsPO.getStoreCalendarId();
				break;
			}
		}
		return id;
	}

	/**
	 * Copies id, org, week, timeType, type, cutTime, businessState and isDeleted field by field.
	 */
	private StoreCalendarPO storeCalendarVOTOPo(StoreCalendarVO vo) {
		StoreCalendarPO po = new StoreCalendarPO();
		po.setId(vo.getId());
		po.setOrgId(vo.getOrgId());
		po.setWeek(vo.getWeek());
		po.setTimeType(vo.getTimeType());
		po.setType(vo.getType());
		po.setCutTime(vo.getCutTime());
		po.setBusinessState(vo.getBusinessState());
		po.setIsDeleted(vo.getIsDeleted());
		return po;
	}

	/**
	 * Copies the same fields as storeCalendarVOTOPo, except isDeleted.
	 */
	private StoreCalendarVO poToVo(StoreCalendarPO po){
		StoreCalendarVO vo = new StoreCalendarVO();
		vo.setId(po.getId());
		vo.setOrgId(po.getOrgId());
		vo.setWeek(po.getWeek());
		vo.setTimeType(po.getTimeType());
		vo.setType(po.getType());
		vo.setCutTime(po.getCutTime());
		vo.setBusinessState(po.getBusinessState());
		return vo;
	}
}
