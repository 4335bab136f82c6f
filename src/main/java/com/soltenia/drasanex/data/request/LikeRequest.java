/*
 * Request body of public string fields: photoserno, the publisher's account and name, the
 * commenting user's account and name, and fun.
 */
package com.soltenia.drasanex.data.request;

public class LikeRequest {
    public String photoserno;

    public String CreateUserid;//发布人用户账号

    public String CreateUsername;//发布人用户姓名

    public String CommentUserid;//用户账号

    public String CommentUsername;//用户姓名

    public String fun;
}
