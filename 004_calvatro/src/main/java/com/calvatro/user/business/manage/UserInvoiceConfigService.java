package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.UserInvoiceConfigDTO;
import com.calvatro.user.model.po.UserInvoiceConfigPO;
import com.calvatro.user.model.vo.UserInvoiceConfigVO;

import javax.validation.Valid;

/**
 * 用户的发票设置
 **/
public interface UserInvoiceConfigService extends IBaseService<Long, UserInvoiceConfigPO, IEntity, UserInvoiceConfigVO, PageQueryArgs, QueryArgs> {


	/**
	 * 设置发票设置为默认，更新该用户下其他发票设置的默认为0
	 * @param userInvoiceConfigDTO
	 */
	void setDefaultWithTx(@Valid UserInvoiceConfigDTO userInvoiceConfigDTO);
 }
