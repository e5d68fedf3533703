/*
 * Serves the member favorite endpoints under /api/favorite: adding, removing and checking
 * favorites, counting them, and paging a user's favorite products or stores. Two styles coexist.
 * The older handlers mostly return a FavoriteOutputVO with string codes: 0 success, 1 failure, 2
 * bad parameters, 3 not logged in. The .do and storeListPage handlers check fields with Validator
 * and return BasicResult. Each handler builds a UFavoriteInputDTO from the request plus the
 * current user from UserContainer, often with company id and channel code, and hands it to the
 * read or write manage beans. The page handlers then enrich favorite rows with product data from
 * ProductFacade or store data from StoreManage, AreaDict and FavoriteMapper.
 */
package com.calvatro.user.web.member;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.object.ObjectUtil;
import com.calvatro.ouser.center.model.dto.input.FavoriteDeleteInDTO;
import com.calvatro.ouser.center.model.dto.input.FavoriteDetailInDTO;
import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.result.FavoriteDetailOutDTO;
import com.calvatro.ouser.center.model.dto.result.FavoriteStoreDetailOutDTO;
import com.calvatro.ouser.center.model.dto.result.IsFavoriteOutDTO;
import com.calvatro.ouser.center.model.dto.result.UFavoriteOutputDTO;
import com.calvatro.ouser.center.model.vo.FavoriteInputVO;
import com.calvatro.ouser.center.model.vo.FavoriteOutputVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.component.dict.ArrayKey;
import com.calvatro.project.support.config.area.AreaDict;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.project.util.Validator;
import com.calvatro.soa.CommonInputDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.user.business.common.exception.I18nCodeKey;
import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.dao.FavoriteMapper;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.UFavoriteReadManage;
import com.calvatro.user.business.manage.UFavoriteWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/favorite")
@Api(value = "ApiUFavoriteAction", tags = "收藏相关接口文档")
public class FavoriteAction {

    /**
     * Must match the whole ids string: it starts with a digit and continues with digits or commas,
     * so "12,34" and "7" pass while ",12" or "12;34" fail. checkIds applies it with matches(), not
     * find().
     */
    private static final Pattern IDS_PATTERN = Pattern.compile("\\d+[\\,\\d]*"); // 单个或用 , 分隔的一串数字

    @Autowired
    private UFavoriteWriteManage uFavoriteWriteManage;

    @Autowired
    private ProductFacade productFacade;

    @Autowired
    private StoreManage storeManage;

    @Autowired
    private FavoriteMapper favoriteMapper;

    @Autowired
    private AreaDict areaDict;

    /**
     * Injected by bean name; used for the read-side lookups in checkFavorite and countFavorite.
     */
    @Resource(name = "uFavoriteReadManage")
    private UFavoriteReadManage uFavoriteReadManage;

    /**
     * 收藏
     * @param inputVO
     * @return FavoriteOutputVO
     */
    @ApiOperation("添加收藏")
    @PostMapping("/add")
    public FavoriteOutputVO addFavoriteItem(FavoriteInputVO inputVO) {

        FavoriteOutputVO outputVO = new FavoriteOutputVO();

        // Only a null input fails this check, which answers code 2 before the login context is
        // read.
        boolean checkRlt = checkAddFavoriteInputVO(inputVO);
        if (!checkRlt) {
            outputVO.setCode("2");
            outputVO.setMessage(I18nCodeKey.PROBLEMS_WITH_PARAMETERS.getKey());
            return outputVO;
        }

        // The user id comes from the login context, so any user id bound from the request is
        // overwritten.
        inputVO.setUserId(UserContainer.getUserInfo().getUserId());

        UFavoriteInputDTO inputDTO = voTodto(inputVO);
        long result = 0L; // 返回受影响的行数
        // Success is decided solely by the affected row count: any value above 0 gives code 0, and
        // 0 gives code 1.
        result = uFavoriteWriteManage.addFavoriteItemWithTx(inputDTO);

        if (result > 0L) {
            outputVO.setCode("0");
            outputVO.setMessage("success");
            return outputVO;
        } else {
            outputVO.setCode("1");
            outputVO.setMessage("faile");
            return outputVO;
        }
    }

