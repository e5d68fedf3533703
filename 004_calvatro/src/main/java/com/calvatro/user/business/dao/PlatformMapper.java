/*
 * MyBatis mapper with one query, which takes a PlatformOutDTO as filter and returns PlatformOutDTO
 * rows.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.output.PlatformOutDTO;

import java.util.List;

public interface PlatformMapper {
    List<PlatformOutDTO> selectByPlatformName(PlatformOutDTO vo);
}
