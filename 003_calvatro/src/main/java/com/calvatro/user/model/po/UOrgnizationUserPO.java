/*
 * Persistent link row between an organization and a user, recording whether the user directs that
 * organization and whether the link is available. It extends BasePO, is an IEntity, and names
 * SeqIdInsertPolicy as its id insert policy through BeforePolicy.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.base.model.BasePO;
import com.calvatro.project.support.base.model.BeforePolicy;
import com.calvatro.project.support.db.SeqIdInsertPolicy;

import java.io.Serializable;

@BeforePolicy(idInsertPolicy = SeqIdInsertPolicy.class)
public class UOrgnizationUserPO extends BasePO  implements IEntity,Serializable {

	private Long orgnizationId;
	private Long userId;
	private Integer isDirector;// 是否为组织机构负责人 0否，1是
	/**
	 * No default is set, so this is null until assigned, which is distinct from 0.
	 */
	private Integer isAvailable;
	public Long getOrgnizationId() {
		return orgnizationId;
	}

	public void setOrgnizationId(Long orgnizationId) {
		this.orgnizationId = orgnizationId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getIsDirector() {
		return isDirector;
	}

	public void setIsDirector(Integer isDirector) {
		this.isDirector = isDirector;
	}

	public Integer getIsAvailable() {
		return isAvailable;
	}

	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}
}
