package com.calvatro.project.support.config.code;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.user.model.dto.CodeInfoDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's dictionary service (not available here): the codes are
 * read from the dictionary files of {@link CodeFiles}, and from the dictionary table code_info
 * (the codes of the request's company that /admin/addOne and the like write), whose code
 * replaces the file's code of the same value. Setting {@code config.pool}: this program's pool
 * name.
 */
@Component
public class FileConfigManager implements ConfigManager {

    private final String pool;
    private final MiscMapper miscMapper;

    public FileConfigManager(@Value("${config.pool:ouser}") String pool, MiscMapper miscMapper) {
        this.pool = pool;
        this.miscMapper = miscMapper;
    }

    @Override
    public String getPool() {
        return pool;
    }

    @Override
    public List<Code> list(String category) {
        return list(pool, category);
    }

    @Override
    public List<Code> list(String pool, String category) {
        Map<String, Code> codes = new LinkedHashMap<>();
        for (Code c : CodeFiles.codes(file(pool), category)) {
            codes.put(c.getCode(), c);
        }
        CodeInfoDTO query = new CodeInfoDTO();
        query.setCompanyId(SystemContext.getCompanyId());
        query.setPool(pool);
        query.setCategory(category);
        for (CodeInfoDTO row : miscMapper.listCodeDetail(query)) {
            codes.put(row.getCode(), new Code(category, row.getCode(), row.getName()));
        }
        return new ArrayList<>(codes.values());
    }

    /** The table is read at each call: only the file's codes are kept. */
    @Override
    public void clearCache(String pool, String category, Locale locale) {
        CodeFiles.clear(file(pool));
    }

    private String file(String pool) {
        return this.pool.equals(pool) ? CodeFiles.OWN_FILE : CodeFiles.fileOf(pool);
    }
}
