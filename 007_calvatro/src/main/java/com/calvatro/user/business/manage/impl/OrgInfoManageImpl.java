/*
 * Creates and looks up organizations, which are stores or merchants. addOrgInfoWithTx rejects a
 * duplicate code or name and inserts the u_org_info row. It then uses that row's generated id to
 * insert a store row plus a sales channel, or else a merchant row, and in both cases links the
 * organization to a department through DepartmentService. The query methods turn mapper lists into
 * maps keyed by organization id. getMapper supplies OrgInfoMapper to the OdyEntityService base.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.dto.OrgInfoDTO;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>组织机构表 <pre>对应表：u_org_info</pre></p>
 */
@Service
public class OrgInfoManageImpl extends OdyEntityService<OrgInfoPO, OrgInfoVO, PageQueryArgs, QueryArgs, OrgInfoMapper> implements OrgInfoService {

    /**
     * 本类对应的数据库Mapper
     */
    @Resource
    private OrgInfoMapper orgInfoMapper;
    @Autowired
    private DepartmentService departmentService;
    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;
    @Autowired
    private StoreMapper storeMapper;

    @Autowired
    private OrgChannelMapper orgChannelMapper;

    /**
     * getMapper returns this mapper to the base class.
     */
    public OrgInfoMapper getOrgInfoMapper() {
        return orgInfoMapper;
    }



    /**
     * The PO goes straight to the mapper with no duplicate or existence checks.
     */
    @Override
    public void updateOrgInfoWithTx(OrgInfoPO org) {
        orgInfoMapper.updateOrgInfo(org);
    }

    @Override
    public long addOrgInfoWithTx(OrgInfoAddRequestVO vo) {
        //1、判断机构id和名称是否重复
        OrgInfoVO org = new OrgInfoVO();
        // The duplicate probe uses the org code, the second-language name and the company id; the
        // plain orgName is not part of it.
        org.setOrgCode(vo.getOrgCode());
        org.setOrgNameLan2(vo.getOrgNameLan2());
        org.setCompanyId(vo.getCompanyId());
        List<OrgInfoVO> queryCodeOrNameIsRepeat = orgInfoMapper.queryCodeOrNameIsRepeat(org);
        //2、新增u_org_info数据
        OrgInfoPO infoPo = new OrgInfoPO();
        infoPo.setOrgCode(vo.getOrgCode());
        infoPo.setOrgType(vo.getOrgType());
        infoPo.setOrgName(vo.getOrgName());
        infoPo.setThirdOrgCode(vo.getThirdOrgCode());
        infoPo.setOrgNameLan2(vo.getOrgNameLan2());
        if (Objects.equals(OrgTypeEnumConstant.MERCHANT.getOrgType(),vo.getOrgType())) {
            infoPo.setOrgType(OrgTypeEnumConstant.MERCHANT.getOrgType());
        }else  {
            infoPo.setOrgType(vo.getOrgType());
        }
        infoPo.setDataSource(vo.getDataSource());
        // This holds 0 until the insert has run, and is then replaced by the new org's id.
        Long code = 0L;
        // The check runs before anything is written, so a duplicate leaves no partial rows. A
        // store type gets error 010065; every other type, merchant or not, gets 010035.
        if (queryCodeOrNameIsRepeat.size() > 0) {
            if (OrgTypeEnumConstant.STORE.getOrgType().equals(vo.getOrgType()))
                throw OdyExceptionFactory.businessException("010065");
            if (OrgTypeEnumConstant.MERCHANT.getOrgType().equals(vo.getOrgType())) {
                throw OdyExceptionFactory.businessException("010035");
            } else {
                throw OdyExceptionFactory.businessException("010035");
            }
        }
        // The org row must be inserted first, because infoPo.getId() is read afterwards to key the
        // store, merchant, channel and department records.
        orgInfoMapper.addOrgInfo(infoPo);
        //4、根据类型orgType添加门店信息表u_merchant_org_info/u_store_org_info
        //5、添加:销售渠道信息-u_org_channel表
        //6、添加: 组织机构-部门关联表:u_department_rel_org
        code = infoPo.getId();

        // Only the store type takes this branch. Any other orgType, including null, goes to the
        // merchant branch, because the equals call is made on the constant.
        if (OrgTypeEnumConstant.STORE.getOrgType().equals(vo.getOrgType())) {
            StoreOrgInfoPO storeOrgInfoPO = new StoreOrgInfoPO();
            storeOrgInfoPO.setOrgId(infoPo.getId());
            // A new store starts with store status "1" and audit status "2", and its channel below
            // starts with status "1".
            storeOrgInfoPO.setStoreStatus("1");
            storeOrgInfoPO.setStoreType(vo.getStoreType());
            storeOrgInfoPO.setOrgCode(vo.getOrgCode());
            storeOrgInfoPO.setMerchantId(vo.getMerchantId());
            storeOrgInfoPO.setStoreOnlineType(vo.getStoreOnlineType());
            storeOrgInfoPO.setAuditStatus("2");
            storeMapper.addStoreInfo(storeOrgInfoPO);

            OrgChannelPO orgChannelPo = new OrgChannelPO();
            // The store's orgId is the new org id, so this adds exactly one channel, from
            // vo.getChannelCode(), for the store.
            orgChannelPo.setOrgId(storeOrgInfoPO.getOrgId());
            orgChannelPo.setChannelCode(vo.getChannelCode());
            orgChannelPo.setStatus("1");
            orgChannelMapper.addOrgChannel(orgChannelPo);
            // The department id is taken from the request and the entity id is the new org id,
            // tagged with the STORE entity type.
            UDepartmentVO departmentVO = new UDepartmentVO();
            departmentVO.setEntityType(DepartmentTypeEnum.STORE.getValue());
            departmentVO.setId(vo.getDepartmentId());
            departmentVO.setEntityId(code);
            departmentVO.setEntityName(infoPo.getOrgName());
            departmentService.relDepartmentToOrgWithTx(departmentVO);
        } else {
            //添加：商家信息-u_merchant_org_info
            MerchantOrgInfoPO merchantPO = new MerchantOrgInfoPO();
            // The merchant row starts with audit and business status "0".
            merchantPO.setOrgId(infoPo.getId());
            merchantPO.setId(infoPo.getId());
            merchantPO.setMerchantType(vo.getMerchantType());
            merchantPO.setOrgCode(vo.getOrgCode());
            merchantPO.setAuditStatus("0");
            merchantPO.setBusinessStatus("0");
            merchantPO.setPriceStrategy(vo.getPriceStrategy());
            merchantOrgInfoMapper.addMerchantOrgInfo(merchantPO);
            //字表iD使用父表ID
            UDepartmentVO departmentVO = new UDepartmentVO();
            // This is the same department link as in the store branch, but tagged with the
            // MERCHANT entity type.
            departmentVO.setEntityType(DepartmentTypeEnum.MERCHANT.getValue());
            departmentVO.setId(vo.getDepartmentId());
            departmentVO.setEntityId(code);
            departmentVO.setEntityName(infoPo.getOrgName());
            departmentService.relDepartmentToOrgWithTx(departmentVO);
        }
        // The caller gets the id generated for the u_org_info row.
        return code;
    }

