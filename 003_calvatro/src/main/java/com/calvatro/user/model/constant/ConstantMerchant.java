/*
 * Gathers merchant, supplier and store constants in one place: result codes, error-message keys
 * and texts, data-source codes, dictionary category codes, cache key prefixes, sales-channel
 * codes, export file names and headers, and nested interfaces that group status codes. Fields
 * declared in the nested interfaces are implicitly public static final. Value types differ between
 * groups (String, Integer, Long, int, long), so a caller must compare with a value of the same
 * type: Integer.equals(Long) is false even for equal numbers, and == on boxed values compares
 * references.
 */
package com.calvatro.user.model.constant;

import com.google.common.collect.Lists;
import com.calvatro.user.model.enums.AuthOrgTypeEnum;

import java.util.Arrays;
import java.util.List;

/**
 * 商家，供应商 静态类
 */
public class ConstantMerchant {
    /**
     * 成功
     */
    public static final String SUCCESS_CODE="0";

    /**
     * 失败
     */
    public static final String FAILURE_CODE="-1";

    /**
     * 渠道id 未知
     */
    public static final String ChannelId_UnKnow = "未知";

    /**
     * 实体平台
     */
    public static final List<Integer> AUTH_ENTITY_PLATFORM = Arrays.asList(1);


    /**
     * 经销\加盟\分销
     */
    public static final List<Integer> AUTH_CUSTOMER_TYPES = Lists.newArrayList(AuthOrgTypeEnum.JINGXIAO.getType(),
            AuthOrgTypeEnum.FENXIAO.getType(),AuthOrgTypeEnum.JIAMENG.getType());

    /**
     * 经销\加盟\分销
     */
    public static final List<String>  AUTH_CUSTOMER_STRING_TYPES = Lists.newArrayList(OrgTypeEnumConstant.DISTRIBUTION.getOrgType(),
            OrgTypeEnumConstant.DEALER.getOrgType(), OrgTypeEnumConstant.FRANCHISEE.getOrgType());

    /**
     * 分组标识码 是否可用
     */
    public static final String CATEGORY_IS_AVLIABLE = "IS_AVLIABLE";

    /**
     * 数据来源
     */
    public static final String CATEGORY_DATA_SOURCE = "DATA_SOURCE";

    /**
     * (商家规则)否默认 0
     */
    public static final int IS_DELFAULT_0 = 0;
    /**
     * (商家规则)否默认 1
     */
    public static final int IS_DELFAULT_1 = 1;

    /**
     * 缺少必填参数
     */
    public static final String QUERY_MISS_PARAMS = "QUERY_MISS_PARAMS";

    /**
     * Its value equals the constant name, like QUERY_MISS_PARAMS, so it is a key rather than a
     * display message, unlike the ERR_ texts below.
     */
    public static final String MISS_PARAMS = "MISS_PARAMS";

    /**
     * 参数错误
     */
    public static final String QUERY_PARAMS_ERROR = "QUERY_PARAMS_ERROR";

    /**
     * Key-style value like MISS_PARAMS, not display text.
     */
    public static final String PARAMS_DUPLICATE = "PARAMS_DUPLICATE";

    /**
     *  供应商 校验
     */
    public static final String ERR_SUPPLIER_TYPE_001 = "供应商编码异常";
    public static final String ERR_SUPPLIER_TYPE_002 = "供应商被使用，不能删除";

    /* 供应商 类别 校验 */
    public static final String ERR_SUPPLIER_CLASSIFICATION_TYPE_001 = "供应商类别，类别编码不能为空";
    public static final String ERR_SUPPLIER_CLASSIFICATION_TYPE_002 = "供应商类别，类别名称不能为空";
    public static final String ERR_SUPPLIER_CLASSIFICATION_TYPE_003 = "供应商类别，商家信息不能为空";
    /**
     * The only message here with a format slot, so pass exactly one argument to String.format:
     * String.format(ERR_SUPPLIER_CLASSIFICATION_TYPE_004, "A01") puts A01 where %s stands, and
     * using it unformatted leaves a literal %s in the text.
     */
    public static final String ERR_SUPPLIER_CLASSIFICATION_TYPE_004 = "删除供应商类别失败，供应商类别%s不是叶子节点";
    public static final String ERR_SUPPLIER_CLASSIFICATION_UNIQUE = "供应商类别编码不可重复";
    public static final String ERR_SUPPLIER_CLASSIFICATION_UNIQUE_NAME = "供应商类别名称不可重复";
    public static final String ERR_SUPPLIER_CLASSIFICATION_USED = "类别已被使用";

