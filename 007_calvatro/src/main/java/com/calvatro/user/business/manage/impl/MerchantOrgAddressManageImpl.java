/*
 * Maintains merchant organisation addresses through the injected OrgAddressMapper, which also
 * serves as the EntityService mapper. The add, update and delete paths write the row and then call
 * SendMsgToTopic.sendUpdateStoreTopic with the owning orgId. When a request marks an address as
 * default, a mapper call that clears the earlier default runs before the row is written. Lookups
 * by id or orgId go through queryOrgAddressList, which builds an OrgAddressDTO filter. Paged
 * lookups use PageHelper around the same mapper query.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BaseSelectMapper;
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
 * 商户地址信息接口实现类
 *
 */
@Service
public class MerchantOrgAddressManageImpl extends EntityService<OrgAddressPO, IEntity, OrgAddressVO, PageQueryArgs, QueryArgs, OrgAddressMapper> implements MerchantOrgAddressManage {

    @Resource
    private OrgAddressMapper orgAddressMapper;

    public OrgAddressMapper getOrgAddressMapper() {
        return this.orgAddressMapper;
    }

    /**
     * Always returns true, whether or not a row with that id existed.
     */
    @Override
    public boolean deleteMerchantOrgAddressByIdWithTx(Long id) {
        OrgAddressPO orgAddressPO = new OrgAddressPO();
        orgAddressPO.setId(id);
        // The row is read before it is deleted because afterwards its orgId could no longer be
        // found for the notification. For an unknown or null id the list is empty, so the delete
        // still runs but no message is sent.
        List<MerchantOrgAddressResultVO> orgAddressList = queryOrgAddressById(id);
        orgAddressMapper.deleteOrgAddressById(id);

        if (orgAddressList.size() > 0) {
            MerchantOrgAddressResultVO orgAddressVo = orgAddressList.get(0);
            SendMsgToTopic.sendUpdateStoreTopic(orgAddressVo.getOrgId());
        }

        return true;
    }

    @Override
    public void updateMerchantOrgAddressByIdWithTx(MerchantOrgAddressUpdateRequestVO requestVO) {
        // The default reset runs only when isDefault equals 1. A null or any other value skips it.
        // The reset is scoped by orgId, addressType and the company from SystemContext, so the
        // requestVO must carry orgId and addressType.
        if (Objects.equals(requestVO.getIsDefault(), Integer.valueOf(1))) {
            orgAddressMapper.updateOrgDefaultAddress(requestVO.getOrgId(),requestVO.getAddressType(), SystemContext.getCompanyId());
        }
        //update
        OrgAddressPO orgAddressPO = new OrgAddressPO();
        orgAddressPO.setId(requestVO.getId());
        orgAddressPO.setAddressType(requestVO.getAddressType());
        orgAddressPO.setIsDefault(requestVO.getIsDefault());
        orgAddressPO.setContactPerson(requestVO.getContactPerson());
        orgAddressPO.setContactTelephone(requestVO.getContactTelephone());
        orgAddressPO.setPostCode(requestVO.getPostCode());
        orgAddressPO.setDetailAddress(requestVO.getDetailAddress());
        orgAddressPO.setDetailAddressLan2(requestVO.getDetailAddressLan2());
        orgAddressPO.setRemark(requestVO.getRemark());
        orgAddressPO.setCityCode(requestVO.getCityCode());
        orgAddressPO.setCityName(requestVO.getCityName());
        orgAddressPO.setProvinceCode(requestVO.getProvinceCode());
        orgAddressPO.setProvinceName(requestVO.getProvinceName());
        orgAddressPO.setRegionCode(requestVO.getRegionCode());
        orgAddressPO.setRegionName(requestVO.getRegionName());
        orgAddressMapper.updateOrgAddressById(orgAddressPO);
        // The notification uses the orgId from the request, not one read from the stored row.
        SendMsgToTopic.sendUpdateStoreTopic(requestVO.getOrgId());
    }

    @Override
    public Long addMerchantOrgAddressWithTx(MerchantOrgAddressAddRequestVO requestVO) {
        // Applies the same default rule as the update path: only isDefault equal to 1 triggers the
        // mapper's default reset for this org and address type before the insert.
        if (Objects.equals(requestVO.getIsDefault(), Integer.valueOf(1))) {
            orgAddressMapper.updateOrgDefaultAddress(requestVO.getOrgId(),requestVO.getAddressType(), SystemContext.getCompanyId());
        }
        //将orgAddressVo转成orgAddressPO
        OrgAddressPO po = new OrgAddressPO();
        po.setOrgId(requestVO.getOrgId());
        po.setAddressType(requestVO.getAddressType());
        po.setIsDefault(requestVO.getIsDefault());
        po.setContactPerson(requestVO.getContactPerson());
        po.setContactTelephone(requestVO.getContactTelephone());
        po.setPostCode(requestVO.getPostCode());
        po.setDetailAddress(requestVO.getDetailAddress());
        po.setDetailAddressLan2(requestVO.getDetailAddressLan2());
        po.setRemark(requestVO.getRemark());
        //补充省市区的名字
        if (requestVO.getProvinceCode() != null) {
            po.setProvinceCode(requestVO.getProvinceCode());
            po.setProvinceName(DictUtils.getAreaName(requestVO.getProvinceCode().intValue(), AreaQuery.ROOT_CODE));
        }
        if (requestVO.getCityCode() != null) {
            po.setCityCode(requestVO.getCityCode());
            po.setCityName(DictUtils.getAreaName(requestVO.getCityCode().intValue(), requestVO.getProvinceCode().intValue()));
        }
        if (requestVO.getRegionCode() != null) {
            po.setRegionCode(requestVO.getRegionCode());
            po.setRegionName(DictUtils.getAreaName(requestVO.getRegionCode().intValue(), requestVO.getCityCode().intValue()));
        }
        orgAddressMapper.addOrgAddress(po);
        //发送消息告知全渠道
        SendMsgToTopic.sendUpdateStoreTopic(requestVO.getOrgId());
        // The id is read back from the same PO after addOrgAddress, so the returned value depends
        // on the mapper writing the generated key into the object.
        return po.getId();
    }

