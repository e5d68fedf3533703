/*
 * Exports account flow records for the current company by running the request's select SQL through
 * UserAccountMapper page by page. Each row is then enriched: the mobile column goes through
 * AESUtil3.decrypt, type and process names come from dictionaries, the change is classified, and
 * the JSON change detail is flattened into text.
 */
package com.calvatro.user.business.support.data.expt;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.user.business.common.utils.AccountProcessTypeEnum;
import com.calvatro.user.business.dao.UserAccountMapper;
import com.calvatro.user.model.utils.AESUtil3;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component("userAccountFlowInfoExportHandler")
public class UserAccountFlowInfoExportHandler extends DataTaskExportHandler<DataExportItem> {
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private UserAccountMapper userAccountMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam dataExportParam) {
        // The args map is copied so the Long-to-Date swaps below leave the request's own map
        // untouched. If the same map reached a later page call, the Long casts would meet Date
        // values and fail.
        Map<String,Object> args = new HashMap<>((Map)dataExportParam.getParameters().get("args"));
        // PageHelper binds this page to the next MyBatis query on the thread, which is the
        // listMapBySql call below.
        PageHelper.offsetPage(start,limit,false);
        List<DataExportItem> returnList=new ArrayList<>();
        // companyId always comes from the system context and overrides any value sent in the
        // request.
        args.put("companyId", SystemContext.getCompanyId());
        String strDateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        // Range bounds arrive as epoch milliseconds and reach the query as Date objects; a null
        // bound is left unchanged.
        Long createTimeStart = (Long) args.get("createTimeStart");
        Long createTimeEnd = (Long) args.get("createTimeEnd");
        if (createTimeStart != null) {
            args.put("createTimeStart", new Date(createTimeStart));
        }
        if (createTimeEnd != null) {
            args.put("createTimeEnd", new Date(createTimeEnd));
        }
        List<Map<String, Object>> list = userAccountMapper.listMapBySql(dataExportParam.getSelectSql(), args);
        if (CollectionUtils.isEmpty(list)){
            return returnList;
        }
        list.stream().forEach(x -> {
            DataExportItem item = DataExportItem.of(x);
            returnList.add(item);
        });
        returnList.forEach(i -> {
            String mobile = i.getString("mobile");
            i.put("mobile", AESUtil3.decrypt(mobile));
            // The dictionary key joins three columns with underscores. For example, type 1,
            // subType 2 and entityType 3 give "1_2_3", and a null column adds the text "null".
            i.put("typeStr", DictUtils.getName("ACCOUNT_TYPE", i.get("type") + "_" + i.get("subType") + "_" + i.get("entityType")));
            i.put("processTypeStr", DictUtils.getName("PROCESS_TYPE", i.get("processType")));
            // changeType is 1 when accountProcessType is in the add-balance list and 2 otherwise,
            // including when it is null. contains compares with equals, so the column type must
            // match the list's element type.
            if (AccountProcessTypeEnum.addBalanceTypeList().contains(i.get("accountProcessType"))) {
                i.put("changeType", 1);
            } else {
                i.put("changeType", 2);
            }
            if (StringUtils.isNotBlank(i.getString("changeDetail"))) {
                String processDesc = "";
                String detail = i.getString("changeDetail");
                // Each JSON key whose ACCOUNT_FLOW_DESC name is not blank adds "name:value;". For
                // example, {"amount":"5"} with amount named Amount gives "Amount:5;". Keys with no
                // name are dropped, and orderCode is also copied out on its own.
                JSONObject parseObject = JSONObject.parseObject(detail);
                Set<String> keySet = parseObject.keySet();
                for (String k : keySet) {
                    String value = parseObject.getString(k);
                    String codeName = DictUtils.getName("ACCOUNT_FLOW_DESC", k);
                    if (StringUtils.isBlank(codeName)) {
                        continue;
                    }
                    processDesc += codeName + ":" + value + ";";
                }
                i.put("processDesc", processDesc);
                i.put("orderCode", parseObject.getString("orderCode"));
            }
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
        return "userAccountFlowInfoExport";
    }
}
