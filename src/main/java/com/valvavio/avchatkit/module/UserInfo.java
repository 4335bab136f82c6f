/*
 * Serializable read-only view of a user's name, avatar and account.
 */
package com.valvavio.avchatkit.module;

import java.io.Serializable;

public interface UserInfo extends Serializable {

    String getName();

    String getAvatar();

    String getAccount();
}
