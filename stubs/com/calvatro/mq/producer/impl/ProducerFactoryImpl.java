package com.calvatro.mq.producer.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.mq.common.ProtocolType;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.producer.Producer;
import com.calvatro.mq.producer.ProducerConfig;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor message queue's producer factory (the broker is not here): each
 * producer logs every message with its topic instead of sending it.
 */
public final class ProducerFactoryImpl {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProducerFactoryImpl.class);
    private static final ProducerFactoryImpl INSTANCE = new ProducerFactoryImpl();

    private ProducerFactoryImpl() {
    }

    public static ProducerFactoryImpl getInstance() {
        return INSTANCE;
    }

    public Producer createProducer(Destination destination, ProducerConfig config) {
        return new LoggingProducer(destination);
    }

    private static final class LoggingProducer implements Producer {

        private final Destination destination;
        private volatile boolean closed;

        private LoggingProducer(Destination destination) {
            this.destination = destination;
        }

        @Override
        public String sendMessage(Object message, ProtocolType protocolType) throws SendFailedException {
            if (closed) {
                throw new SendFailedException("producer of " + destination + " is closed");
            }
            String id = UUID.randomUUID().toString();
            LOGGER.info("MQ message {} to topic {} (not sent, no broker here): {}", id, destination.getName(),
                    JSON.toJSONString(message));
            return id;
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
