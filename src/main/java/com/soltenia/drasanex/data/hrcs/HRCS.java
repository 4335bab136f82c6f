/*
 * Plain data holder with two public strings, hrid and hrname.
 */
package com.soltenia.drasanex.data.hrcs;

public class HRCS {

    public String hrid;

    public String hrname;
}
