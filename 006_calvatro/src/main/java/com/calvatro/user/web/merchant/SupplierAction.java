/*
 * Serves deprecated REST endpoints for supplier management: a paged lookup of authorized merchants
 * not yet linked to a platform supplier, create, edit, delete, tree and enable or disable
 * operations on supplier classifications, creating platform suppliers, and an Excel export.
 * Handlers check the required id, parentId or merchantId where one is needed, narrow queries to
 * the logged-in employee's authorized merchants where relevant, hand the work to one of three
 * injected manage beans and wrap the outcome in BasicResult. The export path calls getOutputStream
 * to reset the response and set download headers, then exportExcel builds an HSSF workbook:
 * createExcelSheet writes row 0 with the headers, and setSheetValue writes the data rows from row
 * 1 using the column layout chosen by the platform-supplier flag.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.DistributionOrgInfoManage;
import com.calvatro.user.business.manage.SupplierClassificationManage;
import com.calvatro.user.business.manage.UserAuthManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.AuthMerchantInDTO;
import com.calvatro.user.model.dto.AuthMerchantOutDTO;
import com.calvatro.user.model.dto.DistributionAllDTO;
import com.calvatro.user.model.dto.DistributionOrgInfoQueryDTO;
import com.calvatro.user.model.dto.SupplierClassificationDTO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.vo.DistributionOrgInfoVO;
import com.calvatro.util.date.DateUtils;

import golog.annotation.LogOperation;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Deprecated
public class SupplierAction{

	private final Logger logger = LogUtils.getLogger(SupplierAction.class);

	/**
	 * Used by addPlatformSupplier to copy supplier records and by the export to fetch the rows it
	 * writes.
	 */
	@Resource
	private DistributionOrgInfoManage distributionOrgInfoManage;

	@Autowired
	private UserAuthManage userAuthManage;

	/**
	 * Backs every /supplierClassification endpoint except initSupplierClassification, which only
	 * builds a DTO in memory.
	 */
	@Resource
	private SupplierClassificationManage supplierClassificationManage;

	/**
	 * 分页查询有权限且未关联过平台供应商的商家
	 */
	@ApiOperation(value = "分页查询有权限且未关联过平台供应商的商家")
	@PostMapping(value = "/api/merchant/queryNotExistSupplierAuthMerchantPage")
	public BasicResult<PageResult<AuthMerchantOutDTO>> queryNotExistSupplierAuthMerchantPage(@RequestBody AuthMerchantInDTO param){
		if(param.getPlatformSupplierId() == null) {
			throw OdyExceptionFactory.allParameterNull("platformSupplierId");
		}
		// Starts from the merchant ids the logged-in employee is authorized for, so the caller can
		// narrow this set but never widen it.
		List<Long> authMerchantIds = EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream()
				.map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList());
		if(CollectionUtils.isNotEmpty(param.getAuthMerchantIds())){
			// Intersects in place with the requested ids. For example, authorized [1, 2] and
			// requested [2, 3] gives [2].
			authMerchantIds.retainAll(param.getAuthMerchantIds());
			// Adding -1 keeps the list non-empty even when none of the requested ids is
			// authorized. For example, authorized [1] and requested [3] gives [-1], not an empty
			// list.
			authMerchantIds.add(-1L);
		}
		// Overwrites whatever list the client sent with the computed one.
		param.setAuthMerchantIds(authMerchantIds);
		PageResult<AuthMerchantOutDTO> result = userAuthManage.queryNotExistSupplierAuthMerchants(param);
		return BasicResult.success(result);
	}

	@PostMapping(value = "/supplierClassification/querySupplierClassificationTree")
	public Object querySupplierClassificationTree(@RequestBody SupplierClassificationDTO queryDTO){

		// Scoping only applies to a logged-in employee; otherwise the DTO is passed on with
		// whatever merchantIds the client supplied.
		if (EmployeeContainer.isLogin()) {
			List<Long> authMerchantIds = EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId)
					.collect(Collectors.toList());
			queryDTO.setMerchantIds(authMerchantIds);
			// With no authorized merchants, an empty success is returned and the tree query is
			// skipped entirely.
			if (CollectionUtils.isEmpty(authMerchantIds)) {
				return BasicResult.success();
			}
		}

		List<SupplierClassificationDTO> resultList = supplierClassificationManage.getSupplierClassificationTree(queryDTO);

		return BasicResult.success(resultList);
	}

	@PostMapping(value = "/supplierClassification/getSupplierClassificationById")
	public Object getSupplierClassificationById(@RequestBody SupplierClassificationDTO queryDTO){

		if(queryDTO == null || queryDTO.getId() == null ){
			throw OdyExceptionFactory.allParameterNull("id");
		}

		List<SupplierClassificationDTO> resultDTO = supplierClassificationManage.getSupplierClassificationList(queryDTO);

		if(CollectionUtils.isEmpty(resultDTO)){
			return BasicResult.success();
		}else{
			// Only the first match is returned when the lookup yields several.
			return BasicResult.success(resultDTO.get(0));
		}
	}

	@PostMapping(value = "/supplierClassification/saveSupplierClassification")
	public Object saveSupplierClassification(@RequestBody SupplierClassificationDTO requestDTO){

		if(requestDTO.getMerchantId() == null){
			throw OdyExceptionFactory.allParameterNull("merchantId");
		}

		supplierClassificationManage.addSupplierClassificationWithTx(requestDTO);

		return BasicResult.success();
	}

	@PostMapping(value = "/supplierClassification/editSupplierClassification")
	public Object editSupplierClassification(@RequestBody SupplierClassificationDTO requestDTO){

		if(requestDTO == null || requestDTO.getId() == null){
			throw OdyExceptionFactory.allParameterNull("id");
		}

		supplierClassificationManage.updateSupplierClassificationWithTx(requestDTO);

		return BasicResult.success();
	}

	@PostMapping(value = "/supplierClassification/deleteSupplierClassification")
	public Object deleteSupplierClassification(@RequestBody SupplierClassificationDTO requestDTO){

		// Deletion needs both the node id and its parentId; a missing parentId is rejected like a
		// missing id.
		if(requestDTO == null || requestDTO.getId() == null || requestDTO.getParentId() == null){
			throw OdyExceptionFactory.allParameterNull("id or parentId");
		}

		supplierClassificationManage.deleteSupplierClassificationWithTx(requestDTO);

		return BasicResult.success();
	}

	@PostMapping(value = "/supplierClassification/batchDeleteSupplierClassification")
	public Object batchDeleteSupplierClassification(@RequestBody List<SupplierClassificationDTO> dtoList){

		// The list is forwarded unchecked; null or empty input handling is left to the manage
		// bean.
		supplierClassificationManage.batchDeleteSupplierClassificationWithTx(dtoList);

		return BasicResult.success();
	}

	@PostMapping(value = "/supplierClassification/getAllParentClassificationList")
	public Object getAllParentClassificationList(@RequestBody SupplierClassificationDTO queryDTO){

		if(queryDTO == null || queryDTO.getId() == null){
			throw OdyExceptionFactory.allParameterNull("id");
		}

		List<SupplierClassificationDTO> resultDTO = supplierClassificationManage.getAllParentClassificationList(queryDTO);

		if(CollectionUtils.isEmpty(resultDTO)){
			return BasicResult.success();
		}else {
			return BasicResult.success(resultDTO);
		}
	}

	@PostMapping(value = "/supplierClassification/getAllChildrenClassificationList")
	public Object getAllChildrenClassificationList(@RequestBody SupplierClassificationDTO queryDTO){

		if(queryDTO == null || queryDTO.getId() == null){
			throw OdyExceptionFactory.allParameterNull("id");
		}

		List<SupplierClassificationDTO> resultDTO = supplierClassificationManage.getAllChildrenClassificationList(queryDTO);

		if(CollectionUtils.isEmpty(resultDTO)){
			return BasicResult.success();
		}else {
			return BasicResult.success(resultDTO);
		}
	}

	@PostMapping(value = "/supplierClassification/disabledSupplierClassification")
	public Object disabledSupplierClassification(@RequestBody List<SupplierClassificationDTO> dtoList){

		supplierClassificationManage.disabledSupplierClassificationWithTx(dtoList);

		return BasicResult.success();
	}

	@PostMapping(value = "/supplierClassification/enabledSupplierClassification")
	public Object enabledSupplierClassification(@RequestBody List<SupplierClassificationDTO> dtoList){

		supplierClassificationManage.enabledSupplierClassificationWithTx(dtoList);

		return BasicResult.success();
	}

	@PostMapping(value = "/supplierClassification/initMerchantRootClassification")
	public Object initMerchantRootClassification(@RequestBody SupplierClassificationDTO requestDTO){

		if(requestDTO.getMerchantId() == null){
			throw OdyExceptionFactory.allParameterNull("merchantId");
		}

		supplierClassificationManage.initMerchantRootClassificationWithTx(requestDTO);

		return BasicResult.success();
	}

	@PostMapping(value = "/supplierClassification/initSupplierClassification")
	public Object initSupplierClassification(){

		// Returns a blank template with status preset to YES for a new-classification form;
		// nothing is saved.
		SupplierClassificationDTO dto = new SupplierClassificationDTO();

		dto.setStatus(TinyTypeEnum.YES.getValue());

		return BasicResult.success(dto);
	}


	@PostMapping(value = "/registerMerchant/addPlatformSupplier")
	@LogOperation(value = "新增平台供应商")
	public Object addPlatformSupplier(@RequestBody DistributionAllDTO dto){
		// Missing input here yields a BasicResult.fail with code -1 and a localized message
		// instead of a thrown exception.
		if(dto.getParentSupplierId() == null){
			return BasicResult.fail("-1", I18nUtil.getI18nMessage("请选择一个供应商"));
		}
		if(CollectionUtils.isEmpty(dto.getMerchantIds())){
			return BasicResult.fail("-1", I18nUtil.getI18nMessage("请选择至少一个商家"));
		}
		// The org type constant is stored as a string and is parsed here, so a non-numeric value
		// would throw NumberFormatException.
		dto.setOrgType(Integer.parseInt(OrgTypeEnumConstant.SUPPLIER.getOrgType()));
		dto.setCompanyId(SystemContext.getCompanyId());
		List<DistributionOrgInfoVO> results = distributionOrgInfoManage.copyDistributionInfoWithTx(dto);
		//更新权限池
		EmployeeContainer.refreshAuthority();
		return BasicResult.success(results);
	}


	@PostMapping(value = "/registerMerchant/exportSupplier")
	public void exportStoreInfoList(DistributionOrgInfoQueryDTO dto,HttpServletResponse response){

		if(dto.getOrgType() == null){
			throw OdyExceptionFactory.allParameterNull("orgType");
		}

		// Forces a single page of 10000 items, so an export never contains more than 10000 rows.
		dto.setCurrentPage(1);
		dto.setItemsPerPage(10000);
		PageResult<DistributionOrgInfoVO> pageResult = distributionOrgInfoManage.queryRegisterDistributionInfoPage(dto);
		if(pageResult!=null){
			// Objects.equals treats a null isPlatformSupplier as false, which selects the common
			// supplier layout.
			exportExcel(getOutputStream(response),Objects.equals(1,dto.getIsPlatformSupplier()),pageResult.getListObj());
		} else {
			throw OdyExceptionFactory.businessException("010138");
		}
	}

	private void setCommonSupplierFiled(DistributionOrgInfoVO vo, HSSFRow row) {
		// Twelve columns whose order must match ConstantMerchant.EXPORT_SUPPLIER_EXCEL_HEADER.
		row.createCell(0).setCellValue(vo.getMerchantName());
		row.createCell(1).setCellValue(vo.getClassificationName());
		row.createCell(2).setCellValue(vo.getOrgCode());
		row.createCell(3).setCellValue(vo.getCurrencyCode());
		row.createCell(4).setCellValue(vo.getOrgName());
		row.createCell(5).setCellValue(vo.getEnterpriseName());
		row.createCell(6).setCellValue(vo.getBussinessTypeStr());
		row.createCell(7).setCellValue(vo.getStatusStr());
		row.createCell(8).setCellValue(vo.getBusinessScope());
		row.createCell(9).setCellValue(DateUtils.date2Str(vo.getCreateTime()));
		row.createCell(10).setCellValue(vo.getDataSourceStr());
		row.createCell(11).setCellValue(vo.getRemark());
	}

	private void setPlatformSupplierFiled(DistributionOrgInfoVO vo, HSSFRow row) {
		// Five columns whose order must match
		// ConstantMerchant.EXPORT_PLATFORM_SUPPLIER_EXCEL_HEADER.
		row.createCell(0).setCellValue(vo.getOrgName());
		row.createCell(1).setCellValue(vo.getOrgCode());
		row.createCell(2).setCellValue(vo.getMerchantName());
		row.createCell(3).setCellValue(vo.getCreateUsername());
		row.createCell(4).setCellValue(DateUtils.date2Str(vo.getCreateTime()));
	}

	private void exportExcel(OutputStream os, boolean isPlatformSupplier, List<DistributionOrgInfoVO> exportList) {

		//将导出的数据写入到输出流中
		try (HSSFWorkbook wb = new HSSFWorkbook()) {
			//在内存中创建一个excel文件
			HSSFSheet sheet = createExcelSheet(wb, isPlatformSupplier);

			// An empty or null list still produces a file holding only the header row.
			if (CollectionUtils.isNotEmpty(exportList)) {
				setSheetValue(sheet, exportList, isPlatformSupplier);
			}

			//将excel文件刷到输出流中
			wb.write(os);
			os.flush();
		}catch(IOException e){
			// A write failure becomes business error 001401, the same code getOutputStream uses.
			throw OdyExceptionFactory.businessException(e, "001401");
		}finally {
			// The finally block closes the response stream on both success and failure; a close
			// error is only logged so it cannot mask the original outcome.
			if(os!=null){
				try {
					os.close();
				} catch (IOException e) {
					OdyExceptionFactory.log(e);
				}
			}
		}
	}

	private OutputStream getOutputStream(HttpServletResponse response) {
		OutputStream os = null;
		try {
			// The stream is fetched before reset; reset clears the buffer and earlier headers but
			// leaves this stream usable.
			os = response.getOutputStream();
			response.reset();//清除头部重置
			// The filename is encoded as GB2312 bytes and reinterpreted as ISO8859-1, so the
			// header carries the raw GB2312 bytes for the client to decode.
			response.setHeader("Content-disposition", "attachment; filename="
					+ new String("供应商信息".getBytes("GB2312"), "ISO8859-1") + ".xls");
			response.setContentType("application/msexcel");
			return os;
		} catch (IOException e) {
			throw OdyExceptionFactory.businessException(e, "001401");
		}
	}

	private void setSheetValue(HSSFSheet sheet, List<DistributionOrgInfoVO> exportList, boolean isPlatformSupplier) {
		// Starts at 1 because row 0 holds the headers written by createExcelSheet.
		Integer rowIndex = 1;
		for (DistributionOrgInfoVO item : exportList) {
			HSSFRow row =  sheet.createRow(rowIndex++);
			if(isPlatformSupplier){
				setPlatformSupplierFiled(item, row);
			}else{
				setCommonSupplierFiled(item, row);
			}
		}
	}

	private HSSFSheet createExcelSheet(HSSFWorkbook wb, boolean isPlatformSupplier) {
		//创建工作表及标题行
		HSSFSheet sheet = wb.createSheet("供应商信息");
		// The overload writes the header row into the sheet just created; its returned row is not
		// needed here.
		createExcelSheet(wb, sheet, isPlatformSupplier);
		return sheet;
	}

	private HSSFRow createExcelSheet(HSSFWorkbook wb, HSSFSheet sheet, boolean isPlatformSupplier) {
		//excel表的标题行
		HSSFRow row = sheet.createRow(0);
		// A single default style is created once and shared by all header cells rather than one
		// per cell.
		HSSFCellStyle style = wb.createCellStyle();
		String[] excelHeader=getExcelHeader(isPlatformSupplier);
		for (int j = 0; j < excelHeader.length; j++) {
			HSSFCell cell = row.createCell(j);
			cell.setCellValue(excelHeader[j]);
			cell.setCellStyle(style);
		}
		return row;
	}

	/**
	 * Uses the same flag as setSheetValue, so header and data columns always come from the
	 * matching layout.
	 */
	private String[] getExcelHeader(boolean isPlatformSupplier) {
		return isPlatformSupplier ? ConstantMerchant.EXPORT_PLATFORM_SUPPLIER_EXCEL_HEADER : ConstantMerchant.EXPORT_SUPPLIER_EXCEL_HEADER;
	}
}
