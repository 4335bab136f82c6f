/*
 * Holds one public constant, a base URL string ending in a slash.
 */
package com.soltenia.drasanex.drasanex.ui.brand.api;

public class BrandImgUrl {
    public static final String brandImgUrl = "https://mobile.msgservice.example:8888/org-service/openApi/getRsEmpphoto/";

}
