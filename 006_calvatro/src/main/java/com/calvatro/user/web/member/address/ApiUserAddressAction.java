/*
 * Serves POST endpoints under /address that create, update, delete, list and set as default a
 * user's delivery addresses, and that test whether a coordinate falls inside a store's coverage
 * polygons. Write paths first normalize area codes, then validate and enrich the address through
 * processParam or manualProcessParam. That step checks the mobile number, looks up area names
 * through AreaFacade and AES-encrypts the mobile and detail address. Each write then persists
 * through UcUserAddressService and clears the user's cached address list. Read paths decrypt those
 * two fields, add the distance to a store and whether the address is inside the fence, then sort.
 * When no channel list is given, a channel is expanded to every channel sharing its system code,
 * and that set bounds where other default flags are reset.
 */
package com.calvatro.user.web.member.address;

import com.calvatro.crm.model.po.UcUserAddressPO;
import com.calvatro.crm.model.vo.UcUserAddressVO;
import com.calvatro.crm.model.vo.UserAddressVO;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.AreaResultDTO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.generalcache.loadingcache.LoadingUserCache;
import com.calvatro.user.business.common.facade.osc.AreaFacade;
import com.calvatro.user.business.common.utils.CommonUtils;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.manage.StoreCoverageManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.UcUserAddressService;
import com.calvatro.user.business.manage.impl.CacheManageImpl;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.ChannelVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.awt.geom.Point2D;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.oms.request.OrderQueryGoodReceiverAddressRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * REST controller whose collaborators are injected by Spring; it keeps no per-request state in
 * fields, so each endpoint works only on its argument and the session read from UserContainer and
 * DomainContainer.
 */
@RestController
@RequestMapping("/address")
@Api(value = "ApiUserAddressAction", tags = {"收货地址相关接口文档"})
public class ApiUserAddressAction{

    // Resolves a numeric area code to an AreaResultDTO carrying name, code, parent code and level;
    // processParam and manualProcessParam use it to fill province, city, region and street names.
    @Autowired
    private AreaFacade areaFacade;

    // Persistence for address rows; callers read the PO's id after addWithTx to reload the
    // inserted row, and a null id skips that reload so the endpoint returns a null body.
    @Autowired
    private UcUserAddressService ucUserAddressService;

    // Supplies store organisation info whose latitude and longitude strings are the origin for
    // address distances.
    @Autowired
    private StoreManage storeManage;
    
    // Returns the coverage polygons of a store as lists of points, one list per polygon, used for
    // every fence test here.
    @Autowired
    private StoreCoverageManage storeCoverageManage;
    
    // Maps a channel code to its system code and lists all channel codes under a system code,
    // which is how one channel expands to its sibling channels.
    @Autowired
    private ChannelMapper channelMapper;

    @ApiOperation(value = "新增O2O用户地址", notes = "新增O2O用户地址时，判断是否电子围栏")
    @PostMapping("/checkAddressInElectricFence")
    public BasicResult<Boolean> checkAddressInElectricFence(UcUserAddressPO userAddress) {
        // 判断是否电子围栏内
        Boolean inElectricFence = false;
        // Both coordinates are required; without them the answer is false rather than an error.
        // The point is built as (longitude, latitude), the x/y order every fence test in this
        // class uses.
        if (Objects.nonNull(userAddress.getLongitude()) && Objects.nonNull(userAddress.getLatitude())) {
            inElectricFence = inPolygon(userAddress.getStoreId(), new Point2D.Double(userAddress.getLongitude(), userAddress.getLatitude()));
        }
        return BasicResult.success(inElectricFence);
    }

