/*
 * Serves the store endpoints of the user center. It covers store and organisation lookups, paged
 * store lists, creating, updating and deleting stores and their terminal suppliers, starting an
 * export job, and a few configuration reads. Most handlers follow one flow: fill the company from
 * the request context if it is missing, clamp the page size, call a manage service, then adjust
 * the result before wrapping it in BasicResult. Adjustments include picking the localized store
 * name and computing today's business hours. Business hours are built in three steps: the store
 * calendar is loaded, converted to weekly DTOs, and then narrowed to today's entry to set the open
 * state and closing timestamp. Authorized-store filtering takes the store IDs from
 * EmployeeContainer's StoreInfo, either for the caller or for a user named in the request.
 */
package com.calvatro.user.web.merchant;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.page.PageResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.soa.InputDTO;
import com.calvatro.user.business.common.utils.CommonUtils;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.common.utils.MtcLocaleUtils;
import com.calvatro.user.business.common.utils.OpenApi;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantOrgAddressManage;
import com.calvatro.user.business.manage.OrderReturnSettingManage;
import com.calvatro.user.business.manage.StoreCalendarManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.UFavoriteReadManage;
import com.calvatro.user.business.manage.UserAuthManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.business.manage.impl.storeinfo.StoreInfoManage;
import com.calvatro.user.business.support.data.expt.StoreExportHandler;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.common.util.AuthDetectUtil;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.bo.UpdateStoreStatusBo;
import com.calvatro.user.model.dto.AuthStoreInDTO;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.AuthUserAuthStoreDTO;
import com.calvatro.user.model.dto.DistributionDayItemsOutDTO;
import com.calvatro.user.model.dto.DistributionItemsOutDTO;
import com.calvatro.user.model.dto.MerchantAddressOutDTO;
import com.calvatro.user.model.dto.OrderReturnSettingDTO;
import com.calvatro.user.model.dto.StoreOrgChannelInDTO;
import com.calvatro.user.model.dto.StoreOrgChannelOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.OrderReturnSettingPO;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.StoreCalendarVO;
import com.calvatro.user.model.vo.StoreInfoVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreResultVO;
import com.calvatro.user.model.vo.StoreTerminalSupplierRequestVo;
import com.calvatro.user.model.vo.StoreTerminalSupplierVO;
import com.calvatro.user.model.vo.StoreTerminalVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.util.date.DateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.StoreService;
import ody.soa.ouser.request.QureyStoresByDepartmentIdRequest;
import ody.soa.ouser.response.QueryStoresByDepartmentIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 店铺相关Action
 *
 */
@Deprecated
@RestController
@Api(tags = "店铺相关接口")
public class StoreAction {

    /**
     * Only the StoreRequestVO overload of queryStoreInfo writes to this logger.
     */
    Logger logger = LogUtils.getLogger(StoreAction.class);

    @Autowired
    private StoreManage storeManage;
    @Autowired
    private UserWriteManage userWriteManage;
    @Autowired
    private UFavoriteReadManage uFavoriteReadManage;
    @Autowired
    private StoreCalendarManage storeCalendarManage;
    @Autowired
    private DepartmentService departmentService;
    @Autowired
    private OrderReturnSettingManage orderReturnSettingManage;

    @Autowired
    private MerchantOrgAddressManage merchantOrgAddressManage;

    @Autowired
    private UserAuthManage userAuthManage;

    @Autowired
    private OrgInfoMapper orgInfoMapper;

    @Autowired
    private ConfigManager configManager;

    @Autowired
    private StoreInfoManage storeInfoManage;

    @Resource
    private DataExporter dataExporter;

    @Resource
    private StoreExportHandler storeExportHandler;

    @Autowired
    private StoreService storeService;

    /**
     * Platform-wide customer-service group ID from configuration; queryStoreCsSetting returns it
     * whenever the store has no group of its own.
     */
    @Value("${platformCsTekGroupId}")
    private String platformCsTekGroupId;
    /**
     * Platform default for the message title, replaced by the store name only when the store has
     * its own group.
     */
    @Value("${platformCsTekGroupName}")
    private String platformCsTekGroupName;

    /**
     * 查询店铺信息
     */
    @PostMapping("/queryAction/storeInfo")
    public Object queryStoreInfo(@RequestBody StoreTerminalVO storeTerminalVO) {
        // The company from SystemContext always overwrites any company ID the client sent.
        storeTerminalVO.setCompanyId(SystemContext.getCompanyId());
        StoreInfoVO storeInfoVO = storeInfoManage.queryStoreInfo(storeTerminalVO);
        return BasicResult.success(storeInfoVO);
    }

