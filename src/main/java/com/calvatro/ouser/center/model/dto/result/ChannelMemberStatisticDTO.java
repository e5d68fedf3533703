package com.calvatro.ouser.center.model.dto.result;

public class ChannelMemberStatisticDTO {
}