    /**
     * 删除收藏
     * @param inputVO
     * @return FavoriteOutputVO
     */
    @ApiOperation("删除收藏")
    @PostMapping("/delete")
    public FavoriteOutputVO clearFavoriteItem(FavoriteInputVO inputVO) {
        FavoriteOutputVO outputVO = new FavoriteOutputVO();

        // Login is checked before parameters, so an anonymous call with bad parameters gets code
        // 3, not 2.
        if(UserContainer.getUserInfo().getUserId() == null) {
            //未登录 或 超时
            outputVO.setCode("3");
            outputVO.setMessage(I18nCodeKey.USER_NOT_LOGGED_IN_OR_LOGON_TIMEOUT.getKey());
            return outputVO;
        }

        // 参数校验
        boolean ret = checkFavoriteClearInputVO(inputVO);
        if (!ret) {
            outputVO.setCode("2");
            outputVO.setMessage(I18nCodeKey.PROBLEMS_WITH_PARAMETERS.getKey());
            return outputVO;
        }
        inputVO.setUserId(UserContainer.getUserInfo().getUserId());

        // 执行 1:按收藏类型和商品ID删除收藏; 2:根据指定ID,批量删除收藏信息
        int result = 0;
        UFavoriteInputDTO inptDto = new UFavoriteInputDTO();
        // A non-zero type selects deletion of one favorite by type and entity id. Type 0 falls to
        // the ids branch, whose string checkFavoriteClearInputVO has already matched against
        // IDS_PATTERN.
        if (!"".equals(String.valueOf(inputVO.getType())) && inputVO.getType() != 0) { // 如果有收藏类型
            // checkFavoriteClearInputVO has already required a non-null entityId for a non-zero
            // type, so this branch performs a single update.
            if (!"".equals(String.valueOf(inputVO.getType())) && null != inputVO.getEntityId()) { // 按商品ID和类型删除
                inptDto.setType(inputVO.getType());
                inptDto.setEntityId(inputVO.getEntityId());
                inptDto.setUserId(inputVO.getUserId());
                // Deletion is logical: the row is updated with isDeleted 1 rather than removed,
                // which is why checkFavorite and countFavorite filter on isDeleted 0.
                inptDto.setIsDeleted(1); // 逻辑删除,未收藏
                result = uFavoriteWriteManage.updFavoriteByParamWithTx(inptDto);
            }
        } else { // 无收藏类型
            // For ids "5,9" the same DTO is reused, its entityId set to 5 and then 9, with no type
            // set, giving one update per id.
            String[] ids = inputVO.getIds().split(",");
            for (String id : ids) { // 按ID批量清除收藏
                inptDto.setEntityId(Long.valueOf(id));
                inptDto.setUserId(inputVO.getUserId());
                inptDto.setIsDeleted(1);
                // result is overwritten on each pass, so the response reflects only the affected
                // count of the last id.
                result = uFavoriteWriteManage.updFavoriteByParamWithTx(inptDto);
            }
        }

        // 根据清除结果，作出响应
        if (result > 0) {
            outputVO.setCode("0");
            outputVO.setMessage("success！");
            return outputVO;
        } else {
            outputVO.setCode("1");
            outputVO.setMessage("faile！");
            return outputVO;
        }
    }

    /**
     * 判断是否已收藏
     * @param input
     * @return FavoriteOutputVO
     */
    @ApiOperation("判断是否收藏")
    @PostMapping("/check")
    public FavoriteOutputVO checkFavorite(FavoriteInputVO input) {
        FavoriteOutputVO favoriteOutputVO = new FavoriteOutputVO();

        // Both type and entity id are required; if either is blank the call answers code 1 without
        // touching storage.
        if (ObjectUtil.isBlank(input.getType()) || ObjectUtil.isBlank(input.getEntityId())) { // 当 商品ID 和 收藏类型 有为空的参数时,无法判定是否收藏
            favoriteOutputVO.setCode("1");
            favoriteOutputVO.setMessage("必填参数为空");
            return favoriteOutputVO;
        }

        UFavoriteInputDTO inptDto = new UFavoriteInputDTO();
        inptDto.setType(input.getType());
        inptDto.setIsDeleted(0); // 查询未删除的收藏，判断是否收藏
        inptDto.setEntityId(input.getEntityId()); // 商品id
        inptDto.setUserId(UserContainer.getUserInfo().getUserId()); // 指定用户
        // 查询收藏的所有信息
        List<UFavoriteOutputDTO> listFavorite = uFavoriteReadManage.queryFavoriteListByParam(inptDto);
        if (null != listFavorite && listFavorite.size() > 0) {
            favoriteOutputVO.setCode("0");
            favoriteOutputVO.setMessage("success");
            favoriteOutputVO.setFavoriteId(listFavorite.get(0).getId());
            favoriteOutputVO.setIsFavorite(1);
        } else {
            favoriteOutputVO.setCode("0");
            favoriteOutputVO.setMessage("success");
            favoriteOutputVO.setFavoriteId(0L);
            favoriteOutputVO.setIsFavorite(0);
        }
        return favoriteOutputVO;
    }

