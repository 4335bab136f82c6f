/*
 * Plain holder whose two fields share their names with the keys Spf_User stores.
 */
package com.soltenia.drasanex.drasanex.cache.spf;

public class User {

    String OAToken;
    long   OATokenDuration;

}
