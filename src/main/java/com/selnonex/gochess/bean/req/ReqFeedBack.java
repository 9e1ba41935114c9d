/*
 * Write-only feedback request body. Callers fill it through the setters, and Gson serializes it by
 * field name, so renaming a field changes the JSON key the server receives.
 */
package com.selnonex.gochess.bean.req;

/**
 * 意见反馈请求体，按字段名转成 json
 */
public class ReqFeedBack {

    private String appId;
    private String phone;
    private String opinion;
    private String imei;
    private String username;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
