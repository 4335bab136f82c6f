package com.cisco.jabber.guest.sdk.util;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.jcf.JcfJabberGuestCall;

/**
 * Static logging helper for the SDK.
 *
 * Messages are sent to android.util.Log under a single global tag. The log
 * level can be adjusted with setLogLevel() using the android.util.Log levels
 * ERROR, WARN, INFO, DEBUG and VERBOSE.
 *
 * The JCF and CPVE logging levels can also be controlled through the SDK by
 * invoking setJcfLogLevel and setCpveLogLevel.
 */
public class Log {
    // -- Constants -- //
    private static final String LOG_FORMAT = "%s|%02x|%s";

    /**
     * Used to globally disable logging.
     *
     * Setting the log level to LOG_OFF disables all SDK logging.
     */
    public static final int LOG_OFF = 8;

    /**
     * The global logging tag used to identify SDK logs.
     */
    public static final String GLOBAL_LOG_TAG = "JabberGuestSDK";


    /**
     * Preferences key for LOGLEVEL
     */
    public static final String KEY_PREF_LOGLEVEL = "LOGLEVEL";

    /**
     * Preferences key for GLOBAL_LOG_STATE
     */
    public static final String KEY_PREF_GLOBAL_LOG_STATE = "GLOBAL_LOG_STATE";

    /**
     * Preferences key for JCF_LOGLEVEL
     */
    public static final String KEY_PREF_JCF_LOGLEVEL = "JCF_LOGLEVEL";

    /**
     * Preferences key for CPVE_LOGLEVEL
     */
    public static final String KEY_PREF_CPVE_LOGLEVEL = "CPVE_LOGLEVEL";

    // -- Statics -- //

    /**
     * Current SDK log level, Warning (5) by default.
     *
     * Android defines the log levels as:
     * VERBOSE	2
     * DEBUG	3
     * INFO    4
     * WARN	5
     * ERROR	6
     *
     * Messages below this level are still logged if
     * android.util.Log.isLoggable() allows them for the global tag.
     */
    protected static int mLogLevel = android.util.Log.WARN;

    /**
     * Last CPVE log level set through setCpveLogLevel.
     */
    protected static int mCpveLogLevel = android.util.Log.WARN;

    /**
     * Last JCF log level set through setJcfLogLevel.
     */
    protected static int mJcfLogLevel = android.util.Log.WARN;

