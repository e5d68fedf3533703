/*
 * Wraps a list of nested MallSysVO entries, each pairing a system code with a title.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class EmployeeQueryAuthSysCodeResponse implements IBaseModel<EmployeeQueryAuthSysCodeResponse> {
    /**
     * The setter stores the given list itself and the getter returns that same reference, so null
     * stays null and no defensive copy is made.
     */
    private List<EmployeeQueryAuthSysCodeResponse.MallSysVO> sysVOList;

    public static class MallSysVO {
        private String sysCode;
        private String title;

        public void setSysCode(String sysCode) {
            this.sysCode = sysCode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSysCode() {
            return sysCode;
        }

        public String getTitle() {
            return title;
        }
    }

    public void setSysVOList(List<EmployeeQueryAuthSysCodeResponse.MallSysVO> sysVOList) {
        this.sysVOList = sysVOList;
    }

    public List<EmployeeQueryAuthSysCodeResponse.MallSysVO> getSysVOList() {
        return sysVOList;
    }
}
