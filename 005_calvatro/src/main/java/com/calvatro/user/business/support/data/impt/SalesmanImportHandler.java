/*
 * Validates uploaded salesman rows and bulk-inserts the ones that pass. importData runs validate
 * first, which fills a caller-supplied list with the accepted rows and returns one error message
 * per rejected row. Only then does doImport insert the accepted rows. Validation loads every store
 * and merchant of the session's company into code-to-id maps once per import. Each row's
 * organisation code is resolved against one of those two maps, chosen by the row's organisation
 * type.
 */
package com.calvatro.user.business.support.data.impt;

import com.google.common.collect.Lists;
import com.calvatro.ouser.center.model.enums.TinyTypeEnum;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.SalesmanService;
import com.calvatro.user.model.constant.ConstantUser;
import com.calvatro.user.model.dto.AuthMerchantInDTO;
import com.calvatro.user.model.dto.AuthMerchantOutDTO;
import com.calvatro.user.model.dto.SalesmanDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component("salesmanImportHandler")
public class SalesmanImportHandler implements IAsyncDataImportHandler<SalesmanDTO> {

    /**
     * The whole string must match, so it needs exactly 11 digits starting with 1: "13800138000"
     * passes, while "+8613800138000" or a 10-digit number fails.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("1[0-9]{10}");

    @Resource
    private StoreMapper storeMapper;

    @Resource
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Resource
    private IAsyncDataImportAware<SalesmanDTO> dataImportAware;

    @Resource
    private SalesmanService salesManService;

    @Override
    public IAsyncDataImportAware<SalesmanDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    /**
     * This key identifies the handler's import type; getTaskType returns the same value for every
     * parameter.
     */
    @Override
    public String getImportType() {
        return "salesmanImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        return getImportType();
    }

    /**
     * The import is partial. Accepted rows are inserted even when other rows failed, and the
     * caller gets the errors for the rejected rows only.
     */
    @Override
    public List<ExcelMsg> importData(List<SalesmanDTO> list, DataImportParam dataImportParam) throws Exception {
        List<SalesmanDTO> insetList = new ArrayList<>();
        List<ExcelMsg> errors = validate(list, insetList);
        if (!insetList.isEmpty()) {
            doImport(insetList);
        }
        return errors;
    }

    /**
     * insetList is an output parameter. Every row either lands in it, with type, orgType and orgId
     * filled in, or produces exactly one ExcelMsg.
     */
    private List<ExcelMsg> validate(List<SalesmanDTO> list, List<SalesmanDTO> insetList) {
        // Both lookups run before the loop, so a file of any size costs just these two queries.
        Map<String,Long> storeCodes = getStoreCodes();
        Map<String,Long> merchantCodes = getMerchantCodes();
        List<ExcelMsg> errors = Lists.newArrayList();
        // Checks run in a fixed order, and `continue` stops at the first failure, so a row reports
        // only its earliest problem.
        for (SalesmanDTO dto : list){
            if (StringUtils.isBlank(dto.getName())){
                errors.add(new ExcelMsg(dto.getRow(), "业务员必填"));
                continue;
            }
            if (StringUtils.isBlank(dto.getMobile())){
                errors.add(new ExcelMsg(dto.getRow(), "业务员手机必填"));
                continue;
            }
            if (!MOBILE_PATTERN.matcher(dto.getMobile()).matches()){
                errors.add(new ExcelMsg(dto.getRow(), "业务员手机格式错误"));
                continue;
            }
            if (StringUtils.isBlank(dto.getTypeStr())){
                errors.add(new ExcelMsg(dto.getRow(), "业务员类型必填"));
                continue;
            }
            // The dictionary maps the label typed in the sheet to a code. A label it doesn't know,
            // or a code that isn't all digits, is rejected before Integer.valueOf can be reached.
            String type = DictUtils.getCode("SALESMAN_TYPE" ,dto.getTypeStr());
            if (StringUtils.isBlank(type) || !StringUtils.isNumeric(type)){
                errors.add(new ExcelMsg(dto.getRow(), "业务员类型不正确"));
                continue;
            }
            // The row is mutated as it goes, so a row rejected later still keeps the fields set
            // before its failure.
            dto.setType(Integer.valueOf(type));
            if (StringUtils.isBlank(dto.getOrgTypeStr())){
                errors.add(new ExcelMsg(dto.getRow(), "归属组织类型必填"));
                continue;
            }
            String orgType = DictUtils.getCode("SALESMAN_DEPARTMENT_TYPE" ,dto.getOrgTypeStr());
            if (StringUtils.isBlank(orgType) || !StringUtils.isNumeric(orgType)){
                errors.add(new ExcelMsg(dto.getRow(), "归属组织类型不正确"));
                continue;
            }
            dto.setOrgType(Integer.valueOf(orgType));
            Long orgId;
            // Only the SALESMAN_DEPARTMENT_TYPE_1 type is looked up among merchant codes, and
            // every other valid type among store codes. A code that exists only in the other map
            // is therefore reported as not existing.
            if (ConstantUser.SALESMAN_DEPARTMENT_TYPE_1.equals(dto.getOrgType())){
                orgId = merchantCodes.get(dto.getOrgCode());
            }else {
                orgId = storeCodes.get(dto.getOrgCode());
            }
            if (Objects.isNull(orgId)){
                errors.add(new ExcelMsg(dto.getRow(), "归属组织不存在"));
                continue;
            }
            dto.setOrgId(orgId);
            insetList.add(dto);
        }
        return errors;
    }

    /**
     * Builds a store code to store id map for the session company. The merge function keeps the
     * first id when two stores share a code.
     */
    private Map<String,Long> getStoreCodes(){
        StoreOrgInfoInDTO storeOrgInfoIn = new StoreOrgInfoInDTO();
        storeOrgInfoIn.setCurrentPage(1);
        // Page 1 with Integer.MAX_VALUE items per page fetches all matching stores in a single
        // page.
        storeOrgInfoIn.setItemsPerPage(Integer.MAX_VALUE);
        storeOrgInfoIn.setCompanyId(SessionHelper.getCompanyId());
        return storeMapper.queryStoreOrgPageInfo(storeOrgInfoIn).stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreCode,StoreOrgInfoOutDTO::getStoreId, (a,b)->a));
    }

    /**
     * Builds a merchant code to merchant id map for the session company, in the same single-page
     * way. The first id wins when codes repeat.
     */
    private Map<String,Long> getMerchantCodes(){
        AuthMerchantInDTO param = new AuthMerchantInDTO();
        param.setCurrentPage(1);
        param.setItemsPerPage(Integer.MAX_VALUE);
        param.setCompanyId(SessionHelper.getCompanyId());
        return merchantOrgInfoMapper.listAuthMerchant(param).stream().collect(Collectors.toMap(AuthMerchantOutDTO::getMerchantCode, AuthMerchantOutDTO::getMerchantId,(a,b)->a));
    }

    private void doImport(List<SalesmanDTO> list) {
        if (CollectionUtils.isEmpty(list)){
            return;
        }
        list.forEach(it -> {
            // Rows that left availability empty default to YES. Rows with an explicit value keep
            // it.
            if(Objects.isNull(it.getIsAvailable())){
               it.setIsAvailable(TinyTypeEnum.YES.getValue());
            }
        });
        // All accepted rows go to the service in one call.
        salesManService.batchAddWithTx(list);
    }
}