    @ApiModelProperty(value = "获取客服组配置信息", notes = "前台在线客服/店铺客服获取客服组配置信息")
    @PostMapping("/queryAction/getCsTekGroupId")
    public BasicResult<Map<String, Object>> queryStoreCsSetting(@RequestBody StoreOrgInfoInDTO dto) {
        Long storeId = dto.getStoreId();
        String channelCode = DomainContainer.getChannelCode();
        // Both values start at the platform defaults and change only when the store is found and
        // carries its own group ID.
        String csTekGroupName = platformCsTekGroupName;
        String csTekGroupId = platformCsTekGroupId;
        String logoUrl = "";
        if(Objects.nonNull(storeId)){
            // The company lookup happens only when a store ID is given, because without one no
            // store query runs.
            if(Objects.isNull(dto.getCompanyId())){
                dto.setCompanyId(DomainContainer.getCompanyId());
            }
            StoreOrgInfoOutDTO store = storeManage.queryStoreOrgInfoById(dto);
            if(Objects.nonNull(store)){
                // automatchLocale chooses between the primary and the second-language name, so the
                // title sent back is already localized.
                store.setStoreName(MtcLocaleUtils.automatchLocale(new String[]{store.getStoreName(), store.getStoreNameLan2()}));
                if(Objects.nonNull(store.getCsTekGroupId())){
                    csTekGroupName = store.getStoreName();
                    csTekGroupId = store.getCsTekGroupId();
                }
            }
        }
        // Guava's ImmutableMap.of throws NullPointerException for a null value, so a null channel
        // code or group ID fails the request instead of returning it; logoUrl is always the empty
        // string here.
        return BasicResult.success(ImmutableMap.of("msgTitle", csTekGroupName, "csTekGroupId", csTekGroupId, "channelCode", channelCode, "logoUrl", logoUrl));
    }

    /**
     * 根据id查询店铺信息详情
     *
     */
    @ApiOperation(value = "根据id查询店铺信息详情", notes = "根据id查询店铺信息详情")
    @PostMapping("/api/store/getStoreOrgDetailById")
    public BasicResult<StoreOrgInfoOutDTO> getStoreOrgDetailById(@RequestBody StoreOrgInfoInDTO storeOrgInfoInDTO) {
        // The company comes from DomainContainer only when the client omits it.
        if (storeOrgInfoInDTO.getCompanyId() == null) {
            storeOrgInfoInDTO.setCompanyId(DomainContainer.getCompanyId());
        }
        int count = 0;
        UFavoriteInputDTO inptDto = new UFavoriteInputDTO();
        inptDto.setType(3); //店铺
        inptDto.setIsDeleted(0); //未删除
        inptDto.setEntityId(storeOrgInfoInDTO.getStoreId()); //店铺Id
        // Counts the non-deleted favorites whose entity is this store ID; this number becomes
        // favoriteNum.
        count = uFavoriteReadManage.queryFavoriteCntByParam(inptDto);

        //查询返回
        StoreOrgInfoOutDTO outDTO = storeManage.queryStoreOrgInfoById(storeOrgInfoInDTO);
        // nowTime is in seconds, the same unit as businessEndTimestamp set later, so the client
        // can compare the two directly.
        outDTO.setNowTime(System.currentTimeMillis()/1000);
        // delivery holds minutes as text and a blank value means 0; for "45" the delivery time is
        // now plus 45*60*1000 = 2,700,000 ms. Non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        Integer delivery = StringUtils.isBlank(outDTO.getDelivery()) == true ? 0 : Integer.valueOf(outDTO.getDelivery());
        outDTO.setDeliveryTime(new Date(System.currentTimeMillis()+(delivery*60*1000))); //送货时间
        outDTO.setFavoriteNum(count);
        outDTO.setStoreName(MtcLocaleUtils.automatchLocale(new String[]{outDTO.getStoreName(), outDTO.getStoreNameLan2()}));
        outDTO.setDetailAddress(MtcLocaleUtils.automatchLocale(new String[]{outDTO.getDetailAddress(), outDTO.getDetailAddressLan2()}));
        // Defaulting to 0 is needed because setStoreOrgInfo compares the state as a primitive, and
        // a null would throw on unboxing.
        if(Objects.isNull(outDTO.getBusinessState())){
            outDTO.setBusinessState(0);
        }
        // The detail view always computes hours, while the paged list does this only for stores in
        // state 1.
        setStoreOrgInfo(outDTO);
        return BasicResult.success(outDTO);
    }

