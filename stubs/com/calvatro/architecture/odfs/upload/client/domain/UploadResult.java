package com.calvatro.architecture.odfs.upload.client.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor file service's upload result (not available here): one item a
 * stored file.
 */
public class UploadResult {

    private final List<ItemResult> resultDetail = new ArrayList<>();

    public List<ItemResult> getResultDetail() {
        return resultDetail;
    }
}
