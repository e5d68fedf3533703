package com.calvatro.misc.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.PageInfoDTO;

import java.util.List;
import java.util.Map;

public interface MiscManage {

    /**
	 * 分页获取配置
	 * @param dto
	 * @return
	 */
	public PageResult<PageInfoDTO> listPageInfoPage(PageInfoDTO dto);
	
	/**
	 * 更新配置
	 * @param dto
	 * @return
	 */
	public PageInfoDTO updatePageInfoWithTx(PageInfoDTO dto);
	
	/**
	 * 获取页面池
	 * @return
	 */
	public List<String> listPageInfoPool();

	/**
	 * 获取分页配置
	 * @param dto
	 * @return
	 */
	public PageResult<CodeInfoDTO> listCodeInfoPage(CodeInfoDTO dto);
	
	/**
	 * 获取code池
	 * @return
	 */
	public List<String> listCodeInfoPool();
	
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
	public CodeInfoDTO updateCodeNameWithTx(CodeInfoDTO dto);
	
	/**
	 * 删除code配置
	 * @param dto
	 */
	public CodeInfoDTO deleteCodeWithTx(CodeInfoDTO dto);
	
	/**
	 * 新增某一类code配置
	 * @param dto
	 */
	public void addCodeWithTx(CodeInfoDTO dto);
	/**
	 * 获取所有域名
	 */
	public List<String> listAllDomainStr();

	/**
	 * 获取最新客户端版本下载地址
	 * @return
	 */
	Map<String, String> getAppDownloadUrl();
}
