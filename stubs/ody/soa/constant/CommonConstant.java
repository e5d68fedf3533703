package ody.soa.constant;

/**
 * Stand-in for the SOA SDK's constants (not available here).
 */
public final class CommonConstant {

    /** the platform's default company id (also the setting {@code ouser.default-company-id}) */
    public static final Long COMPANY_ID = ody.soa.util.CommonConstant.COMPANY_ID;

    private CommonConstant() {
    }
}
