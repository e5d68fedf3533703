/*
 * Serves one deprecated endpoint that pages through the warehouses the logged-in employee is
 * authorized for. The handler fills the request DTO with the session's warehouse ids and passes it
 * to UserAuthManage for the paged lookup.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.manage.UserAuthManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthWarehouseDTO;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.AuthWarehouseInDTO;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/warehouse")
@Deprecated
public class WarehouseApiAction {

	@Autowired
	private UserAuthManage userAuthManage;

	/**
	 * 分页获取登录用户授权的仓库
	 */
	@PostMapping("/queryPlatformAuthWarehousePage")
	public BasicResult<PageResult<AuthWarehouseInDTO>> queryPlatformAuthWarehousePage(@RequestBody AuthWarehouseInDTO warehouseInfoInDTO) {
		// Overwrites any client-supplied authWarehouseIds with the session's authorized warehouse
		// ids, so the page can only cover warehouses this employee may see.
		warehouseInfoInDTO.setAuthWarehouseIds(EmployeeContainer.getWarehouseInfo().getAuthWarehouseList().stream().map(AuthWarehouseDTO::getWarehouseId).collect(Collectors.toList()));
		PageResult<AuthWarehouseInDTO> result = userAuthManage.listAuthWarehouseByPage(warehouseInfoInDTO);
		return BasicResult.success(result);
	}

}
