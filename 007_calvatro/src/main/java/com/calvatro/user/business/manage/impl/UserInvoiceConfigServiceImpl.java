/*
 * Stores and checks a user's invoice configurations (title, tax code, bank and contact details) on
 * top of the generic entity service. List and get queries and deletes are filtered by the session
 * user from SessionHelper, which every path reads. Adds go through beforeAdd to prepareAddPO,
 * which trims and validates the DTO and then sets its default flag. Updates go through
 * updateWithTx to updateValidated, which validates, rejects changes to invoice type, title type or
 * default flag, and writes a fixed set of editable columns. Each check throws a business exception
 * with a message code at the first failure.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.AbstractFilterParam;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.db.query.IPage;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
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
import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * The generic parameters bind the PO, VO, query argument types and mapper; the email and tax code
 * patterns and the two length limits below are used only by the validation helpers.
 */
@Service
public class UserInvoiceConfigServiceImpl extends OdyEntityService<UserInvoiceConfigPO, UserInvoiceConfigVO, PageQueryArgs, QueryArgs, UserInvoiceConfigMapper>
        implements UserInvoiceConfigService {

    //邮箱匹配
    private static final String EMAIL_PATTERN = "^\\s{0,4}[\\w\\.\\-]{1,20}@[a-zA-Z0-9]{0,20}(?:[-.][a-zA-Z0-9]{0,20})*\\.[a-zA-Z]{0,10}\\s{0,4}$";

    //税号匹配
    private static final String TAX_CODE_PATTERN = "^[^_IOZSVa-z\\W]{2}\\d{6}[^_IOZSVa-z\\W]{10}|[A-Za-z0-9]\\w{14}$";

    /**
     * Limits are counted with String.length and checked only for non-blank values: 40 for the
     * register address, 20 for the register phone.
     */
    private static final int ADDRESS_MAX_LENGTH = 40;
    private static final int PHONE_MAX_LENGTH = 20;

    @Resource
    private UserInvoiceConfigMapper userInvoiceConfigMapper;

    protected UserInvoiceConfigMapper getUserInvoiceConfigMapper() {
        return userInvoiceConfigMapper;
    }

    /**
     * Validation runs before the immutability check, so the DTO is already trimmed and has its
     * userId filled when it is compared with the stored row. Only the nine listed column names are
     * passed to updateFieldsByIdWithTx, so the default flag can only be changed through
     * setDefaultWithTx. A non-DTO entity fails the cast with ClassCastException.
     */
    public int updateValidated(IEntity entity) {
        validateAndFill((UserInvoiceConfigDTO) entity);
        checkImmutableFields((UserInvoiceConfigDTO) entity);
        return super.updateFieldsByIdWithTx(entity, "invoiceTitleContent", "invoiceContent", "registerAddress", "registerPhone", "bankAccount", "bankDeposit", "taxpayerIdentificationCode", "unitName", "takerEmail");
    }

    @Override
    public void setDefaultWithTx(@Valid UserInvoiceConfigDTO dto) {
        // The record is looked up by id; a missing id raises 010179 and an already-default record
        // raises 010180, and nothing is written in either case.
        UserInvoiceConfigPO po = this.getPOById(dto.getId());
        if (po == null) {
            throw OdyExceptionFactory.businessException("010179");
        }
        if (Integer.valueOf(1).equals(po.getIsDefault())) {
            throw OdyExceptionFactory.businessException("010180");
        }
        // The flag is cleared on the session user's rows first and then set on the chosen id; the
        // reverse order would clear the new default too. E.g. with rows 5 (default) and 8,
        // choosing 8 sets both to 0, then 8 to 1.
        super.updateFieldsByParamWithTx(new UpdateFieldParam().
                update("isDefault", 0).eq("userId", SessionHelper.getUserId()));
        super.updateFieldsByParamWithTx(new UpdateFieldParam().
                update("isDefault", 1).eq("id", dto.getId()));
    }

    @Override
    public void deletesWithTx(Serializable[] ids) {
        // The cast needs a real Long array; a Serializable[] that merely holds Long values still
        // throws ClassCastException.
        this.logicalDeleteByIds((Long[]) ids);
    }

    public void logicalDeleteByIds(Long[] ids) {
        // Soft delete: isDeleted becomes 1 only where the id is listed and the row belongs to the
        // session user, so ids of other users are left unchanged.
        super.updateFieldsByParamWithTx(new UpdateFieldParam().
                update("isDeleted", 1).in("id", ids).eq("userId", SessionHelper.getUserId()));
    }

    protected AbstractQueryFilterParam<?> convertToQueryFilterParam(PageQueryArgs pageQueryArgs) {
        // Title content, invoice content and unit name are matched with like instead of equality;
        // other filter keys are converted as given against resultClass.
        return pageQueryArgs.getConverter().withLikeKeys("invoiceTitleContent", "invoiceContent", "unitName").convertToEntity(resultClass);
    }

    @Override
    protected void beforeListPage(AbstractQueryFilterParam<?> param) {
        //不能查询别人的可发票配置
        param.eq("userId", SessionHelper.getUserId());
        // Default order when the caller gave none: the default record first, then the newest by
        // creation time.
        if (!param.hasAnySort()) {
            param.desc("isDefault");
            param.desc("createTime");
        }
        super.beforeListPage(param);
    }

    /**
     * 用户只能查询自己的可发票配置
     *
     * @param param
     */
    @Override
    protected void beforeGet(AbstractFilterParam<?> param) {
        // The user filter is added before the base hook, so a lookup for another user's id finds
        // nothing.
        param.eq("userId", SessionHelper.getUserId());
        super.beforeGet(param);
    }

    protected UserInvoiceConfigPO prepareAddPO(IEntity e) throws Exception {
        // Both helpers change the DTO before super.beforeAdd builds the PO, so the trimmed values,
        // the filled userId and the computed isDefault are carried into it.
        validateAndFill((UserInvoiceConfigDTO) e);
        assignDefaultFlag((UserInvoiceConfigDTO) e);
        UserInvoiceConfigPO po = (UserInvoiceConfigPO) super.beforeAdd(e);
        return po;
    }


    /**
     * 校验并填充
     *
     * @param dto
     */
    private void validateAndFill(UserInvoiceConfigDTO dto) {
        // Trimming comes first so whitespace-only values reach the emptiness checks as empty
        // strings; e.g. a title content of three spaces becomes empty and fails with 010185.
        trimStringFields(dto);
        ValidUtils.fieldNotNull(dto, "invoiceType", "invoiceTitleType");
        if (StringUtils.isEmpty(dto.getInvoiceTitleContent())) {
            throw OdyExceptionFactory.businessException("010185");
        }
        // A missing userId is filled from the session; otherwise it must equal the session user,
        // else 010186. With no session user and a null DTO userId, the else branch compares null
        // with null and passes, leaving userId null.
        if (dto.getUserId() == null && SessionHelper.getUserId() != null) {
            dto.setUserId(SessionHelper.getUserId());
        } else if (!Objects.equals(dto.getUserId(), SessionHelper.getUserId())) {
            throw OdyExceptionFactory.businessException("010186");
        }
        // The checks run in this order and the first failing one decides the code thrown.
        checkCompanyFields(dto);
        checkTakerEmail(dto);
        checkBankAccount(dto);
        checkRegisterAddress(dto);
        checkRegisterPhone(dto);
    }

    /**
     * 所有字符串字段去除首尾空格
     */
    private void trimStringFields(UserInvoiceConfigDTO dto) {
        try {
            PropertyDescriptor[] pds = PropertyUtils.getPropertyDescriptors(dto);
            for (PropertyDescriptor pd : pds) {
                if (pd.getPropertyType().equals(String.class)) {
                    String value = (String) PropertyUtils.getProperty(dto, pd.getName());
                    // Null and empty values are skipped, and whitespace-only values become empty
                    // strings.
                    if (StringUtils.isNotEmpty(value)) {
                        PropertyUtils.setProperty(dto, pd.getName(), StringUtils.trim(value));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading or writing a property is logged and ends the loop,
            // leaving the remaining fields untrimmed, but validation still goes on.
            OdyExceptionFactory.log(e);
        }
    }

    /**
     * 数据校验: 收票email
     * 非空时需匹配邮箱格式
     *
     * @param dto
     */
    private void checkTakerEmail(UserInvoiceConfigDTO dto) {
        // Whole-string match: a local part of 1 to 20 word characters, dots or hyphens, an @,
        // domain segments joined by dots or hyphens, then a dot and up to 10 letters. A
        // 21-character local part fails, and the pattern's allowance for surrounding whitespace
        // has no effect after trimming.
        if (StringUtils.isNotEmpty(dto.getTakerEmail()) && !Pattern.matches(EMAIL_PATTERN, dto.getTakerEmail())) {
            throw OdyExceptionFactory.businessException("010187");
        }
    }


    /**
     * 数据校验: 公司相关
     * 公司抬头时税号、单位名称必填,税号需匹配格式
     *
     * @param dto
     */
    private void checkCompanyFields(UserInvoiceConfigDTO dto) {
        // Only company titles require a tax code and unit name; for other title types the tax code
        // format is not checked either.
        if (ConstantUser.INVOICE_TITLE_TYPE_COMPANY.equals(dto.getInvoiceTitleType())) {
            if (StringUtils.isEmpty(dto.getTaxpayerIdentificationCode())) {
                throw OdyExceptionFactory.businessException("010188");
            }
            if (StringUtils.isEmpty(dto.getUnitName())) {
                throw OdyExceptionFactory.businessException("010189");
            }
            // Pattern.matches needs one form to cover the whole string: 18 characters, as 2 digits
            // or uppercase letters other than I, O, Z, S and V, then 6 digits, then 10 more such
            // characters; or 15 characters, a letter or digit and then 14 word characters.
            // Lowercase letters pass only in the 15-character form.
            if (!Pattern.matches(TAX_CODE_PATTERN, dto.getTaxpayerIdentificationCode())) {
                throw OdyExceptionFactory.businessException("010190");
            }
        }

    }

    /**
     * 校验:银行账号，纯数字，长度12-25
     *
     * @param dto
     */
    private void checkBankAccount(UserInvoiceConfigDTO dto) {
        // A blank or absent bank account is optional and skips the check.
        if (StringUtils.isBlank(dto.getBankAccount())) {
            return;
        }
        // E.g. 11 digits fails, 12 to 25 digits pass, and any non-digit such as an inner space or
        // hyphen fails.
        if (dto.getBankAccount().length() < 12 || dto.getBankAccount().length() > 25 || !dto.getBankAccount().matches("\\d+")) {
            throw OdyExceptionFactory.businessException("010191");
        }
    }

    /**
     * 注册地址要求不超过40个字符
     *
     * @param dto
     */
    private void checkRegisterAddress(UserInvoiceConfigDTO dto) {
        // A 41-character address raises 010192 and a 40-character one passes.
        if (org.apache.commons.lang.StringUtils.isNotBlank(dto.getRegisterAddress()) && dto.getRegisterAddress().length() > ADDRESS_MAX_LENGTH) {
            throw OdyExceptionFactory.businessException("010192");
        }
    }

    /**
     * 注册电话要求不超过20个字符
     *
     * @param dto
     */
    private void checkRegisterPhone(UserInvoiceConfigDTO dto) {
        // A 21-character phone raises 010193 and a 20-character one passes.
        if (org.apache.commons.lang.StringUtils.isNotBlank(dto.getRegisterPhone()) && dto.getRegisterPhone().length() > PHONE_MAX_LENGTH) {
            throw OdyExceptionFactory.businessException("010193");
        }
    }

    /**
     * 记录须存在，发票类型、抬头类型及默认标识不能修改
     *
     * @param dto
     */
    private void checkImmutableFields(UserInvoiceConfigDTO dto) {
        // A missing row raises 010179. Invoice type and title type must match exactly, null
        // included, while isDefault is compared only when the DTO carries one; e.g. stored 1 with
        // DTO null passes, but DTO 0 raises 010184.
        UserInvoiceConfigPO po = this.getPOById(dto.getId());
        if (po == null) {
            throw OdyExceptionFactory.businessException("010179");
        }
        if (!Objects.equals(po.getInvoiceType(), dto.getInvoiceType())) {
            throw OdyExceptionFactory.businessException("010182");
        }
        if (!Objects.equals(po.getInvoiceTitleType(), dto.getInvoiceTitleType())) {
            throw OdyExceptionFactory.businessException("010183");
        }
        if (Objects.nonNull(dto.getIsDefault()) && !Objects.equals(po.getIsDefault(), dto.getIsDefault())) {
            throw OdyExceptionFactory.businessException("010184");
        }
    }

    /**
     * 自动填充是否默认字段：用户首条配置为默认。
     *
     * @param dto
     */
    private void assignDefaultFlag(UserInvoiceConfigDTO dto) {
        // The check looks at whether the session user already has any row. A request with
        // isDefault 1 raises 010181; any other value, null included, is replaced with 1 for the
        // user's first row and 0 otherwise.
        boolean exists = super.exists(new Q("id").eq("userId", SessionHelper.getUserId()));
        //不允许直接插入是否默认字段。
        if (Integer.valueOf(1).equals(dto.getIsDefault())) {
            throw OdyExceptionFactory.businessException("010181");
        }
        if (!exists) {
            dto.setIsDefault(1);
        } else {
            dto.setIsDefault(0);
        }
    }

    @Override
    protected IBaseId beforeAdd(Object param) throws Exception {
        // prepareAddPO calls super.beforeAdd rather than this override, so the add path does not
        // recurse.
        return prepareAddPO((IEntity) param);
    }

    @Override
    public int updateWithTx(Object entity) {
        // Every update through the base API is validated and checked against the immutable fields.
        return updateValidated((IEntity) entity);
    }

    @Override
    protected AbstractQueryFilterParam toQueryFilterParam(IPage page) {
        // The page is narrowed to PageQueryArgs, so any other IPage type throws
        // ClassCastException.
        return convertToQueryFilterParam((PageQueryArgs) page);
    }

    /**
     * Hands the injected mapper to the base service as its select mapper.
     */
    protected BaseSelectMapper getMapper() {
        return getUserInvoiceConfigMapper();
    }
}
