/*
 * Declares three checks that each take a request value object and report their outcome as a String
 * rather than a typed result.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.vo.RequestDowntableGrantVo;
import com.calvatro.user.model.vo.RequestSittableGrantVo;

public interface SittableGrantManager {

	String judgeDowntableStatus(RequestDowntableGrantVo vo);

	/**
	 * This method and selectSpareMoney both take RequestSittableGrantVo.
	 */
	String judgeSittableStatus(RequestSittableGrantVo vo);

	String selectSpareMoney(RequestSittableGrantVo vo);
}
