/*
 * Holds one distributor's detail record as a plain mutable bean: organization identity, contact
 * and registered addresses, licence and legal-representative papers, merchant settings, tax
 * settings, and the parties that receive payment and ship goods. Each private field has one getter
 * and one setter that read or write it directly, with no validation, defaulting or conversion, so
 * any field a caller never sets stays null. Two getters have no field behind them. They derive a
 * self-or-other kind from whether the payment or delivery supplier id is present, so they reflect
 * whatever those ids hold at the moment of the call.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.constant.ConstantMerchant;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description: 经销商api返回值VO
 */
public class DistributionDetailInfoVO {
    /**
     * Kept apart from merchantId further down. No code here links the two, so setting one never
     * changes the other, and callers must fill and read each one on its own.
     */
    private Long id;
    /**
    * '企业编号'
    */
    private String orgCode;
     /**
    * '企业名称'
    */
    private String orgName;
     /**
    * 商家组织类型'
    */
    private Integer orgType;
     /**
    * 商家联系人'
    */
    private String contactName;
     /**
    * 联系电话'
    */
    private String contactMobileNo;
     /**
    * '联系邮件'
    */
    private String contactEmail;
     /**
    * '联系详细地址'
    */
    private String contactDetailAddress;
     /**
    * '联系地址所属省编码'
    */
    private String contactProvinceCode;
     /**
    * '联系地址所属市编码'
    */
    private String contactCityCode;
     /**
    * '联系地址所属区县编码'
    */
    private String contactRegionCode;
     /**
    * '企业名称'
    */
    private String enterpriseName;
     /**
    * '企业性质'
    */
    private String enterpriseType;
     /**
    * '企业员工数量'
    */
    private Integer enterpriseStaffNums;
     /**
    * '营业范围'
    */
    private String businessScope;
     /**
    * '营业执照号码'
    */
    private String businessLicenceNo;
     /**
    * '营业执照附件路径'
    */
    private String businessLicenceUrl;
     /**
    * '营业执照附件名称'
    */
    private String businessLicenceName;
     /**
    * '营业执照有效期开始时间'
    */
    private Date businessLicencePeriodBegin;
     /**
    * '营业执照有效期结束时间'
    */
    private Date businessLicencePeriodEnd;
     /**
    * '注册状态'
    */
    private Integer registeredStatus;
     /**
    * '注册地址所属地区编码'
    */
    private String registeredCountryCode;
    /**
     * Paired with registeredCountryCode but stored on its own. Changing the code through its
     * setter does not refresh this name, so a caller that changes one must set the other to keep
     * them matching.
     */
    private String registeredCountryName;
     /**
    * '注册地址所属省编码'
    */
    private Long registeredProvinceCode;
    /**
     * Stored apart from the Long registeredProvinceCode above. No lookup happens here, so the name
     * is only as current as the last call to its setter.
     */
    private String registeredProvinceName;
     /**
    * '注册地址所属市编码'
    */
    private Long registeredCityCode;
    /**
     * Same pairing as the province name: the Long city code and this text are set separately, and
     * neither setter touches the other field.
     */
    private String registeredCityName;
     /**
    * '注册地址所属区县编码'
    */
    private Long registeredRegionCode;
    /**
     * Last of the code-and-name pairs for the registered address. The region code above is a Long
     * while the contact region code earlier is a String, so values copied between the two address
     * groups need an explicit conversion.
     */
    private String registeredRegionName;
     /**
    * '注册详细地址'
    */
    private String registeredDetailAddress;
     /**
    * '注册资金（万元）'
    */
    private String registeredCapital;
     /**
    * '法定代表人名称'
    */
    private String legalRepresentativeName;
     /**
    * '法人代表证件类型'
    */
    private Integer legalRepresentativeCertificateType;
     /**
    * '法人代表证件号码 '
    */
    private String legalRepresentativeCertificateNo;

