/*
 * Implements the remote user address service, which lists, saves, updates and deletes the
 * logged-in member's delivery addresses across a group of channel codes. Writes go through
 * addressVO2PO, areaCode6To12 and processParam. Those steps copy request fields, pad area codes,
 * validate the phone and detail address, fill in area names from the area facade, and encrypt the
 * mobile and detail address before storage; reads decrypt them again. getChannelCodes widens a
 * channel code to the active service codes of its channel, and setDefaultUserAddressForm uses that
 * set to reset defaults. Writes clear the member's cached address list, and store coverage
 * polygons decide whether an address lies inside a store's delivery fence.
 */
package com.calvatro.user.service;

import com.jzt.jk.channel.api.channelinfo.ChannelInfoClient;
import com.jzt.jk.channel.model.dto.channelinfo.ChanneServiceQueryResp;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelServiceDTO;
import com.calvatro.crm.model.po.UcUserAddressPO;
import com.calvatro.crm.model.vo.UcUserAddressVO;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.WhereParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.AreaResultDTO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.generalcache.loadingcache.LoadingUserCache;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.facade.osc.AreaFacade;
import com.calvatro.user.business.common.utils.CommonUtils;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.UcUserAddressMapper;
import com.calvatro.user.business.manage.StoreCoverageManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.ChannelVO;

import java.awt.geom.Point2D;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import ody.soa.ouser.UcUserAddressService;
import ody.soa.ouser.request.DeleteUserAddressRequest;
import ody.soa.ouser.request.QueryUserChannelAddressRequest;
import ody.soa.ouser.request.SaveUserAddressRequest;
import ody.soa.ouser.request.UpdateUserAddressRequest;
import ody.soa.ouser.response.UcUserAddressResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Exposed both as a Spring bean and as a registered SOA service for UcUserAddressService; the user
 * identity comes from MemberContainer rather than from the request data.
 */
@Service("ucUserAddressService")
@SoaServiceRegister(interfaceClass = UcUserAddressService.class)
public class UcUserAddressServiceImpl implements UcUserAddressService {
    @Autowired
    ChannelMapper channelMapper;

    @Autowired
    com.calvatro.user.business.manage.UcUserAddressService ucUserAddressService;

    @Autowired
    UcUserAddressMapper ucUserAddressMapper;

    @Autowired
    StoreCoverageManage storeCoverageManage;

    @Autowired
    StoreManage storeManage;

    @Autowired
    private AreaFacade areaFacade;

    /**
     * Remote channel lookup used only by getChannelCodes to expand a channel into its service
     * codes.
     */
    @Autowired
    ChannelInfoClient channelInfoClient;

