/*
 * Serializable holder for one check result with plain accessors and no validation.
 */
package com.soltenia.drasanex.drasanex.model.result;

import java.io.Serializable;

/**
 * One result of a health-code check: date, platform (city) and grade.
 */
public class HealthItemInfo implements Serializable {
    private String city;
    private String grade;
    /**
     * The date is kept as text and is never parsed here.
     */
    private String reportDate;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }
}
