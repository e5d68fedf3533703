package ody.soa.odts.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the odts service API's open-platform answer (not available here): whether the
 * call succeeded and its message.
 */
public class PopBaseResponse implements IBaseModel<PopBaseResponse> {

    private final boolean success;
    private final String message;

    public PopBaseResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
