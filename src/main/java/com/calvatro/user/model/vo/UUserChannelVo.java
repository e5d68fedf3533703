package com.calvatro.user.model.vo;

public class UUserChannelVo {
}
