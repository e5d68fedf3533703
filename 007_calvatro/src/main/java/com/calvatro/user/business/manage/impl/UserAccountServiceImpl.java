/*
 * Applies balance changes to user accounts by recording an account flow, creates missing accounts
 * in bulk, and pages account listings joined with user data. In batchProcessAccount, each request
 * is first turned into a flow by buildAccountFlow. The code then takes a per-entity lock and opens
 * a manual transaction. Inside it, processFlow checks the account's status and md5, applies the
 * process type to a copy, inserts the flow and updates the account. After commit or rollback the
 * lock is released. Only committed batches reach sendAccountUpdates, which clears the account
 * cache and publishes MQ messages.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.generalcache.loadingcache.FieldObject;
import com.calvatro.project.support.generalcache.loadingcache.LoadingCache;
import com.calvatro.project.support.generalcache.loadingcache.LoadingUserCache;
import com.calvatro.project.util.Validator;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;
import com.calvatro.user.business.common.utils.AccountProcessTypeEnum;
import com.calvatro.user.business.dao.UserAccountMapper;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountProcessTypeConfigService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.model.dto.AccountDTO;
import com.calvatro.user.model.dto.BatchAccountDTO;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.enums.AccountStatusEnum;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.mapper.BeanMapper;
import com.calvatro.user.model.po.UserAccountFlowMd5;
import com.calvatro.user.model.po.UserAccountFlowPO;
import com.calvatro.user.model.po.UserAccountMd5;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UUserIdentityVO;
import com.calvatro.user.model.vo.UserAccountProcessTypeConfigVO;
import com.calvatro.user.model.vo.UserAccountVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Base-class queries such as get and list run through the mapper returned by getMapper.
 */
@Service
public class UserAccountServiceImpl extends OdyEntityService<UserAccountPO, UserAccountVO, PageQueryArgs, QueryArgs, UserAccountMapper> implements UserAccountService {

    private static final Logger logger = LoggerFactory.getLogger(UserAccountServiceImpl.class);

    @Resource
    private UserAccountMapper userAccountMapper;
    @Resource
    private IProjectLock projectLock;
    @Autowired
    private PageInfoManager pageInfoManager;
    @Autowired
    private UserAccountProcessTypeConfigService userAccountProcessTypeConfigService;
    @Autowired
    private UserAccountFlowService userAccountFlowService;
    @Autowired
    private SendMqService sendMqService;
    /**
     * Used in batchProcessAccount to begin, commit and roll back the transaction by hand, so the
     * lock can be released after the outcome is known.
     */
    @Autowired
    @Qualifier("ouserTxManage")
    private PlatformTransactionManager transactionManager;
    @Autowired
    private UUserIdentityManage uUserIdentityManage;

    protected UserAccountMapper getUserAccountMapper() {
        return this.userAccountMapper;
    }

    /**
     * Holds one processed flow with the account as loaded (before) and as written (after), so the
     * results can be built after commit.
     */
    private static class AccountFlowBundle {
        private final UserAccountFlowPO flow;
        private final UserAccountVO after;
        private final UserAccountVO before;

        /**
         * Parameter order is flow, before, after, which differs from the field order; callers must
         * follow the parameters.
         */
        public AccountFlowBundle(UserAccountFlowPO flow, UserAccountVO before, UserAccountVO after) {
            this.flow = flow;
            this.after = after;
            this.before = before;
        }

        public UserAccountFlowPO getFlow() {
            return flow;
        }

        public UserAccountVO getAfter() {
            return after;
        }

        public UserAccountVO getBefore() {
            return before;
        }
    }

    /**
     * Wraps the single request in a one-element batch carrying the same entityId and
     * uniqueIdentification, so the returned list always has exactly one element.
     */
    @Override
    public AccountDTO processAccount(AccountDTO accountDTO) {
        BatchAccountDTO batchAccountDTO = new BatchAccountDTO();
        batchAccountDTO.setUniqueIdentification(accountDTO.getUniqueIdentification());
        batchAccountDTO.setEntityId(accountDTO.getEntityId());
        batchAccountDTO.setAccountDTOS(Collections.singletonList(accountDTO));
        return this.batchProcessAccount(batchAccountDTO).get(0);
    }

