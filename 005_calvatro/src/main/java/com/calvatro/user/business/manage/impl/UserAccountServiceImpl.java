/*
 * Keeps per-entity accounts with balances and writes one change record for each balance change. A
 * batch change is first validated and turned into change records; then, under a lock keyed by
 * entityId and inside one manually managed transaction, each record is applied by loading its
 * account, checking status and stored MD5, running the configured processing type, inserting the
 * record and updating the account. Commit or rollback finishes before the lock is released, and
 * only after that are loading-cache entries cleared and update messages sent. Accounts are created
 * on demand from lists of entityIds, reusing existing ones, and can be listed page by page with
 * decrypted mobile numbers.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.QueryParam;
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
import com.calvatro.user.business.dao.MallSysRelevanceChannelMapper;
import com.calvatro.user.business.dao.UserAccountMapper;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountProcessTypeConfigService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.model.dto.AccountDTO;
import com.calvatro.user.model.dto.BatchAccountDTO;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.enums.AccountStatusEnum;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.mapper.BeanMapper;
import com.calvatro.user.model.po.MallSysRelevanceChannelPO;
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

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * <p>
 * 用户账户 服务实现类
 * </p>
 */
@Service
public class UserAccountServiceImpl extends OdyEntityService<UserAccountPO, UserAccountVO, PageQueryArgs, QueryArgs, UserAccountMapper> implements UserAccountService {

    /**
     * Supplies the injected mapper through the base class hook; the inherited list and get calls
     * below run against the same account table that updateUserAccount writes.
     */
    @Override
    protected UserAccountMapper getMapper() {
        return mapper;
    }

    private static final Logger logger = LoggerFactory.getLogger(UserAccountServiceImpl.class);

    @Resource
    private UserAccountMapper mapper;

    /**
     * Serializes balance changes per entity: batchProcessAccount locks on "processAccount_" plus
     * entityId, and a caller whose tryLock fails gets error 010116 instead of running alongside.
     */
    @Resource
    private IProjectLock lock;

    /**
     * Source of the accountNegativeConfig map read in beforeProcess to decide whether an account
     * kind may end up below zero.
     */
    @Autowired
    private PageInfoManager pageInfoManager;

    /**
     * Maps a processType to the account kind (entityType, type, subType) and the
     * accountProcessType that doProcess applies.
     */
    @Autowired
    private UserAccountProcessTypeConfigService userAccountProcessTypeConfigService;

    @Autowired
    private UserAccountFlowService userAccountFlowService;

    @Autowired
    private SendMqService sendMqService;

    @Resource(name = "userWriteManage")
    private UserWriteManage userWriteManage;

    /**
     * Used to begin, commit and roll back the batch transaction by hand, so the commit happens
     * while the entity lock is still held.
     */
    @Autowired
    @Qualifier(value = "ouserTxManage")
    private PlatformTransactionManager transactionManager;

    @Autowired
    private UUserIdentityManage uUserIdentityManage;
    /**
     * Looks up the business system code for a channel code in getSysCode.
     */
    @Autowired
    private MallSysRelevanceChannelMapper mallSysRelevanceChannelMapper;

    /**
     * Wraps the single request in a batch of one that takes its entityId and uniqueIdentification,
     * so locking, transaction and messaging run exactly as for batches; the one result is
     * returned.
     */
    @Override
    public AccountDTO processAccount(AccountDTO param) {
        final BatchAccountDTO  batchAccount = new BatchAccountDTO();
        batchAccount.setUniqueIdentification(param.getUniqueIdentification());
        batchAccount.setEntityId(param.getEntityId());
        batchAccount.setAccountDTOS(Collections.singletonList(param));
        return batchProcessAccount(batchAccount).get(0);
    }

