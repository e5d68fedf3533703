/*
 * Back-office salesman endpoints for paged listing, update, save and spreadsheet-style import, all
 * delegating to SalesmanService or the shared DataImporter. Import combines the uploaded file and
 * the remaining request parameters into an import parameter, runs it through the salesman-specific
 * import handler, and returns the id of the created data task from the import context.
 */
package com.calvatro.user.web.employee;

import com.calvatro.db.query.PageVO;
import com.calvatro.ouser.center.model.enums.TinyTypeEnum;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.util.WebUtils;
import com.calvatro.user.business.manage.SalesmanService;
import com.calvatro.user.business.support.data.impt.SalesmanImportHandler;
import com.calvatro.user.model.dto.SalesmanDTO;
import com.calvatro.user.model.vo.SalesmanVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(tags = "业务员相关接口")
@RestController
public class SalesmanController  {


    @Autowired
    private SalesmanService salesManService;


    @Resource
    private DataImporter dataImporter;
    @Resource
    private SalesmanImportHandler salesmanImportHandler;

    @ApiOperation(value = "业务员列表查询")
    @PostMapping(value = "/salesman/listPage")
    public PageResult<SalesmanVO> listPage(@RequestBody PageQueryArgs args){
        // Same listing as the api endpoint: the list and the total from PageVO are copied into the
        // response.
        PageVO<SalesmanVO> page = salesManService.listPage(args);
        return PageResult.ok(page.getList()).withTotal(page.getTotal());
    }

    @ApiOperation(value = "业务员更新")
    @PostMapping(value = "/salesman/update")
    @GetMapping
    public Result update(@RequestBody SalesmanDTO salesman){
        salesManService.updateWithTx(salesman);
        return Result.OK;
    }

    @ApiOperation(value = "业务员保存")
    @PostMapping(value = "/salesman/save")
    public Result save(@RequestBody SalesmanDTO salesman){
        // An omitted availability flag defaults to YES; an explicit value, including NO, is kept.
        if(salesman.getIsAvailable() == null){
            salesman.setIsAvailable(TinyTypeEnum.YES.getValue());
        }
        salesManService.addWithTx(salesman);
        return Result.OK;
    }


    @ApiOperation(value = "业务员导入")
    @PostMapping(value = "/salesman/importData")
    public Result importData(MultipartHttpServletRequest request) throws Exception{
        // The upload must be sent in a multipart part named "file".
        MultipartFile multipartFile = request.getFile("file");
        // All other request parameters go to the import handler as a map, with no names excluded.
        Map<String, Object> param = WebUtils.getParameterMap(request, new String[0]);
        ImportContext ctx = dataImporter.importData(salesmanImportHandler, DataImportHelper.createDataImportParam(multipartFile, param));
        // The import context is expected to hold a DataTask under "task"; only its id is returned,
        // which the client can use to look up the task.
        DataTask task = (DataTask) ctx.get("task");
        return ObjectResult.ok(task.getId());
    }
}