    /**
     * ID
     */
    private Long merchantId;
    /**
     * 商家登录名称
     */
    private String loginUser;
    /**
     * 商家登录用户ID
     */
    private Long loginUserId;

    /**
     * 商家编码
     */
    private String merchantCode;

    /**
     * 商家简称
     */
    private String shortName;

    /**
     * 助记码
     */
    private String helpCode;

    /**
     * 其他码
     */
    private String otherCode;

    /**
     * 合作模式
     */
    private Integer cooperationMethod;

    /**
     * 商家分类
     */
    private Long classificationId;

    /**
     * 是否内部商户
     */
    private Integer isInnerMerchant;

    /**
     * 币种
     */
    private String currencyCode;

    /**
     * 商家经营类型
     */
    private Integer bussinessType;

    /**
     * 备注
     */
    private String remark;

    /**
     * 商家状态
     */
    private Integer status;

    /**
     * 企业网址
     */
    private String enterpriseWebsite;

    /**
     * 企业邮箱
     */
    private String enterpriseEmail;

    /**
     * 企业电话
     */
    private String enterpriseTel;

    /**
     * 企业传真
     */
    private String enterpriseFax;

    /**
     * 品牌名称
     */
    private String enterpriseBrandName;

    /**
     * 企业纳税人识别码
     */
    private String enterpriseTaxCode;

    /**
     * 企业编码
     */
    private String enterpriseCode;

    /**
     * 企业邮政编码
     */
    private String enterprisePostcode;

    /**
     * 商家分类
     */
    private String classificationNode;

    /**
     * 商家分类名称
     */
    private String classificationName;

    /**
     * 法人证件正面图片
     */
    private String enterpriseLegalFrontAttachPath;

    /**
     * 法人证件正面图片名称
     */
    private String enterpriseLegalFrontAttachName;

    /**
     * 法人证件过期时间
     */
    private Date enterpriseLegalAttachExpireTime;

    /**
     * 法人证件反面图片
     */
    private String enterpriseLegalReverseAttachPath;

    /**
     * 法人证件反面图片名称
     */
    private String enterpriseLegalReverseAttachName;

    /**
     * 企业纳税人类型
     */
    private Integer enterpriseTaxPayerType;

    /**
     * 企业税率
     */
    private BigDecimal enterpriseTaxRate;

    /**
     * 是否含税
     */
    private Integer isTaxIncluded;

    /**
     * 结算主体
     */
    private Integer settlementPartyType;

    /**
     * 收款方商家
     */
    private Long paymentSupplierId;

    /**
     * 收款方商家编码
     */
    private String paymentSupplierCode;

    /**
     * 收款方商家名称
     */
    private String paymentSupplierName;

    /**
     * 发货方商家
     */
    private Long deliverySupplierId;

    /**
     * 发货方商家编码
     */
    private String deliverySupplierCode;

    /**
     * 发货方商家名称
     */
    private String deliverySupplierName;

    /**
     * 店铺所属部门
     */
    private Long departmentId;

    public Long getId() {
        return id;
    }

    /**
     * Plain assignment. Null is accepted and simply clears the identifier, since nothing here
     * checks for it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactDetailAddress() {
        return contactDetailAddress;
    }

    public void setContactDetailAddress(String contactDetailAddress) {
        this.contactDetailAddress = contactDetailAddress;
    }

    public String getContactProvinceCode() {
        return contactProvinceCode;
    }

    public void setContactProvinceCode(String contactProvinceCode) {
        this.contactProvinceCode = contactProvinceCode;
    }

    public String getContactCityCode() {
        return contactCityCode;
    }

    public void setContactCityCode(String contactCityCode) {
        this.contactCityCode = contactCityCode;
    }

    public String getContactRegionCode() {
        return contactRegionCode;
    }

    public void setContactRegionCode(String contactRegionCode) {
        this.contactRegionCode = contactRegionCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public Integer getEnterpriseStaffNums() {
        return enterpriseStaffNums;
    }

    public void setEnterpriseStaffNums(Integer enterpriseStaffNums) {
        this.enterpriseStaffNums = enterpriseStaffNums;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getBusinessLicenceNo() {
        return businessLicenceNo;
    }

    public void setBusinessLicenceNo(String businessLicenceNo) {
        this.businessLicenceNo = businessLicenceNo;
    }

    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    /**
     * Returns the stored java.util.Date reference itself. Date is mutable, so a caller that
     * changes the returned object changes this record's value too, with no setter call.
     */
    public Date getBusinessLicencePeriodBegin() {
        return businessLicencePeriodBegin;
    }

