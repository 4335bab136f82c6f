/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.soltenia.drasanex.data.contacts;

public class QuitFriend {
}
