package com.calvatro.ouser.center.model.dto.output;

public class FavoriteOutputDTO {
}
