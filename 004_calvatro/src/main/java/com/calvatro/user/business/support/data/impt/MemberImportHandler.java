/*
 * Imports member rows from a spreadsheet into user registrations, in two passes. importData first
 * checks every row against format rules and configured code lists, and it registers users only
 * when no row fails. doImport encrypts all mobiles to find existing users in one query, then
 * decrypts them to compare with the plain cell values. It also tracks the mobiles registered
 * during the run so that later rows cannot repeat them. Each row is registered on its own, so a
 * failed row is recorded and the loop continues.
 */
package com.calvatro.user.business.support.data.impt;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.user.business.common.utils.CommonUtils;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;
import com.calvatro.util.value.ValueUtils;

import java.sql.Timestamp;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component("memberImportHandler")
public class MemberImportHandler implements IAsyncDataImportHandler<DataImportItem> {


	public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
	private final Format FORMAT = new SimpleDateFormat(DEFAULT_DATE_FORMAT);

	public static final String DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	@Resource
	private IAsyncDataImportAware<DataImportItem> dataImportAware;

	@Resource
	private ConfigManager configManager;

	@Resource
	private UserMapper userMapper;

	@Resource
	private RegisterManage registerManage;

	@Autowired
    private UserManage userManage;

	private static final Logger logger = LoggerFactory.getLogger(MemberImportHandler.class);

