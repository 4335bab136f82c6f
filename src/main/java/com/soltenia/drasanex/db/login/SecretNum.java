/*
 * Holds one stored secret record: a numeric id, the secret string, a millisecond timestamp and a
 * key string, with a full constructor, an empty one and plain getters and setters.
 */
package com.soltenia.drasanex.db.login;

public class SecretNum {

    private long id;
    private String secretNum;
    /**
     * Set by SecretNumManager to System.currentTimeMillis() at the moment the record is stored.
     */
    private long time;
    private String secretkey;

    public SecretNum(long id, String secretNum, long time, String secretkey) {
        this.id = id;
        this.secretNum = secretNum;
        this.time = time;
        this.secretkey = secretkey;
    }

    public SecretNum() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSecretNum() {
        return this.secretNum;
    }

    public void setSecretNum(String secretNum) {
        this.secretNum = secretNum;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSecretkey() {
        return this.secretkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }


}
