package com.calvatro.swift.occ.client.spring;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor's configuration-center client start-up (not available here): hands
 * the Spring settings to {@link OccPropertiesLoaderUtils}.
 */
@Component
public class OccEnvironmentBinder implements EnvironmentAware {

    @Override
    public void setEnvironment(Environment environment) {
        OccPropertiesLoaderUtils.setEnvironment(environment);
    }
}
