/*
 * Enumerates nine keys for permission prompt texts: buttons, a toast, rationale and blocked
 * messages.
 */
package com.soltenia.drasanex.commons.permission;

public enum EPermissionTexts {

    ALLOW, DENY, NOT_NOW, APP_SETTINGS,
    TOAST_DENIED,
    HEADER_RATIONALE, MESSAGE_RATIONALE,
    HEADER_BLOCKED, MESSAGE_BLOCKED
}
