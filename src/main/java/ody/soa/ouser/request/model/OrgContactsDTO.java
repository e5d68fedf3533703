/*
 * Plain mutable holder for one contact's name, telephone number, email and contact type, all kept
 * as strings with one getter and setter each and no validation. Every field starts null until it
 * is set.
 */
package ody.soa.ouser.request.model;

public class OrgContactsDTO {
    private String name;
    private String telNo;
    private String email;
    private String contactsType;

    public String getContactsType() {
        return contactsType;
    }

    public void setContactsType(String contactsType) {
        this.contactsType = contactsType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