    /** 数据来源：1-入驻导入 */
    public static final String DATA_SOURCE_SETTLE_IN = "1";
    /** 数据来源：2-运营录入 */
    public static final String DATA_SOURCE_OPERATOR_ADD = "2";
    /** 数据来源：3-数据管理导入 */
    public static final String DATA_SOURCE_DATA_IMPORT = "3";
    /** 数据来源：4-后台手工新增 */
    public static final String DATA_SOURCE_MANUAL_ADD = "4";
    /** 数据来源：5-平台新增 */
    public static final String DATA_SOURCE_PLATFORM_ADD = "5";

    /**
     * 典型编码：商家类型
     */
    public static final String DICT_CATEGORY_MERCHANT_TYPE = "MERCHANT_TYPE";

    /**
     * 门店类型字典code
     */
    public static final String DICT_CATEGORY_STORE_TYPE = "STORE_TYPE";

    /**
     * 供应商导出文件名称
     */
    public static final String SUPPLIER_EXPORT_FILE_NAME = "供应商信息.xls";

    /**
     * Same text as SUPPLIER_EXPORT_FILE_NAME, without the .xls extension.
     */
    public static final String SUPPLIER_EXPORT = "供应商信息";

    /**
     * Twelve column titles in output order; each exported row must supply its cells in this same
     * order or values land under the wrong heading.
     */
    public static final String[] EXPORT_SUPPLIER_EXCEL_HEADER = new String[]{"商家名称","供应商类别","供应商编码","交易币别","供应商名称","公司名称","采购方式",
            "状态","主营品类","创建时间","数据来源","备注"};

    /**
     * Five column titles for the platform supplier export, in output order.
     */
    public static final String[] EXPORT_PLATFORM_SUPPLIER_EXCEL_HEADER = new String[]{"供应商名称","供应商编码","商家名称","操作人", "操作时间"};

    /**
     * Ends in an underscore so that a suffix appended to it stays separated in the resulting cache
     * key.
     */
    public static final String MERCHANT_INFO_CACHE_KEY = "MerchantInfo_";

    /**
     * 默认商家Logo
     */
    public static final String DEFAULT_STORE_LOGO_KEY = "defaultStoreLogo";

    /**
     * 缓存前缀
     */
    public final static String GENERAL_CACHE_STORE_KEY = "general_cache_ouser_store_";

    /**
     *销售渠道 POS
     */
    public final static String POS_CHANNEL = "120001";

    /**
     *销售渠道 O2O
     */
    public final static String O2O = "110003";
    /**
     *销售渠道 美团
     */
    public final static String MEITUAN_DELIVERY = "210007";
    /**
     *销售渠道 达达
     */
    public final static String DADA_PEISONG = "210208";

    /**
     * 医保开关
     */
    public interface medical_insurance_status {
        /**
         * 不支持
         */
        Integer UN_SUPPORT = 0;
        /**
         * 支持
         */
        Integer SUPPORT = 1;
        /**
         * 未设置
         */
        Integer NOT_SET = 2;
    }


    /**
     * CATEGORY names the dictionary category for these codes; NORMAL and TOGETHER are Integer, so
     * compare them with equals.
     */
    public interface PURCHASE_TYPE {
        String CATEGORY ="BUSSINESS_TYPE";
        /**
         * 普通
         */
        Integer NORMAL = 1;
        /**
         * 拼团
         */
        Integer TOGETHER = 2;
    }

    /**
     * Same shape as PURCHASE_TYPE: a dictionary category name plus Integer codes 1 and 2.
     */
    public interface CREATE_SRC_TYPE {
        String CATEGORY ="SUPPLIER_CREATE_SRC_TYPE";
        /**
         * 手工录入
         */
        Integer HANDWORK = 1;
        /**
         * 平台新增
         */
        Integer PLATFORM = 2;
    }


