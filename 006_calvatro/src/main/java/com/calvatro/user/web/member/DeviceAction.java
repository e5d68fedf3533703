/*
 * Lists login records for one user id taken from the request body, either as a plain list paged
 * through PageHelper or as a PageVO from the service's own page query. Both build a Q filter from
 * a field-name list plus an equality on userId.
 */
package com.calvatro.user.web.member;

import com.github.pagehelper.PageHelper;
import com.calvatro.crm.model.dto.UUserLoginDTO;
import com.calvatro.crm.model.vo.UUserLoginVO;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.manage.UUserLoginService;
import com.calvatro.user.common.util.BasicResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 设备管理
 */
@RestController
@RequestMapping("/DeviceAction")
public class DeviceAction {

    @Autowired
    private UUserLoginService uUserLoginService;

    @PostMapping("/FindDeviceAll.do")
    public BasicResult<List<UUserLoginVO>> findDeviceAll(@RequestBody UUserLoginDTO userLoginInputDTO) {
        // PageHelper pages the next query run on this thread, so startPage must stay directly
        // before the list call; a query placed between them would be paged instead.
        PageHelper.startPage(userLoginInputDTO.getCurrentPage(), userLoginInputDTO.getItemsPerPage());
        List<UUserLoginVO> list = uUserLoginService.list((AbstractQueryFilterParam) new Q(new String[]{"userId",
                "username", "loginResult", "loginTime", "ip", "browser"})
                .eq("userId", userLoginInputDTO.getUserId()));
        return  BasicResult.success(list);
    }

    @PostMapping("/findDevicePage.do")
    public BasicResult<PageVO<UUserLoginVO>> findDevicePage(@RequestBody UUserLoginDTO userLoginInputDTO) {
        // Here the page number and size go straight to listPage instead of through PageHelper, and
        // the field list also includes deviceInfo.
        PageVO<UUserLoginVO> result = uUserLoginService.listPage((AbstractQueryFilterParam) new Q(new String[]{"userId",
                "username", "loginResult", "loginTime", "ip", "browser", "deviceInfo"})
                .eq("userId", userLoginInputDTO.getUserId()),
                userLoginInputDTO.getCurrentPage(), userLoginInputDTO.getItemsPerPage());
        return BasicResult.success(result);
    }

}
