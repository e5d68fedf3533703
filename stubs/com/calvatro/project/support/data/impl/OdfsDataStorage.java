package com.calvatro.project.support.data.impl;

import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.project.support.data.IDataStorage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.util.StringUtils;

/**
 * Stand-in for the vendor framework's OdfsDataStorage (not available here), which keeps the
 * files of imports/exports on ODFS: here they go to a local folder, the setting
 * {@value #DIR_SETTING} (default: {@code <java.io.tmpdir>/calvatro-data}), under
 * {@code <app name>/<yyyyMMdd>/<uuid>_<file name>}; the path returned is relative to that folder.
 */
public class OdfsDataStorage implements IDataStorage, EnvironmentAware {

    public static final String DIR_SETTING = "data.storage.dir";

    private final String appName;
    private Path root = Paths.get(System.getProperty("java.io.tmpdir"), "calvatro-data").toAbsolutePath().normalize();

    public OdfsDataStorage(OdfsUploadClient uploadClient, String appName) {
        this.appName = appName == null ? "" : appName;
    }

    @Override
    public void setEnvironment(Environment environment) {
        String dir = environment.getProperty(DIR_SETTING);
        if (StringUtils.hasText(dir)) {
            root = Paths.get(dir).toAbsolutePath().normalize();
        }
    }

    @Override
    public String save(String fileName, byte[] content) throws IOException {
        String name = fileName == null ? "file" : fileName.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        String path = (appName.isEmpty() ? "" : appName + "/") + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + "/" + UUID.randomUUID().toString().replace("-", "") + "_" + name;
        Path target = root.resolve(path);
        Files.createDirectories(target.getParent());
        Files.write(target, content);
        return path;
    }

    @Override
    public InputStream read(String path) throws IOException {
        Path file = root.resolve(path).normalize();
        if (!file.startsWith(root)) {
            throw new IOException("not a stored file: " + path);
        }
        return Files.newInputStream(file);
    }
}