    @ApiOperation(value = "增加用户地址", notes = "用户收货地址")
    @PostMapping("/addAddressForm")
    public BasicResult<UcUserAddressVO> addAddressForm(UcUserAddressPO userAddress) {
        //更改部分参数code
        areaCode6To12(userAddress);
        // Must run after areaCode6To12 because it parses the codes with Integer.valueOf and looks
        // up their names; it also encrypts mobile and detail address and replaces userId with the
        // session user, so the row inserted next holds ciphertext.
        processParam(userAddress);
        ucUserAddressService.addWithTx(userAddress);
        // 返回用户地址信息
        UcUserAddressVO ucUserAddressVO = null;
        // 获取渠道集合
        List<String> channelCodes = getChannelCodes(null, userAddress.getChannelCode());
        // With no channel list, getChannelCodes expands the address's channel to all channels of
        // its system; if that fails, the endpoint returns success with a null body while the row
        // inserted above remains.
        if (null == channelCodes || channelCodes.isEmpty()) {
        	return BasicResult.success(ucUserAddressVO);
        }
        // Clears the cached list before the default flag is adjusted; the private
        // setDefaultUserAddressForm clears it again after its own update.
        removeUserAddressListCache(UserContainer.getUserInfo().getUserId());
        // 获取刚插入数据的主键id
        Long addressId = userAddress.getId();
        if (Objects.nonNull(addressId)) {
            // Only acts if isDefault is truthy: it first zeroes isDefault on all of this user's
            // addresses in these channels and then sets 1 on the new row by id. Doing it in the
            // other order would also zero the new row.
            setDefaultUserAddressForm(userAddress, channelCodes);
            ucUserAddressVO = ucUserAddressService.getById(addressId);
            // 用户隐私信息解密
            ucUserAddressVO.setDetailAddress(AESUtil3.decrypt(ucUserAddressVO.getDetailAddress()));
            ucUserAddressVO.setMobile(AESUtil3.decrypt(ucUserAddressVO.getMobile()));
            //判断地址是否在电子围栏内的方法
            if(Objects.nonNull(userAddress.getLongitude()) && Objects.nonNull(userAddress.getLatitude())){
                // The fence test uses the store id and coordinates from the request, not values
                // read back from the database.
                ucUserAddressVO.setInElectricFence(inPolygon(userAddress.getStoreId(), new Point2D.Double(userAddress.getLongitude(), userAddress.getLatitude())));
            }else{
                ucUserAddressVO.setInElectricFence(false);
            }
        }
        return BasicResult.success(ucUserAddressVO);
    }
    @ApiOperation(value = "增加用户地址", notes = "用户收货地址")
    @PostMapping("/saveUserAddress")
    public BasicResult<UcUserAddressVO> saveUserAddress(UserAddressVO userAddressVO) {
        //更改部分参数code
        Integer applyScope = userAddressVO.getApplyScope();
        // The first listed channel is used for scope 1 and for any other scope value; with no
        // list, the head channel of the current domain is used.
        List<String> channelCodes = userAddressVO.getChannelCodes();
        String channelCode=null;
        if(null!=channelCodes&&channelCodes.size()>0){
            channelCode=channelCodes.get(0);
        }else{
            channelCode = DomainContainer.getHeadChannelCode();
        }
        // Collects one PO per target channel. Scope is compared through unboxing, so a null
        // applyScope throws NullPointerException.
        List<UcUserAddressPO> arrays = new ArrayList<>();
        //1.当前渠道，2.所有渠道
        if(1==applyScope){
            UcUserAddressPO userAddress = addressVO2PO(userAddressVO);
            userAddress.setChannelCode(channelCode);
            areaCode6To12(userAddress);
            processParam(userAddress);
            arrays.add(userAddress);
        }else if(2==applyScope){
            // Scope 2 needs a non-empty channelCodes list: a null list throws here, and an empty
            // one adds nothing, so arrays.get(0) below throws IndexOutOfBoundsException. Each
            // channel gets its own freshly copied PO, so each insert fills its own id.
            for (String channel : channelCodes) {
                UcUserAddressPO userAddress = addressVO2PO(userAddressVO);
                userAddress.setChannelCode(channel);
                areaCode6To12(userAddress);
                processParam(userAddress);
                arrays.add(userAddress);
            }
        }else{
            UcUserAddressPO userAddress = addressVO2PO(userAddressVO);
            userAddress.setChannelCode(channelCode);
            areaCode6To12(userAddress);
            processParam(userAddress);
            arrays.add(userAddress);
        }

        // Each insert runs in its own addWithTx call, one per PO, so a failure partway leaves the
        // earlier channels' rows in place.
        for(UcUserAddressPO po :arrays){
            ucUserAddressService.addWithTx(po);
        }

        // Only the first inserted row is reloaded, returned and used for default handling; rows
        // for the other channels are only inserted.
        UcUserAddressPO userAddress = arrays.get(0);
        // 返回用户地址信息
        UcUserAddressVO ucUserAddressVO = null;
        // 获取渠道集合
        channelCodes = getChannelCodes(channelCodes, channelCode);
        if (null == channelCodes || channelCodes.isEmpty()) {
            return BasicResult.success(ucUserAddressVO);
        }
        removeUserAddressListCache(UserContainer.getUserInfo().getUserId());
        // 获取刚插入数据的主键id
        Long addressId = userAddress.getId();
        if (Objects.nonNull(addressId)) {
            // The reset covers every channel in channelCodes, but the default flag of 1 is then
            // set only on the first inserted row.
            setDefaultUserAddressForm(userAddress, channelCodes);
            ucUserAddressVO = ucUserAddressService.getById(addressId);
            // 用户隐私信息解密
            ucUserAddressVO.setDetailAddress(AESUtil3.decrypt(ucUserAddressVO.getDetailAddress()));
            ucUserAddressVO.setMobile(AESUtil3.decrypt(ucUserAddressVO.getMobile()));
            //判断地址是否在电子围栏内的方法
            if(Objects.nonNull(userAddress.getLongitude()) && Objects.nonNull(userAddress.getLatitude())){
                ucUserAddressVO.setInElectricFence(inPolygon(userAddress.getStoreId(), new Point2D.Double(userAddress.getLongitude(), userAddress.getLatitude())));
            }else{
                ucUserAddressVO.setInElectricFence(false);
            }
        }
        return BasicResult.success(ucUserAddressVO);
    }

