/*
 * Serves a mixed set of HTTP endpoints: front-end and mobile mall settings, a page of the caller's
 * async export tasks, area and dictionary lookups, image and base64 file uploads to the ODFS
 * store, session snapshots, operation logs, a WeChat mini-program QR image, a user lookup by
 * mobile, and app download links. Most handlers pass the request straight to one injected manager
 * or DAO. They wrap the result either in a map whose "code" is "0" (from getSuccessMap) or in
 * BasicResult. The two static key-to-supplier maps are built once at class load and are only read
 * by the two session endpoints. The static SecureRandom adds a random part to upload names.
 */
package com.calvatro.user.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.ItemResult;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.manage.MiscManage;
import com.calvatro.ouser.center.model.vo.user.FileUploadOutputVo;
import com.calvatro.ouser.center.model.vo.user.FileUploadVo;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaManager;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.sc.export.dao.AsyncTaskDao;
import com.calvatro.sc.export.model.AsyncTaskDTO;
import com.calvatro.sc.export.model.AsyncTaskPO;
import com.calvatro.user.business.common.utils.RequestUtil;
import com.calvatro.user.business.manage.ActionLogService;
import com.calvatro.user.business.manage.UserAPIWriteManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.enums.EmployeeContainerCacheKeyEnum;
import com.calvatro.user.client.model.enums.UserContainerCacheKeyEnum;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.CodeDTO;
import com.calvatro.user.model.po.MediaPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.mongolog.LogQueryVO;
import com.calvatro.user.model.vo.mongolog.LogVO;
import com.calvatro.weixin.mp.core.WechatAppApi;

import io.swagger.annotations.ApiOperation;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 其他相关
 * 
 */
@RestController
public class OtherAction {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Shared by all requests; it gives the 0–99 number that fileUploadToKsy puts into each upload
     * name.
     */
    private static SecureRandom random = new SecureRandom();
    @Resource
	private ConfigManager			configManager;
    @Resource
    private ActionLogService service;
    @Resource(name="requestUtil")
    private RequestUtil requestUtil;
    
    @Autowired
    private AreaManager areaManager;

    @Autowired
    private AsyncTaskDao asyncTaskDao;
    @Autowired
    private PageInfoManager pageInfoManager;
    @Autowired
    private UserWriteManage userWriteManage;
    
    /**
     * 用于员工容器取数：cacheKey和取值supplier
     */
    private static final Map<String, Supplier> EMPLOYEE_MAP = new HashMap();
    static {
        // Each value is a method reference, so it is only called when getSession runs, and it
        // reads whatever EmployeeContainer holds at that moment. Adding an entry here makes it
        // appear in the no-key response of getSession.
        EMPLOYEE_MAP.put(EmployeeContainerCacheKeyEnum.USER_KEY.getKey(), EmployeeContainer::getUserInfo);
        EMPLOYEE_MAP.put(EmployeeContainerCacheKeyEnum.MERCHANT_AUTH_KEY.getKey(), EmployeeContainer::getMerchantInfo);
        EMPLOYEE_MAP.put(EmployeeContainerCacheKeyEnum.STORE_AUTH_KEY.getKey(), EmployeeContainer::getStoreInfo);
        EMPLOYEE_MAP.put(EmployeeContainerCacheKeyEnum.WAREHOUSE_AUTH_KEY.getKey(), EmployeeContainer::getWarehouseInfo);
        EMPLOYEE_MAP.put(EmployeeContainerCacheKeyEnum.CUSTOMER_KEY.getKey(), EmployeeContainer::getCustomerInfo);
        EMPLOYEE_MAP.put(EmployeeContainerCacheKeyEnum.SUPPLIER_KEY.getKey(), EmployeeContainer::getSupplierInfo);
        EMPLOYEE_MAP.put(EmployeeContainerCacheKeyEnum.FUNCTION_KEY.getKey(), EmployeeContainer::getFunctionInfo);
        EMPLOYEE_MAP.put(EmployeeContainerCacheKeyEnum.COOKIE_KEY.getKey(), EmployeeContainer::getUserCookie);
    }
    /**
     * 用于会员容器取数：cacheKey和取值supplier
     */
    private static final Map<String, Supplier> USER_MAP = new HashMap();
    static {
        // Works like EMPLOYEE_MAP, but for getMemberSession and UserContainer, with four entries.
        USER_MAP.put(UserContainerCacheKeyEnum.USER_KEY.getKey(), UserContainer::getUserInfo);
        USER_MAP.put(UserContainerCacheKeyEnum.UNION_LOGIN_KEY.getKey(), UserContainer::getUnionInfo);
        USER_MAP.put(UserContainerCacheKeyEnum.TYPE_AND_LEVEL_KEY.getKey(), UserContainer::getTypeAndMemberInfo);
        USER_MAP.put(UserContainerCacheKeyEnum.COOKIE_KEY.getKey(), UserContainer::getUserCookie);
    }

