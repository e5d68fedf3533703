/*
 * Builds the daily totals for accounts from one calendar day's account-flow records. It selects
 * the flows created between that day's midnight and the next midnight, reading them in pages of
 * 500 ordered by creation time. It groups the flows by a composite account key and folds each
 * flow's change amount into a running UserAccountVO through AccountProcessTypeEnum. It then stores
 * one UserAccountDayPO per account for that day.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.BaseSelectMapper;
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

@Service
public class UserAccountDayManageImpl extends OdyEntityService<UserAccountDayPO, UserAccountDayVO, PageQueryArgs, QueryArgs, UserAccountDayMapper> implements UserAccountDayService {

    @Autowired
    private UserAccountDayMapper userAccountDayMapper;
    @Autowired
    private UserAccountFlowService userAccountFlowService;

    protected UserAccountDayMapper getUserAccountDayMapper(){
        return this.userAccountDayMapper;
    }

    @Override
    public void processOneDayFlow(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Resets the time to midnight so the range starts at the beginning of the day whatever
        // time the date carries.
        calendar.set(year,month,day,0,0,0);
        Date startDate = calendar.getTime();
        calendar.setTime(date);
        // Adding one day through the calendar rolls over correctly, so the last day of a month
        // ends at the first of the next month.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        // start of the following day, which may fall in the next month or year
        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),0,0,0);
        Date endDate = calendar.getTime();

        Map<String,UserAccountVO> accountDayVOMap = new HashMap<>();
        int pageNo = 1;
        int pageSize = 500;

        List<UserAccountFlowVO> flowVOList;
        do {
            Q q = new Q();
            q.gte("createTime",startDate);
            q.lt("createTime",endDate);
            // Ordering by createTime gives the pages a fixed order, so consecutive page numbers
            // don't skip or repeat rows.
            q.asc("createTime");

            // PageHelper limits only the next query, so it must be called immediately before the
            // list call.
            PageHelper.startPage(pageNo,pageSize);
            flowVOList = userAccountFlowService.list(q);
            flowVOList.forEach(it -> {
                String key = buildAccountKey(it);
                UserAccountVO accountVO = accountDayVOMap.get(key);
                if (accountVO == null) {
                    accountVO = UserAccountVO.buildOne(it.getType(), it.getSubType(), it.getEntityType(), it.getRelId(), it.getEntityId());
                    accountDayVOMap.put(key, accountVO);
                }
                // A flow with an unknown process type stops the whole run with business error
                // 010160.
                AccountProcessTypeEnum accountProcessTypeEnum = AccountProcessTypeEnum.valueOf(it.getAccountProcessType()).orElseThrow(() -> OdyExceptionFactory.businessException("010160"));
                AccountProcessTypeEnum.ProcessParam processParam = new AccountProcessTypeEnum.ProcessParam();
                processParam.setAmount(it.getChangeAmount());
                accountProcessTypeEnum.process(accountVO,processParam);
            });
            pageNo++;
        }while (!flowVOList.isEmpty());


        accountDayVOMap.values().forEach(accountVO->{
            UserAccountDayPO dayVO = new UserAccountDayPO();
            BeanUtils.copyProperties(accountVO,dayVO);
            dayVO.setYear(year);
            // Calendar months count from zero, so the stored month is shifted to count from 1.
            dayVO.setMonth(month + 1);
            dayVO.setDay(day);
            dayVO.setDate(date);
            this.addWithTx(dayVO);
        });


    }

    /**
     * Joins the five identifying fields with underscores, for example
     * type_subType_entityType_relId_entityId; a null field appears as the text "null".
     */
    private String buildAccountKey(UserAccountFlowVO it) {
        return it.getType() + "_" + it.getSubType() + "_" + it.getEntityType() + "_" + it.getRelId() + "_" + it.getEntityId();
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return this.getUserAccountDayMapper();
    }
}