    @Override
    public List<AccountDTO> batchProcessAccount(BatchAccountDTO batchAccountDTO) {
        // Only the batch-level fields are checked here; each item's own required fields are
        // checked in buildAccountFlow.
        Validator.fieldNotNull("entityId", "uniqueIdentification").accept(batchAccountDTO);
        List<AccountDTO> accountDTOS = batchAccountDTO.getAccountDTOS();

        // Each process type may appear once per batch; for example, two items both with
        // processType 3 give a set of size 1 against a list of size 2, which raises 001411. An
        // empty list passes, commits an empty transaction and returns an empty list.
        Set<Integer> processTypeSet = accountDTOS.stream().map(AccountDTO::getProcessType).collect(Collectors.toSet());
        if (accountDTOS.size() != processTypeSet.size()) {
            throw OdyExceptionFactory.businessException("001411");
        }

        // Batch values overwrite whatever each item carried, so every flow in a batch targets the
        // same entity and shares one uniqueIdentification.
        accountDTOS.forEach(accountDTO -> {
            accountDTO.setEntityId(batchAccountDTO.getEntityId());
            accountDTO.setUniqueIdentification(batchAccountDTO.getUniqueIdentification());
        });

        // Flows are built before locking, so bad input or a missing process-type config fails
        // without holding the lock or opening a transaction.
        List<UserAccountFlowPO> flowPOList = accountDTOS.stream().map(this::buildAccountFlow).collect(Collectors.toList());

        // The lock is per entity, so concurrent batches for different entities proceed. A batch
        // whose tryLock returns false fails with 010116 and does not wait here.
        String lockKey = "processAccount_" + batchAccountDTO.getEntityId();
        if (!projectLock.tryLock(lockKey)) {
            throw OdyExceptionFactory.businessException("010116");
        }

        logger.debug("开启事务");
        // PROPAGATION_REQUIRED joins a transaction already open on this manager, or else starts a
        // new one.
        DefaultTransactionDefinition transactionDefinition = new DefaultTransactionDefinition();
        transactionDefinition.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        TransactionStatus transaction = transactionManager.getTransaction(transactionDefinition);
        List<AccountFlowBundle> bundleList;
        try {
            // Flows run in list order. An exception from any flow rolls back the account updates
            // and flow inserts of the earlier ones in the same batch.
            bundleList = flowPOList.stream().map(this::processFlow).collect(Collectors.toList());
            logger.debug("处理成功,开始提交事务");
            transactionManager.commit(transaction);
            logger.debug("事务提交成功");
        } catch (Exception e) {
            logger.debug("处理失败,开始回滚事务");
            transactionManager.rollback(transaction);
            logger.debug("事务回滚成功");
            // The original exception is rethrown after rollback, so callers see the business error
            // code.
            throw e;
        } finally {
            // Unlocking happens after commit or rollback, so the next batch for this entity reads
            // committed balances.
            projectLock.unlock(lockKey);
        }

        // Cache clearing and MQ sending run only after a successful commit. A failure here does
        // not undo the committed changes.
        return sendAccountUpdates(bundleList);
    }

    @Override
    public UserAccountPO addIfNotExistWithTx(UserAccountPO p) {
        p.setEntityIds(new ArrayList<>());
        p.getEntityIds().add(p.getEntityId());

        p = this.batchAddIfNotExistWithTx(p);

        Long id = p.getEntityIdAndIdMap().get(p.getEntityId());
        p.setId(id);

        return p;
    }