    // Copies same-named readable properties from the VO into a new PO using commons-beanutils
    // (destination first, origin second); reflection failures are printed and the partly filled PO
    // is still returned.
    private UcUserAddressPO addressVO2PO(UserAddressVO vo){
        UcUserAddressPO po = new UcUserAddressPO();
        try {
            BeanUtils.copyProperties(po,vo);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return po;
    }

    @ApiOperation(value = "增加会员用户地址", notes = "用户收货地址")
    @PostMapping("/manualAddAddressForm")
    public BasicResult<UcUserAddressVO> manualAddAddressForm(UcUserAddressPO userAddress) {
        //更改部分参数code
        manualAreaCode6To12(userAddress);
        // Validates and encrypts like processParam, but keeps the userId and channelCode sent in
        // the request, never folds region into city, and does not fill a missing channel.
        manualProcessParam(userAddress);
        userAddress.setUserId(userAddress.getUserId());
        userAddress.setChannelCode(userAddress.getChannelCode());
        ucUserAddressService.addWithTx(userAddress);
        // 返回用户地址信息
        UcUserAddressVO ucUserAddressVO = null;
        // The cache cleared is that of the userId carried in the request, not the session user. No
        // default-flag reset happens here, so isDefault is stored as sent.
        removeUserAddressListCache(userAddress.getUserId());
        // 获取刚插入数据的主键id
        Long addressId = userAddress.getId();
        if (Objects.nonNull(addressId)) {
            ucUserAddressVO = ucUserAddressService.getById(addressId);
            // 用户隐私信息解密
            ucUserAddressVO.setDetailAddress(AESUtil3.decrypt(ucUserAddressVO.getDetailAddress()));
            ucUserAddressVO.setMobile(AESUtil3.decrypt(ucUserAddressVO.getMobile()));
            //判断地址是否在电子围栏内的方法
            if(Objects.nonNull(userAddress.getLongitude()) && Objects.nonNull(userAddress.getLatitude())){
                ucUserAddressVO.setInElectricFence(inPolygon(userAddress.getStoreId(), new Point2D.Double(userAddress.getLongitude(), userAddress.getLatitude())));
            }else{
                ucUserAddressVO.setInElectricFence(false);
            }
        }
        return BasicResult.success(ucUserAddressVO);
    }

    @ApiOperation("修改会员用户地址")
    @PostMapping("/manualUpdateAddressForm")
    public BasicResult<UcUserAddressVO> manualUpdateAddressForm(UcUserAddressPO userAddress) {
        // Updates the row by id with the request's userId and channel; when no row is affected,
        // the body is null, but the cache is cleared regardless.
        manualAreaCode6To12(userAddress);
        manualProcessParam(userAddress);

        userAddress.setUserId(userAddress.getUserId());
        userAddress.setChannelCode(userAddress.getChannelCode());
        int affectRow = ucUserAddressService.updateWithTx(userAddress);
        removeUserAddressListCache(userAddress.getUserId());
        UcUserAddressVO ucUserAddressVO = null;
        if (affectRow > 0) {
            ucUserAddressVO = ucUserAddressService.getById(userAddress.getId());
            ucUserAddressVO.setDetailAddress(AESUtil3.decrypt(ucUserAddressVO.getDetailAddress()));
            ucUserAddressVO.setMobile(AESUtil3.decrypt(ucUserAddressVO.getMobile()));
        }
        return BasicResult.success(ucUserAddressVO);
    }

    // Only for channel "110003": each province, region or street code exactly 6 characters long
    // gets "000" appended, e.g. "310100" becomes "310100000". Codes of any other length, and codes
    // on any other channel, are left as they are.
    private void manualAreaCode6To12(UcUserAddressPO userAddress){
        String areaCode6To12 = "000";
        String channelCode = userAddress.getChannelCode();
        if ("110003".equals(channelCode)) {
            Optional.ofNullable(userAddress.getProvinceCode()).filter(x-> userAddress.getProvinceCode().length() == 6).ifPresent(x-> userAddress.setProvinceCode(x + areaCode6To12));
            Optional.ofNullable(userAddress.getRegionCode()).filter(x-> userAddress.getRegionCode().length() == 6).ifPresent(x-> userAddress.setRegionCode(x + areaCode6To12));
            Optional.ofNullable(userAddress.getStreetCode()).filter(x -> userAddress.getStreetCode().length() == 6).ifPresent(x -> userAddress.setStreetCode(x + areaCode6To12));
        }
    }

    //检查用户地址code
    private void areaCode6To12(UcUserAddressPO userAddress){
        // Every non-null code shorter than 9 characters is right-padded with '0' to 9 by padding,
        // e.g. "3101" becomes "310100000"; codes of 9 or more characters pass through unchanged.
        Optional.ofNullable(userAddress.getProvinceCode()).filter(x-> userAddress.getProvinceCode().length() < 9).ifPresent(x-> userAddress.setProvinceCode(padding(x)));
        Optional.ofNullable(userAddress.getRegionCode()).filter(x-> userAddress.getRegionCode().length() < 9).ifPresent(x-> userAddress.setRegionCode(padding(x)));
        Optional.ofNullable(userAddress.getStreetCode()).filter(x-> userAddress.getStreetCode().length() < 9).ifPresent(x-> userAddress.setStreetCode(padding(x)));
    }
    // Copies the code into a 9-char array and fills the remaining slots with '0'. Example:
    // "310100" has length 6, so turn is 3 and the result is "310100000". The input must be at most
    // 9 characters, or arraycopy throws; callers pass only lengths below 9.
    private String padding(String code) {
        char[] charArray = code.toCharArray();
        char[] temp = new char[9];
        int length = charArray.length;
        System.arraycopy(charArray,0,temp,0,length);
        int turn = 9 - charArray.length;
        for(int i = 0; i < turn; i++){
            temp[length+i] = '0';
        }
        return String.valueOf(temp);
    }

    // A null store id gives false without any lookup. Otherwise the store's polygons are scanned,
    // and the assignment inside the condition both records the result and stops at the first
    // polygon that contains the point; no polygons gives false.
    private Boolean inPolygon(Long storeId, Point2D.Double point){
        boolean inPolygon = false;
        if (Objects.isNull(storeId)) {
            return inPolygon;
        }
        List<List<Point2D.Double>> ptsAll = storeCoverageManage.getPtsAll(storeId);
        if(CollectionUtils.isNotEmpty(ptsAll)){
            for(List<Point2D.Double> p2d : ptsAll){
                if(inPolygon = CommonUtils.isInPolygon(point,p2d) ){
                    break;
                }
            }
        }

        return inPolygon;
    }

    @ApiOperation("删除用户地址")
    @PostMapping("/deleteAddressForm")
    public BasicResult deleteAddressForm(UcUserAddressPO userAddress) {
        // The address must exist and belong to the logged-in user. Otherwise, the endpoint returns
        // the same success response without deleting anything, so callers cannot tell the two
        // cases apart.
        if (!isOwnAddress(userAddress.getId())) {
            return BasicResult.success();
        }
        ucUserAddressService.deleteWithTx(userAddress.getId());
        // Clears the session user's cache, which matches the owner checked above.
        removeUserAddressListCache(UserContainer.getUserInfo().getUserId());
        return BasicResult.success();
    }

    @ApiOperation("修改用户地址")
    @PostMapping("/updateAddressForm")
    public BasicResult<UcUserAddressVO> updateAddressForm(UcUserAddressPO userAddress) {
        if (!isOwnAddress(userAddress.getId())) {
            return BasicResult.success(null);
        }
        // The channel list here only gates the update; the default handling below uses the public
        // one-argument method, which resets defaults in the head channel only.
        List<String> channelCodes = getChannelCodes(null, userAddress.getChannelCode());
        if (null == channelCodes || channelCodes.isEmpty()) {
            return BasicResult.success(null);
        }
        //检查用户地址code
        areaCode6To12(userAddress);
        processParam(userAddress);
        // Updates by the request's id; processParam has already set userId to the session user and
        // encrypted the sensitive fields.
        int affectRow = ucUserAddressService.updateWithTx(userAddress);
        removeUserAddressListCache(UserContainer.getUserInfo().getUserId());
        UcUserAddressVO ucUserAddressVO = null;
        if (affectRow > 0) {
        	// Calls the endpoint method directly, so it re-checks ownership and returns without
        	// effect unless isDefault is truthy.
        	setDefaultUserAddressForm(userAddress);
            ucUserAddressVO = ucUserAddressService.getById(userAddress.getId());
            ucUserAddressVO.setDetailAddress(AESUtil3.decrypt(ucUserAddressVO.getDetailAddress()));
            ucUserAddressVO.setMobile(AESUtil3.decrypt(ucUserAddressVO.getMobile()));
        }
        return BasicResult.success(ucUserAddressVO);
    }


    @ApiOperation("修改用户地址")
    @PostMapping("/updateUserAddress")
    public BasicResult<UcUserAddressVO> updateUserAddress(UserAddressVO vo) {
        if (!isOwnAddress(vo.getId())) {
            return BasicResult.success(null);
        }
        // Unlike updateAddressForm, the resulting channel list also bounds the default-flag reset
        // below, so sibling channels lose their default too.
        List<String> channelCodes=getChannelCodes(vo.getChannelCodes(), vo.getChannelCode());
        if (null == channelCodes || channelCodes.isEmpty()) {
            return BasicResult.success(null);
        }
        //检查用户地址code
        UcUserAddressPO userAddress = addressVO2PO(vo);
        areaCode6To12(userAddress);
        processParam(userAddress);
        int affectRow = ucUserAddressService.updateWithTx(userAddress);
        removeUserAddressListCache(UserContainer.getUserInfo().getUserId());
        UcUserAddressVO ucUserAddressVO = null;
        if (affectRow > 0) {
            // Uses the channel-list overload, which skips the ownership check; the check at the
            // top of this method already covered this id.
            setDefaultUserAddressForm(userAddress,channelCodes);
            ucUserAddressVO = ucUserAddressService.getById(userAddress.getId());
            ucUserAddressVO.setDetailAddress(AESUtil3.decrypt(ucUserAddressVO.getDetailAddress()));
            ucUserAddressVO.setMobile(AESUtil3.decrypt(ucUserAddressVO.getMobile()));
        }
        return BasicResult.success(ucUserAddressVO);
    }

    // A non-empty list is returned untouched. Otherwise, the given code, or the head channel if
    // that is blank, is mapped to its system code and all channels of that system are returned.
    // The result is null when the channel or its system code is missing, and it can be whatever
    // list the mapper returns, empty included.
    private List<String> getChannelCodes(List<String> channelCodes, String channelCode) {
        if (null == channelCodes || channelCodes.isEmpty()) {
        	// 赋值渠道编码
        	String headChannelCode = channelCode;
        	if (null == headChannelCode || headChannelCode.trim().isEmpty()) {
        		headChannelCode = DomainContainer.getHeadChannelCode();
        	}
            // 查询同系统下所有渠道集合
            ChannelVO param = new ChannelVO();
            param.setChannelCode(headChannelCode);
            ChannelVO channel = channelMapper.queryBySysCode(param);
            if (null == channel || null == channel.getSysCode()) {
            	return null;
            }
            String sysCode = channel.getSysCode();
            channelCodes = channelMapper.queryChannelBySysCode(sysCode);
        }
        return channelCodes;
    }

    @ApiOperation("获取用户所有地址")
    @PostMapping("/getAllAddressForm")
    public BasicResult<List<UcUserAddressVO>> getAllAddressForm(UcUserAddressPO userAddress) {
        // Anonymous callers get an empty list rather than an error.
        if (!UserContainer.isLogin()){
            return BasicResult.success(Collections.emptyList());
        }
        // Only the listed columns are loaded, for the head channel and the session user, default
        // first then newest id. That order survives only as a tie-break, because the final stream
        // sort is stable.
        List<UcUserAddressVO> list = ucUserAddressService.list(new Q(new String[]{"id", "channelCode", "cityCode", "cityName", "detailAddress", "addressLabel", "isDefault", "latitude", "longitude", "mobile", "provinceCode", "provinceName", "regionCode", "regionName", "exactAddress", "streetCode", "streetName", "sex", "updateTime", "userId", "userName"}).eq("channelCode", DomainContainer.getHeadChannelCode()).eq("userId", UserContainer.getUserInfo().getUserId()).desc("isDefault").desc("id"));
        
        if (CollectionUtils.isEmpty(list)) {
                return BasicResult.success(Collections.emptyList());
        }
        
        
        // Polygons and store location come from the request's storeId and are fetched once for all
        // addresses, not once per address.
        List<List<Point2D.Double>> ptsAll=  storeCoverageManage.getPtsAll(userAddress.getStoreId());
        
        StoreOrgInfoOutDTO infoOutDTO = extracted(userAddress);
           
        for (UcUserAddressVO vo : list) {
            vo.setDetailAddress(AESUtil3.decrypt(vo.getDetailAddress()));
            vo.setMobile(AESUtil3.decrypt(vo.getMobile()));
            // Distance starts at 0 so the final comparing on distance never sees null; addresses
            // without coordinates, or without a store location, therefore sort before any measured
            // one.
            vo.setDistance(0d);
            
            
            // Addresses missing either coordinate keep distance 0 and get no fence value set.
            if (Objects.nonNull(vo.getLatitude()) && Objects.nonNull(vo.getLongitude())) {
                
                if (Objects.nonNull(infoOutDTO) && StringUtils.isNotBlank(infoOutDTO.getLatitude()) && StringUtils.isNotBlank(infoOutDTO.getLongitude())) {
                    // The store's coordinates are strings parsed with Double.valueOf, so a
                    // non-numeric value throws NumberFormatException; note the (latitude,
                    // longitude) argument order used here.
                    vo.setDistance(CommonUtils.getDistance(Double.valueOf(infoOutDTO.getLatitude()), Double.valueOf(infoOutDTO.getLongitude()), vo.getLatitude(), vo.getLongitude()));
                }
                
                
                // Same first-match scan as inPolygon, reusing the preloaded polygons instead of
                // fetching them per address.
                if(CollectionUtils.isNotEmpty(ptsAll)){
                    boolean inPolygon=false;
                    for(List<Point2D.Double> p2d : ptsAll){
                        // 判断覆盖范围
                        if(inPolygon = CommonUtils.isInPolygon(new Point2D.Double(vo.getLongitude(),vo.getLatitude()),p2d) ){
                            break;
                        }
                    }
                    vo.setInElectricFence(inPolygon);
                }else{
                    vo.setInElectricFence(false);
                }
            }
        }
        
        
        // Sorts by ascending distance; since Stream.sorted is stable for lists, equal distances
        // keep the default-first, newest-id order of the query.
        return BasicResult.success(list.stream().sorted(Comparator.comparing(UcUserAddressVO::getDistance)).collect(Collectors.toList()));
    }

    @PostMapping("/queryUserChannelAddressList")
    public BasicResult<List<UcUserAddressVO>> queryUserChannelAddressList(UserAddressVO userAddress) {
    	if (!UserContainer.isLogin()){
    		return BasicResult.success(Collections.emptyList());
    	}
    	// Resolves channels like getChannelCodes but always starts from the head channel, and
    	// every failed step returns an empty list instead of null.
    	List<String> channelCodes = userAddress.getChannelCodes();// 获取渠道编码
        if (null == channelCodes || channelCodes.isEmpty()) {
        	// 赋值渠道编码
        	String headChannelCode = DomainContainer.getHeadChannelCode();
        	if (null == headChannelCode || headChannelCode.trim().isEmpty()) {
        		return BasicResult.success(Collections.emptyList());
        	}
            // 查询同系统下所有渠道集合
            ChannelVO param = new ChannelVO();
            param.setChannelCode(headChannelCode);
            ChannelVO vo = channelMapper.queryBySysCode(param);
            if (null == vo || null == vo.getSysCode()) {
            	return BasicResult.success(Collections.emptyList());
            }
            String sysCode = vo.getSysCode();
            channelCodes = channelMapper.queryChannelBySysCode(sysCode);
        }
        if (null == channelCodes || channelCodes.isEmpty()) {
    		return BasicResult.success(Collections.emptyList());
    	}
        // Loads addresses across all resolved channels for the session user, ordered by default
        // flag, update time and id, all descending.
        List<UcUserAddressVO> list = ucUserAddressService.list(new Q(new String[]{"id", "channelCode", "cityCode", "cityName", "detailAddress", "addressLabel", "isDefault", "latitude", "longitude", "mobile", "provinceCode", "provinceName", "regionCode", "regionName", "exactAddress", "streetCode", "streetName", "sex", "updateTime", "userId", "userName"}).in("channelCode", channelCodes).eq("userId", UserContainer.getUserInfo().getUserId()).desc("isDefault").desc("updateTime").desc("id"));
        
        if (CollectionUtils.isEmpty(list)) {
                return BasicResult.success(Collections.emptyList());
        }
       
        List<List<Point2D.Double>> ptsAll=  storeCoverageManage.getPtsAll(userAddress.getStoreId());
       
        // Same store lookup as getAllAddressForm, built from the store id alone.
        StoreOrgInfoOutDTO infoOutDTO = extracted(userAddress.getStoreId());
           
        for (UcUserAddressVO vo : list) {
        	// Rows never updated take their creation time, so the time sort below ranks them by
        	// age too.
        	if (null == vo.getUpdateTime()) {
        		vo.setUpdateTime(vo.getCreateTime());
            }
        	
            vo.setDetailAddress(AESUtil3.decrypt(vo.getDetailAddress()));
            vo.setMobile(AESUtil3.decrypt(vo.getMobile()));
            // Distance starts at 0, as in getAllAddressForm, so the later comparing on distance
            // never meets null.
            vo.setDistance(0d);   
            
            // Distance and fence are computed exactly as in getAllAddressForm, with the same
            // preloaded polygons and store location.
            if (Objects.nonNull(vo.getLatitude()) && Objects.nonNull(vo.getLongitude())) {
                if (Objects.nonNull(infoOutDTO) && StringUtils.isNotBlank(infoOutDTO.getLatitude()) && StringUtils.isNotBlank(infoOutDTO.getLongitude())) {
                    vo.setDistance(CommonUtils.getDistance(Double.valueOf(infoOutDTO.getLatitude()), Double.valueOf(infoOutDTO.getLongitude()), vo.getLatitude(), vo.getLongitude()));
                }
                
                if(CollectionUtils.isNotEmpty(ptsAll)){
                    boolean inPolygon=false;
                    for(List<Point2D.Double> p2d : ptsAll){
                        // 判断覆盖范围
                        if(inPolygon = CommonUtils.isInPolygon(new Point2D.Double(vo.getLongitude(),vo.getLatitude()),p2d) ){
                            break;
                        }
                    }
                    vo.setInElectricFence(inPolygon);
                }else{
                    vo.setInElectricFence(false);
                }
            }
        }
        
		// Orders newest update time first, with a missing time counted as 0. Two entries whose
		// times are both missing compare as 1 rather than 0.
		list.sort((n, o) -> {
			Long ntime = null == n.getUpdateTime() ? 0L : n.getUpdateTime().getTime();
			Long otime = null == o.getUpdateTime() ? 0L : o.getUpdateTime().getTime();
			int sort = Long.compare(otime, ntime);
			if (ntime == 0L && sort == 0) {
				return 1;
			}
			return sort;
		});

		// Walks the time-sorted list and keeps only the first entry with isDefault 1; later
		// defaults and all null or other values become 0. Example: flags 1, 1, null in that order
		// become 1, 0, 0. This also leaves no null flag for the comparator below.
		boolean hasDefault = false;
		for (UcUserAddressVO v : list) {
			if (hasDefault && null != v.getIsDefault() && 1 == v.getIsDefault()) {
				v.setIsDefault(0);
			} else if (null != v.getIsDefault() && 1 == v.getIsDefault()) {
				hasDefault = true;
			} else {
				v.setIsDefault(0);
			}
		}
		// The second sort is stable over the first, so the single default comes first and the rest
		// follow by ascending distance, with equal distances keeping update-time order.
		return BasicResult.success(list.stream().sorted(Comparator.comparing(UcUserAddressVO::getDistance))
				.sorted(Comparator.comparing(UcUserAddressVO::getIsDefault).reversed()).collect(Collectors.toList()));
    }
    
    @ApiOperation("获取用户所有地址(商详页)")
    @PostMapping("/queryProductDetailAddressList")
    public BasicResult<List<UcUserAddressVO>> queryProductDetailAddressList(UserAddressVO userAddress) {
    	// Channel "110003" gets a success response with no data at all.
    	if("110003".equals(userAddress.getChannelCode())) {
    		return BasicResult.success();
    	}
        // Reuses the channel list endpoint, so entries arrive decrypted, with at most one flag of
        // 1 and no null flags.
        BasicResult<List<UcUserAddressVO>> result = this.queryUserChannelAddressList(userAddress);
        List<UcUserAddressVO> ucUserAddressVOList = result.getData();
        if (CollectionUtils.isEmpty(ucUserAddressVOList)) {
            return result;
        }
        List<Integer> isDefaults = ucUserAddressVOList.stream().map(UcUserAddressVO::getIsDefault).collect(Collectors.toList());
        // If some address already has flag 1, it is moved to the front and nothing else is
        // queried.
        if (isDefaults.contains(1)){
            return BasicResult.success(ucUserAddressVOList.stream().sorted(
                    Comparator.comparing(UcUserAddressVO::getIsDefault).reversed()
            ).collect(Collectors.toList()));
        }
        // Otherwise, the order service is asked for the user's receiver address through SoaSdk.
        // The first listed address whose decrypted detail address equals that string exactly is
        // marked default and moved first; with no match or an empty answer, the unchanged list is
        // returned.
        OrderQueryGoodReceiverAddressRequest orderQueryGoodReceiverAddressRequest = new OrderQueryGoodReceiverAddressRequest();
        orderQueryGoodReceiverAddressRequest.setUserId((UserContainer.getUserInfo().getUserId()));
        String detailAddres = SoaSdk.invoke(orderQueryGoodReceiverAddressRequest);
        if (StringUtils.isNotEmpty(detailAddres)){
            for (UcUserAddressVO vo : ucUserAddressVOList){
                if (detailAddres != null && vo.getDetailAddress() != null && detailAddres.equals(vo.getDetailAddress()) ){
                    vo.setIsDefault(1);
                    return BasicResult.success(ucUserAddressVOList.stream().sorted(
                            Comparator.comparing(UcUserAddressVO::getIsDefault).reversed()
                    ).collect(Collectors.toList()));
                }
            }
        }
        return result;
    }


    @ApiOperation("获取用户所有地址(商详页)")
    @PostMapping("/listProductDetailAddress")
    public BasicResult<List<UcUserAddressVO>> listProductDetailAddress(UcUserAddressPO userAddress) {
    	// Same special channel rule as queryProductDetailAddressList.
    	if("110003".equals(userAddress.getChannelCode())) {
    		return BasicResult.success();
    	}
        // Builds on getAllAddressForm, so only head-channel addresses are considered, and their
        // isDefault values are the stored ones, not normalised.
        BasicResult<List<UcUserAddressVO>> result = this.getAllAddressForm(userAddress);
        List<UcUserAddressVO> ucUserAddressVOList = result.getData();
        if (CollectionUtils.isEmpty(ucUserAddressVOList)) {
            return result;
        }
        List<Integer> isDefaults = ucUserAddressVOList.stream().map(UcUserAddressVO::getIsDefault).collect(Collectors.toList());
        // If any stored flag is 1, the list is re-sorted with flag 1 first and returned without
        // asking the order service.
        if (isDefaults.contains(1)){
            return BasicResult.success(ucUserAddressVOList.stream().sorted(
                    Comparator.comparing(UcUserAddressVO::getIsDefault).reversed()
            ).collect(Collectors.toList()));
        }
        Long userId = UserContainer.getUserInfo().getUserId();
        CacheManageImpl cacheManageImpl = new CacheManageImpl();
        OrderQueryGoodReceiverAddressRequest orderQueryGoodReceiverAddressRequest = new OrderQueryGoodReceiverAddressRequest();
        orderQueryGoodReceiverAddressRequest.setUserId((UserContainer.getUserInfo().getUserId()));
        // Same fallback as queryProductDetailAddressList: the first exact match on the decrypted
        // detail address becomes the default and moves to the front.
        String detailAddres = SoaSdk.invoke(orderQueryGoodReceiverAddressRequest);
        if (StringUtils.isNotEmpty(detailAddres)){
            for (UcUserAddressVO vo : ucUserAddressVOList){
                if (detailAddres != null && vo.getDetailAddress() != null && detailAddres.equals(vo.getDetailAddress()) ){
                    vo.setIsDefault(1);
                    return BasicResult.success(ucUserAddressVOList.stream().sorted(
                            Comparator.comparing(UcUserAddressVO::getIsDefault).reversed()
                    ).collect(Collectors.toList()));
                }
            }
        }
        return result;
    }


    // Builds the store lookup from the PO's store id; companyId comes from the current domain
    // whenever the new DTO has none.
    private StoreOrgInfoOutDTO extracted(UcUserAddressPO userAddress) {
        StoreOrgInfoInDTO storeOrgInfoInDTO = new StoreOrgInfoInDTO();
        storeOrgInfoInDTO.setStoreId(userAddress.getStoreId());
        if(storeOrgInfoInDTO.getCompanyId() == null){
            storeOrgInfoInDTO.setCompanyId(DomainContainer.getCompanyId());
        }
        return storeManage.queryStoreOrgInfoById(storeOrgInfoInDTO);
    }

    // Same lookup for a bare store id, used by queryUserChannelAddressList.
    private StoreOrgInfoOutDTO extracted(Long storeId) {
        StoreOrgInfoInDTO storeOrgInfoInDTO = new StoreOrgInfoInDTO();
        storeOrgInfoInDTO.setStoreId(storeId);
        if(storeOrgInfoInDTO.getCompanyId() == null){
            storeOrgInfoInDTO.setCompanyId(DomainContainer.getCompanyId());
        }
        return storeManage.queryStoreOrgInfoById(storeOrgInfoInDTO);
    }

    @ApiOperation("设置默认的用户地址")
    @PostMapping("/setDefaultUserAddressForm")
    public BasicResult setDefaultUserAddressForm(UcUserAddressPO userAddress) {
        // BooleanUtils.toBoolean on an Integer treats any non-zero value as true, so isDefault 1
        // or 2 proceeds, while 0 or null returns success without changes.
        if(Objects.isNull(userAddress.getIsDefault()) || !BooleanUtils.toBoolean(userAddress.getIsDefault())){
            return BasicResult.success();
        }
        if (!isOwnAddress(userAddress.getId())) {
            return BasicResult.success();
        }
        // Zeroes isDefault on all of the session user's addresses in the head channel before this
        // id is set to 1. Addresses in sibling channels keep their flags.
        ucUserAddressService.updateFieldsByParamWithTx(new UpdateFieldParam().update("isDefault",0).eq("userId", UserContainer.getUserInfo().getUserId()).eq("channelCode", DomainContainer.getHeadChannelCode()));

        userAddress.setIsDefault(1);
        // Writes only the isDefault column of this row by id, leaving its other fields untouched.
        ucUserAddressService.updateFieldsByIdWithTx(userAddress, "isDefault");
        removeUserAddressListCache(UserContainer.getUserInfo().getUserId());
        return BasicResult.success();
    }
    
    // Same truthiness rule as the endpoint, but with no ownership check; the reset spans every
    // channel in channelCodes, so the list must be non-empty for the in-clause to select anything.
    private void setDefaultUserAddressForm(UcUserAddressPO userAddress,List<String> channelCodes) {
        if(Objects.isNull(userAddress.getIsDefault()) || !BooleanUtils.toBoolean(userAddress.getIsDefault())){
            return;
        }
        ucUserAddressService.updateFieldsByParamWithTx(new UpdateFieldParam().update("isDefault",0).eq("userId", UserContainer.getUserInfo().getUserId()).in("channelCode",channelCodes ));

        userAddress.setIsDefault(1);
        ucUserAddressService.updateFieldsByIdWithTx(userAddress, "isDefault");
        removeUserAddressListCache(UserContainer.getUserInfo().getUserId());
    }

    private void processParam(UcUserAddressPO userAddress) {
        // The length check runs before whitespace is removed: "138 1234 5678" is 13 characters,
        // passes, and becomes "13812345678", which then matches the pattern.
        if (null == userAddress.getMobile() || userAddress.getMobile().length() < 11) {
            throw OdyExceptionFactory.businessException("010134");
        }
        userAddress.setMobile(StringUtils.deleteWhitespace(userAddress.getMobile()));
        if(null != userAddress.getDetailAddress()){
            // Removes every whitespace character from the detail address, internal spaces
            // included, before the emptiness check.
            userAddress.setDetailAddress(StringUtils.deleteWhitespace(userAddress.getDetailAddress()));
        }
        // The stripped mobile must be exactly 11 digits starting with 1; anything else fails with
        // the same error code as the length check.
        String regex = "^1\\d{10}$";
        if (!userAddress.getMobile().matches(regex)) {
            throw OdyExceptionFactory.businessException("010134");
        }
        if (StringUtils.isEmpty(userAddress.getDetailAddress())) {
            throw OdyExceptionFactory.businessException("010135");
        }
        //更新提交名字用
        if(StringUtils.isNotBlank(userAddress.getStreetCode())){
            // The street code is parsed as an int; 9-digit codes fit, since 999999999 is below
            // 2147483647, but non-numeric text throws NumberFormatException.
            AreaResultDTO areaResultDTO = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getStreetCode()));
            if(Objects.nonNull(areaResultDTO)){
                userAddress.setStreetName(areaResultDTO.getName());
            }
        }

