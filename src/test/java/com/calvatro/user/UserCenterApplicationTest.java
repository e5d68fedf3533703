package com.calvatro.user;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserCenterApplicationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private TestRestTemplate rest;

    @Test
    void startsAgainstTheDatabaseAndAnswersOnItsPort() {
        assertThat(jdbcTemplate.queryForObject("select database()", String.class)).isEqualTo("ouser");
        assertThat(rest.getForEntity("/", String.class).getStatusCodeValue()).isEqualTo(404);
    }
}