    /**
     * 商品收藏量
     * @param input
     * @return Object
     */
    @ApiOperation("查询收藏量")
    @PostMapping("/countFavorite")
    public Object countFavorite(FavoriteInputVO input) {

        // No user id is set on this query, so the count covers the active favorites of this entity
        // and type without narrowing to the caller.
        if (ObjectUtil.isBlank(input.getType()) || ObjectUtil.isBlank(input.getEntityId())) { // 当 商品ID 和 收藏类型 有为空的参数时,无法计算收藏量
            return SoaUtil.resultError("必填参数为空");
        }

        UFavoriteInputDTO inptDto = new UFavoriteInputDTO();
        inptDto.setType(input.getType());
        inptDto.setIsDeleted(0); // 查询未删除的收藏
        inptDto.setEntityId(input.getEntityId()); // 商品id

        CommonInputDTO<UFavoriteInputDTO> commonInputDTO = new CommonInputDTO<UFavoriteInputDTO>();
        commonInputDTO.setData(inptDto);

        // 查询收藏量
        int cnt = 0;
        cnt = uFavoriteReadManage.queryFavoriteCntByParam(inptDto);
        return SoaUtil.resultSucess(cnt);
    }

    @ApiOperation("新增收藏")
    @PostMapping("/add.do")
    public Object add(FavoriteDetailInDTO favoriteDetailInDTO) {
        Validator.fieldNotNull("entityType", "entityId").accept(favoriteDetailInDTO);
        InputDTO<UFavoriteInputDTO> inputDTO = new InputDTO<UFavoriteInputDTO>();
        UFavoriteInputDTO uFavoriteInputDTO = new UFavoriteInputDTO();
        uFavoriteInputDTO.setEntityId(favoriteDetailInDTO.getEntityId());
        uFavoriteInputDTO.setUserId(UserContainer.getUserInfo().getUserId());
        uFavoriteInputDTO.setCompanyId(SystemContext.getCompanyId());

        uFavoriteInputDTO.setType(favoriteDetailInDTO.getEntityType());
        uFavoriteInputDTO.setChannelCode(DomainContainer.getChannelCode());
        // If a favorite already exists for this user, company, channel, type and entity, success
        // is returned without calling addFavoriteWithTx, so a repeated add does not add again.
        List<UFavoriteOutputDTO> list = uFavoriteWriteManage.queryIsFavorite(uFavoriteInputDTO);
        if (list != null && !list.isEmpty()) {
            return BasicResult.success();
        }
        inputDTO.setData(uFavoriteInputDTO);
        uFavoriteWriteManage.addFavoriteWithTx(uFavoriteInputDTO);
        return BasicResult.success();
    }

    @ApiOperation("查询是否收藏")
    @PostMapping("/queryIsFavorite.do")
    public Object queryIsFavorite(FavoriteDetailInDTO favoriteDetailInDTO) {
        Validator.fieldNotNull("entityType", "entityId").accept(favoriteDetailInDTO);
        IsFavoriteOutDTO ifoutput = new IsFavoriteOutDTO();
        UFavoriteInputDTO uFavoriteInputDTO = new UFavoriteInputDTO();
        uFavoriteInputDTO.setEntityId(favoriteDetailInDTO.getEntityId());
        uFavoriteInputDTO.setUserId(UserContainer.getUserInfo().getUserId());
        uFavoriteInputDTO.setCompanyId(SystemContext.getCompanyId());
        uFavoriteInputDTO.setType(favoriteDetailInDTO.getEntityType());
        uFavoriteInputDTO.setChannelCode(DomainContainer.getChannelCode());
        // Same lookup as add.do; a non-empty list yields isFavorite 1, otherwise 0, both as a
        // success result.
        List<UFavoriteOutputDTO> list = uFavoriteWriteManage.queryIsFavorite(uFavoriteInputDTO);
        if (list != null && !list.isEmpty()) {
            ifoutput.setIsFavorite(1);
            return BasicResult.success(ifoutput, "已收藏");
        }
        ifoutput.setIsFavorite(0);
        return BasicResult.success(ifoutput, "未收藏");
    }

