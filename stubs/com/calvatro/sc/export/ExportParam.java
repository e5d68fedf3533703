package com.calvatro.sc.export;

/**
 * Stand-in for the vendor export service's ExportParam (not available here): the request of an
 * export: the template's code and its query as JSON text.
 */
public class ExportParam {

    private String templateCode;
    private String jsonTxt;

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getJsonTxt() {
        return jsonTxt;
    }

    public void setJsonTxt(String jsonTxt) {
        this.jsonTxt = jsonTxt;
    }
}
