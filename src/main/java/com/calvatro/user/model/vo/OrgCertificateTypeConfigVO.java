/*
 * Empty subclass of BaseVO that adds no fields or methods of its own.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class OrgCertificateTypeConfigVO extends BaseVO {
}
