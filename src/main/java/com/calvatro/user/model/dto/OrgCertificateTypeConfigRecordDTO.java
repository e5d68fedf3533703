/*
 * Empty subclass of Pagination that carries only the inherited paging state and adds no fields.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;

public class OrgCertificateTypeConfigRecordDTO extends Pagination {

}
