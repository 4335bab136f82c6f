package com.valvavio.avchatkit.common.activity;

/**
 * 定制化ToolBar，在UI创建完成之后描述该Activity的ToolBar，参见资源ID， 可以支持定制化logo、title、navigate三个部分，
 * 也可以选择默认值，在定制化的时候需要同时指定isNeedNavigate为true
 */
public class ToolBarOptions {
    /**
     * An int left unset stays 0, which selects the default.
     */
    public int logoId; // 0表示默认
    public String titleString; // 标题
    public int titleId; // 0表示默认
    public int navigateId; // 0表示默认
    public boolean isNeedNavigate = false; // 默认不显示导航图标
}