    /**
     * Mixes dotted dictionary keys with codes; SUPPLIER_TYPE_YES is 0 and SUPPLIER_TYPE_NO is 1,
     * so these do not follow a 1-for-yes pattern.
     */
    public interface SUPPLIER_BASIC{
        /**
         * 供应商状态集合
         */
        String STATUS_DIC = "supplier.status";
        /**
         * 企业类型集合
         */
        String ENTERPRISE_TYPE_DIC = "supplier.enterpriseType";
        /**
         * 企业纳税类型
         */
        String ENTERPRISE_TAX_PAYER_TYPE_DIC= "supplier.enterpriseTaxPayerType";
        /**
         * 合作方式
         */
        String COOPERATION_METHOD_DIC = "supplier.cooperationMethod";

        /**
         * A fixed merchant code string rather than a dictionary key, even though it sits among the
         * _DIC entries.
         */
        String PLATFORM_MERCHANT_CODE = "defaultMerchant";

        /**
         * 供应商属性 是系统供应商
         */
        Integer SUPPLIER_TYPE_YES= 0;
        /**
         * 供应商属性 不是系统供应商
         */
        Integer SUPPLIER_TYPE_NO= 1;
    }

    /**
     * 供应商-付款/收货地址方式
     */
    public interface PAYMENT_DELIVERY_TYPE{

        /**
         * 自开
         */
        Integer SELF=1;
        /**
         * 商城开取
         */
        Integer OTHER=2;
    }

    /**
     * 供应商-附件类型
     */
    public interface ATTACH_TYPE{

        /**
         * Shares the name of its enclosing interface, so code outside reaches it as
         * ATTACH_TYPE.ATTACH_TYPE.
         */
        String ATTACH_TYPE = "supplier.attachType";


        /**
         * 通用
         */
        Integer NORMAL=1;
        /**
         * 资质
         */
        Integer QUALIFICATION=2;
    }

    /**
     * 供应商-WMS发送状态
     */
    public interface WMS_SEND_STATUS{

        /**
         * Dictionary key for the five send states below, which run from 0 for not sent to 4 for
         * failed.
         */
        String WMS_SEND_STATUS_DIS="supplier.wmsSendStatus";

        /**
         * 未发送
         */
        Integer NOT_SEND=0;
        /**
         * 待发送
         */
        Integer WAIT_SEND=1;
        /**
         * 重新发送
         */
        Integer RESEND=2;
        /**
         * 发送成功
         */
        Integer SEND_SUCCESS=3;
        /**
         * 发送失败
         */
        Integer SEND_FAIL=4;
    }

    /**
     * ENABLED is 1 and DISABLED is 0, the reverse of IsHolidayDistribution, so codes cannot be
     * read the same way across groups.
     */
    public interface Status {
        /**
         * 启用
         */
        Integer ENABLED = 1;
        /**
         * 禁用
         */
        Integer DISABLED = 0;
    }

    /**
     * INEFFECTIVE is 2, not 0, so a zero value matches neither state.
     */
    public interface EffectiveStatus {
        /**
         * 生效
         */
        Integer EFFECTIVE = 1;
        /**
         * 不生效
         */
        Integer INEFFECTIVE = 2;
    }

    /**
     * YES is 0 and NO is 1; testing for 1 as yes reads the flag backwards.
     */
    public interface IsHolidayDistribution {
        /**
         * 是
         */
        Integer YES = 0;
        /**
         * 否
         */
        Integer NO = 1;
    }

    /**
     * Unit codes start at 1, so 0 or null matches no unit.
     */
    public interface OrderIntervalUnit {
        /**
         * 天
         */
        Integer DAY = 1;
        /**
         * 小时
         */
        Integer HOUR = 2;
    }

    /**
     * These codes are Long; equals against an Integer 1 returns false, so callers must use 1L or a
     * Long.
     */
    public interface TimeType {
        /**
         * 营业时间
         */
        Long BUSINESS = 1L;
        /**
         * 配送时间
         */
        Long DISTRIBUTION = 2L;
    }

