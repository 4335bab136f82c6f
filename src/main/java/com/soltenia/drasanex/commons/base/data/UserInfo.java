/*
 * Serializable value object for the user record. It has getters for all its fields but setters for
 * only some; userid, jobname, phoneNumber and image have none, so they can only be set by code
 * that writes private fields directly, such as Gson. UserInfoRepository keeps one instance and its
 * static getters return these fields.
 */
package com.soltenia.drasanex.commons.base.data;

import java.io.Serializable;

/**
 * The logged-in user as the IM server sends it after login: ids, names, department and job, contact
 * data, avatar, whether the real name is verified (isvalid 1), SIP number and token validity.
 */
public class UserInfo implements Serializable {
    /**
     * Has a getter and no setter, so after the object is built only reflection-based mapping can
     * change it.
     */
    private String userid;
    private String username;
    private String usernick;
    private String empNo;
    private String empName;
    private String dptName;
    private String jobname;
    private String phoneNumber;
    private String workAddress;
    private String image;
    /**
     * Defaults to 0 when the source data has no isvalid, so a missing value reads as not verified;
     * only 1 means verified.
     */
    private int isvalid;
    private String userSip;
    /**
     * Defaults to 0 when never set or absent from the data.
     */
    private long tokenValidTime;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    public String getJobname() {
        return jobname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getImage() {
        return image;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public String getUserSip() {
        return userSip;
    }

    public void setUserSip(String userSip) {
        this.userSip = userSip;
    }

    public long getTokenValidTime() {
        return tokenValidTime;
    }

    public void setTokenValidTime(long tokenValidTime) {
        this.tokenValidTime = tokenValidTime;
    }
}
