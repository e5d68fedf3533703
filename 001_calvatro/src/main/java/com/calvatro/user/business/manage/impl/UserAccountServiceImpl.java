/*
 * Applies balance changes to user accounts and creates accounts that are missing.
 * batchProcessAccount drives the flow: beforeProcess validates each request and turns it into a
 * flow record, outside any lock. Then, under a per-entity lock and one programmatic transaction,
 * doProcess checks each account, applies the change, inserts the flow and updates the account row.
 * After commit and unlock, afterProcess clears the account cache and sends two MQ messages per
 * change. The batchAddIfNotExistWithTx family looks up existing accounts per entity and inserts
 * only the missing ones, returning an entityId-to-accountId map.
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
import com.calvatro.project.support.base.model.BaseVO;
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
import com.calvatro.user.client.api.EmployeeContainer;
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
import com.calvatro.user.model.vo.MallSysVO;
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
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Service
public class UserAccountServiceImpl extends OdyEntityService<UserAccountPO, UserAccountVO, PageQueryArgs, QueryArgs, UserAccountMapper> implements UserAccountService {

    /**
     * Returned by getMapper, so the inherited list/get helpers and the direct mapper calls below
     * share one mapper.
     */
    @Resource
    private UserAccountMapper mapper;

    /**
     * Serialises account changes per entity through the key built in batchProcessAccount.
     */
    @Resource
    private IProjectLock lock;

    @Autowired
    private PageInfoManager pageInfoManager;

    @Autowired
    private UserAccountProcessTypeConfigService userAccountProcessTypeConfigService;

    @Autowired
    private UserAccountFlowService userAccountFlowService;

    @Autowired
    private SendMqService sendMqService;

    @Resource(name = "userWriteManage")
    private UserWriteManage userWriteManage;

    /**
     * Transactions are opened and closed by hand on this manager, so every statement in doProcess
     * joins the one transaction started in batchProcessAccount.
     */
    @Autowired
    @Qualifier("ouserTxManage")
    private PlatformTransactionManager transactionManager;

    @Autowired
    private UUserIdentityManage uUserIdentityManage;

    @Autowired
    private MallSysRelevanceChannelMapper mallSysRelevanceChannelMapper;

    @Override
    protected UserAccountMapper getMapper() {
        return this.mapper;
    }

    private static final Logger logger = LoggerFactory.getLogger(UserAccountServiceImpl.class);


    /*
     * 账户变动
     * */
    @Override
    public AccountDTO processAccount(AccountDTO param) {
        // Wraps the single request in a one-element batch so that it goes through the same
        // validation, locking and transaction path; get(0) is that one result.
        BatchAccountDTO batchAccount = new BatchAccountDTO();
        batchAccount.setUniqueIdentification(param.getUniqueIdentification());
        batchAccount.setEntityId(param.getEntityId());
        batchAccount.setAccountDTOS(Collections.singletonList(param));
        return batchProcessAccount(batchAccount).get(0);
    }

    @Override
    public List<AccountDTO> batchProcessAccount(BatchAccountDTO param) {
        //====================== 校验 ======================
        Validator.fieldNotNull(new String[]{"entityId", "uniqueIdentification"}).accept(param);
        // The batch-level entityId and uniqueIdentification are required, but the per-item list
        // itself is not checked here.
        List<AccountDTO> params = param.getAccountDTOS();
        //交易类型不能重复
        Set<Integer> processTypes = params.stream().map(AccountDTO::getProcessType).collect(Collectors.toSet());
        // Each item in a batch must use a different processType: two items both with processType 5
        // collapse to a set of size 1 against a list of size 2, and the whole batch is rejected.
        if (params.size() != processTypes.size()) {
            throw OdyExceptionFactory.businessException("001411");
        }
        // Batch-level values overwrite whatever each item carried, so all items act on the same
        // entity under the same unique identification.
        params.forEach(i -> {
            i.setEntityId(param.getEntityId());
            i.setUniqueIdentification(param.getUniqueIdentification());
        });

        //====================== 前置逻辑 ======================

        List<UserAccountFlowPO> flows = params.stream().map(this::beforeProcess).collect(Collectors.toList());

        //====================== 事务处理账户变动逻辑 ======================

        String lockKey = "processAccount_" + param.getEntityId();
        // A non-blocking attempt: for entity 42 the key is "processAccount_42", and a concurrent
        // change to that entity makes this call fail at once instead of waiting.
        if (!lock.tryLock(lockKey)) {
            throw OdyExceptionFactory.businessException("010116");
        }
        logger.debug("开启事务");
        DefaultTransactionDefinition transactionDefinition = new DefaultTransactionDefinition();
        transactionDefinition.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);//spring默认
        // PROPAGATION_REQUIRED joins a transaction that is already active on this manager,
        // otherwise it starts a new one.
        TransactionStatus transaction = transactionManager.getTransaction(transactionDefinition);
        List<TempObj> tempObjs;
        try {
            //====================== 处理 ======================
            tempObjs = flows.stream().map(this::doProcess).collect(Collectors.toList());
            logger.debug("处理成功,开始提交事务");
            transactionManager.commit(transaction);
            logger.debug("事务提交成功");
        } catch (Exception e) {
            logger.debug("处理失败,开始回滚事务");
            transactionManager.rollback(transaction);
            logger.debug("事务回滚成功");
            throw e;
        } finally {
            // Released only after commit or rollback has finished, so no other change to this
            // entity can read the account before this one is durable.
            lock.unlock(lockKey);
        }

        //====================== 后置逻辑 ======================

        return afterProcess(tempObjs);
    }

    @Override
    public UserAccountPO addIfNotExistWithTx(UserAccountPO param) {
        // Any entityIds already on the param are replaced by a single-element list holding its own
        // entityId, so exactly one account is ensured.
        param.setEntityIds(new ArrayList<>());
        param.getEntityIds().add(param.getEntityId());
        UserAccountPO result =  batchAddIfNotExistWithTx(param);
        // The id comes either from the existing account or from the newly inserted one.
        param.setId(result.getEntityIdAndIdMap().get(param.getEntityId()));
        return param;
    }

    //注册过的会员，通过用户id和系统编号查询个人账户，若不存在则新增
    @Override
    public void selectUserAccountByUserIdsAndAdd(Long userId, String sysCode) {
        // Matches any account of this user in this sysCode, whatever its type; if even one exists,
        // neither of the two accounts below is created.
        List<UserAccountVO> userAccounts = this.list(new Q("id", "status", "entityId").eq("entityId", userId).eq("sysCode", sysCode));
        if(userAccounts.size() == 0){
            List<Long> userIds = new ArrayList<>();
            userIds.add(userId);
            //新增成长值账户
            UserAccountPO userAccount = new UserAccountPO();
            userAccount.setEntityIds(userIds);
            userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
            userAccount.setType(AccountTypeEnum.GROWTH.getValue());
            userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
            userAccount.setSysCode(sysCode);
            logger.debug("批量新增成长值账户");
            this.batchAddIfNotExistWithTx(userAccount);
            logger.debug("批量新增成长值账户完成");
            //新增积分账户
            userAccount = new UserAccountPO();
            userAccount.setEntityIds(userIds);
            userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
            userAccount.setType(AccountTypeEnum.POINT.getValue());
            userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
            userAccount.setSysCode(sysCode);
            logger.debug("批量新增积分账户");
            this.batchAddIfNotExistWithTx(userAccount);
            logger.debug("批量新增积分账户完成");

        }
    }

    @Override
    public UserAccountPO batchAddIfNotExistWithTx(UserAccountPO param) {

        Integer type;
        Integer subType;
        Integer entityType;

        // When an AccountTypeEnum is set, it takes precedence over the raw type, subType and
        // entityType fields on the param.
        AccountTypeEnum accountTypeEnum = param.getAccountTypeEnum();
        if (accountTypeEnum == null) {
            type = param.getType();
            subType = param.getSubType();
            entityType = param.getEntityType();
        } else {
            entityType = accountTypeEnum.getEntityType();
            type = accountTypeEnum.getValue();
            subType = accountTypeEnum.getSubType();
        }

        // A null relId is stored and searched as -1, so accounts without a relation are all keyed
        // by -1 rather than by NULL.
        long relId = param.getRelId() == null ? -1L : param.getRelId();

        if (param.getEntityIds() == null || param.getEntityIds().isEmpty()) {
            throw OdyExceptionFactory.allParameterNull("entityIds");
        }

        // Mobiles are looked up only to fill entityName on new accounts; an entity with no
        // identity row gets a null entityName.
        List<UUserIdentityVO> users = uUserIdentityManage.list(new Q("mobile", "id").in("id", param.getEntityIds()));
        Map<Long, String> mobileMap = new HashMap<>();
        users.forEach(i -> mobileMap.put(i.getId(), i.getMobile()));

        List<UserAccountVO> userAccounts = this.list(new Q("id", "status", "entityId").eq("entityType", entityType).eq("sysCode", param.getSysCode()).eq("type", type).eq("subType", subType).in("entityId", param.getEntityIds()).eq("relId", relId));
        // Collectors.toMap throws IllegalStateException if two existing accounts share an entityId
        // under these filters.
        Map<Long, UserAccountVO> userAccountMap = userAccounts.stream().collect(Collectors.toMap(UserAccountVO::getEntityId, Function.identity()));

        Map<Long, Long> idAndEntityIdMap = new HashMap<>();

        List<UserAccountPO> insertList = new ArrayList<>();
        // Each requested entity either reuses its existing account id or gets a new PO built from
        // the resolved type fields, with its md5 computed before insert.
        param.getEntityIds().forEach(i -> {
            UserAccountVO userAccount = userAccountMap.get(i);
            if (userAccount == null) {
                UserAccountPO addAccountParam = UserAccountPO.buildOne(type, subType, entityType, relId, i, param.getSysCode());
                addAccountParam.setMd5(UserAccountMd5.md5(addAccountParam));
                addAccountParam.setEntityName(mobileMap.get(addAccountParam.getEntityId()));
                addAccountParam.setSysCode(param.getSysCode());//跨系统 设置业务系统编码
                insertList.add(addAccountParam);
            } else {
                idAndEntityIdMap.put(i, userAccount.getId());
            }
        });

        // Called even when insertList is empty, that is when every entity already had an account.
        this.batchAddWithTx(insertList);

        // Reads the ids present on the inserted POs once batchAddWithTx has returned, so the map
        // covers new and existing accounts alike; put's return value is unused.
        insertList.forEach(i -> {
            Long l = idAndEntityIdMap.put(i.getEntityId(), i.getId());
        });
        param.setEntityIdAndIdMap(idAndEntityIdMap);
        return param;
    }

    @Override
    public PageVO<UserAccountVO> listPageWithUserInfo(UserAccountDTO param) {
        // PageHelper's offset paging applies to the next intercepted query, the
        // mapper.listWithUserInfo call below.
        PageHelper.offsetPage(param.getStartItem(), param.getLimit());
        List<MallSysVO> mallSysArray = userWriteManage.findEmployeeAuthSysCode(EmployeeContainer.getUserId());
        // A caller with no authorised business systems gets an empty page rather than an
        // unfiltered one.
        if(mallSysArray == null || mallSysArray.isEmpty()){
            return new PageVO<>();
        }
        List<String> mallSysCodes = mallSysArray.stream().map(s->s.getSysCode()).collect(Collectors.toList());
        param.setMallSysCodes(mallSysCodes);
        param.setCompanyId(SystemContext.getCompanyId());
        // Mobiles are matched in encrypted form, so a given plain mobile is encrypted first; null
        // means no mobile filter.
        param.setMobile(Optional.ofNullable(param.getMobile()).map(AESUtil3::encrypt).orElse(null));
        Page<UserAccountVO> list = (Page<UserAccountVO>) mapper.listWithUserInfo(param);
        list.forEach(i -> {
            i.setMobile(AESUtil3.decrypt(i.getMobile()));
            // The dictionary key is type, subType and entityType joined by underscores, for
            // example "1_0_2" for type 1, subType 0, entityType 2.
            i.setTypeStr(DictUtils.getName("ACCOUNT_TYPE",i.getType()+"_"+i.getSubType()+"_"+i.getEntityType()));
        });
        // Total and page count come from the Page that PageHelper returns for the intercepted
        // query.
        PageVO vo = new PageVO<UserAccountVO>(list.getTotal(), list.getPages(), list.getResult());
        return vo;
    }

    /*========== 内部方法 ==========*/

    /**
     * 前置处理:
     * 1.校验
     * 2.转化数据模型
     *
     * @param param
     * @return
     */
    protected UserAccountFlowPO beforeProcess(AccountDTO param) {
        //====================== 校验 ======================
        Validator.fieldNotNull(new String[]{"entityId", "amount", "uniqueIdentification", "relId", "processType"}).accept(param);
        // processDetail is resolved in order: an existing object, then the parsed string, else an
        // empty object, so later code can call toJSONString and containsKey on it.
        if (param.getProcessDetail() == null) {
            if (param.getProcessDetailStr() != null) {
                param.setProcessDetail(JSON.parseObject(param.getProcessDetailStr()));
            } else {
                param.setProcessDetail(new JSONObject());
            }
        }

        Long entityId = param.getEntityId();

        // Amounts must be strictly positive; whether a change adds or subtracts comes from the
        // configured accountProcessType, not from the sign.
        if (param.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
            throw OdyExceptionFactory.businessException("010113");
        }

        String uniqueIdentification = param.getUniqueIdentification();
        Long relId = param.getRelId();
        Integer processType = param.getProcessType();


        Date now = new Date();

        //获取交易类型配置
        UserAccountProcessTypeConfigVO processTypeConfig = userAccountProcessTypeConfigService.getFromCache(processType);
        // The processType alone decides which account (entityType, type, subType) is changed and
        // how; an unknown processType is rejected.
        if (processTypeConfig == null) {
            throw OdyExceptionFactory.businessException("010114");
        }
        Integer entityType = processTypeConfig.getEntityType();
        Integer type = processTypeConfig.getType();
        Integer subType = processTypeConfig.getSubType();
        Integer accountProcessType = processTypeConfig.getAccountProcessType();

        //获取账户是否可以允许变成负数
        boolean canNegative = false;
        Map<String, Boolean> accountNegativeConfig = pageInfoManager.getMapByKey("accountNegativeConfig");
        if (accountNegativeConfig != null) {
            // Overdraft is allowed per account kind under the key type_subType_entityType, for
            // example "1_0_2"; a missing config or key means false.
            canNegative = accountNegativeConfig.getOrDefault(type.toString() + "_" + subType.toString() + "_" + entityType, false);
        }

        UserAccountFlowPO flowParam = new UserAccountFlowPO();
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
        // Kept as originalAmount because the amount actually applied may differ and is written to
        // changeAmount in doProcess.
        flowParam.setOriginalAmount(param.getAmount());
        flowParam.setAutoNegative(param.getAutoNegative());
        // orElse evaluates its argument first, so the channel lookup in getSysCode runs even when
        // the request already carries a sysCode.
        flowParam.setSysCode(Optional.ofNullable(param.getSysCode()).orElse(getSysCode(param.getProcessDetail())));
        return flowParam;
    }

    /**
     * 根据processDetail中的channelCode查询对应的业务系统编码，查不到时返回"-"
     * @param processDetail
     * @return
     */
    private String getSysCode(JSONObject processDetail) {
        // Every path that cannot resolve a business system returns "-", which then takes part in
        // the account lookup like any other sysCode.
        if (!processDetail.containsKey("channelCode")) {
            logger.info("未获取到channelCode key");
            return "-";
        }
        String channelCode = processDetail.getString("channelCode");
        if (StringUtils.isBlank(channelCode)) {
            logger.info("未获取到channelCode");
            return "-";
        }
        List<MallSysRelevanceChannelPO> sysCodeChannelPOS = mallSysRelevanceChannelMapper.list(new QueryParam()
                .eq("channelCode", channelCode)
                .eq("isDeleted", 0));
        if (CollectionUtil.isEmpty(sysCodeChannelPOS)) {
            logger.info("未抓取到渠道对应的业务系统code");
            return "-";
        }
        // When several mappings match the channel, the first row returned is used.
        String mallSysCode = sysCodeChannelPOS.get(0).getMallSysCode();
        logger.info("mallSysCode:{}", mallSysCode);
        return mallSysCode;
    }

    /**
     * 处理
     *
     * @param flowParam
     * @return
     */
    protected TempObj doProcess(UserAccountFlowPO flowParam) {

        //查出账户信息，重新计算md5并与库中md5比对，判断账户数据是否被篡改
        UserAccountVO userAccountBefore = this.get(new Q().eq("entityType", flowParam.getEntityType()).eq("type", flowParam.getType()).eq("subType", flowParam.getSubType()).eq("entityId", flowParam.getEntityId()).eq("relId", flowParam.getRelId()).eq("sysCode", flowParam.getSysCode()).selectAll());
        // The account is looked up by all six fields copied from the flow, sysCode included; it is
        // never created here, so a missing account fails the item.
        if (userAccountBefore == null) {
            throw OdyExceptionFactory.businessException("010115");
        }

        if (!Objects.equals(userAccountBefore.getStatus(), AccountStatusEnum.NORMAL.getStatus())) {
            throw OdyExceptionFactory.businessException("010117");
        }

        String md5InDb = userAccountBefore.getMd5();
        String md5New = UserAccountMd5.md5(userAccountBefore);
        // A mismatch is fatal unless the config value checkAccountMd5 is explicitly false; a
        // missing value counts as true, and false only logs the warning.
        if (!Objects.equals(md5InDb, md5New)) {
            logger.warn("账户旧md5:{},计算得出的md5:{}，两者不匹配", md5InDb, md5New);
            Boolean checkAccountMd5 = OccPropertiesLoaderUtils.getBooleanValue("checkAccountMd5");
            if (checkAccountMd5 == null || checkAccountMd5) {
                logger.warn("账户旧md5:{},计算得出的md5:{}，两者不匹配", md5InDb, md5New);
                throw OdyExceptionFactory.businessException("010122");
            }
        }

        //==================== 账户变动处理 ====================
        UserAccountVO userAccountAfter = BeanMapper.BEAN_MAPPER.copySelf(userAccountBefore);
        userAccountAfter.setUpdateTime(flowParam.getCreateTime());
        // The incremented versionNo is written by updateUserAccount, and an update count of zero
        // below fails the item.
        userAccountAfter.setVersionNo(userAccountAfter.getVersionNo() + 1);


        AccountProcessTypeEnum.ProcessParam processParam = new AccountProcessTypeEnum.ProcessParam();
        processParam.setAutoNegative(flowParam.getAutoNegative());
        processParam.setAmount(flowParam.getOriginalAmount());

        AccountProcessTypeEnum processTypeEnum = AccountProcessTypeEnum.valueOf(flowParam.getAccountProcessType()).orElseThrow(() -> OdyExceptionFactory.businessException("010160"));
        // The change is applied to userAccountAfter; the balance fields copied into the flow below
        // are read back from it.
        AccountProcessTypeEnum.ProcessResult processResult = processTypeEnum.process(userAccountAfter, processParam);

        Boolean canNegative = flowParam.getCanNegative();
        // Insufficient funds are rejected only when overdraft is not configured for this account
        // kind; canNegative is always set in beforeProcess, so unboxing it here is safe.
        if (processResult.getAmountNotEnough() && !canNegative) {
            throw OdyExceptionFactory.businessException("010118");
        }

        //==================== user_account_flow更新 ====================
        flowParam.setEntityName(userAccountAfter.getEntityName());
        flowParam.setNegativeChange(processResult.getNegativeChange());
        flowParam.setAmountNotEnough(processResult.getAmountNotEnough());
        flowParam.setChangeAmount(processResult.getAmount());
        flowParam.setUserAccountId(userAccountAfter.getId());

        // The flow stores the account's balances after the change, and its md5 is computed only
        // once every field it covers has been set.
        flowParam.setBalanceAmount(userAccountAfter.getBalanceAmount());
        flowParam.setCumulateAmount(userAccountAfter.getCumulateAmount());
        flowParam.setFreezenAmount(userAccountAfter.getFreezenAmount());
        flowParam.setTotalAmount(userAccountAfter.getTotalAmount());
        flowParam.setUsedAmount(userAccountAfter.getUsedAmount());
        flowParam.setCashedOutAmount(userAccountAfter.getCashedOutAmount());
        flowParam.setCashingOutAmount(userAccountAfter.getCashingOutAmount());
        flowParam.setMd5(UserAccountFlowMd5.md5(flowParam));

        // The flow is inserted before the account update because its generated id is needed for
        // the account md5; a duplicate key is turned into business error 010123.
        try {
            userAccountFlowService.addWithTx(flowParam);
        } catch (DuplicateKeyException e) {
            throw OdyExceptionFactory.businessException(e, "010123");
        }


        // Putting the latest flow id on the account makes the new account md5 cover the link to
        // that flow.
        userAccountAfter.setFlowId(flowParam.getId());//增加个字段，方便md5计算
        userAccountAfter.setMd5(UserAccountMd5.md5(userAccountAfter));
        // compareTo ignores scale, so a balance of 0.00 also yields 1, which BigDecimal.equals
        // would not.
        userAccountAfter.setIsBalanceZero(userAccountAfter.getBalanceAmount().compareTo(BigDecimal.ZERO) == 0 ? 1 : 0);
        int count = mapper.updateUserAccount(userAccountAfter);
        // The same error code as a failed lock is used, so callers see a version or row mismatch
        // the same way as a concurrent change.
        if (count <= 0) {
            throw OdyExceptionFactory.businessException("010116");
        }

        TempObj tempObj = new TempObj(flowParam, userAccountBefore, userAccountAfter);

        return tempObj;
    }

    /**
     * 后置处理:
     * 1.清除账户缓存
     * 2.发送用户更新消息至mq
     *
     * @param tempObjs
     * @return
     */
    //todo 是否可以根据流水表的消息消费 发送变动通知
    protected List<AccountDTO> afterProcess(List<TempObj> tempObjs) {

        // The cache handle is fetched once and reused for every item.
        LoadingCache account = LoadingUserCache.newLoadingCache().getAccount();

        //组装结果
        return tempObjs.stream().map(tempObj -> {
            // The cache field is built from type, subType, entityType and relId; sysCode is not
            // part of it.
            FieldObject fieldKey = FieldObject.of().add("type", tempObj.getAfter().getType()).add("subType", tempObj.getAfter().getSubType()).add("entityType", tempObj.getAfter().getEntityType()).add("relId", tempObj.getAfter().getRelId());

            //清除account缓存
            logger.debug("开始清除LoadingUserCache，用户id：{}，fieldObject：{}", tempObj.getAfter().getEntityId(), fieldKey.field());
            account.clear(tempObj.getAfter().getEntityId(), fieldKey);
            logger.debug("清除LoadingUserCache成功");

            AccountDTO result = new AccountDTO();
            result.setBefore(tempObj.before);
            result.setAfter(tempObj.after);
            // The account id is taken from the before snapshot; the working copy keeps the same
            // id.
            result.setAccountId(result.getBefore().getId());
            result.setFlow(tempObj.flow);
            result.setAccountFlowId(result.getFlow().getId());
            /**
             * mq通知用户更新+账户更新
             */
            Map<String, Object> messageObj = new HashMap<>(2);
            messageObj.put("userId", result.getFlow().getEntityId());
            messageObj.put("companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, messageObj);

            sendMqService.sendMq(MqProduceTopicEnum.ACCOUNT_UPDATE, result.getFlow());

            return result;
        }).collect(Collectors.toList());

    }

    /**
     * Carries one item's flow, before snapshot and after snapshot from the transactional step to
     * afterProcess; note that the constructor takes before ahead of after.
     */
    private static class TempObj {

        private final UserAccountFlowPO flow;
        private final UserAccountVO after;
        private final UserAccountVO before;

        public TempObj(UserAccountFlowPO flow, UserAccountVO before, UserAccountVO after) {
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
