/*
 * Imports user blacklist rows. Each row is checked with bean validation: a failing row produces
 * one message that joins all its violation texts, and a passing row is converted to
 * UUserBlacklistDTO. The batch is all-or-nothing, so the service saves the converted rows only
 * when no row failed; otherwise nothing is saved and only the errors are returned.
 */
package com.calvatro.user.business.support.data.impt;

import com.google.common.collect.Lists;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.ValidUtils;
import com.calvatro.user.business.manage.UUserBlacklistService;
import com.calvatro.user.model.dto.UUserBlacklistDTO;
import com.calvatro.user.model.dto.UUserBlacklistImportDTO;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class UUserBlacklistImportHandler implements IAsyncDataImportHandler<UUserBlacklistImportDTO> {

    @Resource
    private IAsyncDataImportAware<UUserBlacklistImportDTO> asyncDataImportAware;
    @Resource
    private UUserBlacklistService service;
    @Resource
    private Validator validator;

    @Override
    public List<ExcelMsg> importData(List<UUserBlacklistImportDTO> list, DataImportParam param) throws Exception {
        // The list is sized to the input because, when the import succeeds, every row is
        // converted.
        List<UUserBlacklistDTO> dataList = Lists.newArrayListWithExpectedSize(list.size());
        List<ExcelMsg> errorMsgList = Lists.newArrayList();
        for (UUserBlacklistImportDTO data : list) {
            Set<ConstraintViolation<UUserBlacklistImportDTO>> set = validator.validate(data);
            if (set != null && set.size() > 0) {
                List<String> valid = ValidUtils.extractErrorMessage(set);
                // All violations of a row are joined with commas into one message, so two failed
                // constraints give "msgA,msgB".
                errorMsgList.add(new ExcelMsg(data.getRow(), StringUtils.join(valid, ",")));
                continue;
            }
            UUserBlacklistDTO blacklistDTO = data.convertTo(UUserBlacklistDTO.class);
            dataList.add(blacklistDTO);
        }
        // One invalid row blocks the whole save. An empty input list passes this check and calls
        // the service with an empty list.
        if (errorMsgList.isEmpty()) {
            service.batchAddWithTx(dataList);
        }
        return errorMsgList;
    }

    @Override
    public IAsyncDataImportAware<UUserBlacklistImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // This key selects the handler for blacklist imports.
        return "uUserBlacklistImport";
    }
}
