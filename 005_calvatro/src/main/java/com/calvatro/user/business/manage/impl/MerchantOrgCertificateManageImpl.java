/*
 * Stores and reads an organization's certificates through OrgCertificateMapper. On read, a record
 * with a blank name gets one from CertificateTypeEnum, and a private file path is replaced by a
 * presigned OSS URL. Every write first turns a request VO into an OrgCertificatePO through
 * getOrgCertificate, which also stamps the current user's name. Batch edit inserts new requests
 * and updates existing ones. Batch save replaces all of the organization's certificates.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.jzt.yvan.oss.service.OssService;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.MerchantOrgCertificateAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;
import com.calvatro.user.model.vo.OrgCertificateVO;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 商户证书相关信息业务层实现类
 */
@Service
public class MerchantOrgCertificateManageImpl extends EntityService<OrgCertificatePO, IEntity, OrgCertificateVO, PageQueryArgs, QueryArgs, OrgCertificateMapper> implements MerchantOrgCertificateManage {
	@Resource
	private OrgCertificateMapper mapper;

	/**
	 * Base value passed first to preSignFileUrl whenever a private file URL is presigned.
	 */
	@Value("${api.presignfileurl}")
	private String apiPresignfileUrl;

	/**
	 * Passed together with apiPresignfileUrl as the third argument of every preSignFileUrl call.
	 */
	@Value("${api.presignfileurltime}")
	private Long apiPresignfileurlTime;

	@Resource
	private OssService ossService;

	@Override
	public OrgCertificateMapper getMapper() {
		return mapper;
	}

	@Override
	public PageResult<MerchantOrgCertificateResultVO> queryMerchantOrgCertificateByOrgId(Long orgId) {
		PageResult<MerchantOrgCertificateResultVO> pageResult = new PageResult<>();
		List<MerchantOrgCertificateResultVO> merchantOrgCertificateResultList = mapper.queryOrgCertificateByOrgId(orgId);

		if(CollectionUtils.isNotEmpty(merchantOrgCertificateResultList)){
			for(MerchantOrgCertificateResultVO v : merchantOrgCertificateResultList){
				// The name is derived only when it is blank and a type is present; if the enum
				// lookup returns null, the name stays blank.
				if(StringUtils.isBlank(v.getCertificateName()) && StringUtils.isNotBlank(v.getCertificateType())){
					Optional.ofNullable(CertificateTypeEnum.getCertificateNameByValue(v.getCertificateType())).ifPresent(item -> v.setCertificateName(item.getContent()));
				}

				// Only records with isPrivate equal to 1 and a non-empty path are presigned; a
				// null isPrivate is treated as public.
				if(null != v.getIsPrivate() && v.getIsPrivate() == 1
						&& StringUtils.isNotEmpty(v.getFileUrl())){
					// substring(1) drops the first character of the stored path, for example
					// "/cert/a.pdf" becomes "cert/a.pdf", before the path is signed.
					String url = ossService.preSignFileUrl(apiPresignfileUrl, v.getFileUrl().substring(1),
							apiPresignfileurlTime, true).toString();
					v.setFileUrl(url);
				}
			}
		}

		pageResult.setListObj(merchantOrgCertificateResultList);
		return pageResult;
	}

	@Override
	public long addMerchantOrgCertificateWithTx(MerchantOrgCertificateAddRequestVO merchantOrgCertificateAddRequestVO) {
		OrgCertificatePO orgCertificateList = getOrgCertificate(merchantOrgCertificateAddRequestVO);
		// Returns whatever addOrgCertificate returns, unchanged.
		long id = mapper.addOrgCertificate(orgCertificateList);
		return id;
	}

