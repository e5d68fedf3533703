/*
 * Handles asynchronous import of new-store-setting rows. Each incoming item is checked field by
 * field, the valid items are collected, and the settings service then writes them through its
 * import method. Validation and persistence share one error list, so per-row messages from both
 * stages return to the import framework together. The import type key ties uploads to this
 * handler.
 */
package com.calvatro.user.business.support.data.impt;

import com.google.common.collect.Lists;
import com.calvatro.ouser.center.model.dto.SysNewStoreSettingDTO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.user.business.manage.SysNewStoreSettingService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SysNewStoreSettingImportHandler implements IAsyncDataImportHandler<DataImportItem> {

    @Resource
    private IAsyncDataImportAware<SysNewStoreSettingDTO> asyncDataImportAware;

    @Resource
    private SysNewStoreSettingService sysNewStoreSettingService;

    @Resource
    private IAsyncDataImportAware<DataImportItem> dataImportAware;


    private static final Logger LOGGER = LoggerFactory.getLogger(SysNewStoreSettingImportHandler.class);


    @Override
    public List<ExcelMsg> importData(List<DataImportItem> data, DataImportParam param) throws Exception {
        List<ExcelMsg> errors = Lists.newArrayList();
        List<DataImportItem> importList = Lists.newArrayList();
        // Validation runs first and fills importList, so only rows without an error reach the
        // service.
        validate(data, importList, param, errors);
        doImportWithTx(importList, param, errors);
        return errors;
    }

    /**
     * Checks stop at the first failure, so a rejected row yields exactly one message. The order is
     * store code, delivery channel, pick-up code, service code, then the key and secret pair.
     */
    private void validate(List<DataImportItem> data, List<DataImportItem> importList, DataImportParam param, List<ExcelMsg> errors) {
        for (DataImportItem item : data) {
            Integer row = item.getRow();

            String storeCode = item.getString("storeCode");
            if (StringUtils.isEmpty(storeCode)) {
                errors.add(new ExcelMsg(row, "店铺编码字段不能为空"));
                continue;
            }
            String thirdDeliveryChannelName = item.getString("thirdDeliveryChannelName");
            if (StringUtils.isEmpty(thirdDeliveryChannelName)) {
                errors.add(new ExcelMsg(row, "配送渠道字段不能为空"));
                continue;
            }
            String pickUpCode = item.getString("pickUpCode");
            if (StringUtils.isEmpty(pickUpCode)) {
                errors.add(new ExcelMsg(row, "取货门店编码字段不能为空"));
                continue;
            }
            // Length counts Java chars, so a 20-character code passes and a 21-character one
            // fails.
            if (pickUpCode.length() > 20) {
                errors.add(new ExcelMsg(row, "取货门店编码超过最大长度20"));
                continue;
            }
            String deliveryServiceCode = item.getString("deliveryServiceCode");
            // Unlike the other checks, this one uses isBlank, so a value of only spaces is
            // rejected here but would pass the isEmpty checks above.
            if (StringUtils.isBlank(deliveryServiceCode)) {
                errors.add(new ExcelMsg(row, "配送服务代码字段不能为空"));
                continue;
            }
            if (deliveryServiceCode.length() > 20) {
                errors.add(new ExcelMsg(row, "配送服务代码超过最大长度20"));
                continue;
            }
            String appKey = item.getString("appKey");
            String appSecret = item.getString("appSecret");

            // app key 和 app secret 可同时为空，但不能只填一个
            if (StringUtils.isNotEmpty(appKey) && StringUtils.isNotEmpty(appSecret)) {
                if (appKey.length() > 200) {
                    errors.add(new ExcelMsg(row, "app key超过最大长度200"));
                    continue;
                }
                if (appSecret.length() > 200) {
                    errors.add(new ExcelMsg(row, "app secret超过最大长度200"));
                    continue;
                }
            } else if (!StringUtils.isEmpty(appKey) || !StringUtils.isEmpty(appSecret)) {
                errors.add(new ExcelMsg(row, "app key和app secret不能仅有一个有值"));
                continue;
            }
            // Stores the spreadsheet row number on the item under "index" before it is passed on,
            // because the service receives only the items and the shared error list.
            item.put("index", row);
            importList.add(item);
        }
    }

    /**
     * Delegates persistence to the service with the same errors list that validation used, so any
     * rejections there are added to what importData returns.
     */
    private void doImportWithTx(List<DataImportItem> importList, DataImportParam dataImportParam, List<ExcelMsg> errors) throws Exception {
        sysNewStoreSettingService.doImportWithTx(importList, dataImportParam, errors);
    }


    @Override
    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public String getImportType() {
        return "sysNewStoreSettingImport";
    }
}
