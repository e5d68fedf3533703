/*
 * Provides admin REST endpoints for the user blacklist: paged listing, lookup by id, add, update,
 * batch delete, and spreadsheet import and export that run as DataTask jobs. Mobile numbers are
 * AES-encrypted with AESUtil3 before they are used to query. Add, update and delete each finish by
 * clearing that user's entry in the "UserBlack" loading cache, so later reads reload the blacklist
 * state.
 */
package com.calvatro.user.web.member;

import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.generalcache.loadingcache.LoadingUserCache;
import com.calvatro.user.business.manage.MemberInfoReadManage;
import com.calvatro.user.business.manage.UUserBlacklistService;
import com.calvatro.user.business.support.data.expt.UUserBlacklistExportHandler;
import com.calvatro.user.business.support.data.impt.UUserBlacklistImportHandler;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.UUserBlacklistDTO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UUserBlacklistVO;
import com.calvatro.util.date.DateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import ody.soa.util.CommonConstant;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 用户黑名单接口
 */
@Api(description = "用户黑名单")
@RequestMapping("uUserBlacklist")
@RestController
public class UUserBlacklistAction extends BaseController {
    @Resource
    private UUserBlacklistService service;
    @Resource
    private DataImporter dataImporter;
    @Resource
    private UUserBlacklistImportHandler importHandler;
    @Resource
    private DataExporter dataExporter;
    @Resource
    private UUserBlacklistExportHandler exportHandler;
    @Resource
    private MemberInfoReadManage memberInfoReadManage;

    @PostMapping(value = "/listPage")
    public PageResult<UUserBlacklistVO> listPage(@RequestBody UUserBlacklistVO args) {
        // Replaces the plain mobile filter with its encrypted form before querying, so the filter
        // is matched on the encrypted value.
        args.setMobile(AESUtil3.encrypt(args.getMobile()));
        PageVO<UUserBlacklistVO> vo = service.listPages(args);
        return PageResult.ok(vo);
    }

    /**
     * 根据ID查询数据
     *
     * @param id 查询条件
     */
    @ApiOperation("用户黑名单-查询")
    @GetMapping(value = "/getById")
    public ObjectResult<UUserBlacklistVO> getById(@RequestParam("id") Long id) {
        // The service result is wrapped as it is, including a null when no row has this id.
        UUserBlacklistVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    /**
     * 条件添加黑名单，根据手机号
     *
     * @param u 用户对象
     * @throws Exception
     */
    @ApiOperation("用户黑名单-添加")
    @PostMapping(value = "/add")
    public ObjectResult<Integer> add(@RequestBody @Valid UUserBlacklistDTO u) throws Exception {
        // Adding runs in this order: the mobile must be present, the member is found by encrypted
        // mobile (none found fails with "123456"), an existing blacklist entry for that user fails
        // with "020202", and only then are the audit fields filled and the row written.
        notNull(u.getMobile());

        MemberInfoOutDTO memberInfoOutDTO = memberInfoReadManage.getModel(AESUtil3.encrypt(u.getMobile()));
        if (memberInfoOutDTO == null) {
            throw new OdyBusinessException("123456");
        }

        UUserBlacklistVO uUserBlacklistVO =  service.getPage(memberInfoOutDTO.getUserId());
        if(uUserBlacklistVO != null){
            throw new OdyBusinessException("020202");
        }

        // The operator recorded as creator is the logged-in user.
        UserInfo userInfo = UserContainer.getUserInfo();
        notNull(u);
        u.setCreateTime(new Date());
        u.setUserId(memberInfoOutDTO.getUserId());

        u.setCreateUserid(userInfo.getUserId());
        u.setCreateUsername(userInfo.getUsername());

        u.setUserId(memberInfoOutDTO.getUserId());
        // New entries always get the fixed company id and isDeleted 0.
        u.setCompanyId(CommonConstant.COMPANY_ID);
        u.setIsDeleted(0);

        u.setServerIp(userInfo.getHeadPicUrl());
        service.addWithTx(u);
        // The cache is cleared only after the write, so a reload sees the new row.
        clearCache(u.getUserId());
        return ObjectResult.ok(0);
    }

    /**
     * 根据ID修改信息
     */
    @ApiOperation("用户黑名单-修改")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid UUserBlacklistDTO u) throws Exception {
        // Update stamps the time and the operator. The blacklisted user id comes from the body; if
        // it is null, clearCache falls back to other ids.
        UserInfo userInfo = UserContainer.getUserInfo();
        notNull(u);
        u.setUpdateTime(new Date());
        u.setUpdateUserid(userInfo.getUserId());
        u.setUpdateUsername(userInfo.getUsername());
        service.updateWithTx(u);
        clearCache(u.getUserId());
        return Result.OK;
    }

    /**
     * 根据ID批量删除用户黑名单数据
     *
     * @param ids 查询条件
     * @throws Exception
     */
    @ApiOperation("用户黑名单-删除")
    @PostMapping(value = "/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        notNull(ids);
        // User ids are gathered before deletion because they are read through the rows that are
        // about to be removed. Ids with no row or no user id are skipped, but they are still
        // passed to deletesWithTx.
        List<Long> userIds = new ArrayList<>();
        for (Long id : ids) {
            UUserBlacklistVO vo = service.getById(id);
            if (vo != null && vo.getUserId() != null) {
                userIds.add(vo.getUserId());
            }
        }
        service.deletesWithTx(ids);
        for (Long userId : userIds) {
            clearCache(userId);
        }
        return Result.OK;
    }

    /**
     * 导入用户黑名单数据
     *
     * @throws Exception
     */
    @ApiOperation("用户黑名单-导入")
    @PostMapping(value = "/importData")
    public ObjectResult<DataTask> importData(MultipartHttpServletRequest request) throws Exception {
        // The upload must be in the multipart field "file"; otherwise the request fails with
        // "102013". The import runs as a task, and the caller gets the DataTask that the importer
        // placed in the context under "task".
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        InputStream stream = multipartFile.getInputStream();
        String filename = multipartFile.getOriginalFilename();
        Map<String, Object> param = new HashMap<>();
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        ImportContext ctx = dataImporter.importData(importHandler.getImportType(), dataImportParam);
        DataTask task = (DataTask) ctx.get("task");
        return ObjectResult.ok(task);
    }

    @ApiOperation("用户黑名单-导出")
    @PostMapping(value = {"/exportData"})
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The file name embeds a yyyyMMddHHmmss timestamp, so names differ to the second. The
        // query args reach the export handler under the "args" parameter.
        DataExportParam param = new DataExportParam("用户黑名单_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        Map<String, Object> maps = new HashMap<>();
        maps.put("args", args);
        param.setParameters(maps);
        ExportContext ctx = dataExporter.exportData(exportHandler, param);
        DataTask t = (DataTask) ctx.get("task");
        return ObjectResult.ok(t);
    }

    /**
     * Picks the user to clear in order: the given id, then the logged-in user, then the employee
     * user id. When all of these are null, no cache is touched.
     */
    private void clearCache(Long userId) {
        if (userId == null && UserContainer.getUserInfo() != null) {
            userId = UserContainer.getUserInfo().getUserId();
        }
        if (userId == null) {
            userId = EmployeeContainer.getUserId();
        }
        if (userId != null) {
            LoadingUserCache.newLoadingCache().extend("UserBlack").clear(userId);
        }
    }
}
