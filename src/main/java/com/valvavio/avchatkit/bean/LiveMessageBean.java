package com.valvavio.avchatkit.bean;

/**
 * One comment in a live: who sent it and what.
 */
public class LiveMessageBean {
    private String sendName;
    private String sendContent;

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }
}
