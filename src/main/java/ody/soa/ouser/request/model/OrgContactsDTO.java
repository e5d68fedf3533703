package ody.soa.ouser.request.model;

public class OrgContactsDTO {
    private String contactsType;

    public String getContactsType() {
        return contactsType;
    }

    public void setContactsType(String contactsType) {
        this.contactsType = contactsType;
    }
}
