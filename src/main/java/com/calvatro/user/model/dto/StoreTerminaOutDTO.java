/*
 * Carries tableName and tableNo together with a userId for one row; the fields are plain and
 * independent of one another.
 */
package com.calvatro.user.model.dto;

public class StoreTerminaOutDTO {
    private String tableName;
    private String tableNo;
    /** the key of the mapper's @MapKey("userId") map */
    private Long userId;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    /**
     * userId is a boxed Long, so a row that never had it set returns null here.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
