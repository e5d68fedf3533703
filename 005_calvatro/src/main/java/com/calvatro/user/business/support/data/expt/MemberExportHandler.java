/*
 * Produces the rows of the "memberExport" data export one page at a time. Each page comes from the
 * select SQL carried by the export parameter, run through a paged mapper call; the mobile filter
 * is encrypted before the query and the mobile column is decrypted afterwards. The page is then
 * enriched in place, first with member type and level names looked up for the session's company,
 * then with point balances fetched in batches of user ids. The getters return the injected storage
 * and export-aware beans and this export's type key.
 */
package com.calvatro.user.business.support.data.expt;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.ouser.center.model.dto.result.MemberTypeOutDTO;
import com.calvatro.ouser.center.model.dto.result.MembershipLevelDTO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UserAccountMapper;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UserAccountVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MemberExportHandler extends DataTaskExportHandler<DataExportItem> {
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Autowired
    private MemberTypeMapper memberTypeMapper;
    @Autowired
    private UcMembershipLevelMapper membershipLevelMapper;
    @Autowired
    private UserAccountMapper userAccountMapper;

    /**
     * Used both as the size of each user-id partition and as the page limit of each account query,
     * so one query can return an account for every id in a full partition.
     */
    private static final Integer PART_SEARCH_SIZE = 200;

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        return "memberExport";
    }

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();
        // Copying the parameters means that encrypting the mobile filter below leaves the caller's
        // map unchanged.
        Map<String, Object> query = Maps.newHashMap(param.getParameters());

        if (query.get("mobile") != null) {
            // The mobile filter is encrypted before the query so that it matches the encrypted
            // form the SQL compares it against.
            query.put("mobile", AESUtil3.encrypt(query.get("mobile").toString()));
        }

        // PageHelper applies this offset and limit to the next mapper query on the thread, so it
        // must stay directly before listMapBySql; false skips the extra count query.
        PageHelper.offsetPage(start, limit, false);
        List<Map<String, Object>> list = memberTypeMapper.listMapBySql(param.getSelectSql(), query);
        // An empty page returns before any lookups, which avoids the type, level and account
        // queries.
        if (CollectionUtils.isEmpty(list)) {
            return results;
        }
        // Non-blank mobiles are decrypted so the export holds readable numbers; blank or missing
        // values are left as they are.
        list.stream().forEach(item -> {
            DataExportItem data = DataExportItem.of(item);
            String mobile = data.getString("mobile");
            if (StringUtils.isNotBlank(mobile)) {
                data.put("mobile", AESUtil3.decrypt(mobile));
            }
            results.add(data);
        });

        wrapMerchantTypeAndLevel(results);
        warpPointBalance(results);
        return results;
    }

    /**
     * 封装会员类型及级别
     */
    private void wrapMerchantTypeAndLevel(List<DataExportItem> memberInfoList) {
        // The types and levels are loaded once per page and scoped to the session's company id,
        // not looked up row by row.
        List<MemberTypeOutDTO> result = memberTypeMapper.selectMemberTypeList(SessionHelper.getCompanyId());
        // Collectors.toMap throws IllegalStateException if two types share an id, and the same
        // holds for duplicate level ids below.
        Map<Long, MemberTypeOutDTO> typeIdToEntityMap = result.stream().collect(Collectors.toMap(MemberTypeOutDTO::getId, Function.identity()));
        List<Long> typeList = result.stream().map(MemberTypeOutDTO::getMemberType).collect(Collectors.toList());
        Map<Long, String> levelMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(typeList)) {
            List<MembershipLevelDTO> levels = membershipLevelMapper.listMembershipLevelByMemberType(typeList, SessionHelper.getCompanyId());
            levelMap.putAll(levels.stream().collect(Collectors.toMap(MembershipLevelDTO::getId, MembershipLevelDTO::getLevelName)));
        }
        // When no types and no levels are found, rows are left without memberType, memberTypeName
        // or memberLevelName.
        if (MapUtils.isNotEmpty(levelMap) || MapUtils.isNotEmpty(typeIdToEntityMap)) {
            memberInfoList.forEach(item -> {
                MemberTypeOutDTO type = typeIdToEntityMap.get(item.getLong("memberTypeId"));
                if (type != null) {
                    item.put("memberType", type.getMemberType());
                    item.put("memberTypeName", type.getMemberTypeName());
                }
                // The row's raw memberLevelId value is used as the key into a map keyed by Long,
                // so only a Long value can match; otherwise the key is written with null.
                item.put("memberLevelName", levelMap.get(item.get("memberLevelId")));
            });
        }
    }


    /**
     * 封装用户积分
     */
    private void warpPointBalance(List<DataExportItem> memberInfoList) {
        if (CollectionUtils.isNotEmpty(memberInfoList)) {
            // Ids are taken in row order, so a user that appears on two rows is queried twice.
            List<Long> userIds = memberInfoList.stream().map(item -> item.getLong("userId")).collect(Collectors.toList());
            Map<Long, BigDecimal> userPointMap = Maps.newHashMapWithExpectedSize(userIds.size());
            UserAccountDTO param = new UserAccountDTO();
            AccountTypeEnum point = AccountTypeEnum.POINT;
            param.setType(point.getValue());
            param.setSubType(point.getSubType());
            param.setEntityType(point.getEntityType());
            param.setPage(1);
            // Page 1 with a limit of 200 is kept for every partition, because no partition holds
            // more than 200 ids.
            param.setLimit(PART_SEARCH_SIZE);
            // For example, 450 ids give partitions of 200, 200 and 50, which means three account
            // queries.
            for (List<Long> partUserIdList : Lists.partition(userIds, PART_SEARCH_SIZE)) {
                param.setEntityIdList(partUserIdList);
                List<UserAccountVO> list = userAccountMapper.listWithUserInfo(param);
                // A user returned twice within one partition makes toMap throw; across partitions,
                // putAll keeps the later balance.
                userPointMap.putAll(list.stream().collect(Collectors.toMap(UserAccountVO::getUserId, UserAccountVO::getBalanceAmount)));
            }
            memberInfoList.forEach(item -> {
                        BigDecimal pointBalance = userPointMap.get(item.getLong("userId"));
                        // Users with no point account are exported with a balance of zero instead
                        // of an empty cell.
                        item.put("pointBalance", pointBalance == null ? BigDecimal.ZERO : pointBalance);
                    }
            );
        }
    }
}