    @Autowired
    private UserAPIWriteManage userAPIWriteManage;

	@Autowired
	private MiscManage miscManage;

    /**
     * All three paths map to this handler, so each returns the same "frontBasicSetting" JSON
     * stored under the "default" page key.
     */
    @PostMapping(value={"/frontBasicSetting/getFrontBasicSetting","/frontBasicSetting/getWebsiteRight",
            "/frontBasicSetting/getPageFooterSetting"})
    public Map<String, Object> getFrontBasicSetting() {
        Map<String, Object> map = getSuccessMap();

        String key = pageInfoManager.getStringByKey("default","frontBasicSetting");
        // The stored string is parsed into a JSON object, so the client gets nested data rather
        // than a quoted string.
        map.put("resultData", JSON.parseObject(key));
        return map;
    }

    @GetMapping(value="/asyncexport/getAsyncEventList")
    public Map<String, Object> getAsyncEventList(@RequestParam(required = false) String taskType, @RequestParam(required = false) String taskTypeListStr,
                                                 String limitStart, String limitCount) {
        LoggerFactory.getLogger(getClass()).debug(taskType + " " + taskTypeListStr + " " + limitStart + " " + limitCount + ", the userId is");
        AsyncTaskDTO asyncTask = new AsyncTaskDTO();
        // Only tasks created by the current user are listed, because the creator id comes from
        // UserContainer and not from the request.
        asyncTask.setCreateUserid(UserContainer.getUserInfo().getId());
        asyncTask.setTaskType(taskType);
        // A value such as "export,import" becomes the list [export, import]. If the parameter is
        // absent, the list stays null.
        asyncTask.setTaskTypeList(taskTypeListStr != null ? Lists.newArrayList(taskTypeListStr.split(",")) : null);
        // Both limit parameters must be numeric strings. A null or non-numeric value makes
        // Integer.valueOf throw NumberFormatException before the DAO is called.
        asyncTask.setLimitClauseStart(Integer.valueOf(limitStart));
        asyncTask.setLimitClauseCount(Integer.valueOf(limitCount));
        List<AsyncTaskPO> lists = asyncTaskDao.asyncTaskPageList(asyncTask);
        // The count is run with the same DTO as the page query, so the "pages" field holds the
        // total number of matching records, not the page size.
        int records = asyncTaskDao.asyncTaskCount(asyncTask);
        String msg = constructAsyncJson(lists, records);
        LoggerFactory.getLogger(getClass()).debug(msg);
        Map<String, Object> successMap = getSuccessMap();
        // The hand-built text from constructAsyncJson is parsed back into an object so the
        // response carries structured data.
        successMap.put("result", JSON.parseObject(msg));
        successMap.put("message","success");
        return successMap;
    }

    /**
     * H5商城运营中心，基本设置获取，修改商城名称的访问路径
     * @return
     */
    @PostMapping(value="/getMobileMallBasicSetting")
    public Map<String,Object> getH5BasicSetting() {
        Map<String,String> resultObj = new HashMap<>(1);
        // The mall name is a fixed value; no configuration is read.
        resultObj.put("mobileMallName","sass商城");
        Map<String, Object> successMap = getSuccessMap();
        successMap.put("resultData",resultObj);
        return successMap;
    }

