/*
 * Reuses every field and accessor of QueryEmployeeOutDTO as query input without adding any, and
 * ignores unknown JSON properties when bound.
 */
package com.calvatro.user.model.dto.input;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.user.model.dto.output.QueryEmployeeOutDTO;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("QueryEmployeeInDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryEmployeeInDTO extends QueryEmployeeOutDTO implements Serializable {
}
