package golog.plugin.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the operation-log library's record (not available here): what was operated on
 * (model), by whom and where (context), the operations and their notes.
 */
public class LogResponseDTO {

    private String model;
    private final Map<String, Object> context = new HashMap<>();
    private final List<String> operations = new ArrayList<>();
    private final List<String> notes = new ArrayList<>();
    private Date createTimestamp;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Map<String, Object> getContext() {
        return context;
    }

    public List<String> getOperations() {
        return operations;
    }

    public List<String> getNotes() {
        return notes;
    }

    public Date getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(Date createTimestamp) {
        this.createTimestamp = createTimestamp;
    }
}