    @Override
    public UserAccountPO batchAddIfNotExistWithTx(UserAccountPO p) {
        Integer entityType;
        Integer type;
        Integer subType;

        // When an account type enum is present, its entityType, type and subType override the raw
        // fields on the argument.
        AccountTypeEnum accountTypeEnum = p.getAccountTypeEnum();
        if (accountTypeEnum == null) {
            type = p.getType();
            subType = p.getSubType();
            entityType = p.getEntityType();
        } else {
            entityType = accountTypeEnum.getEntityType();
            type = accountTypeEnum.getValue();
            subType = accountTypeEnum.getSubType();
        }

        // A null relId becomes -1, so both the lookup and the new accounts use the same value.
        Long relId = p.getRelId() == null ? -1L : p.getRelId();

        if (p.getEntityIds() == null || p.getEntityIds().isEmpty()) {
            throw OdyExceptionFactory.allParameterNull("entityIds");
        }

        // Maps entity id to mobile from identity records; the mobile is stored as entityName on
        // newly created accounts. Missing identities simply leave the name null.
        Map<Long, String> entityIdNameMap = uUserIdentityManage.list(new Q("mobile", "id").in("id", p.getEntityIds())).stream().collect(HashMap<Long, String>::new, (m, v) -> m.put(v.getId(), v.getMobile()), Map::putAll);
        // Collectors.toMap throws IllegalStateException if two existing accounts for this type
        // combination share an entityId.
        Map<Long, UserAccountVO> entityIdUserAccountMap = list(new Q("id", "status", "entityId")
                .eq("entityType", entityType)
                .eq("type", type)
                .eq("subType", subType)
                .in("entityId", p.getEntityIds())
                .eq("relId", relId)
        ).stream().collect(Collectors.toMap(UserAccountVO::getEntityId, Function.identity()));

        Map<Long, Long> entityIdAndIdMap = new HashMap<>();
        List<UserAccountPO> userAccountPOList = new ArrayList<>();
        // For example, with entityIds [1, 2] where entity 1 already has account id 10, the map
        // gets 1→10 and a new account is built only for entity 2.
        p.getEntityIds().forEach(entityId -> {
            UserAccountVO userAccountVO = entityIdUserAccountMap.get(entityId);
            if (userAccountVO == null) {
                UserAccountPO newAccountPO = UserAccountPO.buildOne(type, subType, entityType, relId, entityId);
                // The md5 is stored at creation, giving processFlow a value to compare against
                // before the first balance change.
                newAccountPO.setMd5(UserAccountMd5.md5(newAccountPO));
                newAccountPO.setEntityName(entityIdNameMap.get(newAccountPO.getEntityId()));
                userAccountPOList.add(newAccountPO);
            } else {
                entityIdAndIdMap.put(entityId, userAccountVO.getId());
            }
        });

        // The ids of the new accounts are read from the inserted objects after this call and
        // merged with the existing ones.
        batchAddWithTx(userAccountPOList);
        userAccountPOList.forEach(po -> entityIdAndIdMap.put(po.getEntityId(), po.getId()));

        // The map covers every requested entityId, whether its account already existed or was just
        // inserted.
        p.setEntityIdAndIdMap(entityIdAndIdMap);
        return p;
    }

    @Override
    public PageVO<UserAccountVO> listPageWithUserInfo(UserAccountDTO dto){
        // 当前公司ID
        dto.setCompanyId(SystemContext.getCompanyId());
        // The mobile filter is encrypted so it can match the stored ciphertext; a null filter
        // stays null.
        dto.setMobile(Optional.ofNullable(dto.getMobile()).map(AESUtil3::encrypt).orElse(null));

        // PageHelper paginates the next query on this thread, so it must come directly before
        // listWithUserInfo; the returned list is the Page that is cast here.
        PageHelper.startPage(dto.getPage(), dto.getLimit());
        Page<UserAccountVO> page = (Page<UserAccountVO>) userAccountMapper.listWithUserInfo(dto);
        // 手机号解密
        page.forEach(vo -> {
            // Each row's mobile is decrypted for display.
            vo.setMobile(AESUtil3.decrypt(vo.getMobile()));
            // 填充资产类型
            vo.setTypeStr(DictUtils.getName("ACCOUNT_TYPE", vo.getType() + "_" + vo.getSubType() + "_" + vo.getEntityType()));
        });
        // The long total is narrowed to int for PageVO.
        return new PageVO<>((int) page.getTotal(), page.getResult());
    }

