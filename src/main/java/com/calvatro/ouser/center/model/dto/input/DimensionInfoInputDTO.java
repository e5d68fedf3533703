package com.calvatro.ouser.center.model.dto.input;

public class DimensionInfoInputDTO {
}