    @Override
    public List<AccountDTO> batchProcessAccount(BatchAccountDTO param) {
        // Both fields are copied onto every item below, so one batch always touches a single
        // entity and shares one identification.
        Validator.fieldNotNull("entityId", "uniqueIdentification").accept(param);
        final List<AccountDTO>  params = param.getAccountDTOS();
        final Set<Integer> processTypes = params.stream().map(AccountDTO::getProcessType).collect(Collectors.toSet());
        // Each processType may appear at most once per batch; for example two items with
        // processType 5 give a set of size 1 against a list of size 2 and fail with 010411. An
        // empty list passes and yields an empty result.
        if(params.size() != processTypes.size()){
            throw OdyExceptionFactory.businessException("001411");
        }
        //统一来源entityId 和 唯一标识
        params.forEach(i->{
            i.setEntityId(param.getEntityId());
            i.setUniqueIdentification(param.getUniqueIdentification());
        });
        // Validation, config lookup and the sysCode query all run here, so any bad item fails the
        // whole batch before the lock is requested and nothing needs releasing.
        final List<UserAccountFlowPO> flows = params.stream().map(this::beforeProcess).collect(Collectors.toList());
        final String lockKey = "processAccount_"+param.getEntityId();
        if(!lock.tryLock(lockKey)){
            throw OdyExceptionFactory.businessException("010116");
        }
        logger.debug("开启事务");
        final DefaultTransactionDefinition transactionDefinition = new DefaultTransactionDefinition();
        // The value 0 is Spring's PROPAGATION_REQUIRED, so this joins a transaction already open
        // on the thread or starts a new one.
        transactionDefinition.setPropagationBehavior(0);
        final TransactionStatus transaction = transactionManager.getTransaction(transactionDefinition);
        final List<TempObj> tempObjs;
        try {
            // Items are applied in list order within the same transaction; an exception from any
            // item rolls back every flow insert and account update made before it.
            tempObjs = flows.stream().map(this::doProcess).collect(Collectors.toList());
            logger.debug("处理成功,开始提交事务");
            transactionManager.commit(transaction);
            logger.debug("事务提交成功");
        }catch (Exception e){
            logger.debug("处理失败,开始回滚事务");
            transactionManager.rollback(transaction);
            logger.debug("事务回滚成功");
            // The original exception is rethrown after rollback, and the finally block releases
            // the lock on both the success and failure paths.
            throw e;
        }finally {
            lock.unlock(lockKey);
        }
        // Runs after commit and unlock, so cache clearing and messaging are outside the
        // transaction and a failure there leaves the committed balances in place.
        return afterProcess(tempObjs);
    }

    @Override
    public UserAccountPO addIfNotExistWithTx(UserAccountPO param){
        param.setEntityIds(new ArrayList<>());
        param.getEntityIds().add(param.getEntityId());
        final UserAccountPO result = batchAddIfNotExistWithTx(param);
        param.setId(result.getEntityIdAndIdMap().get(param.getEntityId()));
        return param;
    }

    @Override
    public void selectUserAccountByUserIdsAndAdd(Long userId, String sysChannelCode) {
        List<UserAccountVO> userAccounts = list(new Q("id", "status", "entityId")
                .eq("entityId", userId)
                .eq("sysChannelCode", sysChannelCode));
        if (userAccounts.size() == 0) {
            List<Long> userIds = new ArrayList<>();
            userIds.add(userId);
            //添加成长值账户
            UserAccountPO userAccount = new UserAccountPO();
            userAccount.setEntityIds(userIds);
            userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
            userAccount.setType(AccountTypeEnum.GROWTH.getValue());
            userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
            userAccount.setSysChannelCode(sysChannelCode);
            logger.debug("批量新增成长值账户");
            batchAddIfNotExistWithTx(userAccount);
            logger.debug("批量新增成长值账户完成");

            //添加积分账户
            userAccount = new UserAccountPO();
            userAccount.setEntityIds(userIds);
            userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
            userAccount.setType(AccountTypeEnum.POINT.getValue());
            userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
            userAccount.setSysChannelCode(sysChannelCode);
            logger.debug("批量新增积分账户");
            batchAddIfNotExistWithTx(userAccount);
            logger.debug("批量新增积分账户完成");
        }
    }

