package com.calvatro.misc.business.dao;

import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.PageInfoDTO;

import java.util.List;

public interface MiscMapper {
    
	/**
	 * 分页获取配置的总条数
	 * @param dto
	 * @return
	 */
	public int countPageInfo(PageInfoDTO dto);
	
	/**
	 * 分页获取配置列表
	 * @param dto
	 * @return
	 */
	public List<PageInfoDTO> listPageInfo(PageInfoDTO dto);
	
	/**
	 * 根据id获取配置
	 * @param dto
	 * @return
	 */
	public PageInfoDTO getPageInfoById(PageInfoDTO dto);
	
	/**
	 * 更新配置
	 * @param dto
	 */
	public void updatePageInfo(PageInfoDTO dto);
	
	/**
	 * 获取页面池
	 * @param companyId
	 * @return
	 */
	public List<String> listPageInfoPool(Long companyId);
	
	/**
	 * 更新最近更新值
	 * @param dto
	 */
	public void updateRecentValue(PageInfoDTO dto);
	
	/**
	 * 分页获取code配置列表
	 * @param dto
	 * @return
	 */
	public List<CodeInfoDTO> listCodeInfo(CodeInfoDTO dto);
	
	/**
	 * 获取分页条数
	 * @param dto
	 * @return
	 */
	public int countCodeInfo(CodeInfoDTO dto);
	
	/**
	 * 获取code池
	 * @param companyId
	 * @return
	 */
	public List<String> listCodeInfoPool(Long companyId);
	
	/**
	 * 获取某一类code配置
	 * @param dto
	 * @return
	 */
	public List<CodeInfoDTO> listCodeDetail(CodeInfoDTO dto);
	
	/**
	 * 更新code配置的name
	 * @param dto
	 */
	public void updateCodeName(CodeInfoDTO dto);
	
	/**
	 * 根据id获取code配置
	 * @param dto
	 * @return
	 */
	public CodeInfoDTO getCodeInfoById(CodeInfoDTO dto);
	
	/**
	 * 删除code配置
	 * @param dto
	 */
	public void deleteCode(CodeInfoDTO dto);
	
	/**
	 * 新增某一类code配置
	 * @param dto
	 */
	public void addCode(CodeInfoDTO dto);
	
	/**
	 * 获取所有域名
	 */
	public List<String> listAllDomainStr();
	
	public String getAppDownloadUrl();
}
