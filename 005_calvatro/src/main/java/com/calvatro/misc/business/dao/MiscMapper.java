/*
 * MyBatis mapper for page configuration entries, code entries, domain strings, the app download
 * setting and areas; MiscManageImpl is its caller here.
 */
package com.calvatro.misc.business.dao;

import com.calvatro.project.support.config.area.Area;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.PageInfoDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MiscMapper {

    // 查询分页信息总条数
    int countPageInfo(PageInfoDTO param);

    // 查询分页展示信息
    List<PageInfoDTO> listPageInfo(PageInfoDTO param);

    PageInfoDTO getPageInfoById(PageInfoDTO param);

    void updatePageInfo(PageInfoDTO param);

    List<String> listPageInfoPool(Long companyId);

    /**
     * Called after updatePageInfo with configId and recentValue taken from the entry's state
     * before the update, so it records the value that was replaced.
     */
    void updateRecentValue(PageInfoDTO param);

    List<CodeInfoDTO> listCodeInfo(CodeInfoDTO param);

    int countCodeInfo(CodeInfoDTO param);

    List<String> listCodeInfoPool(Long companyId);

    List<CodeInfoDTO> listCodeDetail(CodeInfoDTO param);

    void updateCodeName(CodeInfoDTO param);

    CodeInfoDTO getCodeInfoById(CodeInfoDTO param);

    void deleteCode(CodeInfoDTO param);

    void addCode(CodeInfoDTO param);

    List<String> listAllDomainStr();

    String getAppDownloadUrl();

    List<Area> query();

    void batchUpdateBycode(@Param("item")CodeInfoDTO codeInfoDTO);

    int batchAddCode(List<CodeInfoDTO> codes);

    /**
     * Returns stored entries whose code is in codes, with the other criteria read from param.*;
     * used to skip existing codes before batchAddCode.
     */
    List<CodeInfoDTO> listCodeByCode(@Param("codes") List<String> codes, @Param("param") CodeInfoDTO codeInfoDTO);
}
