package com.calvatro.user.business.dao;

import com.calvatro.crm.model.po.UcUserAddressPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * @describe:  用户地址 mapper
 */
public interface UcUserAddressMapper extends BaseJdbcMapper<UcUserAddressPO,java.lang.Long> {

}
