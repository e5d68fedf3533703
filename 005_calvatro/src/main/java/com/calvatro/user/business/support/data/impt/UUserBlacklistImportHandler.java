/*
 * Validates rows of a member-blacklist spreadsheet import and saves them as blacklist entries.
 * importData turns each row's mobile into a user id, checks the required flags and the reason
 * length, and skips members already blacklisted. Rows are saved in one batch only when no row
 * failed. The other two methods supply the handler's collaborator and its fixed type key.
 */
package com.calvatro.user.business.support.data.impt;

import com.google.common.collect.Lists;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.UUserBlacklistService;
import com.calvatro.user.model.dto.UUserBlacklistDTO;
import com.calvatro.user.model.dto.UUserBlacklistImportDTO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UUserBlacklistVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component("uUserBlacklistImportHandler")
public class UUserBlacklistImportHandler implements IAsyncDataImportHandler<UUserBlacklistImportDTO>{

    /**
     * Injected collaborator that getAsyncDataImportAware hands back.
     */
    @Resource
    private IAsyncDataImportAware<UUserBlacklistImportDTO> asyncDataImportAware;

    /**
     * Used both to read existing blacklist entries and to save the new batch.
     */
    @Resource
    private UUserBlacklistService service;
    /**
     * Looks up users by their encrypted mobile numbers.
     */
    @Resource
    private UserMapper userMapper;

    @Override
    public List<ExcelMsg> importData(List<UUserBlacklistImportDTO> data, DataImportParam param) throws Exception {
        List<UUserBlacklistDTO> preAddList = Lists.newArrayListWithExpectedSize(data.size());

        List<ExcelMsg> errors = Lists.newArrayList();
        // Every row's mobile is encrypted, including duplicates, before the user lookup, so the
        // query is made with encrypted values.
        List<String> phoneList = null != data ? data.stream().map(x -> AESUtil3.encrypt(x.getMobile())).collect(Collectors.toList()) : new ArrayList<String>();
        // rows with a repeated mobile are dropped, only the first one is kept
        List<UUserBlacklistImportDTO> syncUserList = data.stream().collect(
                Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(UUserBlacklistImportDTO::getMobile, Comparator.nullsFirst(Comparator.naturalOrder())))), ArrayList::new));

        // The user ids found here are used to fetch blacklist entries, so only matched members can
        // be reported as already blacklisted.
        List<UUserPO> userIdList = userMapper.getMobiles(phoneList);
        List<Long> idList = null != userIdList ? userIdList.stream().map(x -> x.getId()).collect(Collectors.toList()) : new ArrayList<>();

        List<UUserBlacklistVO> userBlacklistDTOS = service.queryIds(idList);
        List<String> mobileList = null != userBlacklistDTOS ? userBlacklistDTOS.stream().map(x -> x.getMobile()).collect(Collectors.toList()) : new ArrayList<>();
        // Collectors.toMap throws if two returned users share a mobile, which aborts the whole
        // import.
        Map<String, Long> userMap = userIdList.stream().collect(Collectors.toMap(UUserPO::getMobile, BaseEntity::getId));

        // The TreeSet yields rows sorted by mobile, so errors come back in mobile order, not sheet
        // order. Null mobiles compare equal, so three rows without a mobile give a single
        // blank-mobile error.
        for (UUserBlacklistImportDTO dto : syncUserList) {
            if (StringUtils.isBlank(dto.getMobile())) {
                errors.add(new ExcelMsg(dto.getRow(), "手机号不能为空"));
                continue;
            }
            if (StringUtils.isBlank(dto.getLimitActivity())) {
                errors.add(new ExcelMsg(dto.getRow(), "限制营销不能为空"));
                continue;
            }
            if (StringUtils.isBlank(dto.getLimitCoupon())) {
                errors.add(new ExcelMsg(dto.getRow(), "限制领券不能为空"));
                continue;
            }
            if (StringUtils.isBlank(dto.getLimitSubmitOrder())) {
                errors.add(new ExcelMsg(dto.getRow(), "限制下单不能为空"));
                continue;
            }
            if (!userMap.containsKey(dto.getMobile())) {
                errors.add(new ExcelMsg(dto.getRow(), "会员手机号不存在"));
                continue;
            }
            // A reason of exactly 50 characters passes, while 51 characters is rejected.
            if (dto.getLimitReason() != null && dto.getLimitReason().length() > 50) {
                errors.add(new ExcelMsg(dto.getRow(), "限制原因长度不能超过50位"));
                continue;
            }
            if (mobileList.contains(dto.getMobile())) {
                errors.add(new ExcelMsg(dto.getRow(), "已存在该黑名单"));
                continue;
            }
            UUserBlacklistDTO uUserBlacklistBean = new UUserBlacklistDTO();
            uUserBlacklistBean.setUserId(userMap.get(dto.getMobile()));
            // Only the exact text "是" gives 1; any other non-blank value, such as "否", gives 0.
            uUserBlacklistBean.setLimitActivity(dto.getLimitActivity().equals("是") ? 1 : 0);
            uUserBlacklistBean.setLimitCoupon(dto.getLimitCoupon().equals("是") ? 1 : 0);
            uUserBlacklistBean.setLimitSubmitOrder(dto.getLimitSubmitOrder().equals("是") ? 1 : 0);
            uUserBlacklistBean.setLimitReason(dto.getLimitReason());
            preAddList.add(uUserBlacklistBean);
        }
        // Saving is all or nothing, so one bad row blocks every valid row in the same file.
        if (errors.isEmpty()) {
            service.batchAddWithTx(preAddList);
        }
        return errors;
    }

    @Override
    public IAsyncDataImportAware<UUserBlacklistImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // A constant key, so renaming it changes the type this handler reports.
        return "uUserBlacklistImport";
    }

    }
