/*
 * Manages a user's invoice configurations by overriding hooks of the generic entity service. Add
 * and update both run trimAndvalidate, which trims string properties, fills in or checks the owner
 * against the session user, and validates the company, email, bank, address and phone fields. Add
 * then picks the default flag. Update rejects changes to type, title type and default flag, and
 * writes only a fixed list of fields. Listing and single reads are limited to the session user,
 * and deletion sets isDeleted on that user's given ids. setDefaultWithTx moves the default flag by
 * clearing it on all of the user's rows before setting it on one.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.AbstractFilterParam;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamConverter;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.ValidUtils;
import com.calvatro.user.business.dao.UserInvoiceConfigMapper;
import com.calvatro.user.business.manage.UserInvoiceConfigService;
import com.calvatro.user.model.constant.ConstantUser;
import com.calvatro.user.model.dto.UserInvoiceConfigDTO;
import com.calvatro.user.model.po.UserInvoiceConfigPO;
import com.calvatro.user.model.vo.UserInvoiceConfigVO;

import java.beans.PropertyDescriptor;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class UserInvoiceConfigServiceImpl extends OdyEntityService<UserInvoiceConfigPO, UserInvoiceConfigVO, PageQueryArgs, QueryArgs, UserInvoiceConfigMapper> implements UserInvoiceConfigService {

    /**
     * Applied through Pattern.matches, so the whole value must match, although the pattern itself
     * allows up to four whitespace characters at each end.
     */
    private final static String EMAIL_PATTERN = "^\\s{0,4}[\\w\\.\\-]{1,20}@[a-zA-Z0-9]{0,20}(?:[-.][a-zA-Z0-9]{0,20})*\\.[a-zA-Z]{0,10}\\s{0,4}$";
    /**
     * Checked only for company titles; Pattern.matches requires the entire code to match one of
     * the two alternatives.
     */
    private final static String TAX_CODE_PATTERN = "^[^_IOZSVa-z\\W]{2}\\d{6}[^_IOZSVa-z\\W]{10}|[A-Za-z0-9]\\w{14}$";
    //注册地址长度
    private final static int REGISTER_ADDRESS_LENGTH = 40;
    //注册电话长度
    private final static int REGISTER_PHONE_LENGTH = 20;

    @Resource
    private UserInvoiceConfigMapper mapper;

    @Override
    protected UserInvoiceConfigMapper getMapper() {
        return mapper;
    }

    /**
     * 新增发票配置前置校验
     *
     * @param u 发票配置
     */
    @Override
    protected UserInvoiceConfigPO beforeAdd(IEntity u) throws Exception {
        // Validation runs before the default flag is chosen, so rejected input never reaches the
        // exists query in setDefaultValue.
        trimAndvalidate((UserInvoiceConfigDTO) u);
        setDefaultValue((UserInvoiceConfigDTO) u);
        return super.beforeAdd(u);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
        // The three listed fields are matched with like rather than equality; the converter
        // handles all other query arguments and builds a filter on resultClass.
        return args.getConverter()
                .withLikeKeys("invoiceTitleContent", "invoiceContent", "unitName")
                .convertToEntity(resultClass);
    }

    @Override
    protected void beforeListPage(AbstractQueryFilterParam<?> param) {
        // Every page is scoped to the session user, whatever the caller filtered on.
        param.eq("userId", SessionHelper.getUserId());
        // Applies only when the caller gave no sort: the default config comes first, then the
        // newest.
        if (!param.hasAnySort()) {
            param.desc("isDefault");
            param.desc("createTime");
        }
        super.beforeListPage(param);
    }

    @Override
    protected void beforeGet(AbstractFilterParam<?> param) {
        // Single reads get the same session-user scoping as pages.
        param.eq("userId", SessionHelper.getUserId());
        super.beforeGet(param);
    }

    @Override
    public int updateWithTx(IEntity u) {
        // Input is trimmed and validated before the stored row is loaded for comparison, so
        // malformed input fails without a read.
        trimAndvalidate((UserInvoiceConfigDTO) u);
        validateNotAllowChange((UserInvoiceConfigDTO) u);
        // isDefault, invoiceType, invoiceTitleType and userId are not in this list, so this update
        // never writes them; the default flag moves only through setDefaultWithTx.
        return updateFieldsByIdWithTx(u, "invoiceTitleContent", "invoiceContent", "registerAddress", "registerPhone", "bankAccount", "bankDeposit",
                "taxpayerIdentificationCode", "unitName", "takerEmail", "administrationLevel");
    }

    /**
     * 设置默认发票配置
     *
     * @param u 发票配置
     */
    @Override
    public void setDefaultWithTx(@Valid UserInvoiceConfigDTO u) {
        UserInvoiceConfigPO po = getPOById(u.getId());
        if (po == null) {
            throw OdyExceptionFactory.businessException("010179");
        }
        // Choosing a config that is already the default is rejected rather than treated as a
        // no-op.
        if (Integer.valueOf(1).equals(po.getIsDefault())) {
            throw OdyExceptionFactory.businessException("010180");
        }
        // Clears the flag on every row of the session user first; with these two updates reversed,
        // the chosen row would be reset to 0 as well.
        updateFieldsByParamWithTx(new UpdateFieldParam().update("isDefault", 0)
                .eq("userId", SessionHelper.getUserId()));
        updateFieldsByParamWithTx(new UpdateFieldParam().update("isDefault", 1)
                .eq("id", u.getId()));
    }


    @Override
    public void deletesWithTx(Long[] ids) {
        // Soft delete: rows stay with isDeleted 1, and ids that belong to other users are left
        // untouched because of the userId condition.
        updateFieldsByParamWithTx(new UpdateFieldParam().update("isDeleted", 1)
                .in("id", ids)
                .eq("userId", SessionHelper.getUserId()));
    }

    /**
     * 设置默认值 新增的发票配置，若用户还没有配置，则设置为默认
     * 若已有配置，则不能直接设置为默认
     *
     * @param invoiceConfig
     */
    private void setDefaultValue(UserInvoiceConfigDTO invoiceConfig) {
        // The check is true when any row for the session user exists, not only a default one; for
        // example, a user's first config gets isDefault 1 and a second one gets 0.
        boolean existDefault = exists(new Q("id").eq("userId", SessionHelper.getUserId()));
        // A caller cannot ask for default on creation; a null or 0 value is replaced by the
        // computed flag.
        if (Integer.valueOf(1).equals(invoiceConfig.getIsDefault())) {
            throw OdyExceptionFactory.businessException("010181");
        }else {
            if (!existDefault) {
                invoiceConfig.setIsDefault(1);
            }else {
                invoiceConfig.setIsDefault(0);
            }
        }
    }

    /**
     * 修改时不允许改变的字段校验
     *
     * @param invoiceConfig 发票配置
     */
    private void validateNotAllowChange(UserInvoiceConfigDTO invoiceConfig) {
        UserInvoiceConfigPO po = getPOById(invoiceConfig.getId());
        if (po == null) {
            throw OdyExceptionFactory.businessException("010179");
        }
        if (!Objects.equals(po.getInvoiceType(), invoiceConfig.getInvoiceType())) {
            throw OdyExceptionFactory.businessException("010182");
        }
        if (!Objects.equals(po.getInvoiceTitleType(), invoiceConfig.getInvoiceTitleType())) {
            throw OdyExceptionFactory.businessException("010183");
        }
        // A null isDefault in the request means no change and passes; only a non-null value that
        // differs from the stored one is rejected.
        if ((Objects.nonNull(invoiceConfig.getIsDefault()) && !Objects.equals(po.getIsDefault(), invoiceConfig.getIsDefault()))) {
            throw OdyExceptionFactory.businessException("010184");
        }
    }

    /**
     * 去除空格并校验（只针对create和update）
     *
     * @param invoiceConfig 发票配置
     */
    private void trimAndvalidate(UserInvoiceConfigDTO invoiceConfig) {
        trimInvoiceConfig(invoiceConfig);
        // Trimming runs first, so a whitespace-only title becomes empty and fails the emptiness
        // check below.
        ValidUtils.fieldNotNull(invoiceConfig, "invoiceType", "invoiceTitleType");
        if (StringUtils.isEmpty(invoiceConfig.getInvoiceTitleContent())) {
            throw OdyExceptionFactory.businessException("010185");
        }
        // A null request userId takes the session user's id; otherwise the two must be equal. For
        // example, request 5 with session 7 throws, and both null passes with no owner set.
        if (invoiceConfig.getUserId() == null && SessionHelper.getUserId() != null) {
            invoiceConfig.setUserId(SessionHelper.getUserId());
        } else if (!Objects.equals(invoiceConfig.getUserId(), SessionHelper.getUserId())) {
            throw OdyExceptionFactory.businessException("010186");
        }
        validateInvoiceCompanyInfo(invoiceConfig);
        validateEmail(invoiceConfig);
        validateBankCard(invoiceConfig);
        validateRegisterAddress(invoiceConfig);
        validateRegisterPhone(invoiceConfig);
    }

    /**
     * 去除空格
     *
     * @param invoiceConfig 发票配置
     */
    private void trimInvoiceConfig(UserInvoiceConfigDTO invoiceConfig) {
        // Any reflection failure is logged and swallowed, so validation goes on with values that
        // may not be trimmed.
        try {
            PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(invoiceConfig);
            for (PropertyDescriptor propertyDescriptor : descriptors) {
                // Only String-typed properties are touched.
                if (propertyDescriptor.getPropertyType().equals(String.class)) {
                    String value = (String) PropertyUtils.getProperty(invoiceConfig, propertyDescriptor.getName());
                    // Null and empty values are skipped; for example, "  abc " becomes "abc".
                    if (StringUtils.isNotEmpty(value)) {
                        PropertyUtils.setProperty(invoiceConfig, propertyDescriptor.getName(), StringUtils.trim(value));
                    }
                }
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }


    private void validateEmail(UserInvoiceConfigDTO invoiceConfig){
        // An empty email is allowed; a non-empty one must match EMAIL_PATTERN.
        if (StringUtils.isNotEmpty(invoiceConfig.getTakerEmail())) {
            if (!Pattern.matches(EMAIL_PATTERN, invoiceConfig.getTakerEmail())) {
                throw OdyExceptionFactory.businessException("010187");
            }
        }
    }

    /**
     * 企业抬头需要额外校验企业信息
     *
     * @param invoiceConfig 发票配置
     */
    private void validateInvoiceCompanyInfo(UserInvoiceConfigDTO invoiceConfig) {
        // Only company titles need a tax code and unit name; presence is checked before format, so
        // a missing code gets its own error instead of a format error.
        if (ConstantUser.INVOICE_TITLE_TYPE_COMPANY.equals(invoiceConfig.getInvoiceTitleType())) {
            if (StringUtils.isEmpty(invoiceConfig.getTaxpayerIdentificationCode())) {
                throw OdyExceptionFactory.businessException("010188");
            }
            if (StringUtils.isEmpty(invoiceConfig.getUnitName())) {
                throw OdyExceptionFactory.businessException("010189");
            }
            if (!Pattern.matches(TAX_CODE_PATTERN, invoiceConfig.getTaxpayerIdentificationCode())) {
                throw OdyExceptionFactory.businessException("010190");
            }
        }
    }

    /**
     * 校验银行卡号
     *
     * @param invoiceConfig
     */
    private void validateBankCard(UserInvoiceConfigDTO invoiceConfig) {
        // A blank account is optional.
        if (StringUtils.isBlank(invoiceConfig.getBankAccount())) {
            return;
        }
        // Must be 12 to 25 characters and all digits: "123456789012" passes, while an 11-digit
        // number or one containing spaces fails.
        if (invoiceConfig.getBankAccount().length() < 12 || invoiceConfig.getBankAccount().length() > 25 || !invoiceConfig.getBankAccount().matches("\\d+")) {
            throw OdyExceptionFactory.businessException("010191");
        }
    }

    /**
     * 校验注册地址
     *
     * @param invoiceConfig
     */
    private void validateRegisterAddress(UserInvoiceConfigDTO invoiceConfig) {
        if (org.apache.commons.lang.StringUtils.isNotBlank(invoiceConfig.getRegisterAddress())) {
            // Length counts characters, so a 41-character address fails.
            if (invoiceConfig.getRegisterAddress().length() > REGISTER_ADDRESS_LENGTH) {
                throw OdyExceptionFactory.businessException("010192");
            }
        }
    }

    /**
     * 校验注册电话
     *
     * @param invoiceConfig
     */
    private void validateRegisterPhone(UserInvoiceConfigDTO invoiceConfig) {
        if (org.apache.commons.lang.StringUtils.isNotBlank(invoiceConfig.getRegisterPhone())) {
            // With a limit of 20, a 21-character phone number fails.
            if (invoiceConfig.getRegisterPhone().length() > REGISTER_PHONE_LENGTH) {
                throw OdyExceptionFactory.businessException("010193");
            }
        }
    }

}
