/*
 * Synchronizes a batch of external user records into the user, identity and channel tables.
 * Records are split by whether their mobile already exists: new ones get a user row first, then
 * identity and channel rows tied to the generated user ids. Existing ones get identity and channel
 * updates only when the incoming data-source level is at least the stored one. A separate async
 * method writes sync logs, and the private helpers reject bad input by throwing business
 * exceptions with codes.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.crm.model.po.UserSyncLogPO;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.OpenApiMange;
import com.calvatro.user.model.dto.SyncUserDTO;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UUserIdentityVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class UserSyncManageImpl implements OpenApiMange {

    @Resource
    private UUserIdentityMapper identityMapper;

    @Resource
    private UserMapper userMapper;
    @Resource
    private UUserChannelMapper userChannelMapper;

    @Override
    public void addOrUpdateWithTx(List<SyncUserDTO> syncList) {
        //新增
        List<SyncUserDTO> addList = new ArrayList<>();
        //更新
        List<SyncUserDTO> updateList = new ArrayList<>();
        // Incoming mobiles are collected once so that one lookup can tell which users already
        // exist.
        List<String> userNameList = syncList != null ? syncList.stream().map(o -> o.getMobile()).collect(Collectors.toList()) : new ArrayList<>();
        List<UUserPO> mobiles = userMapper.getMobiles(userNameList);
        List<String> existedUserNameList = mobiles != null ? mobiles.stream().map(o -> o.getMobile()).collect(Collectors.toList()) : new ArrayList<>();

        //循环区分更新数据
        for (SyncUserDTO newUser: syncList
             ) {
            // Existence is decided only by mobile; e.g. incoming A and B with only A found sends A
            // to the update path and B to the insert path.
            if (existedUserNameList.contains(newUser.getMobile()))
                updateList.add(newUser);
            else
                addList.add(newUser);
        }

        if (addList.size()>0){
            //新增
            List<UUserPO> userPOList = new ArrayList<>();
            List<UUserIdentityVO> userIdentityVOList = new ArrayList<>();
            List<UUserChannel> uUserChannelList = new ArrayList<>();

            // validateSyncUser either returns true or throws, so one invalid record aborts the
            // call before any user row is inserted.
            for (SyncUserDTO dto : addList) {
                if(validateSyncUser(dto)){
                    UUserPO userPO = new UUserPO();
                    userPO.setMobile(AESUtil3.encrypt(dto.getMobile())); //aes加密存储
                    userPO.setCreateUsername("system");
                    userPO.setCreateUserid(-1L);
                    userPO.setIsDeleted(0);
                    userPO.setIsAvailable(1);
                    userPO.setCompanyId(2915L);
                    userPOList.add(userPO);

                }
            }
            // User rows must be inserted before the re-query below, because identity and channel
            // rows need the ids these inserts generate.
            userMapper.batchAdd(new BatchInsertParam(userPOList));

            List<String> userNameList2 = addList != null ? addList.stream().map(o -> o.getMobile()).collect(Collectors.toList()) : new ArrayList<>();
            // Collectors.toMap throws IllegalStateException if two returned rows share a mobile,
            // so duplicate mobiles abort the batch here.
            Map<String,Long> userMap = userMapper.getMobiles(userNameList2).stream().collect(Collectors.toMap(UUserPO::getMobile,UUserPO::getId));

            for (SyncUserDTO dto : addList) {
                // Length limits are checked per record only at this point, after the user batch
                // insert; a violation throws and stops the identity and channel inserts.
                checkFieldLengths(dto);
                UUserIdentityVO userIdentityVO = new UUserIdentityVO();
                UUserChannel uUserChannel = new UUserChannel();
                //赋值
                userIdentityVO.setUserId(userMap.get(dto.getMobile()));
                userIdentityVO.setSourceType(dto.getSourceType());
                userIdentityVO.setHeadPicUrl(dto.getHeadPicUrl());
                userIdentityVO.setNickname(dto.getNickname());
                userIdentityVO.setMobile(AESUtil3.encrypt(dto.getMobile())); //aes加密存储
                // Sex is converted through its string form into the SexEnum lookup; the update
                // path below stores dto.getSex() as it is.
                userIdentityVO.setSex(SexEnum.getByContent(dto.getSex().toString()));
                userIdentityVO.setBirthday(dto.getBirthday());
                userIdentityVO.setEducation(dto.getEducation());
                userIdentityVO.setBoundStoreName(dto.getBoundStore());
                userIdentityVO.setAddress(dto.getResidence());
                userIdentityVO.setMarry(dto.getMaritalStatus());
                userIdentityVO.setWeight(dto.getWeight());
                userIdentityVO.setIdCard((dto.getIdCardNo()));
                userIdentityVO.setHeight(dto.getHeight());
                userIdentityVO.setNation(dto.getNation());
                // The data-source level stored here is what the update path later compares
                // against.
                userIdentityVO.setExtField1(dto.getDataSource()); // 用于更新时判断数据来源是否最新否则不更新
                userIdentityVOList.add(userIdentityVO);

                uUserChannel.setUserId(userMap.get(dto.getMobile()));
                uUserChannel.setBindMerchant(dto.getBoundMerchant());
                uUserChannel.setSourceType(dto.getSourceType());
                uUserChannel.setShoppingGuider((dto.getShoppingGuider()));
                uUserChannel.setInviteUser(dto.getInviteUser());
                uUserChannel.setInviteUserTime(dto.getInviteUserTime());
                uUserChannel.setStatus(1);
                uUserChannel.setChannelId(dto.getDataSource());
                uUserChannel.setRegisterTime(dto.getRegisterTime());
                uUserChannel.setName(dto.getName());
                uUserChannel.setThirdUserNo(dto.getThirdUserNo());
                uUserChannel.setIsDeleted(0);
                uUserChannelList.add(uUserChannel);
            }


            identityMapper.batchAdd(new BatchInsertParam(userIdentityVOList));
            userChannelMapper.batchAdd(new BatchInsertParam(uUserChannelList));
        }

        if(updateList.size()>0){
            //更新操作
            List<UUserIdentityVO> userIdentityVOList = new ArrayList<>();
            List<UUserChannel> uUserChannelList = new ArrayList<>();
            List<UUserChannel> uUserChannelUpdateList = new ArrayList<>();

            List<String> userNameList3 = updateList != null ? updateList.stream().map(o -> o.getMobile()).collect(Collectors.toList()) : new ArrayList<>();
            // Each returned identity row gives three mobile-keyed maps: stored level (extField1),
            // identity row id and user id; toMap throws on duplicate mobiles.
            List<UUserIdentityVO> levelList = userMapper.getLevel(userNameList3);
            List<Long> userIdList = levelList != null ? levelList.stream().map(o -> o.getUserId()).collect(Collectors.toList()) : new ArrayList<>();
            Map<String,Integer> userLevelMap = levelList.stream().collect(Collectors.toMap(UUserIdentityVO::getMobile,UUserIdentityVO::getExtField1));
            Map<String,Long> userIdMap = levelList.stream().collect(Collectors.toMap(UUserIdentityVO::getMobile,UUserIdentityVO::getId));
            Map<String,Long> userId2Map = levelList.stream().collect(Collectors.toMap(UUserIdentityVO::getMobile,UUserIdentityVO::getUserId));
            //查询用户渠道信息
            List<UUserChannel> uUserChannelList2 = userMapper.queryUserChannel(userIdList);


            for (SyncUserDTO dto : updateList) {
                // Records without a data source are skipped entirely on the update path.
                if(dto.getDataSource()!=null){
                    //仅在更新数据来源等级最高时才更新用户数据
                    if(userLevelMap.get(dto.getMobile())<=dto.getDataSource()){
                        checkFieldLengths(dto);
                        UUserIdentityVO userIdentityVO = new UUserIdentityVO();
                        // The identity update is keyed by the identity row id, not the user id.
                        userIdentityVO.setId(userIdMap.get(dto.getMobile()));
                        userIdentityVO.setIdentityTypeCode(-1);
                        userIdentityVO.setHeadPicUrl(dto.getHeadPicUrl());
                        userIdentityVO.setNickname(dto.getNickname());
                        userIdentityVO.setSex(dto.getSex());
                        userIdentityVO.setBirthday(dto.getBirthday());
                        userIdentityVO.setEducation(dto.getEducation());
                        userIdentityVO.setBoundStoreName(dto.getBoundStore());
                        userIdentityVO.setAddress(dto.getResidence());
                        userIdentityVO.setMarry(dto.getMaritalStatus());
                        userIdentityVO.setWeight((dto.getWeight()));
                        userIdentityVO.setHeight(dto.getHeight());
                        userIdentityVO.setNation(dto.getNation());
                        // The data source is turned into an Integer through its string form so it
                        // fits extField1.
                        userIdentityVO.setExtField1(Integer.parseInt(dto.getDataSource().toString()));
                        userIdentityVO.setCompanyId(2915L);
                        userIdentityVO.setIsDeleted(0);
                        userIdentityVOList.add(userIdentityVO);

                        UUserChannel uUserChannel = new UUserChannel();
                        uUserChannel.setUserId(userId2Map.get(dto.getMobile()));
                        uUserChannel.setBindMerchant(dto.getBoundMerchant());
                        uUserChannel.setSourceType(dto.getSourceType());
                        uUserChannel.setShoppingGuider(dto.getShoppingGuider());
                        uUserChannel.setInviteUser(dto.getInviteUser());
                        uUserChannel.setInviteUserTime(dto.getInviteUserTime());
                        uUserChannel.setStatus(1);
                        uUserChannel.setChannelId(dto.getDataSource());
                        // The update path stamps the current time as register time instead of
                        // using the incoming value.
                        uUserChannel.setRegisterTime(new Date());
                        uUserChannel.setThirdUserNo(dto.getThirdUserNo());
                        uUserChannel.setName(dto.getName());
                        uUserChannel.setIsDeleted(0);
                        uUserChannel.setCompanyId(2915L);
                        Boolean isChannelExit=false;
                        // Matching needs both the same user id and the same channel id; if several
                        // rows match, the last one's id is kept.
                        for(UUserChannel q:
                        uUserChannelList2){
                            if(Objects.equals(q.getUserId(), userId2Map.get(dto.getMobile())) && Objects.equals(q.getChannelId(), dto.getDataSource())){
                                uUserChannel.setId(q.getId());
                                isChannelExit=true;
                            }
                        }
                        // A matched channel is updated in place by id, while an unmatched one is
                        // added as a new row and the user's other channel rows stay untouched.
                        if(isChannelExit){
                            //存在更新渠道返回最新等级的渠道
                            uUserChannelUpdateList.add(uUserChannel);
                        }
                        else {
                            //不存在更新渠道插入最新等级的渠道，历史渠道仍旧保留
                            uUserChannelList.add(uUserChannel);
                        }

                    }
                }
            }
            // Each batch runs only when non-empty, and the two updates match rows on the id
            // column.
            if (userIdentityVOList.size()>0){
                identityMapper.batchUpdate(new BatchUpdateParam(userIdentityVOList, true).eqField("id"));
            }
            if (uUserChannelUpdateList.size()>0){
                userChannelMapper.batchUpdate(new BatchUpdateParam(uUserChannelUpdateList,true).eqField("id"));
            }
            if (uUserChannelList.size()>0){
                userChannelMapper.batchAdd(new BatchInsertParam(uUserChannelList));
            }
        }
    }

    @Override
    @Async
    public void addUserLog(UserSyncLogPO userSyncLogPO){
        userMapper.addUserLog(userSyncLogPO);
    }

    /**
     * Required fields are checked in a fixed order and the first missing or invalid one throws its
     * code, so a record with several problems reports only the first.
     */
    private boolean validateSyncUser(SyncUserDTO dto) {
        // 数据来源 dataSource 非空（必填）
        if (dto.getDataSource()==null) {
            throw new OdyBusinessException("105114");
        }
        // 手机号 mobile (必填)
        if (dto.getMobile() == null) {
            throw new OdyBusinessException("090028");
        }
        // The null check above must come first, since matching a null mobile would throw from the
        // matcher.
        if (!UserSyncManageImpl.isValidMobile(dto.getMobile())) {
            throw new OdyBusinessException("010075");
        }
        // 用戶名称 name  非空（必填）
        if (dto.getName() == null) {
            throw new OdyBusinessException("123458");
        }
        // 性别 sex  非空（必填）
        if (dto.getSex() == null) {
            throw new OdyBusinessException("123459");
        }
        //  系统来源Code sourceType
        if (dto.getSourceType() == null) {
            throw new OdyBusinessException("123460");
        }
        // 渠道来源 （必填）
        if (dto.getSourceType() == null) {
            throw new OdyBusinessException("123461");
        }
        // 第三方会员编号 thirdUserNo
        if (dto.getThirdUserNo() == null) {
            throw new OdyBusinessException("010158");
        }
        return true;
    }

    /**
     * The pattern matches only 11-character strings starting with 1, followed by one allowed
     * character and nine digits; e.g. 13912345678 passes and 12912345678 fails on its second
     * digit.
     */
    public static boolean isValidMobile(String mobile) {
        String reg = null;
        Pattern regex = null;
        int len = 0;
        // 手机号只能是数字且数字位数为11位
        reg = "^[1][3,4,5,6,7,8,9][0-9]{9}$";
        // The pattern is compiled again on every call rather than cached.
        regex = Pattern.compile(reg);
        return regex.matcher(mobile).matches();
    }
    /**
     * Limits are 255 characters for head picture URL and residence, 100 for nickname, 10 for
     * education and nation, and 60 for shopping guider and invite user; null fields skip their
     * check.
     */
    private boolean checkFieldLengths(SyncUserDTO dto) {
        // The first field over its limit throws, so later fields are not checked.
        if (dto.getHeadPicUrl() != null && dto.getHeadPicUrl().length() > 255) {
            throw new OdyBusinessException("050550");
        }
        if (dto.getNickname() != null && dto.getNickname().length() > 100) {
            throw new OdyBusinessException("010148");
        }
        if (dto.getEducation() != null && dto.getEducation().length() > 10) {
            throw new OdyBusinessException("10086");
        }
        if (dto.getNation() != null && dto.getNation().length() >10) {
            throw new OdyBusinessException("10087");
        }
        if (dto.getResidence() != null && dto.getResidence().length() > 255) {
            throw new OdyBusinessException("010192");
        }

        if (dto.getShoppingGuider() != null && dto.getShoppingGuider().length() >60) {
            throw new OdyBusinessException("10091");
        }
        if (dto.getInviteUser() != null && dto.getInviteUser().length() > 60) {
            throw new OdyBusinessException("10092");
        }
        // Callers ignore this result, since a failure always surfaces as an exception.
        return true;
    }
}