    @Override
    public OutputDTO<List<UcUserAddressResponse>> queryUserChannelAddressList(InputDTO<QueryUserChannelAddressRequest> inputDTO) {
        QueryUserChannelAddressRequest userAddress = inputDTO.getData();

        // Anonymous callers get an empty list rather than an error, since addresses are keyed by
        // the member's user id.
        if (!MemberContainer.isLogin()) {
            return SoaUtil.resultSucess(Collections.emptyList());
        }

        List<String> channelCodes = userAddress.getChannelCodes();

        // Without explicit channel codes, the domain's head channel is mapped to its sys code and
        // every channel under that sys code is searched; any missing link in that chain yields an
        // empty list.
        if (null == channelCodes || channelCodes.isEmpty()) {
            String headChannelCode = DomainContainer.getHeadChannelCode();

            if (null == headChannelCode || headChannelCode.trim().isEmpty()) {
                return SoaUtil.resultSucess(Collections.emptyList());
            }

            ChannelVO param = new ChannelVO();
            param.setChannelCode(headChannelCode);

            ChannelVO vo = channelMapper.queryBySysCode(param);
            if (null == vo || null == vo.getSysCode()) {
                return SoaUtil.resultSucess(Collections.emptyList());
            }

            String sysCode = vo.getSysCode();
            channelCodes = channelMapper.queryChannelBySysCode(sysCode);
        }

        if (null == channelCodes || channelCodes.isEmpty()) {
            return SoaUtil.resultSucess(Collections.emptyList());
        }

        // Only the listed columns are loaded; the database order (default first, newest update,
        // highest id) is later replaced by the in-memory sorts below.
        List<UcUserAddressVO> list = ucUserAddressService.list(new Q(new String[]{"id", "channelCode", "cityCode", "cityName", "detailAddress",
                "addressLabel", "isDefault", "latitude", "longitude", "mobile", "provinceCode", "provinceName", "regionCode", "regionName", "exactAddress", "streetCode", "streetName" , "sex", "updateTime", "userId", "userName"})
                .in("channelCode",channelCodes).eq("userId", MemberContainer.getUserInfo().getUserId())
                .desc("isDefault")
                .desc("updateTime")
                .desc("id"));

        if (CollectionUtils.isEmpty(list)){
            return SoaUtil.resultSucess(Collections.emptyList());
        }

        // Coverage polygons and the store location are fetched once per call and reused for every
        // address; the request's store id is passed unchanged to both lookups.
        List<List<Point2D.Double>> ptsAll = storeCoverageManage.getPtsAll(userAddress.getStoreId());
        StoreOrgInfoOutDTO infoOutDTO = queryStoreOrgInfo(userAddress.getStoreId());
        boolean hasDefault = false;

        for(UcUserAddressVO vo : list){
            // Rows never updated fall back to their creation time, so the time sort below has a
            // value to compare.
            if(null == vo.getUpdateTime()){
                vo.setUpdateTime(vo.getCreateTime());
            }

            // Mobile and detail address are stored encrypted by processParam and are decrypted
            // here for the response.
            vo.setDetailAddress(AESUtil3.decrypt(vo.getDetailAddress()));
            vo.setMobile(AESUtil3.decrypt(vo.getMobile()));
            // Distance defaults to 0 so the distance comparator below has a value; addresses
            // without coordinates therefore sort as if at the store, and their fence flag is not
            // set.
            vo.setDistance(0d);
            if(Objects.nonNull(vo.getLatitude()) && Objects.nonNull(vo.getLongitude())){
                if(Objects.nonNull(infoOutDTO) && StringUtils.isNotBlank(infoOutDTO.getLatitude())
                        && StringUtils.isNotBlank(infoOutDTO.getLongitude())){
                    // Distance runs from the store's string coordinates to the address; both store
                    // values must be non-blank, or the 0 default stays.
                    vo.setDistance(CommonUtils.getDistance(Double.valueOf(infoOutDTO.getLatitude()),
                            Double.valueOf(infoOutDTO.getLongitude()), vo.getLatitude().doubleValue(), vo.getLongitude().doubleValue()));
                }

                if(CollectionUtils.isNotEmpty(ptsAll)){
                    boolean inPolygon = false;
                    for(List<Point2D.Double> p2d : ptsAll){
                        // Points are built as (longitude, latitude), i.e. x then y; the loop stops
                        // at the first polygon containing the address.
                        if(inPolygon = CommonUtils.isInPolygon(new Point2D.Double(vo.getLongitude().doubleValue(), vo.getLatitude().doubleValue()), p2d)){
                            break;
                        }
                    }
                    vo.setInElectricFence(inPolygon);

                }else{
                    vo.setInElectricFence(false);
                }
            }
        }
        // Re-sorts by update time, newest first, so that the default-flag pass below keeps the
        // most recently updated default.
        list.sort((n, o) -> {
            Long ntime = null == n.getUpdateTime() ? 0 : n.getUpdateTime().getTime();
            Long otime = null == o.getUpdateTime() ? 0 : o.getUpdateTime().getTime();

            int sort = Long.compare(otime, ntime);

            if(ntime == 0 && sort == 0){
                return 1;
            }
            return sort;
        });

        // Normalises the default flag: null becomes 0, and of several rows marked 1 only the first
        // in time order keeps it. For example, defaults updated on day 5 and day 3 leave only the
        // day-5 row as default.
        for(UcUserAddressVO v : list) {
            if(v.getIsDefault() == null){
                v.setIsDefault(0);
            }else if(hasDefault && 1 == v.getIsDefault()){
                v.setIsDefault(0);
            }else if(1 == v.getIsDefault()){
                hasDefault = true;
            }
        }

        // Both sorts are stable, so the result is ordered by isDefault descending, with ties
        // ordered by ascending distance; a default address 8 km away precedes a non-default one at
        // 1 km.
        List<UcUserAddressResponse> res = list.stream()
                .sorted(Comparator.comparing(UcUserAddressVO::getDistance))
                .sorted(Comparator.comparing(UcUserAddressVO::getIsDefault).reversed())
                .map(e-> {
                    UcUserAddressResponse ucUserAddressResponse= new UcUserAddressResponse();
                    ucUserAddressResponse.copyFrom(e);
                 return ucUserAddressResponse;
                })
                .collect(Collectors.toList());


        return SoaUtil.resultSucess(res);
    }

