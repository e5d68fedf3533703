/*
 * Checks each store delivery-channel DTO with bean validation and, only when all of them pass,
 * adds the valid ones in one batch call. Each invalid DTO produces one ExcelMsg for its row. The
 * returned list is empty when the batch was added.
 */
package com.calvatro.user.business.support.data.impt;

import com.google.common.collect.Lists;
import com.calvatro.ouser.center.model.dto.OrgDeliveryChannelDTO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.ValidUtils;
import com.calvatro.user.business.manage.OrgDeliveryChannelService;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 门店配送渠道导入
 */
@Component
public class OrgDeliveryChannelImportHandler implements IAsyncDataImportHandler<OrgDeliveryChannelDTO> {

    @Resource
    private IAsyncDataImportAware<OrgDeliveryChannelDTO> asyncDataImportAware;
    @Resource
    private OrgDeliveryChannelService service;
    @Resource
    private Validator validator;

    @Override
    public List<ExcelMsg> importData(List<OrgDeliveryChannelDTO> data, DataImportParam param) throws Exception {
        // Splitting into chunks of 500 only affects how the loop walks the rows. preAddList still
        // gathers every valid DTO, and batchAddWithTx receives them all in one call.
        List<List<OrgDeliveryChannelDTO>> listList = ListUtils.partition(data, 500);
        List<OrgDeliveryChannelDTO> preAddList = Lists.newArrayList();
        List<ExcelMsg> errors = Lists.newArrayList();
        for (List<OrgDeliveryChannelDTO> list : listList) {
            // 参数校验
            for (OrgDeliveryChannelDTO dto : list) {
                Set<ConstraintViolation<OrgDeliveryChannelDTO>> violations = validator.validate(dto);
                if (violations != null && violations.size() > 0) {
                    List<String> msgs = ValidUtils.extractErrorMessage(violations);
                    // All violation messages for one DTO are joined with commas into a single row
                    // error, so a row breaking two constraints gets one message listing both.
                    errors.add(new ExcelMsg(dto.getRow(), StringUtils.join(msgs, ",")));
                } else {
                    preAddList.add(dto);
                }
            }
        }
        // Adding is all-or-nothing: one invalid row leaves every valid row unsaved.
        if (errors.isEmpty()) {
            service.batchAddWithTx(preAddList);
        }
        return errors;
    }

    @Override
    public IAsyncDataImportAware<OrgDeliveryChannelDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        return "storeDeliveryChannelImport";
    }
}
