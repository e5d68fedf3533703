/*
 * Reads operation and detail logs through the golog LogQueryFacade and reshapes each
 * LogResponseDTO into a LogVO for display. Both list methods share convertToLogQueryDTO, which
 * maps paging, filters, relation ids or model/modelId, and dates; when type is 2 it replaces the
 * relation ids with ones built from employees in the current user's departments. The operation
 * list derives a time string, a user name and joined notes; the detail list also classifies the
 * operator as creator or updater, extracts a name from name-change notes and pairs operations with
 * notes.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.user.business.manage.ActionLogService;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.user.model.vo.mongolog.LogQueryVO;
import com.calvatro.user.model.vo.mongolog.LogVO;
import com.calvatro.util.date.DateFormat;
import com.calvatro.util.date.DatetimeUtils;

import golog.plugin.LogQueryFacade;
import golog.plugin.model.LogQueryDTO;
import golog.plugin.model.LogResponseDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 日志类
 * </p>
 */

@Service
public class ActionLogServiceImpl implements ActionLogService {

    /**
     * Marker text in a change note; a note containing it is split on spaces and its fourth token
     * is taken as the user name.
     */
    private static final String IDENTITY_CARD_NAME = "字段 姓名 由 ";

    /**
     * Facade built with a factory for an empty PageResult plus setters for total and data, so the
     * query methods return a filled PageResult.
     */
    private static final LogQueryFacade<PageResult<LogResponseDTO>> FACADE = new LogQueryFacade<PageResult<LogResponseDTO>>(() -> new PageResult(null), PageResult::setTotal, ListResult::setData);

    @Autowired
    private EmployeeManage employeeManage;

    @Autowired
    private DepartmentService departmentService;
    /**
     * <p>
     * 用户日志查询
     * </p>
     * @param args
     */
    @Override
    public PageResult<LogVO> listOperActionPage(LogQueryVO args) {
        LogQueryDTO queryDto = convertToLogQueryDTO(args);
        PageResult<LogResponseDTO> ret = FACADE.queryOperationByPage(queryDto);
        //改变请求返回对象
        List<LogResponseDTO> respList = ret.getData();
        List<LogVO> logList = new ArrayList<>();
        PageResult<LogVO> result = new PageResult<>(logList).withTotal(ret.getTotal());
        respList.forEach(item -> {
            LogVO log = new LogVO();
            //将createAt转到log.timeStr
            Map<String, Object> context = item.getContext();
            // Formats the creation timestamp with seconds precision, for example 2000-01-02
            // 03:04:05.
            log.setTimeStr(DatetimeUtils.formatDate(item.getCreateTimestamp(), "yyyy-MM-dd HH:mm:ss"));
            //优先取createUsername，为空时取username
            log.setUserName(null != context.get("createUsername") ?(String)context.get("createUsername") : "");
            if( "".equals(log.getUserName())){
                log.setUserName(null != context.get("username") ?(String)context.get("username") : "");
            }
            List<String> notes = item.getNotes();
            if (null != notes && !notes.isEmpty()) {
                // Notes are joined with commas, for example ["a","b"] gives "a,b"; with no notes
                // the note stays unset.
                log.setNote(notes.stream().collect(Collectors.joining(",")));
            }
            logList.add(log);
        });

        return result;
    }