    /**
     * Returns param with entityIdAndIdMap holding, for every requested entityId, the id of its
     * existing or newly inserted account of the requested kind.
     */
    @Override
    public UserAccountPO batchAddIfNotExistWithTx(UserAccountPO param) {
        //将枚举类型转换成基本类型
        final Integer type;
        final Integer subType;
        final Integer entityType;
        final AccountTypeEnum accountTypeEnum = param.getAccountTypeEnum();
        // A supplied AccountTypeEnum takes precedence over the raw type, subType and entityType
        // fields.
        if(accountTypeEnum == null){
            type = param.getType();
            subType = param.getSubType();
            entityType = param.getEntityType();
        }else{
            entityType = accountTypeEnum.getEntityType();
            type = accountTypeEnum.getValue();
            subType = accountTypeEnum.getSubType();
        }
        // A missing relId is stored and queried as -1, the same value doProcess later matches via
        // relId.
        final long relId = param.getRelId() == null ? -1 : param.getRelId();
        if(param.getEntityIds()==null || param.getEntityIds().isEmpty()) {
            throw OdyExceptionFactory.allParameterNull("entityIds");
        }

        // Mobile numbers of the users with these ids become entityName on new accounts; an id with
        // no user row gets a null name.
        List<UUserIdentityVO> users = uUserIdentityManage.list(new Q("mobile", "id").in("id", param.getEntityIds()));
        Map<Long, String> mobileMap = new HashMap<>();
        users.forEach(e -> mobileMap.put(e.getId(), e.getMobile()));

        //将已经存在的账户取出
        QueryParam query = new Q("id", "status", "entityId").eq("entityType", entityType);
        // Accounts are keyed either by sysChannelCode or, when that is null, by sysCode; sysCode
        // falls back to "-" only on this second branch.
        if (null != param.getSysChannelCode()) {
            query = query.eq("sysChannelCode", param.getSysChannelCode());
        } else {
            if (param.getSysCode() == null) {
                //无业务系统的账户记在"-"下,同getSysCode
                param.setSysCode("-");
            }
            query = query.eq("sysCode", param.getSysCode());
        }
        query = query.eq("type", type)
                .eq("subType", subType)
                .in("entityId", param.getEntityIds())
                .eq("relId", relId);
        final List<UserAccountVO> userAccounts = this.list(query);
        // Collectors.toMap throws IllegalStateException if the query returns two accounts with the
        // same entityId.
        final Map<Long, UserAccountVO> userAccountMap = userAccounts.stream().collect(Collectors.toMap(UserAccountVO::getEntityId, Function.identity()));

        final Map<Long, Long> idAndEntityIdMap = new HashMap<>();
        final List<UserAccountPO> insertList = new ArrayList<>();
        param.getEntityIds().forEach(i->{
            final UserAccountVO userAccount = userAccountMap.get(i);
            if(userAccount == null){
                //不存在的需要新建账户
                final UserAccountPO addAccountParam = UserAccountPO.buildOne(type, subType, entityType, relId, i, param.getSysCode());
                // The MD5 is stored at creation so the integrity check in doProcess can compare
                // against it on the first balance change.
                addAccountParam.setMd5(UserAccountMd5.md5(addAccountParam));
                addAccountParam.setEntityName(mobileMap.get(addAccountParam.getEntityId()));
                addAccountParam.setSysCode(param.getSysCode());
                addAccountParam.setSysChannelCode(param.getSysChannelCode());
                insertList.add(addAccountParam);
            }else{
                idAndEntityIdMap.put(i,userAccount.getId());
            }
        });
        // Only missing accounts are inserted; with none missing the list is empty and the map
        // already holds every id.
        batchAddWithTx(insertList);
        // Reads each inserted PO's id after the batch insert and records it under its entityId, so
        // the map, keyed by entityId with account-id values, covers new accounts too.
        insertList.forEach(i->{
            final Long l = idAndEntityIdMap.put(i.getEntityId(), i.getId());
        });
        param.setEntityIdAndIdMap(idAndEntityIdMap);
        return param;
    }

    @Override
    public PageVO<UserAccountVO> listPageWithUserInfo(UserAccountDTO param) {
        // The page offset must be set right before the mapper query, since it applies to the next
        // query issued on this thread.
        PageHelper.offsetPage(param.getStartItem(), param.getLimit());
        param.setCompanyId(SystemContext.getCompanyId());
        // The mobile filter is encrypted so it compares with the stored ciphertext; rows are
        // decrypted after the query before being returned.
        param.setMobile(Optional.ofNullable(param.getMobile()).map(AESUtil3::encrypt).orElse(null));
        final Page<UserAccountVO> list = (Page<UserAccountVO>)mapper.listWithUserInfo(param);
        list.forEach(i->{
            i.setMobile(AESUtil3.decrypt(i.getMobile()));
            // The dictionary key joins type, subType and entityType with underscores, for example
            // type 1, subType 2, entityType 3 gives "1_2_3".
            i.setTypeStr(DictUtils.getName("ACCOUNT_TYPE", i.getType() + "_" + i.getSubType() + "_" + i.getEntityType()));
        });
        // The page total and page count come from the paged query result, not from the number of
        // rows on this page.
        final PageVO vo = new PageVO(list.getTotal(), list.getPages(), list.getResult());
        return vo;
    }

