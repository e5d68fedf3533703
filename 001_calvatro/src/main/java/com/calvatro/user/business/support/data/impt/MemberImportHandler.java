/*
 * Checks member rows from an import and registers them as users only when every row passes.
 * importData runs validate first. validate stops at the first failing check in each row, so a row
 * gets at most one error. If any row fails, nothing is registered. Otherwise doImport looks up
 * already-registered mobiles in one batch query. It then registers rows one at a time through
 * registerManage, so a failing row becomes an error and the rest still go ahead. Both methods
 * return a list of row-numbered ExcelMsg errors, and an empty list means every row succeeded.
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
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;
import com.calvatro.user.model.vo.UUserVO;
import com.calvatro.util.value.ValueUtils;

import java.sql.Timestamp;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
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
    @Resource
    private UUserChannelMapper uUserChannelMapper;

    private static final Logger logger = LoggerFactory.getLogger(MemberImportHandler.class);

    /**
     * Returns the injected dataImportAware as is.
     */
    @Override
    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public List<ExcelMsg> importData(List<DataImportItem> list, DataImportParam dataImportParam) {
        // Validation gates the whole batch: a single bad row means no row is registered and only
        // the validation errors are returned.
        List<ExcelMsg> errors = validate(list, dataImportParam);
        if (errors.isEmpty()) {
            return doImport(list, dataImportParam);
        }
        return errors;
    }

    @Override
    public String getImportType() {
        return "memberImport";
    }

    /**
     * 业务校验
     *
     * @param infoImportDTOS
     */
    private List<ExcelMsg> validate(List<DataImportItem> infoImportDTOS, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = Lists.newArrayList();
        // Allowed values come from config code names and are loaded once per call; List.contains
        // compares them as exact strings. If a config list is empty, any non-null value in that
        // field is rejected.
        List<String> animalSignList = configManager.list("ANIMAL_SIGN").stream().map(Code::getName).collect(Collectors.toList());
        List<String> educationList = configManager.list("EDUCATION").stream().map(Code::getName).collect(Collectors.toList());
        List<String> constellationList = configManager.list("CONSTELLATION").stream().map(Code::getName).collect(Collectors.toList());
        List<String> sexStrList = configManager.list("crm", "gender").stream().map(Code::getName).collect(Collectors.toList());
        List<String> statusStrList = configManager.list("IS_AVLIABLE").stream().map(Code::getName).collect(Collectors.toList());
        // The checks run in a fixed order, and each failure uses continue. A row with both a bad
        // mobile and a bad nickname is therefore reported only for the mobile.
        for (DataImportItem dto : infoImportDTOS) {
            if (StringUtils.isEmpty(dto.getString("mobile"))) {
                errors.add(new ExcelMsg(dto.getRow(), "手机号不能为空"));
                continue;
            } else if (!CommonUtils.mobileMatches(dto.getString("mobile"))) {
                errors.add(new ExcelMsg(dto.getRow(), "手机号格式不正确"));
                continue;
            }
            String nickname = dto.getString("nickname");
            // Nickname is required and may be at most 20 characters: a 20-character nickname
            // passes and a 21-character one is rejected.
            if (StringUtils.isEmpty(nickname) || nickname.length() > 20) {
                errors.add(new ExcelMsg(dto.getRow(), "会员昵称不能为空且长度不能超过20"));
                continue;
            }

            String remarks = dto.getString("remarks");
            // Only a non-null remark is length-checked, so a missing remark passes.
            if (remarks != null && remarks.length() > 20) {
                errors.add(new ExcelMsg(dto.getRow(), "备注名长度不能超过20"));
                continue;
            }

            String createTime = dto.getString("createTime");
            // Only null skips the date check. A non-null empty string fails to parse in
            // isValidDate and is reported as a bad registration time.
            if (createTime != null && !isValidDate(createTime, "yyyy-MM-dd HH:mm:ss")) {
                errors.add(new ExcelMsg(dto.getRow(), "注册时间格式不正确"));
                continue;
            }
            String sexStr = dto.getString("sexStr");
            // Gender must match a configured name exactly, because doImport maps this text to
            // SexEnum.
            if (sexStr != null && ((CollectionUtils.isEmpty(sexStrList) || !sexStrList.contains(sexStr)))) {
                errors.add(new ExcelMsg(dto.getRow(), "性别值填写有误,请从所给Sheet值种选择"));
                continue;
            }
            String birthday = dto.getString("birthday");
            if (birthday != null && !isValidDate(birthday, "yyyy-MM-dd")) {
                errors.add(new ExcelMsg(dto.getRow(), "生日格式不正确"));
                continue;
            }

            String constellation = dto.getString("constellation");
            if (constellation != null && ((CollectionUtils.isEmpty(constellationList) || !constellationList.contains(constellation)))) {
                errors.add(new ExcelMsg(dto.getRow(), "星座值填写有误,请从所给Sheet值种选择"));
                continue;
            }
            String animalSign = dto.getString("animalSign");
            if (animalSign != null && ((CollectionUtils.isEmpty(animalSignList) || !animalSignList.contains(animalSign)))) {
                errors.add(new ExcelMsg(dto.getRow(), "属相值填写有误,请从所给Sheet值种选择"));
                continue;
            }

            String education = dto.getString("education");
            if (education != null && ((CollectionUtils.isEmpty(educationList) || !educationList.contains(education)))) {
                errors.add(new ExcelMsg(dto.getRow(), "学历值填写有误,请从所给Sheet值种选择"));
                continue;
            }

            String statusStr = dto.getString("statusStr");
            if (statusStr != null && ((CollectionUtils.isEmpty(statusStrList) || !statusStrList.contains(statusStr)))) {
                errors.add(new ExcelMsg(dto.getRow(), "启用状态填写有误,请从所给Sheet值种选择"));
                continue;
            }
        }
        return errors;
    }

    /**
     * 注册导入的会员
     *
     * @param dataImports
     * @param dataImportParam
     */
    public List<ExcelMsg> doImport(List<DataImportItem> dataImports, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = Lists.newArrayList();
        // 批量查询所有手机号码在用户中心已存在的用户
        List<String> cipherMobileList = dataImports.stream().map(i->AESUtil3.encrypt(i.getString("mobile"))).collect(Collectors.toList());
        User userSearch = new User();
        userSearch.setCipherMobileList(cipherMobileList);
        List<UUserVO> userList = userManage.list(new Q("id", "mobile").in("mobile", cipherMobileList));
        Set<String> registeredMobiles = userList.stream().map(i-> AESUtil3.decrypt(i.getMobile())).collect(Collectors.toSet());
        // success collects the mobiles registered in this run and serves as the duplicate set for
        // validateMobile. A repeated mobile is rejected only if an earlier row with it succeeded;
        // if that earlier row failed, the later row is tried again.
        Set<String> success = Sets.newHashSet();
        // The identity type depends only on the channelCode parameter, so it is computed once and
        // used as both identity type code and type on every user.
        Integer identityTypeCode = UserIdentityTypeUtil.getIdentityTypeByChannel(ValueUtils.convert(dataImportParam.getParameters().get("channelCode"), String.class));
        for (DataImportItem dto : dataImports) {
            String mobile = dto.getString("mobile");
            // A non-null message means the row is skipped before any User is built.
            String importMsg = validateMobile(mobile, success, registeredMobiles);
            if (importMsg != null) {
                errors.add(new ExcelMsg(dto.getRow(), importMsg));
                continue;
            }
            User mobileUserVo = new User();
            mobileUserVo.setMobile(mobile);
            mobileUserVo.setNickname(dto.getString("nickname"));
            mobileUserVo.setPlatformId(ValueUtils.convert(dataImportParam.getParameters().get("platformId"), Integer.class));
            // 身份类型标识，由渠道决定
            mobileUserVo.setIdentityTypeCode(identityTypeCode);
            mobileUserVo.setType(identityTypeCode);

            mobileUserVo.setChannelCode(ValueUtils.convert(dataImportParam.getParameters().get("channelCode"), String.class));

            String birthday = dto.getString("birthday");
            if (!StringUtils.isEmpty(birthday)) {
                // Birthday and createTime are parsed with the same patterns that validate checked,
                // so rows that reach this point parse without error.
                mobileUserVo.setBirthday(DateUtil.str2Date(birthday, DEFAULT_DATE_FORMAT));
            }

            String sexStr = dto.getString("sexStr");
            if (!StringUtils.isEmpty(sexStr)) {
                mobileUserVo.setSex(SexEnum.getByContent(sexStr));
            }

            String statusStr = dto.getString("statusStr");
            if (!StringUtils.isEmpty(statusStr)) {
                mobileUserVo.setIsAvailable(UserAvailableEnum.getByComment(statusStr));
            }
            String createTime = dto.getString("createTime");
            if (!StringUtils.isEmpty(createTime)) {
                // 注册时间
                mobileUserVo.setCreateTime(new Timestamp(DateUtil.str2Date(createTime, DEFAULT_DATE_TIME_FORMAT).getTime()));
            }
            // 备注信息
            mobileUserVo.setRemarks(dto.getString("remarks"));
            // 属相
            mobileUserVo.setAnimalSign(dto.getString("animalSign"));
            // 教育
            mobileUserVo.setEducation(dto.getString("education"));
            // 星座
            mobileUserVo.setConstellation(dto.getString("constellation"));
            // sysCode is looked up per row from the channel code, even though every row carries
            // the same channelCode parameter.
            mobileUserVo.setSysCode(uUserChannelMapper.getSysCode(mobileUserVo.getChannelCode()));
            // Each row registers in its own registerWithTx call. A caught exception is logged,
            // recorded as an error for that row and leaves the mobile out of success, and the loop
            // continues.
            try {
                registerManage.registerWithTx(mobileUserVo);
                success.add(mobile);
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                errors.add(new ExcelMsg(dto.getRow(), MessageFormat.format("倒入失败", mobile)));
            }
        }
        return errors;
    }

    /**
     * Parsing with setLenient(false) rejects out-of-range fields: "2020-02-30" fails against
     * yyyy-MM-dd instead of rolling over to March. Any exception, including a null input, is
     * logged and yields false.
     */
    public static boolean isValidDate(String date, String pattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            dateFormat.setLenient(false);
            dateFormat.parse(date);
            return true;
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            return false;
        }
    }

    // 校验手机是否重复或已注册
    private String validateMobile(String mobile, Set<String> repeatMobiles, Set<String> registeredMobiles) {
        String result = null;
        if (repeatMobiles.contains(mobile)) {
            result = "导入手机号重复";
        } else if (registeredMobiles.contains(mobile)) {
            result = "手机号已注册";
        }
        return result;
    }

    /**
     * Runs isValidDate on an undelimited date. The yyyy field takes all eight digits and then
     * finds no "-", so the parse fails and the failure is logged.
     */
    public static void main(String[] args) {
        isValidDate("20200101", "yyyy-MM-dd");
    }
}
