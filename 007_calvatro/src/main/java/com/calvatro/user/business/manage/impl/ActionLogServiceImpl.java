/*
 * Turns paged queries against the golog log store into display rows for two views: an operation
 * log and a user info change log. Both build a LogQueryDTO from the caller's LogQueryVO, run it
 * through the shared LogQueryFacade, and map each LogResponseDTO to a LogVO, taking names from the
 * record's context map and text from its notes. When the query type is 2, the log is narrowed to
 * users in the current user's departments, which is what DepartmentService and EmployeeManage are
 * used for.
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

@Service
public class ActionLogServiceImpl implements ActionLogService {

    /**
     * Note prefix made of three space-separated words; listUserInfoChangePage looks for it to pull
     * a user name out of a note.
     */
    private final static String NAME_NOTE_PREFIX = "字段 姓名 由 ";

    /**
     * The facade is given a supplier for an empty PageResult plus setters for its total and data,
     * so both queries come back as PageResult<LogResponseDTO>.
     */
    private static final LogQueryFacade<PageResult<LogResponseDTO>> LOG_QUERY_FACADE = new LogQueryFacade<>(
            () -> new PageResult<>(null), PageResult::setTotal, ListResult::setData);

    @Autowired
    private EmployeeManage employeeManage;

    @Autowired
    private DepartmentService departmentService;

    @Override
    public PageResult<LogVO> listOperActionPage(LogQueryVO logQueryVO) {
        LogQueryDTO logQueryDTO = buildLogQueryDTO(logQueryVO);
        PageResult<LogResponseDTO> pageResult = LOG_QUERY_FACADE.queryOperationByPage(logQueryDTO);
        List<LogResponseDTO> logResponseDTOList = pageResult.getData();
        List<LogVO> logVOList = new ArrayList<>();
        // The page is built around logVOList before the loop fills it, so rows added below appear
        // in the returned page; the total is the log store's count.
        PageResult<LogVO> newPage = new PageResult<>(logVOList).withTotal(pageResult.getTotal());
        logResponseDTOList.forEach(logResponseDTO -> {
            LogVO logVO = new LogVO();
            Map<String, Object> context = logResponseDTO.getContext();
            logVO.setTimeStr(DatetimeUtils.formatDate(logResponseDTO.getCreateTimestamp(), "yyyy-MM-dd HH:mm:ss"));
            // createUsername wins; username is used only when createUsername is missing, and an
            // empty string stands when both are missing.
            logVO.setUserName(null != context.get("createUsername") ? (String) context.get("createUsername") : "");
            if ("".equals(logVO.getUserName())) {
                logVO.setUserName(null != context.get("username") ? (String) context.get("username") : "");
            }
            List<String> notesList = logResponseDTO.getNotes();
            if (null != notesList && !notesList.isEmpty()) {
                // Notes are joined with commas, e.g. [a, b] gives "a,b"; with no notes the note
                // stays unset.
                logVO.setNote(notesList.stream().collect(Collectors.joining(",")));
            }
            logVOList.add(logVO);
        });
        return newPage;
    }

    private LogQueryDTO buildLogQueryDTO(LogQueryVO logQueryVO) {
        LogQueryDTO logQueryDTO = new LogQueryDTO();
        logQueryDTO.setPageNo(logQueryVO.getPage());
        logQueryDTO.setPageSize(logQueryVO.getLimit());
        logQueryDTO.setContext(logQueryVO.getFilters());
        // Explicit relation ids take precedence: model and modelId are applied only when no
        // relation ids are given.
        if (CollectionUtils.isNotEmpty(logQueryVO.getRelationIds())) {
            logQueryDTO.setRelationIds(logQueryVO.getRelationIds());
        } else {
            if (StringUtils.isNotBlank(logQueryVO.getModel())) {
                logQueryDTO.setModel(logQueryVO.getModel());
            }
            if (StringUtils.isNotBlank(logQueryVO.getModelId())) {
                logQueryDTO.setRefid(logQueryVO.getModelId());
            }
        }
        // Type 2 scopes the log to the people in the current user's departments, replacing any
        // relation ids set above when at least one employee is found.
        if (logQueryVO.getType() != null && logQueryVO.getType() == 2) {
            List<Long> departmentIds = departmentService.list(UserContainer.getUserInfo().getUserId()).stream().map(BaseVO::getId).collect(Collectors.toList());
            EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
            employeeRequestVo.setCurrentPage(1);
            // Only the first 500 employees of those departments are read, so any beyond that are
            // not part of the filter.
            employeeRequestVo.setItemsPerPage(500);
            employeeRequestVo.setDepartmentIds(departmentIds);
            List<EmployeeInfoDTO> employeeInfoDTOS = employeeManage.queryEmployeeByIdentityTypePage(employeeRequestVo).getListObj();
            List<Long> userIdList = employeeInfoDTOS.stream().map(EmployeeInfoDTO::getUserId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(userIdList)) {
                // Each user id yields two relation ids, one per model, e.g. users 7 and 9 give
                // UserType:7, User:7, UserType:9, User:9.
                List<String> userTypeUserIdList = Lists.newArrayListWithCapacity(userIdList.size() * 2);
                userIdList.forEach(userId -> {
                    userTypeUserIdList.add("UserType:" + userId);
                    userTypeUserIdList.add("User:" + userId);
                });
                logQueryDTO.setRelationIds(userTypeUserIdList);
            }
        }
        if (logQueryVO.getStartDate() != null) {
            // Start and end dates arrive as millisecond values and are converted to Date; a
            // missing bound is left unset.
            logQueryDTO.setStartDate(new Date(logQueryVO.getStartDate()));
        }
        if (logQueryVO.getEndDate() != null) {
            logQueryDTO.setEndDate(new Date(logQueryVO.getEndDate()));
        }
        return logQueryDTO;
    }

    @Override
    public PageResult<LogVO> listUserInfoChangePage(LogQueryVO logQueryVO) {
        LogQueryDTO logQueryDTO = buildLogQueryDTO(logQueryVO);
        // Uses the detail query instead of the operation query; the filters are built the same way
        // as for the operation log.
        PageResult<LogResponseDTO> pageResult = LOG_QUERY_FACADE.queryDetailByPage(logQueryDTO);
        List<LogResponseDTO> logResponseDTOList = pageResult.getData();
        List<LogVO> logVOList = new ArrayList<>();
        PageResult<LogVO> newPage = new PageResult<>(logVOList).withTotal(pageResult.getTotal());
        for (LogResponseDTO logResponseDTO : logResponseDTOList) {
            LogVO logVO = new LogVO();
            Map<String, Object> context = logResponseDTO.getContext();
            List<String> operations = logResponseDTO.getOperations();
            List<String> notesList = logResponseDTO.getNotes();
            // Records whose operations include id or userId are treated as creations (operator
            // type 0, named by the creator); UserType creation records are left out of the rows,
            // while the page total still comes from the log store.
            if (operations.contains("id") || operations.contains("userId")) {
                if ("UserType".equals(logResponseDTO.getModel())) {
                    //不显示用户身份的记录
                    continue;
                }
                logVO.setOperatorType(0);
                logVO.setOperatorName(null != context.get("createUsername") ? (String) context.get("createUsername") : "");
            } else {
                // All other records count as updates, operator type 1, named by updateUsername.
                logVO.setOperatorType(1);
                logVO.setOperatorName(null != context.get("updateUsername") ? (String) context.get("updateUsername") : "");
            }
            // When a note begins with the prefix, token 3 after splitting on spaces is the first
            // word following it; if several notes match, the last one wins.
            notesList.forEach(note -> {
                if (note.contains(NAME_NOTE_PREFIX)) {
                    logVO.setUserName(note.split(" ")[3]);
                }
            });
            // identityCardName is a fallback used only when no note supplied a name.
            if (null != context.get("identityCardName") && logVO.getUserName() == null) {
                logVO.setUserName((String) context.get("identityCardName"));
            }
            // Time is set only when the record has a timestamp.
            if (logResponseDTO.getCreateTimestamp() != null) {
                logVO.setTimeStr(DateFormat.DATE_DASH_TIME_COLON.format(logResponseDTO.getCreateTimestamp()));
            }
            Map<String, String> noteMap = Maps.newHashMap();
            if (CollectionUtils.isNotEmpty(operations) && CollectionUtils.isNotEmpty(notesList)) {
                // Pairs operations and notes by position and stops at the shorter list, e.g.
                // operations [name, phone, email] with notes [n1, n2] gives {name=n1, phone=n2}; a
                // repeated operation keeps its later note.
                for (int i = 0; i < operations.size(); i++) {
                    if (notesList.size() > i) {
                        noteMap.put(operations.get(i), notesList.get(i));
                    }
                }
                logVO.setNote(notesList.stream().collect(Collectors.joining(",")));
            }
            // noteMap is always set, and stays empty when either list is empty.
            logVO.setNoteMap(noteMap);
            logVOList.add(logVO);
        }
        return newPage;
    }
}
