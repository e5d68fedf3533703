/*
 * Reads the current user's growth account and pages through its account flows, grouping each page
 * by year and month for display. getAccount and the flow queries all pin the same three GROWTH
 * enum values for type, subType and entityType. The flow methods take the entity id from the
 * logged-in user in UserContainer, not from their arguments. listPageGroup labels each flow and
 * hands the page to groupFlowsByYearMonth, which calls sumAddBalanceInMonth once per month group,
 * so each month shown costs one extra query.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.Sort;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.user.business.common.utils.AccountProcessTypeEnum;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.manage.GrowthService;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.ChangeTypeEnum;
import com.calvatro.user.model.vo.UserAccountFlowGroupVO;
import com.calvatro.user.model.vo.UserAccountFlowVO;
import com.calvatro.user.model.vo.UserAccountVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GrowthServiceImpl implements GrowthService {

    @Autowired
    private UserAccountService userAccountService;
    @Autowired
    private UserAccountFlowService userAccountFlowService;

    @Override
    public UserAccountVO getAccount(UserAccountVO query) {
        String[] listFields = {"totalAmount", "balanceAmount", "freezenAmount", "cumulateAmount"};
        QueryParam queryParam = new Q(listFields)
                .eq("type", AccountTypeEnum.GROWTH.getValue())
                .eq("subType", AccountTypeEnum.GROWTH.getSubType())
                .eq("entityType", AccountTypeEnum.GROWTH.getEntityType())
                .eq("entityId", query.getEntityId());
        // Status is optional: when it is null, the account is matched whatever its status.
        if (query.getStatus() != null)
            queryParam.eq("status", query.getStatus());
        return userAccountService.get(queryParam);
    }

    @Override
    public PageVO<List<UserAccountFlowGroupVO>> listPageGroup(PageQueryArgs pageQueryArgs) {
        // The caller's filters are extended in place, and put overwrites any entityId the caller
        // passed, so only the logged-in user's flows can be paged here.
        pageQueryArgs.withSelectFields(new String[]{"changeAmount", "changeDetail",
                "processType", "createTime", "accountProcessType"});
        pageQueryArgs.getFilters().put("type", AccountTypeEnum.GROWTH.getValue());
        pageQueryArgs.getFilters().put("subType", AccountTypeEnum.GROWTH.getSubType());
        pageQueryArgs.getFilters().put("entityType", AccountTypeEnum.GROWTH.getEntityType());
        pageQueryArgs.getFilters().put("entityId", UserContainer.getUserInfo().getUserId());

        // Any sorts the caller set are replaced. Newest-first is the order flows keep inside each
        // month group, because grouping appends them in page order.
        List<Sort> sorts=new ArrayList<>();
        sorts.add(new Sort("createTime",false));
        pageQueryArgs.setSorts(sorts);

        PageVO<UserAccountFlowVO> result = userAccountFlowService.listPage(pageQueryArgs);
        result.getList().forEach(userAccountFlow ->{
            userAccountFlow.setProcessTypeStr(
                    DictUtils.getName("PROCESS_TYPE", userAccountFlow.getProcessType()));
            // A flow counts as ADD only when its accountProcessType is CUMULATE_TOTAL_ADD or
            // TOTAL_ADD; every other value, null included, is labelled SUB.
            userAccountFlow.setChangeType(
                !Objects.equals(userAccountFlow.getAccountProcessType(), AccountProcessTypeEnum.CUMULATE_TOTAL_ADD.getType())
                    && !Objects.equals(userAccountFlow.getAccountProcessType(), AccountProcessTypeEnum.TOTAL_ADD.getType())
                    ? ChangeTypeEnum.SUB.getValue() : ChangeTypeEnum.ADD.getValue());
        });
        // Total and totalPages are copied from the flow page, so they count flows, not the year or
        // month groups in the returned list.
        List<List<UserAccountFlowGroupVO>> list=groupFlowsByYearMonth(result.getList());
        PageVO<List<UserAccountFlowGroupVO>> page=new PageVO<>();
        page.setList(list);
        page.setTotal(result.getTotal());
        page.setTotalPages(result.getTotalPages());
        return page;
    }

    /**
     * 将UserAccountFlowVO 列表 按年、月分组
     */
    private List<List<UserAccountFlowGroupVO>> groupFlowsByYearMonth(List<UserAccountFlowVO> flows) {

        // Two-level map from year string to month string to that month's flows, kept in the order
        // they appear in the input.
        Map<String, Map<String, List<UserAccountFlowVO>>> result = new HashMap<String, Map<String, List<UserAccountFlowVO>>>();
        // Both formatters use the JVM default time zone, and "MM" yields a two-digit month such as
        // "03", which is later parsed back to a number for sorting.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM");

        for(UserAccountFlowVO info : flows) {
            Date date = info.getCreateTime();
            String keyYear = sdf1.format(date);
            String keyMonth = sdf2.format(date);
            Map<String, List<UserAccountFlowVO>> flowsMap = result.get(keyYear);
            if(flowsMap == null) {
                Map<String, List<UserAccountFlowVO>> flowsMapTemp = new HashMap<String, List<UserAccountFlowVO>>();
                List<UserAccountFlowVO> flowList = new ArrayList<UserAccountFlowVO>();
                flowList.add(info);
                flowsMapTemp.put(keyMonth, flowList);
                result.put(keyYear, flowsMapTemp);
            } else {
                List<UserAccountFlowVO> flowList = flowsMap.get(keyMonth);
                // An absent month list and an empty one are treated alike: both are replaced with
                // a fresh one-element list.
                if(CollectionUtils.isNotEmpty(flowList)) {
                    flowList.add(info);
                    flowsMap.put(keyMonth, flowList);
                } else {
                    List<UserAccountFlowVO> flowListTemp = new ArrayList<UserAccountFlowVO>();
                    flowListTemp.add(info);
                    flowsMap.put(keyMonth, flowListTemp);
                }
            }
        }

        List<List<UserAccountFlowGroupVO>> oResult = new ArrayList<List<UserAccountFlowGroupVO>>();

        Set<String> years = result.keySet();
        List<String> yearList = new ArrayList<String>(years);
        // Years are ordered newest first by comparing them as integers; the raw Comparator needs
        // the casts in compare.
        Collections.sort(yearList, new Comparator() {
            public int compareYearDesc(String obj1, String obj2) {
                return Integer.valueOf(obj2).compareTo(Integer.valueOf(obj1));
            }

            @Override
            public int compare(Object obj1, Object obj2) {
                String m1 = (String)obj1;
                String m2 = (String)obj2;
                return compareYearDesc(m1, m2);
            }
        });

        for (String year : yearList) {
            Map<String, List<UserAccountFlowVO>> flowsMap = result.get(year);
            Set<String> months = flowsMap.keySet();
            List<String> monthList = new ArrayList<String>(months);
            // Months are likewise ordered descending as integers, so "12" comes before "03".
            Collections.sort(monthList, new Comparator() {
                public int compareMonthDesc(String obj1, String obj2) {
                    return Integer.valueOf(obj2).compareTo(Integer.valueOf(obj1));
                }
                @Override
                public int compare(Object obj1, Object obj2) {
                    String m1 = (String)obj1;
                    String m2 = (String)obj2;
                    return compareMonthDesc(m1, m2);
                }
            });
            List<UserAccountFlowGroupVO> sortResult = new ArrayList<UserAccountFlowGroupVO>();
            for (String key : monthList) {
                // The month total comes from a separate query over the whole calendar month, so it
                // can include flows that are not on the current page.
                BigDecimal total = sumAddBalanceInMonth(year, key);
                List<UserAccountFlowVO> flows2=flowsMap.get(key);
                UserAccountFlowGroupVO group=new UserAccountFlowGroupVO();
                group.setYear(year);
                group.setMonth(key);
                group.setFlow(flows2);
                group.setTotal(total);
                sortResult.add(group);
            }
            // Each year becomes one inner list of month groups; the outer list holds the years
            // newest first.
            oResult.add(sortResult);
        }
        return oResult;
    }

    /**
     * 根据年和月获取正收入金额
     */
    private BigDecimal sumAddBalanceInMonth(String year, String month) {
        // Builds the month bounds from the year and month keys: date1 is the first day at midnight
        // and date2 is one calendar month later, so month "12" rolls over into January of the next
        // year.
        String fmt= "yyyy-MM-dd HH:mm:ss";
        Date date1=DateUtil.str2Date(year+"-"+month+"-01 00:00:00",fmt);
        Date date2=DateUtil.str2Date(year+"-"+month+"-01 00:00:00",fmt);
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date2);
        calendar.add(Calendar.MONTH,+1);
        date2=calendar.getTime();

        Q q=new Q(new String[]{"changeAmount","changeDetail","processType","createTime"});
        q.eq("type", AccountTypeEnum.GROWTH.getValue());
        q.eq("subType", AccountTypeEnum.GROWTH.getSubType());
        q.eq("entityType", AccountTypeEnum.GROWTH.getEntityType());
        q.eq("entityId", UserContainer.getUserInfo().getUserId());
        q.bt("createTime",date1,date2);
        // Only flows whose accountProcessType is in addBalanceTypeList are counted, so the total
        // is the month's income, not its net change.
        q.in("accountProcessType", AccountProcessTypeEnum.addBalanceTypeList());
        q.desc("createTime");
        List<UserAccountFlowVO> flows = userAccountFlowService.list(q);
        BigDecimal total=BigDecimal.ZERO;
        // With no matching flows the total stays zero; otherwise the changeAmount values are
        // summed exactly with BigDecimal.
        if (CollectionUtils.isNotEmpty(flows)){
            total=flows.stream().map(UserAccountFlowVO::getChangeAmount).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
        }
        return total;
    }
}
