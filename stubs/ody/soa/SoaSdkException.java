package ody.soa;

/**
 * Stand-in for the SOA SDK's exception (not available here): a SOA call that failed.
 */
public class SoaSdkException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SoaSdkException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The service answered with an error: its code (not "0") and message.
     */
    public static class SoaSdkResponseException extends SoaSdkException {

        private static final long serialVersionUID = 1L;

        private final String code;

        public SoaSdkResponseException(String code, String message, Throwable cause) {
            super(message, cause);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
