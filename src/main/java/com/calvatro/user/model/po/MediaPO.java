/*
 * Describes one media item by name and URL with numeric length, size and width. All three numbers
 * are boxed Longs, so any of them may be null, and no units or bounds are enforced here.
 */
package com.calvatro.user.model.po;

public class MediaPO {
    private Long length;
    private String name;
    private Long size;
    private String url;
    private Long width;

    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getWidth() {
        return width;
    }

    public void setWidth(Long width) {
        this.width = width;
    }
}
