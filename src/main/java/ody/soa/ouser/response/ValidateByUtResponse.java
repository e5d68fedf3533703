/*
 * Carries a user id plus the expiry status of a ut value, and a static build method fills both in
 * one call. The nested UtExpiredType enum maps integer codes 0 and 1 to UnExpired and Expired, and
 * its of method turns a code back into a constant.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class ValidateByUtResponse implements IBaseModel<ValidateByUtResponse> {

    private Long userId;

    /**
     * ut过期类型
     */
    private UtExpiredType utExpiredType;

    public static ValidateByUtResponse build(Long userId, UtExpiredType utExpiredType) {
        ValidateByUtResponse response = new ValidateByUtResponse();
        response.setUserId(userId);
        response.setUtExpiredType(utExpiredType);
        return response;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public UtExpiredType getUtExpiredType() {
        return utExpiredType;
    }

    public void setUtExpiredType(UtExpiredType utExpiredType) {
        this.utExpiredType = utExpiredType;
    }

    /**
     * ut过期类型：0-未过期，1-已过期
     */
    public enum UtExpiredType {

        UnExpired(0),
        Expired(1);

        private Integer code;

        UtExpiredType(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }

        /**
         * 根据cookie中的过期类型取枚举，未知类型按已过期处理
         */
        public static UtExpiredType of(Integer code) {
            // Compares with e.code.equals(code), so a null argument matches nothing and falls
            // through to Expired; for example of(0) returns UnExpired, while of(2) or of(null)
            // returns Expired.
            for (UtExpiredType e : values()) {
                if (e.code.equals(code)) {
                    return e;
                }
            }
            return Expired;
        }
    }
}
