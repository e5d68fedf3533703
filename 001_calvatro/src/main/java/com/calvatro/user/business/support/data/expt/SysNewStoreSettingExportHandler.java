/*
 * Supplies rows for the framework's chunked export of new-store settings. For each requested
 * window it reads the query args stored under "args" in the export parameters, applies an offset
 * page and calls the service's generic list. The storage and async beans are handed back to the
 * DataTaskExportHandler base, and the type key ties export requests to this handler.
 */
package com.calvatro.user.business.support.data.expt;

import com.github.pagehelper.PageHelper;
import com.calvatro.ouser.center.model.vo.SysNewStoreSettingVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.user.business.manage.SysNewStoreSettingService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 导出处理
 *
 */
@Component
public class SysNewStoreSettingExportHandler extends DataTaskExportHandler<SysNewStoreSettingVO> {

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private SysNewStoreSettingService service;

    @Override
    public List<SysNewStoreSettingVO> listExportData(int start, int limit, DataExportParam param) {
        QueryArgs args = (QueryArgs) param.getParameters().get("args");
        // offsetPage takes a row offset, not a page number, and false turns off the count query
        // because each chunk needs only rows. It must come directly before the list call it pages.
        PageHelper.offsetPage(start, limit, false);
        return this.service.list(args);
    }

    /**
     * 导出使用的存储器
     * @return dataStorage
     */
    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    /**
     * 异步导出使用的 IAsyncDataExportAware
     * @return dataExportAware
     */
    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        return "sysNewStoreSettingExport";
    }

}