	@Override
	public void batchEditMerchantOrgCertificate(List<MerchantOrgCertificateAddRequestVO> certificateAddRequestList) {
		// The list must be non-empty, and the first element's orgId is the one used to load
		// existing rows for the whole batch.
		Long orgId = certificateAddRequestList.get(0).getOrgId();
		List<MerchantOrgCertificateResultVO> originalCertificateAddRequestList = mapper.queryOrgCertificateByOrgId(orgId);
		List<Long> originalCertificateIds = Lists.newArrayList();
		if (CollectionUtils.isNotEmpty(originalCertificateAddRequestList)) {
			originalCertificateIds = originalCertificateAddRequestList.stream().map(MerchantOrgCertificateResultVO::getId).collect(Collectors.toList());
		}

		List<MerchantOrgCertificateAddRequestVO> addCertificates = Lists.newArrayList();
		List<MerchantOrgCertificateAddRequestVO> updateCertificates = Lists.newArrayList();

		for (MerchantOrgCertificateAddRequestVO certificate : certificateAddRequestList) {
			// A request whose id is not among this organization's existing ids is neither updated
			// nor inserted.
			if (certificate.getId() != null) {
				if (originalCertificateIds.contains(certificate.getId())) {
					updateCertificates.add(certificate);
				}
			} else {
				addCertificates.add(certificate);
			}
		}

		if (CollectionUtils.isNotEmpty(addCertificates)) {
			for (MerchantOrgCertificateAddRequestVO addCertificate : addCertificates) {
				OrgCertificatePO orgCertificateList = getOrgCertificate(addCertificate);
				mapper.addOrgCertificate(orgCertificateList);
			}
		}
		if (CollectionUtils.isNotEmpty(updateCertificates)) {
			for (MerchantOrgCertificateAddRequestVO updateCertificate : updateCertificates) {
				OrgCertificatePO orgCertificate = getOrgCertificate(updateCertificate);
				mapper.updateOrgCertificateById(orgCertificate);
			}
		}
	}

	@Override
	public void batchSaveMerchantOrgCertificate(List<MerchantOrgCertificateAddRequestVO> certificateAddRequestList) {
		Long orgId = certificateAddRequestList.get(0).getOrgId();
		List<MerchantOrgCertificateResultVO> originalCertificateAddRequestList = mapper.queryOrgCertificateByOrgId(orgId);
		List<Long> originalCertificateIds = Lists.newArrayList();
		if (CollectionUtils.isNotEmpty(originalCertificateAddRequestList)) {
			originalCertificateIds = originalCertificateAddRequestList.stream().map(MerchantOrgCertificateResultVO::getId).collect(Collectors.toList());
		}

		// Every existing certificate of the organization is deleted before the requests are
		// inserted. With stored ids [5, 6] and two requests, both rows are deleted and two rows
		// are added.
		if (CollectionUtils.isNotEmpty(originalCertificateIds)) {
			for (Long certificateId : originalCertificateIds) {
				mapper.deleteOrgCertificateById(certificateId);
			}
		}
		if (CollectionUtils.isNotEmpty(certificateAddRequestList)) {
			for (MerchantOrgCertificateAddRequestVO addCertificate : certificateAddRequestList) {
				OrgCertificatePO orgCertificateList = getOrgCertificate(addCertificate);
				mapper.addOrgCertificate(orgCertificateList);
			}
		}
	}

	/**
	 * Copies the request field by field, including id, so updates can locate their row.
	 * createUsername falls back to the nickname when the username is null and stays unset when
	 * there is no user in UserContainer.
	 */
	private OrgCertificatePO getOrgCertificate(MerchantOrgCertificateAddRequestVO certificate) {
		OrgCertificatePO orgCertificateList = new OrgCertificatePO();
		orgCertificateList.setId(certificate.getId());
		orgCertificateList.setOrgId(certificate.getOrgId());
		orgCertificateList.setCertificateName(certificate.getCertificateName());
		orgCertificateList.setCertificateType(certificate.getCertificateType());
		orgCertificateList.setCertificateNo(certificate.getCertificateNo());
		orgCertificateList.setIsPrivate(certificate.getIsPrivate());
		orgCertificateList.setPeriodType(certificate.getPeriodType());
		orgCertificateList.setDescription(certificate.getDescription());
		orgCertificateList.setFileUrl(certificate.getFileUrl());
		orgCertificateList.setPeriodBegin(certificate.getPeriodBegin());
		orgCertificateList.setPeriodEnd(certificate.getPeriodEnd());
		if (UserContainer.getUserInfo() != null) {
			orgCertificateList.setCreateUsername(UserContainer.getUserInfo().getUsername() == null ? UserContainer.getUserInfo().getNickname() : UserContainer.getUserInfo().getUsername());
		}
		return orgCertificateList;
	}
}
