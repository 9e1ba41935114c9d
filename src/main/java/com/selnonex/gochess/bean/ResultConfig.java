/*
 * Gson target for the config endpoint's reply: an int status code plus a nested object whose
 * single string field carries the payload.
 */
package com.selnonex.gochess.bean;

/**
 * 配置接口返回：{"code":2000,"data":{"data":"..."}}
 */
public class ResultConfig {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
