package ody.soa.util;

import java.io.Serializable;

/**
 * Stand-in for the SOA SDK's data transfer object base (not available here).
 */
public class BaseDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
