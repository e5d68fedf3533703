package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the vendor framework's DataImportHelper (not available here): builds the import
 * parameter from an uploaded file and the request's parameters.
 */
public final class DataImportHelper {

    private DataImportHelper() {
    }

    public static DataImportParam createDataImportParam(MultipartFile file, Map<String, Object> parameters)
            throws IOException {
        if (file == null || file.isEmpty()) {
            throw new IllegalArgumentException("no file uploaded (form field \"file\")");
        }
        Map<String, Object> params = parameters != null ? new HashMap<>(parameters) : new HashMap<>();
        return new DataImportParam(file.getInputStream(), file.getOriginalFilename(), params);
    }
}