    /**
     * Send a {@link android.util.Log#VERBOSE} log message.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     */
    public static void v(String tag, String msg) {
        if (check(android.util.Log.VERBOSE)) {
            // Every message is prefixed with the caller's tag and the calling thread's id in
            // lowercase hex, padded to at least two digits. For example, tag "Call", thread 10 and
            // message "start" give "Call|0a|start", and thread 300 gives "Call|12c|start". The
            // Android tag is always GLOBAL_LOG_TAG, and formatting only happens after check()
            // passes.
            android.util.Log.v(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    /**
     * Send a {@link android.util.Log#VERBOSE} log message.
     *
     * Logs only if the current logging level allows the message to be logged.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     * @param tr      An exception to log.
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (check(android.util.Log.VERBOSE)) {
            android.util.Log.v(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg), tr);
        }
    }

    /**
     * Send a {@link android.util.Log#DEBUG} log message.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     */
    public static void d(String tag, String msg) {
        if (check(android.util.Log.DEBUG)) {
            android.util.Log.d(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    /**
     * Send a {@link android.util.Log#DEBUG} log message.
     *
     * Logs only if the current logging level allows the message to be logged.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     * @param tr      An exception to log.
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (check(android.util.Log.DEBUG)) {
            android.util.Log.d(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg), tr);
        }
    }

    /**
     * Send a {@link android.util.Log#INFO} log message.
     *
     * Logs only if the current logging level allows the message to be logged.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     */
    public static void i(String tag, String msg) {
        if (check(android.util.Log.INFO)) {
            android.util.Log.i(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    /**
     * Send a {@link android.util.Log#INFO} log message.
     *
     * Logs only if the current logging level allows the message to be logged.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     * @param tr      An exception to log.
     */
    public static void i(String tag, String msg, Throwable tr) {
        if (check(android.util.Log.INFO)) {
            android.util.Log.i(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg), tr);
        }
    }

    /**
     * Send a {@link android.util.Log#WARN} log message.
     *
     * Logs only if the current logging level allows the message to be logged.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     */
    public static void w(String tag, String msg) {
        if (check(android.util.Log.WARN)) {
            android.util.Log.w(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    /**
     * Send a {@link android.util.Log#WARN} log message.
     *
     * Logs only if the current logging level allows the message to be logged.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     * @param tr      An exception to log.
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (check(android.util.Log.WARN)) {
            android.util.Log.w(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg), tr);
        }
    }


    /**
     * Send a {@link android.util.Log#ERROR} log message.
     *
     * Logs only if the current logging level allows the message to be logged.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     */
    public static void e(String tag, String msg) {
        if (check(android.util.Log.ERROR)) {
            android.util.Log.e(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    /**
     * Send a {@link android.util.Log#ERROR} log message.
     *
     * Logs only if the current logging level allows the message to be logged.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     * @param tr      An exception to log.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (check(android.util.Log.ERROR)) {
            android.util.Log.e(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg), tr);
        }
    }

    /**
     * Send a "what a terrible failure" message.
     *
     * Logs whenever logging is not turned off.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     */
    public static void wtf(String tag, String msg) {
        // wtf() skips the level check entirely, so only LOG_OFF or a higher level suppresses it.
        if (isLoggerEnabled()) {
            android.util.Log.wtf(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    /**
     * Send a "what a terrible failure" message.
     *
     * Logs whenever logging is not turned off.
     *
     * @param tag     Used to identify the source of a log message. It usually
     *                      identifies the class or activity where the log call
     *                      occurs.
     * @param msg     The message you would like logged.
     * @param tr      An exception to log.
     */
    public static void wtf(String tag, String msg, Throwable tr) {
        if (isLoggerEnabled()) {
            android.util.Log.wtf(GLOBAL_LOG_TAG, String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), msg), tr);
        }
    }

    /**
     * If logger is enabled?
     *
     * @return true unless the log level is LOG_OFF or higher.
     */
    private static boolean isLoggerEnabled() {
        // LOG_OFF is 8, which is above ERROR (6) and ASSERT (7), so any level of 8 or more
        // disables everything, including wtf(). A level of 7 keeps logging on but filters out e()
        // unless isLoggable allows ERROR.
        return mLogLevel < LOG_OFF;
    }

    /**
     * Check to see if the passed in level is >= the current log level or if
     * android.util.Log.isLoggable() allows it for the global tag.
     *
     * @param level     The log level to check.
     * @return boolean  Whether or not a message of this level should be logged.
     */
    public static boolean check(int level) {
        // The LOG_OFF test comes first, so isLoggable cannot bring output back once logging is
        // turned off.
        if (!isLoggerEnabled()) {
            return false;
        }

        // A message passes if its level is at or above mLogLevel, or if isLoggable allows that
        // level for GLOBAL_LOG_TAG. With the default WARN (5), d() (3) is dropped unless the
        // device enables DEBUG for that tag.
        if (level >= mLogLevel ||
            android.util.Log.isLoggable(GLOBAL_LOG_TAG, level)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get current log level
     *
     * @return Logging level, one of the android.util.Log levels or LOG_OFF.
     */
    public static int getLogLevel() {
        return mLogLevel;
    }

    /**
     * To set the log level with one of the android.util.Log levels
     * VERBOSE, DEBUG, INFO, WARN or ERROR, or LOG_OFF.
     *
     * Will cause only logs of from this level and higher to be logged.
     *
     * @param logLevel The new SDK log level.
     */
    public static void setLogLevel(int logLevel) {
       // There is no range check here. Any value of 8 or more turns all SDK logging off, and any
       // value at or below VERBOSE (2) lets every level through.
       mLogLevel = logLevel; 
    }

    /**
     * Get current JCF log level
     *
     * @return Logging level, one of the android.util.Log levels or LOG_OFF.
     */
    public static int getJcfLogLevel() {
        /*
         * Notice the JCF Log level isn't really stored at this level,
         * it is just stored here for convenience sake so it can be logged.
         */
        return mJcfLogLevel;
    }

    /**
     * To set the JCF log level with one of the android.util.Log levels
     * VERBOSE, DEBUG, INFO, WARN or ERROR, or LOG_OFF to turn off jcf logging.
     *
     * Will cause only logs of from this level and higher to be logged.
     *
     * @param logLevel Changes current log level for JCF.
     */
    public static void setJcfLogLevel(int logLevel) {
        // Save log level for later
        mJcfLogLevel = logLevel;

        // Making sure we are using the JCF type of JabberGuestCall, otherwise
        // invoke NO OP operation.
        JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
        // The level was stored before this check, so getJcfLogLevel() reports it even when there
        // is no call or the call is not a JcfJabberGuestCall. In those cases nothing is forwarded.
        if (jabberGuestCall != null && (jabberGuestCall instanceof
                JcfJabberGuestCall)) {
            JcfJabberGuestCall jcfJabberGuestCall = (JcfJabberGuestCall) jabberGuestCall;
            jcfJabberGuestCall.setJcfLogLevel(logLevel);
        }
    }

    /**
     * Get the CPVE log level
     *
     * @return Logging level, one of the android.util.Log levels or LOG_OFF.
     */
    public static int getCpveLogLevel() {
        return mCpveLogLevel;
    }

    /**
     * To set the CPVE log level with one of the android.util.Log levels
     * VERBOSE, DEBUG, INFO, WARN or ERROR, or LOG_OFF to turn off CPVE logging.
     *
     * Will cause only logs of from this level and higher to be logged.
     *
     * @param logLevel Changes current log level for CPVE.
     */
    public static void setCpveLogLevel(int logLevel) {
        // Putting into own variable for later get
        mCpveLogLevel = logLevel;

        // Making sure we are using the JCF type of JabberGuestCall, otherwise
        // invoke NO OP operation.
        JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
        // As with JCF, the stored value is kept even when nothing is forwarded.
        if (jabberGuestCall != null && (jabberGuestCall instanceof
                JcfJabberGuestCall)) {
            JcfJabberGuestCall jcfJabberGuestCall = (JcfJabberGuestCall) jabberGuestCall;
            jcfJabberGuestCall.setCpveLogLevel(logLevel);
        }
    }

    /**
     * To set the global log level on the JCF call.
     *
     * @param logLevel The new global log level.
     */
    public static void setGlobalLogLevel(int logLevel) {

        // Making sure we are using the JCF type of JabberGuestCall, otherwise
        // invoke NO OP operation.
        JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
        // This only forwards the level. Nothing is stored here, so getLogLevel(), getJcfLogLevel()
        // and getCpveLogLevel() keep their previous values.
        if (jabberGuestCall != null && (jabberGuestCall instanceof
                JcfJabberGuestCall)) {
            JcfJabberGuestCall jcfJabberGuestCall = (JcfJabberGuestCall) jabberGuestCall;
            jcfJabberGuestCall.setGlobalLogLevel(logLevel);
        }

    }

    /**
     * To set logging to true or false (a shortcut method).
     *
     * To disable logging you set to false.
     *
     * If enabled then the SDK logging will use WARN level for the sdk, and
     * INFO level for JCF/CPVE
     *
     * @param loggingEnabled Enable or disable JCF/CPVE logging.
     */
    public static void setGlobalLoggingEnable(boolean loggingEnabled) {
        // Both branches update the JCF call first and then the SDK level, and neither touches
        // mJcfLogLevel or mCpveLogLevel. Disabling sets mLogLevel to LOG_OFF, which also overrides
        // any isLoggable setting. Re-enabling resets the SDK level to WARN whatever it was before.
        if (loggingEnabled) {
            // If we enable logging then alway INFO on the
            // JCF side, and WARN for general SDK
            setGlobalLogLevel(android.util.Log.INFO);
            setLogLevel(android.util.Log.WARN);
        } else {
            // Turn off logging then set all logging to 
            // OFF
            setGlobalLogLevel(LOG_OFF);
            setLogLevel(LOG_OFF);
        }
    }

    /**
     * To convert between log level and string, log levels are the same as
     * android.util.Log levels.
     *
     * The conversion tables are as follows:
     *
     *      "Error" -> android.util.Log.ERROR
     *      "Warning" -> android.util.Log.WARN
     *      "Info" -> android.util.Log.INFO
     *      "Debug" -> android.util.Log.DEBUG
     *      "Verbose" -> android.util.Log.VERBOSE
     *      "Trace" -> android.util.Log.VERBOSE
     *      "Off" -> Log.LOG_OFF
     *
     * Else default is android.util.Log.WARN for an unrecognized string.
     *
     * @param strLogLevel String presentation of the level such as "Error" which
     *           is the same as android.util.Log.ERROR.
     * @return The matching log level.
     */
    public static int convertLogLevelString(String strLogLevel) {
        // WARN (5) is the fallback for any string not listed below.
        int newLogLevel = android.util.Log.WARN;

        // Matching is exact and case-sensitive: "error", "ERROR" or an empty string fall through
        // to the WARN default. A null argument throws NullPointerException on this call.
        if (strLogLevel.equals("Error")) {
            newLogLevel = android.util.Log.ERROR;
        } else if (strLogLevel.equals("Warning")) {
            newLogLevel = android.util.Log.WARN;
        } else if (strLogLevel.equals("Info")) {
            newLogLevel = android.util.Log.INFO;
        } else if (strLogLevel.equals("Debug")) {
            newLogLevel = android.util.Log.DEBUG;
        } else if (strLogLevel.equals("Verbose")) {
            newLogLevel = android.util.Log.VERBOSE;
        } else if (strLogLevel.equals("Trace")) {
            // "Trace" and "Verbose" both give VERBOSE (2).
            newLogLevel = android.util.Log.VERBOSE;
        } else if (strLogLevel.equals("Off")) {
            // LOG_OFF (8) lies outside the android.util.Log range, and passing it to setLogLevel
            // disables SDK logging.
            newLogLevel = Log.LOG_OFF;
        }

        return newLogLevel;
    }
}