    /**
     * Keeps the caller's Date reference as given. Later changes the caller makes to that object
     * show up here, and nothing compares this start date against the end date.
     */
    public void setBusinessLicencePeriodBegin(Date businessLicencePeriodBegin) {
        this.businessLicencePeriodBegin = businessLicencePeriodBegin;
    }

    /**
     * Same reference rules as the start date. Nothing here orders the two dates, so an end earlier
     * than the begin is stored unchanged.
     */
    public Date getBusinessLicencePeriodEnd() {
        return businessLicencePeriodEnd;
    }

    public void setBusinessLicencePeriodEnd(Date businessLicencePeriodEnd) {
        this.businessLicencePeriodEnd = businessLicencePeriodEnd;
    }

    public Integer getRegisteredStatus() {
        return registeredStatus;
    }

    public void setRegisteredStatus(Integer registeredStatus) {
        this.registeredStatus = registeredStatus;
    }

    /**
     * The country code is a String while the province, city and region codes below are Long. Code
     * that builds or compares full registered addresses has to handle both types.
     */
    public String getRegisteredCountryCode() {
        return registeredCountryCode;
    }

    public void setRegisteredCountryCode(String registeredCountryCode) {
        this.registeredCountryCode = registeredCountryCode;
    }

    public String getRegisteredCountryName() {
        return registeredCountryName;
    }

    public void setRegisteredCountryName(String registeredCountryName) {
        this.registeredCountryName = registeredCountryName;
    }

    /**
     * Registered province code is a Long, while contactProvinceCode is a String. Copying a contact
     * province into the registered one needs parsing, and text that is not numeric cannot be
     * stored here at all.
     */
    public Long getRegisteredProvinceCode() {
        return registeredProvinceCode;
    }

    public void setRegisteredProvinceCode(Long registeredProvinceCode) {
        this.registeredProvinceCode = registeredProvinceCode;
    }

    public String getRegisteredProvinceName() {
        return registeredProvinceName;
    }

    public void setRegisteredProvinceName(String registeredProvinceName) {
        this.registeredProvinceName = registeredProvinceName;
    }

    public Long getRegisteredCityCode() {
        return registeredCityCode;
    }

    public void setRegisteredCityCode(Long registeredCityCode) {
        this.registeredCityCode = registeredCityCode;
    }

    public String getRegisteredCityName() {
        return registeredCityName;
    }

    public void setRegisteredCityName(String registeredCityName) {
        this.registeredCityName = registeredCityName;
    }

    public Long getRegisteredRegionCode() {
        return registeredRegionCode;
    }

    public void setRegisteredRegionCode(Long registeredRegionCode) {
        this.registeredRegionCode = registeredRegionCode;
    }

    public String getRegisteredRegionName() {
        return registeredRegionName;
    }

    public void setRegisteredRegionName(String registeredRegionName) {
        this.registeredRegionName = registeredRegionName;
    }

    public String getRegisteredDetailAddress() {
        return registeredDetailAddress;
    }

    public void setRegisteredDetailAddress(String registeredDetailAddress) {
        this.registeredDetailAddress = registeredDetailAddress;
    }

