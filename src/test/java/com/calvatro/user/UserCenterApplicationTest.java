/*
 * Checks that the whole application context comes up complete. It checks the database name and
 * that the server answers on its port. It then compares what the code declares with what the
 * running context registered. scan() finds classes on the class path by annotation, without the
 * context: controllers, SOA service implementations and job handlers. Each test checks every one
 * of them against the handler mapping, SoaServiceRegistry or XxlJobExecutor. The lower bounds on
 * the counts make a scan that finds nothing fail, instead of passing with an empty missing list.
 */
package com.calvatro.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.soa.SoaServiceRegistry;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.xxl.job.core.executor.XxlJobExecutor;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

class UserCenterApplicationTest extends ApplicationTestBase {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Hides the base class's field of the same name; both are injected with the same test client.
     */
    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private RequestMappingHandlerMapping handlerMapping;

    @Test
    void startsAgainstTheDatabaseAndAnswersOnItsPort() {
        assertThat(jdbcTemplate.queryForObject("select database()", String.class)).isEqualTo("ouser");
        // No route maps "/", so a 404 shows the embedded server is listening and answering rather
        // than failing.
        assertThat(rest.getForEntity("/", String.class).getStatusCodeValue()).isEqualTo(404);
    }

    @Test
    void everyRouteOfEveryControllerIsServed() throws Exception {
        // Collected as Java Method objects, so a declared handler is matched by identity of the
        // reflected method.
        Set<Method> served = handlerMapping.getHandlerMethods().values().stream()
                .map(HandlerMethod::getMethod).collect(Collectors.toSet());
        List<String> missing = new ArrayList<>();
        int routes = 0;
        for (Class<?> controller : scan(Controller.class)) {
            // getDeclaredMethods covers only methods declared on the class itself; inherited
            // handler methods are neither counted nor checked.
            for (Method m : controller.getDeclaredMethods()) {
                // AnnotatedElementUtils also finds RequestMapping through meta-annotations, so
                // GetMapping and PostMapping methods count as routes too.
                if (AnnotatedElementUtils.hasAnnotation(m, RequestMapping.class)) {
                    routes++;
                    if (!served.contains(m)) {
                        missing.add(controller.getSimpleName() + "." + m.getName());
                    }
                }
            }
        }
        assertThat(missing).isEmpty();
        assertThat(routes).isGreaterThan(500);
    }

    @Test
    void everySoaServiceIsRegisteredUnderItsInterface() throws Exception {
        List<Class<?>> services = scan(SoaServiceRegister.class);
        assertThat(services).hasSizeGreaterThanOrEqualTo(39);
        for (Class<?> service : services) {
            Class<?> iface = service.getAnnotation(SoaServiceRegister.class).interfaceClass();
            assertThat(SoaServiceRegistry.getInterface(iface.getName())).as(iface.getName()).isEqualTo(iface);
            assertThat(SoaServiceRegistry.getService(iface)).as(iface.getName()).isNotNull();
        }
    }

    @Test
    void everyJobHandlerIsRegisteredByName() throws Exception {
        List<Class<?>> jobs = scan(JobHandler.class);
        assertThat(jobs).hasSizeGreaterThanOrEqualTo(3);
        for (Class<?> job : jobs) {
            String name = job.getAnnotation(JobHandler.class).value();
            assertThat(XxlJobExecutor.loadJobHandler(name)).as(name).isNotNull();
        }
    }

    private static List<Class<?>> scan(Class<? extends java.lang.annotation.Annotation> annotation) throws ClassNotFoundException {
        // Passing false turns off the default component filters, so only classes carrying the
        // given annotation are returned.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(annotation));
        List<Class<?>> classes = new ArrayList<>();
        for (BeanDefinition bd : scanner.findCandidateComponents("com.calvatro")) {
            // Loads each found class by name; a class that cannot be loaded fails the test with
            // ClassNotFoundException.
            classes.add(Class.forName(bd.getBeanClassName()));
        }
        return classes;
    }
}
