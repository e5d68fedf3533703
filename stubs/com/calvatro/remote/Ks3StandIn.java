package com.calvatro.remote;

import com.calvatro.common.utils.log.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the KS3 cloud storage (not here), served on this program's port under /ks3, where
 * osc/osc-client/config.properties points the KS3 client (path-style: /ks3/{bucket}/{object}):
 * a PUT keeps the body as the file {bucket}/{object} under the setting {@code data.storage.dir}
 * (folder ks3) and answers its MD5 as the ETag; a GET answers the file.
 */
@RestController
@RequestMapping("/ks3")
public class Ks3StandIn {

    private static final Logger LOGGER = LogUtils.getLogger(Ks3StandIn.class);
    private static final String PREFIX = "/ks3/";

    @Value("${data.storage.dir}")
    private String storageDir;

    /**
     * Any request is taken: the Authorization signature that KS3 checks on a PUT or a private GET
     * is never read here.
     */
    @PutMapping("/{bucket}/**")
    public ResponseEntity<Void> putObject(HttpServletRequest request, @RequestBody byte[] body) throws IOException {
        Path file = file(request);
        Files.createDirectories(file.getParent());
        Files.write(file, body);
        LOGGER.info("KS3 stand-in keeps {} ({} bytes)", file, body.length);
        return ResponseEntity.ok().eTag(DigestUtils.md5DigestAsHex(body)).build();
    }

    @GetMapping("/{bucket}/**")
    public ResponseEntity<byte[]> getObject(HttpServletRequest request) throws IOException {
        Path file = file(request);
        if (!Files.isRegularFile(file)) {
            return ResponseEntity.notFound().build();
        }
        MediaType type = MediaTypeFactory.getMediaType(file.getFileName().toString()).orElse(MediaType.APPLICATION_OCTET_STREAM);
        return ResponseEntity.ok().contentType(type).body(Files.readAllBytes(file));
    }

    private Path file(HttpServletRequest request) {
        String path = request.getRequestURI().substring(request.getContextPath().length() + PREFIX.length());
        return Paths.get(storageDir, "ks3").resolve(path);
    }
}