    /**
     * Store type codes are strings, so a numeric 21 will not equal STORE.
     */
    public interface StoreType {
        /**
         * 门店
         */
        String STORE = "21";
        /**
         * 物流中心
         */
        String LOGISTICS_CENTER = "22";
    }

    /**
     * Holds only the dictionary key for receiver account types.
     */
    public interface SUPPLIER_ACCOUNT{

        /**
         * 收款账户类型集合
         */
        String RECEIVER_ACCOUNT_TYPE_DIC = "supplier.receiverAccountType";

    }

    /**
     * 供货合同- 合同类型
     */
    public interface CONTRACT_TYPE{
        /**
         * Codes here are primitive int, so == compares values directly, unlike the boxed Integer
         * groups above.
         */
        String DIC="contractType";
        /**
         * 采销供货
         */
        int SELL=1;
        /**
         * 统采供货
         */
        int POOL=2;
        /**
         * 代销供货
         */
        int PROXY_SALE=3;
        /**
         * 租赁供货
         */
        int RENT=4;
    }


    /**
     *商家 合作状态
     */
    public interface business_status {
        /**
         * 新建
         */
        String BUSINESS_NEW ="-1";
        /**
         * 已停止
         */
        String BUSINESS_STOPPED ="0";
        /**
         * 可用
         */
        String BUSINESS_AVAILABLE ="1";
        /**
         * 停用中
         */
        String BUSINESS_STOPPING ="-1";
    }

    /**
     * 商家 审核状态
     */
    public interface audit_status {
        /**
         * 待审核
         */
        String AUDIT_INIT ="0";
        /**
         * 审核通过
         */
        String AUDIT_PASS ="1";
        /**
         * 审核不通过
         */
        String AUDIT_NOT_PASS ="2";
    }
    /**
     * 用户身份常量
     *
     */
    public interface UUserIdentity{
        /**
         * 系统运营
         */
        public final static long SYSTEM_OPERATOR = 0;
        /**
         * 运营
         */
        public final static long OPERATOR = 1;
        /**
         * 商家
         */
        public final static long MERCHANT = 2;
        /**
         * 经销商
         */
        public final static long DISTRIBUTOR = 4;
        /**
         * 经销商操作员
         */
        public final static long DISTRIBUTOR_OPERATOR = 41;
        /**
         * 分销商
         */
        public final static long DEALER = 5;
        /**
         * 分销商操作员
         */
        public final static long DEALER_OPERATOR = 51;
        /**
         * 加盟
         */
        public final static long FRANCHISEE = 6;
        /**
         * 加盟操作员
         */
        public final static long FRANCHISEE_OPERATOR = 61;

        /**
         * 运营员工
         */
        public final static long EMPLOYEE_OPERATOR = 11;
        /**
         * 商家操作员
         */
        public final static long MERCHANT_OPERATOR = 20;
        /**
         * 门店操作员
         */
        public final static long STORE_OPERATOR = 30;
        /**
         * 商家员工
         */
        public final static long EMPLOYEE_MERCHANT = 21;
        /**
         * 门店员工
         */
        public final static long EMPLOYEE_STORE = 31;
        /**
         * 内购C端
         */
        public final static long C_VIP_INSIDE_BUY = 41;
        /**
         * 企业C端
         */
        public final static long C_VIP_ENTERPRISE = 42;
        /**
         * 渠道C端
         */
        public final static long C_VIP_CHANNEL = 43;
        /**
         * O2O-C端
         */
        public final static long C_VIP_O2O = 44;
        /**
         * B2C-C端
         */
        public final static long C_VIP_B2C = 45;
        /**
         * 门店信息
         */
        public final static long VIP_STORE=7L;

        /**
         * ERP
         */
        public final static long HH_ERP = 9;

        /**
         * 供应商
         */
        public final static long SUPPLIER = 10;
        /**
         * 供应商用户
         */
        public final static long SUPPLIER_OPERATOR = 71;
    }

    /**
     * Merchant type codes are the strings "11" and "12"; compare them with equals, not against a
     * number.
     */
    public interface MerchantType {

        /**
         * 自营
         */
        String PROPRIETARY = "11";
        /**
         * 入驻
         */
        String SETTLED = "12";
    }
}
