/*
 * Service contract over the misc data: paged listing and editing of page configuration entries,
 * listing, editing and batch insert or update of code entries, plus domain strings and the app
 * download URL map; MiscManageImpl implements it.
 */
package com.calvatro.misc.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.PageInfoDTO;

import java.util.List;
import java.util.Map;

public interface MiscManage {

    PageResult<PageInfoDTO> listPageInfoPage(PageInfoDTO param);

    PageInfoDTO updatePageInfoWithTx(PageInfoDTO param);

    List<String> listPageInfoPool();

	PageResult<CodeInfoDTO> listCodeInfoPage(CodeInfoDTO param);

    List<String> listCodeInfoPool();

    List<CodeInfoDTO> listCodeDetail(CodeInfoDTO param);

    CodeInfoDTO updateCodeNameWithTx(CodeInfoDTO param);

    CodeInfoDTO deleteCodeWithTx(CodeInfoDTO param);

    void addCodeWithTx(CodeInfoDTO param);

    List<String> listAllDomainStr();

    Map<String,String> getAppDownloadUrl();

    int batchAddCodeWithTx(List<CodeInfoDTO> param);

    void batchUpdateByCodeWithTx(List<CodeInfoDTO> param);
}
