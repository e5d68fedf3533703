/*
 * Looks up areas by code through AreaManager and maps the first match into an AreaResultDTO,
 * turning the numeric code into text on the way.
 */
package com.calvatro.user.business.common.facade.osc;

import com.calvatro.ouser.center.model.dto.AreaResultDTO;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaManager;
import com.calvatro.project.support.config.area.AreaQuery;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AreaFacadeImpl implements AreaFacade {

    @Resource
    private AreaManager areaManager;

    @Override
    public AreaResultDTO getAreaCodeByCode(Integer code) {
        AreaQuery query = new AreaQuery();
        query.setCode(code);
        List<Area> areas = areaManager.list(query);
        // No match gives null, so callers must check the result before reading it.
        if (areas.isEmpty()) {
            return null;
        }
        // If the query returns several areas, only the first one is used.
        Area area = areas.get(0);
        AreaResultDTO result = new AreaResultDTO();
        // The code becomes text, e.g. 110000 becomes "110000"; the parent code is copied without
        // conversion.
        result.setCode(String.valueOf(area.getCode()));
        result.setName(area.getName());
        result.setLevel(area.getLevel());
        result.setParentcode(area.getParentCode());
        return result;
    }
}
