/*
 * Batch store-creation job that reads pending rows from JdqyMapper and builds one StoreSaveRequest
 * per row. Each request combines the row's merchant id, channel code, coordinates and hours with
 * the merchant's base profile, and is submitted to StoreService. A row is flagged through
 * updateStoreFlag only after its save succeeds, so a failed row is logged and left pending while
 * the loop goes on. Scheduler parameters and sharding are not used, and the company id is fixed to
 * the common constant before any query.
 */
package com.calvatro.user.common.job;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.soa.InputDTO;
import com.calvatro.user.business.dao.JdqyMapper;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.model.po.JdqyStoreBatchInitPO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.List;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreSaveRequest;
import ody.soa.util.CommonConstant;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 九鼎迁移 - 批量建店
 */
@JobHandler("jdqyStoreBatchInitJob")
@Component
public class JdqyStoreBatchInitJob extends XxlJobHandler<String> {
    @Autowired
    private MerchantOrgInfoManage merchantOrgInfoManage;
    @Autowired
    private JdqyMapper jdqyMapper;
    @Autowired
    private StoreService storeService;
    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        List<JdqyStoreBatchInitPO> list = jdqyMapper.getList();
        for(JdqyStoreBatchInitPO po: list){
            InputDTO<StoreSaveRequest> inputDTO = new InputDTO();
            StoreSaveRequest request = new StoreSaveRequest();
            request.setMerchantId(po.getMerchantId());
            request.setChannelCode(po.getChannelCode());
            // The store's name, contact, phone and address are taken from the merchant's base
            // info, looked up by the row's merchant id.
            MerchantOrgBaseInfoResultVO merchant = merchantOrgInfoManage.queryMerchantOrgBaseInfoByOrgId(po.getMerchantId());
            request.setStoreName(merchant.getOrgName());
            // businessState, dataSource and systemSource are the same literals for every created
            // store.
            request.setBusinessState("1");
            request.setContactName(merchant.getContactName());
            request.setMobileNo(merchant.getMobileNo());
            request.setProvinceCode(merchant.getContactProvinceCode());
            request.setCityCode(merchant.getContactCityCode());
            request.setRegionCode(merchant.getContactRegionCode());
            request.setDetailAddress(merchant.getContactDetailAddress());
            // Row coordinates win, and longitude and latitude each fall back to the merchant's
            // value on their own. For example, a row with only latitude set sends the merchant's
            // longitude with the row's latitude.
            if(po.getLongitude() != null){
                request.setLongitude(po.getLongitude());
            }else{
                request.setLongitude(merchant.getLongitude());
            }
            if(po.getLatitude() != null){
                request.setLatitude(po.getLatitude());
            }else{
                request.setLatitude(merchant.getLatitude());
            }
            request.setDataSource("4");
            request.setSystemSource("MDT");
            // Opening hours are sent only when the row has a non-blank begin date; otherwise the
            // request has no calendar list.
            if(StringUtils.isNotBlank(po.getBeginDate())){
                List<StoreSaveRequest.StoreCalendarDTO> storeCalendarList = new ArrayList<>();
                // Builds seven entries with week values 1 through 7, each of type 1 with one time
                // item, so every day of the week gets the row's begin and end times; the end date
                // is passed as stored.
                for(int i=1;i<8;i++){
                    StoreSaveRequest.StoreCalendarDTO storeCalendarDTO = new StoreSaveRequest.StoreCalendarDTO();
                    storeCalendarDTO.setWeek(i);
                    storeCalendarDTO.setType(1l);
                    StoreSaveRequest.StoreCalendarItemsDTO storeCalendarItemsDTO = new StoreSaveRequest.StoreCalendarItemsDTO();
                    storeCalendarItemsDTO.setBeginDate(po.getBeginDate());
                    storeCalendarItemsDTO.setEndDate(po.getEndDate());
                    List<StoreSaveRequest.StoreCalendarItemsDTO> storeCalendarItemsDTOList = new ArrayList<>();
                    storeCalendarItemsDTOList.add(storeCalendarItemsDTO);
                    storeCalendarDTO.setItemsList(storeCalendarItemsDTOList);
                    storeCalendarList.add(storeCalendarDTO);
                }
                request.setStoreCalendarList(storeCalendarList);
            }
            inputDTO.setData(request);
            // Any exception from saveStore is caught for that row: its keys and the exception are
            // logged, and continue skips the flag update so the row stays pending.
            try{
                storeService.saveStore(inputDTO);
            }catch (Exception e){
                XxlJobLogger.log("九鼎迁移-批量建店, 参数：merchantId:{}; channelCode:{}", po.getMerchantId(), po.getChannelCode());
                XxlJobLogger.log("九鼎迁移-批量建店, 异常：", e);
                continue;
            }
            // Flagging only after a successful save keeps the flag in step with the stores
            // actually created.
            jdqyMapper.updateStoreFlag(po.getId());
        }
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }
}
