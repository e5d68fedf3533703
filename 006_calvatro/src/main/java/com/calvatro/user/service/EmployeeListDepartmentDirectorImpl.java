/*
 * Lists, for one organization node, every node on its path from the root together with each node's
 * directors. The target node is found by department id or entity id, and its dash-separated
 * fullCodePath is split into codes to load the path's nodes. Director rows are fetched for those
 * node ids. The matching employees are then loaded with decrypted mobiles and attached to their
 * node's response entry.
 */
package com.calvatro.user.service;

import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UDepartmentUserVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.ouser.EmployeeListDepartmentDirector;
import ody.soa.ouser.request.EmployeeListDepartmentDirectorRequest;
import ody.soa.ouser.response.EmployeeListDepartmentDirectorResponse;
import ody.soa.util.DeepCopier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@SoaServiceRegister(interfaceClass = EmployeeListDepartmentDirector.class)
public class EmployeeListDepartmentDirectorImpl implements EmployeeListDepartmentDirector {

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private DepartmentUserService departmentUserService;

    @Autowired
    private EmployeeManage employeeManage;

    private static final Logger logger = LoggerFactory.getLogger(EmployeeListDepartmentDirectorImpl.class);

    @Override
    public OutputDTO<List<EmployeeListDepartmentDirectorResponse>> listDepartmentDirector(InputDTO<EmployeeListDepartmentDirectorRequest> inputDTO) {
        Long departmentId = inputDTO.getData().getDepartmentId();
        Long entityId = inputDTO.getData().getEntityId();
        logger.debug("根据入参组织节点id：{}查询目标节点", departmentId);
        UDepartmentVO department;
        // departmentId takes priority, and entityId is used only when departmentId is null. Only
        // fullCodePath is selected, since the path codes are all that is needed next.
        if (departmentId != null) {
            department = departmentService.get(new Q<>(UDepartmentVO::getFullCodePath).eq(UDepartmentVO::getId, departmentId));
        } else {
            department = departmentService.get(new Q<>(UDepartmentVO::getFullCodePath).eq(UDepartmentVO::getEntityId, entityId));
        }

        logger.debug("查询路径上所有节点");
        // The target's own code is the last segment, so the target node is itself included in the
        // result. For example, "1-5-9" yields the nodes with codes 1, 5 and 9.
        List<String> codes = Arrays.asList(department.getFullCodePath().split("-"));
        List<UDepartmentVO> departments = departmentService.list(new Q<UDepartmentVO>("id", "level").in(UDepartmentVO::getCode, codes));

        logger.debug("拼装数据");
        // Each path node gets one response entry keyed by department id, holding its level.
        // Director lists start empty and are filled further down. The map comes from
        // Collectors.toMap, so the returned list is not guaranteed to follow path order.
        Map<Long, EmployeeListDepartmentDirectorResponse> departmentMap = departments.stream().collect(Collectors.toMap(UDepartmentVO::getId, i -> {
            EmployeeListDepartmentDirectorResponse one = new EmployeeListDepartmentDirectorResponse();
            one.setLevel(i.getLevel());
            one.setDepartmentId(i.getId());
            return one;
        }));

        logger.debug("根据所有节点查询节点上的主管");
        List<Long> departmentIds = departments.stream().map(UDepartmentVO::getId).collect(Collectors.toList());
        // Only rows whose isDirector equals TinyTypeEnum.YES count, and only userId and
        // departmentId are read from them.
        List<UDepartmentUserVO> list = departmentUserService.list(new Q<UDepartmentUserVO>("userId", "departmentId").in(UDepartmentUserVO::getDepartmentId, departmentIds).eq(UDepartmentUserVO::getIsDirector, TinyTypeEnum.YES.getValue()));
        List<Long> userIds = list.stream().map(UDepartmentUserVO::getUserId).collect(Collectors.toList());
        // When no node on the path has a director, the bare level and id entries are returned
        // without querying employees.
        if(userIds.isEmpty()){
            return SoaUtil.resultSucess(new ArrayList<>(departmentMap.values()));
        }
        logger.debug("根据查询到的userId列表查询员工信息");
        List<EmployeeVO> employees = employeeManage.list(new Q<EmployeeVO>().in("id", userIds).selectAll());
        // Mobiles are stored encrypted and are decrypted with AESUtil3 before they are copied into
        // the director info.
        employees.forEach(i -> i.setMobile(AESUtil3.decrypt(i.getMobile())));
        Map<Long, EmployeeVO> employeeMap = employees.stream().collect(Collectors.toMap(EmployeeVO::getId, Function.identity()));

        // Each director row appends one entry to its node's list, and the list is created on first
        // use. A node with two directors therefore ends up with two entries.
        for (UDepartmentUserVO ud : list) {
            EmployeeListDepartmentDirectorResponse d = departmentMap.get(ud.getDepartmentId());
            List<EmployeeListDepartmentDirectorResponse.DirectorInfo> directorInfoList = d.getDirectorInfoList();
            if (directorInfoList == null) {
                directorInfoList = new ArrayList<>();
            }
            // The employee is found by the row's userId. If no employee matches, null is what gets
            // passed to DeepCopier.
            directorInfoList.add(DeepCopier.copy(employeeMap.get(ud.getUserId()), EmployeeListDepartmentDirectorResponse.DirectorInfo.class));
            d.setDirectorInfoList(directorInfoList);
        }
        return SoaUtil.resultSucess(new ArrayList<>(departmentMap.values()));

    }
}
