/*
 * REST endpoints for a store's POS terminals, cameras and locations, each taking a JSON body and
 * returning a BasicResult wrapper. Most endpoints first pass the request's store id to
 * AuthDetectUtil.detectStoreAuth and only then delegate to the injected StoreTerminalManage;
 * queryPosInfo and queryLocationTypeList make no such call. List endpoints that accept several
 * store ids check each id and return an empty result without touching StoreTerminalManage when the
 * list is empty. Only addStoreLocation fills in values itself (code, id, company id) before
 * delegating.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.SEQUtil;
import com.calvatro.user.business.manage.StoreTerminalManage;
import com.calvatro.user.common.util.AuthDetectUtil;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.StoreCameraInDTO;
import com.calvatro.user.model.dto.StoreCameraOutDTO;
import com.calvatro.user.model.dto.StoreLocationDTO;
import com.calvatro.user.model.dto.StoreTerminaInDTO;
import com.calvatro.user.model.enums.LocationTypeEnum;
import com.calvatro.user.model.po.StoreLocationPO;
import com.calvatro.user.model.po.TerminalInfoPO;
import com.calvatro.user.model.vo.StoreLocationRequestVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreTerminalResultVO;
import com.calvatro.user.model.vo.StoreTerminalVO;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/storeTerminalAction")
@Deprecated
public class StoreTerminalAction  {

    private final Logger logger = LogUtils.getLogger(StoreTerminalAction.class);

    @Autowired
    private StoreTerminalManage storeTerminalManage;

    /**
     * 查询POS设备列表
     *此接口过期接口,勿用,后期删除
     * @param storeRequestVO
     * @return
     */
    @PostMapping("/queryPosInfo")
    public Object queryPosInfo(@RequestBody StoreRequestVO storeRequestVO){
        // Overwrites any terminal type the client sent, so this endpoint only ever queries type
        // "1"; the request object itself is mutated before it reaches the manage layer.
        storeRequestVO.setTerminalType("1");
       List<StoreTerminalVO> terminalList = storeTerminalManage.queryPosInfo(storeRequestVO);
        // Counts returned terminals whose status equals 1; it stays 0 when the list is empty.
        Long avaliableNum=new Long(0);
        if(CollectionUtils.isNotEmpty(terminalList)){
            for(StoreTerminalVO terminalVO:terminalList){
                // Comparing from the Integer side means a null status is simply not counted
                // instead of failing on unboxing.
                if(new Integer(1).equals(terminalVO.getStatus())){
                    avaliableNum++;
                }
            }
        }
        StoreTerminalResultVO resultVO=new StoreTerminalResultVO();
        // addTotal is every returned terminal, avaliableTotal only those with status 1; for
        // statuses 1, 0, 1 this gives 3 and 2.
        resultVO.setAddTotal(new Long(terminalList.size()));
        resultVO.setAvaliableTotal(avaliableNum);
        resultVO.setTerminalVOS(terminalList);
        return BasicResult.success(resultVO);
    }

    /**
     * 启动设备
     * 此接口过期接口,勿用,后期删除
     * @param storeTerminalVO
     * @return
     */
    @PostMapping("/startTerminal")
    public Object startTerminal(@RequestBody StoreTerminalVO storeTerminalVO){
        // The store check runs before the transactional start, so the start is not reached unless
        // detectStoreAuth returns normally.
        AuthDetectUtil.detectStoreAuth(storeTerminalVO.getStoreId());
        storeTerminalManage.startTerminalWithTx(storeTerminalVO);
        return BasicResult.success(null);
    }

    /**
     * 停止设备
     * 此接口过期接口,勿用,后期删除
     * @param storeTerminalVO
     * @return
     */
    @PostMapping("/stopTerminal")
    public Object stopTerminal(@RequestBody StoreTerminalVO storeTerminalVO){
        AuthDetectUtil.detectStoreAuth(storeTerminalVO.getStoreId());
        storeTerminalManage.stopTerminalWithTx(storeTerminalVO);
        return BasicResult.success(null);
    }

    /**
     * 删除摄像头
     * 此接口过期接口,勿用,后期删除
     * @param storeCameraInDTO
     * @return
     */
    @PostMapping("/batchDeletedCamera")
    public BasicResult batchDeletedCamera(@RequestBody StoreCameraInDTO storeCameraInDTO){
        AuthDetectUtil.detectStoreAuth(storeCameraInDTO.getStoreId());
        storeTerminalManage.batchDeleteCameraWithTx(storeCameraInDTO);
        return BasicResult.success(null);
    }

    /**
     * 添加支付设备
     * 此接口临时使用,勿用,后期删除
     * @param storeTerminaInDTO
     * @return
     */
    @PostMapping("/addTerminalInfo")
    public BasicResult addTerminalInfo(@RequestBody StoreTerminaInDTO storeTerminaInDTO){
        // A missing body gets a fail result with "1" and no check or insert.
        if(null == storeTerminaInDTO){
            return BasicResult.fail("1");
        }
        // Here the org id, not a store id, is the value handed to the store check and later copied
        // into the terminal.
        AuthDetectUtil.detectStoreAuth(storeTerminaInDTO.getOrgId());
        StoreTerminalVO storeTerminalVO = new StoreTerminalVO();
        storeTerminalVO.setOrgId(storeTerminaInDTO.getOrgId());
        storeTerminalVO.setTerminalCode(storeTerminaInDTO.getTerminalCode());
        storeTerminalVO.setTerminalType(storeTerminaInDTO.getTerminalType());
        storeTerminalVO.setStoreLocationId(storeTerminaInDTO.getStoreLocationId());
        // Param is copied only when non-empty, so an empty string leaves the new StoreTerminalVO's
        // param at its default.
        if(StringUtils.isNotEmpty(storeTerminaInDTO.getParam())) storeTerminalVO.setParam(storeTerminaInDTO.getParam());
        storeTerminalManage.addTerminalInfoWithTx(storeTerminalVO);
        return BasicResult.success();
    }

    /**
     * 添加摄像头
     * 此接口过期接口,勿用,后期删除
     * @param storeCameraInDTO
     * @return
     */
    @PostMapping("/addCamera")
    public BasicResult addCamera(@RequestBody StoreCameraInDTO storeCameraInDTO){
        AuthDetectUtil.detectStoreAuth(storeCameraInDTO.getStoreId());
        storeTerminalManage.addCameraWithTx(storeCameraInDTO);
        return BasicResult.success();
    }

    /**
     * 更新摄像头
     *此接口过期接口,勿用,后期删除
     * @param storeCameraInDTO
     * @return
     */
    @PostMapping("/updateCamera")
    public BasicResult updateCamera(@RequestBody StoreCameraInDTO storeCameraInDTO){
        AuthDetectUtil.detectStoreAuth(storeCameraInDTO.getStoreId());
        storeTerminalManage.updateCameraWithTx(storeCameraInDTO);
        return BasicResult.success();
    }

    /**
     * 获取位置列表
     *此接口过期接口,勿用,后期删除
     * @param storeLocation
     * @Return
     */
    @PostMapping("/queryStoreLocationList")
    public BasicResult<List<StoreLocationPO>> queryStoreLocationList(@RequestBody StoreLocationDTO storeLocation){
        // The first listed id is checked up front; with no ids the check receives null. For ids
        // [5, 7], id 5 is checked here and again in the loop below together with 7.
        Long storeId = CollectionUtils.isEmpty(storeLocation.getStoreIds())?null:storeLocation.getStoreIds().get(0);
        AuthDetectUtil.detectStoreAuth(storeId);
        // No ids means no query: an empty list is returned straight away.
        if (CollectionUtils.isEmpty(storeLocation.getStoreIds())){
            return BasicResult.success(Collections.emptyList());
        }
        // Every listed id is checked before the query, so a request mixing permitted and other
        // store ids does not reach the manage layer unless each check returns normally.
        for (Long listedStoreId : storeLocation.getStoreIds()) {
            AuthDetectUtil.detectStoreAuth(listedStoreId);
        }
        List<StoreLocationPO> storeLocationList = storeTerminalManage.queryStoreLocationList(storeLocation);
        return BasicResult.success(storeLocationList);
    }

    /**
     * 获取位置对应的POS机
     * 此接口过期接口,勿用,后期删除
     * @param storeLocation
     * @Return
     */
    @PostMapping("/queryTerminalsByLocation")
    public BasicResult<List<TerminalInfoPO>> queryTerminalsByLocation(@RequestBody StoreLocationDTO storeLocation){
        AuthDetectUtil.detectStoreAuth(storeLocation.getStoreId());
        List<TerminalInfoPO> terminalInfoList = storeTerminalManage.queryTerminalsByLocation(storeLocation);
        return BasicResult.success(terminalInfoList);
    }

    /**
     * 查询门店位置列表(分页接口)
     * 此接口过期接口,勿用,后期删除
     * @param storeLocationRequestVO
     * @return
     */
    @PostMapping("/queryStoreLocationPage")
    public BasicResult<PageResult<StoreLocationPO>> queryStoreLocationPage(@RequestBody StoreLocationRequestVO storeLocationRequestVO){
        // The single storeId field is checked first; the listed ids are checked separately in the
        // loop below.
        AuthDetectUtil.detectStoreAuth(storeLocationRequestVO.getStoreId());
        PageResult<StoreLocationPO> result = new PageResult<>();
        if (CollectionUtils.isEmpty(storeLocationRequestVO.getStoreIds())){
            // The empty page reports total 0 so callers get a consistent page shape without a
            // database call.
            result.setListObj(Collections.EMPTY_LIST);
            result.setTotal(0);
            return BasicResult.success(result);
        }
        for (Long listedStoreId : storeLocationRequestVO.getStoreIds()) {
            AuthDetectUtil.detectStoreAuth(listedStoreId);
        }
        // The placeholder page built above is replaced by the manage layer's result.
        result = storeTerminalManage.queryStoreLocationPage(storeLocationRequestVO);
        return BasicResult.success(result);
    }

    /**
     * 添加门店位置
     * 此接口过期接口,勿用,后期删除
     * @param storeLocation
     * @return
     */
    @PostMapping("/addStoreLocation")
    public Object addStoreLocation(@RequestBody StoreLocationDTO storeLocation){
        AuthDetectUtil.detectStoreAuth(storeLocation.getStoreId());
        // A missing code is replaced by a random UUID with its dashes removed, giving 32 hex
        // characters.
        if (StringUtils.isEmpty(storeLocation.getCode())){
            storeLocation.setCode(UUID.randomUUID().toString().replaceAll("-",""));
        }
        // The id is assigned here before the insert so it can be returned to the caller as the new
        // location's id.
        Long id = SEQUtil.getUUID();
        storeLocation.setId(id);
        // Company id is taken from SystemContext, overriding whatever the client put in the body.
        storeLocation.setCompanyId(SystemContext.getCompanyId());
        storeTerminalManage.addStoreLocation(storeLocation);
        return BasicResult.success(id);
    }

    /**
     * 修改门店位置
     * 此接口过期接口,勿用,后期删除
     * @param storeLocation
     * @return
     */
    @PostMapping("/updateStoreLocation")
    public Object updateStoreLocation(@RequestBody StoreLocationDTO storeLocation){
        AuthDetectUtil.detectStoreAuth(storeLocation.getStoreId());
        // Update passes the DTO as received; only its storeId field is checked, no id or company
        // id is set here.
        storeTerminalManage.updateStoreLocationWithTx(storeLocation);
        return BasicResult.success();
    }

    /**
     * 获取位置类型列表
     * 此接口过期接口,勿用,后期删除
     * @return
     */
    @PostMapping("/queryLocationTypeList")
    public Object queryLocationTypeList(){
        // Needs no body and makes no store check; it returns whatever
        // LocationTypeEnum.getLocationTypeList produces.
        return BasicResult.success(LocationTypeEnum.getLocationTypeList());
    }

    /**
     * 查询摄像头列表
     *此接口过期接口,勿用,后期删除
     * @param storeCameraInDTO
     * @return
     */
    @PostMapping("/queryCameraList")
    public BasicResult<PageResult<StoreCameraOutDTO>> queryCameraList(@RequestBody StoreCameraInDTO storeCameraInDTO){
        // The single storeId is checked first, then each id in storeIds below.
        AuthDetectUtil.detectStoreAuth(storeCameraInDTO.getStoreId());
        // An empty storeIds list yields an empty page with total 0 and skips the camera query.
        if (CollectionUtils.isEmpty(storeCameraInDTO.getStoreIds())){
            PageResult<StoreCameraOutDTO> pageResult = new PageResult<>();
            pageResult.setListObj(Collections.emptyList());
            pageResult.setTotal(0);
            return BasicResult.success(pageResult);
        }
        for (Long listedStoreId : storeCameraInDTO.getStoreIds()) {
            AuthDetectUtil.detectStoreAuth(listedStoreId);
        }
        // Paging of the camera list is left entirely to queryCameraPage using the fields of the
        // incoming DTO.
        PageResult<StoreCameraOutDTO> pageResult = storeTerminalManage.queryCameraPage(storeCameraInDTO);
        return BasicResult.success(pageResult);
    }

}