    @Override
    public List<OrgInfoVO> queryCodeOrNameIsRepeat(OrgInfoVO orgInfoVO) {
        return orgInfoMapper.queryCodeOrNameIsRepeat(orgInfoVO);
    }

    @Override
    public Map<Long, OrgInfoVO> queryOrgInfoByIds(List<Long> orgIds, Long companyId) {
        // The company is passed explicitly here; queryOrgChannelList instead reads it from
        // SystemContext.
        OrgInfoDTO param = new OrgInfoDTO();
        param.setCompanyId(companyId);
        param.setIds(orgIds);
        List<OrgInfoVO> orgInfoVOList = orgInfoMapper.queryOrgInfoByIds(param);
        // The merge keeps the first row for a repeated id, so duplicates do not throw as a plain
        // toMap would. For example, two rows with id 5 leave only the first in the map. Ids that
        // return no row are simply missing from the map.
        return orgInfoVOList.stream().collect(Collectors.toMap(OrgInfoVO::getId,vo->vo,(vo,vo1)->vo));
    }

    @Override
    public Map<Long, List<ChannelInfoOutDTO>> queryOrgChannelList(List<Long> orgIds) {
        // A null or empty id list returns an empty map without querying the database.
        Map<Long,List<ChannelInfoOutDTO>> result = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(orgIds)){
            List<ChannelInfoOutDTO> orgChannels = orgChannelMapper.listOrgChannel(orgIds, SystemContext.getCompanyId());
            // Channel rows are grouped by org id. For example, rows (1,A), (1,B), (2,C) give
            // {1:[A,B], 2:[C]}. Orgs without channels get no key, and a row with a null orgId
            // makes groupingBy throw.
            result = orgChannels.stream().collect(Collectors.groupingBy(ChannelInfoOutDTO::getOrgId));
        }
        return result;
    }

    @Override
    public BaseSelectMapper getMapper() {
        return getOrgInfoMapper();
    }

}
