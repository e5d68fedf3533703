/*
 * Builds one day's account snapshot from account flow records. It turns the given date into a
 * window from that day's midnight up to the next midnight, then reads the flows in that window in
 * creation order, 500 per page. It groups the flows by a composite key and applies each change
 * amount to an in-memory account according to the flow's process type. The account map lives
 * across all pages, and rows are saved only after the last page is read.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.PageHelper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.common.utils.AccountProcessTypeEnum;
import com.calvatro.user.business.dao.UserAccountDayMapper;
import com.calvatro.user.business.manage.UserAccountDayService;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.model.po.UserAccountDayPO;
import com.calvatro.user.model.vo.UserAccountDayVO;
import com.calvatro.user.model.vo.UserAccountFlowVO;
import com.calvatro.user.model.vo.UserAccountVO;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 账户日增量表 实现类
 *
 * @Description: 生成指定日期的增量表
 */
@Service
public class UserAccountDayServiceImpl extends OdyEntityService<UserAccountDayPO, UserAccountDayVO, PageQueryArgs, QueryArgs, UserAccountDayMapper> implements UserAccountDayService {


    @Autowired
    private UserAccountDayMapper mapper;
    @Autowired
    private UserAccountFlowService userAccountFlowService;

    @Override
    protected UserAccountDayMapper getMapper() {
        return mapper;
    }

    @Override
    public void processOneDayFlow(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which is why the row stores month + 1.
        int month = calendar.get(Calendar.MONTH);
        //几号
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //这一天的流水表的时间区间
        calendar.set(year, month, day, 0, 0, 0);
        Date startTime = calendar.getTime();
        //这个流水时间表是左闭右开
        calendar.setTime(date);
        // Adding a day before truncating handles rollover: December 31 gives an end of January 1
        // of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date endTime = calendar.getTime();
        Map<String, UserAccountVO> accountMap = new HashMap<>(16);
        int page = 1;
        int limit = 500;
        List<UserAccountFlowVO> list;
        do {
            Q args = new Q();
            args.gte("createTime", startTime);
            args.lt("createTime", endTime);
            args.asc("createTime");
            // PageHelper paging applies only to the next query, so it must be set again right
            // before each list call.
            PageHelper.startPage(page, limit);
            list = userAccountFlowService.list(args);
            list.forEach(i -> {
                String accountKey = createAccountKey(i);
                UserAccountVO userAccount = accountMap.get(accountKey);
                if (userAccount == null) {
                    // The first flow seen for a key creates that account, so a key's balances
                    // start from this day's flows alone.
                    userAccount = UserAccountVO.buildOne(i.getType(), i.getSubType(), i.getEntityType(), i.getRelId(), i.getEntityId(), i.getSysCode());
                    accountMap.put(accountKey, userAccount);
                }
                //最后余额
                AccountProcessTypeEnum processTypeEnum = AccountProcessTypeEnum.valueOf(i.getAccountProcessType()).orElseThrow(() -> OdyExceptionFactory.businessException("010160"));
                // Only the change amount is passed. The process type resolved just above decides
                // how the amount alters the account, and an unknown type raises business error
                // 010160.
                AccountProcessTypeEnum.ProcessParam processParam = new AccountProcessTypeEnum.ProcessParam();
                processParam.setAmount(i.getChangeAmount());
                processTypeEnum.process(userAccount, processParam);
            });
            // The loop stops when a page comes back empty, so a final empty query always runs.
            page++;
        } while (!list.isEmpty());
        //快照保存是在统计之后
        accountMap.values().forEach(i -> {
            UserAccountDayPO one = new UserAccountDayPO();
            // Copies matching properties, such as the running balances, from the accumulated
            // account into the row.
            BeanUtils.copyProperties(i, one);
            one.setYear(year);
            one.setMonth(month + 1);
            one.setDay(day);
            // The date is stored exactly as passed, not truncated to midnight.
            one.setDate(date);
            addWithTx(one);
        });
    }

    /**
     * The key leaves out sysCode. Flows differing only in sysCode merge into the account built
     * from the first such flow, e.g. key "1_2_3_10_20".
     */
    private String createAccountKey(UserAccountFlowVO flow) {
        return flow.getType() + "_" +
                flow.getSubType() + "_" +
                flow.getEntityType() + "_" +
                flow.getRelId() + "_" +
                flow.getEntityId();
    }
}