    @GetMapping("area/queryArea")
    public Map<String, Object> queryArea(@RequestParam(required = false) Integer parentCode){
        AreaQuery query=new AreaQuery();
        query.setParentCode(parentCode);
        List<Area>list=areaManager.list(query);
        Map<String, Object> successMap = getSuccessMap();
        successMap.put("data",list);
        return successMap;
    }

    private Map<String, Object> getSuccessMap() {
        // Each call returns a new mutable map, so callers can add their own keys without affecting
        // other responses.
        Map<String, Object> map = new HashMap<>(477);
        map.put("code", "0");
        return map;
    }

    /**
     * Builds the task list text by hand, using single-quoted values and an unquoted "pages" key.
     * The result is meant to be read back by JSON.parseObject in getAsyncEventList.
     */
    private String constructAsyncJson(List<AsyncTaskPO> lists, int records) {
        String responseTxt = null;
        StringBuilder builder = new StringBuilder("{");
        builder.append("pages:");
        builder.append(records);
        builder.append(" ,'list':[");

        if (null != lists && 0 < lists.size()) {
            for (AsyncTaskPO item : lists) {
                builder.append("{");
                builder.append("'asyncId':");
                builder.append(item.getId());
                builder.append(",'taskType':'");
                builder.append(item.getTaskType());
                builder.append("'");
                builder.append(",'asyncStatus':'");
                builder.append(item.getAsyncStatus());
                builder.append("'");
                builder.append(",'records':'");
                builder.append(item.getRecords());
                builder.append("'");
                builder.append(",'createTime':'");
                builder.append(item.getCreateTime());
                builder.append("','createFileTime':'");
                builder.append(item.getCreateFileTime());
                builder.append("','downPath':'");
                builder.append(item.getDownPath());
                builder.append("'");
                // Every item ends with "}, ". After the loop the last two characters are cut off,
                // so "{...}, " becomes "{...}" before the closing "]}" is added.
                builder.append("}, ");
            }
            responseTxt = builder.substring(0, builder.length() - 2);

        }
        // When the list is null or empty, responseTxt is still null here. The output then becomes
        // "{pages:N ,'list':[]}", for example "{pages:0 ,'list':[]}".
        if (null == responseTxt) {
            builder.append("]}");
            responseTxt = builder.toString();
        } else {
            responseTxt += "]}";
        }

        return responseTxt;
    }

    @PostMapping(value="/media/fileUploadToKsy")
    public BasicResult<MediaPO> fileUploadToKsy(@RequestParam("Filedata") MultipartFile file){
    	MediaPO picturePo = new MediaPO();

    	// The prefix is the current time in milliseconds plus a 0–99 random number, for example
    	// "1700000000000_42_". Together with the UUID below, this keeps upload names distinct.
    	String filePre = System.currentTimeMillis() + "_" + random.nextInt(100) + "_";
    	String fileName = file.getOriginalFilename();
    	if(fileName == null) {
    		fileName = file.getName();
    	}
    	picturePo.setName(fileName);
    	// Integer division turns bytes into whole megabytes. For example, 2,500,000 bytes is
    	// stored as 2, and anything under 1,000,000 bytes is stored as 0.
    	picturePo.setSize(file.getSize()/1000/1000);//单位M
    	int dotIndex = fileName.lastIndexOf(".");
    	// Only the extension from the last dot of the original name is kept. "a.b.png" becomes
    	// "<uuid>.png", and a name without a dot gets no extension.
    	fileName = UUID.randomUUID().toString() + (dotIndex >= 0 ? fileName.substring(dotIndex) : "");
		String uploadName = filePre + fileName;
		String url = null;
		try {
			// ImageIO.read returns null for data it cannot read as an image. The next line then
			// throws, and the catch block turns that into the failure result, so non-images are
			// never uploaded.
			BufferedImage image = ImageIO.read(file.getInputStream());
			picturePo.setLength((long)image.getHeight());
			picturePo.setWidth((long)image.getWidth());
			OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
			UploadResult uploadResult = odfsUploadClient.upload(uploadName,"back-product",file.getBytes());
			if(uploadResult != null) {
				// Only the URL of the first result detail is used; the store's "back-product"
				// group is fixed.
				url = uploadResult.getResultDetail().get(0).getUrl();
			}
		}catch(Exception e) {
			// Any failure, whether reading the image, getting the client, or uploading, returns a
			// fail result instead of propagating the exception.
			logger.error("图片上传到云出错，{}", e);
			return BasicResult.fail("图片上传到云出错");
		}
		// If the upload returned null, the media record is still returned as success, but with a
		// null URL.
		picturePo.setUrl(url);
		logger.info("本次上传的图片url————" + url);

		return BasicResult.success(picturePo);
    }

