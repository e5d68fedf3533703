/*
 * Exposes POST endpoints under /employeeCustomer that bind members to a shopping guide and store,
 * move members between guides, count a guide's members and list members' guide details, handing
 * the data work to EmployeeCustomerManage. bindGuideAndStore checks the guide's authorised stores
 * and the caller's current binding before it writes anything. The two update endpoints write first
 * and then call sendUserExchangeMq. That method re-reads the member ids now under the new guide
 * and publishes them with the company id on the OUSER_UPDATE topic, so this order of calls must be
 * kept.
 */
package com.calvatro.user.web.member;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.ouser.center.model.dto.EmployeeCustomerDTO;
import com.calvatro.ouser.center.model.dto.output.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.vo.UserDetailInfoVO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.util.Validator;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.common.utils.MqSendUtil;
import com.calvatro.user.business.manage.EmployeeCustomerManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;

import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 导购员/门店相关接口
 */
@RestController
@RequestMapping(value = "/employeeCustomer")
public class UserGuideAction {

    @Autowired
    private EmployeeCustomerManage employeeCustomerManage;
    @Autowired
    private UserManage userManage;

    @Autowired
    private SendMqService sendMqService;

    @PostMapping(value = "/bindGuideAndStore")
    @ApiOperation(value = "前台绑定导购员接口")
    public BasicResult bindGuideAndStore(@RequestBody EmployeeCustomerDTO record) {
        // Runs the field validator for storeId and newGuideUserId before anything below reads
        // them.
        Validator.fieldNotNull(new String[]{"storeId", "newGuideUserId"}).accept(record);
        // 判断当前导购员是否为该门店的员工
        StoreInfo storeInfo = EmployeeContainer.getStoreInfo(record.getNewGuideUserId());
        // Collects every store id the new guide is authorised for. The requested store must be
        // among them, and the match is by Long value.
        List<Long> storeIds = storeInfo.getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
        if(!storeIds.contains(record.getStoreId())){
            return BasicResult.fail("-4",I18nUtil.getI18nMessage("该导购员已经不能管理该门店"));
        }
        UserDetailInfoVO userInfoParam = new UserDetailInfoVO();
        // The base-info lookup is keyed by getId() of the current user, while the update list
        // below uses getUserId() of the same user; these are two different getters.
        userInfoParam.setId(UserContainer.getUserInfo().getId());
        UserDetailInfoVO userInfo = userManage.getUserBaseInfoById(userInfoParam);
        Long oldGuideId = userInfo.getGuideId();
        // Rebinding to the same guide is allowed. With old guide 7, a request for guide 7 goes on
        // while a request for guide 9 returns -2. A member with no guide passes this check.
        if (oldGuideId != null && !Objects.equals(record.getNewGuideUserId(), oldGuideId)){
            //已经绑定过导购员
            return BasicResult.fail("-2", I18nUtil.getI18nMessage("已经绑定过导购员"));
        }

        Long oldStoreId = userInfo.getBoundStoreId();
        // The store check is guarded by oldGuideId, not oldStoreId. A member with no guide but
        // bound store 5 may request store 8 and still proceed.
        if (oldGuideId != null && !Objects.equals(record.getStoreId(), oldStoreId)){
            //已经绑定过门店
            return BasicResult.fail("-3",I18nUtil.getI18nMessage("已经绑定过门店"));
        }

        // The update is limited to the calling user alone, whatever userIds the request body
        // carried.
        record.setUserIds(Collections.singletonList(UserContainer.getUserInfo().getUserId()));
        employeeCustomerManage.updateGuideByUserIdWithTx(record);

        return BasicResult.success();
    }

    @PostMapping(value = "/updateGuideByUserIdWithTx")
    public BasicResult updateGuideByUserIdWithTx(@RequestBody EmployeeCustomerDTO record) {
        employeeCustomerManage.updateGuideByUserIdWithTx(record);
        //同步索引
        sendUserExchangeMq(record.getNewGuideUserId());
        return BasicResult.success();
    }

    @PostMapping(value = "/queryUserCountByGuideUserId")
    public BasicResult<EmployeeCustomerDTO> queryUserCountByGuideUserId(@RequestBody EmployeeCustomerDTO record) {
        EmployeeCustomerDTO count = employeeCustomerManage.queryUserCountByGuideUserId(record);
        return BasicResult.success(count);
    }

    @PostMapping(value = "/checkNewGuideStatus")
    public BasicResult checkNewGuideStatus(@RequestBody EmployeeCustomerDTO record) {
        employeeCustomerManage.checkNewGuideStatus(record);
        return BasicResult.success();
    }

    @PostMapping(value = "/updateGuideByGuideUserIdWithTx")
    public BasicResult updateGuideByGuideUserIdWithTx(@RequestBody EmployeeCustomerDTO record) {
        employeeCustomerManage.updateGuideByGuideUserIdWithTx(record);
        //同步索引
        sendUserExchangeMq(record.getNewGuideUserId());

        return BasicResult.success();
    }

    private void sendUserExchangeMq(Long guideUserId) {
        // Runs after the update, so the query returns the members now assigned to guideUserId. The
        // whole list goes out in one message.
        List<Long> userIds = employeeCustomerManage.queryUserIdByGuideUserId(guideUserId);
        // Initial capacity 2 matches the two keys put below.
        Map<String, Object> mqContent = new HashMap<>(2);
        mqContent.put("userIds", userIds);
        mqContent.put("companyId", SystemContext.getCompanyId());
        MqSendUtil.sendMq(MqProduceTopicEnum.OUSER_UPDATE, mqContent);
    }

    @ApiOperation(value = "查询用户所属导购信息")
    @PostMapping("/queryUserGuideInfoList")
    public ListResult<MemberInfoOutDTO> queryUserGuideInfoList(@RequestBody EmployeeCustomerDTO u){
        // Only userIds from the body are used; other fields are ignored.
        List<MemberInfoOutDTO> list = employeeCustomerManage.queryUserGuideInfoList(u.getUserIds());
        return ListResult.ok(list);
    }
}
