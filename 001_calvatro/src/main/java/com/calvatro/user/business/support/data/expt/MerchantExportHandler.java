/*
 * Exports merchant rows for an asynchronous export task. listExportData returns one page, starting
 * at offset start with at most limit rows, by running the caller's SQL and parameters through the
 * mapper. Each row map has its coded columns replaced by display labels before it is wrapped as a
 * DataExportItem. The getters hand the injected storage and export-aware beans to the base class,
 * and getExportType returns this export's type key.
 */
package com.calvatro.user.business.support.data.expt;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 异步导出商家信息列表
 */
@Component("merchantExportHandler")
public class MerchantExportHandler extends DataTaskExportHandler<DataExportItem> {
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private MerchantOrgInfoMapper merchantMapper;

    /**
     * Returns one page of rows. When the query finds nothing, it returns an immutable empty list
     * instead of null.
     */
    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        //使用PageHelper做逻辑上的分页
        PageHelper.offsetPage(start, limit,false);
        // PageHelper applies the offset to the next query run on this thread, so this mapper call
        // must directly follow offsetPage. The false argument skips PageHelper's extra count
        // query.
        List<Map<String, Object>> mapList = merchantMapper.listMapBySql(param.getSelectSql(), param.getParameters());
        if (CollectionUtils.isNotEmpty(mapList)) {
            List<DataExportItem> resultList = Lists.newArrayListWithCapacity(mapList.size());
            for(Map<String, Object> map : mapList) {
                // Labels are written into the map before it is wrapped, so the exported item holds
                // text instead of codes.
                setEnumValue(map);
                DataExportItem item = DataExportItem.of(map);
                resultList.add(item);
            }
            return resultList;
        }

        return Collections.emptyList();
    }

    /**
     * Mutates the row in place and skips null columns. merchantType must be a String and the other
     * two columns Integers, or the casts throw ClassCastException.
     */
    private void setEnumValue(Map<String, Object> map){
        // merchantType itself is kept. A label is added under sysSource only for "11" and "12",
        // and any other code adds nothing.
        if(map.get("merchantType")!=null){
            switch ((String)map.get("merchantType")) {
                case "11":
                    map.put("sysSource", "自营");
                    break;
                case "12":
                    map.put("sysSource", "入驻");
                    break;
            }
        }
        // Codes 1, 4 and 7 become labels. Any other code is left as its original Integer.
        if(map.get("businessType")!=null){
            switch ((Integer)map.get("businessType")) {
                case 1:
                    map.put("businessType", "连锁直营");
                    break;
                case 4:
                    map.put("businessType", "三方O2O");
                    break;
                case 7:
                    map.put("businessType", "幂店通");

                    break;
            }
        }

        //营业执照状态
        if(map.get("certificateAuditStatus")!=null){
            switch ((Integer)map.get("certificateAuditStatus")) {
                case 0:
                    map.put("certificateAuditStatus", "待审核");
                    break;
                case 1:
                    map.put("certificateAuditStatus", "审核通过");
                    break;
                case 2:
                    map.put("certificateAuditStatus", "审核拒绝");
                    break;
                // Unlike businessType, an unknown audit status is replaced by an empty string.
                default:
                    map.put("certificateAuditStatus", "");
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
        return "merchantExport";
    }
}
