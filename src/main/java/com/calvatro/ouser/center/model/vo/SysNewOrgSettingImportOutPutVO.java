package com.calvatro.ouser.center.model.vo;

public class SysNewOrgSettingImportOutPutVO {
}
