/*
 * Serves a GET endpoint under /api/test that runs the injected WecomUserSyncJob directly during
 * the request, then returns null.
 */
package com.calvatro.user.web;

import com.calvatro.user.business.client.WeComClient;
import com.calvatro.user.common.job.WecomUserSyncJob;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/test")
public class TestApiAction {

    @Autowired
    WeComClient client;
    @Autowired
    WecomUserSyncJob job;

    @GetMapping("/getOrgnizationList")
    public Object getOrgnizationList() {
        try {
            // Any exception is printed and swallowed.
            job.execute(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is null whether or not the job succeeded, so the caller cannot tell the two
        // apart.
        return null;
    }
}
