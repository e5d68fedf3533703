package com.calvatro.user.model.dto.input;

public class PositionInputDTO {
}
