/*
 * Holds a template's content and title as two independent strings with plain accessors. Nothing
 * ties the two together or checks them.
 */
package com.calvatro.user.business.model;

public class TemplateConfigResult {
    private String templateContent;
    private String templateTitle;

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
