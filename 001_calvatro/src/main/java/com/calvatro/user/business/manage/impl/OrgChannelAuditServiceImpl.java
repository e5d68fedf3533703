/*
 * Handles merchant channel audits: a paged list, counts for the list tabs, and resubmitting a
 * channel for audit. Resubmission asks the channel audit config service whether the channel has a
 * second-audit config. It then sends the same single-channel request to either the audited or the
 * plain batch-add method of MerchantOrgChannelManage.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.OrgChannelAuditMapper;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.business.manage.OrgChannelAuditConfigService;
import com.calvatro.user.business.manage.OrgChannelAuditService;
import com.calvatro.user.model.dto.OrgChannelAuditReSubmitDTO;
import com.calvatro.user.model.dto.OrgChannelAuditRequestDTO;
import com.calvatro.user.model.po.OrgChannelAuditConfigPO;
import com.calvatro.user.model.po.OrgChannelAuditPO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.OrgChannelAuditTabsCount;
import com.calvatro.user.model.vo.OrgChannelAuditVO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * @Description:商家渠道审核
 */
@Service
public class OrgChannelAuditServiceImpl extends OdyEntityService<OrgChannelAuditPO, OrgChannelAuditVO, PageQueryArgs, QueryArgs, OrgChannelAuditMapper> implements OrgChannelAuditService {

	@Resource
	private OrgChannelAuditMapper orgChannelAuditMapper;

	@Resource
	private OrgChannelAuditConfigService orgChannelAuditConfigService;

	/**
	 * Performs the actual merchant channel binding for resubmitted audits.
	 */
	@Resource
	private MerchantOrgChannelManage merchantOrgChannelManage;
	@Override
	public OrgChannelAuditMapper getMapper() {
		return orgChannelAuditMapper;
	}

	/**
	 * 分页查询商家渠道审核列表
	 * @param orgCertificateAuditRequestDTO
	 * @return
	 */
	@Override
	public PageResult<OrgChannelAuditVO> queryMerchantCertificateAuditPage(OrgChannelAuditRequestDTO orgCertificateAuditRequestDTO) {
		PageResult<OrgChannelAuditVO> pageResult = new PageResult<>();
		// Must stay directly before the mapper query so that query alone is paged.
		PageHelper.startPage(orgCertificateAuditRequestDTO.getCurrentPage(), orgCertificateAuditRequestDTO.getItemsPerPage());
		Page<OrgChannelAuditVO> page = orgChannelAuditMapper.queryOrgCertificateAuditList(orgCertificateAuditRequestDTO);
		// The long total is narrowed to int for PageResult.
		pageResult.setTotal((int) page.getTotal());
		pageResult.setListObj(page.getResult());
		return pageResult;
	}

	/**
	 *  查询商家渠道审核各tab的数量
	 * @param orgCertificateAuditRequestDTO
	 * @return
	 */
	@Override
	public OrgChannelAuditTabsCount queryChannelTabsCount(OrgChannelAuditRequestDTO orgCertificateAuditRequestDTO) {
		OrgChannelAuditTabsCount orgCertificateAuditListTabsCount = orgChannelAuditMapper.queryChannelTabsCount(orgCertificateAuditRequestDTO);
		// The total is recomputed as the audited count plus the pending count, replacing any total
		// the mapper set.
		orgCertificateAuditListTabsCount.setTatalCount(orgCertificateAuditListTabsCount.getAuditedCount() + orgCertificateAuditListTabsCount.getRedayAuditCount());
		return orgCertificateAuditListTabsCount;
	}

	/**
	 *  重新提交质检审核
	 * @param orgChannelAuditReSubmitDTO
	 */
	@Override
	public void reSubmitAudit(OrgChannelAuditReSubmitDTO orgChannelAuditReSubmitDTO) {
		// 是否需要二次审核放入orgChannelAuditConfigService中
		Q q = new Q().selects("id", "channel_code").eq("channel_code", orgChannelAuditReSubmitDTO.getChannelCode());
		// listPO comes from the config service's OdyEntityService base and returns configs
		// matching this one channel code.
		List<OrgChannelAuditConfigPO> list = orgChannelAuditConfigService.listPO(q);
		List<String> needAuditChannelCodes = list.stream().map(OrgChannelAuditConfigPO::getChannelCode).collect(Collectors.toList());
		MerchantOrgChannelAddRequestVO merchantOrgChannelAddRequestVO = new MerchantOrgChannelAddRequestVO();
		// The request always carries exactly one channel code and the org id from the resubmit
		// DTO.
		merchantOrgChannelAddRequestVO.setChannelCodes(Arrays.asList(orgChannelAuditReSubmitDTO.getChannelCode()));
		merchantOrgChannelAddRequestVO.setOrgId(orgChannelAuditReSubmitDTO.getOrgId());
		// A config for the code sends the request through the audited add path. With no config,
		// the plain add path is used. Example: if channel X has a config, resubmitting X calls
		// batchAddMerchantOrgChannelWithTxAudit.
		if(!CollectionUtils.isEmpty(needAuditChannelCodes) && needAuditChannelCodes.contains(orgChannelAuditReSubmitDTO.getChannelCode())){
			merchantOrgChannelManage.batchAddMerchantOrgChannelWithTxAudit(merchantOrgChannelAddRequestVO);
		}
		else{
			merchantOrgChannelManage.batchAddMerchantOrgChannelWithTx(merchantOrgChannelAddRequestVO);
		}
	}


}
