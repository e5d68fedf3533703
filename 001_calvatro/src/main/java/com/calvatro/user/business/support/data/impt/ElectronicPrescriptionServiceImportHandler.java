/*
 * Checks the rows of an electronic-prescription-service import and saves each row that passes.
 * importData creates the error list and hands all rows to validate. validate checks fields in a
 * fixed order and records at most one ExcelMsg per failing row. For a passing row it builds an
 * ElectronicPrescriptionInputVO and passes it to StoreManage.batchAddWithTx at once, so valid rows
 * are stored even when other rows fail.
 */
package com.calvatro.user.business.support.data.impt;

import com.google.common.collect.Lists;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.vo.ElectronicPrescriptionInputVO;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ElectronicPrescriptionServiceImportHandler implements IAsyncDataImportHandler<DataImportItem> {

    @Autowired
    private StoreManage storeManage;

    @Resource
    private IAsyncDataImportAware<DataImportItem> dataImportAware;

    private static final Logger LOGGER = LoggerFactory.getLogger(ElectronicPrescriptionServiceImportHandler.class);

    /**
     * Returns only the validation errors, so an empty list means every row passed and was handed
     * to batchAddWithTx.
     */
    @Override
    public List<ExcelMsg> importData(List<DataImportItem> data, DataImportParam param) throws Exception {
        List<ExcelMsg> errors = Lists.newArrayList();
        List<DataImportItem> importList = Lists.newArrayList();
        validate(data, importList, param, errors);
        return errors;
    }

    private void validate(List<DataImportItem> data, List<DataImportItem> importList, DataImportParam param, List<ExcelMsg> errors){
        List<ElectronicPrescriptionInputVO> dataImportItems = Lists.newArrayList();
        // The checks run in order and `continue` stops at the first failure, so a row gets at most
        // one message, keyed by its row number.
        for (DataImportItem item : data) {
            Integer row = item.getRow();

            String orgCode = item.getString("orgCode");
            if (org.apache.commons.lang3.StringUtils.isEmpty(orgCode)) {
                errors.add(new ExcelMsg(row, "店铺编码字段不能为空"));
                continue;
            }

            // An orgCode that has text must also match an existing store, which StoreManage looks
            // up.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(orgCode) && !storeManage.queryStoreExistence(orgCode)) {
                errors.add(new ExcelMsg(row, "店铺编码不存在"));
                continue;
            }

            String ePrescriptionService = item.getString("ePrescriptionService");
            if (org.apache.commons.lang3.StringUtils.isEmpty(ePrescriptionService)) {
                errors.add(new ExcelMsg(row, "电子处方服务字段不能为空"));
                continue;
            }

            // Only an exact, case-sensitive match with the string form of one of three service
            // constants is accepted. Any other value is reported as filled in wrongly.
            if(!(ePrescriptionService.equals(ConstantMerchant.ELECTRONIC_PRESCRIPTION_SERVICE.BYO_PRESCRIPTION.toString())
                    || ePrescriptionService.equals(ConstantMerchant.ELECTRONIC_PRESCRIPTION_SERVICE.HYS_ERP_SUBSTITUTE.toString())
                    || ePrescriptionService.equals(ConstantMerchant.ELECTRONIC_PRESCRIPTION_SERVICE.TELEMEDICINE_SUBSTITUTE.toString()))){
                errors.add(new ExcelMsg(row, "电子处方服务填写错误"));
                continue;
            }

            String prescriptionOrgCode = item.getString("prescriptionOrgCode");
            // prescriptionOrgCode is required only for TELEMEDICINE_SUBSTITUTE. For the other two
            // services it may be empty and is passed on as read.
            if (ePrescriptionService.equals(ConstantMerchant.ELECTRONIC_PRESCRIPTION_SERVICE.TELEMEDICINE_SUBSTITUTE.toString())
                    && org.apache.commons.lang3.StringUtils.isEmpty(prescriptionOrgCode)) {
                errors.add(new ExcelMsg(row, "远程医疗处方对接店铺编码字段不能为空"));
                continue;
            }

            // The row number is stored on the item under "index" before the item joins importList.
            item.put("index", row);
            importList.add(item);

            ElectronicPrescriptionInputVO electronicPrescriptionInputVO = new ElectronicPrescriptionInputVO();
            electronicPrescriptionInputVO.setOrgCode(orgCode);
            electronicPrescriptionInputVO.setePrescriptionService(ePrescriptionService);
            electronicPrescriptionInputVO.setPrescriptionOrgCode(prescriptionOrgCode);
            dataImportItems.add(electronicPrescriptionInputVO);
            // Saves this row inside the loop, before the later rows are checked.
            storeManage.batchAddWithTx(electronicPrescriptionInputVO);
        }
    }

    @Override
    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public String getImportType() {
        // Fixed key that names this handler's import type.
        return "electronicPrescriptionServiceImport";
    }
}
