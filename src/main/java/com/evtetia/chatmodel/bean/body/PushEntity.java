/*
 * Pairs a push's business type with its PushBody, exposing getters only.
 */
package com.evtetia.chatmodel.bean.body;

/**
 * 推送消息：type 为 IOT、OA 等业务类型
 */
public class PushEntity {
    private String type;
    private PushBody body;

    public String getType() {
        return type;
    }

    public PushBody getBody() {
        return body;
    }
}
