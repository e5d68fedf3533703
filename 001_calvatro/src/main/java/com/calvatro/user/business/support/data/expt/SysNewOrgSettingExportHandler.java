/*
 * Supplies pages of SysNewOrgSettingVO for async export. listExportData reads the QueryArgs from
 * the export parameters, sets a PageHelper offset and delegates to SysNewOrgSettingService.list.
 * The getters hand the storage, the callback and the "sysNewOrgSettingExport" type to
 * DataTaskExportHandler.
 */
package com.calvatro.user.business.support.data.expt;

import com.github.pagehelper.PageHelper;
import com.calvatro.ouser.center.model.vo.SysNewOrgSettingVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.user.business.manage.SysNewOrgSettingService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SysNewOrgSettingExportHandler extends DataTaskExportHandler<SysNewOrgSettingVO> {
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private SysNewOrgSettingService service;

    @Override
    public List<SysNewOrgSettingVO> listExportData(int start, int limit, DataExportParam param) {
        // The parameters map must hold a QueryArgs under "args"; any other type fails this cast.
        QueryArgs args = (QueryArgs) param.getParameters().get("args");
        // PageHelper pages the next query run on this thread, so this call sits right before
        // service.list; false skips the count query.
        PageHelper.offsetPage(start, limit,false);
        return service.list(args);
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
        return "sysNewOrgSettingExport";
    }
}
