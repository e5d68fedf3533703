/*
 * MyBatis mapper for page settings, code entries, domain strings, the app download link and area
 * lookups. Each method is bound to a mapped statement of the same name. This interface fixes only
 * the parameter and result shapes. Parameters marked with @Param are referenced by those names in
 * the statements, for example "codes" and "param" in listCodeByCode.
 */
package com.calvatro.misc.business.dao;

import com.calvatro.project.support.config.area.Area;
import com.calvatro.user.model.dto.AreaDTO;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.PageInfoDTO;
import com.calvatro.user.model.dto.StandardAreaDTO;
import com.calvatro.user.model.vo.AreaVo;
import com.calvatro.user.model.vo.StandardAreaVo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Param;

public interface MiscMapper {


    int countPageInfo(PageInfoDTO pageInfoDTO);

    List<PageInfoDTO> listPageInfo(PageInfoDTO pageInfoDTO);

    PageInfoDTO getPageInfoById(PageInfoDTO pageInfoDTO);
    void updatePageInfo(PageInfoDTO pageInfoDTO);
	List<String> listPageInfoPool(Long companyId);
	void updateRecentValue(PageInfoDTO pageInfoDTO);


	List<CodeInfoDTO> listCodeInfo(CodeInfoDTO codeInfoDTO);
	int countCodeInfo(CodeInfoDTO codeInfoDTO);
	List<String> listCodeInfoPool(Long companyId);
	List<CodeInfoDTO> listCodeDetail(CodeInfoDTO codeInfoDTO);
	void updateCodeName(CodeInfoDTO codeInfoDTO);
	CodeInfoDTO getCodeInfoById(CodeInfoDTO codeInfoDTO);
	void deleteCode(CodeInfoDTO codeInfoDTO);
	void addCode(CodeInfoDTO codeInfoDTO);
	
	/**
	 * 查询所有需要替换的域名String
	 * @return
	 */
	List<String> listAllDomainStr();

	/**
	 * 获取app下载地址
	 * @return
	 */
	String getAppDownloadUrl();

	List<Area> query();

	/**
	 * The single DTO is bound as "item", so the statement reads its fields through that name
	 * rather than as bare properties.
	 */
	void batchUpdateBycode(@Param("item") CodeInfoDTO codeInfoDTO);

    int batchAddCode(List<CodeInfoDTO> codeInfoList);

    List<CodeInfoDTO> listCodeByCode(@Param("codes") List<String> codeInfoList, @Param("param") CodeInfoDTO codeInfoDTO);

	List<AreaDTO> queryParentCodeDown(StandardAreaVo areaCodeVo);

	List<StandardAreaDTO> queryParentCodeAreaName(StandardAreaVo areaCodeVo);

	StandardAreaDTO queryParentCodeOne(@Param("id") Long aLong);

	List<AreaVo> queryAreaByName(@Param("name") String name);

	List<AreaVo> queryAreaByCode(@Param("codes") Set<Integer> diffAreaCodes);

	@MapKey("code")
	Map<Integer, AreaVo> queryAreaMapByCode(@Param("codes") Set<Integer> diffAreaCodes);
}
