/*
 * Imports salesman rows from a spreadsheet upload. importData runs validate, which checks each
 * row, maps its dictionary labels to numeric codes and its organisation code to an id, and records
 * one error per rejected row. Rows that pass go to doImport and are saved in one batch call, even
 * when other rows fail. The store and merchant lookups use the company id that SessionHelper
 * returns for the current session.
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
     * The full match through matcher().matches() requires exactly 11 digits starting with 1:
     * 13800000000 passes, while 1380000000 (10 digits) and +8613800000000 fail.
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

    @Override
    public String getImportType() {
        // This is the key that ties the handler to its import type, and getTaskType returns the
        // same string.
        return "salesmanImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        return getImportType();
    }

    @Override
    public List<ExcelMsg> importData(List<SalesmanDTO> input, DataImportParam param) throws Exception {
        List<SalesmanDTO> dataList = new ArrayList<>();
        // validate fills dataList with the passing rows, and the returned list holds only the
        // rejected rows, so a mixed file saves its valid rows and reports the rest.
        List<ExcelMsg> errorMsgList = validate(input, dataList);
        // The batch save is skipped when every row failed or the input was empty.
        if (!dataList.isEmpty()) {
            doImport(dataList);
        }
        return errorMsgList;
    }

    /**
     * Checks run in a fixed order (name, mobile, type, org type, org), and each failure hits
     * continue, so a row yields at most one message keyed by its row number. Passing rows are
     * changed in place with type, orgType and orgId, then appended to dataList.
     */
    private List<ExcelMsg> validate(List<SalesmanDTO> input, List<SalesmanDTO> dataList) {
        // Both code maps are loaded once per call, so lookups inside the loop are in memory.
        Map<String, Long> storeCodeMap = getStoreCodes();
        Map<String, Long> merchantCodeMap = getMerchantCodes();

        List<ExcelMsg> errorMsgList = Lists.newArrayList();
        for (SalesmanDTO data : input) {
            if (StringUtils.isBlank(data.getName())) {
                errorMsgList.add(new ExcelMsg(data.getRow(), "业务员必填"));
                continue;
            }
            if (StringUtils.isNotBlank(data.getMobile())) {
                if (!MOBILE_PATTERN.matcher(data.getMobile()).matches()) {
                    errorMsgList.add(new ExcelMsg(data.getRow(), "业务员手机格式错误"));
                    continue;
                }
            } else {
                errorMsgList.add(new ExcelMsg(data.getRow(), "业务员手机必填"));
                continue;
            }

            // validate type
            if (StringUtils.isBlank(data.getTypeStr())) {
                errorMsgList.add(new ExcelMsg(data.getRow(), "业务员类型必填"));
                continue;
            }
            // Turns the label from the file into its dictionary code. A label unknown to
            // SALESMAN_TYPE, or one mapped to a non-numeric code, is rejected before
            // Integer.valueOf runs.
            String typeStr = DictUtils.getCode("SALESMAN_TYPE", data.getTypeStr());
            if (StringUtils.isBlank(typeStr) || !StringUtils.isNumeric(typeStr)) {
                errorMsgList.add(new ExcelMsg(data.getRow(), "业务员类型不正确"));
                continue;
            }
            data.setType(Integer.valueOf(typeStr));

            // validate orgType
            if (StringUtils.isBlank(data.getOrgTypeStr())) {
                errorMsgList.add(new ExcelMsg(data.getRow(), "归属组织类型必填"));
                continue;
            }
            String orgTypeStr = DictUtils.getCode("SALESMAN_DEPARTMENT_TYPE", data.getOrgTypeStr());
            if (StringUtils.isBlank(orgTypeStr) || !StringUtils.isNumeric(orgTypeStr)) {
                errorMsgList.add(new ExcelMsg(data.getRow(), "归属组织类型不正确"));
                continue;
            }
            data.setOrgType(Integer.valueOf(orgTypeStr));

            // validate org
            Long orgId;
            // Org type 1 resolves the code against merchants, and every other org type resolves it
            // against stores. A store code given with org type 1 is therefore reported as not
            // found.
            if (ConstantUser.SALESMAN_DEPARTMENT_TYPE_1.equals(data.getOrgType())) {
                orgId = merchantCodeMap.get(data.getOrgCode());
            } else {
                orgId = storeCodeMap.get(data.getOrgCode());
            }
            if (Objects.isNull(orgId)) {
                errorMsgList.add(new ExcelMsg(data.getRow(), "归属组织不存在"));
                continue;
            }
            data.setOrgId(orgId);

            dataList.add(data);
        }
        return errorMsgList;
    }

    private Map<String, Long> getStoreCodes() {
        StoreOrgInfoInDTO param = new StoreOrgInfoInDTO();
        param.setCurrentPage(1);
        // Page 1 with Integer.MAX_VALUE items asks for all of the company's stores in a single
        // page.
        param.setItemsPerPage(Integer.MAX_VALUE);
        param.setCompanyId(SessionHelper.getCompanyId());

        List<StoreOrgInfoOutDTO> storeList = storeMapper.queryStoreOrgPageInfo(param);
        // When two stores share a code, the merge function keeps the first one returned instead of
        // throwing.
        return storeList.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreCode, StoreOrgInfoOutDTO::getStoreId, (t, t1) -> t));
    }

    private Map<String, Long> getMerchantCodes() {
        AuthMerchantInDTO param = new AuthMerchantInDTO();
        param.setCurrentPage(1);
        param.setItemsPerPage(Integer.MAX_VALUE);
        param.setCompanyId(SessionHelper.getCompanyId());

        List<AuthMerchantOutDTO> merchantList = merchantOrgInfoMapper.listAuthMerchant(param);
        return merchantList.stream().collect(Collectors.toMap(AuthMerchantOutDTO::getMerchantCode, AuthMerchantOutDTO::getMerchantId, (t, t1) -> t));
    }

    private void doImport(List<SalesmanDTO> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        dataList.forEach(data -> {
            // Rows with no availability flag default to the YES value, and an explicit value is
            // kept.
            if (Objects.isNull(data.getIsAvailable())) {
                data.setIsAvailable(TinyTypeEnum.YES.getValue());
            }
        });

        salesManService.batchAddWithTx(dataList);
    }

}