    @ApiOperation(value = "收藏商品查询", notes = "分页查询收藏商品")
    @PostMapping("/queryFavoriteDetailPage.do")
    public BasicResult<PageResult<FavoriteDetailOutDTO>> queryFavoriteDetailPage(FavoriteDetailInDTO favoriteDetailInDTO) {
        // Only entityType is required. entityId is then filled with the current user's id, so the
        // page query carries the user in that field.
        Validator.fieldNotNull("entityType").accept(favoriteDetailInDTO);
        favoriteDetailInDTO.setEntityId(UserContainer.getUserInfo().getUserId());
        favoriteDetailInDTO.setCompanyId(SystemContext.getCompanyId());

        // 渠道限定
        favoriteDetailInDTO.setChannelCode(DomainContainer.getChannelCode());

        // Only type 1 is served here; any other type, such as 3 which storeListPage handles,
        // returns failure code 1.
        switch (favoriteDetailInDTO.getEntityType()) {
            case 1:
                // 查询商品
            	// 查询收藏列表
            	PageResult<FavoriteDetailOutDTO> pageList = uFavoriteWriteManage.getFavoriteGoodsPage(favoriteDetailInDTO);
            	// Enrichment runs only when the total is above 0; an empty page is returned
            	// unchanged.
            	if(pageList.getTotal() > 0) {
            		List<Long> ids = new ArrayList<Long>();            		
            		for(int i=0; i<pageList.getListObj().size(); i++) {
                		ids.add(pageList.getListObj().get(i).getMpId()); // 封装成ID集合    
            		}   
            		
            		// 根据收藏列表集合查询出相关商品(mpId)
            		PageResponse<MerchantProductListMerchantProductByPageResponse> outputDTO = productFacade.findMerchandiseDetail(ids);
            		// 将商品名等信息赋给 mpId 相符的收藏
            		for(int p=0; p<pageList.getListObj().size(); p++) {
                		// Nested scan matching each favorite's mpId to a product id, e.g. 10
                		// favorites against 10 products is 100 comparisons. A favorite with no
                		// matching product keeps the name, state and picture the page query
                		// returned.
                		for(int j=0; j<outputDTO.getListObj().size(); j++) { 
                			if(pageList.getListObj().get(p).getMpId().equals(outputDTO.getListObj().get(j).getId())) {
                				pageList.getListObj().get(p).setChineseName(outputDTO.getListObj().get(j).getChineseName());
                				// The product's canSale value is stored as managementState.
                				pageList.getListObj().get(p).setManagementState(outputDTO.getListObj().get(j).getCanSale());
                				pageList.getListObj().get(p).setPicUrl(outputDTO.getListObj().get(j).getMainPictureUrl());
                			}                			
                		}
            		}
            	}
            	return BasicResult.success(pageList);
            default:
                return BasicResult.fail("1", "不支持该类型查询");
        }

    }


