package com.soltenia.drasanex.drasanex.model.bean;

import java.io.Serializable;

/**
 * An employee as the HR service answers: name, job, department, and the server's time (seconds).
 */
public class QueryEmployeeInfoBean implements Serializable {
    private String empName;
    private String jobName;
    private String deptName;
    private long now;

    public String getEmpName() {
        return empName;
    }

    public String getJobName() {
        return jobName;
    }

    public String getDeptName() {
        return deptName;
    }

    public long getNow() {
        return now;
    }
}
