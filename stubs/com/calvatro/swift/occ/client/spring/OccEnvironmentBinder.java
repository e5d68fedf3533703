package com.calvatro.swift.occ.client.spring;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * Stand-in for the vendor's configuration-center client start-up (not available here): hands
 * the Spring settings to {@link OccPropertiesLoaderUtils} as soon as they are read, before any
 * bean is made (registered in META-INF/spring.factories).
 */
public class OccEnvironmentBinder implements EnvironmentPostProcessor {

    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        OccPropertiesLoaderUtils.setEnvironment(environment);
    }
}
