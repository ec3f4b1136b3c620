/*
 * One stored message; all five values are strings behind plain accessors with no checks.
 */
package com.obdevo.carmanager.domain;

/**
 * 推送消息（msgtxt表）
 */
public class MessageTxt {

    private String time;
    private String content;
    private String url;
    /**
     * Spelled auther in the field and in both accessors.
     */
    private String auther;
    /**
     * type is text; no fixed values are defined here.
     */
    private String type;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuther() {
        return auther;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
