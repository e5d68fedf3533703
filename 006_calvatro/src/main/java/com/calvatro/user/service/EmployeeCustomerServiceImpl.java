/*
 * Moves customers from one shopping guide to another and then announces the change on a message
 * queue. The transactional reassignment in EmployeeCustomerManage runs first. The customers now
 * under the new guide are then read back, and their ids are published together with the current
 * company id on the OUSER_UPDATE topic.
 */
package com.calvatro.user.service;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.ouser.center.model.dto.EmployeeCustomerDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.exception.I18nCodeKey;
import com.calvatro.user.business.common.utils.MqSendUtil;
import com.calvatro.user.business.manage.EmployeeCustomerManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ody.soa.ouser.EmployeeCustomerService;
import ody.soa.ouser.request.EmployeeCustomerUpdateGuideByUserIdWithTxRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("employeeCustomerService")
@SoaServiceRegister(interfaceClass = EmployeeCustomerService.class)
public class EmployeeCustomerServiceImpl implements EmployeeCustomerService {

    @Autowired
    private EmployeeCustomerManage employeeCustomerManage;

    @Autowired
    private SendMqService sendMqService;

    /**
     * 变更导购员名下的用户的导购员id
     *
     * @param userIdInDTO
     * @return
     */
    @Override
    public OutputDTO updateGuideByUserIdWithTx(InputDTO<EmployeeCustomerUpdateGuideByUserIdWithTxRequest> userIdInDTO) {
        // A null wrapper or a null payload returns the PARAM_IS_NULL key as the error, and nothing
        // is updated or sent.
        if (userIdInDTO == null || userIdInDTO.getData() == null) {
            return SoaUtil.resultError(I18nCodeKey.PARAM_IS_NULL.getKey());
        }

        //更新导购员名下的顾客
        employeeCustomerManage.updateGuideByUserIdWithTx(userIdInDTO.getData().copyTo(new EmployeeCustomerDTO()));

        //查询新导购员名下的用户，发送用户更新消息
        List<Long> userIds = employeeCustomerManage.queryUserIdByGuideUserId(userIdInDTO.getData().getNewGuideUserId());
        // The message body carries exactly two keys, userIds and companyId, so its initial
        // capacity is 2.
        Map<String, Object> param = new HashMap<>(2);
        param.put("userIds", userIds);
        // The company id comes from SystemContext, not from the request payload.
        param.put("companyId", SystemContext.getCompanyId());
        // The query runs after the update, so the list holds all users under the new guide,
        // including the customers just moved. If that guide ends up with no users, the message
        // goes out with whatever list the query returns.
        MqSendUtil.sendMq(MqProduceTopicEnum.OUSER_UPDATE, param);

        return SoaUtil.resultSucess(null);
    }
}
