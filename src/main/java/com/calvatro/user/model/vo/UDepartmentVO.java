package com.calvatro.user.model.vo;

public class UDepartmentVO {
    public static class Fields {
    }
}