    @ApiOperation("获取session")
    @GetMapping("/api/session/getSession")
    public Object getSession(@RequestParam(required = false) String key) {
        Map<String,Object> resultMap = new HashMap<>();
        // A blank key returns every entry of EMPLOYEE_MAP. A key that is not in the map returns an
        // empty map, not an error.
        if (StringUtils.isBlank(key)) {
            for (String s : EMPLOYEE_MAP.keySet()) {
                resultMap.put(s, EMPLOYEE_MAP.get(s).get());
            }
        } else  {
            Supplier supplier = EMPLOYEE_MAP.get(key);
            if (supplier != null) {
                resultMap.put(key, supplier.get());
            }
        }
        return BasicResult.success(resultMap);
    }

    @ApiOperation("获取session")
    @GetMapping("/api/session/getMemberSession")
    public Object getMemberSession(@RequestParam(required = false) String key) {
        Map<String,Object> resultMap = new HashMap<>();
        // Uses the same rules as getSession, but reads from USER_MAP.
        if (StringUtils.isBlank(key)) {
            for (String s : USER_MAP.keySet()) {
                resultMap.put(s, USER_MAP.get(s).get());
            }
        } else  {
            Supplier supplier = USER_MAP.get(key);
            if (supplier != null) {
                resultMap.put(key, supplier.get());
            }
        }
        return BasicResult.success(resultMap);
    }

    /**
     * 将文件字符串上传并转换为url
     * 
     * @param vo
     * @return
     */
    @PostMapping("/user/uploadFile")
    public Object uploadFile(@RequestBody FileUploadVo vo) {
        String fileStr = vo.getFileStr();
        String fileName = vo.getFileName();
        Long fileLimit = vo.getFileLimit();
        FileUploadOutputVo fileUploadDTO = new FileUploadOutputVo();
        //上传文件时，文件限制不为空；
        if (null != fileLimit) {
        	fileUploadDTO = requestUtil.revertFileStr2url(fileStr,fileName,fileLimit);
        }else {
        	fileUploadDTO.setCode(2);
            fileUploadDTO.setMessage("文件大小限制为空!");
        }
     return fileUploadDTO;
    }

