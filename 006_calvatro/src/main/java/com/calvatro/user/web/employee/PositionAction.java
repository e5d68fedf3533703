/*
 * Exposes position lookups and position create, update and delete under /position. Read endpoints
 * pass the request DTO to PositionManage, sometimes after filling fields from the current
 * employee's context. Write endpoints call the manage's WithTx methods and return an empty
 * success. A failure in any of them surfaces as an exception rather than as a failed BasicResult.
 */
package com.calvatro.user.web.employee;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.PositionManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.PositionVO;
import com.calvatro.user.model.dto.input.PositionInputDTO;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/position")
public class PositionAction {

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private PositionManage positionWriteManage;

    @PostMapping("/queryPosition")
    public BasicResult<List<PositionInputDTO>> queryPosition(@RequestBody PositionInputDTO positionInputDTO) {
        // The request DTO is passed through unchanged, so every filter comes from the client.
        List<PositionInputDTO> list = positionWriteManage.queryPosition(positionInputDTO);
        return BasicResult.success(list);
    }

    @PostMapping("/queryNearlyMerchantPosition")
    public BasicResult<List<PositionInputDTO>> queryNearlyMerchantPosition(@RequestBody PositionInputDTO positionInputDTO) {
        // This handler is queryPosition with the department id copied into entityId. Positions are
        // looked up with the department as the owning entity. A null departmentId clears any
        // entityId the client sent.
        positionInputDTO.setEntityId(positionInputDTO.getDepartmentId());
        List<PositionInputDTO> list = positionWriteManage.queryPosition(positionInputDTO);
        return BasicResult.success(list);
    }

    @PostMapping("/queryPositionList")
    public BasicResult<PageResult<PositionVO>> queryPositionList(@RequestBody PositionVO positionVO) {
        // The entity type is set to the current platform id. The entity ids become the merchant
        // ids the employee is authorized for, replacing any client values. An employee with an
        // empty authorized-merchant list sends an empty id list.
        positionVO.setEntityType(EmployeeContainer.getDomainInfo().getPlatformId());
        positionVO.setEntityIds(EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
        PageResult<PositionVO> pageResult = positionWriteManage.queryPositionList(positionVO);
        return BasicResult.success(pageResult);
    }

    @PostMapping("/addPosition")
    public BasicResult addPosition(@RequestBody PositionVO positionVO) {
        // Nothing is returned from the save, so success carries no id for the new position.
        positionWriteManage.savePositionWithTx(positionVO);
        return BasicResult.success();
    }

    @PostMapping("/updatePosition")
    public BasicResult updatePosition(@RequestBody PositionVO positionVO) {
        // The update relies on the client-supplied DTO, including its id. It is not checked
        // against the authorized merchants here.
        positionWriteManage.updatePositionWithTx(positionVO);
        return BasicResult.success();
    }

    @PostMapping("/deletePosition")
    public BasicResult deletePosition(@RequestBody PositionVO positionVO) {
        // The delete likewise acts on the DTO as sent.
        positionWriteManage.deletePositionWithTx(positionVO);
        return BasicResult.success();
    }
}
