/*
 * Drives the merchant qualification certificate audit flow: paged merchant audit lists with tab
 * counts, audit and reverse-audit detail by organization id, the submit, review and reverse
 * actions, a paged certificate audit list and a paged audit log. Each endpoint is a thin
 * pass-through to OrgCertificateAuditService. The three state-changing actions share one request
 * type, run the inherited notNull check, call a WithTx service method and answer with an empty
 * ObjectResult. Paged lists come back in BasicResult, while details and counts use ObjectResult.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.page.PageResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.user.business.manage.OrgCertificateAuditService;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.CertificateRequestDTO;
import com.calvatro.user.model.dto.OrgCertificateAuditLogDTO;
import com.calvatro.user.model.dto.OrgCertificateAuditRequestDTO;
import com.calvatro.user.model.vo.MerchantOrgCertificateAuditTabsCount;
import com.calvatro.user.model.vo.MerchantOrgCertificateAuditVO;
import com.calvatro.user.model.vo.OrgCertificateAuditLogVO;
import com.calvatro.user.model.vo.OrgCertificateAuditVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>商家证照审核</p>
 *
 */
@Api(value = "商家资质证照审核",tags = "OrgCertificateAudit")
@RequestMapping("orgCertificateAudit")
@RestController
public class OrgCertificateAuditController extends BaseController {

	//注入商家资质证照审核服务
	@Resource
	protected OrgCertificateAuditService service;

	@ApiOperation("商家资质证照审核-商家审核列表分页查询")
	@PostMapping("/merchantListPage")
	public BasicResult<PageResult<MerchantOrgCertificateAuditVO>> merchantListPage(@RequestBody OrgCertificateAuditRequestDTO requestDto) {
		PageResult<MerchantOrgCertificateAuditVO> pageResult = service.queryMerchantCertificateAuditPage(requestDto);
		return BasicResult.success(pageResult);
	}

	/**
	 * This endpoint takes the same OrgCertificateAuditRequestDTO as merchantListPage, so a client
	 * can send one filter to get both the page rows and the per-tab counts from queryTabsCount.
	 */
	@ApiOperation("商家资质证照审核-商家审核列表分页查询统计")
	@PostMapping("/merchantListPageCount")
	public ObjectResult merchantListPageCount(@RequestBody OrgCertificateAuditRequestDTO requestDto) {
		MerchantOrgCertificateAuditTabsCount result = service.queryTabsCount(requestDto);
		return ObjectResult.ok(result);
	}

	@ApiOperation("商家资质证照审核-审核详情")
	@GetMapping("/getByOrgId")
	public ObjectResult<MerchantOrgCertificateAuditVO> getByOrgId(@RequestParam("orgId") Long orgId) {
		// The audit detail here and the reverse-audit detail below take the same orgId but come
		// from separate service methods, getAuditInfoByOrgId and getReverseAuditInfoByOrgId.
		notNull(orgId);
		MerchantOrgCertificateAuditVO vo = service.getAuditInfoByOrgId(orgId);
		return ObjectResult.ok(vo);
	}

	@ApiOperation("商家资质证照审核-反审核详情")
	@GetMapping("/getReverseAuditInfoByOrgId")
	public ObjectResult<MerchantOrgCertificateAuditVO> getReverseAuditInfoByOrgId(@RequestParam("orgId") Long orgId) {
		notNull(orgId);
		MerchantOrgCertificateAuditVO vo = service.getReverseAuditInfoByOrgId(orgId);
		return ObjectResult.ok(vo);
	}

	@ApiOperation("商家资质证照审核-提交审核")
	@PostMapping("/submit")
	public ObjectResult<Void> submit(@RequestBody @Valid OrgCertificateAuditRequestDTO requestDto) throws Exception {
		notNull(requestDto);
		// submit, review and reverse differ only in which WithTx service method receives the
		// validated request, and the response body carries no data beyond the ok status.
		service.submitWithTx(requestDto);
		return ObjectResult.ok(null);
	}

	@ApiOperation("商家资质证照审核-审批")
	@PostMapping("/review")
	public ObjectResult<Void> review(@RequestBody @Valid OrgCertificateAuditRequestDTO requestDto) throws Exception {
		notNull(requestDto);
		service.reviewWithTx(requestDto);
		return ObjectResult.ok(null);
	}

	@ApiOperation("商家资质证照审核-反审核")
	@PostMapping("/reverse")
	public ObjectResult<Void> reverse(@RequestBody @Valid OrgCertificateAuditRequestDTO requestDto) throws Exception {
		notNull(requestDto);
		service.reverseWithTx(requestDto);
		return ObjectResult.ok(null);
	}

	@ApiOperation("资质审核列表分页查询")
	@PostMapping("/auditListPage")
	public BasicResult<PageResult<OrgCertificateAuditVO>> auditListPage(@RequestBody CertificateRequestDTO requestDto) {
		// This list takes a CertificateRequestDTO rather than the merchant audit request type and
		// returns OrgCertificateAuditVO rows.
		PageResult<OrgCertificateAuditVO> pageResult = service.queryCertificateAuditPage(requestDto);
		return BasicResult.success(pageResult);
	}

	@ApiOperation("商家资质证照审核记录流水")
	@PostMapping("/getCertificateAuditTypeLogByOrgId")
	public  BasicResult<PageResult<OrgCertificateAuditLogVO>> getCertificateAuditTypeLogByOrgId(@RequestBody OrgCertificateAuditLogDTO dto){
		// Despite the get-style name, this is a POST that takes an OrgCertificateAuditLogDTO body,
		// and the service's paged log result is wrapped without any local check.
		return BasicResult.success(service.getCertificateAuditTypeLogByOrgId(dto));
	}

}
