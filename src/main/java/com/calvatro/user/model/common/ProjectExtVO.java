package com.calvatro.user.model.common;

public class ProjectExtVO {
}