    @ApiOperation(value = "分页查询操作日志列表", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/public/log/listOperActionPage")
    public PageResult<LogVO> listOperActionPage(@RequestBody LogQueryVO args) {
        return service.listOperActionPage(args);
    }

    @ApiOperation(value = "分页查询用户信息变更日志列表", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/public/log/listUserInfoChangePage")
    public PageResult<LogVO> listUserInfoChangePage(@RequestBody LogQueryVO args) {
        return service.listUserInfoChangePage(args);
    }

    /**
     * 按分类返回字典数据
     */
    @PostMapping("/code/listMulti")
    public Object listMulti(@RequestBody CodeDTO codeDTO) {
        // The request must name at least one category; otherwise nothing is queried.
        if(codeDTO == null || ArrayUtils.isEmpty(codeDTO.getCategories())){
            return BasicResult.fail("参数错误");
        }
        Map<String, List<Code>> result = Maps.newHashMap();
        List<Code> list = null;
        for(String category:codeDTO.getCategories()){
            list = configManager.list(category);
            // A category whose configured list is empty or null is left out of the result. A
            // category whose list only becomes empty after the code filter is still included, with
            // an empty list.
            if(!CollectionUtils.isEmpty(list)){
                if(StringUtils.isNotBlank(codeDTO.getCode())){
                    // When a code is given, it filters every category. For example, categories [A,
                    // B] with code "1" keep only the entries of A and B whose code is "1".
                    list = list.stream().filter(
                            c -> Objects.equals(codeDTO.getCode(), c.getCode())).collect(Collectors.toList());
                }
                result.put(category, list);
            }
        }
        return BasicResult.success(result);
    }

    /**
     * 获取店员二维码
     * @param code
     * @param response
     * @throws IOException
     */
    @GetMapping("/api/store/pos/getQrImg")
    public void getQrImg(@RequestParam(required = false) String code, HttpServletResponse response) throws IOException {
        JSONObject param = new JSONObject();
        param.put("scene", code);
        // The content type is set before the image bytes are written to the response stream.
        response.setContentType("image/png");
        WechatAppApi.getWxaCodeUnlimit(response.getOutputStream(), param);
    }
    @PostMapping("/picture/savePicODFS")
    public Object savePicOdfList(@RequestBody com.calvatro.user.model.vo.FileUploadVo fileInfo) {
        UploadResult result = null;
        try {
            String filePath = fileInfo.getFileStr();
           String fileName = fileInfo.getFileName();
            // The base64 text is decoded in memory, written to a temporary file, and the file is
            // then reopened as the upload stream.
            byte[] generateImage = generateImage(filePath);
            File uploadFile = File.createTempFile("savePic", null);
            OutputStream os = new FileOutputStream(uploadFile);
            os.write(generateImage);
            os.flush();
            // The output stream is closed before the file is reopened for reading, so all decoded
            // bytes are on disk when the upload reads them.
            os.close();
            FileInputStream inputStream = new FileInputStream(uploadFile);
            OdfsUploadClient uploadClient = OdfsUploadClient.getInstanceFromConfig();
            result = uploadClient.upload(fileName, "ouser-web", inputStream);
            // The temporary file is deleted only after the upload has finished with it.
            uploadFile.delete();
            String url = result.getResultDetail().get(0).getUrl();
            return BasicResult.success(url);
        } catch (Exception e) {
            // Any failure in decoding, temporary-file handling, or upload becomes a business
            // exception with code "000011", carrying the original message.
            throw OdyExceptionFactory.businessException(e, "000011", new Object[] { e.getMessage() });
        }
    }

    /***
     * 将base64文件对象 转成byte 数组
     * @param imgStr
     * @return
     */
    private byte[] generateImage(String imgStr) {
        if (imgStr == null)
            return null;
        // Only the part after the ";base64," marker is decoded. For "data:image/png;base64,AAAA"
        // the marker is at index 14, so decoding starts at index 22, with "AAAA".
        int indexOf = imgStr.indexOf(";base64,");
        imgStr = imgStr.substring(indexOf + ";base64,".length());
        Base64 base64 = new Base64();
        return base64.decode(imgStr);
    }

    @ApiOperation("通过mobile手机号查找到user相关信息")
    @PostMapping("/selectByMobile")
    public BasicResult getUserByMobile(@RequestBody User user){
       if (user != null){
           // The lookup uses the mobile exactly as the request sent it, with no encryption or
           // decryption first.
           User users = userWriteManage.getUserByMobile(user.getMobile());
           if (users == null) {
               return BasicResult.fail("用户不存在");
           }
           // Both the stored mobile and cipherMobile must decrypt to non-null values. Only then
           // are the decrypted values written back into the returned user; otherwise a decryption
           // failure is reported.
           if(AESUtil3.decrypt(users.getMobile()) !=null &&AESUtil3.decrypt(users.getCipherMobile()) !=null){
               users.setMobile(AESUtil3.decrypt(users.getMobile()));
               users.setCipherMobile(AESUtil3.decrypt(users.getCipherMobile()));
               return BasicResult.success(users);
           }else {
               return BasicResult.fail("解密失败");
           }
       }else {
           return BasicResult.fail("系统错误");
       }
    }

	@ApiOperation("APP下载链接")
	@PostMapping("/app/download/url")
	public BasicResult getAppDownloadUrl(){
		Map<String, String> appDownloadUrl = miscManage.getAppDownloadUrl();
		// A null or empty link map is reported as a failure with code "404" instead of an empty
		// success.
		if(appDownloadUrl == null || appDownloadUrl.size() == 0){
			return BasicResult.fail("404", "获取失败，下载链接为空");
		}else{
		return BasicResult.success(appDownloadUrl, "获取成功", true);
		}
	}
}
