/*
 * Process-wide holder for one BaiduToken, kept in memory and persisted through SPDataRepository.
 * getBaiduToken prefers the in-memory token and falls back to the stored copy, while setBaiduToken
 * writes both. The static getToken and getTokenValidTime read through the singleton and return ""
 * or 0 when no token is found.
 */
package com.soltenia.drasanex.data.speench;

import com.soltenia.drasanex.commons.base.data.SPDataRepository;

public class BaiDuTokenRepository {

    /**
     * The JVM creates INSTANCE only when getInstance first touches this holder class, and class
     * initialisation makes that creation happen once without explicit locking.
     */
    private static class Singleton {
        private final static BaiDuTokenRepository INSTANCE = new BaiDuTokenRepository();
    }

    public static BaiDuTokenRepository getInstance() {
        return Singleton.INSTANCE;
    }

    private BaiduToken token;
    private SPDataRepository<BaiduToken> spDataRepository = new SPDataRepository<>();

    private BaiDuTokenRepository() {
    }

    public BaiduToken getBaiduToken(){
        if (token != null){
            return token;
        }
        // The loaded token is not assigned to the token field, so every call made while token is
        // null reads the repository again.
        return spDataRepository.getData(BaiduToken.class);
    }

    public void setBaiduToken(BaiduToken baiduToken){
            token = baiduToken;
            spDataRepository.saveData(baiduToken);
    }

    /**
     * Calls getBaiduToken twice, so with no in-memory token the repository is read twice.
     */
    public static String getToken(){
        if (getInstance().getBaiduToken()!=null){
            return getInstance().getBaiduToken().getAccessToken();
        }
        return "";
    }

    public static long getTokenValidTime(){
        if (getInstance().getBaiduToken()!=null){
            return getInstance().getBaiduToken().getTokenValidTime();
        }
        return 0;
    }
    /**
     * Removes only the persisted copy, and only when getBaiduToken finds a token; the in-memory
     * token field keeps its value, so getBaiduToken can still return it afterwards.
     */
    public void clearBaiduToken(){
        if (getInstance().getBaiduToken()!=null){
                if(spDataRepository!=null) {
                    spDataRepository.removeData(BaiduToken.class);
                }
            }
    }
}
