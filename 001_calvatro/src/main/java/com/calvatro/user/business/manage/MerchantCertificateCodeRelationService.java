/*
 * Binds IBaseService to MerchantCertificateCodeRelationPO rows with Long ids and
 * MerchantCertificateCodeRelationVO views. It declares nothing more, so every operation comes from
 * that base interface.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.MerchantCertificateCodeRelationPO;
import com.calvatro.user.model.vo.MerchantCertificateCodeRelationVO;

public interface MerchantCertificateCodeRelationService extends IBaseService<Long, MerchantCertificateCodeRelationPO, IEntity, MerchantCertificateCodeRelationVO, PageQueryArgs, QueryArgs> {
}
