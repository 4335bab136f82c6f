package com.valvavio.avchatkit.bean;

/**
 * One engine notification as it arrived: the message number (1229 for calls), its two integer
 * parameters and its string parameter. For an incoming call (lParam 21000) wParam is the call type
 * and sParam the caller's account.
 */
public class BackResult {
    private int dwNotifyMsg;
    private int wParam;
    private int lParam;
    private String sParam;

    public int getDwNotifyMsg() {
        return dwNotifyMsg;
    }

    public void setDwNotifyMsg(int dwNotifyMsg) {
        this.dwNotifyMsg = dwNotifyMsg;
    }

    public int getwParam() {
        return wParam;
    }

    public void setwParam(int wParam) {
        this.wParam = wParam;
    }

    public int getlParam() {
        return lParam;
    }

    public void setlParam(int lParam) {
        this.lParam = lParam;
    }

    public String getsParam() {
        return sParam;
    }

    public void setsParam(String sParam) {
        this.sParam = sParam;
    }
}
