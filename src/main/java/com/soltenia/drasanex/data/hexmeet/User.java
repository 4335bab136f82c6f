/*
 * Serializable holder for a user's numeric id, code, success flag and a long tiem value.
 */
package com.soltenia.drasanex.data.hexmeet;

import java.io.Serializable;

public class User implements Serializable {

    public int userID;
    public String userCode;

    public boolean isSuccess;
    public long tiem;
}