    private List<MerchantOrgAddressResultVO> queryOrgAddressById(Long id) {
        return queryOrgAddressList(id, null, null, null);
    }

    @Override
    public List<MerchantOrgAddressResultVO> queryOrgAddressByOrgId(Long orgId) {
        return queryOrgAddressList(null, orgId, null, null);

    }

    /**
     * Filters only on orgId, id and addressType taken from the request. PageHelper.startPage binds
     * paging to the next query on this thread, so the mapper call must come straight after it. If
     * page is null, the empty PageResult is returned.
     */
    @Override
    public PageResult<MerchantOrgAddressResultVO> queryMerchantOrgAddressPage(MerchantOrgAddressUpdateRequestVO request) {
        PageResult pageResult = new PageResult();
        OrgAddressDTO orgAddressDTO = new OrgAddressDTO();
        orgAddressDTO.setOrgId(request.getOrgId());
        orgAddressDTO.setId(request.getId());
        orgAddressDTO.setAddressType(request.getAddressType());
        PageHelper.startPage(request.getCurrentPage(), request.getItemsPerPage());
        // The double cast through Object is needed because the mapper is typed as returning a
        // List. Under PageHelper the list it returns is a Page that also carries the total row
        // count.
        Page<MerchantOrgAddressResultVO> page = (Page<MerchantOrgAddressResultVO>) (Object) orgAddressMapper.queryOrgAddressByOrg(orgAddressDTO);
        if (page != null) {
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        logger.info("MerchantOrgAddressManageImpl.queryMerchantOrgAddressPage 查询结果:" + JSONObject.toJSONString(pageResult));

        return pageResult;
    }

    private List<MerchantOrgAddressResultVO> queryOrgAddressList(Long id, Long orgId, Integer addressType,
                                                                 Integer isDefault) {
        // When all four filters are null, an empty list is returned and the mapper is never
        // called.
        if (orgId == null && id == null && addressType == null && isDefault == null) {
            return Lists.newArrayList();
        }
        OrgAddressDTO orgAddressDTO = new OrgAddressDTO(orgId, id, addressType, isDefault);
        return orgAddressMapper.queryOrgAddressByOrg(orgAddressDTO);
    }

    /**
     * Returns an empty list, not null, when the org has no addresses. Each row is copied into a
     * MerchantAddressOutDTO. Its detailAddress is then replaced by MtcLocaleUtils.automatchLocale,
     * which chooses between the main text and the second-language text.
     */
    @Override
    public List<MerchantAddressOutDTO> queryOrgAddressForApi(Long orgId) {
        List<MerchantAddressOutDTO> result = Lists.newArrayList();
        List<MerchantOrgAddressResultVO> addressResultVOS = queryOrgAddressByOrgId(orgId);
        if (CollectionUtils.isEmpty(addressResultVOS)) {
            return result;
        }

        for (MerchantOrgAddressResultVO vo : addressResultVOS) {
            MerchantAddressOutDTO outDTO = new MerchantAddressOutDTO();
            BeanUtils.copyProperties(vo, outDTO);
            String detailAddress = MtcLocaleUtils.automatchLocale(outDTO.getDetailAddress(), outDTO.getDetailAddressLan2());
            outDTO.setDetailAddress(detailAddress);
            result.add(outDTO);
        }

        return result;
    }

    @Override
    public void updateDefaultWithOrgIdWithTx(MerchantOrgAddressUpdateRequestVO request) {
        Integer isDefault = request.getIsDefault();
        Long id = request.getId();
        // Both values are required, so a missing one fails fast with a parameter exception before
        // any query runs.
        if (isDefault == null || id == null) {
            throw OdyExceptionFactory.anyParameterNull("isDefault", "id");
        }

        //查询地址
        OrgAddressDTO orgAddressDTO = new OrgAddressDTO(null, request.getId(), null, null);
        List<MerchantOrgAddressResultVO> orgAddressVOList = orgAddressMapper.queryOrgAddressByOrg(orgAddressDTO);
        if (CollectionUtils.isEmpty(orgAddressVOList)) {
            // Error 010061 is raised when no address has this id, and 010062 is raised when the
            // found row has no orgId.
            throw OdyExceptionFactory.businessException("010061");
        }
        MerchantOrgAddressResultVO orgAddressVO = orgAddressVOList.get(0);
        if (orgAddressVO == null || orgAddressVO.getOrgId() == null) {
            throw OdyExceptionFactory.businessException("010062");
        }

        // The reset is passed the value 0, the org and this address id, so the address being set
        // is the one left out. A request with isDefault 0 skips the reset and only clears this
        // row's flag.
        if (isDefault == 1 && orgAddressVO.getOrgId() != null) {
            //将该商户的其它地址重置为非默认地址
            orgAddressMapper.updateOrgAddressByOrgIdForDefault(0, orgAddressVO.getOrgId(), request.getId());
        }

        //update
        OrgAddressPO orgAddressPO = new OrgAddressPO();

        orgAddressPO.setId(request.getId());
        orgAddressPO.setIsDefault(request.getIsDefault());
        orgAddressMapper.updateOrgAddressById(orgAddressPO);

    }


    /**
     * Gives the EntityService base class the same mapper instance used by the methods above.
     */
    @Override
    public BaseSelectMapper getMapper() {
        return getOrgAddressMapper();
    }
}
