package com.calvatro.user;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 用户中心: members, employees, merchants and stores.
 */
@SpringBootApplication(scanBasePackages = "com.calvatro")
@MapperScan(basePackages = {"com.calvatro.user.business.dao", "com.calvatro.misc.business.dao", "com.calvatro.tenant.business.dao"})
public class UserCenterApplication {

    public static void main(String[] args) {
        SpringApplication.run(UserCenterApplication.class, args);
    }
}
