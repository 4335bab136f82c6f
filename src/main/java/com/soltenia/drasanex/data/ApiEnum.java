/*
 * Holds integer request-type codes for API calls.
 */
package com.soltenia.drasanex.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ApiEnum {

    /**
     * Source retention keeps the annotation out of compiled classes, leaving only plain int
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ERequestType {

        int DEFAULT = 0;
        int UPLOAD = 1;
        int SEARCH_USER = 2;
        int MGSON = 3;

        int SSO_LOGIN = 4;
        int MAIN = 5;
        int FILE = 6;
    }
}
