/*
 * Holds one key string and offers a static factory that creates and fills the event in a single
 * call.
 */
package com.calvatro.user.model.dto;

/**
 * 事务提交后清除缓存的事件
 */
public class TxClearCacheEventDTO {

    /**
     * 要清除的缓存key
     */
    private String key;

    /**
     * The key is stored exactly as given, with no check for null or empty text.
     */
    public static TxClearCacheEventDTO getInstance(String key) {
        TxClearCacheEventDTO event = new TxClearCacheEventDTO();
        event.setKey(key);
        return event;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
