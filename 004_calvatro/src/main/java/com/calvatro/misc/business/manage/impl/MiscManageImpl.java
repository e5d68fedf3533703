/*
 * Serves page-info settings and code entries by delegating to MiscMapper, taking the company id
 * from SystemContext for counts, lists, pools and inserts. Each paged listing counts first and
 * queries rows only when the count is positive, so an empty result costs one query. A page-info
 * update first checks that the entry is editable and that the new value fits its declared data
 * type. It then writes the value and stores the previous value as the recent one. Code updates and
 * deletes return the record as it was read before the change.
 */
package com.calvatro.misc.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.misc.business.manage.MiscManage;
import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.PageInfoDTO;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MiscManageImpl implements MiscManage {

	/**
	 * Matches one or more ASCII digits only, so "42" passes while "-1" or "3.5" fail the int
	 * check.
	 */
	private final static Pattern PATTERN = Pattern.compile("^[0-9]+$");
	
	@Autowired
	private MiscMapper miscMapper;
	
	@Override
	public PageResult<PageInfoDTO> listPageInfoPage(PageInfoDTO dto) {
		// The context company id replaces any value the caller supplied, so both the count and the
		// list stay within that company.
		dto.setCompanyId(SystemContext.getCompanyId());
		int countPageInfo = miscMapper.countPageInfo(dto);
		PageResult<PageInfoDTO> result = new PageResult<>();
		result.setTotal(countPageInfo);
		// A zero count skips the list query and returns total 0 with an empty list.
		if (countPageInfo <= 0) {
			result.setListObj(Collections.emptyList());
			return result;
		}
		result.setListObj(miscMapper.listPageInfo(dto));
		return result;
	}

	@Override
	public PageInfoDTO updatePageInfoWithTx(PageInfoDTO dto) {
		// 判断是否可编辑
		PageInfoDTO pinfo = miscMapper.getPageInfoById(dto);
		// The stored entry decides editability; an uneditable one fails with code 010002 before
		// any type check or write.
		if (!pinfo.getCanEdit())
			throw OdyExceptionFactory.businessException("010002", new Object[] {});
		// 判断数据类型是否适配
		String dataType = pinfo.getDataType();
		// Only int and json values are validated; any other data type is written without checks.
		switch (dataType) {
			case "int":
				if (!PATTERN.matcher(dto.getValue()).matches())
					throw OdyExceptionFactory.businessException("010003", new Object[] {dataType});
				break;
			case "json":
				// A value counts as JSON if it parses as an object or, failing that, as an array,
				// so {"a":1} and [1,2] both pass; only the array failure is reported with code
				// 010003.
				try {
					JSON.parseObject(dto.getValue());
				} catch (JSONException e) {
					try {
						JSON.parseArray(dto.getValue());
					} catch (JSONException e1) {
						throw OdyExceptionFactory.businessException(e1, "010003", new Object[] {dataType});
					}
				}
				break;
			default:
				break;
		}
		// 更新
		miscMapper.updatePageInfo(dto);
		// 更新最近更新值
		dto.setConfigId(pinfo.getConfigId());
		// pinfo was read before updatePageInfo, so its value is the old one; it is saved as the
		// recent value under the entry's config id.
		dto.setRecentValue(pinfo.getValue());
		miscMapper.updateRecentValue(dto);
		// The caller receives the record as it stood before the update, not the new value.
		return pinfo;
	}

	@Override
	public List<String> listPageInfoPool() {
		return miscMapper.listPageInfoPool(SystemContext.getCompanyId());
	}

	@Override
	public PageResult<CodeInfoDTO> listCodeInfoPage(CodeInfoDTO dto) {
		dto.setCompanyId(SystemContext.getCompanyId());
		int countCodeInfo = miscMapper.countCodeInfo(dto);
		PageResult<CodeInfoDTO> result = new PageResult<>();
		result.setTotal(countCodeInfo);
		if (countCodeInfo <= 0) {
			result.setListObj(Collections.emptyList());
			return result;
		}
		result.setListObj(miscMapper.listCodeInfo(dto));
		return result;
	}

	@Override
	public List<String> listCodeInfoPool() {
		return miscMapper.listCodeInfoPool(SystemContext.getCompanyId());
	}

	@Override
	public List<CodeInfoDTO> listCodeDetail(CodeInfoDTO dto) {
		dto.setCompanyId(SystemContext.getCompanyId());
		return miscMapper.listCodeDetail(dto);
	}

	@Override
	public CodeInfoDTO updateCodeNameWithTx(CodeInfoDTO dto) {
		// Reading before the update lets the caller see the old name.
		CodeInfoDTO codeInfo = miscMapper.getCodeInfoById(dto);
		miscMapper.updateCodeName(dto);
		return codeInfo;
	}

	@Override
	public CodeInfoDTO deleteCodeWithTx(CodeInfoDTO dto) {
		// The record is read before deletion, so the returned data outlives the row.
		CodeInfoDTO codeInfo = miscMapper.getCodeInfoById(dto);
		miscMapper.deleteCode(dto);
		return codeInfo;
	}

	@Override
	public void addCodeWithTx(CodeInfoDTO dto) {
		dto.setCompanyId(SystemContext.getCompanyId());
		miscMapper.addCode(dto);
	}

	@Override
	public List<String> listAllDomainStr() {
		return miscMapper.listAllDomainStr();
	}

	@Override
	public Map<String, String> getAppDownloadUrl() {
		// The stored download-url text is parsed as JSON into a map.
		return JsonUtils.JsonStringToObject(miscMapper.getAppDownloadUrl(), Map.class);
	}
}