    /**
     * Replaces businessItemsList with the store's calendar, then keeps only today's entry and sets
     * the business start, end, timestamp and state from it. For example, when today's entry has
     * type 2, the hours become 00:00:00 to 24:00:00 and the slot list is cleared. Otherwise, a
     * state-1 store gets the end of the slot that contains the current time, and it is set to 0 if
     * no slot contains it. An empty calendar leaves blank times and a timestamp of 0.
     */
    private void setStoreOrgInfo(StoreOrgInfoOutDTO outDTO) {
        // This must come first because everything below reads the list that this call replaces.
        extracted(outDTO);
        List<DistributionItemsOutDTO> itemsOutDTOList = outDTO.getBusinessItemsList();

        // With no calendar rows the hours are blanked and the method returns, leaving
        // businessState unchanged.
        if (CollectionUtils.isEmpty(itemsOutDTOList)) {
            outDTO.setBusinessStartTime("");
            outDTO.setBusinessEndTime("");
            outDTO.setBusinessEndTimestamp(0l);
            return;
        }

        // getDayOfWeek().getValue() is ISO numbering, Monday=1 to Sunday=7, so week values must
        // use the same scale. The first match wins, and with no match a new empty DTO is used,
        // whose null type sends it to the else branch.
        DistributionItemsOutDTO distributionItemsOutDTO = itemsOutDTOList.stream()
                .filter(x -> LocalDateTime.now().getDayOfWeek().getValue() == x.getWeek()).findFirst().orElseGet(DistributionItemsOutDTO::new);
        if (Objects.isNull(distributionItemsOutDTO)) {
            return;
        }

        if (distributionItemsOutDTO.getType() != null && distributionItemsOutDTO.getType() == 2) {
            outDTO.setBusinessStartTime("00:00:00");
            outDTO.setBusinessEndTime("24:00:00");
            // The end time is divided by 1000 so the timestamp is in seconds, like nowTime.
            Long aLong = CommonUtils.getTimeByMilliseconds(outDTO.getBusinessEndTime());
            outDTO.setBusinessEndTimestamp(aLong/1000l);
            // An all-day store sends back no slot list, only the fixed start and end strings.
            outDTO.setBusinessItemsList(null);
        }else{
            List<DistributionItemsOutDTO> outList = new ArrayList<>();
            // Only today's entry is kept in the response list.
            outList.add(distributionItemsOutDTO);
            outDTO.setBusinessItemsList(outList);
            List<DistributionDayItemsOutDTO> distributionDayItemsOutDTO = distributionItemsOutDTO.getDistributionDayItemsOutDTO();
            if (CollectionUtils.isNotEmpty(distributionDayItemsOutDTO)) {
                // Stays true until some slot contains the current time.
                boolean flag = true;
                for (DistributionDayItemsOutDTO dto : distributionDayItemsOutDTO) {
                    Long start = CommonUtils.getTimeByMilliseconds(dto.getBeginDateStr());
                    Long end = CommonUtils.getTimeByMilliseconds(dto.getEndDateStr());
                    // Both bounds are inclusive. If more than one slot contains now, the last one
                    // in list order sets the end timestamp. The state must be 1 for a slot to
                    // count.
                    if (1 == outDTO.getBusinessState() && System.currentTimeMillis() <= end && System.currentTimeMillis() >= start) {
                        outDTO.setBusinessEndTimestamp(end/1000l);
                        flag = Boolean.FALSE;
                    }
                }
                // No slot contains now, or the state was not 1, so the store is reported closed as
                // 0, which overwrites any other state value.
                if (flag) {
                    outDTO.setBusinessState(0);
                }
            }
        }
    }

    /**
     * Loads calendar rows with time type 1 for the store's org ID and converts them with
     * convertOutDTOList.
     */
    private void extracted(StoreOrgInfoOutDTO outDTO) {
        StoreCalendarVO calendarVO = new StoreCalendarVO();
        calendarVO.setTimeType(1L);
        calendarVO.setOrgId(outDTO.getStoreId());
        List<StoreCalendarVO> result = storeCalendarManage.queryStoreCalendarInfo(calendarVO);
        outDTO.setBusinessItemsList(convertOutDTOList(result));
    }

    /**
     * 查询店铺收退货地址
     *
     */
    @ApiOperation(value = "查询店铺收退货地址列表")
    @PostMapping("/api/store/queryStoreAddressList")
    public Object queryStoreAddressList(@RequestBody StoreOrgInfoInDTO storeOrgInfoInDTO) {
        //校验参数
        validateGetAddressListParams(storeOrgInfoInDTO);
        //查询店铺地址
        List<MerchantAddressOutDTO> addressOutList = merchantOrgAddressManage.queryOrgAddressForApi(storeOrgInfoInDTO.getStoreId());
        // Returns the manage layer's list as is; the company is not defaulted on this path.
        return BasicResult.success(addressOutList);
    }

