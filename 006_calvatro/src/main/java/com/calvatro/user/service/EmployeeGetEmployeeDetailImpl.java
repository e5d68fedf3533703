/*
 * Provides two employee lookups over SOA. The first collects the organization nodes a user belongs
 * to, optionally keeps only those under one merchant's node, and gives each node a readable name
 * path built from its dash-separated code path. The second reads one user's position details
 * through PositionEmployeeMapper under the fixed CommonConstant company id. Failures in the second
 * lookup are reported by hand-built OutputDTOs carrying code "1" and flag false.
 */
package com.calvatro.user.service;

import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.dao.PositionEmployeeMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.model.dto.input.StoreTerminaInDTO;
import com.calvatro.user.model.dto.output.UserPositionOutDTO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.EmployeeGetEmployeeDetail;
import ody.soa.ouser.request.EmployeeGetEmployeeDetailRequest;
import ody.soa.ouser.request.EmployeeGetEmployeeInfoRequest;
import ody.soa.ouser.response.EmployeeGetEmployeeDetailResponse;
import ody.soa.ouser.response.EmployeeGetEmployeeInfoResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.DeepCopier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@SoaServiceRegister(interfaceClass = EmployeeGetEmployeeDetail.class)
public class EmployeeGetEmployeeDetailImpl implements EmployeeGetEmployeeDetail {

    private static final Logger logger = LoggerFactory.getLogger(EmployeeGetEmployeeDetailImpl.class);

    @Autowired
    private DepartmentService departmentService;

    @Resource
    private PositionEmployeeMapper positionEmployeeMapper;

    @Override
    public OutputDTO<EmployeeGetEmployeeDetailResponse> getEmployeeDetail(InputDTO<EmployeeGetEmployeeDetailRequest> inputDTO) {
        EmployeeGetEmployeeDetailRequest data = inputDTO.getData();
        // 查询员工所在的节点
        logger.debug("根据用户Id：{}查询用户所在组织节点", data.getUserId());
        // These are every department the user is attached to, each carrying a fullCodePath that
        // the later steps split and filter.
        List<UDepartmentVO> departmentList = departmentService.searchByUser(UDepartmentVO.getInstanceWithUserId(data.getUserId()));

        // 判断是否入参中带有查询节点
        if (data.getMerchantId() != null) {
            // 根据节点id查询出对应的树
            logger.debug("根据组织id：{}查询对应的组织节点", data.getMerchantId());
            // Only fullCodePath is selected, because it serves solely as the prefix for the filter
            // below.
            UDepartmentVO merchantDepartment = departmentService.get(new Q<UDepartmentVO>("fullCodePath").eq(UDepartmentVO::getEntityId, data.getMerchantId()));
            logger.debug("过滤掉不在当前商家下的组织节点");
            // A node is kept when its path starts with the merchant node's path. For example, with
            // a merchant path "1-5", a node at "1-5-9" is kept and a node at "1-6" is dropped.
            departmentList = departmentList.stream().filter(i -> i.getFullCodePath().startsWith(merchantDepartment.getFullCodePath())).collect(Collectors.toList());
        }

        // 根据所有结果节点的fullCodePath查询路径上的节点名称，用来拼接fullNamePath
        logger.debug("根据所有结果节点的fullCodePath查询路径上的节点名称，用来拼接fullNamePath");
        // Every path is split on "-" and the codes are pooled into one set, so a single query
        // fetches all names. For example, "1-5-9" and "1-5-12" give {1, 5, 9, 12}.
        Set<String> codeSet = departmentList.stream().map(i -> Arrays.asList(i.getFullCodePath().split("-"))).flatMap(Collection::stream).collect(Collectors.toSet());
        List<UDepartmentVO> fullList = departmentService.list(new Q<UDepartmentVO>("name", "code").in(UDepartmentVO::getCode, codeSet));
        // Collectors.toMap throws IllegalStateException if two returned rows share a code.
        Map<String, String> codeNameMap = fullList.stream().collect(Collectors.toMap(UDepartmentVO::getCode, UDepartmentVO::getName));

        // 开始拼接name
        departmentList.forEach(i -> {
            // Codes are visited in path order, so the names come out root first. Codes 1, 5 and 9
            // named A, B and C give "A-B-C".
            String[] fullCodes = i.getFullCodePath().split("-");
            StringBuilder builder = new StringBuilder();
            for (String code : fullCodes) {
                // A code with no row in the map appends the text "null" for that segment.
                builder.append(codeNameMap.get(code));
                builder.append("-");
            }
            // This drops the trailing dash left by the loop. split always yields at least one
            // element, so the builder is never empty here.
            builder.deleteCharAt(builder.length() - 1);
            i.setFullNamePath(builder.toString());
        });

        EmployeeGetEmployeeDetailResponse response = new EmployeeGetEmployeeDetailResponse();
        response.setUserId(data.getUserId());
        // 数组拷贝
        response.setDepartmentList(DeepCopier.copy(departmentList, EmployeeGetEmployeeDetailResponse.DepartmentDTO.class));
        return response.toOutputDTO();
    }

    @Override
    public OutputDTO<EmployeeGetEmployeeInfoResponse> getEmployeeInfo(InputDTO<EmployeeGetEmployeeInfoRequest> inputDTO) {
        OutputDTO outputDTO = new OutputDTO();
        EmployeeGetEmployeeInfoRequest request = inputDTO.getData();
        // Both the payload and its userId must be present. Otherwise the else branch returns the
        // "parameter cannot be empty" error.
        if (request != null && request.getUserId() != null) {
            StoreTerminaInDTO dto = new StoreTerminaInDTO();
            // The company id is the constant from CommonConstant, not a value taken from the
            // request or from context.
            dto.setCompanyId(CommonConstant.COMPANY_ID);
            dto.setUserId(request.getUserId());
            UserPositionOutDTO userInfo = positionEmployeeMapper.getUserDetails(dto);
            if (userInfo == null) {
                outputDTO.setCode("1");
                outputDTO.setErrorMessage("用户不存在");
                outputDTO.setFlag(false);
                return outputDTO;
            }
            EmployeeGetEmployeeInfoResponse response = new EmployeeGetEmployeeInfoResponse();
            response.setUserId(userInfo.getUserId());
            // userId is set first, and copyFrom then copies the remaining matching fields from the
            // mapper result.
            return response.copyFrom(userInfo).toOutputDTO();
        } else {
            outputDTO.setCode("1");
            outputDTO.setErrorMessage("参数不能为空");
            outputDTO.setFlag(false);
            return outputDTO;
        }
    }
}
