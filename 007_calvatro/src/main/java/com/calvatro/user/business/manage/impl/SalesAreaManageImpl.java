/*
 * Maintains sales areas, each made of a header row and item rows keyed by county code, all stored
 * through OrgSalesAreaMapper. Add and update first check that the area code is unique, then write
 * the header, then insert item rows in batches of at most 1000. Update compares the request's
 * address list with the stored items by county code to build an insert list and a batch-update
 * list. A delete that finds rows, and every add or update, ends by publishing an index-update
 * message that names the affected org ids as merchant ids for the current company. The list and
 * page queries run a count first and fetch rows only when the count is positive.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.OrgSalesAreaMapper;
import com.calvatro.user.business.manage.OrgSalesAreaManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.model.dto.SalesAreaInDTO;
import com.calvatro.user.model.dto.SalesAreaOrgInDTO;
import com.calvatro.user.model.dto.SalesAreaOrgOutDTO;
import com.calvatro.user.model.dto.SalesAreaOutDTO;
import com.calvatro.user.model.po.OrgSalesAreaItemsPO;
import com.calvatro.user.model.po.OrgSalesAreaPO;
import com.calvatro.user.model.vo.SalesAreaAddVO;
import com.calvatro.user.model.vo.SalesAreaAddressVO;
import com.calvatro.user.model.vo.SalesAreaOutVO;
import com.calvatro.user.model.vo.SalesAreaVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SalesAreaManageImpl  implements OrgSalesAreaManage {

    private static final Logger logger = LogUtils.getLogger(OrgSalesAreaManage.class);

    @Autowired
    private OrgSalesAreaMapper orgSalesAreaMapper;

    @Override
    public List<SalesAreaOrgOutDTO> querySalesAreaByOrgId(SalesAreaOrgInDTO param) {
        logger.info("querySalesAreaByOrgId 参数:" + JSONObject.toJSONString(param));
        List<SalesAreaOrgOutDTO> salesAreaOrgOutDTOList = orgSalesAreaMapper.querySalesAreaByOrgId(param);
        logger.info("querySalesAreaByOrgId 返回结果:" + JSONObject.toJSONString(salesAreaOrgOutDTOList));
        return salesAreaOrgOutDTOList;
    }


    @Override
    public PageResult<SalesAreaOutVO> querySalesAreaList(SalesAreaVO salesAreaVO) {
        logger.info("querySalesAreaList ,参数：" + JSONObject.toJSONString(salesAreaVO));

        PageResult<SalesAreaOutVO>    pageResult = new PageResult();
        List<SalesAreaOutVO> result = new ArrayList<>();
        Integer total=0;
        // When the count is zero the list query is skipped, and the result has total 0 and an
        // empty list rather than null.
        total=orgSalesAreaMapper.querySalesAreaCount(salesAreaVO);
        if (total>0){
            result= orgSalesAreaMapper.querySalesAreaList(salesAreaVO);
            pageResult.setListObj(result);
        }
        pageResult.setTotal(total);
        pageResult.setListObj(result);

        logger.info("querySalesAreaList,返回结果:" + JSONObject.toJSONString(pageResult));
        return pageResult;
    }


    @Override
    public void delSalesAreaInfo(SalesAreaVO salesAreaVO) {
        logger.info("delSalesAreaInfo,参数:" + JSONObject.toJSONString(salesAreaVO));
        // Zero paging values default to page 1 and 10000 rows, so the lookup of areas to delete
        // fetches up to 10000 matches in one page. The company id is set from DomainContainer,
        // replacing any value already in the VO.
        if (0 == salesAreaVO.getCurrentPage()) {
            salesAreaVO.setCurrentPage(1);
        }
        if (0 == salesAreaVO.getItemsPerPage()) {
            salesAreaVO.setItemsPerPage(10000);
        }
        salesAreaVO.setCompanyId(DomainContainer.getCompanyId());
        List<SalesAreaOutVO> result = orgSalesAreaMapper.querySalesAreaList(salesAreaVO);
        // The delete and the index message happen only when the lookup finds rows. The org id of
        // every matched area is collected, duplicates included, so the index refresh covers those
        // merchants.
        if (result.size() > 0) {
            orgSalesAreaMapper.delSalesAreaInfo(salesAreaVO);
            List<Long> merchantIds = new ArrayList<>();

            for (SalesAreaOutVO salesAreaOutVO : result) {
                merchantIds.add(salesAreaOutVO.getOrgId());
            }
            sendIndexUpdateMsg(merchantIds);
        }

    }

    /**
     * 覆盖区域编码唯一性验证
     *
     * @param orgSalesAreaPO
     * @return
     */
    private boolean isAreaCodeUnique(SalesAreaAddVO orgSalesAreaPO) {
        SalesAreaOrgInDTO inDTO = new SalesAreaOrgInDTO();
        inDTO.setAreaCode(orgSalesAreaPO.getAreaCode());
        inDTO.setAreaName(orgSalesAreaPO.getAreaName());
        inDTO.setOrgId(orgSalesAreaPO.getOrgId());
        // Possible conflicts are looked up by area code, area name, org id and the current
        // company.
        inDTO.setCompanyId(DomainContainer.getCompanyId());
        List<SalesAreaOrgOutDTO> list= orgSalesAreaMapper.checkIsRepeatByParams(inDTO);
        // More than one match is a conflict. Exactly one match is accepted only when it is the
        // record being saved (same id), which lets an update keep its own code. No match counts as
        // unique. When adding with a null id, any single match returns false.
        if(list.size()>1){
            return Boolean.FALSE;
        }if(list.size()==1){
            return	list.get(0).getId().equals(orgSalesAreaPO.getId());
        }
        return Boolean.TRUE;
    }

    /**
     *  覆盖的添加区域数据
     *
     * @param orgSalesAreaPO
     */
    @Override
    public void addSalesAreaInfoWithTx(SalesAreaAddVO orgSalesAreaPO) {
        logger.info("addSalesAreaInfoWithTx,参数：" + JSONObject.toJSONString(orgSalesAreaPO));
        if (!isAreaCodeUnique(orgSalesAreaPO)) {
            throw OdyExceptionFactory.businessException("010035");//区域编码不唯一
        }
        // 区域数据
        OrgSalesAreaPO po = toAreaPO(orgSalesAreaPO);
        orgSalesAreaMapper.addSalesAreaInfo(po);
        logger.info("添加成功"+ JSONObject.toJSONString(po));
        // 区域明细数据
        Long areaId = po.getId();
        // A null or empty save list produces no items; insertAreaItems then runs zero batches and
        // the index message is still sent.
        List<SalesAreaAddressVO> saveAreaList = orgSalesAreaPO.getSaveAreaList();
        List<OrgSalesAreaItemsPO> saveItems = toAreaItems(saveAreaList ,areaId);
        insertAreaItems(saveItems);
        // 通知索引更新
        notifyOrgChanged(orgSalesAreaPO.getOrgId());

    }

    /**
     *  覆盖的修改区域数据
     *
     * @param orgSalesAreaPO
     */
    @Override
    public void updateSalesAreaInfoWithTx(SalesAreaAddVO orgSalesAreaPO) {
        if (!isAreaCodeUnique(orgSalesAreaPO)) {
            throw OdyExceptionFactory.businessException("010035");
        }
        logger.info("updateSalesAreaInfoWithTx,参数：" + JSONObject.toJSONString(orgSalesAreaPO));

        // 区域数据更新
        OrgSalesAreaPO po = toAreaPO(orgSalesAreaPO);
        // toAreaPO does not copy the id, so it is set here from the request before the update.
        Long areaId = orgSalesAreaPO.getId();
        po.setId(areaId);
        orgSalesAreaMapper.updateSalesAreaInfo(po);
        logger.info("添加成功"+ JSONObject.toJSONString(po));

        // 区域明细数据变更
        List<SalesAreaAddressVO> addressList = orgSalesAreaPO.getSaveAreaList();
        // The stored items for this area are loaded so they can be compared with the request by
        // county code.
        List<SalesAreaAddressVO> items = orgSalesAreaMapper.querySalesAreaItems(areaId);

        // Key "0" holds the insert list and key "1" the update list; both are always present,
        // possibly empty. Example: if the request has counties A and B and the stored items have B
        // and C, then A goes to insert, C goes to update, and B appears in neither list.
        Map<String, List<OrgSalesAreaItemsPO>> editData = splitAddressChanges(addressList, items ,areaId);
        List<OrgSalesAreaItemsPO> insertItems = editData.get("0");
        List<OrgSalesAreaItemsPO> updateItems = editData.get("1");

        if (insertItems.size() > 0) {
            insertAreaItems(insertItems);
        }
        if (updateItems.size() > 0) {
            // The update list is built from stored rows, with their stored ids, whose county code
            // no longer appears in the request.
            orgSalesAreaMapper.batchUpdateSalesAreaItem(updateItems);
        }

        // 通知索引更新
        notifyOrgChanged(orgSalesAreaPO.getOrgId());

    }

    /**
     * 覆盖的分批次插入
     *
     * @param saveItems
     */
    private void insertAreaItems(List<OrgSalesAreaItemsPO> saveItems) {
        int len = saveItems.size();
        // The number of batches is ceil(len/1000). For example, 2500 items give three batches of
        // 1000, 1000 and 500, and an empty list gives zero batches with no insert call.
        int page = (int) Math.ceil(len / 1000.0);
        // The ignoreOSEQ flag is put into SystemContext before the inserts and is not removed in
        // this method.
        SystemContext.put("ignoreOSEQ", "true");
        for (int i = 0; i < page; i++) {
            int currentStartIndex = i * 1000;
            int currentEndIndex = Math.min(currentStartIndex + 1000, len);
            List<OrgSalesAreaItemsPO> sub = saveItems.subList(currentStartIndex, currentEndIndex);
            // subList is a view of saveItems, so each batch is copied into its own ArrayList
            // before being handed to the mapper.
            List<OrgSalesAreaItemsPO> insertData = new ArrayList<>(sub);
            orgSalesAreaMapper.batchInsertSalesAreaItem(insertData);
        }
        logger.info("新增成功");
    }

    /**
     * 地址变更筛选
     *
     * @param leftList
     * @param rightList
     * @return
     */
    private Map<String, List<OrgSalesAreaItemsPO>> splitAddressChanges(List<SalesAreaAddressVO> leftList, List<SalesAreaAddressVO> rightList ,Long areaId) {
        Map<String, List<OrgSalesAreaItemsPO>> map = new HashMap<>();
        // If a list repeats a county code, the later entry replaces the earlier one in its index.
        // Filtering still walks the full lists, so every duplicate in a main list is kept or
        // dropped together.
        Map<String, SalesAreaAddressVO> lefts = indexByCountyCode(leftList);
        Map<String, SalesAreaAddressVO> rights = indexByCountyCode(rightList);

        List<SalesAreaAddressVO> inserts = excludeExistingAddresses(leftList, rights);
        List<SalesAreaAddressVO> updates = excludeExistingAddresses(rightList, lefts);

        List<OrgSalesAreaItemsPO> insertData = toAreaItems(inserts, areaId);
        List<OrgSalesAreaItemsPO> updateData = toAreaItems(updates, areaId);
        map.put("0", insertData);
        map.put("1", updateData);
        return map;
    }

    /**
     * 排除主列表中 在副列表里已存在的地址
     *
     * @param mainList
     * @param auxiliaryIndexes
     * @return
     */
    private List<SalesAreaAddressVO> excludeExistingAddresses(List<SalesAreaAddressVO> mainList, Map<String, SalesAreaAddressVO> auxiliaryIndexes) {
        List<SalesAreaAddressVO> unique = new ArrayList<>();
        for (SalesAreaAddressVO items : mainList) {
            // Addresses are compared by county code only; ids and the other address codes are
            // ignored.
            if (!auxiliaryIndexes.containsKey(items.getCountyCode())) {
                unique.add(items);
            }
        }
        return unique;
    }

    /**
     * 将地址列表的区县编码作为key 构建索引
     *
     * @param list
     * @return
     */
    private Map<String, SalesAreaAddressVO> indexByCountyCode(List<SalesAreaAddressVO> list) {
        Map<String, SalesAreaAddressVO> map = new HashMap<>();
        for (SalesAreaAddressVO items : list) {
            String key = items.getCountyCode();
            map.put(key, items);
        }
        return map;
    }

    @Override
    public PageResult<SalesAreaOutDTO> querySalesAreaPage(SalesAreaInDTO inDTO) {
        // Page size defaults to 10 when 0 and is capped at 500, so a request for 800 rows gets
        // 500. Page number defaults to 1.
        if (inDTO.getItemsPerPage() == 0) {
            inDTO.setItemsPerPage(10);
        }else if(inDTO.getItemsPerPage()>500){
            inDTO.setItemsPerPage(500);
        }

        if (inDTO.getCurrentPage() == 0) {
            inDTO.setCurrentPage(1);
        }

        PageResult<SalesAreaOutDTO> pageResult = new PageResult<>();
        // Company id here comes from SystemContext, while the other methods in this class take it
        // from DomainContainer.
        inDTO.setCompanyId(SystemContext.getCompanyId());
        Integer count = orgSalesAreaMapper.querySalesAreaCountByParams(inDTO);
        pageResult.setTotal(count);
        // When the count is 0, listObj is never set on the result.
        if (count > 0) {
            List<SalesAreaOutDTO> outDTOList = orgSalesAreaMapper.querySalesAreaListByParams(inDTO);
            pageResult.setListObj(outDTOList);
        }
        return pageResult;
    }


    private void notifyOrgChanged(Long orgId) {
        List<Long> merchantIds = new ArrayList<>();
        merchantIds.add(orgId);
        sendIndexUpdateMsg(merchantIds);
    }

    private void sendIndexUpdateMsg(List<Long> merchantIds) {
        // The message carries the org ids under ids, the fixed updateType merchant_id, and the
        // company id from DomainContainer.
        Map<String, Object> msgMap = new HashMap();
        msgMap.put("ids", merchantIds);
        msgMap.put("updateType", "merchant_id");
        msgMap.put("companyId", DomainContainer.getCompanyId());
        SendMsgToTopic.sendUpdateIndexMsgToTopic(msgMap);
    }


    /**
     * 覆盖区域地址明细
     *
     * @param saveAreaList
     * @return
     */
    private  List<OrgSalesAreaItemsPO> toAreaItems(List<SalesAreaAddressVO> saveAreaList ,Long areaId) {
        List<OrgSalesAreaItemsPO> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(saveAreaList)) {
            for (SalesAreaAddressVO salesAreaAddressVO : saveAreaList) {
                OrgSalesAreaItemsPO po = new OrgSalesAreaItemsPO();
                // Each item's id is copied from its address VO, so stored rows keep their own ids.
                // The company id is taken from each address rather than from the current context.
                po.setId(salesAreaAddressVO.getId());
                po.setAreaId(areaId);
                po.setCountryCode(salesAreaAddressVO.getCountryCode());
                po.setProvinceCode(salesAreaAddressVO.getProvinceCode());
                po.setCityCode(salesAreaAddressVO.getCityCode());
                po.setCountyCode(salesAreaAddressVO.getCountyCode());
                po.setCompanyId(salesAreaAddressVO.getCompanyId());
                result.add(po);
            }


        }
        return result;

    }


    /**
     * 覆盖区域主数据
     *
     * @param orgSalesAreaPO
     * @return
     */
    private  OrgSalesAreaPO toAreaPO(SalesAreaAddVO orgSalesAreaPO) {
        OrgSalesAreaPO po = new OrgSalesAreaPO();
        po.setAreaCode(orgSalesAreaPO.getAreaCode());
        po.setAreaName(orgSalesAreaPO.getAreaName());
        // The org id fills both merchantId and orgId. The id is left unset, so update callers must
        // set it themselves, and the company id comes from the request VO.
        po.setMerchantId(orgSalesAreaPO.getOrgId());
        po.setOrgId(orgSalesAreaPO.getOrgId());
        po.setOrgCode(orgSalesAreaPO.getOrgCode());
        po.setCompanyId(orgSalesAreaPO.getCompanyId());
        logger.info("po = "+ JSONObject.toJSONString(po));
        return po;
    }


}