    /**
     * 分页查询所有实体组织列表
     *
     */
    @ApiOperation(value = "分页查询所有实体组织列表")
    @PostMapping("/api/store/queryStoreOrgPageByParams")
    public Object queryStoreOrgPageByParams(@RequestBody StoreOrgInfoInDTO storeOrgInfoInDTO){
        if(storeOrgInfoInDTO.getCompanyId()==null) {
            storeOrgInfoInDTO.setCompanyId(DomainContainer.getCompanyId());
        }
        // Page size 0 becomes 10 and anything above 500 becomes 500; for example, 800 is reduced
        // to 500. Negative sizes pass through unchanged.
        if (storeOrgInfoInDTO.getItemsPerPage() == 0){
            storeOrgInfoInDTO.setItemsPerPage(10);
        }else if(storeOrgInfoInDTO.getItemsPerPage() > 500){
            storeOrgInfoInDTO.setItemsPerPage(500);
        }
        PageResult <StoreOrgInfoOutDTO> result = storeManage.queryStoreOrgPageInfo(storeOrgInfoInDTO);
        // Post-processing runs only when the page has rows, so an empty result is returned
        // untouched.
        if (result.getTotal() > 0) {
            for(StoreOrgInfoOutDTO storeOrgInfoOutDTO : result.getListObj()){
                storeOrgInfoOutDTO.setStoreName(MtcLocaleUtils.automatchLocale(new String[]{storeOrgInfoOutDTO.getStoreName(), storeOrgInfoOutDTO.getStoreNameLan2()}));
                // Null state is set to 0 before the unboxing comparison on the next check.
                if(Objects.isNull(storeOrgInfoOutDTO.getBusinessState())){
                    storeOrgInfoOutDTO.setBusinessState(0);
                }
                // Only stores in state 1 get the calendar query and the hours calculation, which
                // adds one calendar lookup per such store on the page.
                if (storeOrgInfoOutDTO.getBusinessState() == 1) {
                    setStoreOrgInfo(storeOrgInfoOutDTO);
                }
            }
        }
        return BasicResult.success(result);
    }

    @OpenApi
    @ApiOperation(value = "分页查询当前用户有权限管理的实体列表")
    @PostMapping(value = {"/api/store/queryPlatformAuthStorePage", "/api/store/queryStoreOrgPageByAuth"})
    public BasicResult<PageResult<AuthStoreOutDTO>> queryPlatformAuthStorePage(@RequestBody AuthStoreInDTO storeAuthInDTO) {
        //用户拥有的店铺权限
        StoreInfo storeInfo;
        //数据权限 true 为使用查询用户的数据权限  false为使用当前用户的数据权限
        if(storeAuthInDTO.getUserId()!=null){
            // A userId in the request switches the data scope to that user's store authority
            // instead of the caller's.
            storeInfo = EmployeeContainer.getStoreInfo(storeAuthInDTO.getUserId());
        }else{
            storeInfo = EmployeeContainer.getStoreInfo();
        }
        //获取有权限的店铺id
        List<Long> storeIds = storeInfo.getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
        storeAuthInDTO.setAuthStoreIds(storeIds);
        // storeArea is positional: the first element is the province, the second the city and the
        // third the region. Because the counter stops at 2, any fourth or later element overwrites
        // the region, so ["A","B","C","D"] ends with region "D".
        if (storeAuthInDTO.getStoreArea() != null) {
            int i = 0;
            for (String area : storeAuthInDTO.getStoreArea()) {
                if (i == 0) {
                    storeAuthInDTO.setProvinceCode(area);
                    i++;
                } else if (i == 1) {
                    storeAuthInDTO.setCityCode(area);
                    i++;
                } else if (i == 2) {
                    storeAuthInDTO.setRegionCode(area);
                }
            }
        }
        PageResult<AuthStoreOutDTO> result = userAuthManage.listAuthStoreByPage(storeAuthInDTO);
        String longitudeAndLatitude = storeAuthInDTO.getLongitudeAndLatitude();
        if(longitudeAndLatitude!=null){
            // The expected format is "longitude_latitude"; input with no underscore makes
            // strings[1] throw ArrayIndexOutOfBoundsException.
            String [] strings = longitudeAndLatitude.split("_");
            String longitude = strings[0];
            String latitude = strings[1];
            // This sorts only the page already fetched, in memory, nearest first. Stores missing
            // coordinates get Double.MAX_VALUE and sink to the end, and the page list must be
            // mutable for sort to work.
            result.getListObj().sort(Comparator.comparingDouble(i -> sqrt(i.getLongitude(), i.getLatitude(),longitude,latitude)));
        }
        return BasicResult.success(result);
    }

