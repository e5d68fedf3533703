/*
 * Maintains the sales areas of organizations through OrgSalesAreaMapper. Each area is a header row
 * plus item rows of country, province, city and county codes. Add and update first check that the
 * area code is not taken, then write the header, then write the items, and last publish an
 * index-update message with the org id. Delete publishes the org ids of the matched areas. Update
 * compares the submitted items with the stored items by county code, inserts the new ones and
 * passes the dropped ones to a batch update.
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
public class OrgSalesAreaManageImpl implements OrgSalesAreaManage {
	
	private static final Logger logger = LogUtils.getLogger(OrgSalesAreaManage.class);
	
	@Autowired
	private OrgSalesAreaMapper salesAreaMapper;
	
	@Override
	public List<SalesAreaOrgOutDTO> querySalesAreaByOrgId(SalesAreaOrgInDTO inDTO) {
		logger.info("querySalesAreaByOrgId 参数:"+JSONObject.toJSONString(inDTO));
		List<SalesAreaOrgOutDTO> salesAreaOrgOutDTO=salesAreaMapper.querySalesAreaByOrgId(inDTO);
		logger.info("querySalesAreaByOrgId 返回结果:"+JSONObject.toJSONString(salesAreaOrgOutDTO));
		return salesAreaOrgOutDTO;
	}

	
	@Override
	public PageResult<SalesAreaOutVO>  querySalesAreaList(SalesAreaVO vo) {
		logger.info("querySalesAreaList ,参数："+JSONObject.toJSONString(vo));
		PageResult<SalesAreaOutVO> result=new PageResult<>();
		List<SalesAreaOutVO> list=new ArrayList<>();
	    // The count runs first, and rows are fetched only when it is positive, so a zero count
	    // returns an empty list rather than null.
	    Integer total=0;
		total=salesAreaMapper.querySalesAreaCount(vo);
		if(total>0){
			list=salesAreaMapper.querySalesAreaList(vo);
			result.setListObj(list);
		}
		result.setTotal(total);
		result.setListObj(list);
		logger.info("querySalesAreaList,返回结果:"+JSONObject.toJSONString(result));
		return result;
	}
	
	
	@Override
	public void delSalesAreaInfo(SalesAreaVO vo) {
		logger.info("delSalesAreaInfo,参数:"+JSONObject.toJSONString(vo));
		//需要查询出该销售区域对应的机构ID
		if(0==vo.getCurrentPage()) {
			vo.setCurrentPage(1);
		}
		if(0==vo.getItemsPerPage()) {
			vo.setItemsPerPage(10000);
		}
		vo.setCompanyId(DomainContainer.getCompanyId());
		List<SalesAreaOutVO> list=salesAreaMapper.querySalesAreaList(vo);
		// When nothing matches, nothing is deleted and no message is sent.
		if(list.size()>0) {
			salesAreaMapper.delSalesAreaInfo(vo);
			List<Long> orgIds=new ArrayList<>();
			// One org id is added per matched row, so an org that owns several areas appears more
			// than once.
			for (SalesAreaOutVO salesAreaOutVO : list) {
				orgIds.add(salesAreaOutVO.getOrgId());
			}
			sendUpdateIndexMsgToTopic(orgIds);
		}
	}

	
	private boolean checkIsRepeat(SalesAreaAddVO vo) {
		SalesAreaOrgInDTO salesAreaOrgInDTO = new SalesAreaOrgInDTO();
		salesAreaOrgInDTO.setAreaCode(vo.getAreaCode());
		List<SalesAreaOrgOutDTO> salesAreaOrgOutList=salesAreaMapper.checkIsRepeatByParams(salesAreaOrgInDTO);
		// A new area (null id) may have no existing row with this code, while an edit may have
		// one. For example, an edit whose code query returns two rows gives 2 > 1, which returns
		// false and makes the caller throw 010035.
		if(salesAreaOrgOutList.size()>(vo.getId()==null?0:1)) {
			return false;
		}
		return true;
	}
	
	@Override
	public void addSalesAreaInfoWithTx(SalesAreaAddVO vo) {
		logger.info("addSalesAreaInfoWithTx,参数："+JSONObject.toJSONString(vo));
		// The check runs before any write, so a duplicate code leaves the tables unchanged.
		if(!checkIsRepeat(vo)) {
			throw OdyExceptionFactory.businessException("010035", new Object[0]);
		}
		OrgSalesAreaPO po=salesAreaAddVoToPo(vo);
		salesAreaMapper.addSalesAreaInfo(po);
		logger.info("添加成功"+JSONObject.toJSONString(po));
        //获取到销售区域表中的id
        Long  id=po.getId();
        List<SalesAreaAddressVO> areaList=vo.getSaveAreaList();
        List<OrgSalesAreaItemsPO> pos=addressVoTo(areaList,id);
        batchInsertSalesAreaItem(pos);
        sendUpdateTopic(vo.getOrgId());
    }


	@Override
	public void updateSalesAreaInfoWithTx(SalesAreaAddVO vo) {
		if(!checkIsRepeat(vo)) {
			throw OdyExceptionFactory.businessException("010035", new Object[0]);
		}
		logger.info("updateSalesAreaInfoWithTx,参数："+JSONObject.toJSONString(vo));
		OrgSalesAreaPO po=salesAreaAddVoToPo(vo);
		Long id=vo.getId();
		po.setId(id);
		salesAreaMapper.updateSalesAreaInfo(po);
		logger.info("添加成功"+JSONObject.toJSONString(po));
		//更新明细表
		List<SalesAreaAddressVO> areaList=vo.getSaveAreaList();
		List<SalesAreaAddressVO> dbAreaList=salesAreaMapper.querySalesAreaItems(id);
		Map<String, List<OrgSalesAreaItemsPO>> editAreaMap=getEditAreaMap(areaList, dbAreaList,id);
		// Key "0" holds the items to insert and key "1" holds the stored items that are no longer
		// submitted.
		List<OrgSalesAreaItemsPO> newDb=editAreaMap.get("0");
		List<OrgSalesAreaItemsPO> delDb=editAreaMap.get("1");
		if(newDb.size()>0) {
			batchInsertSalesAreaItem(newDb);
		}
		if(delDb.size()>0) {
			// Dropped items go to batchUpdateSalesAreaItem rather than to a delete call.
			salesAreaMapper.batchUpdateSalesAreaItem(delDb);
		}
        sendUpdateTopic(vo.getOrgId());
	}
	
	
	private void batchInsertSalesAreaItem(List<OrgSalesAreaItemsPO> list) {
		int length=list.size();
		// This is the number of 1000-row chunks. For example, 2500 items give ceil(2.5) = 3
		// chunks, covering 0–999, 1000–1999 and 2000–2499. An empty list gives 0 chunks and no
		// insert.
		int fori=(int)Math.ceil(length/1000.0);
		// The ignoreOSEQ flag is set in SystemContext before any chunk is inserted.
		SystemContext.put("ignoreOSEQ","true");
		for (int i=0;i<fori;i++) {
			// Each chunk is copied into its own list rather than passing a view of the source
			// list.
			List<OrgSalesAreaItemsPO> insert=new ArrayList<>(list.subList(1000*i,Math.min(1000*i+1000,length)));
			salesAreaMapper.batchInsertSalesAreaItem(insert);
		}
		logger.info("新增成功");
	}
	
	
	private Map<String, List<OrgSalesAreaItemsPO>> getEditAreaMap(List<SalesAreaAddressVO> areaList,List<SalesAreaAddressVO> dbAreaList,Long id){
		Map<String, List<OrgSalesAreaItemsPO>> map=new HashMap<>();
		Map<String,SalesAreaAddressVO> newDbMap=getAreaMapKeyCountyCode(areaList);
		Map<String,SalesAreaAddressVO> dbMap=getAreaMapKeyCountyCode(dbAreaList);
		// Matching is by county code alone. For example, submitted {A,B} and stored {B,C} insert A
		// and send C to the batch update, while B is left untouched even if its other codes
		// differ.
		List<SalesAreaAddressVO> newDb=getDiffAreaList(areaList,dbMap);
		List<SalesAreaAddressVO> delDb=getDiffAreaList(dbAreaList,newDbMap);
		map.put("0", addressVoTo(newDb,id));
		map.put("1", addressVoTo(delDb,id));
		return map;
	}
	
	private List<SalesAreaAddressVO> getDiffAreaList(List<SalesAreaAddressVO> areaList,Map<String,SalesAreaAddressVO> areaMap){
		List<SalesAreaAddressVO> list=new ArrayList<>();
		for (SalesAreaAddressVO vo : areaList) {
			if(!areaMap.containsKey(vo.getCountyCode())){
				list.add(vo);
			}
		}
		return list;
	}
	
	private Map<String,SalesAreaAddressVO> getAreaMapKeyCountyCode(List<SalesAreaAddressVO> list){
		Map<String, SalesAreaAddressVO> map=new HashMap<>();
		for (SalesAreaAddressVO vo : list) {
			// When county codes repeat, the later entry wins; only the keys are used by the diff.
			map.put(vo.getCountyCode(), vo);
		}
		return map;
	}

	@Override
	public PageResult<SalesAreaOutDTO> querySalesAreaPage(SalesAreaInDTO salesAreaInDTO) {
		// A page size of 0 becomes 10 and anything above 500 is capped at 500; a page of 0 becomes
		// 1.
		if(salesAreaInDTO.getItemsPerPage()==0){
			salesAreaInDTO.setItemsPerPage(10);
		}else if(salesAreaInDTO.getItemsPerPage()>500){
			salesAreaInDTO.setItemsPerPage(500);
		}
		if(salesAreaInDTO.getCurrentPage()==0){
			salesAreaInDTO.setCurrentPage(1);
		}
        PageResult<SalesAreaOutDTO> result = new PageResult<>();
        // The company id here comes from SystemContext, whereas the delete and the message use
        // DomainContainer.
        salesAreaInDTO.setCompanyId(SystemContext.getCompanyId());
        Integer total = salesAreaMapper.querySalesAreaCountByParams(salesAreaInDTO);
		result.setTotal(total);
        if (total > 0) {
			List<SalesAreaOutDTO> list = salesAreaMapper.querySalesAreaListByParams(salesAreaInDTO);
			result.setListObj(list);
        }
        return result;
	}
	
	private void sendUpdateTopic(Long id) {
		List<Long> list=new ArrayList<>();
		list.add(id);
		sendUpdateIndexMsgToTopic(list);
	}
	
	private void sendUpdateIndexMsgToTopic(List<Long> ids) {
		// The message carries the org ids under "ids" with updateType "merchant_id";
		// salesAreaAddVoToPo stores the org id as the merchant id too.
		Map msg = new HashMap<>();
		msg.put("ids", ids);
		msg.put("updateType", "merchant_id");
		msg.put("companyId", DomainContainer.getCompanyId());
		SendMsgToTopic.sendUpdateIndexMsgToTopic(msg);
	}
	
	private List<OrgSalesAreaItemsPO> addressVoTo(List<SalesAreaAddressVO> areaList,Long areaId){
		List<OrgSalesAreaItemsPO> list=new ArrayList<>();
		// A null or empty input gives an empty list, so callers can call size on the result
		// without a null check.
		if(CollectionUtils.isNotEmpty(areaList)) {
			for (SalesAreaAddressVO vo : areaList) {
				OrgSalesAreaItemsPO po=new OrgSalesAreaItemsPO();
				po.setId(vo.getId());
				po.setAreaId(areaId);
				po.setCountryCode(vo.getCountryCode());
				po.setProvinceCode(vo.getProvinceCode());
				po.setCityCode(vo.getCityCode());
				po.setCountyCode(vo.getCountyCode());
				// The company id is taken from each address entry, not from the area request.
				po.setCompanyId(vo.getCompanyId());
				list.add(po);
			}
		}
		return list;
	}
	
	
	private OrgSalesAreaPO salesAreaAddVoToPo(SalesAreaAddVO vo) {
		OrgSalesAreaPO po=new OrgSalesAreaPO();
		po.setAreaCode(vo.getAreaCode());
		po.setAreaName(vo.getAreaName());
		// Both merchant id and org id come from getOrgId.
		po.setMerchantId(vo.getOrgId());
		po.setOrgId(vo.getOrgId());
		po.setOrgCode(vo.getOrgCode());
        po.setCompanyId(vo.getCompanyId());
        logger.info("po = "+JSONObject.toJSONString(po));
		return po;
	}

}
