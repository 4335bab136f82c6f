/*
 * Plain data holder pairing an item number and an Md5Id with a nested Url object of three strings.
 */
package com.soltenia.drasanex.data.work_center.sign;

public class SignInPicture {


    public String ItemNo;

    public String Md5Id;

    public UrlBean Url;

    public static class UrlBean {

        public String a;
        public String b;
        public String o;
    }
}
