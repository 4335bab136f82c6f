/*
 * String constants naming a package, a file, a class and a method used for route registration.
 */
package com.evtetia.route.annotation;

/**
 * <p>Description:配置项</p>
 */
public class RouteConfig {

    public static final String PACKAGE_NAME = "com.soltenia.drasanex.annotation.router";
    public static final String FILE_NAME    = "com.soltenia.drasanex.AnnotationRouter";
    public static final String CLASS_NAME   = "AnnotationRouter";
    public static final String METHOD_NAME  = "register";
    /**
     * Holds the text of a full register call expression, not just a class name.
     */
    public static final String ACTIVITYS_ROUTER = "com.soltenia.drasanex.commons.router.ActivitysRouter.getInstance().register";

}