    /**
     * Plain Euclidean distance in degree space, not a great-circle distance, which is enough for
     * ordering nearby stores. For example, a store at longitude 4, latitude 5 against the point
     * (1,1) gives sqrt(16+9)=5. Any non-numeric coordinate throws NumberFormatException.
     */
    private double sqrt(String sourceLongitude,String sourceLatitude, String paramLongitude, String paramLatitude) {
        if(sourceLatitude == null || sourceLongitude==null || paramLatitude == null || paramLongitude == null ){
            return Double.MAX_VALUE;
        }else{
            return Math.sqrt(Math.pow(Double.parseDouble(sourceLatitude)-Double.parseDouble(paramLatitude), 2) + Math.pow(Double.parseDouble(sourceLongitude)-Double.parseDouble(paramLongitude), 2) );
        }
    }

    @ApiOperation(value = "分页查询当前用户有权限的用户的有权限管理的实体列表")
    @PostMapping(value = "/api/store/queryAuthUserAuthStorePage")
    public BasicResult<PageResult<AuthStoreOutDTO>> queryAuthUserAuthStorePage(@RequestBody AuthUserAuthStoreDTO authUserAuthStoreDto) {
        // 获取当前用户的有权限的组织部门
        List<UDepartmentVO> departments = departmentService.list(EmployeeContainer.getUserInfo().getUserId());
        List<Long> departmentIds = departments.stream().map(BaseVO::getId).collect(Collectors.toList());
        authUserAuthStoreDto.setDepartmentIds(departmentIds);
        PageResult<AuthStoreOutDTO> result = storeManage.queryAuthUserAuthStorePage(authUserAuthStoreDto);
        return BasicResult.success(result);
    }

    /**
     * 根据渠道或商家或者店铺查询组织结构关系
     *
     */
    @ApiOperation(value = "根据渠道或商家或者店铺查询组织结构关系")
    @PostMapping("/api/store/queryStoreOrgChannelPage")
    public Object queryStoreOrgChannelPage(@RequestBody StoreOrgChannelInDTO storeOrgChannelInDTO){
        // The company default and page clamp work the same as in queryStoreOrgPageByParams: 0
        // becomes 10 and above 500 becomes 500.
        if(storeOrgChannelInDTO.getCompanyId()==null) {
            storeOrgChannelInDTO.setCompanyId(DomainContainer.getCompanyId());
        }
        if (storeOrgChannelInDTO.getItemsPerPage() == 0){
            storeOrgChannelInDTO.setItemsPerPage(10);
        }else if(storeOrgChannelInDTO.getItemsPerPage() > 500){
            storeOrgChannelInDTO.setItemsPerPage(500);
        }
        PageResult <StoreOrgChannelOutDTO> result = storeManage.queryStoreOrgChannelPage(storeOrgChannelInDTO);
        // Only the store name is localized here; no business hours are computed for channel rows.
        if (result.getTotal() > 0) {
            for(StoreOrgChannelOutDTO storeOrgChannelOutDTO : result.getListObj()){
                storeOrgChannelOutDTO.setStoreName(MtcLocaleUtils.automatchLocale(new String[]{storeOrgChannelOutDTO.getStoreName(), storeOrgChannelOutDTO.getStoreNameLan2()}));
            }
        }
        return BasicResult.success(result);
    }

    /**
     * 校验查询店铺收退货地址列表参数
     * @param storeOrgInfoInDTO
     */
    private void validateGetAddressListParams(StoreOrgInfoInDTO storeOrgInfoInDTO){
        // Runs before the address query, so a null store ID never reaches
        // merchantOrgAddressManage.
        if (storeOrgInfoInDTO.getStoreId() == null) {
            throw OdyExceptionFactory.allParameterNull("storeId");
        }
    }

    @PostMapping("/api/store/queryStoreOrderSetting")
    public Object queryStoreOrderSetting(@RequestBody OrderReturnSettingDTO orderReturnSettingDTO) {
        // The DTO goes to the manage layer unchanged, with no company default and no authority
        // filter added here.
        OrderReturnSettingPO returnSetting = orderReturnSettingManage.queryOrderReturnSetting(orderReturnSettingDTO);
        return BasicResult.success(returnSetting);
    }

