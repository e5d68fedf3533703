/*
 * A dimension with its type, sort value and list of DimensionDetailInputDTO entries, made
 * Comparable on sortValue so lists of dimensions can be sorted.
 */
package com.calvatro.ouser.center.model.dto.input;


import java.util.Comparator;
import java.util.List;
public class DimensionInfoInputDTO implements Comparable<DimensionInfoInputDTO> {
    private List<DimensionDetailInputDTO> data;
    private Integer sortValue;
    private Integer type;


    public List<DimensionDetailInputDTO> getData() {
        return data;
    }

    public void setData(List<DimensionDetailInputDTO> data) {
        this.data = data;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /** Orders dimensions by their level (sortValue), lowest first. */
    @Override
    public int compareTo(DimensionInfoInputDTO o) {
        // nullsLast puts a null sortValue after every number and treats two nulls as equal, so 3,
        // null, 1 sorts to 1, 3, null; a null argument o throws NullPointerException.
        return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(sortValue, o.sortValue);
    }
}