    /**
     * Builds an unsaved flow record for one request; the account it targets and the processing
     * rule both come from the processType config, not from the caller.
     */
    protected UserAccountFlowPO beforeProcess(AccountDTO param) {
        Validator.fieldNotNull("entityId", "amount", "uniqueIdentification", "relId", "processType").accept(param);
        //自定义参数
        if(param.getProcessDetail() == null ){
            if(param.getProcessDetailStr() != null ){
                param.setProcessDetail(JSON.parseObject(param.getProcessDetailStr()));
            }else{
                param.setProcessDetail(new JSONObject());
            }
        }
        final Long entityId = param.getEntityId();
        // Zero and negative amounts are rejected; the direction of the change is decided by the
        // configured processing type, not by the sign.
        if(param.getAmount().compareTo(BigDecimal.ZERO) <= 0){
            throw OdyExceptionFactory.businessException("010113");
        }
        final String uniqueIdentification = param.getUniqueIdentification();
        final Long relId = param.getRelId();
        final Integer processType = param.getProcessType();
        final Date now = new Date();

        final UserAccountProcessTypeConfigVO processTypeConfig = userAccountProcessTypeConfigService.getFromCache(processType);
        if(processTypeConfig == null){
            throw OdyExceptionFactory.businessException("010114");
        }
        final Integer entityType = processTypeConfig.getEntityType();
        final Integer type = processTypeConfig.getType();
        final Integer subType = processTypeConfig.getSubType();
        final Integer accountProcessType= processTypeConfig.getAccountProcessType();

        boolean canNegative = false;
        Map<String, Boolean> accountNegativeConfig = pageInfoManager.getMapByKey("accountNegativeConfig");
        if(accountNegativeConfig!=null) {
            // The overdraft flag is keyed like "type_subType_entityType", for example "1_0_2"; a
            // missing map or key means the account may not go negative.
            canNegative = accountNegativeConfig.getOrDefault(type.toString()+"_"+subType.toString()+"_"+entityType, false);
        }

        final UserAccountFlowPO flowParam = new UserAccountFlowPO();
        //流水数据都已经参数校验过了才开启事务获取锁处理
        flowParam.setChangeDetail(param.getProcessDetail().toJSONString());
        flowParam.setType(type);
        flowParam.setSubType(subType);
        flowParam.setEntityId(entityId);
        flowParam.setEntityType(entityType);
        flowParam.setRelId(relId);
        flowParam.setAccountProcessType(accountProcessType);
        flowParam.setUniqueIdentification(uniqueIdentification);
        flowParam.setProcessType(processType);
        flowParam.setCompanyId(SystemContext.getCompanyId());
        flowParam.setCreateTime(now);
        flowParam.setUpdateTime(now);
        flowParam.setCanNegative(canNegative);
        flowParam.setOriginalAmount(param.getAmount());
        flowParam.setAutoNegative(param.getAutoNegative());
        flowParam.setSysChannelCode(param.getSysChannelCode());
        // 前端入参sysCode不为空 使用sysCode，否则使用processDetail中的channelCode计算sysCode
        flowParam.setSysCode(Optional.ofNullable(param.getSysCode()).orElse(getSysCode(param.getProcessDetail())));
        return flowParam;
    }

