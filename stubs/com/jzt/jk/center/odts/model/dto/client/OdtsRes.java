package com.jzt.jk.center.odts.model.dto.client;

/**
 * Stand-in for the channel and ODTS services' client API (those services are not here).
 */
public class OdtsRes<T0> {
}
