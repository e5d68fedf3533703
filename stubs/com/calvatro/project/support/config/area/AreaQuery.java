package com.calvatro.project.support.config.area;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the vendor framework's area query (not available here): each condition that is
 * set must hold.
 */
public class AreaQuery {

    /** Parent code of the provinces. */
    public static final int ROOT_CODE = 100000;

    private Integer code;
    private List<Integer> codes;
    private Integer parentCode;
    private List<Integer> parentCodes;
    private String name;
    private String abbreviation;
    private Integer level;
    private List<Integer> levels;
    private String tag;

    /** Whether the area meets every condition set. */
    public boolean matches(Area area) {
        return (code == null || code.equals(area.getCode()))
                && (codes == null || codes.contains(area.getCode()))
                && (parentCode == null || parentCode.equals(area.getParentCode()))
                && (parentCodes == null || parentCodes.contains(area.getParentCode()))
                && (name == null || name.equals(area.getName()))
                && (abbreviation == null || abbreviation.equals(area.getAbbreviation()))
                && (level == null || level.equals(area.getLevel()))
                && (levels == null || levels.contains(area.getLevel()))
                && (tag == null || tag.equals(area.getTag()));
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<Integer> getCodes() {
        return codes;
    }

    public void setCodes(List<Integer> codes) {
        this.codes = codes;
    }

    public Integer getParentCode() {
        return parentCode;
    }

    public void setParentCode(Integer parentCode) {
        this.parentCode = parentCode;
    }

    public List<Integer> getParentCodes() {
        return parentCodes;
    }

    public void setParentCodes(List<Integer> parentCodes) {
        this.parentCodes = parentCodes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public List<Integer> getLevels() {
        return levels;
    }

    public void setLevels(List<Integer> levels) {
        this.levels = levels;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** Builds a query. */
    public static class Builder {

        private final AreaQuery query = new AreaQuery();

        public Builder parentCodes(Integer... parentCodes) {
            query.setParentCodes(Arrays.asList(parentCodes));
            return this;
        }

        public AreaQuery build() {
            return query;
        }
    }
}
