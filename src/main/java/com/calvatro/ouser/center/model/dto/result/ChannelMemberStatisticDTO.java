/*
 * Per-channel registration statistics: the channel's id, code and name with five Long counts
 * covering all time, one month, three months, half a year and one year. All values are set from
 * outside; the class computes none of them and does not check that a shorter period's count is no
 * larger than a longer one's.
 */
package com.calvatro.ouser.center.model.dto.result;

public class ChannelMemberStatisticDTO {
    /**
     * Long counts default to null rather than 0, so a consumer that sums or compares them must
     * handle an unset period.
     */
    private Long allReg;
    private String channelCode;
    private Long channelId;
    private String channelName;
    private Long halfYearReg;
    private Long oneMonthReg;
    private Long oneYearReg;
    private Long threeMonthReg;

    public Long getAllReg() {
        return allReg;
    }

    public void setAllReg(Long allReg) {
        this.allReg = allReg;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getHalfYearReg() {
        return halfYearReg;
    }

    public void setHalfYearReg(Long halfYearReg) {
        this.halfYearReg = halfYearReg;
    }

    public Long getOneMonthReg() {
        return oneMonthReg;
    }

    public void setOneMonthReg(Long oneMonthReg) {
        this.oneMonthReg = oneMonthReg;
    }

    public Long getOneYearReg() {
        return oneYearReg;
    }

    public void setOneYearReg(Long oneYearReg) {
        this.oneYearReg = oneYearReg;
    }

    public Long getThreeMonthReg() {
        return threeMonthReg;
    }

    public void setThreeMonthReg(Long threeMonthReg) {
        this.threeMonthReg = threeMonthReg;
    }
}
