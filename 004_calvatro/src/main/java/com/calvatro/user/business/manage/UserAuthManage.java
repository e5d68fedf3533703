package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.client.model.dto.AuthCustomerDTO;
import com.calvatro.user.model.dto.AuthCustomerInDTO;
import com.calvatro.user.model.dto.AuthMerchantInDTO;
import com.calvatro.user.model.dto.AuthMerchantOutDTO;
import com.calvatro.user.model.dto.AuthStoreInDTO;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.AuthWarehouseInDTO;

/**
 * 用户授权
 *
 */
public interface UserAuthManage {
	/**
	 * 分页查询用户授权给商家列表
	 * @param queryObj
	 * @return
	 */
	public PageResult<AuthMerchantOutDTO> listAuthMerchantByPage(AuthMerchantInDTO queryObj);

	/**
	 * 分页查询用户授权给门店列表
	 * @param queryObj
	 * @return
	 */
	public PageResult<AuthStoreOutDTO> listAuthStoreByPage(AuthStoreInDTO queryObj);

	/**
	 * 分页查询用户授权给仓库列表
	 * @param queryObj
	 * @return
	 */
	public PageResult<AuthWarehouseInDTO> listAuthWarehouseByPage(AuthWarehouseInDTO queryObj);

	/**
	 * 分页查询用户授权给客户列表
	 * @param queryObj
	 * @return
	 */
	public PageResult<AuthCustomerDTO> listAuthCustomerByPage(AuthCustomerInDTO queryObj);

	/**
	 * 检查供应商对应的商家是否授权
	 * @param queryObj
	 * @return
	 */
	public PageResult<AuthMerchantOutDTO> queryNotExistSupplierAuthMerchants(AuthMerchantInDTO queryObj);

}
