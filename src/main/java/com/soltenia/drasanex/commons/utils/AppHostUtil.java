/*
 * Builds the server addresses the app connects to: an HTTP base URL on port 8888 and a TCP
 * host:port on port 9999, both from one shared host value. connectHostApi holds that value;
 * setHostApi overrides it, and the two getters fill it from DEFALUT_HOST through getConnectHostApi
 * whenever it is empty or the text "null". checkValidHost pings candidate hosts through execPing,
 * reporting start, failure and success to an IPingListener and stopping at the first host that
 * answers.
 */
package com.soltenia.drasanex.commons.utils;

import android.text.TextUtils;
import android.util.Log;

import com.drasanex.api.client.ClientConfig;
import com.soltenia.drasanex.commons.interf.IPingListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AppHostUtil {

    /** The setting {@code drasanex.host} points a run at another server. */
    public static String DEFALUT_HOST = System.getProperty("drasanex.host", "app-server.example");


    /**
     * Taken from the drasanex.videoHost system property when set, else video-server.example.
     */
    public static String VIDEO_CHAT_HOST = System.getProperty("drasanex.videoHost", "video-server.example");



    private static final String HTTPS = "https://";
    private static final String HTTP = "http://";
    private static final String PORT_8888 = ":8888";
    private static final String PORT_9999 = ":9999";
    /**
     * Shared by every getter below; stays null until setHostApi or the first lazy fill from
     * DEFALUT_HOST.
     */
    private static String connectHostApi;

    /**
     * Refills from DEFALUT_HOST only when unset, then throws NullPointerException if the default
     * is also empty or "null", so callers never get a blank host back.
     */
    private static final String getConnectHostApi() {
        if (isHostEmpty()) {
            connectHostApi = DEFALUT_HOST;
        }
        if (isHostEmpty()) {
            throw new NullPointerException("请检查config.gradle#host配置");
        }
        return connectHostApi;
    }
    
    public final static void setHostApi(String host) {
        connectHostApi = host;
    }


    public final static String getHttpConnectHostApi() {
        if (isHostEmpty()) {
            getConnectHostApi();
        }

        if (connectHostApi.equalsIgnoreCase("10.210.196.36") || connectHostApi.equalsIgnoreCase("10.210.196.33"))
            return HTTP + connectHostApi + PORT_8888;
        else
            return HTTPS + connectHostApi + PORT_8888;
    }

    /**
     * No scheme is added: host app-server.example gives "app-server.example:9999".
     */
    public final static String getTcpConnectHostApi() {
        if (isHostEmpty()) {
            getConnectHostApi();
        }
        return connectHostApi + PORT_9999;
    }

    /**
     * Ignores connectHostApi and any value given to setHostApi.
     */
    public final static String getDefaultHost(){
        return DEFALUT_HOST + PORT_9999;
    }

    public final static String getDefaultHostHttp(){
       return HTTPS + DEFALUT_HOST + PORT_8888;
    }

    /**
     * Fixed URL, unaffected by DEFALUT_HOST or setHostApi.
     */
    public final static String getMobileHostHttp(){
        return "https://app-server.example:8888";
    }

    private static boolean isHostEmpty() {
        // The four-letter text "null" counts as unset, just like null or "".
        return TextUtils.isEmpty(connectHostApi) || connectHostApi.equals("null");
    }

    public static void checkValidHost(final IPingListener pL) {
        // The list holds a single host, so the loop pings at most once; the index passed on lets
        // the listener tell attempts apart.
        List<String> hostList = new ArrayList<>();
        hostList.add("app-server.example");
        for (int index = 0; index < hostList.size(); ++index) {
            boolean result = execPing(hostList.get(index), index, pL);
            Log.i("pingHost", "result+" + result);
            if (result)
                return;
        }
    }

    /**
     * Calls onPingStart first, then onPingEnd when every packet is lost or onSuccess otherwise;
     * when an exception is thrown, neither end callback fires and the result is false.
     */
    private static boolean execPing(String host, int hostIndex, IPingListener pL) {
        //开始ping
        pL.onPingStart(hostIndex);
        //记录采样时间
        long startTime = System.currentTimeMillis();
        Process p = null;
        BufferedReader buf = null;
        String result = (new String());
        try {
            // Blocks until the ping process closes its output, since the read loop below waits for
            // end of stream.
            p = Runtime.getRuntime().exec("ping "+host+" -n 2");
            // Output is decoded as GBK, and the lines are joined without separators before the
            // search.
            buf = new BufferedReader(new InputStreamReader(p.getInputStream(), "GBK"));
            String str;
            while ((str = buf.readLine()) != null) {
                result += str;
            }
            //记录访问终止时间
            long endTime = System.currentTimeMillis();
            // Only the "100% 丢失" marker means failure, so any other output, even empty output, is
            // reported as success.
            if (result.indexOf("100% 丢失") != -1) {
                System.out.println("AppHostUtil ping结果:"+host+"--链接失败--time="+(endTime-startTime));
                pL.onPingEnd(hostIndex);
                //失败
                return false;
            } else {
                System.out.println("AppHostUtil ping结果:"+host+"--链接成功--time="+(endTime-startTime));
                pL.onSuccess(host);
                //成功
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
    }






    public static final boolean isDefaultHost(String host) {

        // Exact, case-sensitive match; a null host throws NullPointerException.
        if (host.equals("app-server.example"))
            return true;
        return false;
    }

    public static int getConnType(){
        return ClientConfig.I.getConnType();
    }
}
