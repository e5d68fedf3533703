/*
 * Collects constants for merchant, store and supplier handling: result codes, dictionary category
 * keys, error message texts, data source codes, cache key prefixes, delivery defaults and nested
 * interfaces of status codes. Most values are plain literals, but the two customer-type lists are
 * built during class initialization from AuthOrgTypeEnum and OrgTypeEnumConstant, so loading this
 * class also initializes those enums. The static block fills messageNodeCodeMap right after the
 * map is created, so both entries exist before any other code can read the class. The nested
 * interfaces act as namespaces, and their fields are implicitly public, static and final.
 */
package com.calvatro.user.model.constant;

import com.google.common.collect.Lists;
import com.calvatro.user.model.enums.AuthOrgTypeEnum;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConstantMerchant {

	/**
	 * Result codes are kept as strings and paired with FAILURE_CODE below, so compare them with
	 * equals, not ==.
	 */
	public static final String SUCCESS_CODE = "0";

	public static final String FAILURE_CODE = "-1";

	/**
	 * Arrays.asList gives a fixed-size list holding the single value 1; calling add or remove on
	 * it throws UnsupportedOperationException.
	 */
	public static final List<Integer> AUTH_ENTITY_PLATFORM = Arrays.asList(1);


	/**
	 * 经销商、分销商、加盟商使用场景
	 */
	public static final List<Integer> AUTH_CUSTOMER_TYPES = Lists.newArrayList(
			AuthOrgTypeEnum.JINGXIAO.getType(),AuthOrgTypeEnum.FENXIAO.getType(),AuthOrgTypeEnum.JIAMENG.getType());

	/**
	 *  经销商、分销商、加盟商字符串 使用场景
	 */
	public static final List<String> AUTH_CUSTOMER_STRING_TYPES = Lists.newArrayList(
			OrgTypeEnumConstant.DISTRIBUTION.getOrgType(),OrgTypeEnumConstant.DEALER.getOrgType(),OrgTypeEnumConstant.FRANCHISEE.getOrgType());

	/**
	 * SysConstant.IS_AVLIABLE holds the same string, so both constants name one dictionary
	 * category.
	 */
	public static final String CATEGORY_IS_AVLIABLE = "IS_AVLIABLE";

	public static final String CATEGORY_DATA_SOURCE = "DATA_SOURCE";


	/**
	 * 标记性默认或非默认值
	 */
	public static final int IS_DELFAULT_0 = 0;
	public static final int IS_DELFAULT_1 = 1;
  
  	/**
	 * 错误代码
	 */
	public static final String QUERY_MISS_PARAMS = "QUERY_MISS_PARAMS";
	/**
	 * 错误代码
	 */
	public static final String MISS_PARAMS = "MISS_PARAMS";
	/**
	 * 错误代码
	 */
	public static final String QUERY_PARAMS_ERROR = "QUERY_PARAMS_ERROR";

    /**
	 * 错误代码
	 */
	public static final String PARAMS_DUPLICATE = "PARAMS_DUPLICATE";
	
	/*运营商供应商模块*/
	
	/**
	 * 供应商编码异常
	 */
	public static final String ERR_SUPPLIER_TYPE_001 = "供应商编码异常";
	
	/**
	 * 供应商被使用，不能删除
	 */
	public static final String ERR_SUPPLIER_TYPE_002 = "供应商被使用，不能删除";
	
	/**
	 * 供应商类别，类别编码不能为空
	 */
	public static final String ERR_SUPPLIER_CLASSIFICATION_TYPE_001 ="供应商类别，类别编码不能为空";
	
	/**
	 * 供应商类别，类别名称不能为空
	 */
	public static final String ERR_SUPPLIER_CLASSIFICATION_TYPE_002 ="供应商类别，类别名称不能为空";
	
	/**
	 * 供应商类别，商家信息不能为空
	 */
	public static final String ERR_SUPPLIER_CLASSIFICATION_TYPE_003 ="供应商类别，商家信息不能为空";
	
	/**
	 * 删除供应商类别失败，供应商类别%s不是叶子节点
	 */
	public static final String ERR_SUPPLIER_CLASSIFICATION_TYPE_004 ="删除供应商类别失败，供应商类别%s不是叶子节点";
	
	/**
	 * 不可重复，供应商类别编码不可重复
	 */
	public static final String ERR_SUPPLIER_CLASSIFICATION_UNIQUE ="供应商类别编码不可重复";
	
	/**
	 * 不可重复，供应商类别名称不可重复
	 */
	public static final String ERR_SUPPLIER_CLASSIFICATION_UNIQUE_NAME ="供应商类别名称不可重复";
	
	/**
	 * 类别已被使用
	 */
	public static final String ERR_SUPPLIER_CLASSIFICATION_USED ="类别已被使用";

	
	/**
	 * 供应商数据来源，入驻商家
	 */
	public static final String DATA_SOURCE_SETTLE_IN = "1";
	
	/**
	 * 供应商数据来源，运营添加
	 */
	public static final String DATA_SOURCE_OPERATOR_ADD = "2";
	
	/**
	 * 供应商数据来源，数据导入
	 */
	public static final String DATA_SOURCE_DATA_IMPORT = "3";
	
	/**
	 * 供应商数据来源，商家手动添加
	 */
	public static final String DATA_SOURCE_MANUAL_ADD = "4";

	/**
	 * 供应商数据来源，平台手动添加
	 */
	public static final String DATA_SOURCE_PLATFORM_ADD = "5";
	
	/**
	 * 商家类型
	 */
	public static final String DICT_CATEGORY_MERCHANT_TYPE = "MERCHANT_TYPE";
	
	/**
	 * 店铺类型
	 */
	public static final String DICT_CATEGORY_STORE_TYPE = "STORE_TYPE";
	
    /**
     * 导出文件名称
     */
	public static final String SUPPLIER_EXPORT_FILE_NAME="供应商信息.xls";
	/**
	 * 导出文件名称
	 */
	public static final String SUPPLIER_EXPORT="供应商信息";
	
	/**
	 *　导出供应商表头
	 */
	public static final String[] EXPORT_SUPPLIER_EXCEL_HEADER = new String[] { "商家名称", "供应商类别" ,"供应商编码","交易币别",
			"供应商名称","公司名称","采购方式","状态","主营品类","创建时间","数据来源","备注"};
	
	/**
	 *　导出平台供应商表头
	 */
	public static final String[] EXPORT_PLATFORM_SUPPLIER_EXCEL_HEADER = new String[] { "供应商名称", "供应商编码", "商家名称","操作人","操作时间"};
 
	/**
	 * 商户信息缓存
	 */
	public static final String MERCHANT_INFO_CACHE_KEY = "Merchant_MerchantInfo_";
	
	public static final String DEFAULT_STORE_LOGO_KEY = "defaultStoreLogo";

	/**
	 * GENERAL_CACHE_STORE_ID_KEY begins with the full text of GENERAL_CACHE_STORE_KEY, so a
	 * prefix-based scan for the shorter key also matches keys built from the longer one.
	 */
	public static final String GENERAL_CACHE_STORE_KEY = "general_cache_merchant_store_";
	public static final String GENERAL_CACHE_STORE_ID_KEY = "general_cache_merchant_store_id_";
	public static final String GENERAL_CACHE_STORE_ID_EXPIRE_KEY = "{general}_j_z_2915_general_cache_merchant_store_id__0";


	/**
	 * Delivery defaults are strings; the start and end times are zero-padded 24-hour HH:mm text,
	 * so "08:00" sorts before "18:00" even when compared as plain text.
	 */
	public static final String DEFAULT_DELIVERY_TIME = "60";
	public static final String DELIVERY_START_TIME = "08:00";
	public static final String DELIVERY_END_TIME = "18:00";
	/**
	 * 是否使用数据（默认1使用）
	 */
	public static final Integer IS_INIT_DATA = 1;
    /**
     * 门店自提物流ID(POS)
     */
	public static final String POS_CHANNEL = "120001";
	/**
	 * Delivery channel ids are numeric strings, in the same form as POS_CHANNEL and SF_DELIVERY.
	 */
	public static final String MEITUAN_DELIVERY ="210007" ;
	public static final String  DADA_PEISONG= "210208";
	/**
	 * 顺丰配送
	 */
	public static final String SF_DELIVERY = "210011";
	/**
	 * 顺丰配送类型名称
	 */
	public static final String SF_DELIVERY_CHANNEL_NAME = "shunfeng";
	/**
	 * 顺丰配送类型中文名称
	 */
	public static final String SF_DELIVERY_CHANNEL_CH_NAME = "顺丰配送";
	/**
	 * 电子证照消息通知点编码
	 */
	public static final Map<Integer,String> messageNodeCodeMap = new HashMap<>();
	static {
		// Keys 1 and 2 are the only entries the static block adds, so get with any other key
		// returns null.
		messageNodeCodeMap.put(1,"sjzx_license_period_reminder");// 电子证照有效期提醒
		messageNodeCodeMap.put(2,"sjzx_license_expires_reminder");// 电子证照已过期提醒
	}
	/**
	 * Boxed Integer, so compare it with equals or unbox it rather than using ==.
	 */
	public static final Integer SMS_CENTER_BUSINESS_ID = 10;// 短信中心业务标识
	public interface medical_insurance_status{
		// 0. 不支持医保结算 1. 支持医保结算 2. 医保功能待设置
		Integer UN_SUPPORT = 0;
		Integer SUPPORT = 1;
		Integer NOT_SET = 2;
	}
	/**
	 * CATEGORY is the dictionary key and NORMAL and TOGETHER are the codes under it;
	 * CREATE_SRC_TYPE and MERCHANT_BUSINESS_TYPE repeat this CATEGORY-plus-codes shape.
	 */
	public interface PURCHASE_TYPE{
		String CATEGORY = "BUSSINESS_TYPE";
		Integer NORMAL = 1;
		Integer TOGETHER = 2;//拼团
	}

	public interface CREATE_SRC_TYPE{
		String CATEGORY = "SUPPLIER_CREATE_SRC_TYPE";
		Integer HANDWORK = 1;
		Integer PLATFORM = 2;
	}

	/**
	 * Unlike Status, where ENABLED is 1, here the affirmative SUPPLIER_TYPE_YES is 0 and
	 * SUPPLIER_TYPE_NO is 1.
	 */
	public interface SUPPLIER_BASIC{
		String STATUS_DIC = "supplier.status";
		String ENTERPRISE_TYPE_DIC = "supplier.enterpriseType";
		String ENTERPRISE_TAX_PAYER_TYPE_DIC = "supplier.enterpriseTaxPayerType";
		String COOPERATION_METHOD_DIC = "supplier.cooperationMethod";
		String PLATFORM_MERCHANT_CODE = "defaultMerchant";

		Integer SUPPLIER_TYPE_YES = 0;
		Integer SUPPLIER_TYPE_NO = 1;
	}
	public interface PAYMENT_DELIVERY_TYPE{
		Integer SELF=1;
		Integer OTHER=2;
	}
	public interface ATTACH_TYPE{
		String ATTACH_TYPE = "supplier.attachType";
		Integer NORMAL = 1;
		Integer QUALIFICATION = 2;
	}
	/**
	 * Codes run from NOT_SEND at 0 to SEND_FAIL at 4, and WMS_SEND_STATUS_DIS names their
	 * dictionary category.
	 */
	public interface WMS_SEND_STATUS{
		String WMS_SEND_STATUS_DIS = "supplier.wmsSendStatus";
		Integer NOT_SEND = 0;
		Integer WAIT_SEND = 1;
		Integer RESEND = 2;
		//发送完成,可以拿唯一编码
		Integer SEND_SUCCESS = 3;
		Integer SEND_FAIL = 4;
	}
	public interface Status{
		Integer ENABLED = 1;
		Integer DISABLED = 0;
	}
	public interface EffectiveStatus{
		Integer EFFECTIVE = 1;
		Integer INEFFECTIVE = 2;
	}
	/**
	 * YES is 0 and NO is 1, the reverse of Status and BusinessState, where 1 means on.
	 */
	public interface IsHolidayDistribution{
		Integer YES = 0;
		Integer NO = 1;
	}
	public interface OrderIntervalUnit{
		Integer DAY = 1;
		Integer HOUR = 2;
	}
	/**
	 * TimeType and CalendarType hold Long values, so a value read as Integer 1 is never equal to
	 * Long 1L through equals; convert to Long before comparing.
	 */
	public interface TimeType{
		Long BUSINESS = 1L;
		Long DISTRIBUTION = 2L;
	}
	public interface MERCHANT_BUSINESS_TYPE{
		String CATEGORY = "MERCHANT_BUSINESS_TYPE";
		//自营
		Integer SELF = 1;
		//第三方O2O
		Integer THIRD_O2O = 4;
		Integer MDT = 7;
	}
	public interface BusinessState{
		Integer BUSINESS_STATE_WORK = 1;
		Integer BUSINESS_STATE_REST = 0;
	}
	public interface CalendarType{
//		1：自定义，2：周期，3休息
		Long CALENDAR_TYPE_CUSTOM = 1L;
		Long CALENDAR_TYPE_DAY = 2L;
		Long CALENDAR_TYPE_REST = 3L;
	}
	public interface ELECTRONIC_PRESCRIPTION_SERVICE{
		//	1=自营电子处方
		Integer BYO_PRESCRIPTION = 1;
//		2=对接ERP代销
		Integer HYS_ERP_SUBSTITUTE = 2;
//		3=第三方电子处方
		Integer TELEMEDICINE_SUBSTITUTE = 3;
	}
	public interface SUPPLIER_ACCOUNT{
		String RECEIVER_ACCOUNT_TYPE_DIC = "supplier.receiverAccountType";
	}
	/**
	 * CONTRACT_TYPE uses primitive int, so its codes are compile-time constants that can serve as
	 * switch case labels, unlike the boxed Integer constants in the other interfaces.
	 */
	public interface CONTRACT_TYPE{
		String DIC = "contractType";
		int SELL = 1;//销售合同
		int POOL = 2;//资金池合同
		int PROXY_SALE = 3;//代销合同
		int RENT = 4;//租赁合同
	}
	/**
	 * These status codes are strings rather than integers and must be compared with String equals.
	 */
	public interface business_status{
		String BUSINESS_NEW = "-1";
		String BUSINESS_STOPPED = "0";
		String BUSINESS_AVAILABLE = "1";
		String BUSINESS_STOPPING = "-1";
	}
	public interface audit_status{
		String AUDIT_INIT = "0";
		String AUDIT_PASS = "1";
		String AUDIT_NOT_PASS = "2";
	}
	/**
	 *
	 * 用户身份
	 *
	 */
	public interface UUserIdentity {
		/**
		 * Identities are long primitives; a staff identity puts a digit after its owner's code, as
		 * with DEALER 5 and DEALER_OPERATOR 51, or FRANCHISEE 6 and FRANCHISEE_OPERATOR 61.
		 */
		long SYSTEM_OPERATOR = 0L;  // 运营技术管理员
		long OPERATOR = 1L;  // 运营方
		long MERCHANT = 2L;  // 商家
		long DISTRIBUTOR = 4L;  // 分销商
		long DISTRIBUTOR_OPERATOR = 41L;  // 分销商员工
		long DEALER = 5L;  // 经销商
		long DEALER_OPERATOR = 51L;  // 经销商员工
		long FRANCHISEE = 6L; // 加盟商
		long FRANCHISEE_OPERATOR = 61L; // 加盟商员工

		long EMPLOYEE_OPERATOR = 11L;  // 运营员工
		long MERCHANT_OPERATOR = 20L;  // 商家管理员
		long STORE_OPERATOR = 30L;
		long EMPLOYEE_MERCHANT = 21L;
		long EMPLOYEE_STORE = 31L;
		long C_VIP_INSIDE_BUY = 41L;
		long C_VIP_ENTERPRISE = 42L;
		long C_VIP_CHANNEL = 43L;
		long C_VIP_O2O = 44L; // O2O用户
		long C_VIP_B2C = 45L; //终端消费用户
		long VIP_STORE = 7L; // 门店用户（专属门店）
		long HH_ERP = 9L; // ERP用户
		long SUPPLIER = 10L; // 供应商
		long SUPPLIER_OPERATOR = 71L; // 供应商员工
	}
	public interface MerchantType{
		String PROPRIETARY = "11";  // 自营
		String SETTLED = "12";  // 入驻
	}
}
