package com.calvatro.user.model.dto.output;

public class PlatformOutDTO {
}
