/*
 * Declares the service contract for new-store settings, built on the generic base service. It
 * covers paged listing, a lookup of existing rows for an import, two import entry points, app-info
 * retrieval per store, and batch pulling of coverage data.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.po.SysNewStoreSettingPO;
import com.calvatro.ouser.center.model.vo.SysNewStoreSettingImportOutPutVO;
import com.calvatro.ouser.center.model.vo.SysNewStoreSettingVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.List;

import ody.soa.odts.request.SysNewStoreSettingInsertAppInfoRequest;

public interface SysNewStoreSettingService extends IBaseService<Long, SysNewStoreSettingPO, IEntity, SysNewStoreSettingVO, PageQueryArgs, QueryArgs> {

    /**
     * 分页查询配送平台配置
     * @param queryArgs
     * @return
     */
    PageResult<SysNewStoreSettingPO> pageSysNewStoreSettingList(PageQueryArgs queryArgs);

    List<SysNewStoreSettingImportOutPutVO> queryImportList(List<String> storeCodeList, List<Long> storeId, List<String> storeName);

    void batchImportUpdateWithTx(String importType, List<DataImportItem> importList) throws Exception;

    /**
     * The import handler passes only the rows that passed its own checks, together with the same
     * error list, so an implementation can append further per-row messages that reach the caller.
     */
    void doImportWithTx(List<DataImportItem> importList, DataImportParam dataImportParam, List<ExcelMsg> errors) throws Exception;

    SysNewStoreSettingInsertAppInfoRequest queryAppInfoNeed(Long storeId);

    /**
     * 批量拉取第三方平台门店覆盖信息
     * @param args
     */
    void batchPullStoreCoverageInfo(PageQueryArgs args);
}
