/*
 * Maintains a store's weekly business calendar, which is made of calendar rows keyed by store and
 * week, each holding time-slot item rows, and pushes the store's business state and hours to POP.
 * Each write path fills a PopStoreCalendarRequest with the store's channel code, its old business
 * state and the first slot of its old week-1 calendar. It then writes calendar and item rows,
 * keeping the first complete begin/end pair it meets as the new hours. syncPopCalendar compares
 * new values against old ones and calls the remote client only for channel codes listed in page
 * config. The request object is the state shared by these steps, so old values must be read before
 * rows are deleted.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jzt.jk.center.odts.model.dto.client.OdtsReq;
import com.jzt.jk.center.odts.model.dto.client.OdtsRes;
import com.jzt.jk.center.odts.model.dto.client.PopRes;
import com.jzt.jk.center.odts.model.dto.client.SystemParams;
import com.jzt.jk.center.odts.model.enums.CmdTypeEnum;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.client.PopServiceApiClient;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.StoreCalendarMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.StoreCalendarManage;
import com.calvatro.user.business.model.PopStoreCalendarRequest;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.po.StoreCalendarPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.StoreCalendarItemsVO;
import com.calvatro.user.model.vo.StoreCalendarRequestVO;
import com.calvatro.user.model.vo.StoreCalendarVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class StoreCalendarManageImpl implements StoreCalendarManage {

    private static final Logger logger = LogUtils.getLogger(StoreCalendarManageImpl.class);

    @Resource
    private StoreCalendarMapper storeCalendarMapper;
    @Resource
    private StoreMapper storeMapper;
    @Resource
    private PageInfoManager pageInfoManager;
    @Resource
    private PopServiceApiClient popClientApi;

    @Override
    public List<StoreCalendarVO> queryStoreCalendarInfo(StoreCalendarVO storeCalendarVO) {
        List<StoreCalendarVO> storeCalendarVoList = storeCalendarMapper.queryStoreCalendarInfo(storeCalendarVO);
        // An empty or null result is returned as is, so no item query runs with an empty id list.
        if (CollectionUtils.isEmpty(storeCalendarVoList)) {
            return storeCalendarVoList;
        }
        List<Long> idList = storeCalendarVoList.stream().map(BaseVO::getId).collect(Collectors.toList());
        StoreCalendarItemsVO calendarItemsVo = new StoreCalendarItemsVO();
        calendarItemsVo.setStoreCalendarIdList(idList);
        List<StoreCalendarItemsPO> itemsPoList = storeCalendarMapper.queryStoreCalendarItemsInfo(calendarItemsVo);
        // When no calendar has items, the list comes back in mapper order; the week sort below
        // only runs when items exist.
        if (CollectionUtils.isEmpty(itemsPoList)) {
            return storeCalendarVoList;
        }
        Map<Long, List<StoreCalendarItemsPO>> storeCalendarMap = itemsPoList.stream().collect(Collectors.groupingBy(StoreCalendarItemsPO::getStoreCalendarId));
        // A calendar with no items gets null here, not an empty list.
        storeCalendarVoList.forEach(i -> i.setStoreCalendarItemsPOS(storeCalendarMap.get(i.getId())));
        // Sorts by week ascending; the result is a new list, and the caller's filter VO is not
        // reordered.
        return storeCalendarVoList.stream().sorted(Comparator.comparing(StoreCalendarVO::getWeek)).collect(Collectors.toList());
    }

    @Override
    public void updateStoreCalendarWithTx(StoreCalendarRequestVO storeCalendarRequestVO) {
        PopStoreCalendarRequest popStoreCalendarRequest = new PopStoreCalendarRequest();
        popStoreCalendarRequest.setOrgId(storeCalendarRequestVO.getOrgId());
        // 塞入老入参是为了做特殊处理 才塞的
        getStoreInfo(popStoreCalendarRequest, storeCalendarRequestVO.getOrgId());
        // An isInitData of 1 inserts fresh rows through initStoreCalendar instead of updating;
        // that path also sets the skip flag, so nothing reaches POP.
        if (new Integer(1).equals(storeCalendarRequestVO.getIsInitData())) {
            initStoreCalendar(storeCalendarRequestVO, popStoreCalendarRequest);
        } else {
            Integer businessState = storeCalendarRequestVO.getBusinessState();
            String delivery = storeCalendarRequestVO.getDelivery();
            Long orgId = storeCalendarRequestVO.getOrgId();
            Long timeType = storeCalendarRequestVO.getTimeType();
            StoreOrgInfoPO orgInfoPO = new StoreOrgInfoPO();
            orgInfoPO.setOrgId(orgId);
            // Only timeType 1 writes state and delivery to the store table and carries the state
            // to POP; other types set the skip flag, so syncPopCalendar makes no remote call.
            if (timeType == 1) {
                popStoreCalendarRequest.setBusinessState(businessState);
                orgInfoPO.setDelivery(delivery);
                orgInfoPO.setBusinessState(businessState);
                storeMapper.updateStoreInfoBusinessState(orgInfoPO);
            } else {
                // 非营业时间类型 不同步POP
                popStoreCalendarRequest.setSkipSyncFlag(true);
            }
            List<StoreCalendarVO> calendarVOS = storeCalendarRequestVO.getBusinessDays();
            String startTime = null;
            String endTime = null;
            if (CollectionUtils.isNotEmpty(calendarVOS)) {
                for (StoreCalendarVO calendarVO : calendarVOS) {
                    storeCalendarMapper.updateStoreCalendarInfo(calendarVO);
                    // Only calendars of type 1 have their item slots reconciled; other types get
                    // just the calendar row update above.
                    if (new Long(1L).equals(calendarVO.getType())) {
                        StoreCalendarItemsVO query = new StoreCalendarItemsVO();
                        query.setStoreCalendarId(calendarVO.getId());
                        List<StoreCalendarItemsPO> allItems = storeCalendarMapper.queryStoreCalendarItemsInfo(query);
                        Map<Long, StoreCalendarItemsPO> itemMap = Maps.newHashMap();
                        if (CollectionUtils.isNotEmpty(allItems)) {
                            // itemMap starts as every stored item of this calendar keyed by id; on
                            // a duplicate id the later entry is kept.
                            itemMap = allItems.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (v1, v2) -> v2));
                        }
                        List<StoreCalendarItemsPO> itemsPOS = calendarVO.getStoreCalendarItemsPOS();
                        if (CollectionUtils.isNotEmpty(itemsPOS)) {
                            // 全部新增时 storeCalendarId为null 需要设置一下
                            Long storeCalendarId = getStoreCalendarId(itemsPOS);
                            // getStoreCalendarId takes the first non-null calendar id found among
                            // the incoming items; when every item is new, the calendar's own id is
                            // used.
                            if (storeCalendarId == null) {
                                storeCalendarId = calendarVO.getId();
                            }
                            // 根据传来的itemId组装新旧值存入新增或更新表
                            for (StoreCalendarItemsPO itemsPO : itemsPOS) {
                                if (itemsPO.getId() != null) {
                                    // For existing items, a two-element timer array overrides
                                    // begin and end, as [start, end]; new items are inserted with
                                    // the begin and end they were sent with.
                                    if (itemsPO.getTimer().length == 2) {
                                        itemsPO.setBeginDate(itemsPO.getTimer()[0]);
                                        itemsPO.setEndDate(itemsPO.getTimer()[1]);
                                    }
                                    // 剩下的delete id
                                    itemMap.remove(itemsPO.getId());
                                    storeCalendarMapper.updateStoreCalendarItemInfo(itemsPO);
                                } else {
                                    if(null != storeCalendarId){
                                        itemsPO.setStoreCalendarId(storeCalendarId);
                                        storeCalendarMapper.addStoreCalendarItemInfo(itemsPO);
                                    }
                                }
                                // The first item, across all type-1 calendars in request order,
                                // that has both begin and end set supplies the POP hours. For
                                // example, if the first slot has a blank end and the second is
                                // 09:00–18:00, then 09:00–18:00 is sent.
                                if (StringUtils.isBlank(startTime) && StringUtils.isNotBlank(itemsPO.getBeginDate()) && StringUtils.isNotBlank(itemsPO.getEndDate())) {
                                    startTime = itemsPO.getBeginDate();
                                    endTime = itemsPO.getEndDate();
                                }

                            }

                        }
                        // The ids left are stored items the caller did not send back, and they are
                        // deleted in one call; if the calendar arrives with no items, all its
                        // stored items are deleted.
                        Set<Long> deletes = itemMap.keySet();
                        if (CollectionUtils.isNotEmpty(deletes)) {
                            storeCalendarMapper.deleteStoreCalendarItemInfo(Lists.newArrayList(deletes));
                        }
                    }
                }
                // 同步给POP的营业时间
                if (StringUtils.isNotBlank(startTime)) {
                    popStoreCalendarRequest.setStartTime(startTime);
                    popStoreCalendarRequest.setEndTime(endTime);
                }
                // The request still holds the old state and week-1 hours loaded by getStoreInfo,
                // which is what lets the sync skip unchanged values.
                syncPopCalendar(popStoreCalendarRequest);
            }
        }

        // Sent after both branches; if the POP sync throws a business exception, this line is not
        // reached.
        SendMsgToTopic.sendUpdateStoreTopic(storeCalendarRequestVO.getOrgId());
    }

    @Override
    public void saveStoreCalendarWithTx(StoreCalendarRequestVO storeCalendarRequestVO) {
        //根据门店查询营业时间日历
        List<StoreCalendarPO> list = storeCalendarMapper.list(new Q("id","week")
                .eq("org_id",storeCalendarRequestVO.getOrgId())
                .eq("time_type",1));

        PopStoreCalendarRequest popStoreCalendarRequest = new PopStoreCalendarRequest();
        popStoreCalendarRequest.setOrgId(storeCalendarRequestVO.getOrgId());
        //塞入老入参是为了做特殊处理 才塞的
        getStoreInfo(popStoreCalendarRequest, storeCalendarRequestVO.getOrgId());
        //删除营业时间日历
        if(CollectionUtils.isNotEmpty(list)){
            // The week-1 slot is read before the delete below, so syncPopBusinessTime can still
            // compare against the old hours.
            List<Long> week1 = list.stream().filter(a -> a.getWeek() != null && a.getWeek() == 1).map(BaseEntity::getId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(week1)) {
                getWeek1TimeByCalenderId(popStoreCalendarRequest,week1.get(0));
            }

            List<Long> storeCalendarIds = list.stream().map(BaseEntity::getId).collect(Collectors.toList());
            // Calendar rows and their items are deleted with the same id list, so no item is left
            // pointing to a removed calendar.
            storeCalendarMapper.deleteStoreCalendarList(storeCalendarIds);
            storeCalendarMapper.deleteStoreCalendarItemByCalendarIds(storeCalendarIds);
        }
        initStoreCalendar(storeCalendarRequestVO, popStoreCalendarRequest);
    }

    /**
     * Inserts one calendar row per business day, then all items in one batch, then syncs POP
     * unless this is init data.
     */
    private void initStoreCalendar(StoreCalendarRequestVO storeCalendarRequestVO, PopStoreCalendarRequest popStoreCalendarRequest) {
        logger.info("初始化store_calendar" + JSONObject.toJSONString(storeCalendarRequestVO));
        Long orgId = storeCalendarRequestVO.getOrgId();
        Long timeType = storeCalendarRequestVO.getTimeType();
        Integer businessState = storeCalendarRequestVO.getBusinessState();
        String delivery = storeCalendarRequestVO.getDelivery();
        // The store table is touched only for timeType 1 when a state or a delivery value is
        // given; with only a delivery, a null state is placed on the request and the state sync is
        // skipped.
        if (timeType == 1 && (businessState != null || StringUtils.isNotBlank(delivery))) {
            popStoreCalendarRequest.setBusinessState(businessState);
            StoreOrgInfoPO orgInfoPO = new StoreOrgInfoPO();
            orgInfoPO.setOrgId(orgId);
            orgInfoPO.setBusinessState(businessState);
            orgInfoPO.setDelivery(delivery);
            storeMapper.updateStoreInfoBusinessState(orgInfoPO);
        }
        List<StoreCalendarVO> businessDays = storeCalendarRequestVO.getBusinessDays();
        String startTime = null;
        String endTime = null;
        if (CollectionUtils.isNotEmpty(businessDays)) {
            List<StoreCalendarItemsPO> itemList = new ArrayList<>();
            for (StoreCalendarVO businessDay : businessDays) {
                StoreCalendarPO storeCalendarPO = new StoreCalendarPO();
                storeCalendarPO.setOrgId(orgId);
                storeCalendarPO.setWeek(businessDay.getWeek());
                storeCalendarPO.setTimeType(businessDay.getTimeType());
                storeCalendarPO.setType(businessDay.getType());
                logger.info("初始化营业时间store_calendar week:" + businessDay.getWeek() + JSONObject.toJSONString(storeCalendarPO));
                storeCalendarMapper.addStoreCalendarInfo(storeCalendarPO);
                // The id read back from the inserted PO is what links this day's items to their
                // calendar row.
                Long storeCalendarId = storeCalendarPO.getId();
                // A day with null items still gets its calendar row; it just adds nothing to the
                // batch.
                List<StoreCalendarItemsPO> itemsPOS = businessDay.getStoreCalendarItemsPOS() == null ? new ArrayList<>() : businessDay.getStoreCalendarItemsPOS();
                for (StoreCalendarItemsPO itemsPO : itemsPOS) {
                    itemsPO.setStoreCalendarId(storeCalendarId);
                    logger.info("初始化store_calendar_item:" + JSONObject.toJSONString(itemsPO));
                    if (StringUtils.isBlank(startTime) && StringUtils.isNotBlank(itemsPO.getBeginDate()) && StringUtils.isNotBlank(itemsPO.getEndDate())) {
                        startTime = itemsPO.getBeginDate();
                        endTime = itemsPO.getEndDate();
                    }
                    itemList.add(itemsPO);
                }
            }
            // One batch insert covers the items of every day, and it is skipped when no day has
            // items.
            if (CollectionUtils.isNotEmpty(itemList)) {
                storeCalendarMapper.batchAddStoreCalendarItemInfo(itemList);
            }
        }
        if (StringUtils.isNotBlank(startTime)) {
            popStoreCalendarRequest.setStartTime(startTime);
            popStoreCalendarRequest.setEndTime(endTime);
        }
        // Only an isInitData of exactly 1 sets the skip flag; null and every other value let the
        // sync run.
        if (storeCalendarRequestVO.getIsInitData() != null && storeCalendarRequestVO.getIsInitData() == 1) {
            // 初始化数据 不同步POP
            popStoreCalendarRequest.setSkipSyncFlag(true);
        }
        syncPopCalendar(popStoreCalendarRequest);
    }

    /**
     * Returns the first non-null storeCalendarId in list order, or null when no item carries one.
     */
    private Long getStoreCalendarId (List<StoreCalendarItemsPO> itemsPOS) {
        Long id = null;
        for (StoreCalendarItemsPO itemsPO : itemsPOS) {
            if (itemsPO.getStoreCalendarId() != null) {
                id = itemsPO.getStoreCalendarId();
                break;
            }
        }
        return id;
    }

    /**
     * Copies calendar fields from VO to PO, including isDeleted, which poToVo does not copy back.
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

    private StoreCalendarVO poToVo(StoreCalendarPO po) {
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

    /**
     * Runs the state sync and then the hours sync; an exception from the state call stops the
     * hours call.
     */
    private void syncPopCalendar(PopStoreCalendarRequest popStoreCalendarRequest) {
        // channelCode is set only by getStoreInfo when the store is found, so an unknown store
        // never reaches POP.
        if (popStoreCalendarRequest.getOrgId() == null || popStoreCalendarRequest.getChannelCode() == null || popStoreCalendarRequest.isSkipSyncFlag()) {
            logger.info("orgId/channelCode为空或为新增数据,无法同步POP");
            return;
        }
        if (popStoreCalendarRequest.getBusinessState() != null) {
            // open is set when the state differs from the old one or the old one is unknown. Old 1
            // and new 0 sends open=false; old 1 and new 1 leaves open as it was on the request,
            // null for a freshly built one, so no state call is made.
            if (popStoreCalendarRequest.getOldBusinessState() != null && !popStoreCalendarRequest.getBusinessState().equals(popStoreCalendarRequest.getOldBusinessState())) {
                popStoreCalendarRequest.setOpen(popStoreCalendarRequest.getBusinessState() == 1);
            } else if (popStoreCalendarRequest.getOldBusinessState() == null) {
                popStoreCalendarRequest.setOpen(popStoreCalendarRequest.getBusinessState() == 1);
            }
            if (popStoreCalendarRequest.getOpen() != null) {
                syncPopBusinessState(popStoreCalendarRequest);
            }
        }
        // Hours are pushed only when both start and end are set, whatever happened to the state.
        if (StringUtils.isNotBlank(popStoreCalendarRequest.getStartTime()) && StringUtils.isNotBlank(popStoreCalendarRequest.getEndTime())) {
            syncPopBusinessTime(popStoreCalendarRequest);
        }
    }

    @Override
    public void singleSyncBusinessState(PopStoreCalendarRequest popStoreCalendarRequest) {
        getStoreInfo(popStoreCalendarRequest, popStoreCalendarRequest.getOrgId());
        syncPopCalendar(popStoreCalendarRequest);
    }

    /**
     * POP同步门店营业状态
     */
    void syncPopBusinessState(PopStoreCalendarRequest popStoreCalendarRequest) {
        // The channel list is read from config on every call; a channel not listed returns quietly
        // with no remote call.
        List<String> channelCodeNeedSyncPop = getChannelCodeNeedSyncPop();
        if (!channelCodeNeedSyncPop.contains(popStoreCalendarRequest.getChannelCode())) {
            return;
        }
        SystemParams systemParams = new SystemParams(CmdTypeEnum.SHOPS_UPDATE_BUSINESS_STATUS, popStoreCalendarRequest.getChannelCode(), "", System.currentTimeMillis());
        OdtsReq req = new OdtsReq(systemParams);
        req.setMerchantShopId(popStoreCalendarRequest.getOrgId().toString());
        Map<String, Object> map = Maps.newHashMap();
        map.put("merchantShopId", popStoreCalendarRequest.getOrgId());
        map.put("open", popStoreCalendarRequest.getOpen());
        req.setBody(JSONObject.toJSONString(map));
        // Success needs both data status 0 and code "0"; any other reply, or a missing one, raises
        // business error 150000 carrying POP's msg when there is one.
        OdtsRes<PopRes> res = popClientApi.run(req);
        if (res == null || res.getData() == null) {
            throw OdyExceptionFactory.businessException("150000", "POP同步营业状态失败");
        }else{
            if(res.getData().getStatus() == 0 && "0".equals(res.getData().getCode())){
                return ;
            }else{
                String message = StringUtils.isNotBlank(res.getData().getMsg()) ? res.getData().getMsg() : ("POP同步营业状态失败");
                throw OdyExceptionFactory.businessException("150000", message);
            }
        }
    }

    /**
     * POP同步门店营业时间
     */
    void syncPopBusinessTime(PopStoreCalendarRequest popStoreCalendarRequest) {
        // Uses the same channel list check as the state sync.
        List<String> channelCodeNeedSyncPop = getChannelCodeNeedSyncPop();
        if (!channelCodeNeedSyncPop.contains(popStoreCalendarRequest.getChannelCode())) {
            return;
        }
        if (StringUtils.isNotBlank(popStoreCalendarRequest.getOldStartTime()) && StringUtils.isNotBlank(popStoreCalendarRequest.getOldEndTime())) {
            // Uses a prefix match, so an old "09:00:00" against a new "09:00" counts as unchanged
            // and no call is made.
            if (popStoreCalendarRequest.getOldStartTime().startsWith(popStoreCalendarRequest.getStartTime()) && popStoreCalendarRequest.getOldEndTime().startsWith(popStoreCalendarRequest.getEndTime())) {
                return;
            }
        }
        SystemParams systemParams = new SystemParams(CmdTypeEnum.SHOPS_UPDATE_BUSINESS_TIME, popStoreCalendarRequest.getChannelCode(), "", System.currentTimeMillis());
        OdtsReq req = new OdtsReq(systemParams);
        req.setMerchantShopId(popStoreCalendarRequest.getOrgId().toString());
        Map<String, Object> map = Maps.newHashMap();
        map.put("merchantShopId", popStoreCalendarRequest.getOrgId());
        map.put("startTime", popStoreCalendarRequest.getStartTime());
        map.put("endTime", popStoreCalendarRequest.getEndTime());
        req.setBody(JSONObject.toJSONString(map));
        OdtsRes<PopRes> res = popClientApi.run(req);
        if (res == null || res.getData() == null) {
            // With no data, the envelope message is used when present, otherwise the default text.
            throw OdyExceptionFactory.businessException("150000", res != null && StringUtils.isNotBlank(res.getMessage()) ? res.getMessage() : "POP同步营业时间失败");
        }else{
            if(res.getData().getStatus() == 0 && "0".equals(res.getData().getCode())){
                return ;
            }else{
                String message = StringUtils.isNotBlank(res.getData().getMsg()) ? res.getData().getMsg() : ("POP同步营业时间失败");
                throw OdyExceptionFactory.businessException("150000", message);
            }
        }
    }

    /**
     * Loads the channel code and current business state of the store, plus the old week-1 hours,
     * onto the request; a null orgId leaves the request untouched.
     */
    private void getStoreInfo(PopStoreCalendarRequest popStoreCalendarRequest, Long orgId) {
        if (orgId == null) {
            return;
        }
        popStoreCalendarRequest.setOrgId(orgId);
        Long companyId = SystemContext.getCompanyId();
        StoreOrgInfoInDTO storeOrgInfoIn = new StoreOrgInfoInDTO();
        // Without a company id in the system context, a fixed fallback company id is used for the
        // lookup.
        storeOrgInfoIn.setCompanyId(companyId == null ? 2915L : companyId);
        storeOrgInfoIn.setStoreId(orgId);
        StoreOrgInfoOutDTO storeOrgInfoOutDTO = storeMapper.queryStoreOrgInfoById(storeOrgInfoIn);
        if (storeOrgInfoOutDTO != null) {
            popStoreCalendarRequest.setChannelCode(storeOrgInfoOutDTO.getChannelCode());
            popStoreCalendarRequest.setOldBusinessState(storeOrgInfoOutDTO.getBusinessState());
        }
        // Old hours are loaded only when no old end time is set yet, so values already placed on
        // the request are kept.
        if(StringUtils.isEmpty(popStoreCalendarRequest.getOldEndTime())){
            //查询门店周一的营业时间日历
            List<StoreCalendarPO> list = storeCalendarMapper.list(new Q("id","week")
                    .eq("org_id",orgId)
                    .eq("week",1)
                    .eq("time_type",1));
            if(CollectionUtils.isNotEmpty(list)){
                getWeek1TimeByCalenderId(popStoreCalendarRequest,list.get(0).getId());
            }
        }
    }

    /**
     * Parses the config value as a JSON array of strings; a missing, blank or unparseable value
     * yields an empty list, so no channel syncs.
     */
    private List<String> getChannelCodeNeedSyncPop(){
        PageInfo pageInfo = pageInfoManager.getByKey("POP_SYNC_CALENDAR_CHANNEL_CODE_LIST");
        List<String> channelCodeList = new ArrayList<>();
        if (pageInfo != null && StringUtils.isNotBlank(pageInfo.getValue())) {
            try {
                JSONArray objects = JSONObject.parseArray(pageInfo.getValue());
                channelCodeList = objects.toJavaList(String.class);
            }catch (Exception e){
                //配置解析异常，忽略处理
                return new ArrayList<>();
            }
        }
        return channelCodeList;
    }

    @Override
    public void updateBusinessCalendarWithNewTx(StoreCalendarRequestVO storeCalendarRequestVO, PopStoreCalendarRequest popStoreCalendarRequest) {
        if(CollectionUtils.isNotEmpty(storeCalendarRequestVO.getBusinessDays())) {
            //根据门店查询营业时间日历
            List<StoreCalendarPO> list = storeCalendarMapper.list(new Q("id","week")
                    .eq("org_id",storeCalendarRequestVO.getOrgId())
                    .eq("time_type",1));

            //删除营业时间日历
            if(CollectionUtils.isNotEmpty(list)){
                List<Long> week1 = list.stream().filter(a -> a.getWeek() != null && a.getWeek() == 1).map(BaseEntity::getId).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(week1)) {
                    getWeek1TimeByCalenderId(popStoreCalendarRequest,week1.get(0));
                }

                List<Long> storeCalendarIds = list.stream().map(BaseEntity::getId).collect(Collectors.toList());
                storeCalendarMapper.deleteStoreCalendarList(storeCalendarIds);
                storeCalendarMapper.deleteStoreCalendarItemByCalendarIds(storeCalendarIds);
            }
        }
        initStoreCalendar(storeCalendarRequestVO, popStoreCalendarRequest);
    }

    /**
     * Puts the begin and end of the smallest-id item of the given calendar on the request as the
     * old hours. For example, with items of ids 7 and 3, item 3 is used.
     */
    private void getWeek1TimeByCalenderId(PopStoreCalendarRequest popStoreCalendarRequest, Long storeCalendarId) {
        if (storeCalendarId == null) {
            return;
        }
        StoreCalendarItemsVO storeCalendarItemList = new StoreCalendarItemsVO();
        storeCalendarItemList.setStoreCalendarId(storeCalendarId);
        List<StoreCalendarItemsPO> storeCalendarItemsPOS = storeCalendarMapper.queryStoreCalendarItemsInfo(storeCalendarItemList);
        if (CollectionUtils.isNotEmpty(storeCalendarItemsPOS)) {
            storeCalendarItemsPOS.stream().sorted(Comparator.comparing(BaseEntity::getId)).findFirst().ifPresent(a -> {
                popStoreCalendarRequest.setOldStartTime(a.getBeginDate());
                popStoreCalendarRequest.setOldEndTime(a.getEndDate());
            });
        }
    }
}