    @Override
    public OutputDTO<UcUserAddressResponse> saveUserAddress(InputDTO<SaveUserAddressRequest> inputDTO) {

        SaveUserAddressRequest userAddressVO = inputDTO.getData();

        // applyScope 2 stores one copy of the address per requested channel code; 1 or any other
        // value stores a single copy under the first requested code or, if there is none, the head
        // channel code.
        Integer applyScope = userAddressVO.getApplyScope();
        List<String> channelCodes = userAddressVO.getChannelCodes();
        String channelCode = null;
        if (null != channelCodes && channelCodes.size() > 0) {
            channelCode = channelCodes.get(0);
        } else {
            channelCode = DomainContainer.getHeadChannelCode();
        }

        List<UcUserAddressPO> arrays = new ArrayList<>();

        if (1 == applyScope.intValue()) {
            UcUserAddressPO userAddress = addressVO2PO(userAddressVO);
            userAddress.setChannelCode(channelCode);
            areaCode6To12(userAddress);
            processParam(userAddress);
            arrays.add(userAddress);
        } else if (2 == applyScope.intValue()) {
            for (String channel : channelCodes) {
                UcUserAddressPO userAddress = addressVO2PO(userAddressVO);
                userAddress.setChannelCode(channel);
                areaCode6To12(userAddress);
                processParam(userAddress);
                arrays.add(userAddress);
            }
        } else {
            UcUserAddressPO userAddress = addressVO2PO(userAddressVO);
            userAddress.setChannelCode(channelCode);
            areaCode6To12(userAddress);
            processParam(userAddress);
            arrays.add(userAddress);
        }

        // Each record is inserted in its own transactional call; a validation failure in
        // processParam above stops the call before any insert.
        for (UcUserAddressPO po : arrays) {
            ucUserAddressService.addWithTx(po);
        }

        UcUserAddressPO userAddress = arrays.get(0);
        UcUserAddressVO ucUserAddressVO = null;

        // The stored channel and the requested codes are widened to the active service codes of
        // the same channel; this set scopes the default reset and decides whether a record is
        // returned.
        channelCodes = getChannelCodes(channelCodes, channelCode);

        // When the widened set is empty, the call succeeds with no data even though the inserts
        // above were made.
        if(null != channelCodes && !channelCodes.isEmpty()){
            removeUserAddressListCache(MemberContainer.getUserInfo().getUserId());
            // Only the first record is reloaded and returned; with applyScope 2 the other copies
            // are saved but not reported.
            Long addressId = userAddress.getId();
            if(Objects.nonNull(addressId)) {
                setDefaultUserAddressForm(userAddress, channelCodes);
                ucUserAddressVO = ucUserAddressService.getById(addressId);
                ucUserAddressVO.setDetailAddress(AESUtil3.decrypt(ucUserAddressVO.getDetailAddress()));
                ucUserAddressVO.setMobile(AESUtil3.decrypt(ucUserAddressVO.getMobile()));
                if(Objects.nonNull(userAddress.getLongitude()) && Objects.nonNull(userAddress.getLatitude())){
                    // The fence check tests the saved coordinates against the coverage polygons of
                    // the record's store id; a record without a store id gets false.
                    ucUserAddressVO.setInElectricFence(inPolygon(userAddress.getStoreId(),
                            new Point2D.Double(userAddress.getLongitude().doubleValue(), userAddress.getLatitude().doubleValue())));
                }else{
                    ucUserAddressVO.setInElectricFence(false);
                }

            }

            UcUserAddressResponse response = new UcUserAddressResponse();
            return SoaUtil.resultSucess(response.copyFrom(ucUserAddressVO));
        }

        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO<UcUserAddressResponse> updateUserAddress(InputDTO<UpdateUserAddressRequest> inputDTO) {
        Long userId = MemberContainer.getUserId();

        UpdateUserAddressRequest userAddressVO = inputDTO.getData();

        UcUserAddressPO userAddress = addressVO2PO(userAddressVO);

        areaCode6To12(userAddress);

        processParam(userAddress);

        // The update matches both the record id and the caller's user id, so another user's
        // address is left untouched and affectRow is 0; only the listed columns are written.
        int affectRow = ucUserAddressService.updateFieldsWithTx(userAddress, (up) -> {
            up.eqField("id");
            up.eq("userId", userId);
        }, new String[]{"channelCode", "userName", "sex", "provinceCode", "provinceName", "cityCode", "cityName", "regionCode", "regionName", "streetCode", "streetName", "longitude", "latitude", "exactAddress", "detailAddress", "mobile", "isDefault", "isAvailable"});

        List<String> channelCodes = getChannelCodes(userAddressVO.getChannelCodes(), userAddressVO.getChannelCode());
        UcUserAddressVO ucUserAddressVO = null;
        // The row is reloaded by id alone and then discarded if it belongs to another user, so no
        // other user's address is returned.
        ucUserAddressVO = ucUserAddressService.getById(userAddress.getId());
        if (null != ucUserAddressVO && !Objects.equals(ucUserAddressVO.getUserId(), userId)) {
            ucUserAddressVO = null;
        }
        // When no channel codes were resolved, the stored row's channel code is used instead; a
        // blank stored code ends the call with no data.
        if((null == channelCodes || channelCodes.isEmpty()) && null != ucUserAddressVO){
            String channelCode = ucUserAddressVO.getChannelCode();

            if(null == channelCode || channelCode.trim().isEmpty()){
                return SoaUtil.resultSucess(null);
            }

            channelCodes = new ArrayList<String>(){{add(channelCode);}};
        }

        removeUserAddressListCache(MemberContainer.getUserInfo().getUserId());

        // The default reset and the decryption of the reloaded, still-encrypted fields run only
        // when the update hit a row.
        if (affectRow > 0) {
            setDefaultUserAddressForm(userAddress, channelCodes);
            ucUserAddressVO.setDetailAddress(AESUtil3.decrypt(ucUserAddressVO.getDetailAddress()));
            ucUserAddressVO.setMobile(AESUtil3.decrypt(ucUserAddressVO.getMobile()));
        }

        UcUserAddressResponse response = new UcUserAddressResponse();
        return SoaUtil.resultSucess(response.copyFrom(ucUserAddressVO));
    }

    @Override
    public OutputDTO<UcUserAddressResponse> deleteUserAddress(InputDTO<DeleteUserAddressRequest> inputDTO) {
        Long userId = MemberContainer.getUserId();

        DeleteUserAddressRequest userAddressVO = inputDTO.getData();

        // Deletion is scoped to the caller's user id, so an id owned by someone else deletes
        // nothing and still reports success.
        ucUserAddressService.deletesWithTx(new WhereParam().eq("id", userAddressVO.getId())
                .eq("userId", userId));

        removeUserAddressListCache(MemberContainer.getUserInfo().getUserId());

        UcUserAddressResponse response = new UcUserAddressResponse();
        // The response echoes the request fields, not the deleted row.
        return SoaUtil.resultSucess(response.copyFrom(userAddressVO));
    }

    private StoreOrgInfoOutDTO queryStoreOrgInfo(Long storeId){
        StoreOrgInfoInDTO storeOrgInfoInDTO = new StoreOrgInfoInDTO();
        storeOrgInfoInDTO.setStoreId(storeId);
        // The company id is filled in from the current domain when the input carries none.
        if (storeOrgInfoInDTO.getCompanyId() == null) {
            storeOrgInfoInDTO.setCompanyId(DomainContainer.getCompanyId());
        }

        return storeManage.queryStoreOrgInfoById(storeOrgInfoInDTO);

    }

    private UcUserAddressPO addressVO2PO(Object vo) {
        UcUserAddressPO po = new UcUserAddressPO();
        try {
            // Commons BeanUtils copies same-named properties from the request onto the record
            // (destination first); a copy failure is only printed, and the record is returned as
            // filled so far.
            BeanUtils.copyProperties(po, vo);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return po;
    }

    private void areaCode6To12(UcUserAddressPO userAddress) {
        // Province, region and street codes shorter than 9 characters are right-padded with zeros;
        // the city code is left as given here.
        Optional.ofNullable(userAddress.getProvinceCode()).filter(x -> userAddress.getProvinceCode().length() < 9).ifPresent(x -> {
            userAddress.setProvinceCode(padding(x));
        });
        Optional.ofNullable(userAddress.getRegionCode()).filter(x -> userAddress.getRegionCode().length() < 9).ifPresent(x -> {
            userAddress.setRegionCode(padding(x));
        });

        //街道code
        Optional.ofNullable(userAddress.getStreetCode()).filter(x -> userAddress.getStreetCode().length() < 9).ifPresent(x -> {
            userAddress.setStreetCode(padding(x));
        });

    }

    /**
     * Right-pads with '0' to exactly 9 characters, so "110000" becomes "110000000". Callers pass
     * only codes shorter than 9, since a longer code would make the array copy throw.
     */
    private String padding(String code) {
        char[] charArray = code.toCharArray();
        char[] temp = new char[9];
        int length = charArray.length;
        System.arraycopy(charArray, 0, temp, 0, length);
        int turn = 9 - charArray.length;
        for (int i = 0; i < turn; ++i) {
            temp[length + i] = '0';
        }
        return String.valueOf(temp);
    }

    private void processParam(UcUserAddressPO userAddress) {
        // The length check runs before whitespace is removed, so "138 0013 800" passes it at 12
        // characters. It is then checked by the regex as "1380013800", which has 10 digits and
        // fails.
        if ((null == userAddress.getMobile()) || (userAddress.getMobile().length()< 11)){
            throw OdyExceptionFactory.businessException("010134");
        }

        //校验手机号
        userAddress.setMobile(StringUtils.deleteWhitespace(userAddress.getMobile()));

        if (null != userAddress.getDetailAddress()) {
            userAddress.setDetailAddress(StringUtils.deleteWhitespace(userAddress.getDetailAddress()));
        }

        // Accepts exactly 11 digits starting with 1, e.g. "13800138000"; anything else raises the
        // same error as a short number.
        String regex = "^1\\d{10}$";

        if (!userAddress.getMobile().matches(regex)) {
            throw OdyExceptionFactory.businessException("010134");
        } else if (StringUtils.isEmpty(userAddress.getDetailAddress())) {
            throw OdyExceptionFactory.businessException("010135");
        } else {
            //街道
            if (StringUtils.isNotBlank(userAddress.getStreetCode())) {
                // Street, province, region and city names come from the area facade, keyed by each
                // code's integer value; a non-numeric code throws NumberFormatException.
                AreaResultDTO areaResultDTO = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getStreetCode()));
                if (Objects.nonNull(areaResultDTO)) {
                    userAddress.setStreetName(areaResultDTO.getName());
                }
            }

            Integer cityCode = null;
            String provinceName = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getProvinceCode())).getName();

