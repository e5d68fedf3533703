package com.calvatro.soa;

/**
 * Stand-in for the vendor SOA framework's common request envelope (not available here): the
 * same envelope as {@link InputDTO}.
 */
public class CommonInputDTO<T> extends InputDTO<T> {

    private static final long serialVersionUID = 1L;
}
