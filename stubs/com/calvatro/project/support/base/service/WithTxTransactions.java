package com.calvatro.project.support.base.service;

import java.util.Collections;

import org.springframework.aop.Advisor;
import org.springframework.aop.aspectj.AspectJExpressionPointcut;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.interceptor.RollbackRuleAttribute;
import org.springframework.transaction.interceptor.RuleBasedTransactionAttribute;
import org.springframework.transaction.interceptor.TransactionInterceptor;

/**
 * Stand-in for the vendor framework's transaction convention (not available here): a method of
 * this program's beans whose name ends in {@code WithTx} runs in a transaction of
 * {@code ouserTxManage}, joined by the calls it makes, rolled back on any exception.
 */
@Configuration
public class WithTxTransactions {

    @Bean
    public Advisor withTxTransactionAdvisor(@Qualifier("ouserTxManage") PlatformTransactionManager transactionManager) {
        AspectJExpressionPointcut pointcut = new AspectJExpressionPointcut();
        pointcut.setExpression("execution(* com.calvatro..*.*WithTx(..))");
        RuleBasedTransactionAttribute attribute = new RuleBasedTransactionAttribute(TransactionDefinition.PROPAGATION_REQUIRED,
                Collections.singletonList(new RollbackRuleAttribute(Exception.class)));
        return new DefaultPointcutAdvisor(pointcut, new TransactionInterceptor(transactionManager, (method, targetClass) -> attribute));
    }
}
