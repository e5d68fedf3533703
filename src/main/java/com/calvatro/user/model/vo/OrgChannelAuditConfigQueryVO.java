/*
 * Query object that carries only the paging fields it inherits from Pagination and adds none.
 */
package com.calvatro.user.model.vo;

import com.calvatro.page.Pagination;

public class OrgChannelAuditConfigQueryVO extends Pagination {

}
