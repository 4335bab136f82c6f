/*
 * Read-only employee record: ten String fields, each returned exactly as stored, with no setters
 * and nothing derived. Fields that were never filled read as null.
 */
package com.soltenia.drasanex.drasanex.model.bean;

import java.io.Serializable;

/**
 * An employee's record of the HR service; every field is DES-encrypted (CyptoUtils.DESDecrypt).
 */
public class QueryUserListBean implements Serializable {
    /**
     * The spellings here (empcode, empname, jobname) differ in case from other beans, so any
     * name-matching parser must use these exact names.
     */
    private String empcode;
    private String empname;
    private String cardNo;
    private String deptName;
    private String jobname;
    /**
     * org through org5 are five separate fields with no ordering or link enforced between them.
     */
    private String org;
    private String org2;
    private String org3;
    private String org4;
    private String org5;

    public String getEmpcode() {
        return empcode;
    }

    public String getEmpname() {
        return empname;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getJobname() {
        return jobname;
    }

    public String getOrg() {
        return org;
    }

    public String getOrg2() {
        return org2;
    }

    public String getOrg3() {
        return org3;
    }

    public String getOrg4() {
        return org4;
    }

    public String getOrg5() {
        return org5;
    }
}