    protected UserAccountFlowPO buildAccountFlow(AccountDTO accountDTO) {
        // Validates one request and turns it into an unsaved flow. The target account and the
        // operation come from the process-type config, not from the request itself.
        Validator.fieldNotNull("entityId", "amount", "uniqueIdentification", "relId", "processType").accept(accountDTO);

        // processDetail is taken in this order: the object if set, else the parsed string, else an
        // empty JSON object. The result is stored back on the request.
        if (accountDTO.getProcessDetail() == null) {
            if (accountDTO.getProcessDetailStr() != null) {
                accountDTO.setProcessDetail(JSON.parseObject(accountDTO.getProcessDetailStr()));
            } else {
                accountDTO.setProcessDetail(new JSONObject());
            }
        }

        Long entityId = accountDTO.getEntityId();
        // The amount must be strictly positive, so 0 and -5 both raise 010113. Whether the balance
        // goes up or down comes from accountProcessType.
        if (accountDTO.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
            throw OdyExceptionFactory.businessException("010113");
        }
        String uniqueIdentification = accountDTO.getUniqueIdentification();
        Long relId = accountDTO.getRelId();
        Integer processType = accountDTO.getProcessType();

        Date now = new Date();
        // The config fixes which account (entityType, type, subType) is touched and which
        // operation is applied.
        UserAccountProcessTypeConfigVO processTypeConfigVO = userAccountProcessTypeConfigService.getFromCache(processType);
        if (processTypeConfigVO == null) {
            throw OdyExceptionFactory.businessException("010114");
        }
        Integer entityType = processTypeConfigVO.getEntityType();
        Integer type = processTypeConfigVO.getType();
        Integer subType = processTypeConfigVO.getSubType();
        Integer accountProcessType = processTypeConfigVO.getAccountProcessType();
        boolean needNegative = false;
        // Whether a balance may go negative is looked up by the key type_subType_entityType. A
        // missing config map or key means false.
        Map<String, Object> map = pageInfoManager.getMapByKey("accountNegativeConfig");
        if (map != null) {
            needNegative = (Boolean) map.getOrDefault(type.toString() + "_" + subType.toString() + "_" + entityType, false);
        }

        UserAccountFlowPO accountFlowPO = new UserAccountFlowPO();
        accountFlowPO.setChangeDetail(accountDTO.getProcessDetail().toJSONString());
        accountFlowPO.setType(type);
        accountFlowPO.setSubType(subType);
        accountFlowPO.setEntityId(entityId);
        accountFlowPO.setEntityType(entityType);
        accountFlowPO.setRelId(relId);
        accountFlowPO.setAccountProcessType(accountProcessType);
        accountFlowPO.setUniqueIdentification(uniqueIdentification);
        accountFlowPO.setProcessType(processType);
        accountFlowPO.setCompanyId(SystemContext.getCompanyId());
        accountFlowPO.setCreateTime(now);
        accountFlowPO.setUpdateTime(now);
        accountFlowPO.setCanNegative(needNegative);
        accountFlowPO.setOriginalAmount(accountDTO.getAmount());
        accountFlowPO.setAutoNegative(accountDTO.getAutoNegative());
        return accountFlowPO;
    }

    protected AccountFlowBundle processFlow(UserAccountFlowPO flowPO) {
        // Loads the single account matching the flow's five key fields. selectAll fetches every
        // column, because the md5 check and the copy need them all.
        UserAccountVO userAccountVO = get(new Q()
                .eq("entityType", flowPO.getEntityType())
                .eq("type", flowPO.getType())
                .eq("subType", flowPO.getSubType())
                .eq("entityId", flowPO.getEntityId())
                .eq("relId", flowPO.getRelId())
                .selectAll()
        );
        if (userAccountVO == null) {
            throw OdyExceptionFactory.businessException("010115");
        }

        // Only accounts whose status equals NORMAL can change; anything else raises 010117.
        if (!Objects.equals(userAccountVO.getStatus(), AccountStatusEnum.NORMAL.getStatus())) {
            throw OdyExceptionFactory.businessException("010117");
        }

        // The md5 acts as a tamper check. A mismatch is logged and raises 010122 unless the
        // checkAccountMd5 property is explicitly false; a missing property counts as true.
        String oldMd5 = userAccountVO.getMd5();
        String newMd5 = UserAccountMd5.md5(userAccountVO);
        if (!Objects.equals(oldMd5, newMd5)) {
            logger.warn("账户旧md5:{},计算得出的md5:{}，两者不匹配", oldMd5, newMd5);
            Boolean checkAccountMd5 = OccPropertiesLoaderUtils.getBooleanValue("checkAccountMd5");
            if (checkAccountMd5 == null || checkAccountMd5) {
                logger.warn("账户旧md5:{},计算得出的md5:{}，两者不匹配", oldMd5, newMd5);
                throw OdyExceptionFactory.businessException("010122");
            }
        }

        // The copy receives the changes, while the loaded object stays untouched as the before
        // snapshot. The copy carries the incremented versionNo to updateUserAccount.
        UserAccountVO userAccountVO1 = BeanMapper.BEAN_MAPPER.copySelf(userAccountVO);
        userAccountVO1.setUpdateTime(flowPO.getCreateTime());
        userAccountVO1.setVersionNo(userAccountVO1.getVersionNo() + 1);

        AccountProcessTypeEnum.ProcessParam param = new AccountProcessTypeEnum.ProcessParam();
        param.setAutoNegative(flowPO.getAutoNegative());
        param.setAmount(flowPO.getOriginalAmount());
        // The process-type enum applies the amount to the copy's balances; an unknown
        // accountProcessType raises 010160.
        AccountProcessTypeEnum.ProcessResult processResult = AccountProcessTypeEnum.valueOf(flowPO.getAccountProcessType()).orElseThrow(() -> OdyExceptionFactory.businessException("010160")).process(userAccountVO1, param);

        Boolean canNegative = flowPO.getCanNegative();
        // An insufficient balance is allowed only when the account's negative config is on.
        // canNegative was set from a primitive boolean, so it is not null.
        if (processResult.getAmountNotEnough() && !canNegative) {
            throw OdyExceptionFactory.businessException("010118");
        }

        // The flow records the account's balances after the change, so each flow row shows the
        // resulting state.
        flowPO.setEntityName(userAccountVO1.getEntityName());
        flowPO.setNegativeChange(processResult.getNegativeChange());
        flowPO.setAmountNotEnough(processResult.getAmountNotEnough());
        flowPO.setChangeAmount(processResult.getAmount());
        flowPO.setUserAccountId(userAccountVO1.getId());
        flowPO.setBalanceAmount(userAccountVO1.getBalanceAmount());
        flowPO.setCumulateAmount(userAccountVO1.getCumulateAmount());
        flowPO.setFreezenAmount(userAccountVO1.getFreezenAmount());
        flowPO.setTotalAmount(userAccountVO1.getTotalAmount());
        flowPO.setUsedAmount(userAccountVO1.getUsedAmount());
        flowPO.setCashedOutAmount(userAccountVO1.getCashedOutAmount());
        flowPO.setCashingOutAmount(userAccountVO1.getCashingOutAmount());
        // The flow md5 is computed only after every balance field is set; the id is assigned later
        // by the insert.
        flowPO.setMd5(UserAccountFlowMd5.md5(flowPO));
        try {
            userAccountFlowService.addWithTx(flowPO);
        } catch (DuplicateKeyException e) {
            throw OdyExceptionFactory.businessException(e, "010123");
        }

        // The account md5 is recomputed after flowId and the new balances are set, so the next
        // processFlow check matches.
        userAccountVO1.setFlowId(flowPO.getId());
        userAccountVO1.setMd5(UserAccountMd5.md5(userAccountVO1));
        // compareTo treats 0.00 and 0 as equal, so any zero-valued balance sets the flag to 1.
        userAccountVO1.setIsBalanceZero(userAccountVO1.getBalanceAmount().compareTo(BigDecimal.ZERO) == 0 ? 1 : 0);
        // Zero updated rows raise 010116, the same code as a failed lock; the exception makes the
        // caller roll back.
        int i = userAccountMapper.updateUserAccount(userAccountVO1);
        if (i <= 0) {
            throw OdyExceptionFactory.businessException("010116");
        }

        return new AccountFlowBundle(flowPO, userAccountVO, userAccountVO1);
    }

