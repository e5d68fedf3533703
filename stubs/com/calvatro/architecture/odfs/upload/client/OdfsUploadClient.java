package com.calvatro.architecture.odfs.upload.client;

import com.calvatro.architecture.odfs.upload.client.domain.ItemResult;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor file service's upload client (the file service is not here): a file
 * is written to {@code <dir>/<folder>/<unique prefix>_<name>} and its URL is
 * {@code <url-prefix>/<folder>/<unique prefix>_<name>}. Settings: {@code occ.odfs.dir}
 * (default {@code <java.io.tmpdir>/ouser-odfs}) and {@code occ.odfs.url-prefix} (default the
 * folder's file: URL).
 */
public class OdfsUploadClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(OdfsUploadClient.class);

    private final Path dir;
    private final String urlPrefix;

    public OdfsUploadClient(Path dir, String urlPrefix) {
        this.dir = dir;
        this.urlPrefix = urlPrefix.endsWith("/") ? urlPrefix.substring(0, urlPrefix.length() - 1) : urlPrefix;
    }

    public static OdfsUploadClient getInstanceFromConfig() {
        String dirSetting = OccPropertiesLoaderUtils.getStringValue("odfs.dir");
        Path dir = Paths.get(dirSetting != null ? dirSetting : System.getProperty("java.io.tmpdir"),
                dirSetting != null ? "" : "ouser-odfs").toAbsolutePath();
        String prefix = OccPropertiesLoaderUtils.getStringValue("odfs.url-prefix");
        return new OdfsUploadClient(dir, prefix != null ? prefix : dir.toUri().toString());
    }

    public UploadResult upload(String fileName, String folder, byte[] content) throws IOException {
        return upload(fileName, folder, new ByteArrayInputStream(content));
    }

    public UploadResult upload(String fileName, String folder, InputStream content) throws IOException {
        String stored = UUID.randomUUID().toString().replace("-", "") + "_"
                + Paths.get(fileName).getFileName().toString();
        Path target = dir.resolve(folder).resolve(stored).normalize();
        if (!target.startsWith(dir)) {
            throw new IOException("folder outside the file store: " + folder);
        }
        Files.createDirectories(target.getParent());
        try (InputStream in = content) {
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
        String url = urlPrefix + "/" + folder + "/" + stored;
        LOGGER.info("file {} stored at {}, url {}", fileName, target, url);
        UploadResult result = new UploadResult();
        result.getResultDetail().add(new ItemResult(url));
        return result;
    }
}
