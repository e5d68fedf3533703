/*
 * Serves merchant (organization) reads and writes as a registered SOA service. Each method turns
 * the request wrapper into an internal DTO, hands it to a manage-layer component or a MyBatis
 * mapper, and wraps the result in an OutputDTO or PageResponse. Paged lookups fill in defaults
 * before querying: page 1, 10 items, and at most 500. The add and update paths set a fixed company
 * id in SystemContext and turn every exception into a failure OutputDTO instead of throwing. The
 * add path also locks on the third-party code and then files category applications for the new
 * merchant.
 */
package com.calvatro.merchant.soa.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.exception.util.ExceptionUtil;
import com.calvatro.merchant.soa.aop.SyncOrgLog;
import com.calvatro.page.PageResult;
import com.calvatro.product.model.CategoryPO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.dao.CategoryMapper;
import com.calvatro.user.business.dao.DepartmentMapper;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.manage.DistributionOrgInfoManage;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.business.manage.MerchantThirdInfoManage;
import com.calvatro.user.business.manage.OrgSalesAreaManage;
import com.calvatro.user.business.manage.OrgWmsInfoManage;
import com.calvatro.user.model.dto.DistributionOrgInDTO;
import com.calvatro.user.model.dto.DistributionOrgOutDTO;
import com.calvatro.user.model.dto.MerchantChannelInfoInDTO;
import com.calvatro.user.model.dto.MerchantChannelInfoOutDTO;
import com.calvatro.user.model.dto.MerchantOrgAuthOutDTO;
import com.calvatro.user.model.dto.MerchantOrgInDTO;
import com.calvatro.user.model.dto.MerchantOrgOutDTO;
import com.calvatro.user.model.dto.MerchantThirdInfoInDTO;
import com.calvatro.user.model.dto.OrgInfoDTO;
import com.calvatro.user.model.dto.SalesAreaInDTO;
import com.calvatro.user.model.dto.SalesAreaOutDTO;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.OrgWmsInfoVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.MerchantService;
import ody.soa.ouser.request.MerchantAddRequest;
import ody.soa.ouser.request.MerchantChannelInfoRequest;
import ody.soa.ouser.request.MerchantGetMerchantPageRequest;
import ody.soa.ouser.request.MerchantGetOrgInfoByCodeRequest;
import ody.soa.ouser.request.MerchantQueryDefaultMerchantRequest;
import ody.soa.ouser.request.MerchantQueryDistributionInfoPageRequest;
import ody.soa.ouser.request.MerchantQueryOrgInfoContactInformationRequest;
import ody.soa.ouser.request.MerchantQueryOrgWmsMappingInfoPageRequest;
import ody.soa.ouser.request.MerchantQuerySalesAreaPageRequest;
import ody.soa.ouser.request.MerchantUpdateRequest;
import ody.soa.ouser.request.QureyMerchantOrgCertificateByIdRequest;
import ody.soa.ouser.request.QureyMerchantsByDepartmentIdRequest;
import ody.soa.ouser.response.MerchantChannelInfoResponse;
import ody.soa.ouser.response.MerchantGetMerchantInfoByIdResponse;
import ody.soa.ouser.response.MerchantGetMerchantPageResponse;
import ody.soa.ouser.response.MerchantGetOrgInfoByCodeResponse;
import ody.soa.ouser.response.MerchantQueryDefaultMerchantResponse;
import ody.soa.ouser.response.MerchantQueryDistributionInfoPageResponse;
import ody.soa.ouser.response.MerchantQueryOrgInfoContactInformationResponse;
import ody.soa.ouser.response.MerchantQueryOrgWmsMappingInfoPageResponse;
import ody.soa.ouser.response.MerchantQuerySalesAreaPageResponse;
import ody.soa.ouser.response.QueryMerchantsByDepartmentIdResponse;
import ody.soa.ouser.response.QureyMerchantOrgCertificateByIdResponse;
import ody.soa.product.CategoryReadService;
import ody.soa.product.request.CategoryApplyPORequest;
import ody.soa.product.request.CategoryRequest;
import ody.soa.product.response.CategoryResponse;
import ody.soa.util.DeepCopier;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean named merchantService, published through SoaServiceRegister as the MerchantService
 * implementation. Apart from injected collaborators it holds no fields, so all per-call data lives
 * in locals and in SystemContext.
 */
