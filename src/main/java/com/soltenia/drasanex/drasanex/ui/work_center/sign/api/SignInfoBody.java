/*
 * Holds the fields of one clock-in record as a plain bean with a getter and setter for each field.
 * SignUploadApi.upLoadSignInfo wraps an instance in a BaseRequestBody and sends it as the body of
 * the clock POST.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign.api;

public class SignInfoBody {
    /**
     * No setter validates or reformats its value, so the string a caller sets is passed on
     * unchanged.
     */
    private String authBy;
    private String gpsAddr;
    private String ipv4;
    private String mobileName;
    private String mobileSerNum;
    private String signTime;
    private String authTime;
    private String msgId;
    private String serviceTime;
    private String empCode;
    /**
     * This is a primitive int, so it reads 0 when never set, while each String field reads null
     * until it is set.
     */
    private int state;
    private String cause;

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getAuthBy() {
        return authBy;
    }

    public void setAuthBy(String authBy) {
        this.authBy = authBy;
    }

    public String getGpsAddr() {
        return gpsAddr;
    }

    public void setGpsAddr(String gpsAddr) {
        this.gpsAddr = gpsAddr;
    }

    public String getIpv4() {
        return ipv4;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public String getMobileSerNum() {
        return mobileSerNum;
    }

    public void setMobileSerNum(String mobileSerNum) {
        this.mobileSerNum = mobileSerNum;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is accepted, because no range is checked here.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
