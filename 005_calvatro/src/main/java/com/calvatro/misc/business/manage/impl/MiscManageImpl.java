/*
 * Implements MiscManage over MiscMapper, scoping page and code listings and single inserts to the
 * company id from SystemContext, paging by count then list, validating page configuration values
 * against their stored type, and returning pre-change snapshots from code edits and deletes. Batch
 * inserts skip codes already stored.
 */
package com.calvatro.misc.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.misc.business.manage.MiscManage;
import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.PageInfoDTO;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MiscManageImpl implements MiscManage{

    /**
     * Matches one or more ASCII digits: "42" passes; "", "-5" and "4.2" fail.
     */
    private static final Pattern PATTERN = Pattern.compile("^[0-9]+$");

    @Autowired
    private MiscMapper miscMapper;

    @Override
    public PageResult<PageInfoDTO> listPageInfoPage(PageInfoDTO param) {
        // Overrides any caller-sent company id so the count and the list share that scope.
        param.setCompanyId(SystemContext.getCompanyId());
        int count = miscMapper.countPageInfo(param);

        PageResult<PageInfoDTO> result = new PageResult<>();
        result.setTotal(count);
        // A zero count skips the list query but still returns total 0 and a non-null empty list.
        if (count <= 0) {
            result.setListObj(Collections.emptyList());

            return result;
        }

        List<PageInfoDTO> list = miscMapper.listPageInfo(param);
        result.setListObj(list);

        return result;
    }

    @Override
    public PageInfoDTO updatePageInfoWithTx(PageInfoDTO param) {
        // Read before the update, so it holds the stored type, edit flag and old value.
        PageInfoDTO pageInfo = miscMapper.getPageInfoById(param);

        if (!pageInfo.getCanEdit()) {
            throw OdyExceptionFactory.businessException("010002");
        }

        String dataType = pageInfo.getDataType();
        // Checks follow the stored dataType; types other than json and int are saved unchecked.
        switch (dataType) {
            case "json":
                try {
                    // An object passes here; on failure an array parse is tried, so "[1,2]" passes
                    // while "abc" fails both and raises 010003.
                    JSON.parseObject(param.getValue());
                } catch (JSONException e) {
                    // 尝试解析成jsonarray
                    try {
                        JSON.parseArray(param.getValue());
                    } catch (JSONException ex) {
                        throw OdyExceptionFactory.businessException(ex, "010003", dataType);
                    }
                }

                break;
            case "int":
                if (!PATTERN.matcher(param.getValue()).matches()) {
                    throw OdyExceptionFactory.businessException("010003", dataType);
                }
                break;
            default:
                break;
        }

        // Write the new value first, then record the snapshot's value as recent: stored 5,
        // submitted 7 leaves value 7 and recent value 5. The pre-update row is returned.
        miscMapper.updatePageInfo(param);

        param.setConfigId(pageInfo.getConfigId());
        param.setRecentValue(pageInfo.getValue());
        miscMapper.updateRecentValue(param);

        return pageInfo;
    }

    @Override
    public List<String> listPageInfoPool() {
        return miscMapper.listPageInfoPool(SystemContext.getCompanyId());
    }

    @Override
    public PageResult<CodeInfoDTO> listCodeInfoPage(CodeInfoDTO param) {
        param.setCompanyId(SystemContext.getCompanyId());
        int count = miscMapper.countCodeInfo(param);

        PageResult<CodeInfoDTO> result = new PageResult<>();
        result.setTotal(count);
        if (count <= 0) {
            result.setListObj(Collections.emptyList());

            return result;
        }

        List<CodeInfoDTO> list = miscMapper.listCodeInfo(param);
        for(CodeInfoDTO dto:list){
            // Every row gets the same fixed first-level label, whatever the query returned.
            dto.setOneLevel("售后单");
        }
        result.setListObj(list);

        return result;
    }

    @Override
    public List<String> listCodeInfoPool() {
        return miscMapper.listCodeInfoPool(SystemContext.getCompanyId());
    }

    @Override
    public List<CodeInfoDTO> listCodeDetail(CodeInfoDTO param) {
        param.setCompanyId(SystemContext.getCompanyId());
        return miscMapper.listCodeDetail(param);
    }

    @Override
    public CodeInfoDTO updateCodeNameWithTx(CodeInfoDTO param) {
        // Read before the rename, so the caller gets the old row.
        CodeInfoDTO codeInfoDTO = miscMapper.getCodeInfoById(param);
        miscMapper.updateCodeName(param);
        return codeInfoDTO;
    }

    @Override
    public CodeInfoDTO deleteCodeWithTx(CodeInfoDTO param) {
        // Read before deleting, while the row still exists.
        CodeInfoDTO codeInfoDTO = miscMapper.getCodeInfoById(param);
        miscMapper.deleteCode(param);
        return codeInfoDTO;
    }

    @Override
    public void addCodeWithTx(CodeInfoDTO param) {
        param.setCompanyId(SystemContext.getCompanyId());
        miscMapper.addCode(param);
    }

    @Override
    public List<String> listAllDomainStr() {
        return miscMapper.listAllDomainStr();
    }

    @Override
    public Map<String, String> getAppDownloadUrl() {
        String appDownloadUrl = miscMapper.getAppDownloadUrl();
        // The setting is a JSON object string, parsed into a Map and cast unchecked.
        Map<String, String> url =(Map<String, String>) JsonUtils.JsonStringToObject(appDownloadUrl, Map.class);
        return url;
    }

    @Override
    public int batchAddCodeWithTx(List<CodeInfoDTO> param) {
        if(CollectionUtil.isEmpty(param)){
            return 0;
        }

        List<String> codes = param.stream().map(CodeInfoDTO::getCode).collect(Collectors.toList());

        // The first element supplies every non-code criterion of the lookup.
        List<CodeInfoDTO> codeInfoDTOS = miscMapper.listCodeByCode(codes,param.get(0));

        // Example: codes A, B, C with B already stored leaves A and C, and the return is
        // batchAddCode's result for those two.
        if(codeInfoDTOS.size()>0){
            Map<String, CodeInfoDTO> collect = codeInfoDTOS.stream().collect(Collectors.toMap(CodeInfoDTO::getCode, Function.identity()));

            // 跳过已存在的编码
            param = param.stream().filter(a-> !collect.containsKey(a.getCode())).collect(Collectors.toList());

        }

        // If every code already exists, return 0 without an insert.
        if(CollectionUtil.isEmpty(param)){
            return 0;
        }

        return miscMapper.batchAddCode(param);
    }

    @Override
    public void batchUpdateByCodeWithTx(List<CodeInfoDTO> param) {
        // One update call per element, so an empty list does nothing.
        for(CodeInfoDTO codeInfoDTO:param){
            miscMapper.batchUpdateBycode(codeInfoDTO);
        }

    }

}
