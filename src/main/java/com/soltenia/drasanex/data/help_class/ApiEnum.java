/*
 * Empty class that declares no members, constants or methods at all.
 */
package com.soltenia.drasanex.data.help_class;

public class ApiEnum {
}
