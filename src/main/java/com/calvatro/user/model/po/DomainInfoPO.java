package com.calvatro.user.model.po;

public class DomainInfoPO {
}
