/*
 * Exports store records by running the request's select SQL through StoreMapper one page at a time
 * and wrapping each row map as a DataExportItem. Before wrapping, coded columns in each row are
 * replaced with Chinese display labels, so the file shows readable text instead of raw codes. The
 * getters give the base handler its storage, task-awareness bean and type key.
 */
package com.calvatro.user.business.support.data.expt;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.user.business.dao.StoreMapper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * @Description: 门店信息导出
 */
@Component("storeExportHandler")
public class StoreExportHandler extends DataTaskExportHandler<DataExportItem> {

    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private StoreMapper storeMapper;
    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam dataExportParam) {
        // PageHelper holds this page until the next MyBatis query on the thread, here
        // listMapBySql; false turns off the extra count query.
        PageHelper.offsetPage(start, limit, false);
        List<Map<String, Object>> mapList = storeMapper.listMapBySql(dataExportParam.getSelectSql(), dataExportParam.getParameters());
        // A null or empty result returns Collections.emptyList(), which is immutable, so callers
        // must not add to it.
        if (CollectionUtils.isNotEmpty(mapList)) {
            List<DataExportItem> resultList = Lists.newArrayListWithCapacity(mapList.size());
            for (Map<String, Object> map : mapList) {
                // Each row is relabeled in place before wrapping, so the item holds the label
                // rather than the code.
                setEnumValue(map);
                DataExportItem of = DataExportItem.of(map);
                resultList.add(of);
            }
            return resultList;
        }
        return Collections.emptyList();
    }


    /**
     * Replaces code values with labels in the given map; null values and codes not listed are left
     * as they are. For example, storeType "2" becomes the directly operated label, while "3" stays
     * "3".
     */
    private void setEnumValue(Map<String, Object> map) {
        // Every coded column except pricingMode is cast to String, so the query must return these
        // columns as strings; a numeric value would throw ClassCastException.
        if (map.get("storeOnlineType") != null) {
            switch ((String) map.get("storeOnlineType")) {
                case "0":
                    map.put("storeOnlineType", "线上店铺");
                    break;
                case "1":
                    map.put("storeOnlineType", "线下店铺");
                    break;
                default:
                    break;
            }
        }
        if (map.get("storeType") != null) {
            switch ((String) map.get("storeType")) {
                case "1":
                    map.put("storeType", "加盟");
                    break;
                case "2":
                    map.put("storeType", "直营");
                    break;
                default:
                    break;
            }
        }
        if (map.get("sysSource") != null) {
            switch ((String) map.get("sysSource")) {
                case "MDT":
                    map.put("sysSource", "门店通");
                    break;
                case "CKERP":
                    map.put("sysSource", "仓库ERP");
                    break;
                case "CHAINERP":
                    map.put("sysSource", "连锁ERP");
                    break;
                case "ZYY":
                    map.put("sysSource", "ZYY");
                    break;
                default:
                    break;
            }
        }
        if (map.get("auditStatus") != null) {
            switch ((String) map.get("auditStatus")) {
                case "1":
                    map.put("auditStatus", "通过");
                    break;
                case "2":
                    map.put("auditStatus", "不通过");
                    break;
                default:
                    break;
            }
        }
        // pricingMode is the one flag read as a Boolean: true becomes the enabled label and false
        // the disabled label.
        if (map.get("pricingMode") != null) {
            Boolean pricingMode = (Boolean) map.get("pricingMode");
            if (pricingMode) {
                map.put("pricingMode", "启用");
            } else {
                map.put("pricingMode", "停用");
            }
        }
        // selfCreateCategory "0" becomes the not-allowed label and "1" the allowed label.
        if (map.get("selfCreateCategory") != null) {
            switch ((String) map.get("selfCreateCategory")) {
                case "0":
                    map.put("selfCreateCategory", "不允许");
                    break;
                case "1":
                    map.put("selfCreateCategory", "允许");
                    break;
                default:
                    break;
            }
        }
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
        return "storeExport";
    }
}
