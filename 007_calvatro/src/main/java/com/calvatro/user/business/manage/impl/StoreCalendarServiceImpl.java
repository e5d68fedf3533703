/*
 * Reads and writes store business-hours calendars. Each calendar row is one weekday of an org, and
 * a row whose type is 1 owns a list of time-segment items. Reads fetch the rows, then fetch all
 * their items in one batched query and attach them by calendar id. Writes do one of two things:
 * when isInitData is 1 they create rows and items from scratch; otherwise they update rows and
 * reconcile each segmented row's items by updating, inserting and deleting. When timeType is 1,
 * both write paths also store the org's business state and delivery on the store record, and a
 * completed write ends by publishing the org id to a store-update topic.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.common.utils.log.LogUtils;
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
public class StoreCalendarServiceImpl implements StoreCalendarManage {

    private static final Logger logger = LogUtils.getLogger(StoreCalendarServiceImpl.class);

    /**
     * Handles both calendar rows and their segment items.
     */
    @Resource
    private StoreCalendarMapper storeCalendarMapper;

    /**
     * Used only to write business state and delivery onto the store record.
     */
    @Resource
    private StoreMapper storeMapper;

    @Override
    public List<StoreCalendarVO> queryStoreCalendarInfo(StoreCalendarVO storeCalendarVO) {
        List<StoreCalendarVO> storeCalendarList = storeCalendarMapper.queryStoreCalendarInfo(storeCalendarVO);
        // An empty or null result is returned as is, which also skips the item query.
        if (CollectionUtils.isEmpty(storeCalendarList)) {
            return storeCalendarList;
        }
        // Gathers every row id so all items are loaded in one query instead of one query per row.
        List<Long> storeCalendarIdList = storeCalendarList.stream().map(StoreCalendarVO::getId).collect(Collectors.toList());
        StoreCalendarItemsVO itemsVO = new StoreCalendarItemsVO();
        itemsVO.setStoreCalendarIdList(storeCalendarIdList);
        List<StoreCalendarItemsPO> storeCalendarItems = storeCalendarMapper.queryStoreCalendarItemsInfo(itemsVO);
        // With no items found, the rows are returned with their item lists left unset.
        if (CollectionUtils.isEmpty(storeCalendarItems)) {
            return storeCalendarList;
        }
        // Groups items by parent row; for example, items with calendar ids 3, 3 and 8 give {3: two
        // items, 8: one item}.
        Map<Long, List<StoreCalendarItemsPO>> storeCalendarItemsMap = storeCalendarItems.stream().collect(Collectors.groupingBy(StoreCalendarItemsPO::getStoreCalendarId));
        // A row with no items gets null from the map lookup, not an empty list.
        storeCalendarList.forEach(storeCalendarVO1 -> storeCalendarVO1.setStoreCalendarItemsPOS(storeCalendarItemsMap.get(storeCalendarVO1.getId())));
        return storeCalendarList;
    }

    @Override
    public void updateStoreCalendarWithTx(StoreCalendarRequestVO storeCalendarVO) {
        // Calling equals on the constant means a null isInitData falls through to the update
        // branch instead of throwing.
        if (new Integer(1).equals(storeCalendarVO.getIsInitData())) {
            initStoreCalendarData(storeCalendarVO);
        } else {
            Integer businessState = storeCalendarVO.getBusinessState();
            String delivery = storeCalendarVO.getDelivery();
            Long orgId = storeCalendarVO.getOrgId();
            Long timeType = storeCalendarVO.getTimeType();
            StoreOrgInfoPO storeOrgInfoPO = new StoreOrgInfoPO();
            storeOrgInfoPO.setOrgId(orgId);
            // timeType is unboxed for this comparison, so the request must carry it.
            if (timeType == 1) {
                //统一时间维度,保存经营状态和配送范围
                storeOrgInfoPO.setDelivery(delivery);
                storeOrgInfoPO.setBusinessState(businessState);
                storeMapper.updateStoreInfo(storeOrgInfoPO);
            }
            List<StoreCalendarVO> businessDays = storeCalendarVO.getBusinessDays();
            //编辑table
            if (CollectionUtils.isNotEmpty(businessDays)) {
                for (StoreCalendarVO storeCalendarVO1 : businessDays) {
                    //更新营业时间表信息
                    storeCalendarMapper.updateStoreCalendarInfo(storeCalendarVO1);
                    //如果是分段营业时间,更新分段表信息
                    if (new Long(1L).equals(storeCalendarVO1.getType())) {
                        // Loads the items currently stored for this row, so the code can find
                        // which of them the request no longer contains.
                        StoreCalendarItemsVO itemsVO = new StoreCalendarItemsVO();
                        itemsVO.setStoreCalendarId(storeCalendarVO1.getId());
                        List<StoreCalendarItemsPO> storeCalendarItems = storeCalendarMapper.queryStoreCalendarItemsInfo(itemsVO);
                        // Starts as an empty map so the removal and delete steps below still work
                        // when nothing is stored.
                        Map<Long, StoreCalendarItemsPO> storeCalendarItemsPOMap = Maps.newHashMap();
                        if (CollectionUtils.isNotEmpty(storeCalendarItems)) {
                            // If two items share an id, the later one is kept.
                            storeCalendarItemsPOMap = storeCalendarItems.stream().collect(Collectors.toMap(StoreCalendarItemsPO::getId, Function.identity(), (key1, key2) -> key2));
                        }
                        List<StoreCalendarItemsPO> storeCalendarItemsPOS = storeCalendarVO1.getStoreCalendarItemsPOS();
                        if (CollectionUtils.isNotEmpty(storeCalendarItemsPOS)) {
                            // A row without an id falls back to the first calendar id found on its
                            // submitted items, and that id may still be null.
                            Long storeCalendarId = storeCalendarVO1.getId() != null ? storeCalendarVO1.getId() : findStoreCalendarId(storeCalendarItemsPOS);
                            for (StoreCalendarItemsPO storeCalendarItemsPO : storeCalendarItemsPOS) {
                                // An item with an id is an edit. Its timer array supplies the
                                // begin time at index 0 and the end time at index 1. Removing it
                                // from the map marks it as kept.
                                if (storeCalendarItemsPO.getId() != null) {
                                    storeCalendarItemsPO.setBeginDate(storeCalendarItemsPO.getTimer()[0]);
                                    storeCalendarItemsPO.setEndDate(storeCalendarItemsPO.getTimer()[1]);
                                    storeCalendarItemsPOMap.remove(storeCalendarItemsPO.getId());
                                    storeCalendarMapper.updateStoreCalendarItemInfo(storeCalendarItemsPO);
                                } else if (storeCalendarId != null) {
                                    storeCalendarItemsPO.setStoreCalendarId(storeCalendarId);
                                    storeCalendarMapper.addStoreCalendarItemInfo(storeCalendarItemsPO);
                                }
                            }
                        }
                        // Ids still in the map were stored but not resent, so they are deleted.
                        // For example, stored {5,6,7} with a request holding 5, 7 and one new item
                        // updates 5 and 7, inserts the new item and deletes 6. An empty request
                        // list deletes every stored item.
                        Set<Long> storeCalendarItemIds = storeCalendarItemsPOMap.keySet();
                        if (CollectionUtils.isNotEmpty(storeCalendarItemIds)) {
                            storeCalendarMapper.deleteStoreCalendarItemInfo(Lists.newArrayList(storeCalendarItemIds));
                        }
                    }
                }
            }
        }
        // Runs after both the init and update branches, so listeners are told about every change
        // to the org.
        SendMsgToTopic.sendUpdateStoreTopic(storeCalendarVO.getOrgId());
    }

    /**
     * Inserts one new calendar row per submitted day, then that day's items. businessDays and each
     * day's item list are iterated without null checks, so both must be present.
     */
    private void initStoreCalendarData(StoreCalendarRequestVO storeCalendarVO) {
        logger.info("初始化store_calendar" + JSONObject.toJSONString(storeCalendarVO));
        Long orgId = storeCalendarVO.getOrgId();
        Long timeType = storeCalendarVO.getTimeType();
        Integer businessState = storeCalendarVO.getBusinessState();
        String delivery = storeCalendarVO.getDelivery();
        // timeType is unboxed here too, so it must not be null.
        if (timeType == 1) {
            StoreOrgInfoPO storeOrgInfoPO = new StoreOrgInfoPO();
            storeOrgInfoPO.setOrgId(orgId);
            storeOrgInfoPO.setBusinessState(businessState);
            storeOrgInfoPO.setDelivery(delivery);
            storeMapper.updateStoreInfo(storeOrgInfoPO);
        }
        List<StoreCalendarVO> businessDays = storeCalendarVO.getBusinessDays();
        for (StoreCalendarVO storeCalendarVO1 : businessDays) {
            StoreCalendarPO storeCalendarPO = new StoreCalendarPO();
            storeCalendarPO.setOrgId(orgId);
            storeCalendarPO.setWeek(storeCalendarVO1.getWeek());
            storeCalendarPO.setTimeType(storeCalendarVO1.getTimeType());
            storeCalendarPO.setType(storeCalendarVO1.getType());
            logger.info("初始化营业时间store_calendar " + "week:" + storeCalendarVO1.getWeek() + JSONObject.toJSONString(storeCalendarPO));
            storeCalendarMapper.addStoreCalendarInfo(storeCalendarPO);
            // The id is read back from the PO after the insert, so the items are linked to the new
            // row only if the insert writes the generated key onto it.
            Long storeCalendarId = storeCalendarPO.getId();
            for (StoreCalendarItemsPO storeCalendarItemsPO : storeCalendarVO1.getStoreCalendarItemsPOS()) {
                storeCalendarItemsPO.setStoreCalendarId(storeCalendarId);
                logger.info("初始化store_calendar_item:" + JSONObject.toJSONString(storeCalendarItemsPO));
                storeCalendarMapper.addStoreCalendarItemInfo(storeCalendarItemsPO);
            }
        }
    }

    /**
     * Returns the first non-null calendar id among the items, or null if none has one.
     */
    private Long findStoreCalendarId(List<StoreCalendarItemsPO> storeCalendarItemsPOS) {
        Long storeCalendarId = null;
        for (StoreCalendarItemsPO storeCalendarItemsPO : storeCalendarItemsPOS) {
            if (storeCalendarItemsPO.getStoreCalendarId() != null) {
                storeCalendarId = storeCalendarItemsPO.getStoreCalendarId();
                break;
            }
        }
        return storeCalendarId;
    }

    /**
     * Copies a view object field by field into a persistence object, including the id and the
     * deleted flag.
     */
    private StoreCalendarPO toStoreCalendarPO(StoreCalendarVO storeCalendarVO) {
        StoreCalendarPO po = new StoreCalendarPO();
        po.setId(storeCalendarVO.getId());
        po.setOrgId(storeCalendarVO.getOrgId());
        po.setWeek(storeCalendarVO.getWeek());
        po.setTimeType(storeCalendarVO.getTimeType());
        po.setType(storeCalendarVO.getType());
        po.setCutTime(storeCalendarVO.getCutTime());
        po.setBusinessState(storeCalendarVO.getBusinessState());
        po.setIsDeleted(storeCalendarVO.getIsDeleted());
        return po;
    }

    /**
     * Copies the persistence fields back into a view object; isDeleted is not carried over and the
     * item list is left unset.
     */
    private StoreCalendarVO toStoreCalendarVO(StoreCalendarPO po) {
        StoreCalendarVO storeCalendarVO = new StoreCalendarVO();
        storeCalendarVO.setId(po.getId());
        storeCalendarVO.setOrgId(po.getOrgId());
        storeCalendarVO.setWeek(po.getWeek());
        storeCalendarVO.setTimeType(po.getTimeType());
        storeCalendarVO.setType(po.getType());
        storeCalendarVO.setCutTime(po.getCutTime());
        storeCalendarVO.setBusinessState(po.getBusinessState());
        return storeCalendarVO;
    }
}