    /**
     * Registered capital is held as text, not as a number. Any sum or comparison must parse it
     * first, and the string is returned exactly as it was set, including empty or non-numeric
     * content.
     */
    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getLegalRepresentativeName() {
        return legalRepresentativeName;
    }

    public void setLegalRepresentativeName(String legalRepresentativeName) {
        this.legalRepresentativeName = legalRepresentativeName;
    }

    /**
     * An Integer code, not an enum, so any integer or null is accepted. Callers that unbox it to
     * int get a NullPointerException when it was never set.
     */
    public Integer getLegalRepresentativeCertificateType() {
        return legalRepresentativeCertificateType;
    }

    public void setLegalRepresentativeCertificateType(Integer legalRepresentativeCertificateType) {
        this.legalRepresentativeCertificateType = legalRepresentativeCertificateType;
    }

    public String getLegalRepresentativeCertificateNo() {
        return legalRepresentativeCertificateNo;
    }

    public void setLegalRepresentativeCertificateNo(String legalRepresentativeCertificateNo) {
        this.legalRepresentativeCertificateNo = legalRepresentativeCertificateNo;
    }

    /**
     * Returns merchantId, which is independent of id at the top of the class. A record can carry
     * one without the other.
     */
    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public Long getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(Long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getHelpCode() {
        return helpCode;
    }

    public void setHelpCode(String helpCode) {
        this.helpCode = helpCode;
    }

    public String getOtherCode() {
        return otherCode;
    }

    public void setOtherCode(String otherCode) {
        this.otherCode = otherCode;
    }

    public Integer getCooperationMethod() {
        return cooperationMethod;
    }

    public void setCooperationMethod(Integer cooperationMethod) {
        this.cooperationMethod = cooperationMethod;
    }

    public Long getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(Long classificationId) {
        this.classificationId = classificationId;
    }

    /**
     * The inner-merchant flag is an Integer, so it has three states: null, or whatever integer
     * values the caller uses. Unboxing it to int or comparing it with == on a boxed constant needs
     * care when it is null.
     */
    public Integer getIsInnerMerchant() {
        return isInnerMerchant;
    }

    public void setIsInnerMerchant(Integer isInnerMerchant) {
        this.isInnerMerchant = isInnerMerchant;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * The field and accessor names keep the spelling bussinessType. Bean-property tools that match
     * on names will see the property under that spelling.
     */
    public Integer getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(Integer bussinessType) {
        this.bussinessType = bussinessType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getEnterpriseWebsite() {
        return enterpriseWebsite;
    }

    public void setEnterpriseWebsite(String enterpriseWebsite) {
        this.enterpriseWebsite = enterpriseWebsite;
    }

    public String getEnterpriseEmail() {
        return enterpriseEmail;
    }

    public void setEnterpriseEmail(String enterpriseEmail) {
        this.enterpriseEmail = enterpriseEmail;
    }

    public String getEnterpriseTel() {
        return enterpriseTel;
    }

    public void setEnterpriseTel(String enterpriseTel) {
        this.enterpriseTel = enterpriseTel;
    }

    public String getEnterpriseFax() {
        return enterpriseFax;
    }

    public void setEnterpriseFax(String enterpriseFax) {
        this.enterpriseFax = enterpriseFax;
    }

    public String getEnterpriseBrandName() {
        return enterpriseBrandName;
    }

    public void setEnterpriseBrandName(String enterpriseBrandName) {
        this.enterpriseBrandName = enterpriseBrandName;
    }

    public String getEnterpriseTaxCode() {
        return enterpriseTaxCode;
    }

    public void setEnterpriseTaxCode(String enterpriseTaxCode) {
        this.enterpriseTaxCode = enterpriseTaxCode;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getEnterprisePostcode() {
        return enterprisePostcode;
    }

    public void setEnterprisePostcode(String enterprisePostcode) {
        this.enterprisePostcode = enterprisePostcode;
    }

    public String getClassificationNode() {
        return classificationNode;
    }

    public void setClassificationNode(String classificationNode) {
        this.classificationNode = classificationNode;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getEnterpriseLegalFrontAttachPath() {
        return enterpriseLegalFrontAttachPath;
    }

    public void setEnterpriseLegalFrontAttachPath(String enterpriseLegalFrontAttachPath) {
        this.enterpriseLegalFrontAttachPath = enterpriseLegalFrontAttachPath;
    }

    public String getEnterpriseLegalFrontAttachName() {
        return enterpriseLegalFrontAttachName;
    }

    public void setEnterpriseLegalFrontAttachName(String enterpriseLegalFrontAttachName) {
        this.enterpriseLegalFrontAttachName = enterpriseLegalFrontAttachName;
    }

    public Date getEnterpriseLegalAttachExpireTime() {
        return enterpriseLegalAttachExpireTime;
    }

    public void setEnterpriseLegalAttachExpireTime(Date enterpriseLegalAttachExpireTime) {
        this.enterpriseLegalAttachExpireTime = enterpriseLegalAttachExpireTime;
    }

    public String getEnterpriseLegalReverseAttachPath() {
        return enterpriseLegalReverseAttachPath;
    }

    public void setEnterpriseLegalReverseAttachPath(String enterpriseLegalReverseAttachPath) {
        this.enterpriseLegalReverseAttachPath = enterpriseLegalReverseAttachPath;
    }

    public String getEnterpriseLegalReverseAttachName() {
        return enterpriseLegalReverseAttachName;
    }

    public void setEnterpriseLegalReverseAttachName(String enterpriseLegalReverseAttachName) {
        this.enterpriseLegalReverseAttachName = enterpriseLegalReverseAttachName;
    }

    public Integer getEnterpriseTaxPayerType() {
        return enterpriseTaxPayerType;
    }

    public void setEnterpriseTaxPayerType(Integer enterpriseTaxPayerType) {
        this.enterpriseTaxPayerType = enterpriseTaxPayerType;
    }

    /**
     * Tax rate is a BigDecimal, so no binary rounding is added on the way in or out. The scale and
     * value are exactly what the caller set, and null means no rate was supplied.
     */
    public BigDecimal getEnterpriseTaxRate() {
        return enterpriseTaxRate;
    }

    public void setEnterpriseTaxRate(BigDecimal enterpriseTaxRate) {
        this.enterpriseTaxRate = enterpriseTaxRate;
    }

    /**
     * Another Integer flag with no default. Null is distinct from any set value, and code that
     * branches on it must decide how to treat an unset record.
     */
    public Integer getIsTaxIncluded() {
        return isTaxIncluded;
    }

    public void setIsTaxIncluded(Integer isTaxIncluded) {
        this.isTaxIncluded = isTaxIncluded;
    }

    /**
     * Settlement party is an Integer code stored as given. It is not derived from the payment or
     * delivery supplier fields, so it can disagree with getPaymentSupplier.
     */
    public Integer getSettlementPartyType() {
        return settlementPartyType;
    }

    public void setSettlementPartyType(Integer settlementPartyType) {
        this.settlementPartyType = settlementPartyType;
    }

    /**
     * This id alone decides what getPaymentSupplier reports. The supplier code and name fields
     * below play no part in that result.
     */
    public Long getPaymentSupplierId() {
        return paymentSupplierId;
    }

    /**
     * Setting a non-null id switches getPaymentSupplier to OTHER from this point on. Passing null
     * switches it back to SELF, even if the payment supplier code and name are still filled.
     */
    public void setPaymentSupplierId(Long paymentSupplierId) {
        this.paymentSupplierId = paymentSupplierId;
    }

    public String getPaymentSupplierCode() {
        return paymentSupplierCode;
    }

    public void setPaymentSupplierCode(String paymentSupplierCode) {
        this.paymentSupplierCode = paymentSupplierCode;
    }

    public String getPaymentSupplierName() {
        return paymentSupplierName;
    }

    public void setPaymentSupplierName(String paymentSupplierName) {
        this.paymentSupplierName = paymentSupplierName;
    }

    /**
     * Same role for deliveries: this id alone drives getDeliverySupplier. The code and name fields
     * next to it are ignored by that method.
     */
    public Long getDeliverySupplierId() {
        return deliverySupplierId;
    }

    /**
     * Setting null here makes getDeliverySupplier return SELF even if deliverySupplierCode or
     * deliverySupplierName still hold values, because only the id is checked.
     */
    public void setDeliverySupplierId(Long deliverySupplierId) {
        this.deliverySupplierId = deliverySupplierId;
    }

    public String getDeliverySupplierCode() {
        return deliverySupplierCode;
    }

    public void setDeliverySupplierCode(String deliverySupplierCode) {
        this.deliverySupplierCode = deliverySupplierCode;
    }

    public String getDeliverySupplierName() {
        return deliverySupplierName;
    }

    public void setDeliverySupplierName(String deliverySupplierName) {
        this.deliverySupplierName = deliverySupplierName;
    }

    /**
     * Accessors for the licence attachment name are placed here, away from the other licence
     * fields. The field itself is declared beside the licence URL and works the same way.
     */
    public String getBusinessLicenceName() {
        return businessLicenceName;
    }

    public void setBusinessLicenceName(String businessLicenceName) {
        this.businessLicenceName = businessLicenceName;
    }

    /**
     * Derived value with no backing field or setter. JavaBean introspection sees it as a read-only
     * property named paymentSupplier, computed fresh on every call from paymentSupplierId.
     */
    public Integer getPaymentSupplier() {
        // Only null versus non-null matters. An id of 0L or a negative id still counts as present,
        // so for example paymentSupplierId = 0L yields OTHER, while null yields SELF.
        if(paymentSupplierId != null) {
            return ConstantMerchant.PAYMENT_DELIVERY_TYPE.OTHER;
        }
        // Reached whenever paymentSupplierId is null, including a freshly built object where
        // nothing was set. So the default kind is always SELF, not null.
        return ConstantMerchant.PAYMENT_DELIVERY_TYPE.SELF;
    }

    /**
     * Mirrors getPaymentSupplier for the delivery side. It is a read-only derived property with no
     * field of its own, and it is recomputed on every call from deliverySupplierId.
     */
    public Integer getDeliverySupplier() {
        // Any non-null delivery supplier id, including 0L, yields OTHER. For example,
        // setDeliverySupplierId(7L) followed by this getter returns PAYMENT_DELIVERY_TYPE.OTHER.
        if(deliverySupplierId != null) {
            return ConstantMerchant.PAYMENT_DELIVERY_TYPE.OTHER;
        }
        // Null id falls through to SELF. The delivery code and name fields are never consulted, so
        // filling them without an id still reports SELF.
        return ConstantMerchant.PAYMENT_DELIVERY_TYPE.SELF;
    }

    /**
     * Department id is stored as given. Null is allowed and is returned as null, not replaced by
     * any default.
     */
    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * Returns a field that is declared at the bottom of the class. Java resolves fields anywhere
     * in the class body, so the order of declarations does not affect this accessor.
     */
    public Long getInnerOrgId() {
        return innerOrgId;
    }

    public void setInnerOrgId(Long innerOrgId) {
        this.innerOrgId = innerOrgId;
    }

    /**
     * Name paired with innerOrgId, set separately from it. Neither setter updates the other, and
     * neither is tied to the isInnerMerchant flag.
     */
    public String getInnerOrgName() {
        return innerOrgName;
    }

    public void setInnerOrgName(String innerOrgName) {
        this.innerOrgName = innerOrgName;
    }

    /**
     * Declared after all the accessors but initialized like every other field. These fields start
     * as null when the object is constructed and change only through their setters.
     */
    private Long innerOrgId;
    private String innerOrgName;
}