    /**
     * Derives the business system code from processDetail.channelCode, returning "-" when the key
     * is absent, the value is blank or no undeleted mapping row exists; with several rows the
     * first one listed is used.
     */
    private String getSysCode(JSONObject processDetail) {
        if (!processDetail.containsKey("channelCode")) {
            logger.info("未获取到channelCode key");
            return "-";
        }
        String channelCode = processDetail.getString("channelCode");
        if (StringUtils.isBlank(channelCode)) {
            logger.info("未获取到channelCode");
            return "-";
        }
        // 判断是否存在实际的channelcode
        List<MallSysRelevanceChannelPO> sysCodeChannelPOS = mallSysRelevanceChannelMapper.list(new QueryParam()
                .eq("channelCode", channelCode)
                .eq("isDeleted", 0));
        if (CollectionUtil.isEmpty(sysCodeChannelPOS)) {
            logger.info("未抓取到渠道对应的业务系统code");
            return "-";
        }
        String mallSysCode = sysCodeChannelPOS.get(0).getMallSysCode();
        logger.info("mallSysCode:{}", mallSysCode);
        return mallSysCode;
    }

    /**
     * Applies one flow inside the open transaction: it locates the account by the same key fields
     * used when accounts are created, computes the new balances and persists flow and account; any
     * exception here causes the caller to roll back.
     */
    protected TempObj doProcess(UserAccountFlowPO flowParam) {
        QueryParam query = new Q().eq("entityType", flowParam.getEntityType())
                .eq("type", flowParam.getType())
                .eq("subType", flowParam.getSubType())
                .eq("entityId", flowParam.getEntityId())
                .eq("relId", flowParam.getRelId());
        if (null != flowParam.getSysChannelCode()) {
            query = query.eq("sysChannelCode", flowParam.getSysChannelCode());
        } else {
            query = query.eq("sysCode", flowParam.getSysCode());
        }

        final UserAccountVO userAccountBefore = this.get(query.selectAll());
        if(userAccountBefore == null){
            throw OdyExceptionFactory.businessException("010115");
        }
        //应该判断userAccount的状态
        if(!Objects.equals(userAccountBefore.getStatus(), AccountStatusEnum.NORMAL.getStatus())){
            throw OdyExceptionFactory.businessException("010117");
        }
        final String md5InDb = userAccountBefore.getMd5();
        final String md5New = UserAccountMd5.md5(userAccountBefore);
        // A stored MD5 that differs from one recomputed over the loaded row blocks the change
        // unless the checkAccountMd5 setting is explicitly false; an unset value counts as true.
        if (!Objects.equals(md5InDb, md5New)) {
            logger.warn("账户旧md5:{},计算得出的md5:{}，两者不匹配", md5InDb, md5New);
            Boolean checkAccountMd5 = OccPropertiesLoaderUtils.getBooleanValue("checkAccountMd5");
            if (checkAccountMd5 == null || checkAccountMd5) {
                logger.warn("账户旧md5:{},计算得出的md5:{}，两者不匹配", md5InDb, md5New);
                throw OdyExceptionFactory.businessException("010122");
            }
        }
        // Changes go to a copy so the untouched row can be returned as the before snapshot.
        UserAccountVO userAccountAfter = BeanMapper.BEAN_MAPPER.copySelf(userAccountBefore);
        userAccountAfter.setUpdateTime(flowParam.getCreateTime());
        //每一次的修改都使版本号加1
        userAccountAfter.setVersionNo(userAccountAfter.getVersionNo() + 1);
        //修改用户账户的值并生成流水的负变更量
        final AccountProcessTypeEnum.ProcessParam processParam = new AccountProcessTypeEnum.ProcessParam();
        processParam.setAutoNegative(flowParam.getAutoNegative());
        processParam.setAmount(flowParam.getOriginalAmount());
        // An accountProcessType with no matching enum constant fails with 010160; the enum's
        // process call updates the amounts on the copy and reports the change and any shortfall.
        final AccountProcessTypeEnum processTypeEnum = AccountProcessTypeEnum.valueOf(flowParam.getAccountProcessType()).orElseThrow(()-> OdyExceptionFactory.businessException("010160"));
        final AccountProcessTypeEnum.ProcessResult processResult = processTypeEnum.process(userAccountAfter, processParam);
        //判断是否可透支等
        Boolean canNegative = flowParam.getCanNegative();
        //如果不可透支的账户想透支，能直接失败
        if(processResult.getAmountNotEnough()&& !canNegative){
            throw OdyExceptionFactory.businessException("010118");
        }
        flowParam.setEntityName(userAccountAfter.getEntityName());
        flowParam.setNegativeChange(processResult.getNegativeChange());
        flowParam.setAmountNotEnough(processResult.getAmountNotEnough());
        flowParam.setChangeAmount(processResult.getAmount());
        flowParam.setUserAccountId(userAccountAfter.getId());
        // The flow stores a snapshot of every balance as it will be after the change, so each flow
        // records the resulting state.
        flowParam.setBalanceAmount(userAccountAfter.getBalanceAmount());
        flowParam.setCumulateAmount(userAccountAfter.getCumulateAmount());
        flowParam.setFreezenAmount(userAccountAfter.getFreezenAmount());
        flowParam.setTotalAmount(userAccountAfter.getTotalAmount());
        flowParam.setUsedAmount(userAccountAfter.getUsedAmount());
        flowParam.setCashedOutAmount(userAccountAfter.getCashedOutAmount());
        flowParam.setCashingOutAmount(userAccountAfter.getCashingOutAmount());
        //流水先入库，再更新用户账户
        final String md5 = UserAccountFlowMd5.md5(flowParam);
        flowParam.setMd5(md5);

        try{
            userAccountFlowService.addWithTx(flowParam);
        }catch (DuplicateKeyException e){
            throw OdyExceptionFactory.businessException(e,"010123");
        }


        // The account is linked to its newest flow before its MD5 is computed, so the stored hash
        // also covers flowId.
        userAccountAfter.setFlowId(flowParam.getId());
        final String md51 = UserAccountMd5.md5(userAccountAfter);
        userAccountAfter.setMd5(md51);
        // isBalanceZero is 1 only when the new balance compares equal to zero, scale ignored, for
        // example 0.00; otherwise 0.
        userAccountAfter.setIsBalanceZero(userAccountAfter.getBalanceAmount().compareTo(BigDecimal.ZERO) == 0 ? 1 : 0);

        final int count = mapper.updateUserAccount(userAccountAfter);
        // An update that touches no row aborts with 010116, and the caller's rollback also removes
        // the flow inserted above.
        if(count <= 0){
            throw OdyExceptionFactory.businessException("010116");
        }
        final TempObj tempObj = new TempObj(flowParam, userAccountBefore, userAccountAfter);
        return tempObj;
    }

