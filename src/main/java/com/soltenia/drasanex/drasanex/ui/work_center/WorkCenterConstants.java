/*
 * Groups the string keys of work center entries as public constants, so code can share one
 * identifier instead of repeating the literal. Each value is a lowercase identifier, with
 * underscores between words. In most entries the value is just the constant name in lowercase; the
 * exceptions are marked below. No two values are equal, so each value maps back to exactly one
 * constant, and a new key should keep that true.
 */
package com.soltenia.drasanex.drasanex.ui.work_center;

/**
 * Every member is a static final String, so the class holds no instance state and serves only as a
 * holder of names.
 */
public class WorkCenterConstants {
    public static final String INFORM = "inform";//通知公告
    public static final String HR = "hr";//人力资源管理系统
    public static final String NEWS_SEARCH = "news_search";//资讯查询
    public static final String WATER_ELECTRICITY = "water_electricity";
    public static final String NEWS_COM = "news_com";
    public static final String ASSETS_INVENTORY = "assets_inventory";
    public static final String CONFERENCE_CALL = "conference_call";
    public static final String DJ_WSZB = "dj_wszb";
    public static final String STUDY_EXAM = "study_exam";
    public static final String VEHICLE_M = "vehicle_m";
    public static final String PERSONAL_CAPACITY = "personal_capacity";
    public static final String E_CARD = "e_card";//电子名片
    public static final String NETWORK_INTERCOM = "network_intercom";//网络对讲
    public static final String SALARY = "salary";
    public static final String COMPANY_POLICY = "company_policy";
    public static final String PUNCH_CARD = "punch_card";
    public static final String SUGGESTION_BOX = "suggestion_box";
    public static final String DJ_DWZZJG = "dj_dwzzjg";
    public static final String PENDING_MA = "pending_ma";//代办事宜
    public static final String MATERIAL = "material";//文件资料
    public static final String ILLEGAL = "illegal";
    public static final String MY_EXPRESS = "my_express";//微光快递
    public static final String EQUIPMENT = "equipment";
    public static final String BUSINESS_ACTIVITIES = "business_activities";
    public static final String VISITING_RECEPTION = "visiting_reception";
    public static final String COMPANY_NEWS = "company_news";//公司新闻
    public static final String QUESTIONNAIRE = "questionnaire";
    public static final String ATTENDANCE = "attendance";
    public static final String APPLICATION = "application";
    public static final String MONTHSALARY = "monthsalary";
    public static final String EQUIPMENT_REPAIR = "equipment_repair";
    /**
     * The value here is "watch_live" and does not follow the constant name, unlike most entries.
     */
    public static final String LIVE_LIST = "watch_live";
    public static final String DJ_XXYD = "dj_xxyd";//学习园地
    public static final String DJ_SJXLH = "dj_sjxlh";
    public static final String CONFERENCE_A = "conference_a"; //会议预约
    public static final String OVERTIME = "overtime";
    public static final String HOURSALARY = "hoursalary";
    public static final String INTERNA_R = "interna_r";
    public static final String BUSINESS_TRIP = "business_trip";
    public static final String METERIAL_OUT = "meterial_out";
    public static final String VISIT_REGISTRATION = "visit_registration";//来访登记
    public static final String HEALTH_UPLOAD = "health_upload";//健康上报
    /**
     * The value has an underscore that the constant name lacks ("salary_card" versus SALARYCARD).
     */
    public static final String SALARYCARD = "salary_card";
    public static final String L2_LEAVE = "l2_leave";
    public static final String ACHIEVEMENTS = "achievements";
    public static final String EVENT_TRACKING = "event_tracking";
    public static final String ELECTRONIC_PATROL = "electronic_patrol";
    public static final String CLOCK_OUT = "clock_out";
    public static final String ATTENDANCE_HANDLE = "attendance_handle";
    public static final String ADD_TO = "add_to";
    public static final String BILLING_INFORMATION = "billing_information";
    public static final String HEALTH_VERIFY = "health_verify";//健康核验
    public static final String HC_UPLOAD = "hc_upload";
    /**
     * This constant and the next one use lowercase names, unlike the rest, and each value equals
     * its name.
     */
    public static final String yibang = "yibang";
    public static final String done = "done";
    public static final String INDEX_OA ="index_oa";

}
