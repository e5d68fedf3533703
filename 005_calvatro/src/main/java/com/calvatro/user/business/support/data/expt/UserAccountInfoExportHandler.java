/*
 * Supplies one page of user-account rows for an asynchronous data export, using the select SQL and
 * "args" map carried by the export parameter, scoped to the current company. The inherited export
 * flow calls listExportData with an offset and limit; each returned row is wrapped as a
 * DataExportItem, its mobile decrypted and a readable account-type name added. Storage and
 * async-export hooks are injected and handed back through the getters.
 */
package com.calvatro.user.business.support.data.expt;

import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.user.business.dao.UserAccountMapper;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component(value = "userAccountInfoExportHandler")
public class UserAccountInfoExportHandler extends DataTaskExportHandler<DataExportItem> {

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private UserAccountMapper userAccountMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        // The caller's args map is modified in place below, so it gains a companyId entry.
        Map args = (Map)param.getParameters().get("args");
        //构造mybatis的分页插件，start,limit
        PageHelper.offsetPage(start, limit, false);
        List<DataExportItem> returnList = new ArrayList<>();
        args.put("companyId", SystemContext.getCompanyId());
        List<Map<String, Object>> list = userAccountMapper.listMapBySql(param.getSelectSql(), args);
        if (CollectionUtils.isEmpty(list)) {
            return returnList;
        }
        list.stream().forEach(x -> {
            DataExportItem item = DataExportItem.of(x);
            returnList.add(item);
        });
        // 数据处理
        returnList.forEach(i -> {
            String mobile = i.getString("mobile");
            i.put("mobile", AESUtil3.decrypt(mobile));
            // The dictionary key joins three fields, e.g. type 1, subType 2, entityType 3 gives
            // "1_2_3"; a null field becomes "null" in the key.
            i.put("typeStr", DictUtils.getName("ACCOUNT_TYPE", i.get("type") + "_" + i.get("subType") + "_" + i.get("entityType")));
        });

        return returnList;
    }
    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        // This value identifies which export type this handler serves.
        return "userAccountInfoExport";
    }
}
