/*
 * Imports store delivery channel rows on an all-or-nothing basis. Every row is checked with Bean
 * Validation, and any rows whose constraints fail are reported with their messages joined by
 * commas. The valid rows are written in one batch only when no row failed; otherwise nothing is
 * written.
 */
package com.calvatro.user.business.support.data.impt;

import com.google.common.collect.Lists;
import com.calvatro.ouser.center.model.dto.StoreDeliveryChannelDTO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.ValidUtils;
import com.calvatro.user.business.manage.StoreDeliveryChannelService;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class StoreDeliveryChannelImportHandler implements IAsyncDataImportHandler<StoreDeliveryChannelDTO> {
    @Resource
    private IAsyncDataImportAware<StoreDeliveryChannelDTO> asyncDataImportAware;
    @Resource
    private StoreDeliveryChannelService service;

    @Resource
    private Validator validator;

    public List<ExcelMsg> importData(List<StoreDeliveryChannelDTO> data, DataImportParam param) throws Exception {
        // The data is split into chunks of 500, but every valid row still collects into the single
        // preAddList, so the chunking does not limit the batch size.
        List<List<StoreDeliveryChannelDTO>> listList = ListUtils.partition(data, 500);
        List<StoreDeliveryChannelDTO> preAddList = Lists.newArrayList();
        List<ExcelMsg> errors = Lists.newArrayList();

        for(List<StoreDeliveryChannelDTO> list : listList) {
            for(StoreDeliveryChannelDTO dto : list) {
                // An empty group array validates against the default group only.
                Set<ConstraintViolation<StoreDeliveryChannelDTO>> violations = this.validator.validate(dto, new Class[0]);
                if (violations != null && violations.size() > 0) {
                    List<String> msgs = ValidUtils.extractErrorMessage(violations);
                    // All violated constraints of a row become one ExcelMsg, for example "a,b"
                    // when two constraints fail.
                    errors.add(new ExcelMsg(dto.getRow(), StringUtils.join(msgs, ",")));
                } else {
                    preAddList.add(dto);
                }
            }
        }

        // A single invalid row blocks the insert of all valid rows. An empty upload has no errors,
        // so batchAddWithTx is still called, with an empty list.
        if (errors.isEmpty()) {
            this.service.batchAddWithTx(preAddList);
        }

        return errors;
    }

    public IAsyncDataImportAware<StoreDeliveryChannelDTO> getAsyncDataImportAware() {
        return this.asyncDataImportAware;
    }

    public String getImportType() {
        return "storeDeliveryChannelImport";
    }
}
