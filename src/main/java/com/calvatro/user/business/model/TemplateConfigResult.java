package com.calvatro.user.business.model;

import java.util.List;

public class TemplateConfigResult {
    private List<EventSmsWrapper> smsList;
    private String templateContent;
    private String templateTitle;

    public List<EventSmsWrapper> getSmsList() {
        return smsList;
    }

    public void setSmsList(List<EventSmsWrapper> smsList) {
        this.smsList = smsList;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }
}
