/*
 * Imports blacklist rows from an asynchronous spreadsheet import registered under the type
 * uUserBlacklistImport. importData resolves all row mobiles to user IDs in one query and validates
 * each row with the bean Validator. It converts valid rows whose mobile belongs to a known user
 * into UUserBlacklistDTO, and writes them in one batch only if no row failed validation.
 */
package com.calvatro.user.business.support.data.impt;

import com.google.common.collect.Lists;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.ValidUtils;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.UUserBlacklistService;
import com.calvatro.user.model.dto.UUserBlacklistDTO;
import com.calvatro.user.model.dto.UUserBlacklistImportDTO;
import com.calvatro.user.model.po.UUserPO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component("uUserBlacklistImportHandler")
public class UUserBlacklistImportHandler implements IAsyncDataImportHandler<UUserBlacklistImportDTO> {

    @Resource
    private IAsyncDataImportAware<UUserBlacklistImportDTO> asyncDataImportAware;

    @Resource
    private UUserBlacklistService service;

    @Resource
    private Validator validator;

    @Resource
    private UserMapper userMapper;

    @Override
    public List<ExcelMsg> importData(List<UUserBlacklistImportDTO> lists, DataImportParam dataImportParam) throws Exception {
        List<UUserBlacklistDTO> dtos = Lists.newArrayListWithExpectedSize(lists.size());
        // 记录错误文件数据
        List<ExcelMsg> errorList = Lists.newArrayList();
        List<String> mobiles = lists!=null?lists.stream().map(UUserBlacklistImportDTO::getMobile).collect(Collectors.toList()):new ArrayList<>();
        // Collectors.toMap throws IllegalStateException if two returned users share a mobile
        // number.
        Map<String, Long> userMobiles = userMapper.getMobiles(mobiles).stream().collect(Collectors.toMap(UUserPO::getMobile, UUserPO::getId));
        for (UUserBlacklistImportDTO dto : lists) {
            Set<ConstraintViolation<UUserBlacklistImportDTO>> validResult = validator.validate(dto);
            // A row with constraint violations becomes an ExcelMsg holding its row number and its
            // messages joined by commas, and is not converted.
            if (validResult != null && validResult.size() > 0) {
                List<String> msg = ValidUtils.extractErrorMessage(validResult);
                errorList.add(new ExcelMsg(dto.getRow(), StringUtils.join(msg, ",")));
                continue;
            }
            // Valid rows whose mobile matches no user are dropped without an error entry.
            if (userMobiles.containsKey(dto.getMobile())) {
                UUserBlacklistDTO dto2 = new UUserBlacklistDTO();
                dto2.setUserId(userMobiles.get(dto.getMobile()));
                // Each limit flag is 1 only when the cell equals the exact string 是, so any other
                // text gives 0.
                dto2.setLimitActivity(dto.getLimitActivity().equals("是") ? 1 : 0);
                dto2.setLimitCoupon(dto.getLimitCoupon().equals("是") ? 1 : 0);
                dto2.setLimitSubmitOrder(dto.getLimitSubmitOrder().equals("是") ? 1 : 0);
                dto2.setLimitReason(dto.getLimitReason());
                dtos.add(dto2);
            }
        }

        // The batch is all or nothing: a single invalid row means no rows are saved and only the
        // error list is returned.
        if (errorList.isEmpty()) {
            service.batchAddWithTx(dtos);
        }
        return errorList;
    }
    @Override
    public IAsyncDataImportAware<UUserBlacklistImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        return "uUserBlacklistImport";
    }
}
