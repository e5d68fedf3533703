/*
 * Serves a user's growth-value account and its change history. getAccount reads one growth account
 * for an entity. listPageGroup pages the logged-in user's growth flows and labels each one as an
 * addition or a subtraction. It then passes the page to groupByYear, which nests the flows by year
 * and month and asks getMonthTotal for each month's summed additions. listPageGroup and
 * getMonthTotal both take the user from UserContainer, so they need a logged-in user context.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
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

/**
 * 成长值service实现类
 */
@Service
public class GrowthServiceImpl implements GrowthService {

    @Autowired
    private UserAccountService userAccountService;

    @Autowired
    private UserAccountFlowService userAccountFlowService;

    /**
     * Filters on the growth type, subType and entityType plus the given entityId, and reads the
     * four amount fields; a null status adds no status filter, so accounts of any status match.
     */
    @Override
    public UserAccountVO getAccount(UserAccountVO param) {
        QueryParam q = new Q(new String[]{"totalAmount","balanceAmount","freezenAmount","cumulateAmount"});
        q.eq("type",AccountTypeEnum.GROWTH.getValue());
        q.eq("subType",AccountTypeEnum.GROWTH.getSubType());
        q.eq("entityType",AccountTypeEnum.GROWTH.getEntityType());
        q.eq("entityId",param.getEntityId());
        if(param.getStatus() != null){
            q.eq("status",param.getStatus());
        }
        return userAccountService.get(q);
    }

    /**
     * 分页查询“我的变动记录“
     * @param param
     * @return
     */
    @Override
    public PageVO<List<UserAccountFlowGroupVO>> listPageGroup(PageQueryArgs param){
        //设置返回的字段
        param.withSelectFields("changeAmount","changeDetail","processType","createTime","accountProcessType");
        //设置查询参数
        param.getFilters().put("type",AccountTypeEnum.GROWTH.getValue());
        param.getFilters().put("subType",AccountTypeEnum.GROWTH.getSubType());
        param.getFilters().put("entityType",AccountTypeEnum.GROWTH.getEntityType());
        // These four filters overwrite any caller values under the same keys, so the query always
        // targets the logged-in user's growth flows.
        param.getFilters().put("entityId",UserContainer.getUserInfo().getUserId());
        //设置排序方式
        List<Sort> sortList = new ArrayList<>();
        Sort sort = new Sort("createTime",false);
        sortList.add(sort);
        // Replaces any sorts the caller sent with the single createTime sort.
        param.setSorts(sortList);
        //分页查询
        PageVO<UserAccountFlowVO> result = userAccountFlowService.listPage(param);
        result.getList().forEach(i->{
            i.setProcessTypeStr(DictUtils.getName("PROCESS_TYPE",i.getProcessType()));
            // Only CUMULATE_TOTAL_ADD and TOTAL_ADD mark a flow as ADD; any other
            // accountProcessType, including null, marks it SUB.
            i.setChangeType(!Objects.equals(i.getAccountProcessType(),AccountProcessTypeEnum.CUMULATE_TOTAL_ADD.getType())&&!Objects.equals(i.getAccountProcessType(),AccountProcessTypeEnum.TOTAL_ADD.getType())?ChangeTypeEnum.SUB.getValue():ChangeTypeEnum.ADD.getValue());
        });
        // Grouping sees only this page's rows, so a month split across two pages appears on both
        // pages, each time with the same full-month total.
        List<List<UserAccountFlowGroupVO>>  groupByYear = groupByYear(result.getList());
        PageVO<List<UserAccountFlowGroupVO>> pageVO = new PageVO<>();
        pageVO.setList(groupByYear);
        // Total and totalPages come from the flat query, so they count flows, not the year or
        // month groups.
        pageVO.setTotal(result.getTotal());
        pageVO.setTotalPages(result.getTotalPages());
        return pageVO;
    }

