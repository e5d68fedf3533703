package com.calvatro.architecture.caddy.report;

/**
 * Stand-in for the vendor framework's call-chain report switch (the report collector is not
 * here): the switch is only kept, nothing is reported.
 */
public abstract class AbstractTicketComponent {

    private static volatile Boolean enabled = Boolean.FALSE;

    public static Boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(Boolean enabled) {
        AbstractTicketComponent.enabled = Boolean.TRUE.equals(enabled);
    }
}