    @ApiOperation("收藏店铺查询")
    @PostMapping("/storeListPage")
    public Object queryFavoriteStoreListPage(FavoriteDetailInDTO favoriteDetailInDTO) {
        Validator.fieldNotNull("entityType").accept(favoriteDetailInDTO);
        favoriteDetailInDTO.setEntityId(UserContainer.getUserInfo().getUserId());
        favoriteDetailInDTO.setCompanyId(SystemContext.getCompanyId());
        // Unlike the product page, no channel code is set before the query, and only entityType 3
        // is served.
        switch (favoriteDetailInDTO.getEntityType()) {
            case 3:
                // 查询店铺
                // 查询收藏列表
                PageResult<FavoriteDetailOutDTO> pageList = uFavoriteWriteManage.getFavoriteGoodsPage(favoriteDetailInDTO);
                // A new page of store views. When the favorite page is empty it is returned
                // without its total or list being set.
                PageResult<FavoriteStoreDetailOutDTO> result = new PageResult();
                if (pageList.getTotal() > 0) {
                    result.setTotal(pageList.getTotal());
                    result.setListObj(Lists.newArrayList());
                    List<Long> ids = new ArrayList<Long>();
                    for (int i = 0; i < pageList.getListObj().size(); i++) {
                        // For store favorites the mpId field holds the store id, which is then
                        // used for the store lookup, matching and counting.
                        ids.add(pageList.getListObj().get(i).getMpId()); // 封装成ID集合
                    }

                    // 根据收藏列表集合查询出相关店铺
                    StoreOrgInfoInDTO storeQuery = new StoreOrgInfoInDTO();
                    storeQuery.setStoreIds(ids);
                    storeQuery.setCompanyId(SystemContext.getCompanyId());
                    // The store lookup asks for page 1 sized by the client's itemsPerPage, since
                    // the ids already come from one page of favorites.
                    storeQuery.setCurrentPage(1);
                    storeQuery.setItemsPerPage(favoriteDetailInDTO.getItemsPerPage());
                    PageResult<StoreOrgInfoOutDTO> outputDTO = storeManage.queryStoreOrgPageInfo(storeQuery);
                    // 将店铺名等信息赋给 ID 相符的收藏店铺
                    for (int p = 0; p < pageList.getListObj().size(); p++) {
                        // Each favorite yields one store view in the favorites' order, even when
                        // no store matches.
                        FavoriteStoreDetailOutDTO one = new FavoriteStoreDetailOutDTO();
                        one.setCreateDateStr(pageList.getListObj().get(p).getCreateDateStr());
                        one.setStoreId(pageList.getListObj().get(p).getMpId());
                        // favoriteNum starts at 0 and is replaced only by the grouped count below.
                        one.setFavoriteNum(0);
                        for (int j = 0; j < outputDTO.getListObj().size(); j++) {
                            if (pageList.getListObj().get(p).getMpId().equals(outputDTO.getListObj().get(j).getStoreId())) {
                                one.setStoreName(outputDTO.getListObj().get(j).getStoreName());
                                one.setLogoUrl(outputDTO.getListObj().get(j).getLogoUrl());
                                one.setLatitude(outputDTO.getListObj().get(j).getLatitude());
                                one.setLongitude(outputDTO.getListObj().get(j).getLongitude());
                                one.setContactMobile(outputDTO.getListObj().get(j).getContactsMobile());
                                String provinceCode = outputDTO.getListObj().get(j).getProvinceCode();
                                String cityCode = outputDTO.getListObj().get(j).getCityCode();
                                String regionCode = outputDTO.getListObj().get(j).getRegionCode();
                                String detailAddress = outputDTO.getListObj().get(j).getDetailAddress();
                                one.setProvinceCode(provinceCode);
                                one.setCityCode(cityCode);
                                one.setRegionCode(regionCode);
                                one.setDetailAddress(detailAddress);
                                // The readable address is built only when province, city, region
                                // and detail are all non-blank; otherwise wholeDetailAddress stays
                                // unset while the separate codes are still copied.
                                if (StringUtils.isNotBlank(provinceCode) && StringUtils.isNotBlank(cityCode) &&
                                        StringUtils.isNotBlank(regionCode) && StringUtils.isNotBlank(detailAddress)) {
                                    Map<ArrayKey, String> areaMap = areaDict.getDictMap();
                                    // Without a locale in the context, Locale.SIMPLIFIED_CHINESE
                                    // gives "zh_CN" as the lookup locale.
                                    String locale = SystemContext.getLocale() == null ? Locale.SIMPLIFIED_CHINESE.toString() : SystemContext.getLocale();
                                    // Each level is looked up by its own code, its parent's code
                                    // and the locale: the province under AreaQuery.ROOT_CODE, the
                                    // city under the province, the region under the city.
                                    String provinceName = areaMap.get(new ArrayKey(provinceCode, AreaQuery.ROOT_CODE, locale));
                                    String cityName = areaMap.get(new ArrayKey(cityCode, provinceCode, locale));
                                    String regionName = areaMap.get(new ArrayKey(regionCode, cityCode, locale));

                                    // Names are joined without separators, e.g. province A, city
                                    // B, region C and detail "No. 8" give "ABCNo. 8".
                                    one.setWholeDetailAddress(provinceName + cityName + regionName + detailAddress);
                                }
                            }
                        }
                        result.getListObj().add(one);
                    }
                    UFavoriteInputDTO numQuery = new UFavoriteInputDTO();
                    numQuery.setCompanyId(SystemContext.getCompanyId());
                    numQuery.setEntityIds(ids);
                    // Each returned row carries entityId and favoriteNum keys. The query object
                    // holds the company and the page's store ids but no user id.
                    List<HashMap<String, Object>> favoriteNumMap = favoriteMapper.groupCountByEntityId(numQuery);
                    for (HashMap m : favoriteNumMap) {
                        // Values are read through toString, so a numeric key of any boxed type
                        // parses, e.g. 42 becomes Long 42. A store with no row keeps favoriteNum
                        // 0.
                        Long key = Long.valueOf(m.get("entityId").toString());
                        for (int j = 0; j < result.getListObj().size(); j++) {
                            if (key.equals(result.getListObj().get(j).getStoreId())) {
                                result.getListObj().get(j).setFavoriteNum(Integer.valueOf(m.get("favoriteNum").toString()));
                            }
                        }
                    }

                }
                return BasicResult.success(result);
            default:
                return BasicResult.fail("1", "不支持该类型查询");
        }

    }


