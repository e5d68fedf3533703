/*
 * Boots the Spring application and wires shared infrastructure. Component scanning covers four
 * base packages and MyBatis scans four mapper packages; both use the BeanNames generator, so
 * same-named classes from different packages do not clash. Beans defined here: two transaction
 * managers over the one DataSource, a JdbcDao, a fixed-size thread pool, a startup hook that
 * initialises CacheVerificationUtil, and an XXL-JOB executor.
 */
package com.calvatro.user;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.manage.CacheManage;
import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.sql.DataSource;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

/**
 * 用户中心: members, employees, merchants and stores.
 */
@SpringBootApplication(scanBasePackages = {"com.calvatro", "com.dayu", "com.jzt", "golog"},
        nameGenerator = UserCenterApplication.BeanNames.class)
@MapperScan(basePackages = {"com.calvatro.user.business.dao", "com.calvatro.misc.business.dao", "com.calvatro.tenant.business.dao",
        "com.calvatro.exception.mapper"}, nameGenerator = UserCenterApplication.BeanNames.class)
@EnableFeignClients(basePackages = "com.calvatro")
public class UserCenterApplication {

    public static void main(String[] args) {
        SpringApplication.run(UserCenterApplication.class, args);
    }

    // Marked @Primary so unqualified injection and @Transactional pick this manager; without it
    // Spring would find two DataSourceTransactionManager beans and fail any unqualified injection.
    @Bean("ouserTxManage")
    @Primary
    public DataSourceTransactionManager ouserTxManage(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    // Second manager over the same DataSource; it is chosen only when asked for by the name
    // miscTxManage.
    @Bean("miscTxManage")
    public DataSourceTransactionManager miscTxManage(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean("miscJdbcDao")
    public JdbcDao miscJdbcDao(DataSource dataSource) {
        return new JdbcDao(dataSource);
    }

    // Pool size comes from ouser.async-threads, which must be set and parse as an int or startup
    // fails; a value of 0 or less makes newFixedThreadPool throw IllegalArgumentException. Waiting
    // tasks sit in an unbounded queue, and shutdown runs when the context closes.
    @Bean(name = "asyncExecutor", destroyMethod = "shutdown")
    public ExecutorService asyncExecutor(@Value("${ouser.async-threads}") int threads) {
        return Executors.newFixedThreadPool(threads);
    }

    /**
     * 验证码工具(图形验证码、登录失败次数)的缓存与页面配置
     */
    @Bean
    public InitializingBean cacheVerificationUtilInit(CacheManage cacheManage, PageInfoManager pageInfoManager) {
        // Returning an InitializingBean makes Spring run the lambda once during context startup,
        // after its dependencies are created, handing both managers to the static init method.
        return () -> CacheVerificationUtil.init(cacheManage, pageInfoManager);
    }

    /**
     * 定时任务执行器: registers the @JobHandler beans by name; no admin server, triggered on its
     * own port on loopback.
     */
    @Bean(destroyMethod = "destroy")
    public XxlJobSpringExecutor xxlJobExecutor(@Value("${xxl.job.executor.appname}") String appName,
            @Value("${xxl.job.executor.port}") int port, @Value("${xxl.job.executor.logpath}") String logPath,
            @Value("${xxl.job.accessToken}") String accessToken) {
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAppName(appName);
        executor.setIp("127.0.0.1");
        executor.setPort(port);
        executor.setLogPath(logPath);
        // Job log files are kept for 7 days.
        executor.setLogRetentionDays(7);
        // The token must match the one sent with each trigger call, or XXL-JOB rejects the call.
        executor.setAccessToken(accessToken);
        return executor;
    }

    /**
     * Beans are named as usual; a class without an explicit name whose simple name another scanned
     * class already took (several folders hold classes of one name in other packages) is named by
     * its full name.
     */
    public static class BeanNames extends AnnotationBeanNameGenerator {

        @Override
        public String generateBeanName(BeanDefinition definition, BeanDefinitionRegistry registry) {
            String name = super.generateBeanName(definition, registry);
            // determineBeanNameFromAnnotation returns a value only when an annotation such as
            // @Component or @Service names the bean; such explicit names are never rewritten, even
            // on a clash.
            boolean explicit = definition instanceof AnnotatedBeanDefinition
                    && determineBeanNameFromAnnotation((AnnotatedBeanDefinition) definition) != null;
            // Comparing class names lets the same class keep its short name when registered again;
            // only a different class under the same name falls back. Example: a.Foo registered
            // first gets foo, then b.Foo finds foo taken by a.Foo and gets b.Foo.
            if (!explicit && registry.containsBeanDefinition(name)
                    && !definition.getBeanClassName().equals(registry.getBeanDefinition(name).getBeanClassName())) {
                return definition.getBeanClassName();
            }
            return name;
        }
    }
}
