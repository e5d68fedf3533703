package com.calvatro.ouser.center.model.dto;

public class UUnionLoginPO {
}
