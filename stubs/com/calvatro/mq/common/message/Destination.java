package com.calvatro.mq.common.message;

/**
 * Stand-in for the vendor message queue's destination (not available here): a named topic.
 */
public final class Destination {

    private final String name;

    private Destination(String name) {
        this.name = name;
    }

    public static Destination topic(String name) {
        return new Destination(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "topic:" + name;
    }
}
