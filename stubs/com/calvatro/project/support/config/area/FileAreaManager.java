package com.calvatro.project.support.config.area;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's area service (not available here): queries the areas of
 * {@link AreaFile}.
 */
@Component
public class FileAreaManager implements AreaManager {

    @Override
    public List<Area> list(AreaQuery query) {
        return AreaFile.all().stream().filter(query::matches).map(Area::clone).collect(Collectors.toList());
    }
}
