/*
 * Declares one query that takes a PlatformOutDTO as its filter and returns a list of the same
 * type.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.output.PlatformOutDTO;

import java.util.List;

public interface PlatformManage {

    /**
     * 查询平台列表
     * @param platformOutDTO
     * @return
     */
    List<PlatformOutDTO> queryPlatformList(PlatformOutDTO platformOutDTO);


}