    /**
     * 转化为LogQueryDTO
     *
     * @param args
     * @return
     */
    private LogQueryDTO convertToLogQueryDTO(LogQueryVO args) {
        LogQueryDTO queryDto = new LogQueryDTO();
        queryDto.setPageNo(args.getPage());
        queryDto.setPageSize(args.getLimit());
        queryDto.setContext(args.getFilters());
        //id优先查询
        if (CollectionUtils.isNotEmpty(args.getRelationIds())) {
            queryDto.setRelationIds(args.getRelationIds());
        } else {
            if (StringUtils.isNotBlank(args.getModel())) {
                queryDto.setModel(args.getModel());
            }
            if (StringUtils.isNotBlank(args.getModelId())) {
                queryDto.setRefid(args.getModelId());
            }
        }
        //员工的话 部门组成的员工都要查询出来
        if (args.getType() != null && args.getType() == 2) {
            List<UDepartmentVO> departments = departmentService.list(UserContainer.getUserInfo().getUserId());
            List<Long> departmentIds = departments.stream().map(BaseVO::getId).collect(Collectors.toList());
            EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
            // Only the first page of up to 500 employees is used, so employees beyond that are
            // left out of the query.
            employeeRequestVo.setCurrentPage(1);
            employeeRequestVo.setItemsPerPage(500);
            employeeRequestVo.setDepartmentIds(departmentIds);
            com.calvatro.page.PageResult<EmployeeInfoDTO> page = employeeManage.queryEmployeeByIdentityTypePage(employeeRequestVo);
            List<Long> userIds = page.getListObj().stream().map(employeeInfo -> employeeInfo.getUserId()).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(userIds)) {
                // Each user id gives two relation keys, for example user 7 gives "UserType:7" and
                // "User:7", hence the capacity of twice the count.
                List<String> relationIds = Lists.newArrayListWithCapacity(userIds.size() * 2);
                userIds.forEach(item -> {
                    relationIds.add("UserType:" + item);
                    relationIds.add("User:" + item);
                });
                // This replaces any relation ids set earlier; when no employees are found, the
                // earlier values are kept.
                queryDto.setRelationIds(relationIds);
            }
        }
        if (args.getStartDate() != null) {
            // Start and end are epoch milliseconds turned into Date.
            queryDto.setStartDate(new Date(args.getStartDate()));
        }
        if (args.getEndDate() != null) {
            queryDto.setEndDate(new Date(args.getEndDate()));
        }
        return queryDto;
    }

    /**
     * <p>
     * 用户信息变更查询
     * </p>
     * @param args
     */

    @Override
    public PageResult<LogVO> listUserInfoChangePage(LogQueryVO args) {
        LogQueryDTO queryDto = convertToLogQueryDTO(args);
        // Uses the detail query of the facade, whereas listOperActionPage uses the operation
        // query.
        PageResult<LogResponseDTO> ret = FACADE.queryDetailByPage(queryDto);
        //改变请求返回对象
        List<LogResponseDTO> respList = ret.getData();
        List<LogVO> logList = new ArrayList<>();
        PageResult<LogVO> result = new PageResult<>(logList).withTotal(ret.getTotal());
        for (LogResponseDTO item : respList) {
            LogVO log = new LogVO();
            Map<String, Object> context = item.getContext();
            List<String> operations = item.getOperations();
            List<String> notes = item.getNotes();
            // An operation on id or userId is treated as creation: type 0 with createUsername;
            // other entries are updates, type 1 with updateUsername.
            if (operations.contains("id") || operations.contains("userId")) {
                if ("UserType".equals(item.getModel())) {
                    // Creation entries on the UserType model are skipped, but the total still
                    // comes from ret and so counts them.
                    continue;
                }
                log.setOperatorType(0);
                log.setOperatorName(null != context.get("createUsername") ? (String) context.get("createUsername") : "");
            } else {
                log.setOperatorType(1);
                log.setOperatorName(null != context.get("updateUsername") ? (String) context.get("updateUsername") : "");
            }
            notes.forEach(note ->{
                if( note.contains(IDENTITY_CARD_NAME)){
                    // For a note such as "字段 姓名 由 A 改为 B", the space-split tokens give "A" at
                    // index 3; a later matching note overwrites an earlier one.
                    log.setUserName(note.split(" ")[3]);
                }
            });
            // identityCardName from the context is used only when no name-change note supplied a
            // name.
            if(null != context.get("identityCardName") && log.getUserName()==null){
                log.setUserName((String)context.get("identityCardName"));
            }
            //将createAt转到log.timeStr
            if (item.getCreateTimestamp() != null) {
                log.setTimeStr(DateFormat.DATE_DASH_TIME_COLON.format(item.getCreateTimestamp()));
            }
            Map<String, String> noteMap = Maps.newHashMap();
            if (CollectionUtils.isNotEmpty(operations) && CollectionUtils.isNotEmpty(notes)) {
                // Operations and notes are paired by position: operations [a,b,c] with notes [x,y]
                // give {a=x, b=y}; a repeated operation keeps the later note.
                for (int i=0; i < operations.size(); i++) {
                    if (notes.size() > i) {
                        noteMap.put(operations.get(i), notes.get(i));
                    }
                }
                log.setNote(notes.stream().collect(Collectors.joining(",")));
            }
            // The map is set even when empty, so the noteMap in a LogVO here is never null.
            log.setNoteMap(noteMap);
            logList.add(log);
        }
        return result;
    }
}
