/*
 * Implements gift card account operations: binding a card to a user, giving it to another user,
 * spending across several cards in an order, applying for, confirming and rolling back cash-out,
 * restoring balances after an order, listing a card's flows, and disabling a card. Each operation
 * loads the card through GiftCardMapper and throws a coded business exception when it is missing.
 * Where a card row is updated, a returned count of zero or less raises an exception, and
 * resetGiftCardCache then writes the re-read card to Redis. The balance change is then recorded
 * through UserAccountService.processAccount, using an AccountDTO whose processDetail carries
 * cardId and cardCode.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.MD5Support;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.project.support.generalcache.GeneralExpire;
import com.calvatro.user.business.dao.GiftCardMapper;
import com.calvatro.user.business.manage.GiftCardAccountService;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.model.dto.AccountDTO;
import com.calvatro.user.model.dto.GiftCardDTO;
import com.calvatro.user.model.dto.UserAccountFlowDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.GiftCardEnum;
import com.calvatro.user.model.enums.ProcessTypeEnum;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.vo.UserAccountFlowVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import ody.soa.crm.response.GiftCardGetByCardCodeResponse;
import ody.soa.util.DeepCopier;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GiftCardAccountServiceImpl implements GiftCardAccountService {

    @Autowired
    private UserAccountService userAccountService;

    @Autowired
    private GiftCardMapper giftCardMapper;

    @Autowired
    private UserAccountFlowService userAccountFlowService;

    /**
     * Used only by resetGiftCardCache as the Redis backend for refreshed card snapshots.
     */
    @Resource
    private RedisCacheProxy cache;

    /**
     * Credits the card's face value to the user's GIFT_CARD account. The card must be found by
     * getGiftCardNoUseById, otherwise 010053 is thrown. The cardId string is the uniqueness key,
     * and the orderCode goes into processDetail only when it is not blank. data.getCardId() must
     * be non-null because it is unboxed and converted with toString.
     */
    @Override
    public void addGiftCardAccountWithTx(GiftCardDTO data) {
        GiftCardDTO card = Optional.ofNullable(giftCardMapper.getGiftCardNoUseById(data))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010053"));
        // 检查用户账户存在 不存在添加
        UserAccountPO addAccountParam = new UserAccountPO();
        addAccountParam.setAccountTypeEnum(AccountTypeEnum.GIFT_CARD);
        addAccountParam.setEntityId(data.getUserId());
        // The account is created first so that the processAccount call below has a GIFT_CARD
        // account for this user to change.
        userAccountService.addIfNotExistWithTx(addAccountParam);
        // 账户加  生成账户流水
        AccountDTO param = getGiftAccountDTO(data.getCardId(), card.getCardCode(),data.getOrderCode());
        param.setAmount(card.getFaceValue());
        param.setUniqueIdentification(data.getCardId().toString());
        param.setEntityId(data.getUserId());
        param.setProcessType(ProcessTypeEnum.ADD_GIFT_CARD_ACCOUNT.getProcessType());
        userAccountService.processAccount(param);
    }

    /**
     * 赠送礼品卡
     */
    @Override
    public void changeGiftCardAccountWithTx(GiftCardDTO data) {
        // Optional.of rejects a null data, and each map/orElseThrow below turns a null field into
        // its own exception.
        Optional<GiftCardDTO> optional = Optional.of(data);
        // 参数校验
        Long userId = optional.map(GiftCardDTO::getUserId).orElseThrow(() -> OdyExceptionFactory.allParameterNull("userId"));
        Long targetUserId = optional.map(GiftCardDTO::getTargetUserId).orElseThrow(() -> OdyExceptionFactory.allParameterNull("targetUserId"));
        String uniqueIdentification = optional.map(GiftCardDTO::getUniqueIdentification).orElseThrow(() -> OdyExceptionFactory.businessException("010158"));

        GiftCardDTO card = Optional.ofNullable(giftCardMapper.getGiftCardNoUseById(data)).
                orElseThrow(() -> OdyExceptionFactory.businessException("010053"));
        // 账户减  生成账户流水
        AccountDTO param = getGiftAccountDTO(data.getCardId(), card.getCardCode(), null);
        param.setAmount(card.getFaceValue());
        param.setUniqueIdentification(uniqueIdentification);
        param.setEntityId(userId);
        param.setProcessType(ProcessTypeEnum.GIVE_OUT_GIFT_CARD.getProcessType());
        // The sender is debited before the target account is even ensured, so an exception here
        // stops the call before any credit is made.
        userAccountService.processAccount(param);
        //增加目标用户账户余额
        // 检查用户账户存在 不存在添加
        UserAccountPO addAccountParam = new UserAccountPO();
        addAccountParam.setAccountTypeEnum(AccountTypeEnum.GIFT_CARD);
        addAccountParam.setEntityId(targetUserId);
        userAccountService.addIfNotExistWithTx(addAccountParam);
        AccountDTO targetParam = getGiftAccountDTO(data.getCardId(), card.getCardCode(), null);
        targetParam.setAmount(card.getFaceValue());
        targetParam.setUniqueIdentification(uniqueIdentification);
        targetParam.setEntityId(targetUserId);
        targetParam.setProcessType(ProcessTypeEnum.RECEIVE_GIFT_CARD.getProcessType());
        userAccountService.processAccount(targetParam);
    }

    /**
     * 礼品卡下单 可能抵扣多张礼品卡 需要列表返回
     */
    @Override
    public List<GiftCardDTO> useGiftCardAccountInOrderWithTx(GiftCardDTO data) {
        // Spends amount across the user's usable cards in comparator order and returns the cards
        // touched, each with balanceAmount replaced by the amount taken from it. Example: amount
        // 150 with card A (balance 100, earlier expiry) and card B (balance 80). A: 150 > 100, so
        // 100 is taken and 50 remains. B: 50 <= 80, so B's balanceAmount becomes 50 and nothing
        // remains. The returned list is [A=100, B=50].
        Optional<GiftCardDTO> optional = Optional.of(data);
        // 参数校验
        Long userId = optional.map(GiftCardDTO::getUserId).orElseThrow(() -> OdyExceptionFactory.allParameterNull("userId"));
        BigDecimal amount = optional.map(GiftCardDTO::getAmount).orElseThrow(() -> OdyExceptionFactory.allParameterNull("amount"));
        String uniqueIdentification = optional.map(GiftCardDTO::getUniqueIdentification).orElseThrow(() -> OdyExceptionFactory.businessException("010158"));
        // One JSONObject serves every pass of the loop; its cardId and cardCode keys are
        // overwritten for each card before it is set on that pass's AccountDTO.
        JSONObject processDetail = optional.map(GiftCardDTO::getChangeDetail).orElse(new JSONObject());
        // 获取可用礼品卡
        data.setExpiredTime(new Date());
        List<GiftCardDTO> giftCards = giftCardMapper.listGiftCardForUse(data);
        // 礼品卡余额和校验
        if (amount.compareTo(giftCards.stream().map(GiftCardDTO::getBalanceAmount)
                .reduce(BigDecimal.ZERO, BigDecimal::add)) > 0) {
            throw OdyExceptionFactory.businessException("010049");
        }
        // 礼品卡排序 先过期时间 后余额排序 可能出现null 情况
        giftCards.sort(compare());
        // 减礼品卡 看返回 直到抵扣完
        List<GiftCardDTO> cardUsed = new ArrayList<>();
        for (GiftCardDTO giftCard : giftCards) {
            // 绑定状态改为已使用
            if (Objects.equals(GiftCardEnum.STATUS_BINDED.getValue(), giftCard.getStatus())) {
                // The bound-to-used status change is set before the exhausted-amount check, so one
                // card past the last card used can be marked but is neither updated nor returned.
                giftCard.setChangeStatus(GiftCardEnum.STATUS_USED.getValue());
            }
            // 金额抵扣完毕 跳出循环
            if (amount.compareTo(BigDecimal.ZERO) == 0) {
                break;
            }
            // When the remainder fits in this card, only the remainder is taken. Otherwise the
            // full balance is taken. From here on, balanceAmount means the amount deducted.
            if (amount.compareTo(giftCard.getBalanceAmount()) <= 0) {
                giftCard.setBalanceAmount(amount);
            }
            amount = amount.subtract(giftCard.getBalanceAmount());
            // 单独更新礼品卡余额 流水只展示当前抵扣的礼品卡
            int count = giftCardMapper.subBalanceAmount(giftCard);
            if (count <= 0) {
                throw OdyExceptionFactory.businessException("010051");
            }
            resetGiftCardCache(giftCard.getCardId());
            AccountDTO param = new AccountDTO();
            param.setRelId(-1L);
            processDetail.put("cardId", giftCard.getCardId());
            processDetail.put("cardCode", giftCard.getCardCode());
            param.setProcessDetail(processDetail);
            param.setEntityId(userId);
            param.setAmount(giftCard.getBalanceAmount());
            // uniqueIdentification is hashed together with cardId, so every card spent under one
            // order gets its own flow key.
            param.setUniqueIdentification(MD5Support.MD5(uniqueIdentification + giftCard.getCardId()));
            param.setProcessType(ProcessTypeEnum.GIFT_CARD_IN_ORDER.getProcessType());
            userAccountService.processAccount(param);
            cardUsed.add(giftCard);
        }
        return cardUsed;
    }

    /**
     * 申请提现 余额清空
     * 提现申请只允许提现一张礼品卡
     */
    @Override
    public void applyGiftCardAccountCashOutWithTx(GiftCardDTO data) {
        // Cash-out requires an unused card (010163 if none is found). The flow records the face
        // value, not the current balance, against the card's bound user.
        GiftCardDTO card = Optional.ofNullable(giftCardMapper.getGiftCardNoUseById(data))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010163"));
        String uniqueIdentification = Optional.of(data).map(GiftCardDTO::getUniqueIdentification)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010158"));
        // 余额清空 提现中状态
        int count = giftCardMapper.clearGiftCard(card);
        if (count <= 0) {
            throw OdyExceptionFactory.businessException("010053");
        }
        resetGiftCardCache(card.getCardId());
        AccountDTO accountDTO = getGiftAccountDTO(card.getCardId(), card.getCardCode(), null);
        accountDTO.setAmount(card.getFaceValue());
        accountDTO.setUniqueIdentification(uniqueIdentification);
        accountDTO.setEntityId(card.getBindUserId());
        accountDTO.setProcessType(ProcessTypeEnum.APPLY_CASH_OUT.getProcessType());
        userAccountService.processAccount(accountDTO);
    }

    @Override
    public void confirmGiftCardAccountCashOutWithTx(GiftCardDTO data) {
        // Confirms a cash-out by recording two flows: the net payout and the fee. Example: face
        // value 100 with poundage 5 gives a CONFIRM_CASH_OUT flow of 95 and then a
        // GIFT_CARD_CASH_OUT_POUNDAGE flow of 5. A poundage equal to or greater than the face
        // value gives realAmount <= 0 and throws 010054.
        GiftCardDTO card = Optional.ofNullable(giftCardMapper.getGiftCardAllUsedById(data))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010163"));
        BigDecimal poundage = Optional.of(data).map(GiftCardDTO::getPoundage).orElseThrow
                (() -> OdyExceptionFactory.businessException("010161"));
        BigDecimal realAmount = card.getFaceValue().subtract(poundage);
        if (realAmount.compareTo(BigDecimal.ZERO) <= 0) {
            throw OdyExceptionFactory.businessException("010054");
        }
        // 生成提现流水 离线提现
        AccountDTO accountDTO = getGiftAccountDTO(card.getCardId(), card.getCardCode(), null);
        accountDTO.setAmount(realAmount);
        // Both flows use the cardId string as their key and are told apart only by process type.
        accountDTO.setUniqueIdentification(card.getCardId().toString());
        accountDTO.setEntityId(card.getBindUserId());
        accountDTO.setProcessType(ProcessTypeEnum.CONFIRM_CASH_OUT.getProcessType());
        userAccountService.processAccount(accountDTO);
        // 扣除手续费
        accountDTO = getGiftAccountDTO(card.getCardId(), card.getCardCode(), null);
        accountDTO.setAmount(poundage);
        accountDTO.setUniqueIdentification(card.getCardId().toString());
        accountDTO.setEntityId(card.getBindUserId());
        accountDTO.setProcessType(ProcessTypeEnum.GIFT_CARD_CASH_OUT_POUNDAGE.getProcessType());
        userAccountService.processAccount(accountDTO);
    }

    @Override
    public void rollBackGiftCardAccountCashOutWithTx(GiftCardDTO data) {
        // Reverses a cash-out for a card found by getGiftCardAllUsedById (010162 if none). A
        // face-value flow is always recorded, but the card's balance is restored only when the
        // card has not expired.
        GiftCardDTO card = Optional.ofNullable(giftCardMapper.getGiftCardAllUsedById(data))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010162"));
        String uniqueIdentification = Optional.of(data).map(GiftCardDTO::getUniqueIdentification)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010158"));

        // 已过期的卡不恢复余额 只记录过期流水
        Boolean isExpired = GiftCardEnum.STATUS_EXPIRED.getValue().equals(card.getStatus()) ||
                (null != card.getExpiredTime() && card.getExpiredTime().compareTo(new Date()) <= 0);
        if (!isExpired) {
            // 数量恢复原样、状态恢复绑定
            int count = giftCardMapper.rollbackBalanceAmount(data);
            if (count <= 0) {
                throw OdyExceptionFactory.businessException("010053");
            }
            resetGiftCardCache(data.getCardId());
        }
        
        Integer processType = ProcessTypeEnum.ROLL_BACK_CASH_OUT.getProcessType();
        AccountDTO accountDTO = new AccountDTO();
        JSONObject processDetail = new JSONObject();
        processDetail.put("cardId", card.getCardId());
        processDetail.put("cardCode", card.getCardCode());
        // An expired card switches the process type and adds status and changeAmount (the face
        // value) to processDetail.
        if (isExpired) {
            processDetail.put("status", GiftCardEnum.STATUS_EXPIRED.getValue());
            processDetail.put("changeAmount", card.getFaceValue());
            processType = ProcessTypeEnum.ROLL_BACK_CASH_OUT_EXPIRED.getProcessType();
        }
        accountDTO.setProcessDetail(processDetail);
        accountDTO.setRelId(-1L);
        accountDTO.setAmount(card.getFaceValue());
        accountDTO.setUniqueIdentification(uniqueIdentification);
        accountDTO.setEntityId(card.getBindUserId());
        accountDTO.setProcessType(processType);
        userAccountService.processAccount(accountDTO);
    }

    @Override
    public List<GiftCardDTO> backGiftCardAccountFromOrderWithTx(GiftCardDTO data) {
        // 只有取消订单 和 订单售后才会恢复礼品卡余额
        List<Integer> allowProcessType = Arrays.asList(
                ProcessTypeEnum.GIFT_CARD_ROLL_BACK.getProcessType(),
                ProcessTypeEnum.GIFT_CARD_CANCEL.getProcessType()
        );
        Optional<GiftCardDTO> optional = Optional.of(data);
        // 参数校验
        Long userId = optional.map(GiftCardDTO::getUserId).orElseThrow(() -> OdyExceptionFactory.allParameterNull("userId"));
        BigDecimal amount = optional.map(GiftCardDTO::getAmount).orElseThrow(() -> OdyExceptionFactory.allParameterNull("amount"));
        String uniqueIdentification = optional.map(GiftCardDTO::getUniqueIdentification)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010158"));
        JSONObject processDetail = optional.map(GiftCardDTO::getChangeDetail).orElse(new JSONObject());
        // 只允许订单操作
        if (!allowProcessType.contains(data.getProcessType())) {
            throw OdyExceptionFactory.businessException("010055");
        }
        // 获取可恢复礼品卡
        data.setExpiredTime(new Date());
        List<GiftCardDTO> giftCards = giftCardMapper.listGiftCardForRollback(data);

        // 礼品卡恢复账户
        List<GiftCardDTO> cardRollback = new ArrayList<>();
        if (CollectionUtils.isEmpty(giftCards)) {
            return cardRollback;
        }
        // 礼品卡排序 先过期时间 后余额排序 可能出现null 情况
        giftCards.sort(compare().reversed());
        for (GiftCardDTO giftCard : giftCards) {
            // 金额恢复完毕 跳出循环
            if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                break;
            }
            // 恢复总数小于面值
            if (amount.add(giftCard.getBalanceAmount()).compareTo(giftCard.getFaceValue()) <= 0) {
                giftCard.setBalanceAmount(amount);
            } else {
                giftCard.setBalanceAmount(giftCard.getFaceValue().subtract(giftCard.getBalanceAmount()));
            }
            amount = amount.subtract(giftCard.getBalanceAmount());
            // 单独更新礼品卡余额 流水只展示当前恢复的礼品卡
            int count = giftCardMapper.addBalanceAmount(giftCard);
            if (count <= 0) {
                throw OdyExceptionFactory.businessException("010051");
            }
            resetGiftCardCache(giftCard.getCardId());
            AccountDTO param = new AccountDTO();
            param.setRelId(-1L);
            processDetail.put("cardId", giftCard.getCardId());
            processDetail.put("cardCode", giftCard.getCardCode());
            param.setProcessDetail(processDetail);
            param.setEntityId(userId);
            param.setAmount(giftCard.getBalanceAmount());
            param.setUniqueIdentification(MD5Support.MD5(uniqueIdentification + giftCard.getCardId()));
            // The flow uses the caller's process type, which has already been checked against
            // allowProcessType.
            param.setProcessType(data.getProcessType());
            userAccountService.processAccount(param);
            cardRollback.add(giftCard);
        }
        return cardRollback;
    }

    @Override
    public PageVO<UserAccountFlowVO> listGiftCardAccountFlowPage(GiftCardDTO dto) {
        // Looks up the card by id with getGiftCardById (010162 if none) and pages the GIFT_CARD
        // flows of its bound user filtered to this cardId. Paging values are taken from the
        // request.
        GiftCardDTO card = Optional.ofNullable(giftCardMapper.getGiftCardById(dto))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010162"));

        UserAccountFlowDTO param = new UserAccountFlowDTO();
        param.setEntityId(card.getBindUserId());
        param.setLimit(dto.getLimit());
        param.setPage(dto.getPage());
        param.setCardId(card.getCardId());
        param.setType(AccountTypeEnum.GIFT_CARD.getValue());
        param.setSubType(AccountTypeEnum.GIFT_CARD.getSubType());
        param.setEntityType(AccountTypeEnum.GIFT_CARD.getEntityType());
        return userAccountFlowService.listUserAccountFlowPage(param);
    }

    @Override
    public void disableGiftCardAccountWithTx(GiftCardDTO data) {
        // The card is read before it is cleared, so the DISABLE_CARD flow below records the
        // balance the card held before clearing.
        GiftCardDTO card = Optional.ofNullable(giftCardMapper.getGiftCardById(data))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010053"));

        // 清除礼品卡余额 并修改状态
        int count = giftCardMapper.clearGiftCardBalanceAmount(card);
        if (count <= 0) {
            throw OdyExceptionFactory.businessException("010053");
        }
        resetGiftCardCache(card.getCardId());
        AccountDTO accountDTO = getGiftAccountDTO(card.getCardId(), card.getCardCode(), null);
        accountDTO.setAmount(card.getBalanceAmount());
        accountDTO.setUniqueIdentification(card.getCardId().toString());
        accountDTO.setEntityId(card.getBindUserId());
        accountDTO.setProcessType(ProcessTypeEnum.DISABLE_CARD.getProcessType());
        userAccountService.processAccount(accountDTO);
    }

    /**
     * Builds the base AccountDTO with relId -1 and a processDetail holding cardId, cardCode and,
     * only when it is not blank, orderCode. Because giftId is a primitive long, passing a null
     * Long throws when it is unboxed.
     */
    private AccountDTO getGiftAccountDTO(long giftId, String cardCode, String orderCode) {
        AccountDTO dto = new AccountDTO();
        JSONObject processDetail = new JSONObject();
        if (StringUtils.isNotBlank(orderCode)) {
            processDetail.put("orderCode", orderCode);
        }
        processDetail.put("cardId", giftId);
        processDetail.put("cardCode", cardCode);
        dto.setProcessDetail(processDetail);
        dto.setRelId(-1L);
        return dto;
    }

    /**
     * 排序顺序  先expired 后balanceAmount
     */
    private Comparator<GiftCardDTO> compare() {
        return (giftCard1, giftCard2) -> {
            Date expiredTime1 = giftCard1.getExpiredTime();
            Date expiredTime2 = giftCard2.getExpiredTime();
            if (expiredTime1 == null && expiredTime2 == null) {
                return 0;
            }
            if (expiredTime1 != null && expiredTime2 == null) {
                return -1;
            }
            if (expiredTime1 == null) {
                return 1;
            }
            if (expiredTime1.equals(expiredTime2)) {
                return giftCard1.getBalanceAmount().compareTo(giftCard2.getBalanceAmount());
            } else {
                return expiredTime1.compareTo(expiredTime2);
            }
        };
    }
    /**
     * Re-reads the card from the database after an update and writes a
     * GiftCardGetByCardCodeResponse copy to Redis. A null id or a missing card does nothing.
     */
    private void resetGiftCardCache(Long id) {
    	if(id == null) {
    		return ;
    	}
    	GiftCardDTO giftCardDTO=new GiftCardDTO();
    	giftCardDTO.setCardId(id);
    	GiftCardDTO giftCardById = giftCardMapper.getGiftCardById(giftCardDTO);
    	if(giftCardById == null) {
    		return ;
    	}
        GiftCardGetByCardCodeResponse copy = DeepCopier.copy(giftCardById, GiftCardGetByCardCodeResponse.class);
		// The key combines the company and the card code, for example company 30 and code ABC give
		// GIFT_CARD_30_ABC. This entry is overwritten here, not deleted.
		StringBuilder cacheKey = new StringBuilder("GIFT_CARD_");
		cacheKey.append(SystemContext.getCompanyId());
		cacheKey.append("_");
		cacheKey.append(giftCardById.getCardCode());
		GeneralCacheBuilder generalCache = GeneralCacheBuilder.newBuilder();
		generalCache.setRedis(cache);
		int expire = GeneralExpire.slow();
		generalCache.put(cacheKey.toString(), copy, expire);
    }
}
