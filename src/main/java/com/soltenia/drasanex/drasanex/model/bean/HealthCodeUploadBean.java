/*
 * Serializable holder for one health report, with plain accessors that store and return values as
 * given and do no checks. Serialization succeeds only if the list held in travelPlan is itself
 * serializable at runtime.
 */
package com.soltenia.drasanex.drasanex.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A health report: the health-code and travel-card images (Base64), phone, park and risk level.
 */
public class HealthCodeUploadBean implements Serializable {
    private String cardNo;
    /**
     * A primitive long, so a report whose time was never set reads as 0, not null.
     */
    private long createTime;
    private String empCode;
    private String empName;
    private String empPhone;
    private String empPhoto;
    private String empTel;
    /**
     * Kept as free text; no allowed values are enforced here.
     */
    private String healthCodeState;
    private String park;
    private String qrId;
    private String travelId;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show up in this
     * bean.
     */
    private List<String> travelPlan;
    private String travelRiskLevel;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpPhone() {
        return empPhone;
    }

    public void setEmpPhone(String empPhone) {
        this.empPhone = empPhone;
    }

    public String getEmpPhoto() {
        return empPhoto;
    }

    public void setEmpPhoto(String empPhoto) {
        this.empPhoto = empPhoto;
    }

    public void setEmpTel(String empTel) {
        this.empTel = empTel;
    }

    public String getHealthCodeState() {
        return healthCodeState;
    }

    public void setHealthCodeState(String healthCodeState) {
        this.healthCodeState = healthCodeState;
    }

    public String getPark() {
        return park;
    }

    public void setPark(String park) {
        this.park = park;
    }

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public void setTravelPlan(List<String> travelPlan) {
        // Stores the reference without copying; passing null leaves the field null.
        this.travelPlan = travelPlan;
    }

    public String getTravelRiskLevel() {
        return travelRiskLevel;
    }

    public void setTravelRiskLevel(String travelRiskLevel) {
        this.travelRiskLevel = travelRiskLevel;
    }
}
