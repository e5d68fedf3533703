/*
 * Runs the gift-card side of user accounts: adding a card to a user, handing it to another user,
 * spending and refunding card balances across orders, cash-out apply/confirm/rollback, disabling a
 * card, and paging its account flow. Each write method loads or updates card rows through
 * GiftCardMapper, then calls cacheGiftCard to re-read the card and refresh its Redis entry, then
 * builds an AccountDTO that UserAccountService.processAccount records. Card-level amounts come
 * from the mapper rows, while process types and unique identifications tell the account entries
 * apart. Order spending and refunding walk several cards, using expiredTimeComparator in opposite
 * directions.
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

    /**
     * Receives every account change built here through processAccount, and creates missing
     * gift-card accounts through addIfNotExistWithTx.
     */
    @Autowired
    private UserAccountService userAccountService;

    @Autowired
    private GiftCardMapper giftCardMapper;

    /**
     * Used only by listGiftCardAccountFlowPage to page the recorded flows.
     */
    @Autowired
    private UserAccountFlowService userAccountFlowService;
    
    /**
     * Handed to GeneralCacheBuilder in cacheGiftCard as the store for refreshed card snapshots.
     */
    @Resource
	private RedisCacheProxy redisCacheProxy;


    @Override
    public void addGiftCardAccountWithTx(GiftCardDTO giftCardDTO) {
        // Loads the card through getGiftCardNoUseById using the incoming DTO as criteria; a null
        // result aborts with 010053 before any account is touched.
        GiftCardDTO giftCard = Optional.ofNullable(giftCardMapper.getGiftCardNoUseById(giftCardDTO))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010053"));

        // Ensures a gift-card account row exists for the user before the add entry is processed.
        UserAccountPO userAccountPO = new UserAccountPO();
        userAccountPO.setAccountTypeEnum(AccountTypeEnum.GIFT_CARD);
        userAccountPO.setEntityId(giftCardDTO.getUserId());
        userAccountService.addIfNotExistWithTx(userAccountPO);

        // The order code goes into the process detail only when it is not blank (see
        // createAccountDTO); the full face value is credited and the card id serves as the unique
        // identification.
        AccountDTO accountDTO = createAccountDTO(giftCardDTO.getCardId(), giftCard.getCardCode(), giftCardDTO.getOrderCode());
        accountDTO.setAmount(giftCard.getFaceValue());
        accountDTO.setUniqueIdentification(giftCardDTO.getCardId().toString());
        accountDTO.setEntityId(giftCardDTO.getUserId());
        accountDTO.setProcessType(ProcessTypeEnum.ADD_GIFT_CARD_ACCOUNT.getProcessType());
        userAccountService.processAccount(accountDTO);
    }

    @Override
    public void changeGiftCardAccountWithTx(GiftCardDTO giftCardDTO) {
        // Optional.of throws NullPointerException on a null argument, so only the fields below are
        // checked for null, each with its own error.
        Optional<GiftCardDTO> giftCardDTOOptional = Optional.of(giftCardDTO);

        Long userId = giftCardDTOOptional.map(GiftCardDTO::getUserId)
                .orElseThrow(() -> OdyExceptionFactory.allParameterNull("userId"));
        Long targetUserId = giftCardDTOOptional.map(GiftCardDTO::getTargetUserId)
                .orElseThrow(() -> OdyExceptionFactory.allParameterNull("targetUserId"));
        String uniqueIdentification = giftCardDTOOptional.map(GiftCardDTO::getUniqueIdentification)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010158"));

        GiftCardDTO giftCard = Optional.ofNullable(giftCardMapper.getGiftCardNoUseById(giftCardDTO))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010053"));

        // Records two entries with the same unique identification and face value: first the
        // giver's GIVE_OUT_GIFT_CARD, then the receiver's RECEIVE_GIFT_CARD. They differ in entity
        // and process type.
        AccountDTO accountDTO = createAccountDTO(giftCardDTO.getCardId(), giftCard.getCardCode(), null);
        accountDTO.setAmount(giftCard.getFaceValue());
        accountDTO.setUniqueIdentification(uniqueIdentification);
        accountDTO.setEntityId(userId);
        accountDTO.setProcessType(ProcessTypeEnum.GIVE_OUT_GIFT_CARD.getProcessType());
        userAccountService.processAccount(accountDTO);

        // Only the receiver's account is created on demand; the giver's entry above is processed
        // without this step.
        UserAccountPO userAccountPO = new UserAccountPO();
        userAccountPO.setAccountTypeEnum(AccountTypeEnum.GIFT_CARD);
        userAccountPO.setEntityId(targetUserId);
        userAccountService.addIfNotExistWithTx(userAccountPO);

        AccountDTO accountDTO2 = createAccountDTO(giftCardDTO.getCardId(), giftCard.getCardCode(), null);
        accountDTO2.setAmount(giftCard.getFaceValue());
        accountDTO2.setUniqueIdentification(uniqueIdentification);
        accountDTO2.setEntityId(targetUserId);
        accountDTO2.setProcessType(ProcessTypeEnum.RECEIVE_GIFT_CARD.getProcessType());
        userAccountService.processAccount(accountDTO2);
    }

    @Override
    public List<GiftCardDTO> useGiftCardAccountInOrderWithTx(GiftCardDTO giftCardDTO) {
        Optional<GiftCardDTO> giftCardDTOOptional = Optional.of(giftCardDTO);
        Long userId = giftCardDTOOptional.map(GiftCardDTO::getUserId)
                .orElseThrow(() -> OdyExceptionFactory.allParameterNull("userId"));
        BigDecimal amount = giftCardDTOOptional.map(GiftCardDTO::getAmount)
                .orElseThrow(() -> OdyExceptionFactory.allParameterNull("amount"));
        String uniqueIdentification = giftCardDTOOptional.map(GiftCardDTO::getUniqueIdentification)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010158"));

        // Entries fall back to an empty JSON detail when the caller supplies none; cardId and
        // cardCode are added to it per card below.
        JSONObject changeDetail = giftCardDTOOptional.map(GiftCardDTO::getChangeDetail)
                .orElse(new JSONObject());

        // Stamps the current time on the query DTO before listing usable cards, so
        // listGiftCardForUse receives "now" in the expiredTime field.
        giftCardDTO.setExpiredTime(new Date());
        List<GiftCardDTO> cardDTOList = giftCardMapper.listGiftCardForUse(giftCardDTO);

        // 校验交易金额
        if(amount.compareTo(cardDTOList.stream().map(GiftCardDTO::getBalanceAmount).reduce(BigDecimal.ZERO, (x, y) -> x.add(y))) > 0) {
            // Fails fast when the requested amount exceeds the summed balances, e.g. 200 against
            // balances 100 and 80 (total 180), so no card is touched.
            throw OdyExceptionFactory.businessException("010049");
        }

        // 按照失效日期从早到晚排序
        cardDTOList.sort(expiredTimeComparator());

        // From here each card's balanceAmount is overwritten with the amount taken from that card,
        // so the returned list carries per-card deductions, not remaining balances. Example:
        // amount 150, cards with balances 100 (earlier expiry) and 80: the first keeps 100 (150 >
        // 100), amount drops to 50; the second is set to 50, amount drops to 0 and the next card
        // breaks the loop.
        List<GiftCardDTO> giftCardDTOList = new ArrayList<>();
        for (GiftCardDTO cardDTO : cardDTOList) {
            // 绑定状态，则转为使用状态
            if(Objects.equals(GiftCardEnum.STATUS_BINDED.getValue(), cardDTO.getStatus())) {
                cardDTO.setChangeStatus(GiftCardEnum.STATUS_USED.getValue());
            }

            // The status change above is set on a card before this check, so a card reached after
            // the amount hits zero gets changeStatus but is neither deducted nor returned.
            if(amount.compareTo(BigDecimal.ZERO) == 0) {
                break;
            }

            // 获取使用礼品卡的金额
            if(amount.compareTo(cardDTO.getBalanceAmount()) <= 0) {
                cardDTO.setBalanceAmount(amount);
            }
            amount = amount.subtract(cardDTO.getBalanceAmount());

            // subBalanceAmount receives the DTO whose balanceAmount now holds the deduction; zero
            // affected rows aborts with 010051.
            if(giftCardMapper.subBalanceAmount(cardDTO) <= 0) {
                throw OdyExceptionFactory.businessException("010051");
            }
            
            // Refreshes the cache only after the deduction succeeds, so the cached snapshot is
            // re-read from the updated row.
            cacheGiftCard(cardDTO.getCardId());

            AccountDTO accountDTO = new AccountDTO();
            accountDTO.setRelId(-1L);
            // The same changeDetail object is passed for every card, with cardId and cardCode
            // overwritten on each iteration.
            changeDetail.put("cardId", cardDTO.getCardId());
            changeDetail.put("cardCode", cardDTO.getCardCode());
            accountDTO.setProcessDetail(changeDetail);
            accountDTO.setEntityId(userId);
            accountDTO.setAmount(cardDTO.getBalanceAmount());
            // Hashing the caller's identification with the card id gives each card its own key
            // within one request, e.g. "ORD1" and card 42 hash "ORD142".
            accountDTO.setUniqueIdentification(MD5Support.MD5(uniqueIdentification + cardDTO.getCardId()));
            accountDTO.setProcessType(ProcessTypeEnum.GIFT_CARD_IN_ORDER.getProcessType());
            userAccountService.processAccount(accountDTO);

            giftCardDTOList.add(cardDTO);
        }
        return giftCardDTOList;
    }

    @Override
    public void applyGiftCardAccountCashOutWithTx(GiftCardDTO giftCardDTO) {
        // Cash-out applies only to a card found by getGiftCardNoUseById; otherwise 010163.
        GiftCardDTO giftCard = Optional.ofNullable(giftCardMapper.getGiftCardNoUseById(giftCardDTO))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010163"));

        String uniqueIdentification = Optional.of(giftCardDTO)
                .map(GiftCardDTO::getUniqueIdentification)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010158"));
		// clearGiftCard must affect a row before the cache refresh and the APPLY_CASH_OUT entry,
		// which records the full face value against the bound user.
		if(giftCardMapper.clearGiftCard(giftCard) <= 0) {
		    throw OdyExceptionFactory.businessException("010053");
        }
		
		cacheGiftCard(giftCard.getCardId());

		// 记录申请提现的账户变更
        AccountDTO accountDTO = createAccountDTO(giftCard.getCardId(), giftCard.getCardCode(), null);
		accountDTO.setAmount(giftCard.getFaceValue());
		accountDTO.setUniqueIdentification(uniqueIdentification);
		accountDTO.setEntityId(giftCard.getBindUserId());
		accountDTO.setProcessType(ProcessTypeEnum.APPLY_CASH_OUT.getProcessType());
		userAccountService.processAccount(accountDTO);
    }

    @Override
    public void confirmGiftCardAccountCashOutWithTx(GiftCardDTO giftCardDTO) {
        // Confirmation looks the card up through getGiftCardAllUsedById rather than the unused
        // lookup used when applying.
        GiftCardDTO giftCard = Optional.ofNullable(giftCardMapper.getGiftCardAllUsedById(giftCardDTO))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010163"));

        BigDecimal poundage = Optional.of(giftCardDTO)
                .map(GiftCardDTO::getPoundage)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010161"));

        // The paid-out amount is face value minus the fee, e.g. face 100 and poundage 5 give 95; a
        // fee equal to or above the face value aborts with 010054.
        BigDecimal remainAmount = giftCard.getFaceValue().subtract(poundage);
        if(remainAmount.compareTo(BigDecimal.ZERO) <= 0) {
            throw OdyExceptionFactory.businessException("010054");
        }

        // 记录扣除手续费后的提现金额
        AccountDTO accountDTO = createAccountDTO(giftCard.getCardId(), giftCard.getCardCode(), null);
        accountDTO.setAmount(remainAmount);
        accountDTO.setUniqueIdentification(giftCard.getCardId().toString());
        accountDTO.setEntityId(giftCard.getBindUserId());
        accountDTO.setProcessType(ProcessTypeEnum.CONFIRM_CASH_OUT.getProcessType());
        userAccountService.processAccount(accountDTO);

        // 记录手续费
        AccountDTO poundageAccountDTO = createAccountDTO(giftCard.getCardId(), giftCard.getCardCode(), null);
        poundageAccountDTO.setAmount(poundage);
        poundageAccountDTO.setUniqueIdentification(giftCard.getCardId().toString());
        poundageAccountDTO.setEntityId(giftCard.getBindUserId());
        poundageAccountDTO.setProcessType(ProcessTypeEnum.GIFT_CARD_CASH_OUT_POUNDAGE.getProcessType());
        userAccountService.processAccount(poundageAccountDTO);
    }

    @Override
    public void rollBackGiftCardAccountCashOutWithTx(GiftCardDTO giftCardDTO) {
        GiftCardDTO giftCard = Optional.ofNullable(giftCardMapper.getGiftCardAllUsedById(giftCardDTO))
                .orElseThrow(() -> OdyExceptionFactory.businessException("010162"));

        String uniqueIdentification = Optional.of(giftCardDTO)
                .map(GiftCardDTO::getUniqueIdentification)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010158"));
        // 已过期的卡不恢复余额
        Boolean expired = GiftCardEnum.STATUS_EXPIRED.getValue().equals(giftCard.getStatus())
                || (null != giftCard.getExpiredTime() && giftCard.getExpiredTime().compareTo(new Date()) <= 0);
        if(!expired) {
            // Balance is restored only for unexpired cards, using the caller's DTO as update
            // input; zero rows aborts with 010053, and the cache is refreshed only on this path.
            if(giftCardMapper.rollbackBalanceAmount(giftCardDTO) <= 0) {
                throw OdyExceptionFactory.businessException("010053");
            }
            
            cacheGiftCard(giftCardDTO.getCardId());
        }

        Integer processType = ProcessTypeEnum.ROLL_BACK_CASH_OUT.getProcessType();
        AccountDTO accountDTO = new AccountDTO();
        JSONObject detail = new JSONObject();
        detail.put("cardId", giftCard.getCardId());
        detail.put("cardCode", giftCard.getCardCode());
        // An expired card still gets an account entry for the face value, but under
        // ROLL_BACK_CASH_OUT_EXPIRED, with the expired status and the face value as changeAmount
        // in its detail.
        if(expired) {
            detail.put("status", GiftCardEnum.STATUS_EXPIRED.getValue());
            detail.put("changeAmount", giftCard.getFaceValue());
            processType = ProcessTypeEnum.ROLL_BACK_CASH_OUT_EXPIRED.getProcessType();
        }
        accountDTO.setProcessDetail(detail);
        accountDTO.setRelId(-1L);
        accountDTO.setAmount(giftCard.getFaceValue());
        accountDTO.setUniqueIdentification(uniqueIdentification);
        accountDTO.setEntityId(giftCard.getBindUserId());
        accountDTO.setProcessType(processType);
        userAccountService.processAccount(accountDTO);
    }

    @Override
    public List<GiftCardDTO> backGiftCardAccountFromOrderWithTx(GiftCardDTO giftCardDTO) {
        // Only GIFT_CARD_ROLL_BACK and GIFT_CARD_CANCEL are accepted; the chosen type is reused as
        // the process type of every entry below.
        List<Integer> validProcessTypeList = Arrays.asList(
                ProcessTypeEnum.GIFT_CARD_ROLL_BACK.getProcessType(),
                ProcessTypeEnum.GIFT_CARD_CANCEL.getProcessType()
        );
        Optional<GiftCardDTO> giftCardDTOOptional = Optional.of(giftCardDTO);
        Long userId = giftCardDTOOptional.map(GiftCardDTO::getUserId)
                .orElseThrow(() -> OdyExceptionFactory.allParameterNull("userId"));
        BigDecimal amount = giftCardDTOOptional.map(GiftCardDTO::getAmount)
                .orElseThrow(() -> OdyExceptionFactory.allParameterNull("amount"));
        String uniqueIdentification = giftCardDTOOptional.map(GiftCardDTO::getUniqueIdentification)
                .orElseThrow(() -> OdyExceptionFactory.businessException("010158"));

        JSONObject changeDetail = giftCardDTOOptional.map(GiftCardDTO::getChangeDetail)
                .orElse(new JSONObject());

        if(!validProcessTypeList.contains(giftCardDTO.getProcessType())) {
            throw OdyExceptionFactory.businessException("010055");
        }

        giftCardDTO.setExpiredTime(new Date());
        List<GiftCardDTO> cardDTOList = giftCardMapper.listGiftCardForRollback(giftCardDTO);

        List<GiftCardDTO> returnCardList = new ArrayList<>();


        // No refundable cards returns an empty list without error, even when amount is positive.
        if(CollectionUtils.isEmpty(cardDTOList)) {
            return returnCardList;
        }

        // 按照失效日期从晚到早排序
        cardDTOList.sort(expiredTimeComparator().reversed());

        for (GiftCardDTO cardDTO : cardDTOList) {
            if(amount.compareTo(BigDecimal.ZERO) <= 0) {
                break;
            }

            /*
              累加后不超过面值，则全部回滚剩余数额
              累加后超过面值，则只回滚到面值为止
             */
            if(amount.add(cardDTO.getBalanceAmount()).compareTo(cardDTO.getFaceValue()) <= 0) {
                cardDTO.setBalanceAmount(amount);
            } else {
                cardDTO.setBalanceAmount(cardDTO.getFaceValue().subtract(cardDTO.getBalanceAmount()));
            }
            amount = amount.subtract(cardDTO.getBalanceAmount());

            // addBalanceAmount receives the per-card refund; zero affected rows aborts with 010051
            // before the cache or account entry is touched.
            if(giftCardMapper.addBalanceAmount(cardDTO) <= 0) {
                throw OdyExceptionFactory.businessException("010051");
            }
            
            cacheGiftCard(cardDTO.getCardId());
    		
            AccountDTO accountDTO = new AccountDTO();
            accountDTO.setRelId(-1L);
            changeDetail.put("cardId", cardDTO.getCardId());
            changeDetail.put("cardCode", cardDTO.getCardCode());
            accountDTO.setProcessDetail(changeDetail);
            accountDTO.setEntityId(userId);
            accountDTO.setAmount(cardDTO.getBalanceAmount());
            accountDTO.setUniqueIdentification(MD5Support.MD5(uniqueIdentification + cardDTO.getCardId()));
            accountDTO.setProcessType(giftCardDTO.getProcessType());
            userAccountService.processAccount(accountDTO);

            returnCardList.add(cardDTO);
        }

        return returnCardList;
    }

    @Override
    public PageVO<UserAccountFlowVO> listGiftCardAccountFlowPage(GiftCardDTO giftCardDTO) {
        // Uses getGiftCardById with no usage filter, so flows can be paged for a card in any
        // state.
        GiftCardDTO giftCard = Optional.ofNullable(giftCardMapper.getGiftCardById(giftCardDTO))
                .orElseThrow(() ->OdyExceptionFactory.businessException("010162"));

        UserAccountFlowDTO userAccountFlowDTO = new UserAccountFlowDTO();
        // The card's bound user, not a caller-given user id, selects whose flows are listed,
        // narrowed to this card id and the gift-card account type, subtype and entity type.
        userAccountFlowDTO.setEntityId(giftCard.getBindUserId());
        userAccountFlowDTO.setLimit(giftCardDTO.getLimit());
        userAccountFlowDTO.setPage(giftCardDTO.getPage());
        userAccountFlowDTO.setCardId(giftCard.getCardId());
        userAccountFlowDTO.setType(AccountTypeEnum.GIFT_CARD.getValue());
        userAccountFlowDTO.setSubType(AccountTypeEnum.GIFT_CARD.getSubType());
        userAccountFlowDTO.setEntityType(AccountTypeEnum.GIFT_CARD.getEntityType());
        return userAccountFlowService.listUserAccountFlowPage(userAccountFlowDTO);
    }

    @Override
    public void disableGiftCardAccountWithTx(GiftCardDTO giftCardDTO) {
        // The balance read here, before clearGiftCardBalanceAmount runs, is the amount recorded by
        // the DISABLE_CARD entry.
        GiftCardDTO giftCard =Optional.ofNullable( giftCardMapper.getGiftCardById(giftCardDTO))
                .orElseThrow(() ->OdyExceptionFactory.businessException("010053"));
        if(giftCardMapper.clearGiftCardBalanceAmount(giftCard) <= 0) {
            throw OdyExceptionFactory.businessException("010053");
        }
        
        cacheGiftCard(giftCard.getCardId());

        AccountDTO accountDTO = createAccountDTO(giftCard.getCardId(), giftCard.getCardCode(), null);
        accountDTO.setAmount(giftCard.getBalanceAmount());
        accountDTO.setUniqueIdentification(giftCard.getCardId().toString());
        accountDTO.setEntityId(giftCard.getBindUserId());
        accountDTO.setProcessType(ProcessTypeEnum.DISABLE_CARD.getProcessType());
        userAccountService.processAccount(accountDTO);
    }

    /**
     * Builds the shared shape of most entries: detail with cardId and cardCode, plus orderCode
     * only when non-blank, and relId fixed at -1; callers set amount, entity, identification and
     * process type.
     */
    private AccountDTO createAccountDTO(long cardId, String cardCode, String orderCode) {
        AccountDTO accountDTO = new AccountDTO();
        JSONObject detail = new JSONObject();
        if(StringUtils.isNotBlank(orderCode)) {
            detail.put("orderCode", orderCode);
        }
        detail.put("cardId", cardId);
        detail.put("cardCode", cardCode);
        accountDTO.setProcessDetail(detail);
        accountDTO.setRelId(-1L);
        return accountDTO;
    }

    /**
     * Orders cards by earliest expiry first, with cards lacking an expiry time after all dated
     * ones; on equal expiry the smaller balance comes first, so small balances about to lapse are
     * spent first.
     */
    private Comparator<GiftCardDTO> expiredTimeComparator() {
        return (card, another) -> {
            Date expiredTime = card.getExpiredTime();
            Date anotherExpiredTime = another.getExpiredTime();

            if(expiredTime == null && anotherExpiredTime == null) {
                return 0;
            }

            if(expiredTime != null && anotherExpiredTime == null) {
                return -1;
            }

            if(expiredTime == null) {
                return 1;
            }

            if(expiredTime.equals(anotherExpiredTime)) {
                // Assumes both balances are non-null whenever expiry times are equal.
                return card.getBalanceAmount().compareTo(another.getBalanceAmount());
            }
            return expiredTime.compareTo(anotherExpiredTime);
        };
    }

    /**
     * Re-reads the card by id after a write and stores a deep copy as
     * GiftCardGetByCardCodeResponse; a null id or a missing row leaves the cache untouched.
     */
    private void cacheGiftCard(Long cardId) {
		if(cardId == null) {
			return;
		}
		
		GiftCardDTO giftCardDTO1 = new GiftCardDTO();
		giftCardDTO1.setCardId(cardId);
		
		GiftCardDTO giftCardDTO = giftCardMapper.getGiftCardById(giftCardDTO1);
		if(giftCardDTO == null) return;
		
		GiftCardGetByCardCodeResponse response = DeepCopier.copy(giftCardDTO, GiftCardGetByCardCodeResponse.class);
		// Key format is GIFT_CARD_ followed by the company id from SystemContext, an underscore
		// and the card code, so entries are scoped per company and looked up by code rather than
		// id.
		StringBuilder builder = new StringBuilder("GIFT_CARD_");
		builder.append(SystemContext.getCompanyId());
		builder.append("_");
		builder.append(giftCardDTO.getCardCode());
		
		GeneralCacheBuilder cacheBuilder = GeneralCacheBuilder.newBuilder();
		cacheBuilder.setRedis(redisCacheProxy);
		// Expiry comes from GeneralExpire.slow(); each refresh overwrites the entry under the same
		// key.
		int expire = GeneralExpire.slow();
		cacheBuilder.put(builder.toString(), response, expire);
	}
}
