package ody.soa.util;

import com.alibaba.fastjson.annotation.JSONField;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Stand-in for the SOA SDK's page answer (not available here): one page of items ({@code listObj},
 * also read as {@code data} or {@code list}) and the total count; code and message when the
 * answer is an error.
 */
public class PageResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> listObj = new ArrayList<>();
    private long total;
    private String code;
    private String message;

    public PageResponse() {
    }

    /** The page of the source items, each copied into a new {@code type}. */
    public PageResponse(List<?> source, Class<T> type) {
        if (source != null) {
            for (Object item : source) {
                listObj.add(copyItem(item, type));
            }
        }
    }

    public static <T> PageResponse<T> ok(List<T> items) {
        PageResponse<T> page = new PageResponse<>();
        page.setListObj(items);
        return page;
    }

    private static <T> T copyItem(Object item, Class<T> type) {
        if (item == null || type.isInstance(item)) {
            return type.cast(item);
        }
        T copy = BeanUtils.instantiateClass(type);
        if (copy instanceof IBaseModel) {
            ((IBaseModel<?>) copy).copyFrom(item);
        } else {
            BeanUtils.copyProperties(item, copy);
        }
        return copy;
    }

    public PageResponse<T> withTotal(long total) {
        this.total = total;
        return this;
    }

    /** Success ({@code code "0"}) holding this page, or the error of {@link #setCode}. */
    public OutputDTO<PageResponse<T>> toOutputDTO() {
        if (code == null || SoaUtil.SUCCESS_CODE.equals(code)) {
            return SoaUtil.resultSucess(this);
        }
        OutputDTO<PageResponse<T>> output = SoaUtil.resultError(message, code);
        output.setData(this);
        return output;
    }

    public List<T> getListObj() {
        return listObj;
    }

    public void setListObj(List<T> listObj) {
        this.listObj = listObj;
    }

    @JsonIgnore
    @JSONField(serialize = false, deserialize = false)
    public List<T> getData() {
        return listObj;
    }

    @JsonIgnore
    @JSONField(serialize = false, deserialize = false)
    public void setData(List<T> data) {
        this.listObj = data;
    }

    @JsonIgnore
    @JSONField(serialize = false, deserialize = false)
    public List<T> getList() {
        return listObj;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
