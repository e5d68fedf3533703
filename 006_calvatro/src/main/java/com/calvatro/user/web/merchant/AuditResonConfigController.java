/*
 * Exposes create, read, update, delete and paged listing of audit reason configuration over HTTP,
 * with each endpoint handing its work to the injected AuditResonConfigService. Writes go through
 * the service's WithTx methods. Reads come back as VO objects wrapped in PageResult or
 * ObjectResult. The inherited notNull and fieldNotNull checks from BaseController run before any
 * write reaches the service.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.user.business.manage.AuditResonConfigService;
import com.calvatro.user.model.dto.AuditResonConfigDTO;
import com.calvatro.user.model.vo.AuditResonConfigVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>审核原因配置</p>
 *
 */
@Api(value = "审核原因配置",tags = "AuditResonConfig")
@RequestMapping("auditResonConfig")
@RestController
public class AuditResonConfigController extends BaseController {

	//注入审核原因配置服务
	@Resource
	protected AuditResonConfigService service;

	/**
	 * 分页查询 根据传入的查询参数，返回多条记录
	 */
	@ApiOperation("审核原因配置-分页查询")
	@PostMapping("/listPage")
	public PageResult<AuditResonConfigVO> listPage(@RequestBody @ApiParam("查询入参, JSON示例为{page:1,limit:10,filters:{name:\"test\"},sorts:[{field:\"createTime\",asc:false}]}") PageQueryArgs args) {
        // The PageQueryArgs body carries page, limit, filters and sorts, as in the JSON sample on
        // the parameter, and building the page is left to the service.
        PageVO<AuditResonConfigVO> pageVO = service.listPage(args);
		return PageResult.ok(pageVO);
	}
	
	/**
         * 查询 根据Id，查询记录
     */
	@ApiOperation("审核原因配置-查询")
	@GetMapping("/getById")
    public ObjectResult<AuditResonConfigVO> getById(@RequestParam("id") Long id) {
		AuditResonConfigVO vo = service.getById(id);
		return ObjectResult.ok(vo);
	}
	
	/**
     * 添加 跟据传入的实体属性，保存记录
     */
	@ApiOperation("审核原因配置-添加")
	@PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid AuditResonConfigDTO u) throws Exception {
		// The server overwrites any id and version number sent by the client: the id comes from
		// RedisSEQ.UUID() and the version is set to 0, so client values for these two fields are
		// discarded before addWithTx.
		u.setId(RedisSEQ.UUID());
		u.setVersionNo(0);
		//新增必填项
        notNull(u);
        return ObjectResult.ok(service.addWithTx(u));
    }

    /**
	 * 修改 根据Id，更新记录
     */
	@ApiOperation("审核原因配置-修改")
	@PostMapping("/update")
    public Result update(@RequestBody @Valid AuditResonConfigDTO u) throws Exception {
        notNull(u);
        // Unlike add, update requires the caller to supply the id, since that id selects the
        // record to change.
        fieldNotNull(u,"id");
        service.updateWithTx(u);
        return Result.OK;
    }

	/**
	 * 删除 根据ids删除记录
	 */
	@ApiOperation("审核原因配置-删除")
	@PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception
    {
        // The body is a bare JSON array of ids, for example [3, 8], and all of them are handed to
        // deletesWithTx in one call.
        notNull(ids);
		service.deletesWithTx(ids);
        return Result.OK;
    }
}
