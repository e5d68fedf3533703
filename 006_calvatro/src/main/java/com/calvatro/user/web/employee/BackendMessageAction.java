/*
 * REST endpoints under /backendMessage that create, edit, list, mark as read and delete backend
 * messages, each passing its work to BackendMessageManage and wrapping the outcome in BasicResult.
 * The insert, status and edit endpoints check required fields with Validator.fieldNotNull before
 * calling the manager. The per-user endpoints take the user id from EmployeeContainer's current
 * user info, and where the body carries a userId it is replaced.
 */
package com.calvatro.user.web.employee;

import com.calvatro.page.PageResult;
import com.calvatro.project.util.Validator;
import com.calvatro.user.business.manage.BackendMessageManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.BackendMessageVO;
import com.calvatro.user.model.po.UserBackendMessagePO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/backendMessage")
public class BackendMessageAction {

    @Autowired
    private BackendMessageManage backendMessageManage;

    @PostMapping("/insertBackendMessage")
    public BasicResult insert(@RequestBody BackendMessageVO requestModel) {
        // Title, type and content must be set before the insert; the response carries the message
        // returned by the manager, not the request.
        Validator.fieldNotNull("title","type","content").accept(requestModel);
        BackendMessageVO result =  backendMessageManage.insertWithTx(requestModel);
        return BasicResult.success(result);
    }

    @PostMapping("/modifyMessageStatus")
    public BasicResult modifyMessageStatus(@RequestBody BackendMessageVO requestModel){
        // A status change needs both the message id and the new status.
        Validator.fieldNotNull("status","id").accept(requestModel);
        backendMessageManage.updateWithTx(requestModel);
        return BasicResult.success();
    }
    @PostMapping("/getMessageList")
    public BasicResult getMessageList(@RequestBody BackendMessageVO requestModel){
        // This endpoint does no field checks, so paging and filter fields reach the manager
        // exactly as sent.
        PageResult data = backendMessageManage.queryMessageList4Page(requestModel);
        return BasicResult.success(data);
    }

    @PostMapping("/getUserMessageList")
    public BasicResult getUserMessageList(@RequestBody UserBackendMessagePO requestModel){
        // The current employee's id overwrites any userId in the body, so the paged query is run
        // with the caller's own id.
        Long userId =  EmployeeContainer.getUserInfo().getUserId();
        requestModel.setUserId(userId);
        PageResult data = backendMessageManage.queryUserMessageList4Page(requestModel);
        return BasicResult.success(data);
    }


    @PostMapping("/editBackendMessage")
    public BasicResult editBackendMessage(@RequestBody BackendMessageVO requestModel){
        // Only the id is required, and the response echoes the request body rather than a reloaded
        // message.
        Validator.fieldNotNull("id").accept(requestModel);
        backendMessageManage.editBackendMessageWithTx(requestModel);
        return BasicResult.success(requestModel);
    }

    @PostMapping("/unReadMessage")
    public BasicResult unReadMessage(){
        Long userId = EmployeeContainer.getUserInfo().getUserId();
        // The unread count is returned in a fresh BackendMessageVO whose only set field is
        // unReadTotal.
        Integer unReadNum = backendMessageManage.queryUnReadMessage(userId);
        BackendMessageVO vo = new BackendMessageVO();
        vo.setUnReadTotal(unReadNum);
        return BasicResult.success(vo);
    }

    @PostMapping("/mark2Read")
    public BasicResult mark2Read(@RequestBody BackendMessageVO requestModel){
        // Marking as read uses the caller's id and replaces any userId sent in the body.
        Long userId = EmployeeContainer.getUserInfo().getUserId();
        requestModel.setUserId(userId);
        backendMessageManage.markUserMessage2Read(requestModel);
        return BasicResult.success();
    }

    @PostMapping("/deleteMessage")
    public BasicResult delete(@RequestBody BackendMessageVO requestModel) {
        // Deletion has no field check; the whole body is passed to the manager.
        backendMessageManage.deleteWithTx(requestModel);
        return BasicResult.success();
    }



}
