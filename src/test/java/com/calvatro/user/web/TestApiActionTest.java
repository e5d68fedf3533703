package com.calvatro.user.web;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

/** The route runs the WeCom user sync job; the WeCom API is not here, so its client's fallback answers nothing. */
class TestApiActionTest extends OrgTestSupport {

    @Test
    void getOrgnizationListRunsTheWecomSyncJobAndAnswersNothing() {
        ResponseEntity<String> answer = rest.getForEntity("/api/test/getOrgnizationList", String.class);
        assertThat(answer.getStatusCodeValue()).isEqualTo(200);
        // The sync job answers with no body, so the body is null rather than an empty string.
        assertThat(answer.getBody()).isNull();
    }
}
