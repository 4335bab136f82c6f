/*
 * Models the result of the department member query as a list of DataBean records. Each record
 * holds a member's identity, name, job, company, department and contact fields. Neither class has
 * setters or constructors, so values come from outside the shown methods, and any field that is
 * never filled stays null, or 0 for isValid.
 */
package com.soltenia.drasanex.data.contacts;

import java.util.List;

/**
 * One page of a department's members, as the member query returns it.
 */
public class DeptFriend {

    /**
     * Stays null if never filled, so callers iterating it must handle null as well as an empty
     * list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One member of the department. */
    public static class DataBean {
        private String userId;
        private String userImage;
        private String empName;
        private String empNo;
        private String jobName;
        private String empSexName;
        private String company;
        private String nickName;
        /**
         * The only numeric field; its meaning is not interpreted here, and it defaults to 0 when
         * unset.
         */
        private int isValid;
        private String deptName;
        private String deptNo;
        private String videoNumber;
        private String shortNumber;
        private String userSip;
        private String titleName;
        private String email;

        public String getUserId() {
            return userId;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getEmpName() {
            return empName;
        }

        public String getEmpNo() {
            return empNo;
        }

        public String getJobName() {
            return jobName;
        }

        public String getEmpSexName() {
            return empSexName;
        }

        public String getCompany() {
            return company;
        }

        public String getNickName() {
            return nickName;
        }

        public int getIsValid() {
            return isValid;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDeptNo() {
            return deptNo;
        }

        public String getVideoNumber() {
            return videoNumber;
        }

        public String getShortNumber() {
            return shortNumber;
        }

        public String getUserSip() {
            return userSip;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getEmail() {
            return email;
        }
    }
}
