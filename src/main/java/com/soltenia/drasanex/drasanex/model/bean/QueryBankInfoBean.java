/*
 * Exposes only getters and has no setters or constructor, so fields are filled only by code that
 * writes private fields directly, such as deserialization. Any field not filled that way reads as
 * null.
 */
package com.soltenia.drasanex.drasanex.model.bean;

import java.io.Serializable;

/**
 * The employee's salary card as the HR service keeps it, with the employee's identity.
 */
public class QueryBankInfoBean implements Serializable {
    /**
     * Every field is a String, so numbers such as cardNo and idNo keep any leading zeros.
     */
    private String empNo;
    private String empName;
    private String idType;
    private String idNo;
    private String companyName;
    private String bankName;
    private String cardNo;
    private String mobile;

    public String getEmpNo() {
        return empNo;
    }

    public String getEmpName() {
        return empName;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMobile() {
        return mobile;
    }
}