    @ApiOperation("删除收藏")
    @PostMapping("/delete.do")
    public Object delete(FavoriteDeleteInDTO favoriteDeleteInDTO) {
        // Requires entityType and entityIds. User, company and channel are then overwritten from
        // the context before deleteByListEntityId runs.
        Validator.fieldNotNull("entityType","entityIds").accept(favoriteDeleteInDTO);
        favoriteDeleteInDTO.setUserId(UserContainer.getUserInfo().getUserId());
        favoriteDeleteInDTO.setCompanyId(SystemContext.getCompanyId());
        favoriteDeleteInDTO.setChannelCode(DomainContainer.getChannelCode());
        uFavoriteWriteManage.deleteByListEntityId(favoriteDeleteInDTO);
        return BasicResult.success();
    }


    /**
     * 将 前端传过来的FavoriteInputVO VO 转换为 UFavoriteInputDTO DTO
     * @param inputVO 前端传过来的VO
     * @return  UFavoriteInputDTO处理后的DTO
     */
    private UFavoriteInputDTO voTodto(FavoriteInputVO inputVO) {
        // Copies only entityId, userId and type. companyId and channelCode, which the .do handlers
        // set, stay unset on this path.
        UFavoriteInputDTO inputDTO = new UFavoriteInputDTO();
        inputDTO.setEntityId(inputVO.getEntityId());
        inputDTO.setUserId(inputVO.getUserId());
        inputDTO.setType(inputVO.getType());

        return inputDTO;
    }

    /**
     * 收藏时校验输入的参数
     * @param input 输入的 VO
     * @return boolean 结果
     */
    private boolean checkAddFavoriteInputVO(FavoriteInputVO input) {
        // Only a null input fails; no field is inspected, so addFavoriteItem forwards the bound
        // entityId and type as they are.
        boolean result = true;
        if (null == input) {
            result = false;
        }

        return result;
    }

    /**
     * 清除收藏时校验输入的参数
     * @param input 输入的 VO
     * @return boolean 结果
     */
    private boolean checkFavoriteClearInputVO(FavoriteInputVO input) {
        if (null == input) {
            return false;
        }
        // A type of 0 needs an ids string that passes checkIds, e.g. "3,4"; any other type needs a
        // non-null entityId.
        if ("".equals(String.valueOf(input.getType())) || Integer.valueOf(0).equals(input.getType())) {  // 无收藏类型,依据ID清除收藏
            if (!checkIds(input.getIds())) {
                return false;
            }
        } else { // 如果有收藏类型
            if (null == input.getEntityId()) {
                return false;
            }
        }

        return true;
    }

    /**
     * @param ids 输入的ids参数
     * @return 是否通过
     */
    private boolean checkIds(String ids) {
        // A null string is rejected here before it reaches the matcher.
        if (ids == null) {
            return false;
        }
        return IDS_PATTERN.matcher(ids).matches();
    }
}
