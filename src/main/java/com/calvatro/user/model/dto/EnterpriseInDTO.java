/*
 * A request type that adds nothing of its own to what it inherits from Pagination.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;

public class EnterpriseInDTO extends Pagination {

}