    @OpenApi
    @PostMapping(value = "/storeAction/queryStoreInfoList")
    public Object queryStoreInfoList(@RequestBody StoreRequestVO storeRequestVO) {
        // 业务处理
        storeRequestVO.setOrgType("2");
        // The company and platform always come from the context and override the client's values.
        storeRequestVO.setCompanyId(SystemContext.getCompanyId());
        storeRequestVO.setPlatformId(EmployeeContainer.getDomainInfo().getPlatformId());
        // Defaults userId to the caller. After this, the no-argument getStoreInfo branch below
        // runs only if the caller's own userId is null.
        if (storeRequestVO.getUserId() == null) {
            storeRequestVO.setUserId(EmployeeContainer.getUserInfo().getUserId());
        }
        // Date-only bounds are widened to whole days: a day D becomes "D 00:00:00" for the start
        // and "D 23:59:59" for the end. Null or empty values are left as they are.
        if(null != storeRequestVO.getCreateTimeStart() && !"".equals(storeRequestVO.getCreateTimeStart())) {
            storeRequestVO.setCreateTimeStart(storeRequestVO.getCreateTimeStart() + " 00:00:00");
        }
        if(null != storeRequestVO.getCreateTimeEnd() && !"".equals(storeRequestVO.getCreateTimeEnd())) {
            storeRequestVO.setCreateTimeEnd(storeRequestVO.getCreateTimeEnd() + " 23:59:59");
        }
        StoreInfo storeInfo;
        //数据权限 true 为使用查询用户的数据权限  false为使用当前用户的数据权限
        if(storeRequestVO.getUserId()!=null){
            storeInfo = EmployeeContainer.getStoreInfo(storeRequestVO.getUserId());
        }else{
            storeInfo = EmployeeContainer.getStoreInfo();
        }
        //获取有权限的店铺id
        List<Long> storeIds = storeInfo.getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
        // The list is limited to the stores the chosen user is authorized for.
        storeRequestVO.setStoreIds(storeIds);
        PageResult<StoreResultVO> pageResult = storeManage.queryStoreInfoPage(storeRequestVO);
        return BasicResult.success(pageResult);
    }

