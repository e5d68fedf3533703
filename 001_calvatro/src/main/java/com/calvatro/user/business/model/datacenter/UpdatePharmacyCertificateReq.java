/*
 * Request body for changing a pharmacy's certificates, keyed by the pharmacy code. Each
 * certificate type comes as up to three strings: its number, an absolute picture path and a
 * validity date text. Bean Validation, when applied, requires only the code, drug license number,
 * unified social credit code and drug license validity; every other certificate is optional and
 * may be left null. The class does no parsing itself, so date strings and paths pass through
 * unchecked.
 */
package com.calvatro.user.business.model.datacenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

@ApiModel(value = "修改药店资质请求对象UpdatePharmacyCertificateReq", description = "修改药店资质请求对象")
public class UpdatePharmacyCertificateReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identifies the pharmacy to update; code 199001 in DataCenterPharmacyErrorCode reports a
     * pharmacy code that does not exist.
     */
    @NotBlank(message = "药店编码不能为空")
    @ApiModelProperty("药店编码")
    private String code;

    @NotBlank(message = "药品经营许可证号不能为空")
    @ApiModelProperty("药品经营许可证号")
    private String drugLicenseNo;

    /**
     * Unified social credit code; a value already in use corresponds to error code 199005.
     */
    @NotBlank(message = "统一社会信用代码不能为空")
    @ApiModelProperty("统一社会信用代码")
    private String uniCode;

    /**
     * Optional certificate numbers for the medical device license, class II medical device filing,
     * food license and GSP; no rule ties a number to its picture or validity.
     */
    @ApiModelProperty("医疗器械经营许可证编号")
    private String apparatusLicenseNo;

    @ApiModelProperty("第二类医疗器械经营备案凭证编号")
    private String apparatusNo;

    @ApiModelProperty("食品经营许可证编号")
    private String foodLicenseNo;

    @ApiModelProperty("GSP证书编号")
    private String gspNo;

    /**
     * Absolute picture paths, one per certificate; the business license appears here only as a
     * picture and a validity, with no number field of its own.
     */
    @ApiModelProperty("药品经营许可证图片绝对路径")
    private String drugLicenseNoPic;

    @ApiModelProperty("营业执照图片绝对路径")
    private String saleLicenseNoPic;

    @ApiModelProperty("医疗器械经营许可证图片绝对路径")
    private String apparatusLicenseNoPic;

    @ApiModelProperty("第二类医疗器械经营备案凭证图片绝对路径")
    private String apparatusNoPic;

    @ApiModelProperty("食品经营许可证图片绝对路径")
    private String foodLicenseNoPic;

    @ApiModelProperty("GSP证书图片绝对路径")
    private String gspNoPic;

    @NotBlank(message = "药品经营许可证有效期不能为空")
    @ApiModelProperty("药品经营许可证有效期，格式2022-10-11")
    private String drugLicenseNoValid;

    /**
     * Optional validity dates in the same format, also unchecked; a null value leaves that
     * certificate's validity unset in the request.
     */
    @ApiModelProperty("营业执照有效期，格式2022-10-11")
    private String saleLicenseNoValid;

    @ApiModelProperty("医疗器械经营许可证有效期，格式2022-10-11")
    private String apparatusLicenseNoValid;

    @ApiModelProperty("第二类医疗器械经营备案凭证有效期，格式2022-10-11")
    private String apparatusNoValid;

    @ApiModelProperty("食品经营许可证有效期，格式2022-10-11")
    private String foodLicenseNoValid;

    @ApiModelProperty("GSP证书有效期，格式2022-10-11")
    private String gspNoValid;

    /**
     * Plain accessors with no checks of their own, so setters can store null or blank values even
     * after validation has run.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDrugLicenseNo() {
        return drugLicenseNo;
    }

    public void setDrugLicenseNo(String drugLicenseNo) {
        this.drugLicenseNo = drugLicenseNo;
    }

    public String getUniCode() {
        return uniCode;
    }

    public void setUniCode(String uniCode) {
        this.uniCode = uniCode;
    }

    public String getApparatusLicenseNo() {
        return apparatusLicenseNo;
    }

    public void setApparatusLicenseNo(String apparatusLicenseNo) {
        this.apparatusLicenseNo = apparatusLicenseNo;
    }

    public String getApparatusNo() {
        return apparatusNo;
    }

    public void setApparatusNo(String apparatusNo) {
        this.apparatusNo = apparatusNo;
    }

    public String getFoodLicenseNo() {
        return foodLicenseNo;
    }

    public void setFoodLicenseNo(String foodLicenseNo) {
        this.foodLicenseNo = foodLicenseNo;
    }

    public String getGspNo() {
        return gspNo;
    }

    public void setGspNo(String gspNo) {
        this.gspNo = gspNo;
    }

    public String getDrugLicenseNoPic() {
        return drugLicenseNoPic;
    }

    public void setDrugLicenseNoPic(String drugLicenseNoPic) {
        this.drugLicenseNoPic = drugLicenseNoPic;
    }

    public String getSaleLicenseNoPic() {
        return saleLicenseNoPic;
    }

    public void setSaleLicenseNoPic(String saleLicenseNoPic) {
        this.saleLicenseNoPic = saleLicenseNoPic;
    }

    public String getApparatusLicenseNoPic() {
        return apparatusLicenseNoPic;
    }

    public void setApparatusLicenseNoPic(String apparatusLicenseNoPic) {
        this.apparatusLicenseNoPic = apparatusLicenseNoPic;
    }

    public String getApparatusNoPic() {
        return apparatusNoPic;
    }

    public void setApparatusNoPic(String apparatusNoPic) {
        this.apparatusNoPic = apparatusNoPic;
    }

    public String getFoodLicenseNoPic() {
        return foodLicenseNoPic;
    }

    public void setFoodLicenseNoPic(String foodLicenseNoPic) {
        this.foodLicenseNoPic = foodLicenseNoPic;
    }

    public String getGspNoPic() {
        return gspNoPic;
    }

    public void setGspNoPic(String gspNoPic) {
        this.gspNoPic = gspNoPic;
    }

    public String getDrugLicenseNoValid() {
        return drugLicenseNoValid;
    }

    public void setDrugLicenseNoValid(String drugLicenseNoValid) {
        this.drugLicenseNoValid = drugLicenseNoValid;
    }

    public String getSaleLicenseNoValid() {
        return saleLicenseNoValid;
    }

    public void setSaleLicenseNoValid(String saleLicenseNoValid) {
        this.saleLicenseNoValid = saleLicenseNoValid;
    }

    public String getApparatusLicenseNoValid() {
        return apparatusLicenseNoValid;
    }

    public void setApparatusLicenseNoValid(String apparatusLicenseNoValid) {
        this.apparatusLicenseNoValid = apparatusLicenseNoValid;
    }

    public String getApparatusNoValid() {
        return apparatusNoValid;
    }

    public void setApparatusNoValid(String apparatusNoValid) {
        this.apparatusNoValid = apparatusNoValid;
    }

    public String getFoodLicenseNoValid() {
        return foodLicenseNoValid;
    }

    public void setFoodLicenseNoValid(String foodLicenseNoValid) {
        this.foodLicenseNoValid = foodLicenseNoValid;
    }

    public String getGspNoValid() {
        return gspNoValid;
    }

    public void setGspNoValid(String gspNoValid) {
        this.gspNoValid = gspNoValid;
    }
}
