/*
 * Creates, updates, deletes, re-flags and queries a merchant organization's addresses through
 * OrgAddressMapper. Add and update first reset the default flag for the organization, address type
 * and current company whenever the request marks the address as default, and only then write the
 * row. Add, update, updateDefaultOrgAddress and a delete that found its row then publish a
 * store-update message through SendMsgToTopic, keyed by the organization id;
 * updateDefaultWithOrgId publishes nothing. Reads go through the private queryOrgAddressByOrg
 * filter helper, or through PageHelper for the paged query.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.soa.BeanUtils;
import com.calvatro.user.business.common.utils.MtcLocaleUtils;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.OrgAddressMapper;
import com.calvatro.user.business.manage.MerchantOrgAddressManage;
import com.calvatro.user.model.dto.MerchantAddressOutDTO;
import com.calvatro.user.model.dto.OrgAddressDTO;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.vo.MerchantOrgAddressAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgAddressResultVO;
import com.calvatro.user.model.vo.MerchantOrgAddressUpdateRequestVO;
import com.calvatro.user.model.vo.OrgAddressVO;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.springframework.stereotype.Service;

/**
 * Address service built on the generic EntityService; the mapper it works with is supplied through
 * the getMapper override.
 */
@Service
public class MerchantOrgAddressManageImpl
        extends EntityService<OrgAddressPO, IEntity, OrgAddressVO, PageQueryArgs, QueryArgs, OrgAddressMapper>
        implements MerchantOrgAddressManage {

    /**
     * Injected by Spring and shared by every method here, as well as exposed through getMapper.
     */
    @Resource
    private OrgAddressMapper mapper;

    @Override
    public OrgAddressMapper getMapper() {
        return mapper;
    }

    @Override
    public boolean deleteMerchantOrgAddressByIdWithTx(Long id) {
        OrgAddressPO orgAddresList = new OrgAddressPO();
        orgAddresList.setId(id);
        // The row is read before it is deleted because afterwards its organization id could no
        // longer be looked up, and that id is needed for the store-update message.
        List<MerchantOrgAddressResultVO> list = queryOrgAddressById(id);
        mapper.deleteOrgAddressById(id);
        // If no row has this id, the delete still runs and true is still returned, but no message
        // is sent.
        if (list.size() > 0) {
            SendMsgToTopic.sendUpdateStoreTopic(list.get(0).getOrgId());
        }
        return true;
    }


    @Override
    public void updateMerchantOrgAddressByIdWithTx(MerchantOrgAddressUpdateRequestVO merchantOrgAddressUpdateRequestVO) {
        //如果是默认地址，要把其他的地址都设为非默认地址
        if (Objects.equals(merchantOrgAddressUpdateRequestVO.getIsDefault(), Integer.valueOf(1))) {
            // Runs before the row is written, so the address being saved is the last one to have
            // its default flag set; the current company id from SystemContext narrows which rows
            // are reset.
            mapper.updateOrgDefaultAddress(merchantOrgAddressUpdateRequestVO.getOrgId(), merchantOrgAddressUpdateRequestVO.getAddressType(), SystemContext.getCompanyId());
        }

        // Only columns present in the request are filled; province, city and region names are
        // taken as sent, unlike add, which looks them up from their codes.
        OrgAddressPO orgAddress = new OrgAddressPO();
        orgAddress.setId(merchantOrgAddressUpdateRequestVO.getId());
        orgAddress.setAddressType(merchantOrgAddressUpdateRequestVO.getAddressType());
        orgAddress.setIsDefault(merchantOrgAddressUpdateRequestVO.getIsDefault());
        orgAddress.setContactPerson(merchantOrgAddressUpdateRequestVO.getContactPerson());
        orgAddress.setContactTelephone(merchantOrgAddressUpdateRequestVO.getContactTelephone());
        orgAddress.setPostCode(merchantOrgAddressUpdateRequestVO.getPostCode());
        orgAddress.setDetailAddress(merchantOrgAddressUpdateRequestVO.getDetailAddress());
        orgAddress.setDetailAddressLan2(merchantOrgAddressUpdateRequestVO.getDetailAddressLan2());
        orgAddress.setRemark(merchantOrgAddressUpdateRequestVO.getRemark());
        orgAddress.setCityCode(merchantOrgAddressUpdateRequestVO.getCityCode());
        orgAddress.setCityName(merchantOrgAddressUpdateRequestVO.getCityName());
        orgAddress.setProvinceCode(merchantOrgAddressUpdateRequestVO.getProvinceCode());
        orgAddress.setProvinceName(merchantOrgAddressUpdateRequestVO.getProvinceName());
        orgAddress.setRegionCode(merchantOrgAddressUpdateRequestVO.getRegionCode());
        orgAddress.setRegionName(merchantOrgAddressUpdateRequestVO.getRegionName());
        mapper.updateOrgAddressById(orgAddress);
        // The message uses the organization id from the request, not one read from the stored row.
        SendMsgToTopic.sendUpdateStoreTopic(merchantOrgAddressUpdateRequestVO.getOrgId());
    }

    /**
     * Returns the new address id after inserting the row and notifying the organization's store
     * topic.
     */
    @Override
    public Long addMerchantOrgAddressWithTx(MerchantOrgAddressAddRequestVO merchantOrgAddressAddRequest) {
        // 如果是默认地址，要把其他的地址都设为非默认地址
        if (Objects.equals(merchantOrgAddressAddRequest.getIsDefault(), Integer.valueOf(1))) {
            mapper.updateOrgDefaultAddress(merchantOrgAddressAddRequest.getOrgId(), merchantOrgAddressAddRequest.getAddressType(), SystemContext.getCompanyId());
        }
        OrgAddressPO orgAddress = new OrgAddressPO();
        orgAddress.setOrgId(merchantOrgAddressAddRequest.getOrgId());
        orgAddress.setAddressType(merchantOrgAddressAddRequest.getAddressType());
        orgAddress.setIsDefault(merchantOrgAddressAddRequest.getIsDefault());
        orgAddress.setContactPerson(merchantOrgAddressAddRequest.getContactPerson());
        orgAddress.setContactTelephone(merchantOrgAddressAddRequest.getContactTelephone());
        orgAddress.setPostCode(merchantOrgAddressAddRequest.getPostCode());
        orgAddress.setDetailAddress(merchantOrgAddressAddRequest.getDetailAddress());
        orgAddress.setDetailAddressLan2(merchantOrgAddressAddRequest.getDetailAddressLan2());
        orgAddress.setRemark(merchantOrgAddressAddRequest.getRemark());
        // Each area name is resolved from its code under its parent code: a province under
        // AreaQuery.ROOT_CODE, a city under its province, a region under its city.
        if (merchantOrgAddressAddRequest.getProvinceCode() != null) {
            orgAddress.setProvinceCode(merchantOrgAddressAddRequest.getProvinceCode());
            orgAddress.setProvinceName(DictUtils.getAreaName(merchantOrgAddressAddRequest.getProvinceCode().intValue(), AreaQuery.ROOT_CODE));
        }
        // A city code requires a province code in the same request, because the province code is
        // unboxed here; likewise a region code requires a city code.
        if (merchantOrgAddressAddRequest.getCityCode() != null) {
            orgAddress.setCityCode(merchantOrgAddressAddRequest.getCityCode());
            orgAddress.setCityName(DictUtils.getAreaName(merchantOrgAddressAddRequest.getCityCode().intValue(), merchantOrgAddressAddRequest.getProvinceCode().intValue()));
        }
        if (merchantOrgAddressAddRequest.getRegionCode() != null) {
            orgAddress.setRegionCode(merchantOrgAddressAddRequest.getRegionCode());
            orgAddress.setRegionName(DictUtils.getAreaName(merchantOrgAddressAddRequest.getRegionCode().intValue(), merchantOrgAddressAddRequest.getCityCode().intValue()));
        }
        mapper.addOrgAddress(orgAddress);
        // 发布消息
        SendMsgToTopic.sendUpdateStoreTopic(merchantOrgAddressAddRequest.getOrgId());

        // The id is read back from the PO after the insert, so it is non-null only if
        // addOrgAddress writes the generated key into it.
        return orgAddress.getId();
    }

    /**
     * Filters by address id alone; used by delete to find the owning organization.
     */
    private List<MerchantOrgAddressResultVO> queryOrgAddressById(Long id) {
        return queryOrgAddressByOrg(id, null, null, null);
    }

    @Override
    public List<MerchantOrgAddressResultVO> queryOrgAddressByOrgId(Long orgId) {
        return queryOrgAddressByOrg(null, orgId, null, null);
    }

    @Override
    public PageResult<MerchantOrgAddressResultVO> queryMerchantOrgAddressPage(MerchantOrgAddressUpdateRequestVO moaur) {
        PageResult<MerchantOrgAddressResultVO> pageResult = new PageResult<>();
        OrgAddressDTO orgAddressDTO = new OrgAddressDTO();
        orgAddressDTO.setOrgId(moaur.getOrgId());
        orgAddressDTO.setId(moaur.getId());
        orgAddressDTO.setAddressType(moaur.getAddressType());
        // PageHelper applies to the next query on this thread, so startPage must be followed
        // directly by the mapper call; for example currentPage 2 with itemsPerPage 10 returns rows
        // 11 to 20.
        PageHelper.startPage(moaur.getCurrentPage(), moaur.getItemsPerPage());
        // The cast works because PageHelper returns its Page list type; page.getTotal() is the
        // count over all pages.
        Page<MerchantOrgAddressResultVO> page = (Page<MerchantOrgAddressResultVO>) mapper.queryOrgAddressByOrg(orgAddressDTO);
        if (page != null) {
            // The long total is narrowed to int for PageResult.
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        // Logs the whole page as JSON.
        logger.info("MerchantOrgAddressManageImpl.queryMerchantOrgAddressPage 查询结果:" + JSONObject.toJSONString(pageResult));
        return pageResult;
    }

    /**
     * Shared filter for the id-based and org-based lookups; null arguments are handed to the
     * mapper as unset filters.
     */
    private List<MerchantOrgAddressResultVO> queryOrgAddressByOrg(Long id, Long orgId, Integer isDefault, Integer addressType) {
        // With all four filters null, a new empty list is returned and no query runs, so, for
        // example, queryOrgAddressByOrgId(null) yields an empty list.
        if (orgId == null && id == null && isDefault == null && addressType == null) {
            return Lists.newArrayList();
        }

        // The DTO constructor takes organization id first and address id second, the reverse of
        // this method's parameters.
        OrgAddressDTO orgAddressDTO = new OrgAddressDTO(orgId, id, isDefault, addressType);
        return mapper.queryOrgAddressByOrg(orgAddressDTO);
    }

    /**
     * Returns the organization's addresses in the API output shape, or an empty list when there
     * are none.
     */
    @Override
    public List<MerchantAddressOutDTO> queryOrgAddressForApi(Long orgId) {
        List<MerchantAddressOutDTO> result = Lists.newArrayList();

        List<MerchantOrgAddressResultVO> list = this.queryOrgAddressByOrgId(orgId);
        if (CollectionUtils.isEmpty(list)) {
            return result;
        }

        for (MerchantOrgAddressResultVO addressResultVO : list) {
            MerchantAddressOutDTO addressOutDTO = new MerchantAddressOutDTO();
            // Fields are copied by matching property names; only the detail address is adjusted
            // afterwards.
            BeanUtils.copyProperties(addressResultVO, addressOutDTO);
            // MtcLocaleUtils picks between the primary and second-language detail address, and the
            // chosen text replaces the detail address.
            addressOutDTO.setDetailAddress(MtcLocaleUtils.automatchLocale(addressOutDTO.getDetailAddress(), addressOutDTO.getDetailAddressLan2()));

            result.add(addressOutDTO);
        }

        return result;
    }

    @Override
    public void updateDefaultWithOrgIdWithTx(MerchantOrgAddressUpdateRequestVO merchantOrgAddressUpdateRequestVO) {
        Integer isDefault = merchantOrgAddressUpdateRequestVO.getIsDefault();
        Long id = merchantOrgAddressUpdateRequestVO.getId();
        if (isDefault == null || id == null) {
            throw OdyExceptionFactory.anyParameterNull(new String[]{"isDefault", "id"});
        }

        // The row is loaded by id alone to find its organization: error 010061 when no row
        // matches, 010062 when the row has no organization id.
        OrgAddressDTO dto = new OrgAddressDTO(null, id, null, null);
        List<MerchantOrgAddressResultVO> list = mapper.queryOrgAddressByOrg(dto);
        if (CollectionUtils.isEmpty(list)) {
            throw OdyExceptionFactory.businessException("010061", new Object[0]);
        }

        MerchantOrgAddressResultVO vo = list.get(0);
        if (vo == null || vo.getOrgId() == null) {
            throw OdyExceptionFactory.businessException("010062", new Object[0]);
        }

        // When the flag is 1, the other addresses of that organization are first given flag 0; the
        // call passes 0, the organization id and this address id.
        if (isDefault.intValue() == 1 && vo.getOrgId() != null) {
            mapper.updateOrgAddressByOrgIdForDefault(0, vo.getOrgId(), id);
        }
        // Only id and isDefault are set on the PO, and unlike the other write methods no
        // store-update message follows.
        OrgAddressPO orgAddressPO = new OrgAddressPO();
        orgAddressPO.setId(id);
        orgAddressPO.setIsDefault(isDefault);
        mapper.updateOrgAddressById(orgAddressPO);
        return;
    }

    @Override
    public void updateDefaultOrgAddressWithTx(MerchantOrgAddressAddRequestVO merchantOrgAddressAddRequest) {
        OrgAddressPO orgAddress = new OrgAddressPO();
        orgAddress.setOrgId(merchantOrgAddressAddRequest.getOrgId());
        orgAddress.setAddressType(merchantOrgAddressAddRequest.getAddressType());
        orgAddress.setContactPerson(merchantOrgAddressAddRequest.getContactPerson());
        orgAddress.setContactTelephone(merchantOrgAddressAddRequest.getContactTelephone());
        orgAddress.setPostCode(merchantOrgAddressAddRequest.getPostCode());
        orgAddress.setDetailAddress(merchantOrgAddressAddRequest.getDetailAddress());
        orgAddress.setDetailAddressLan2(merchantOrgAddressAddRequest.getDetailAddressLan2());
        orgAddress.setRemark(merchantOrgAddressAddRequest.getRemark());
        // Same area name lookup as add, with the same requirement that a city needs a province and
        // a region needs a city.
        if (merchantOrgAddressAddRequest.getProvinceCode() != null) {
            orgAddress.setProvinceCode(merchantOrgAddressAddRequest.getProvinceCode());
            orgAddress.setProvinceName(DictUtils.getAreaName(merchantOrgAddressAddRequest.getProvinceCode().intValue(), AreaQuery.ROOT_CODE));
        }
        if (merchantOrgAddressAddRequest.getCityCode() != null) {
            orgAddress.setCityCode(merchantOrgAddressAddRequest.getCityCode());
            orgAddress.setCityName(DictUtils.getAreaName(merchantOrgAddressAddRequest.getCityCode().intValue(), merchantOrgAddressAddRequest.getProvinceCode().intValue()));
        }
        if (merchantOrgAddressAddRequest.getRegionCode() != null) {
            orgAddress.setRegionCode(merchantOrgAddressAddRequest.getRegionCode());
            orgAddress.setRegionName(DictUtils.getAreaName(merchantOrgAddressAddRequest.getRegionCode().intValue(), merchantOrgAddressAddRequest.getCityCode().intValue()));
        }
        mapper.updateDefaultOrgAddress(orgAddress);
        // 发布消息
        SendMsgToTopic.sendUpdateStoreTopic(merchantOrgAddressAddRequest.getOrgId());
    }
}
