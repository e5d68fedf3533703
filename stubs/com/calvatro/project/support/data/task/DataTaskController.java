package com.calvatro.project.support.data.task;

import com.alibaba.fastjson.JSON;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.model.DataExportParam;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the vendor framework's DataTaskController (not available here): the HTTP routes
 * of import/export tasks: start an import of a type from an uploaded file, start an export of a
 * type, read a task, download a task's file (the export's result or the uploaded file; with
 * error=true the import's error report).
 */
@RestController
@RequestMapping(DataTaskController.PATH)
public class DataTaskController {

    static final String PATH = "/api/dataTask";

    @Resource
    private DataImporter dataImporter;
    @Resource
    private DataExporter dataExporter;
    @Resource
    private DataTaskManager dataTaskManager;
    @Resource
    private IDataStorage dataStorage;

    /** The download route of a task's file. */
    public static String downloadUrl(Long taskId, boolean error) {
        return PATH + "/download?taskId=" + taskId + (error ? "&error=true" : "");
    }

    /** Multipart form: "file" plus the parameters the import's handler reads. */
    @PostMapping("/import/{importType}")
    public ObjectResult<DataTask> importData(@PathVariable String importType, @RequestParam("file") MultipartFile file,
            @RequestParam Map<String, String> form) throws Exception {
        Map<String, Object> parameters = new HashMap<>(form);
        DataTask task = (DataTask) dataImporter
                .importData(importType, DataImportHelper.createDataImportParam(file, parameters)).get("task");
        return ObjectResult.ok(task);
    }

    /**
     * Body: the parameters the export's handler reads (JSON object); optional "fileName". An "args"
     * with "filters" is a query request, handed on as the {@link QueryArgs} that the project's own
     * export routes pass.
     */
    @PostMapping("/export/{exportType}")
    public ObjectResult<DataTask> exportData(@PathVariable String exportType,
            @RequestBody(required = false) Map<String, Object> parameters) throws Exception {
        Map<String, Object> params = parameters != null ? parameters : new HashMap<>();
        Object args = params.get("args");
        if (args instanceof Map && ((Map<?, ?>) args).containsKey("filters")) {
            params.put("args", JSON.parseObject(JSON.toJSONString(args), QueryArgs.class));
        }
        DataExportParam param = new DataExportParam((String) params.remove("fileName"));
        param.setParameters(params);
        DataTask task = (DataTask) dataExporter.exportData(exportType, param).get("task");
        return ObjectResult.ok(task);
    }

    @GetMapping("/get")
    public ObjectResult<DataTask> get(@RequestParam Long taskId) {
        return ObjectResult.ok(dataTaskManager.getTask(taskId));
    }

    @GetMapping("/download")
    public ResponseEntity<byte[]> download(@RequestParam Long taskId,
            @RequestParam(defaultValue = "false") boolean error) throws Exception {
        DataTask task = dataTaskManager.getTask(taskId);
        String path = task == null ? null : error ? task.getErrorFilePath() : task.getFilePath();
        if (path == null) {
            return ResponseEntity.notFound().build();
        }
        byte[] content;
        try (InputStream in = dataStorage.read(path)) {
            content = StreamUtils.copyToByteArray(in);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        name = name.substring(name.indexOf('_') + 1);
        return ResponseEntity.ok()
                .header(HttpHeaders.CONTENT_DISPOSITION,
                        ContentDisposition.attachment().filename(name, StandardCharsets.UTF_8).build().toString())
                .contentType(MediaType.APPLICATION_OCTET_STREAM)
                .body(content);
    }
}
