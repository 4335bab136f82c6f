/*
 * Plain record of a status string, a long time and a uid. The no-argument constructor leaves every
 * field null or 0, and the two-argument constructor leaves uid null.
 */
package com.soltenia.drasanex.data.settings;

public class WorkStatus {
    public String status;
    public long time;
    public String uid;

    public WorkStatus() {
    }

    public WorkStatus(String status, long time) {
        this.status = status;
        this.time = time;
    }

    public WorkStatus(String status, long time, String uid) {
        this.status = status;
        this.time = time;
        this.uid = uid;
    }
}