@Deprecated
@Service("merchantService")
@SoaServiceRegister(interfaceClass = MerchantService.class)
public class MerchantServiceImpl implements MerchantService {

    /**
     * The logger is created for the MerchantService interface rather than this class, so every
     * entry from here is logged under the interface's name.
     */
    private static final Logger logger = LogUtils.getLogger(MerchantService.class);


    @Autowired
    private MerchantOrgInfoManage merchantOrgInfoManage;


    @Autowired
    private OrgSalesAreaManage orgSalesAreaManage;

    @Resource
    private OrgWmsInfoManage orgWmsInfoManage;


    @Autowired
    private DistributionOrgInfoManage distributionOrgInfoManage;

    @Autowired
    private MerchantThirdInfoManage merchantThirdInfoManage;


    @Autowired
    private OrgInfoMapper orgInfoMapper;

    @Autowired
    private CategoryMapper categoryMapper;

    @Autowired
    private DepartmentMapper departmentMapper;

    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Autowired
    private OrgChannelMapper orgChannelMapper;

    @Autowired
    private OrgCertificateMapper orgCertificateMapper;

    /**
     * Used only by addMerchant, keyed by the third-party org code; the lock is released in a
     * finally block, and only when it was actually acquired.
     */
    @Resource
    private IProjectLock projectLock;

    /**
     * Category service used after a merchant is created, first to list parent categories and then
     * to batch-save category applications for the new merchant.
     */
    @Resource
    private CategoryReadService categoryReadService;

