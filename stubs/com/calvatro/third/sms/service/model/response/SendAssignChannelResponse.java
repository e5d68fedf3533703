package com.calvatro.third.sms.service.model.response;

/**
 * Stand-in for the message service's answer (not available here): whether the message went
 * out, and why not.
 */
public class SendAssignChannelResponse {

    private boolean success;
    private String message;

    public SendAssignChannelResponse() {
    }

    public SendAssignChannelResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
