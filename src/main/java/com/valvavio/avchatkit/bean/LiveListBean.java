/*
 * Holds a list of AVChatBackResult items behind a plain getter and setter.
 */
package com.valvavio.avchatkit.bean;

import com.evtetia.chatmodel.bean.AVChatBackResult;

import java.util.List;

public class LiveListBean {

    private List<AVChatBackResult> list;

    public List<AVChatBackResult> getList() {
        return list;
    }

    public void setList(List<AVChatBackResult> list) {
        this.list = list;
    }

}