        // The province code is required and its lookup must succeed, because the result is
        // dereferenced directly.
        String provinceName = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getProvinceCode())).getName();
        Integer cityCode = null;
        // The region's parent decides the city: if the parent is province level (level 1), the
        // region itself becomes the city and the street takes the region slots; otherwise, the
        // parent code becomes the city code.
        AreaResultDTO areaCodeByCode = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getRegionCode()));
        if(Objects.nonNull(areaCodeByCode)){
            userAddress.setRegionName(areaCodeByCode.getName());
            cityCode = areaCodeByCode.getParentcode();
            if(Objects.nonNull(cityCode)){
                AreaResultDTO city = areaFacade.getAreaCodeByCode(Integer.valueOf(cityCode));
                Integer level = city.getLevel();
                if(null!=level&&level==1){//上级为省级时，区作为城市，街道作为区
                    // In this case the street code and name move into the region fields; a blank
                    // street makes the region blank as well.
                    userAddress.setCityCode(areaCodeByCode.getCode().toString());
                    userAddress.setRegionCode(userAddress.getStreetCode());
                    userAddress.setRegionName(userAddress.getStreetName());
                }else{
                    userAddress.setCityCode(cityCode.toString());
                }
            }
        }
        // City name is looked up only when a city code was set here or arrived in the request, and
        // that lookup must succeed.
        if(null != userAddress.getCityCode()){
            String cityName = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getCityCode())).getName();
            userAddress.setCityName(cityName);
        }
        userAddress.setProvinceName(provinceName);
        // A missing channel falls back to the head channel of the current domain.
        if (null == userAddress.getChannelCode() || userAddress.getChannelCode().isEmpty()) {
        	userAddress.setChannelCode(DomainContainer.getHeadChannelCode());
        }
        // Encryption comes after all checks so validation works on plain text; the request's
        // userId is always replaced by the session user's id.
        userAddress.setMobile(AESUtil3.encrypt(userAddress.getMobile()));
        userAddress.setDetailAddress(AESUtil3.encrypt(userAddress.getDetailAddress()));
        userAddress.setUserId(UserContainer.getUserInfo().getUserId());
    }

    private void manualProcessParam(UcUserAddressPO userAddress) {
        if (null == userAddress.getMobile() || userAddress.getMobile().length() < 11) {
            throw OdyExceptionFactory.businessException("010134");
        }
        userAddress.setMobile(StringUtils.deleteWhitespace(userAddress.getMobile()));
        if(null != userAddress.getDetailAddress()){
            userAddress.setDetailAddress(StringUtils.deleteWhitespace(userAddress.getDetailAddress()));
        }
        String regex = "^1\\d{10}$";
        if (!userAddress.getMobile().matches(regex)) {
            throw OdyExceptionFactory.businessException("010134");
        }
        if (StringUtils.isEmpty(userAddress.getDetailAddress())) {
            throw OdyExceptionFactory.businessException("010135");
        }
        //更新提交名字用
        if(StringUtils.isNotBlank(userAddress.getStreetCode())){
            AreaResultDTO areaResultDTO = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getStreetCode()));
            if(Objects.nonNull(areaResultDTO)){
                userAddress.setStreetName(areaResultDTO.getName());
            }
        }

        // From here, manual handling differs: the city is always the region's parent, with no
        // province-level collapse, and channel and userId are left as supplied.
        String provinceName = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getProvinceCode())).getName();
        Integer cityCode = null;
        AreaResultDTO areaCodeByCode = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getRegionCode()));
        if(Objects.nonNull(areaCodeByCode)){
            userAddress.setRegionName(areaCodeByCode.getName());
            cityCode = areaCodeByCode.getParentcode();
            if(Objects.nonNull(cityCode)){
                userAddress.setCityCode(cityCode.toString());
            }
        }
        if (StringUtils.isEmpty(userAddress.getCityCode())) {
            userAddress.setCityCode(userAddress.getCityCode());
        }
        // The city name lookup runs only when a city code is present, from the region's parent or
        // from the request.
        if(null != userAddress.getCityCode()){
            String cityName = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getCityCode())).getName();
            userAddress.setCityName(cityName);
        }
        userAddress.setProvinceName(provinceName);
        // Encrypts detail address and mobile last, as processParam does, so the stored row holds
        // ciphertext.
        userAddress.setDetailAddress(AESUtil3.encrypt(userAddress.getDetailAddress()));
        userAddress.setMobile(AESUtil3.encrypt(userAddress.getMobile()));
    }

    private void removeUserAddressListCache(Long userId){
        // Drops the cached address list of this user so the next read through that cache reloads
        // it; every write path calls this.
        LoadingUserCache.newLoadingCache().getAddress().clear(userId);
    }

    // A null id or a missing row gives false. Otherwise, the stored userId is compared by value
    // with the session user's id.
    private boolean isOwnAddress(Long addressId) {
        if (Objects.isNull(addressId)) {
            return false;
        }
        UcUserAddressVO existing = ucUserAddressService.getById(addressId);
        return Objects.nonNull(existing) && Objects.equals(existing.getUserId(), UserContainer.getUserInfo().getUserId());
    }

    private String getUserAddressVOListKey(Long userId){
        // Concatenates the prefix and the id, e.g. userId 42 gives "ucUserAddressVOList42".
        return "ucUserAddressVOList"+userId;
    }
}