    /**
     * 导出店铺信息
     */
    @ApiOperation(value = "店铺列表导出", notes = "后台导出店铺列表时使用")
    @PostMapping(value = "/storeAction/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody StoreRequestVO storeRequestVO) throws Exception {
        // Uses the same user-resolution rule as queryStoreInfoList, except that orgType and
        // platform are not set here.
        storeRequestVO.setCompanyId(SystemContext.getCompanyId());
        if (storeRequestVO.getUserId() == null) {
            storeRequestVO.setUserId(EmployeeContainer.getUserId());
        }
        StoreInfo storeInfo;
        //数据权限 true 为使用查询用户的数据权限  false为使用当前用户的数据权限
        if(storeRequestVO.getUserId()!=null){
            storeInfo = EmployeeContainer.getStoreInfo(storeRequestVO.getUserId());
        }else{
            storeInfo = EmployeeContainer.getStoreInfo();
        }

        //获取有权限的店铺id
        DataExportParam param = new DataExportParam("店铺列表_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        // A JSON round trip turns the VO into a plain map so the export handler can read the
        // filters by key; the authorized store IDs are added as "storeIds".
        Map<String, Object> args = JSON.parseObject(JSON.toJSONString(storeRequestVO), Map.class);
        args.put("storeIds", storeInfo.getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
        param.setParameters(args);
        // Starts the export under the handler's export type. The DataTask found under "task" in
        // the returned context is sent back instead of file contents.
        ExportContext ctx = dataExporter.exportData(storeExportHandler.getExportType(), param);
        DataTask dataTask = (DataTask) ctx.get("task");
        return ObjectResult.ok(dataTask);
    }

    @PostMapping("/store/updateStoreStatus")
    public Object updateStoreStatus(@RequestBody UpdateStoreStatusBo updateStoreStatusBo){
        // A null body or an empty store ID list is rejected with code "-1" and a localized message
        // before any update.
        if(updateStoreStatusBo == null || CollectionUtils.isEmpty(updateStoreStatusBo.getStoreId())){
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("参数错误!"));
        }
        storeManage.updateStoreStatus(updateStoreStatusBo);
        return BasicResult.success(null);
    }
    /**
     * 通过条件查询店铺信息
     *
     */
    @OpenApi
    @PostMapping(value = {"/storeAction/queryStoreInfo"})
    public Object queryStoreInfo(@RequestBody StoreRequestVO storeRequestVO) {
        // Forces orgType "2", as queryStoreInfoList does, so this lookup covers the same
        // organisation type.
        storeRequestVO.setOrgType("2");
        StoreResultVO storeResultVO = storeManage.queryStoreInfo(storeRequestVO);
        // Logs the full result as JSON at info level on every call.
        logger.info("queryStoreInfo 查询结果:" + JSONObject.toJSONString(storeResultVO));
        return BasicResult.success(storeResultVO);
    }

    /**
     * 新建店铺信息
     *
     */
    @PostMapping(value = {"/storeAction/addStoreInfo"})
    public Object addStoreInfo(@RequestBody StoreRequestVO storeRequestVO) {
        // Runs before the transactional insert, so anything it throws stops the store from being
        // created.
        AuthDetectUtil.detectMerchantAuth(storeRequestVO.getMerchantId());
        storeManage.addStoreInfoWithTx(storeRequestVO);
        return BasicResult.success(null);
    }

    /**
     * 新建店铺信息
     *
     */
    @PostMapping(value = {"/storeAction/addStoreOrgInfo"})
    public Object addStoreOrgInfo(@RequestBody OrgInfoVO orgInfoVO) {
        // Both orgCode and orgName must be non-empty; otherwise an exception naming both fields is
        // thrown.
        if (null == orgInfoVO || null == orgInfoVO.getOrgCode() || null == orgInfoVO.getOrgName() ||
                StringUtils.isEmpty(orgInfoVO.getOrgCode()) || StringUtils.isEmpty(orgInfoVO.getOrgName())) {
            throw OdyExceptionFactory.anyParameterNull("orgCode", "orgName");
        }
        //检查部门id不为空，用于归属部门
        if (orgInfoVO.getDepartmentId() == null) {
            // A missing department returns a failure result instead of throwing, so no org is
            // created.
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("请选择一个组织架构节点"));
        }
        AuthDetectUtil.detectMerchantAuth(orgInfoVO.getMerchantId());
        orgInfoVO.setUserId(EmployeeContainer.getUserInfo().getUserId());
        // The new org ID is needed both for the authority grant below and as the response value.
        Long orgId = storeManage.addStoreOrgInfoWithTx(orgInfoVO);
        // 更新当前用户权限
        if (Objects.equals(EmployeeContainer.getUserInfo().getAuthOn(), TinyTypeEnum.YES.getValue())) {
            UserInDTO updateAuth = new UserInDTO();
            updateAuth.setEntityType(DepartmentTypeEnum.STORE.getValue());
            updateAuth.setUserId(EmployeeContainer.getUserInfo().getUserId());
            updateAuth.setNewList(Collections.singletonList(orgId));

            userWriteManage.batchUpdateUserAuthWithTx(updateAuth);
        }

        // Refreshes the caller's authority after every create, whether or not the grant ran.
        EmployeeContainer.refreshAuthority();
        return BasicResult.success(orgId);
    }

    /**
     * 删除店铺信息
     *
     */
    @PostMapping(value = {"/storeAction/delStoreOrgInfo"})
    public Object delStoreOrgInfo(@RequestBody StoreRequestVO storeRequestVO) {
        // The whole request VO goes to the transactional delete, and the response carries no data.
        storeManage.delStoreOrgInfoWithTx(storeRequestVO);
        return BasicResult.success(null);
    }

    /**
     * 更新店铺信息
     *
     */
    @PostMapping(value = {"/storeAction/updateStoreInfo"})
    public Object updateStoreInfo(@RequestBody StoreRequestVO storeRequestVO) {
        storeManage.updateStoreInfoWithTx(storeRequestVO);
        return BasicResult.success();
    }

    /**
     * 新增供应商
     * @param storeTerminalSupplierVo
     */
    @PostMapping(value = {"/storeAction/addStoreTerminalSupplier"})
    public Object addStoreTerminalSupplier(@RequestBody StoreTerminalSupplierVO storeTerminalSupplierVo) {
        // The store authority check uses the VO's id field, and it runs before the insert.
        AuthDetectUtil.detectStoreAuth(storeTerminalSupplierVo.getId());
        storeManage.addStoreTerminalSupplier(storeTerminalSupplierVo);
        return BasicResult.success();
    }

    /**
     * 查询供应商列表
     */
    @PostMapping(value = {"/storeAction/queryStoreTerminalSupplierPage"})
    public Object queryStoreTerminalSupplierPage(@RequestBody StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo){
        // Lists are always scoped to the context company.
        storeTerminalSupplierRequestVo.setCompanyId(SystemContext.getCompanyId());
        PageResult<StoreTerminalSupplierRequestVo> pageResult = storeManage.queryStoreTerminalSupplierPage(storeTerminalSupplierRequestVo);
        return BasicResult.success(pageResult);
    }

