/*
 * Serves function (permission) codes and function definitions. Some endpoints return the
 * comma-separated codes of the current session, from EmployeeContainer or, per platform, from
 * ouserFilterService. Others load Function rows through FunctionWriteManage and wrap each in a
 * FunctionVo1. Where the selected state matters, they also pass the set of function ids that
 * RoleFunctionWriteManage reports for a role. getAllRoleFunctionByPlatformAndRoleId also limits
 * non-level-1 administrators to their own codes and groups the results by type into menu, button,
 * resource and field lists.
 */
package com.calvatro.user.web.employee;

import com.alibaba.fastjson.JSON;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.user.business.manage.FunctionWriteManage;
import com.calvatro.user.business.manage.RoleFunctionWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.FunctionInfo;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.filter.manage.OuserFilterService;
import com.calvatro.user.model.dto.Function;
import com.calvatro.user.model.dto.FunctionVO;
import com.calvatro.user.model.dto.FunctionVo1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class FunctionAction {

    @Autowired
    private FunctionWriteManage functionWriteManage;
    @Autowired
    private RoleFunctionWriteManage roleFunctionWriteManage;
    @Autowired
    private OuserFilterService ouserFilterService;

    @GetMapping("/mobileLogin/function")
    public Object getFunction1(){
        // Returns the raw comma-joined string. getFunction wraps the same value in a BasicResult,
        // and getFunctions splits it into an array.
        return EmployeeContainer.getFunctionInfo().getFunctionCodes();
    }

    @PostMapping("/function/function")
    public BasicResult<String> getFunction(){
        return BasicResult.success(EmployeeContainer.getFunctionInfo().getFunctionCodes());
    }


    @PostMapping("/function/createCode")
    public BasicResult<String> createCode(@RequestBody Function function){
        String code = functionWriteManage.createCode(function);
        return BasicResult.success(code);
    }

    @PostMapping("/function/functions")
    public BasicResult<String[]> getFunctions(){
        // Splitting "a,b,c" yields ["a","b","c"], and an empty code string yields a one-element
        // array holding "".
        String[] split = EmployeeContainer.getFunctionInfo().getFunctionCodes().split(",");
        return BasicResult.success(split);
    }

    /**
     * 根据会话和平台id获取权限编码
     */
    @PostMapping("/function/platformFunctions")
    public BasicResult<String[]> getFunctions(@RequestParam Integer platformId){
            // The codes are resolved from the UserContainer session token for the requested
            // platform, not from the session's cached FunctionInfo as the endpoints above do.
            String[] split = ouserFilterService.getFunctionInfo(UserContainer.getUt(),platformId).getFunctionCodes().split(",");
            return BasicResult.success(split);
    }

    @PostMapping("/function/getAllFunction")
    public BasicResult<List<FunctionVo1>> getAllFunction(@RequestParam Integer type,Long id){
        LogUtils.getLogger(this.getClass()).debug("获取所有角色方法被调用,type="+type+" id="+id);
        Function functionParams = new Function();
        functionParams.setType(type);
        // Only type is set on the filter, so every function of that type is returned.
        List<Function> list = functionWriteManage.getAllFunction(functionParams);
        FunctionVO param = new FunctionVO();
        param.setRoleId(id);
        // The id parameter is not required. Its role's function ids are handed to each FunctionVo1
        // together with the Function.
        Set<Long> set = roleFunctionWriteManage.getFunctionIdsByRoleId(param);
        List<FunctionVo1> listVo = new ArrayList<>();
        for (Function function : list) {
            FunctionVo1 functionVo = new FunctionVo1(function,set);
            listVo.add(functionVo);
        }
        return BasicResult.success(listVo);
    }

    @PostMapping("/function/allFunctions")
    public BasicResult<List<Function>> allFunctions(@RequestBody Function functionParams){
        List<Function> list = functionWriteManage.getAllFunction(functionParams);
        return BasicResult.success(list);
    }

    @PostMapping("/function/allFunctionsByParentCode")
    public BasicResult<List<Function>> allFunctionsByParentCode(@RequestBody Function functionParams){
        List<Function> list = functionWriteManage.getAllFunctionsByParentCode(functionParams);
        return BasicResult.success(list);
    }

    @PostMapping("/function/getAllFunctionByPlatform")
    public BasicResult<List<FunctionVo1>> getAllFunctionByPlatform(@RequestBody Function function){
        Long platformId = function.getPlatformId();
        LogUtils.getLogger(this.getClass()).debug("根据平台获取所有权限被调用,platformId="+platformId);
        // A missing platformId returns a success result with null data instead of an error.
        if(platformId == null ){
            return BasicResult.success(null);
        }
        FunctionVO functionVO=new FunctionVO();
        functionVO.setPlatformId(platformId);
        List<Function> list = functionWriteManage.getAllFunctionByPlatformIdAndType(functionVO);
        List<FunctionVo1> listVo = new ArrayList<>();
        for (Function function1 : list) {
            // The single-argument constructor is used here, so no role id set is involved.
            FunctionVo1 functionVo = new FunctionVo1(function1);
            listVo.add(functionVo);
        }
        return BasicResult.success(listVo);
    }

    /**
     * 根据角色获取相应的权限
     */
    @PostMapping("/function/getAllUserFunctionByRoleIds")
    public BasicResult<List<FunctionVo1>> getAllUserFunctionByRoleIds(@RequestBody FunctionVO function){
        List<Function> list = functionWriteManage.getAllFunctionByRoleIds(function);
        List<FunctionVo1> listVo = new ArrayList<>();
        for (Function function1 : list) {
            FunctionVo1 functionVo = new FunctionVo1(function1);
            listVo.add(functionVo);
        }
        return BasicResult.success(listVo);
    }



    /**
     * 依据平台和角色id 获取这个平台下的所有权限，并作了权限类型的区分,同时标注哪些是该角色选中的权限
     * (菜单、按钮、资源三种权限)
     */
    @PostMapping("/function/getAllRoleFunctionByPlatform")
    public BasicResult<List<FunctionVo1>> getAllRoleFunctionByPlatform(@RequestBody FunctionVO function){
        // Empty defaults mean that a missing platformId gives an empty result and a missing roleId
        // gives an empty id set, never a null.
        List<Function> list=new ArrayList<>();
        if(function.getPlatformId()!=null){
            list = functionWriteManage.getAllFunctionByPlatformId(function);
        }
        Set<Long> set=new HashSet<>();
        if(function.getRoleId()!=null){
            set = roleFunctionWriteManage.getFunctionIdsByRoleId(function);
        }
        List<FunctionVo1> listVo = new ArrayList<>();
        // 给平台的各个权限，加个（菜单）（按钮）（资源）的标识
        for (Function function1 : list) {
            // The names of the Function objects returned by the manage layer are changed in place
            // with a type prefix. For example, type 2 named "Save" becomes "（按钮)_Save" and an
            // empty name becomes "". Null or other types keep their names.
            if(function1.getType()!=null&&function1.getType().intValue()==1){
                function1.setName(StringUtils.isEmpty(function1.getName()) ? "":"（菜单)_"+function1.getName());
            }
            if(function1.getType()!=null&&function1.getType().intValue()==2){
                function1.setName(StringUtils.isEmpty(function1.getName()) ? "":"（按钮)_"+function1.getName());
            }
            if(function1.getType()!=null&&function1.getType().intValue()==3){
                function1.setName(StringUtils.isEmpty(function1.getName()) ? "":"（资源)_"+function1.getName());
            }
            FunctionVo1 functionVo = new FunctionVo1(function1,set);
            listVo.add(functionVo);
        }
        return BasicResult.success(listVo);
    }

    /**
     * 依据平台和角色id 获取这个平台下的所有权限，并作了权限类型的区分,同时标注哪些是该角色选中的权限
     * (menu、button、resource、field四种权限)
     * @param function   platformId 平台id    roleId 角色id
     */
    @PostMapping("/function/getAllRoleFunctionByPlatformAndRoleId")
    public BasicResult<Map<String,Object>> getAllRoleFunctionByPlatformAndRoleId(@RequestBody FunctionVO function){
        if(null==function.getPlatformId()){
            // Without a platformId, the platform of the current domain is used, so the loading and
            // the code lookup below always have a platform.
            function.setPlatformId((long) DomainContainer.getPlatformId().intValue());
        }
        List<Function> list=functionWriteManage.getAllFunctionByPlatformId(function);

        //若角色存在则返回角色分配权限
        Set<Long> set=new HashSet<>();
        if(function.getRoleId()!=null){
            set = roleFunctionWriteManage.getFunctionIdsByRoleId(function);
        }


        //管理级别不为1时，只保留当前用户拥有的权限及字段权限
        UserInfo userInfo= EmployeeContainer.getUserInfo();
        // A null level or level 1 sees every function of the platform. Any other level is narrowed
        // to the codes that the session holds for that platform.
        if(null!=userInfo.getAdministrationLevel() && 1!= userInfo.getAdministrationLevel()){
            FunctionInfo functionInfo = ouserFilterService.getFunctionInfo(EmployeeContainer.getUt(),Integer.valueOf(function.getPlatformId().intValue()));
            String[] functionCodes = functionInfo.getFunctionCodes().split(",");
            System.out.println(JSON.toJSONString(functionCodes));
            System.out.println(JSON.toJSONString(list));
            // The codes go into a set so that each function's code can be checked in one lookup.
            Set<String> functions = Arrays.stream(functionCodes).collect(Collectors.toSet());
            // A function is kept if its code is among the caller's codes, and every type-6
            // function is kept no matter what its code is.
            list=list.stream().filter(f->functions.contains(f.getCode()) || f.getType().intValue()==6).collect(Collectors.toList());
        }


        List<FunctionVo1> menuListVo = new ArrayList<>();
        List<FunctionVo1> buttonListVo = new ArrayList<>();
        List<FunctionVo1> resourceListVo = new ArrayList<>();
        List<FunctionVo1> fieldListVo = new ArrayList<>();
        // 按权限类型分组
        for (Function function1 : list) {
            // A view object is built for each function, but only types 0, 1, 2, 3, 4 and 6 are
            // placed in a list; any other or null type is dropped.
            FunctionVo1 functionVo = new FunctionVo1(function1,set);

            // Types 0, 1 and 4 all go into the menu list.
            if(function1.getType()!=null&&function1.getType().intValue()==0){
                menuListVo.add(functionVo);
            }
            if(function1.getType()!=null&&function1.getType().intValue()==1){
                menuListVo.add(functionVo);
            }
            if(function1.getType()!=null&&function1.getType().intValue()==4){
                menuListVo.add(functionVo);
            }
            if(function1.getType()!=null&&function1.getType().intValue()==2){
                buttonListVo.add(functionVo);
            }
            if(function1.getType()!=null&&function1.getType().intValue()==3){
                resourceListVo.add(functionVo);
            }
            if(function1.getType()!=null&&function1.getType().intValue()==6){
                fieldListVo.add(functionVo);
            }
        }
        // All four keys are always present, each possibly holding an empty list.
        Map<String,Object> resultMap=new HashMap<>();
        resultMap.put("menu",menuListVo);
        resultMap.put("button",buttonListVo);
        resultMap.put("resource",resourceListVo);
        resultMap.put("field",fieldListVo);
        return BasicResult.success(resultMap);
    }

}
