/*
 * Plain serializable holder for an anti-spam setting, enabled unless cleared.
 */
package com.valvavio.avchatkit.teamAvchat;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {

    public boolean enable = true;

    public String content;

    public String antiSpamConfigId;
}
