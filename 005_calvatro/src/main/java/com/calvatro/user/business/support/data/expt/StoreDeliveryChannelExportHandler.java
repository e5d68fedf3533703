/*
 * Exports store delivery channels page by page, using the query arguments stored with the export
 * request, and hands the base handler its storage, task-awareness bean and type key.
 */
package com.calvatro.user.business.support.data.expt;

import com.github.pagehelper.PageHelper;
import com.calvatro.ouser.center.model.vo.StoreDeliveryChannelVO;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.user.business.manage.StoreDeliveryChannelService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class StoreDeliveryChannelExportHandler extends DataTaskExportHandler<StoreDeliveryChannelVO> {
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private StoreDeliveryChannelService service;


    @Override
    public List<StoreDeliveryChannelVO> listExportData(int start, int limit, DataExportParam param) {
        // The parameters must hold a QueryArgs under "args"; a value of any other type fails with
        // ClassCastException.
        QueryArgs args = (QueryArgs) param.getParameters().get("args");
        // PageHelper applies this offset and limit to the next MyBatis query on the thread and
        // skips the count query, so this call must stay directly before service.list.
        PageHelper.offsetPage(start, limit, false);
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
        return "storeDeliveryChannelExport";
    }
}
