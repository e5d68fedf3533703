/*
 * Manages the sales areas of organizations: each area is a header row with items at street level,
 * and any change publishes an index-update message carrying the affected org ids. Adding an area
 * first checks its area code for duplicates and inserts the header. It then expands the submitted
 * street codes into full street/county/city/province items through the area hierarchy and inserts
 * them in chunks of 1000. Updating diffs the submitted streets against the stored ones by street
 * code, inserts the new ones and passes the dropped ones to a batch update. The paged and
 * single-merchant queries read from the same mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.ouser.center.model.enums.AreaLevelEnum;
import com.calvatro.page.PageResult;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.soa.OutputDTO;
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
import com.calvatro.user.model.vo.AreaVo;
import com.calvatro.user.model.vo.OrgSalesAreaItemVO;
import com.calvatro.user.model.vo.SalesAreaAddVO;
import com.calvatro.user.model.vo.SalesAreaAddressVO;
import com.calvatro.user.model.vo.SalesAreaOutVO;
import com.calvatro.user.model.vo.SalesAreaVO;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.request.QueryOrgSalesAreaListRequest;
import ody.soa.merchant.response.QueryOrgSalesAreaListResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgSalesAreaManageImpl implements OrgSalesAreaManage {
	private static final Logger logger = LogUtils.getLogger(OrgSalesAreaManage.class);
	@Autowired
	private OrgSalesAreaMapper salesAreaMapper;
	@Resource
	private MiscMapper miscMapper;

	/**
	 * Passes the input straight to the mapper, logging the input and the result as JSON.
	 */
	@Override
	public List<SalesAreaOrgOutDTO> querySalesAreaByOrgId(SalesAreaOrgInDTO inDTO) {
		logger.info("querySalesAreaByOrgId 参数:" + JSONObject.toJSONString(inDTO));
		List<SalesAreaOrgOutDTO> salesAreaOrgOutDTO = salesAreaMapper.querySalesAreaByOrgId(inDTO);
		logger.info("querySalesAreaByOrgId 返回结果:" + JSONObject.toJSONString(salesAreaOrgOutDTO));
		return salesAreaOrgOutDTO;
	}

	/**
	 * 根据输入条件，查询销售区域列表
	 * 
	 * @param vo
	 */
	@Override
	public PageResult<SalesAreaOutVO> querySalesAreaList(SalesAreaVO vo) {
		// The list query runs only when the count is positive; with a zero count the result
		// carries total 0 and an empty list.
		logger.info("querySalesAreaList ,参数：" + JSONObject.toJSONString(vo));

		PageResult<SalesAreaOutVO> result = new PageResult<SalesAreaOutVO>();
		List<SalesAreaOutVO> list = new ArrayList<SalesAreaOutVO>();
		Integer total = 0;
		total = salesAreaMapper.querySalesAreaCount(vo);
		if (total > 0) {
			list = salesAreaMapper.querySalesAreaList(vo);
			result.setListObj(list);
		}
		result.setTotal(total);
		result.setListObj(list);
		logger.info("querySalesAreaList,返回结果:" + JSONObject.toJSONString(result));
		return result;
	}

	/**
	 * 根据查询条件，删除销售区域信息
	 * 
	 * @param vo
	 */
	@Override
	public void delSalesAreaInfoWithTx(SalesAreaVO vo) {
		logger.info("delSalesAreaInfo,参数:" + JSONObject.toJSONString(vo));
		// A zero page becomes page 1 and a zero page size becomes 10000, so a bare filter matches
		// up to 10000 areas in one query.
		if (0 == vo.getCurrentPage()) {
			vo.setCurrentPage(1);
		}
		if (0 == vo.getItemsPerPage()) {
			vo.setItemsPerPage(10000);
		}
		vo.setCompanyId(DomainContainer.getCompanyId());
		List<SalesAreaOutVO> list = salesAreaMapper.querySalesAreaList(vo);
		// Nothing is deleted or published unless the filter matched at least one area; the header
		// and item deletes then use the same filter, and the published ids come from the matched
		// rows.
		if(list.size()>0){
			salesAreaMapper.delSalesAreaInfo(vo);
			salesAreaMapper.delSalesAreaInfoItem(vo);
			List<Long> orgIds = new ArrayList<Long>();
			for (SalesAreaOutVO salesAreaOutVO : list) {
				orgIds.add(salesAreaOutVO.getOrgId());
			}
			sendUpdateIndexMsgToTopic(orgIds);
		}
	}

	/**
	 * 在根据不同条件的判断下，是否可以保存
	 * 
	 * @param vo
	 * @param type
	 * @return
	 */
	// 判断区域编码是否重复
	private boolean checkIsRepeat(SalesAreaAddVO vo, String type) {
		// Only the area code is set on the lookup DTO, so any stored area with that code counts,
		// whatever its org.
		SalesAreaOrgInDTO salesAreaOrgInDTO = new SalesAreaOrgInDTO();
		salesAreaOrgInDTO.setAreaCode(vo.getAreaCode());
		List<SalesAreaOrgOutDTO> salesAreaOrgOutList = salesAreaMapper.checkIsRepeatByParams(salesAreaOrgInDTO);
		// 新增时不能有重复的区域编码,修改时该区域编码只能属于当前区域
		if (type.equals("add") && salesAreaOrgOutList.size() > 0) {
			return false;
		}
		// For update, the code may belong only to the area being edited: with id 5, a single match
		// with id 5 passes, while a single match with id 7, or any two matches, fails.
		if (type.equals("update") && (salesAreaOrgOutList.size() > 1 || (salesAreaOrgOutList.size() == 1
				&& !Objects.equals(salesAreaOrgOutList.get(0).getId(), vo.getId())))) {
			return false;
		}
		return true;
	}

	/**
	 * 添加销售区域信息
	 * 
	 * @param vo
	 */

	@Override
	public void addSalesAreaInfoWithTx(SalesAreaAddVO vo) {
		logger.info("addSalesAreaInfoWithTx,参数：" + JSONObject.toJSONString(vo));
		// Rejects a duplicate area code before anything is written.
		if (!checkIsRepeat(vo, "add"))
			throw OdyExceptionFactory.businessException("100011");

		OrgSalesAreaPO po = salesAreaAddVoToPo(vo);
		salesAreaMapper.addSalesAreaInfo(po);
		logger.info("添加成功" + JSONObject.toJSONString(po));

		// Reads the generated id after the insert, so the mapper's insert must fill the id back
		// into the PO; the items are linked to that id.
		Long id = po.getId();
		List<SalesAreaAddressVO> areaList = new ArrayList<SalesAreaAddressVO>();
		// 如果前台传过来的数据们有东西才进行循环
		if (vo.getSaveAreaListStr() != null && vo.getSaveAreaListStr().size() > 0) {
			areaList = toSalesAreaAddressList(vo.getSaveAreaListStr());
		}

		List<OrgSalesAreaItemsPO> pos = addressVoTo(areaList, id);
		batchInsertSalesAreaItem(pos);

		sendUpdateTopic(vo.getOrgId());
	}

	/**
	 * 修改销售区域信息
	 * 
	 * @param vo
	 */
	@Override
	public void updateSalesAreaInfoWithTx(SalesAreaAddVO vo) {
		// Runs the duplicate check before any write, so a clash leaves the stored area unchanged.
		if (!checkIsRepeat(vo, "update")) {
			throw OdyExceptionFactory.businessException("100011");
		}
		logger.info("updateSalesAreaInfoWithTx,参数：" + JSONObject.toJSONString(vo));

		OrgSalesAreaPO po = salesAreaAddVoToPo(vo);
		Long id = vo.getId();
		// The PO built from the VO has no id, so the VO's id is copied onto it for the update to
		// target the existing row.
		po.setId(id);
		salesAreaMapper.updateSalesAreaInfo(po);
		logger.info("添加成功" + JSONObject.toJSONString(po));

		List<SalesAreaAddressVO> areaList = new ArrayList<SalesAreaAddressVO>();
		if (vo.getSaveAreaListStr() != null && vo.getSaveAreaListStr().size() > 0) {
			areaList = toSalesAreaAddressList(vo.getSaveAreaListStr());
		}
		List<SalesAreaAddressVO> dbAreaList = salesAreaMapper.querySalesAreaItems(id);

		Map<String, List<OrgSalesAreaItemsPO>> editAreaMap = getEditAreaMap(areaList, dbAreaList, id);
		// Key "0" holds items to insert and "1" holds stored items that were not resubmitted; both
		// lists are built by addressVoTo, so neither is null.
		List<OrgSalesAreaItemsPO> newDb = editAreaMap.get("0");
		List<OrgSalesAreaItemsPO> delDb = editAreaMap.get("1");
		if (newDb.size() > 0) {
			batchInsertSalesAreaItem(newDb);
		}
		if (delDb.size() > 0) {
			salesAreaMapper.batchUpdateSalesAreaItem(delDb);
		}
		sendUpdateTopic(vo.getOrgId());
	}

	private void batchInsertSalesAreaItem(List<OrgSalesAreaItemsPO> list) {
		int length = list.size();
		// Splits the list into chunks of 1000: 2500 items give ceil(2.5) = 3 calls covering
		// 0–1000, 1000–2000 and 2000–2500; an empty list gives no calls.
		int fori = (int) Math.ceil(length / 1000.0);
		// Sets the ignoreOSEQ flag in SystemContext before the chunked inserts.
		SystemContext.put("ignoreOSEQ", "true");
		for (int i = 0; i < fori; i++) {
			// Each slice is copied into its own list, so the mapper gets a standalone list rather
			// than a view over the caller's list.
			List<OrgSalesAreaItemsPO> insert = new ArrayList<OrgSalesAreaItemsPO>(
					list.subList(1000 * i, Math.min(1000 * i + 1000, length)));
			salesAreaMapper.batchInsertSalesAreaItem(insert);
		}
		logger.info("新增成功");
	}

	private Map<String, List<OrgSalesAreaItemsPO>> getEditAreaMap(List<SalesAreaAddressVO> areaList,
			List<SalesAreaAddressVO> dbAreaList, Long id) {
		Map<String, List<OrgSalesAreaItemsPO>> map = new HashMap<>();
		// Compares submitted and stored items only by street code: submitted {A, B} against stored
		// {B, C} gives "0" = [A] and "1" = [C].
		Map<String, SalesAreaAddressVO> newDbMap = getAreaMapKeyCountyCode(areaList);
		Map<String, SalesAreaAddressVO> dbMap = getAreaMapKeyCountyCode(dbAreaList);
		List<SalesAreaAddressVO> newDb = getDiffAreaList(areaList, dbMap);
		List<SalesAreaAddressVO> delDb = getDiffAreaList(dbAreaList, newDbMap);
		map.put("0", addressVoTo(newDb, id));
		map.put("1", addressVoTo(delDb, id));
		return map;
	}

	// 前台传过来的和数据库中存储的区域的差集
	private List<SalesAreaAddressVO> getDiffAreaList(List<SalesAreaAddressVO> areaList,
			Map<String, SalesAreaAddressVO> areaMap) {
		List<SalesAreaAddressVO> list = new ArrayList<SalesAreaAddressVO>();
		for (SalesAreaAddressVO vo : areaList) {
			// Keeps the entries whose street code is not a key of the other side's map.
			if (!areaMap.containsKey(vo.getStreetCode())) {
				list.add(vo);
			}
		}
		return list;
	}

	// 以街道编码为键构建区域映射
	private Map<String, SalesAreaAddressVO> getAreaMapKeyCountyCode(List<SalesAreaAddressVO> list) {
		Map<String, SalesAreaAddressVO> map = new HashMap<String, SalesAreaAddressVO>();

		for (SalesAreaAddressVO vo : list) {
			// The key is the street code; when two entries share one, the later entry replaces the
			// earlier.
			map.put(vo.getStreetCode(), vo);
		}

		return map;
	}

	@Override
	public PageResult<SalesAreaOutDTO> querySalesAreaPage(SalesAreaInDTO salesAreaInDTO) {
		// Page size 0 becomes 10 and anything above 500 is capped at 500; page 0 becomes page 1.
		if (salesAreaInDTO.getItemsPerPage() == 0) {
			salesAreaInDTO.setItemsPerPage(10);
		} else if (salesAreaInDTO.getItemsPerPage() > 500) {
			salesAreaInDTO.setItemsPerPage(500);
		}
		if (salesAreaInDTO.getCurrentPage() == 0) {
			salesAreaInDTO.setCurrentPage(1);
		}
		PageResult<SalesAreaOutDTO> result = new PageResult<SalesAreaOutDTO>();
		// The company filter always comes from SystemContext and overrides any company id sent by
		// the caller.
		salesAreaInDTO.setCompanyId(SystemContext.getCompanyId());
		Integer total = salesAreaMapper.querySalesAreaCountByParams(salesAreaInDTO);
		result.setTotal(total);
		// When the count is zero the list is never queried and listObj stays unset.
		if (total > 0) {
			List<SalesAreaOutDTO> list = salesAreaMapper.querySalesAreaListByParams(salesAreaInDTO);
			result.setListObj(list);
		}
		return result;
	}

	private void sendUpdateTopic(Long id) {
		List<Long> list = new ArrayList<Long>();
		list.add(id);
		sendUpdateIndexMsgToTopic(list);
	}

	private void sendUpdateIndexMsgToTopic(List<Long> ids) {
		// The message carries the org ids, the update type "merchant_id" and the current company
		// id from DomainContainer.
		Map msg = new HashMap<>();
		msg.put("ids", ids);
		msg.put("updateType", "merchant_id");
		msg.put("companyId", DomainContainer.getCompanyId());
		SendMsgToTopic.sendUpdateIndexMsgToTopic(msg);
	}

	/**
	 * 返回销售地址
	 * 
	 * @param areaList
	 * @param areaId
	 * @return
	 */
	private List<OrgSalesAreaItemsPO> addressVoTo(List<SalesAreaAddressVO> areaList, Long areaId) {
		List<OrgSalesAreaItemsPO> list = new ArrayList<OrgSalesAreaItemsPO>();
		// The org id is looked up once per call from the area id, even when the list is empty, and
		// is stamped on every item.
		String orgId = salesAreaMapper.selectOrgIdByAreaId(areaId);
		if (CollectionUtils.isNotEmpty(areaList)) {
			for (SalesAreaAddressVO vo : areaList) {
				OrgSalesAreaItemsPO po = new OrgSalesAreaItemsPO();
				// The item id is copied from the VO, so stored items keep their row ids while
				// items built from street codes have none.
				po.setId(vo.getId());
				po.setAreaId(areaId);
				po.setCountryCode(vo.getCountryCode());
				po.setProvinceCode(vo.getProvinceCode());
				po.setCityCode(vo.getCityCode());
				po.setCountyCode(vo.getCountyCode());
				po.setStreetCode(vo.getStreetCode());
				po.setCompanyId(vo.getCompanyId());
				po.setOrgId(orgId);
				list.add(po);
			}
		}

		return list;
	}

	/**
	 * vo转po
	 * 
	 * @param vo
	 * @return
	 */
	private OrgSalesAreaPO salesAreaAddVoToPo(SalesAreaAddVO vo) {
		OrgSalesAreaPO po = new OrgSalesAreaPO();
		po.setAreaCode(vo.getAreaCode());
		po.setAreaName(vo.getAreaName());
		// The VO's org id is written both as merchant id and as org id.
		po.setMerchantId(vo.getOrgId());
		po.setOrgId(vo.getOrgId());
		po.setOrgCode(vo.getOrgCode());
		po.setCompanyId(vo.getCompanyId());
		logger.info("po = " + JSONObject.toJSONString(po));
		return po;
	}

	/**
	 * 根据商家Id查询商家是否配置了销售区域
	 */
	@Override
	public Boolean hasSalesAreaForMerchantId(Long merchantId) {
		// True whenever the merchant's sales-area count is anything other than 0.
		return !salesAreaMapper.queryMerchantSalesAreaCount(merchantId).equals(0);
	}

	/**
	 * 根据商家ID以及所传的地区信息查询商家是否在该地区销售
	 */
	@Override
	public Boolean isAllowableAreaForMerchant(Long merchantId, Integer level, Integer areaCode) {
		Map<String, Object> map = new HashMap<>(4);
		// The level selects a column name, which gets "_code" appended and is passed to the mapper
		// with the code to match.
		String column = AreaLevelEnum.getType(level).getColumn() + "_code";
		map.put("column", column);
		map.put("columnValue", areaCode);
		map.put("merchantId", merchantId);
		// Integer.compareTo yields 1 only when the count is above zero, so the merchant is allowed
		// there only if at least one matching area row exists.
		return salesAreaMapper.queryMerchantRestrictedAreaCount(map).compareTo(0) == 1;
	}

	@Override
	public List<String> queryCostByAreaId(String id) {
		return salesAreaMapper.queryCostByAreaId(id);
	}

	public List<SalesAreaAddressVO> toSalesAreaAddressList(List<String> list) {
		// 因为传过来的是街道code
		List<SalesAreaAddressVO> saveAreaList = new ArrayList<>();
		// Each string must parse as an integer or Integer.valueOf throws; duplicate codes collapse
		// in the set.
		Set<Integer> streetCodes = list.stream().map(x -> Integer.valueOf(x)).collect(Collectors.toSet());
		List<AreaVo> areaVos = miscMapper.queryAreaByCode(streetCodes);
		// Walks up the hierarchy one level per query: street parents give counties, county parents
		// give cities, and city parents give provinces.
		Set<Integer> countyCodes = areaVos.stream().map(x -> x.getParentCode()).collect(Collectors.toSet());
		Map<Integer, AreaVo> countyAreaVos = miscMapper.queryAreaMapByCode(countyCodes);
		Set<Integer> cityCodes = countyAreaVos.values().stream().map(x -> x.getParentCode())
				.collect(Collectors.toSet());
		Map<Integer, AreaVo> cityAreaVos = miscMapper.queryAreaMapByCode(cityCodes);
		// Only streets returned by queryAreaByCode become entries, and the country code is left
		// unset.
		for (AreaVo areaVo : areaVos) {
			SalesAreaAddressVO vo=new SalesAreaAddressVO();
			vo.setStreetCode(String.valueOf(areaVo.getCode()));
			int countyCode = areaVo.getParentCode();
			vo.setCountyCode(String.valueOf(countyCode));
			// The county and city of every returned street must be present in the maps, since the
			// lookups are dereferenced directly.
			int cityCode = countyAreaVos.get(countyCode).getParentCode();
			vo.setCityCode(String.valueOf(cityCode));
			vo.setProvinceCode(String.valueOf(cityAreaVos.get(cityCode).getParentCode()));
			saveAreaList.add(vo);
		}
		return saveAreaList;
	}

	@Override
	public OutputDTO<List<QueryOrgSalesAreaListResponse>> queryOrgSalesAreaList(QueryOrgSalesAreaListRequest req) {
		// A null areaIds list fails with NullPointerException before any query runs.
		Objects.requireNonNull(req.getAreaIds(), "未获取到areaIds");
		OutputDTO<List<QueryOrgSalesAreaListResponse>> outputDTO = new OutputDTO<>();
		// An empty id list returns a successful response with an empty data list and skips the
		// mapper.
		if(req.getAreaIds().isEmpty()){
			outputDTO.setFlag(true);
			outputDTO.setCode(CodeEnum.OK.getCode());
			outputDTO.setSuccessMsg("SUCCESS");
			outputDTO.setData(new ArrayList<QueryOrgSalesAreaListResponse>());
			return outputDTO;
		}
		List<OrgSalesAreaItemVO> list = salesAreaMapper.queryOrgSalesAreaList(req.getAreaIds());
		List<QueryOrgSalesAreaListResponse> res = new ArrayList<>();
		if(CollectionUtils.isNotEmpty(list)){
			for (OrgSalesAreaItemVO item : list){
				QueryOrgSalesAreaListResponse resp = new QueryOrgSalesAreaListResponse();
				// Each response is filled by copying the item's properties onto it.
				BeanUtils.copyProperties(item, resp);
				res.add(resp);
			}
		}
		outputDTO.setFlag(true);
		outputDTO.setCode(CodeEnum.OK.getCode());
		outputDTO.setSuccessMsg("SUCCESS");
		outputDTO.setData(res);
		return outputDTO;
	}
}
