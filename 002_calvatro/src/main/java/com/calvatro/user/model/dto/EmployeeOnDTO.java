/*
 * Holds a user id with two Integer switches, operaOn and authOn, and offers a factory that starts
 * from the user id alone.
 */
package com.calvatro.user.model.dto;

public class EmployeeOnDTO {

    private Integer operaOn;
    private Integer authOn;
    private Long userId;

    /**
     * Only userId is set here; operaOn and authOn stay null until their setters are called.
     */
    public static EmployeeOnDTO of(Long userId){
        EmployeeOnDTO one = new EmployeeOnDTO();
        one.setUserId(userId);
        return one;
    }

    public Integer getOperaOn() {
        return operaOn;
    }

    public void setOperaOn(Integer operaOn) {
        this.operaOn = operaOn;
    }

    public Integer getAuthOn() {
        return authOn;
    }

    public void setAuthOn(Integer authOn) {
        this.authOn = authOn;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
