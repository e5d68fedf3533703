/*
 * Declares a MapStruct mapper whose copySelf builds a copy of a UserAccountVO, reached through the
 * BEAN_MAPPER instance.
 */
package com.calvatro.user.model.mapper;

import com.calvatro.user.model.vo.UserAccountVO;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface BeanMapper {
    BeanMapper BEAN_MAPPER = Mappers.getMapper(BeanMapper.class);

    UserAccountVO copySelf(UserAccountVO vo);
}