    /**
     * 分组
     * @param list
     * @return
     */
    private List<List<UserAccountFlowGroupVO>>  groupByYear(List<UserAccountFlowVO> list){
        // Maps the four-digit year string to the two-digit month string to that month's flows,
        // kept in the order the page returned them.
        Map<String,Map<String,List<UserAccountFlowVO>>> yearMap = new HashMap<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM");
        // Every flow needs a non-null createTime, since a null cannot be formatted.
        for(UserAccountFlowVO item:list){
            Date createTime = item.getCreateTime();
            String format = simpleDateFormat.format(createTime);
            String format2 = simpleDateFormat2.format(createTime);
            Map<String,List<UserAccountFlowVO>> years = yearMap.get(format);
            if(years==null){
                Map<String,List<UserAccountFlowVO>> tli = new HashMap<>();
                List<UserAccountFlowVO> arrayList = new ArrayList<>();
                arrayList.add(item);
                tli.put(format2,arrayList);
                yearMap.put(format,tli);
            }else{
                List<UserAccountFlowVO>  mli = years.get(format2);
                if(CollectionUtils.isNotEmpty(mli)){
                    mli.add(item);
                    years.put(format2,mli);
                }else{
                    ArrayList<UserAccountFlowVO> arrayList = new ArrayList<>();
                    arrayList.add(item);
                    years.put(format2,arrayList);
                }
            }
        }
        List<List<UserAccountFlowGroupVO>>  groupYearList = new ArrayList<>();
        Set<String> yearKey = yearMap.keySet();
        List<String> ykeylist = new ArrayList<>(yearKey);
        // Year keys are parsed as integers and ordered newest first; each one becomes one inner
        // list of the result.
        ykeylist.sort(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o2).compareTo(Integer.valueOf(o1));
            }
        });

        for(String yk:ykeylist){
            Map<String,List<UserAccountFlowVO>> mmap = yearMap.get(yk);
            Set<String> mkey = mmap.keySet();
            List<String> mkeylist = new ArrayList<>(mkey);
            // Months sort the same way after parsing, so "03" compares as 3; months 01, 11 and 03
            // of one year come out as 11, 03, 01.
            mkeylist.sort(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return Integer.valueOf(o2).compareTo(Integer.valueOf(o1));
                }
            });
            List<UserAccountFlowGroupVO> groupMothList = new ArrayList<>();
            for(String mk:mkeylist){
                // Runs one flow query per month group, so the total covers the whole calendar
                // month, not just the rows on this page.
                BigDecimal monthTotal = getMonthTotal(yk, mk);
                List<UserAccountFlowVO> uaflist = mmap.get(mk);
                UserAccountFlowGroupVO userAccountFlowGroupVO = new UserAccountFlowGroupVO();
                userAccountFlowGroupVO.setYear(yk);
                userAccountFlowGroupVO.setMonth(mk);
                userAccountFlowGroupVO.setFlow(uaflist);
                userAccountFlowGroupVO.setTotal(monthTotal);
                groupMothList.add(userAccountFlowGroupVO);
            }
            groupYearList.add(groupMothList);

        }
        return groupYearList;
    }

    /**
     * 获取月的合计增长金额
     * @param year
     * @param month
     * @return
     */
    private BigDecimal getMonthTotal(String year,String month){
        String pattern = "yyyy-MM-dd HH:mm:ss";
        Date startDate = DateUtil.str2Date(year + "-" + month + "-01 00:00:00", pattern);
        Date eDate = DateUtil.str2Date(year + "-" + month + "-01 00:00:00", pattern);
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(eDate);
        // Calendar carries the year over, so for month "12" the window ends at the start of
        // January of the next year.
        rightNow.add(Calendar.MONTH,1);//日期加1个月
        Date endDate=rightNow.getTime();
        Q q = new Q(new String[]{"changeAmount","changeDetail","processType","createTime"});
        q.eq("type",AccountTypeEnum.GROWTH.getValue());
        q.eq("subType", AccountTypeEnum.GROWTH.getSubType());
        q.eq("entityType",AccountTypeEnum.GROWTH.getEntityType());
        q.eq("entityId", UserContainer.getUserInfo().getUserId());
        q.bt("createTime", startDate,endDate);
        // Keeps only process types in addBalanceTypeList, so deductions never enter the monthly
        // total.
        q.in("accountProcessType", AccountProcessTypeEnum.addBalanceTypeList());
        q.desc("createTime");
        List<UserAccountFlowVO> list = userAccountFlowService.list(q);
        BigDecimal total = BigDecimal.ZERO;
        // A null or empty result leaves the total at zero; otherwise the changeAmount values are
        // summed.
        if(CollectionUtils.isNotEmpty(list)){
            //计算增长合计数
            total = list.stream().map(UserAccountFlowVO::getChangeAmount).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
        }
        return total;
    }
}
