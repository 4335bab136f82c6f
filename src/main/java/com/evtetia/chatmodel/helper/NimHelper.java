/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.evtetia.chatmodel.helper;

public class NimHelper {

}