    /**
     * 更新供应商信息
     * @param storeTerminalSupplierRequestVo
     */
    @PostMapping(value = {"/storeAction/updateStoreTerminalSupplier"})
    public Object updateStoreTerminalSupplier(@RequestBody StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        // Store authority is checked before the company is set and the update runs.
        AuthDetectUtil.detectStoreAuth(storeTerminalSupplierRequestVo.getStoreId());
        storeTerminalSupplierRequestVo.setCompanyId(SystemContext.getCompanyId());
        storeManage.updateStoreTerminalSupplier(storeTerminalSupplierRequestVo);
        return BasicResult.success();
    }

    /**
     * 删除供应商信息
     * @param storeTerminalSupplierRequestVo
     */
    @PostMapping(value = {"/storeAction/deleteStoreTerminalSupplier"})
    public Object deleteStoreTerminalSupplier(@RequestBody StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        AuthDetectUtil.detectStoreAuth(storeTerminalSupplierRequestVo.getStoreId());
        storeTerminalSupplierRequestVo.setCompanyId(SystemContext.getCompanyId());
        // This is a soft delete: isDeleted=1 is set before the call, so the row is marked, not
        // removed.
        storeTerminalSupplierRequestVo.setIsDeleted(1);
        storeManage.deleteStoreTerminalSupplier(storeTerminalSupplierRequestVo);
        return BasicResult.success();
    }


    /**
     * 转换周信息
     */
    private List<DistributionItemsOutDTO> convertOutDTOList(List<StoreCalendarVO> result){
        // Empty or null input gives a new mutable list, so callers can always call isEmpty on the
        // result.
        if(CollectionUtil.isBlank(result)){
            return new ArrayList<>();
        }
        List<DistributionItemsOutDTO> outList = new ArrayList<>();
        for(StoreCalendarVO vo : result){
            DistributionItemsOutDTO dto = new DistributionItemsOutDTO();
            // The DTO is added before its slots are filled, so calendar rows without slots still
            // appear with an empty items list.
            outList.add(dto);
            dto.setItems(new ArrayList<>());
            dto.setType(vo.getType());
            dto.setWeek(vo.getWeek());
            dto.setBusinessState(vo.getBusinessState());
            if(CollectionUtil.isBlank(vo.getStoreCalendarItemsPOS())){
                continue;
            }
            // Each calendar item becomes one slot, with the begin and end dates copied as strings.
            for(StoreCalendarItemsPO item : vo.getStoreCalendarItemsPOS()){
                DistributionDayItemsOutDTO outItem = new DistributionDayItemsOutDTO();
                outItem.setBeginDateStr(item.getBeginDate());
                outItem.setEndDateStr(item.getEndDate());
                dto.getItems().add(outItem);
            }
        }
        return outList;
    }

    /**
     * 获取拒绝售后原因列表
     *
     * @return 原因列表
     */
    @ApiOperation(value = "获取拒绝售后原因列表")
    @RequestMapping(value = "/api/store/orderRefuseReason")
    @ResponseBody
    public BasicResult<PageResult<Code>> orderRefuseReason() {
        // Only listObj is filled, from the ORDER_REFUSE_REASON config codes; no paging or total is
        // set.
        PageResult<Code> result = new PageResult();
        List<Code> order_refuse_reason = configManager.list("ORDER_REFUSE_REASON");
        result.setListObj(order_refuse_reason);
        return BasicResult.success(result);
    }


    /**
     * 修改店铺禁用的状态
     */
    @ApiOperation(value = "修改店铺禁用的状态")
    @RequestMapping(value = "/api/store/changeStoreStatus")
    @ResponseBody
    public BasicResult changeStoreStatus(@RequestBody StoreRequestVO storeRequestVO) {
        // Both orgId and storeStatus are required, and missing either returns a failure without
        // calling the manage layer.
        if (storeRequestVO.getOrgId() == null || storeRequestVO.getStoreStatus() == null) {
            return BasicResult.fail("参数异常");
        }
        storeManage.changeStoreStatus(storeRequestVO);
        // The response data is always 0 on success.
        return BasicResult.success(0);
    }


    /**
     * 根据部门id查询店铺信息
     */
    @PostMapping("/api/store/queryStoresByDepartmentId")
    public PageResponse<QueryStoresByDepartmentIdResponse> queryStoresByDepartmentId(@RequestBody QureyStoresByDepartmentIdRequest request) {
        // Wraps the request in the SOA InputDTO envelope and returns only the output's data,
        // dropping the other fields of the response.
        InputDTO<QureyStoresByDepartmentIdRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);
        return storeService.queryStoresByDepartmentId(inputDTO).getData();
    }

}