    /**
     * Turns each applied change into the caller's result and publishes it; runs once per batch
     * after the commit.
     */
    protected List<AccountDTO> afterProcess(List<TempObj> tempObjs) {
        final LoadingCache account = LoadingUserCache.newLoadingCache().getAccount();
        return tempObjs.stream().map(tempObj -> {
            //清理loadingcache
            final FieldObject fieldKey = FieldObject.of()
                    .add("type", tempObj.getAfter().getType())
                    .add("subType", tempObj.getAfter().getSubType())
                    .add("entityType", tempObj.getAfter().getEntityType())
                    .add("relId", tempObj.getAfter().getRelId());
            logger.debug("开始清除LoadingUserCache，用户id：{}，fieldObject：{}",tempObj.getAfter().getEntityId(),fieldKey.field());
            // Clears the cached account of this entity for the exact type, subType, entityType and
            // relId combination, so later reads reload the committed balances.
            account.clear(tempObj.getAfter().getEntityId(), fieldKey);
            logger.debug("清除LoadingUserCache成功");
            final AccountDTO result = new AccountDTO();
            result.setBefore(tempObj.before);
            result.setAfter(tempObj.after);
            // accountId comes from the before snapshot, which has the same id as the updated row.
            result.setAccountId(result.getBefore().getId());
            result.setFlow(tempObj.flow);
            result.setAccountFlowId(result.getFlow().getId());
            //当用户账户余额变化时,同时推送一个用户的修改mq
            final Map<String, Object> messageObj = new HashMap<>(2);
            messageObj.put("userId", result.getFlow().getEntityId());
            messageObj.put("companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, messageObj);
            sendMqService.sendMq(MqProduceTopicEnum.ACCOUNT_UPDATE, result.getFlow());
            return result;
        }).collect(Collectors.toList());
    }

    /**
     * Carries one applied change from doProcess to afterProcess: the saved flow, the account as
     * loaded and the account as written; the constructor takes before ahead of after.
     */
    private static class TempObj{
        private final UserAccountFlowPO flow;
        private final UserAccountVO after;
        private final UserAccountVO before;
        public TempObj(UserAccountFlowPO flow, UserAccountVO before,UserAccountVO after) {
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

}
