package com.calvatro.project.support.data;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.session.SessionHelper;

/**
 * Part of the stand-in for the vendor framework's import/export support (not available here):
 * the caller's company and user, taken on the request's thread and set on the thread that runs
 * the import or export, so that the handlers see them there.
 */
public final class CallerContext {

    private final Thread thread = Thread.currentThread();
    private final Long companyId;
    private final Long sessionCompanyId;
    private final Long userId;
    private final String username;

    private CallerContext() {
        this.companyId = SystemContext.getCompanyId();
        this.sessionCompanyId = SessionHelper.getCompanyId();
        this.userId = SessionHelper.getUserId();
        this.username = SessionHelper.getUsername();
    }

    public static CallerContext capture() {
        return new CallerContext();
    }

    public void apply() {
        if (Thread.currentThread() == thread) {
            return;
        }
        SystemContext.setCompanyId(companyId);
        SessionHelper.setCompanyId(sessionCompanyId);
        SessionHelper.setUserId(userId);
        SessionHelper.setUsername(username);
    }

    /** Empties the context of the (pool) thread after the run; nothing when run on the caller's. */
    public void release() {
        if (Thread.currentThread() == thread) {
            return;
        }
        SystemContext.clear();
        SessionHelper.clear();
    }
}