            AreaResultDTO areaCodeByCode = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getRegionCode()));
            if (Objects.nonNull(areaCodeByCode)) {
                userAddress.setRegionName(areaCodeByCode.getName());

                // The region's parent code is the candidate city code.
                cityCode = areaCodeByCode.getParentcode();
                if (Objects.nonNull(cityCode)) {
                    AreaResultDTO city = areaFacade.getAreaCodeByCode(cityCode);
                    Integer level = city.getLevel();
                    // parent is top level: the region code is used as the city and the street takes the region's place
                    if (null != level && level == 1) {
                        userAddress.setCityCode(areaCodeByCode.getCode().toString());
                        userAddress.setRegionCode(userAddress.getStreetCode());
                        userAddress.setRegionName(userAddress.getStreetName());
                    } else {
                        userAddress.setCityCode(cityCode.toString());
                    }
                }
            }
            // The city name is looked up from whichever city code is now set, whether derived
            // above or passed in the request.
            if (null != userAddress.getCityCode()) {
                String cityName = areaFacade.getAreaCodeByCode(Integer.valueOf(userAddress.getCityCode())).getName();
                userAddress.setCityName(cityName);
            }

            userAddress.setProvinceName(provinceName);
            // A record that still has no channel code falls back to the head channel code.
            if(null == userAddress.getChannelCode() || userAddress.getChannelCode().isEmpty()){
                userAddress.setChannelCode(DomainContainer.getHeadChannelCode());
            }
            // Encryption is the last step, after validation and whitespace removal, so the stored
            // values are the normalised forms that the read paths decrypt.
            userAddress.setMobile(AESUtil3.encrypt(userAddress.getMobile()));
            userAddress.setDetailAddress(AESUtil3.encrypt(userAddress.getDetailAddress()));
            // The owner is always set to the logged-in member, overwriting any user id the request
            // carried.
            userAddress.setUserId(MemberContainer.getUserInfo().getUserId());
        }
    }

    private void removeUserAddressListCache(Long userId) {
        // Clears the member's entry in the shared address loading cache, so the next read loads it
        // again.
        LoadingUserCache.newLoadingCache().getAddress().clear(userId);
    }

    /**
     * Acts only when the record's isDefault is non-zero. It first clears isDefault on all of the
     * member's addresses in the given channels, then sets this record back to 1 by id, leaving it
     * the sole default there. The reverse order would clear the record's own flag.
     */
    public void setDefaultUserAddressForm(UcUserAddressPO userAddress, List<String> channelCodes) {
        if (!Objects.isNull(userAddress.getIsDefault()) && BooleanUtils.toBoolean(userAddress.getIsDefault())) {
            ucUserAddressService.updateFieldsByParamWithTx(new UpdateFieldParam().update("isDefault", 0).eq("userId", MemberContainer.getUserInfo().getUserId()).in("channelCode", channelCodes));
            userAddress.setIsDefault(1);
            ucUserAddressService.updateFieldsByIdWithTx(userAddress, "isDefault");
            removeUserAddressListCache(MemberContainer.getUserInfo().getUserId());
        }
    }

    /**
     * Returns true when the point lies inside any of the store's coverage polygons; a null store
     * id or a store with no polygons gives false.
     */
    private Boolean inPolygon(Long storeId, Point2D.Double point){
        boolean inPolygon = false; //是否在距离范围内

        if (Objects.isNull(storeId)) {
            return inPolygon;
        }

        List<List<Point2D.Double>> ptsAll = storeCoverageManage.getPtsAll(storeId);
        if (CollectionUtils.isNotEmpty(ptsAll)) {
            for (List<Point2D.Double> p2d : ptsAll) {
                if (inPolygon = CommonUtils.isInPolygon(point, p2d)) {
                    break;
                }
            }
        }

        return inPolygon;
    }

    /**
     * Joins channelCode (or the domain channel code when it is null) with the given list, dropping
     * nulls and duplicates; for example, ("a", ["a","b"]) gives a and b in set order.
     */
    private List<String> getChannelCodes(List<String> channelCodes, String channelCode){
        if(null == channelCode){
            channelCode = DomainContainer.getChannelCode();
        }
        List<String> res = new ArrayList<>();
        Set<String> deduplicate = new HashSet<>();

        if(null == channelCodes){
            channelCodes = new ArrayList<>();
        }

        deduplicate.add(channelCode);
        deduplicate.addAll(channelCodes);
        deduplicate = deduplicate.stream().filter(e -> null != e).collect(Collectors.toSet());

        res.addAll(deduplicate);

        ChannelInfoApiQueryReq req = new ChannelInfoApiQueryReq();
        req.setChannelServiceCodes(res);
        req.setChannelServiceState(0);
        // Looks up state-0 channel service records for those codes; the channel code of the first
        // match is taken as the channel for all of them.
        ChanneServiceQueryResp resp  = channelInfoClient.queryChannelServiceInfo(req);

        if(null != resp && null != resp.getList() && !resp.getList().isEmpty()) {
            String channel = resp.getList().get(0).getChannelCode();

            //根据渠道码搜索所有渠道服务码
            ChannelInfoApiQueryReq req2 = new ChannelInfoApiQueryReq();
            req2.setChannelCodes(new ArrayList<String>(){{add(channel);}});
            req2.setChannelServiceState(0);
            // Then fetches every state-0 service code of that channel and returns those instead;
            // if either lookup finds nothing, the deduplicated input set is returned.
            ChanneServiceQueryResp resp2  = channelInfoClient.queryChannelServiceInfo(req2);

            if(null != resp2 && null != resp2.getList() && !resp2.getList().isEmpty()) {
                Set<String> tempSet = resp2.getList().stream().map(ChannelServiceDTO::getChannelServiceCode).collect(Collectors.toSet());
                res = new ArrayList<String>(){{addAll(tempSet);}};
            }
        }

        return res;
    }
}
