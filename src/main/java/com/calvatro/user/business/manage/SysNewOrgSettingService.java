/*
 * Declares the new-org settings service on the generic base service. It offers paged listing,
 * lookup maps for third-party channels, distribution channels and SOA application info, and the
 * queries and writes behind a data import. It also offers a paged delivery-setting query in SOA
 * types, map-based inserts and updates, and a batch coverage pull driven by paging arguments.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.po.SysNewOrgSettingPO;
import com.calvatro.ouser.center.model.vo.SysNewOrgSettingImportOutPutVO;
import com.calvatro.ouser.center.model.vo.SysNewOrgSettingVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.request.MerchantDeliverySettingQueryRequest;
import ody.soa.merchant.response.MerchantDeliverySettingQueryResponse;
import ody.soa.odts.response.AuthQueryApplicationInfoResponse;
import ody.soa.util.PageResponse;

public interface SysNewOrgSettingService extends IBaseService<Long, SysNewOrgSettingPO, IEntity, SysNewOrgSettingVO, PageQueryArgs, QueryArgs> {

    PageResult<SysNewOrgSettingPO> pageSysNewOrgSettingList(PageQueryArgs args);

    Map<String, String> getThirdChannelMap();

    /**
     * Merchant codes, merchant ids and channel codes are accepted together, and the result is one
     * output VO list for the import.
     */
    List<SysNewOrgSettingImportOutPutVO> queryImportList(List<String> merchantCodeList, List<Long> merchantIds, List<String> channelCodeList);

    /**
     * This takes a SQL string together with the items to update, and it is declared to throw
     * Exception.
     */
    void batchImportUpdateWithTx(String sql, List<DataImportItem> updateList) throws Exception;

    /**
     * The caller supplies the errors list, so messages gathered during the import can come back
     * through it as well as through a thrown exception.
     */
    void doImportWithTx(List<DataImportItem> importList, DataImportParam dataImportParam, List<ExcelMsg> errors) throws Exception;

    Map<String, String> getDistributionChannelMap();

    Map<String, AuthQueryApplicationInfoResponse> getquerySoaMap();

    PageResponse<MerchantDeliverySettingQueryResponse> queryDeliverySettingList(MerchantDeliverySettingQueryRequest request);

    /**
     * The insert and the update take String-to-Object maps instead of typed persistence objects.
     */
    void batchAddByMap(List<Map<String, Object>> insertList);

    void updateByMap(Map<String, Object> map);

    /**
     * It shares its name with OrgCoverageManage.batchPullOrgCoverageInfo, but it is driven by
     * paging arguments instead of a list of maps.
     */
    void batchPullOrgCoverageInfo(PageQueryArgs args);
}
