/*
 * Response model wrapping a list of nested UserChannelDTO entries. Each entry holds a Long id and
 * five Strings: code, name, category, dataType and language. Inside the nested class, all setters
 * are declared before the getters, which changes nothing at runtime.
 */
package ody.soa.merchant.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class GetUserChannelResponse implements IBaseModel<GetUserChannelResponse> {
    private List<GetUserChannelResponse.UserChannelDTO> userChannelDTOList;

    /**
     * Static nested class, so an entry can be built and filled without an outer response instance;
     * any field left unset reads back as null.
     */
    public static class UserChannelDTO {
        private String code;
        private Long id;
        private String name;

        /**
         * category, dataType and language are declared apart from code, id and name, but they are
         * plain String fields like them.
         */
        private String category;
        private String dataType;
        private String language;

    
        public void setCategory(String category) {
            this.category = category;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public String getDataType() {
            return dataType;
        }

        public String getLanguage() {
            return language;
        }
    }

    public void setUserChannelDTOList(List<GetUserChannelResponse.UserChannelDTO> userChannelDTOList) {
        this.userChannelDTOList = userChannelDTOList;
    }

    public List<GetUserChannelResponse.UserChannelDTO> getUserChannelDTOList() {
        return userChannelDTOList;
    }
}