    protected List<AccountDTO> sendAccountUpdates(List<AccountFlowBundle> userAccountPOList) {

        // One cache handle is shared by all bundles in the batch.
        LoadingCache loadingCache = LoadingUserCache.newLoadingCache().getAccount();

        return userAccountPOList.stream().map(bundle -> {
            FieldObject fieldObject = FieldObject.of().add("type",bundle.getAfter().getType()).add("subType",bundle.getAfter().getSubType())
                    .add("entityType",bundle.getAfter().getEntityType()).add("relId",bundle.getAfter().getRelId());

            logger.debug("开始清除LoadingUserCache，用户id：{}，fieldObject：{}",bundle.getAfter().getEntityId(), fieldObject.field());
            // Evicts the cached account of this entity for the exact type, subType, entityType and
            // relId, so later reads reload the committed balances.
            loadingCache.clear(bundle.getAfter().getEntityId(), fieldObject);
            logger.debug("清除LoadingUserCache成功");

            AccountDTO accountDTO = new AccountDTO();
            accountDTO.setBefore(bundle.before);
            accountDTO.setAfter(bundle.after);
            // The before and after snapshots share the same id, so either could supply accountId.
            accountDTO.setAccountId(accountDTO.getBefore().getId());
            accountDTO.setFlow(bundle.flow);
            accountDTO.setAccountFlowId(accountDTO.getFlow().getId());

            Map<String, Object> headers = new HashMap<>(2);
            headers.put("userId", accountDTO.getFlow().getEntityId());
            headers.put("companyId", SystemContext.getCompanyId());
            // Each flow sends two messages: a user-update message carrying userId and companyId,
            // then an account-update message carrying the saved flow.
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, headers);
            sendMqService.sendMq(MqProduceTopicEnum.ACCOUNT_UPDATE, accountDTO.getFlow());

            return accountDTO;
        }).collect(Collectors.toList());


    }

    /**
     * Supplies the account mapper to the generic base service.
     */
    @Override
    protected BaseSelectMapper getMapper() {
        return getUserAccountMapper();
    }

}
