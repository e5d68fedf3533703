/*
 * Wraps a list of user id and registration id pairs; the outer object holds only the list, and
 * each nested UserVO pairs one Long user id with one registration id string.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

import java.io.Serializable;
import java.util.List;
public class UUserRegistrationResponse implements IBaseModel<UUserRegistrationResponse> {
    /**
     * Null until setData is called; the setter stores the caller's list reference as is, so later
     * changes to that list show through getData.
     */
    private List<UUserRegistrationResponse.UserVO> data;

    /** One user's push registration id. */
    public static class UserVO implements Serializable {
        private Long userId;
        private String registrationId;

        public UserVO() {
        }

        public UserVO(Long userId, String registrationId) {
            this.userId = userId;
            this.registrationId = registrationId;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }
    }

    public List<UUserRegistrationResponse.UserVO> getData() {
        return data;
    }

    public void setData(List<UUserRegistrationResponse.UserVO> data) {
        this.data = data;
    }
}