	@Override
	public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
		return dataImportAware;
	}

	@Override
	public List<ExcelMsg> importData(List<DataImportItem> items, DataImportParam param) {
		// Validation is all-or-nothing: a single bad row means no row is registered, and the
		// caller receives only the validation messages.
		List<ExcelMsg> errors = validate(items, param);
		if (errors.isEmpty()) {
			errors = doImport(items, param);
		}
		return errors;
	}

	@Override
	public String getImportType() {
		return "memberImport";
	}

	private List<ExcelMsg> validate(List<DataImportItem> items, DataImportParam param) {

		List<ExcelMsg> excelMsgs = Lists.newArrayList();
		// Each code list is loaded once per call and reduced to Code names, so a cell value must
		// equal a configured name exactly to pass.
		List<String> animalSignList = configManager.list("ANIMAL_SIGN").stream().map(Code::getName).collect(Collectors.toList());
		List<String> educationList = configManager.list("EDUCATION").stream().map(Code::getName).collect(Collectors.toList());
		List<String> constellationList = configManager.list("CONSTELLATION").stream().map(Code::getName).collect(Collectors.toList());
		List<String> gender = configManager.list("crm", "gender").stream().map(Code::getName).collect(Collectors.toList());
		List<String> isAvailableList = configManager.list("IS_AVLIABLE").stream().map(Code::getName).collect(Collectors.toList());

		// A row reports at most one message, for the first check it fails, because each failure
		// continues to the next row. Mobile and nickname are required; each other field is checked
		// only when it is non-null.
		for (DataImportItem dataImportItem : items) {
			if(StringUtils.isEmpty(dataImportItem.getString("mobile"))){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "手机号不能为空"));
				continue;
			}
			if(!CommonUtils.mobileMatches(dataImportItem.getString("mobile"))){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "手机号格式不正确"));
				continue;
			}
			//会员昵称:
			String nickname = dataImportItem.getString("nickname");
			// The length counts Java chars, so a nickname of 20 Chinese characters passes and one
			// of 21 fails.
			if(StringUtils.isEmpty(nickname) || nickname.length() > 20){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "会员昵称不能为空且长度不能超过20"));
				continue;
			}
			String remarks = dataImportItem.getString("remarks");
			if(null != remarks && remarks.length() > 20){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "备注名长度不能超过20"));
				continue;
			}
			String createTime = dataImportItem.getString("createTime");
			// A cell such as "2020-02-30 10:00:00" is rejected because isValidDate parses strictly
			// and there is no 30 February.
			if(null != createTime && !isValidDate(createTime,DEFAULT_DATE_TIME_FORMAT)){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "注册时间格式不正确"));
				continue;
			}
			String sexStr = dataImportItem.getString("sexStr");
			// If the configured list is empty, any given value is rejected, not just values that
			// are missing from the list.
			if( null != sexStr && (CollectionUtils.isEmpty(gender) || !gender.contains(sexStr))){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "性别值填写有误,请从所给Sheet值种选择"));
				continue;
			}
			String birthday = dataImportItem.getString("birthday");
			if( null != birthday && !isValidDate(birthday,DEFAULT_DATE_FORMAT)){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "生日格式不正确"));
				continue;
			}
			String constellation = dataImportItem.getString("constellation");
			if( null != constellation && (CollectionUtils.isEmpty(constellationList) || !constellationList.contains(constellation))){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "星座值填写有误,请从所给Sheet值种选择"));
				continue;
			}
			String animalSign = dataImportItem.getString("animalSign");
			if( null != animalSign && (CollectionUtils.isEmpty(animalSignList) || !animalSignList.contains(animalSign))){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "属相值填写有误,请从所给Sheet值种选择"));
				continue;
			}
			String education = dataImportItem.getString("education");
			if( null != education && (CollectionUtils.isEmpty(educationList) || !educationList.contains(education))){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "学历值填写有误,请从所给Sheet值种选择"));
				continue;
			}
			String statusStr = dataImportItem.getString("statusStr");
			if( null != statusStr && (CollectionUtils.isEmpty(isAvailableList) || !isAvailableList.contains(statusStr))){
				excelMsgs.add(new ExcelMsg(dataImportItem.getRow(), "启用状态填写有误,请从所给Sheet值种选择"));
				continue;
			}
		}
		return excelMsgs;
	}

	public List<ExcelMsg> doImport(List<DataImportItem> datas, DataImportParam param) {

		List<ExcelMsg> errors = Lists.newArrayList();
		/*批量检测手机号*/
		List<String> mobiles = datas.stream().map(s -> AESUtil3.encrypt(s.getString("mobile"))).collect(Collectors.toList());
		//条件
		User filter = new User();
		filter.setCipherMobileList(mobiles);
		// Only id and mobile are selected, and each stored mobile is decrypted so the set can be
		// compared with raw cell text.
		Set<String> existMobileSet = userManage.list(new Q("id", "mobile").in("mobile", mobiles))
				.stream().map(s -> AESUtil3.decrypt(s.getMobile())).collect(Collectors.toSet());
		// This set holds the mobiles registered successfully in this run. For example, if rows 3
		// and 7 both carry a new mobile, row 3 registers and row 7 gets the duplicate message. A
		// mobile is added only after registration succeeds, so a failed row does not block a later
		// row with the same mobile.
		Set<String> mobileSet = Sets.newHashSet();
		// The identity type is derived once from the channelCode parameter and is used for both
		// identityTypeCode and type on every user.
		Integer identityTypeCode = UserIdentityTypeUtil.getIdentityTypeByChannel(ValueUtils.convert(param.getParameters().get("channelCode"),String.class));
		for (DataImportItem input : datas) {
			String mobile = input.getString("mobile");
			// The in-file duplicate check runs before the already-registered check, so a repeat
			// within the file gets the duplicate message even when the mobile also exists.
			String errorMessage = validateMobile(mobile, mobileSet, existMobileSet);
			if (errorMessage != null) {
				errors.add(new ExcelMsg(input.getRow(), errorMessage));
				continue;
			}

			User user = new User();
			user.setMobile(mobile);
			user.setNickname(input.getString("nickname"));
			// platformId and channelCode come from the import parameters, so every row gets the
			// same values.
			user.setPlatformId(ValueUtils.convert(param.getParameters().get("platformId"),Integer.class));
			user.setIdentityTypeCode(identityTypeCode);
			user.setType(identityTypeCode);
			user.setChannelCode(ValueUtils.convert(param.getParameters().get("channelCode"),String.class));
			String birthday = input.getString("birthday");
			// Dates reaching this point have already passed isValidDate with the same pattern, so
			// str2Date receives parseable text.
			if(!org.springframework.util.StringUtils.isEmpty(birthday)){
				user.setBirthday(DateUtil.str2Date(birthday,DEFAULT_DATE_FORMAT));
			}
			// 性别
			String sexStr = input.getString("sexStr");
			if(!org.springframework.util.StringUtils.isEmpty(sexStr)){
				user.setSex(SexEnum.getByContent(sexStr));
			}

			// 状态
			String statusStr = input.getString("statusStr");
			if (!StringUtils.isEmpty(statusStr)) {
				user.setIsAvailable(UserAvailableEnum.getByComment(statusStr));
			}
			String createTime = input.getString("createTime");
			if(!org.springframework.util.StringUtils.isEmpty(createTime)){
				Date registerTime = DateUtil.str2Date(createTime, DEFAULT_DATE_TIME_FORMAT);
				user.setCreateTime(new Timestamp(registerTime.getTime()));
			}
			user.setRemarks(input.getString("remarks"));
			user.setAnimalSign(input.getString("animalSign"));
			user.setEducation(input.getString("education"));
			user.setConstellation(input.getString("constellation"));
			try {
				// Each user is registered in its own call, so earlier successful rows stay
				// registered when a later row throws.
				registerManage.registerWithTx(user);
				mobileSet.add(mobile);
			} catch (Exception e) {
				OdyExceptionFactory.log(e);
				// The exception is logged, the row gets a failure message, and the loop moves on
				// to the next row.
				errors.add(new ExcelMsg(input.getRow(), MessageFormat.format("倒入失败", mobile)));
			}
		}
		return errors;
	}

	/**
	 * A new SimpleDateFormat is built per call because instances of that class are not
	 * thread-safe. With leniency off, out-of-range fields such as month 13 raise an exception,
	 * which is logged and turned into false. parse reads from the start of the string and does not
	 * require the whole string to be consumed.
	 */
	public static boolean isValidDate(String dateStr,String patten) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(patten);
			sdf.setLenient(false);
			sdf.parse(dateStr);
			return true;
		} catch (Exception e) {
			OdyExceptionFactory.log(e);
			return false;
		}
	}

	/**
	 * Returns null when the mobile is neither repeated within the run nor already registered.
	 */
	private String validateMobile(String mobile, Set<String> mobileSet, Set<String> existMobileSet) {
		String errorMessage = null;
		if (mobileSet.contains(mobile)) {
			errorMessage = "导入手机号重复";
		}else if (existMobileSet.contains(mobile)){
			errorMessage = "手机号已注册";
		}
		return errorMessage;
	}

	public static void main(String[] args) {
		// The string has no hyphens where yyyy-MM-dd requires them, so this call returns false,
		// and the result is discarded.
		isValidDate("20200101",DEFAULT_DATE_FORMAT);
	}

}
