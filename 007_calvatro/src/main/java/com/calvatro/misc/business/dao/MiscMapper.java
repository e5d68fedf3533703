/*
 * Declares data-access operations for page info records, code info records, a domain string list,
 * an app download URL and area rows. Every method is abstract, so the queries themselves live in
 * whatever implementation is bound to this interface.
 */
package com.calvatro.misc.business.dao;

import com.calvatro.project.support.config.area.Area;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.PageInfoDTO;

import java.util.List;

public interface MiscMapper {
    /**
     * Takes the same DTO as listPageInfo, so one filter can yield both a total and its rows.
     */
    int countPageInfo(PageInfoDTO pageInfoDTO);

    List<PageInfoDTO> listPageInfo(PageInfoDTO pageInfoDTO);

    PageInfoDTO getPageInfoById(PageInfoDTO pageInfoDTO);

    void updatePageInfo(PageInfoDTO pageInfoDTO);

    List<String> listPageInfoPool(Long id);

    void updateRecentValue(PageInfoDTO pageInfoDTO);

    List<CodeInfoDTO> listCodeInfo(CodeInfoDTO codeInfoDTO);

    int countCodeInfo(CodeInfoDTO codeInfoDTO);

    List<String> listCodeInfoPool(Long id);

    List<CodeInfoDTO> listCodeDetail(CodeInfoDTO codeInfoDTO);

    void updateCodeName(CodeInfoDTO codeInfoDTO);

    CodeInfoDTO getCodeInfoById(CodeInfoDTO codeInfoDTO);

    void deleteCode(CodeInfoDTO codeInfoDTO);

    void addCode(CodeInfoDTO codeInfoDTO);

    List<String> listAllDomainStr();

    String getAppDownloadUrl();

    List<Area> query();
}