    /**
     * Normalizes paging before the query, so an item count of 0 becomes 10 and anything above 500
     * becomes 500. For example, itemsPerPage 800 with currentPage 0 becomes 500 items on page 1.
     * After the query, the page's merchants are written to a hash cache.
     */
    @Override
    public OutputDTO<PageResponse<MerchantGetMerchantPageResponse>> getMerchantPage(InputDTO<MerchantGetMerchantPageRequest> inputDTO) {
        MerchantOrgInDTO merchantInDTO = inputDTO.getData().copyTo(new MerchantOrgInDTO());
        if (merchantInDTO.getItemsPerPage() == 0) {
            merchantInDTO.setItemsPerPage(10);
        } else if (merchantInDTO.getItemsPerPage() > 500) {
            merchantInDTO.setItemsPerPage(500);
        }

        if (merchantInDTO.getCurrentPage() == 0) {
            merchantInDTO.setCurrentPage(1);
        }

        // The company id is always overwritten with this fixed value, whatever the request
        // carried; queryDistributionForService instead fills it only when it is null.
        merchantInDTO.setCompanyId(2915L);

        PageResult<MerchantOrgOutDTO> result = merchantOrgInfoManage.queryMerchantOrgInfo(merchantInDTO);
        PageResponse<MerchantGetMerchantPageResponse> pageResponse = new PageResponse<>(result.getListObj(), MerchantGetMerchantPageResponse.class)
                .withTotal(result.getTotal());

        // The cache write is skipped for an empty page. Collectors.toMap throws
        // IllegalStateException if two rows on one page share a merchantId, so the ids must be
        // unique per page.
        if (CollectionUtils.isNotEmpty(pageResponse.getList())) {
            // cache the page's merchants keyed by merchant id
            GeneralCacheBuilder.newBuilder()
                    .hMSet("MerchantInfo_", (Map) pageResponse.getList().stream().collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantId, Function.identity())));
        }
       
        return pageResponse.toOutputDTO();
    }

    /**
     * Looks up base info by org id and renames the org fields into merchant fields through
     * convertMerchantOrgVO2DTO. When the lookup finds nothing, the converter returns null and that
     * null is what copyFrom receives.
     */
    @Override
    public OutputDTO<MerchantGetMerchantInfoByIdResponse> getMerchantInfoById(InputDTO<Long> inputDTO) {
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfo = merchantOrgInfoManage.queryMerchantOrgBaseInfoByOrgId(inputDTO.getData());
        MerchantOrgOutDTO merchantOrgOutDTO = convertMerchantOrgVO2DTO(merchantOrgBaseInfo);
        return new MerchantGetMerchantInfoByIdResponse().copyFrom(merchantOrgOutDTO).toOutputDTO();
    }

    /**
     * Passes the org codes straight to the manage layer and builds the success wrapper by hand,
     * with code "0" and flag TRUE, instead of using toOutputDTO.
     */
    @Override
    public OutputDTO<List<MerchantGetOrgInfoByCodeResponse>> getOrgInfoByCode(InputDTO<MerchantGetOrgInfoByCodeRequest> inputDTO) {
        List<MerchantGetOrgInfoByCodeResponse> resultList = merchantOrgInfoManage.queryOrgInfoByCode(inputDTO.getData().getOrgCodes());
        OutputDTO<List<MerchantGetOrgInfoByCodeResponse>> outputDTO = new OutputDTO<>();
        outputDTO.setData(resultList);
        outputDTO.setCode("0");
        outputDTO.setFlag(Boolean.TRUE);
        return outputDTO;
    }

    /**
     * No field of the request is read; the default merchant comes entirely from the manage layer.
     */
    @Override
    public OutputDTO<MerchantQueryDefaultMerchantResponse> queryDefaultMerchant(InputDTO<MerchantQueryDefaultMerchantRequest> inputDTO) {
        MerchantOrgAuthOutDTO  merchantOrgAuthOutDTO = merchantOrgInfoManage.queryDefaultMerchant();
        return new MerchantQueryDefaultMerchantResponse().copyFrom(merchantOrgAuthOutDTO).toOutputDTO();
    }

    /**
     * Unlike the other paged queries, no page defaults or 500-row cap are applied here; the
     * request is copied as is into SalesAreaInDTO.
     */
    @Override
    public OutputDTO<PageResponse<MerchantQuerySalesAreaPageResponse>> querySalesAreaPage(InputDTO<MerchantQuerySalesAreaPageRequest> inputDTO) {
        PageResult<SalesAreaOutDTO> pageResult = orgSalesAreaManage
                .querySalesAreaPage(inputDTO.getData().copyTo(new SalesAreaInDTO()));
        return new PageResponse<>(pageResult.getListObj(),MerchantQuerySalesAreaPageResponse.class)
                .withTotal(pageResult.getTotal()).toOutputDTO();
    }

    /**
     * Copies only five fields: org code, name and id become merchant code, name and id, while type
     * and price strategy keep their names. Any other field stays unset. A null input gives a null
     * result rather than an empty DTO.
     */
    private MerchantOrgOutDTO convertMerchantOrgVO2DTO(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo) {
        if (merchantOrgBaseInfo == null) {
            return null;
        }
        MerchantOrgOutDTO merchantOrgOutDTO = new MerchantOrgOutDTO();

        merchantOrgOutDTO.setMerchantCode(merchantOrgBaseInfo.getOrgCode());
        merchantOrgOutDTO.setMerchantName(merchantOrgBaseInfo.getOrgName());
        merchantOrgOutDTO.setMerchantId(merchantOrgBaseInfo.getOrgId());
        merchantOrgOutDTO.setMerchantType(merchantOrgBaseInfo.getMerchantType());
        merchantOrgOutDTO.setPriceStrategy(merchantOrgBaseInfo.getPriceStrategy());
        return merchantOrgOutDTO;
    }

    /**
     * Copies the request into DistributionOrgInDTO and defers all defaulting and querying to
     * queryDistributionForService.
     */
    @Override
    public OutputDTO<PageResponse<MerchantQueryDistributionInfoPageResponse>> queryDistributionInfoPage(InputDTO<MerchantQueryDistributionInfoPageRequest> inputDTO) {
        DistributionOrgInDTO distributionOrgInDTO = inputDTO.getData().copyTo(new DistributionOrgInDTO());
        return queryDistributionForService(distributionOrgInDTO).toOutputDTO();
    }

    /**
     * Fills in missing query values before calling the manage layer. A null company id is taken
     * from SystemContext, page 0 becomes 1, an item count of 0 becomes 10, and any count above 500
     * becomes 500. For example, page 0 with 0 items is sent as page 1 with 10 items.
     */
    private PageResponse<MerchantQueryDistributionInfoPageResponse> queryDistributionForService(DistributionOrgInDTO distributionOrgInDTO) {
        if (distributionOrgInDTO.getCompanyId()== null) {
            distributionOrgInDTO.setCompanyId(SystemContext.getCompanyId());
        }
        if (distributionOrgInDTO.getCurrentPage() == 0) {
            distributionOrgInDTO.setCurrentPage(1);
        }

        if (distributionOrgInDTO.getItemsPerPage() == 0) {
            distributionOrgInDTO.setItemsPerPage(10);
        } else if (distributionOrgInDTO.getItemsPerPage() > 500) {
            distributionOrgInDTO.setItemsPerPage(500);
        }
        PageResult<DistributionOrgOutDTO> result = distributionOrgInfoManage.queryDistributionInfoPageForApi(distributionOrgInDTO);
        return new PageResponse<>(result.getListObj(), MerchantQueryDistributionInfoPageResponse.class)
                .withTotal(result.getTotal());
    }

    /**
     * Only orgId and wmsSysCode go into the filters, and both are put even when null. No page
     * number or size is set, so whatever PageQueryArgs holds by default decides the page.
     */
    @Override
    public OutputDTO<PageResponse<MerchantQueryOrgWmsMappingInfoPageResponse>> queryOrgWmsMappingInfoPage(InputDTO<MerchantQueryOrgWmsMappingInfoPageRequest> inputDTO) {
        PageQueryArgs args = new PageQueryArgs();
        args.getFilters().put("orgId", inputDTO.getData().getOrgId());
        args.getFilters().put("wmsSysCode", inputDTO.getData().getWmsSysCode());
        PageVO<OrgWmsInfoVO> page = orgWmsInfoManage.listPage(args);

        return new PageResponse<>(page.getList(), MerchantQueryOrgWmsMappingInfoPageResponse.class)
                .withTotal(page.getTotal()).toOutputDTO();
    }

    /**
     * Builds a map from org id to contact information for the requested ids; if two rows share an
     * id, the later row's value wins. No code or flag is set on the returned OutputDTO.
     */
    @Override
    public OutputDTO<MerchantQueryOrgInfoContactInformationResponse> queryOrgInfoContactInformation(InputDTO<MerchantQueryOrgInfoContactInformationRequest> inputDTO) {
        MerchantQueryOrgInfoContactInformationResponse response = new MerchantQueryOrgInfoContactInformationResponse();
        OrgInfoDTO orgInfoDTO = new OrgInfoDTO();
        orgInfoDTO.setIds(inputDTO.getData().getOrgIds());
        List<OrgInfoVO> orgInfoVOS = orgInfoMapper.queryOrgInfoByIds(orgInfoDTO);

        Map<Long, String> contactInformationByOrgId = new HashMap<>();
        for (OrgInfoVO item : orgInfoVOS) {
            contactInformationByOrgId.put(item.getId(), item.getContactInformation());
        }
        response.setContactInformationByOrgId(contactInformationByOrgId);
        OutputDTO<MerchantQueryOrgInfoContactInformationResponse> outputDTO = new OutputDTO<>();
        outputDTO.setData(response);
        return outputDTO;
    }

    /**
     * Handles the add request from receipt to response. A null input or payload gets code 105005.
     * Otherwise the company id is fixed, required fields are checked, a lock is taken on the
     * third-party code, the merchant is created, and category applications are filed. Validation
     * and creation errors are caught below and returned as failure outputs.
     */
    @SyncOrgLog(type = 1, value = "addMerchant")
    @Override
    public OutputDTO<Long> addMerchant(InputDTO<MerchantAddRequest> inputDTO) {
        logger.info("门店通新增药店接收参数: {}", JSON.toJSONString(inputDTO));
        OutputDTO<Long> outputDTO = new OutputDTO<Long>();
        if (inputDTO != null && inputDTO.getData() != null) {
            MerchantThirdInfoInDTO merchantThirdInfoInDTO = inputDTO.getData().copyTo(new MerchantThirdInfoInDTO());
            try {
                // The company id is set in SystemContext before any validation or manage call, so
                // everything downstream in this request sees this value.
                SystemContext.setCompanyId(2915L);

                // If any of the third code, name, system source, third type or business status is
                // blank, or the main part id is null, business exception 105028 is raised.
                if (StringUtils.isBlank(merchantThirdInfoInDTO.getThirdOrgCode()) || StringUtils.isBlank(merchantThirdInfoInDTO.getOrgName())
                        || StringUtils.isBlank(merchantThirdInfoInDTO.getSystemSource())
                        || StringUtils.isBlank(merchantThirdInfoInDTO.getThirdOrgType())
                        || StringUtils.isBlank(merchantThirdInfoInDTO.getBusinessStatus())
                        || merchantThirdInfoInDTO.getMainPartId() == null) {
                    throw OdyExceptionFactory.businessException("105028");
                }
                // merchantType may be blank, but when present it must be "11" or "12";
                // businessStatus must be "1" or "0". For example, type "" with status "1" passes,
                // while type "13" or status "2" raises 130005.
                if ((StringUtils.isNotBlank(merchantThirdInfoInDTO.getMerchantType()) && !Arrays.asList("11", "12").contains(merchantThirdInfoInDTO.getMerchantType())) || !Arrays.asList("1", "0").contains(merchantThirdInfoInDTO.getBusinessStatus())) {
                    throw OdyExceptionFactory.businessException("130005");
                }

                String thirdOrgCode = merchantThirdInfoInDTO.getThirdOrgCode();
                // lock starts as false so that the finally block releases only a lock this call
                // actually acquired; an exception thrown before acquisition leaves nothing to
                // unlock.
                boolean lock = false;
                try {
                    // Waits up to 5000 ms for the code's lock. If another request holds it longer,
                    // this call creates nothing and returns the -1 duplicate-request response.
                    lock = projectLock.tryLock(thirdOrgCode, 5000, TimeUnit.MILLISECONDS);
                    if (lock) {
                        // The merchant is created in its own transactional call before any
                        // category work. A category failure is therefore only logged, and the
                        // merchant id is still returned with success.
                        Long merchantId = merchantThirdInfoManage.addMerchantWithTx(merchantThirdInfoInDTO);
                        try {

                        InputDTO<CategoryRequest> input = new InputDTO<>();
                        // Asks for parent categories with an empty request. If the returned data
                        // is null, the loop throws, and the inner catch absorbs that like any
                        // other category failure.
                        OutputDTO<List<CategoryResponse>> listOutputDTO = categoryReadService.listParentCategories(input);
                        List<CategoryResponse> data = listOutputDTO.getData();
                        List<CategoryPO> categoryList = new ArrayList<>();
                        for (CategoryResponse vo : data) {
                            categoryList.add(DeepCopier.copy(vo, CategoryPO.class));
                        }
                        if (CollectionUtils.isNotEmpty(categoryList)) {
                            List<CategoryApplyPORequest> categoryApplyList = new ArrayList<>();
                            for (CategoryPO po : categoryList) {
                                // Each parent category becomes one application carrying the
                                // category id, its bucklePoint, the new merchant id and status 2.
                                CategoryApplyPORequest categoryApply = new CategoryApplyPORequest();
                                categoryApply.setBucklePoint(po.getBucklePoint());
                                categoryApply.setMerchantId(merchantId);
                                categoryApply.setCategoryId(po.getId());
                                categoryApply.setStatus(2);
                                categoryApplyList.add(categoryApply);
                            }
                            // A raw InputDTO carries the application list to the batch save.
                            InputDTO inputRequestDTO = new InputDTO();
                            inputRequestDTO.setData(categoryApplyList);
                            categoryReadService.batchSaveCategoryApplyWithTx(inputRequestDTO);
                        }
                        } catch (Exception categoryEx) {
                            logger.error("门店通新增药店类目申请失败 merchantId：{}", merchantId, categoryEx);
                        }
                        outputDTO.setCode("0");
                        outputDTO.setFlag(Boolean.TRUE);
                        outputDTO.setData(merchantId);
                    } else {
                        logger.info("重复的请求 三方编码：{}", thirdOrgCode);
                        outputDTO.setFlag(Boolean.FALSE);
                        outputDTO.setCode("-1");
                        outputDTO.setErrorMessage("重复的请求 三方编码：" + thirdOrgCode);
                    }
                } finally {
                    // Runs whether creation succeeded or threw, so a thrown creation error does
                    // not leave the third code locked for later requests.
                    if (lock) {
                        projectLock.unlock(thirdOrgCode);
                    }
                }
            } catch (OdyBusinessException ex) {
                logger.error("门店通新增药店异常:", ex);
                OdyExceptionFactory.log(ex);
                ExceptionCode exception = ExceptionUtil.getMessage(ex);
                outputDTO.setFlag(Boolean.FALSE);
                outputDTO.setCode(exception.getCode());
                outputDTO.setErrorMessage(exception.getMessage());
            } catch (Exception ex) {
                logger.error("门店通新增药店失败:", ex);
                OdyExceptionFactory.log(ex);
                outputDTO.setFlag(Boolean.FALSE);
                outputDTO.setCode("-1");
                outputDTO.setErrorMessage("门店通新增药店失败");
            }
        } else {
            outputDTO.setCode("105005");
            outputDTO.setFlag(Boolean.FALSE);
            outputDTO.setErrorMessage("入参不能为空！");
        }
        return outputDTO;
    }

    /**
     * Follows the same input check, fixed company id and exception mapping as addMerchant. It has
     * no field validation and no lock, so concurrent updates for one merchant are not serialized
     * here.
     */
    @SyncOrgLog(type = 2, value = "updateMerchant")
    @Override
    public OutputDTO<Void> updateMerchant(InputDTO<MerchantUpdateRequest> inputDTO) {
        logger.info("门店通新增药店接收参数: {}", JSON.toJSONString(inputDTO));
        OutputDTO<Void> outputDTO = new OutputDTO<>();
        if (inputDTO != null && inputDTO.getData() != null) {
            MerchantThirdInfoInDTO merchantThirdInfoInDTO = inputDTO.getData().copyTo(new MerchantThirdInfoInDTO());
            try {
                SystemContext.setCompanyId(2915L);
                merchantThirdInfoManage.updateMerchantWithTx(merchantThirdInfoInDTO);

                outputDTO.setCode("0");
                outputDTO.setFlag(Boolean.TRUE);
            } catch (OdyBusinessException ex) {
                logger.error("门店通更新药店异常:", ex);
                OdyExceptionFactory.log(ex);
                ExceptionCode exception = ExceptionUtil.getMessage(ex);
                outputDTO.setFlag(Boolean.FALSE);
                outputDTO.setCode(exception.getCode());
                outputDTO.setErrorMessage(exception.getMessage());
            } catch (Exception ex) {
                logger.error("门店通更新药店失败: {}", ex);
                OdyExceptionFactory.log(ex);
                outputDTO.setFlag(Boolean.FALSE);
                outputDTO.setCode("-1");
                outputDTO.setErrorMessage("门店通更新药店失败");
            }

        } else {
            outputDTO.setCode("105005");
            outputDTO.setFlag(Boolean.FALSE);
            outputDTO.setErrorMessage("入参不能为空！");
        }
        return outputDTO;
    }

    /**
     * Overrides the company id with the fixed value, then copies each channel row from the mapper
     * into a response object, one for one and in the mapper's order.
     */
    @Override
    public OutputDTO<List<MerchantChannelInfoResponse>> getMerchantChannelInfoList(InputDTO<MerchantChannelInfoRequest> inputDTO) {
        OutputDTO<List<MerchantChannelInfoResponse>> outputDTO = new OutputDTO<>();
        MerchantChannelInfoInDTO inDto = inputDTO.getData().copyTo(new MerchantChannelInfoInDTO());
        inDto.setCompanyId(2915L);
        List<MerchantChannelInfoOutDTO> result = orgChannelMapper.listMerchantChannelInfo(inDto);
        List<MerchantChannelInfoResponse> response = new ArrayList<>();
        for (MerchantChannelInfoOutDTO item : result) {
            response.add(new MerchantChannelInfoResponse().copyFrom(item));
        }
        outputDTO.setData(response);
        outputDTO.setCode("0");
        outputDTO.setFlag(Boolean.TRUE);
        return outputDTO;
    }


    /**
     * Rejects an empty department id list with 105005, and returns 160266 when none of the ids
     * matches a department with isDeleted 0; both cases return an empty list. When only one of
     * currentPage and itemsPerPage is given, the other gets a default (page 1 or 10 items). When
     * both are absent, every matching merchant is returned unpaged.
     */
    @Override
    public OutputDTO<PageResponse<QueryMerchantsByDepartmentIdResponse>> queryMerchantsByDepartmentId(InputDTO<QureyMerchantsByDepartmentIdRequest> inputDTO) {
        logger.info("通过组织架构查询下面所有商家参数: {}", JSON.toJSONString(inputDTO));
        PageResponse<QueryMerchantsByDepartmentIdResponse> pageResponse = new PageResponse<>();

        QureyMerchantsByDepartmentIdRequest requestData = inputDTO.getData();
        List<Long> departmentIds = requestData.getDepartmentIds();
        if (CollectionUtils.isEmpty(departmentIds)) {
            pageResponse.setCode("105005");
            pageResponse.setMessage("入参不能为空！");
            pageResponse.setData(new ArrayList<>());
            return pageResponse.toOutputDTO();
        }
        List<UDepartmentPO> uDepartmentPOS = departmentMapper.list(new QueryParam()
                .in("id", departmentIds)
                .eq("isDeleted", 0));
        if (CollectionUtils.isEmpty(uDepartmentPOS)) {
            pageResponse.setCode("160266");
            pageResponse.setMessage("入参异常,没有对应组织架构！");
            pageResponse.setData(new ArrayList<>());
            return pageResponse.toOutputDTO();
        }
        if (requestData.getCurrentPage() == null && requestData.getItemsPerPage() != null) {
            requestData.setCurrentPage(1);
        }
        if (requestData.getCurrentPage() != null && requestData.getItemsPerPage() == null) {
            requestData.setItemsPerPage(10);
        }
        if (requestData.getCurrentPage() == null && requestData.getItemsPerPage() == null) {
            /** 不分页查询 */
            List<QueryMerchantsByDepartmentIdResponse> departmentRelatedMerchants = merchantOrgInfoMapper.getDepartmentRelatedMerchants(uDepartmentPOS);
            pageResponse.setData(departmentRelatedMerchants);
        } else {
            // PageHelper.startPage applies to the next query on this thread, so the mapper call
            // must follow it directly; that call then returns a Page, which is why the cast works.
            // For example, page 2 with no item count runs as page 2 of 10, giving rows 11 to 20.
            PageHelper.startPage(requestData.getCurrentPage(), requestData.getItemsPerPage());
            Page<QueryMerchantsByDepartmentIdResponse> page = (Page<QueryMerchantsByDepartmentIdResponse>) merchantOrgInfoMapper.getDepartmentRelatedMerchants(uDepartmentPOS);
            // An empty page leaves total and listObj unset on the response rather than setting
            // them to zero and an empty list.
            if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
                pageResponse.setTotal(page.getTotal());
                pageResponse.setListObj(page.getResult());
            }
        }

        return pageResponse.toOutputDTO();
    }

    /**
     * Returns null when the input wrapper is null. Otherwise it queries certificates by merchant
     * id and type list, gives each row a display name from CertificateTypeEnum and a rank from
     * getSortNum, and orders the rows by rank.
     */
    @Override
    public OutputDTO<List<QureyMerchantOrgCertificateByIdResponse>> qureyMerchantOrgCertificateById(InputDTO<QureyMerchantOrgCertificateByIdRequest> inputDTO) {
        if (null != inputDTO) {
            QureyMerchantOrgCertificateByIdRequest request = inputDTO.getData();
            List<QureyMerchantOrgCertificateByIdResponse> list = this.orgCertificateMapper.queryOrgCertificateByOrgIdAndType(request.getMerchantId(), request.getCertificateTypeList());
            if (CollectionUtils.isNotEmpty(list)) {
                for (QureyMerchantOrgCertificateByIdResponse qureyMerchantOrgCertificateByIdResponse : list) {
                    String type = qureyMerchantOrgCertificateByIdResponse.getCertificateType();
                    String name = CertificateTypeEnum.getCertificateNameByValue(type).getContent();
                    qureyMerchantOrgCertificateByIdResponse.setCertificateName(name);
                    // The rank is looked up with the trimmed type, but the name lookup above uses
                    // the type as stored.
                    Integer sort = this.getSortNum(type.trim());
                    qureyMerchantOrgCertificateByIdResponse.setSort(sort);
                }
                // The sort is stable and ascending. For example, types "1", "2" and "7" get ranks
                // 2, 1 and 0, so they come out as "7", "2", "1"; rows with equal rank keep their
                // query order.
                list = list.stream().sorted(Comparator.comparing(QureyMerchantOrgCertificateByIdResponse::getSort)).collect(Collectors.toList());
            }

            OutputDTO<List<QureyMerchantOrgCertificateByIdResponse>> outputDTO = new OutputDTO<>();
            outputDTO.setData(list);
            outputDTO.setCode("0");
            outputDTO.setFlag(Boolean.TRUE);
            return outputDTO;
        }
        return null;
    }

    /**
     * Ranks certificate types: "2" is 1, "1" is 2, "4" is 3, "9" is 5 and "10" is 6. Every other
     * type is 0, so unranked types come first in the sorted list. It never returns null, so the
     * comparator cannot fail on a null rank.
     */
    private Integer getSortNum(String type) {
        int sort = 0;
        switch (type) {
            case "2":
                sort = 1;
                break;
            case "1":
                sort = 2;
                break;
            case "4":
                sort = 3;
                break;
            case "9":
                sort = 5;
                break;
            case "10":
                sort = 6;
                break;
            default:
                sort = 0;
        }
        return sort;
    }
}
