/*
 * Holds the client's settings and its listeners in one shared instance. build() returns that same
 * instance, so the setters chained on it and the listeners registered on it are what the client
 * and its connection read later. The server address is kept as one string and split into host and
 * port on each read, and a system property can override the public key. The logger is kept in step
 * with the log flag whichever of the two is set first, and listeners are grouped by the interface
 * class they registered under.
 */
package com.drasanex.api.client;

import com.drasanex.api.FGListener;
import com.drasanex.api.Logger;
import com.drasanex.api.connection.SessionStorage;
import com.drasanex.api.listener.IConnectListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client's settings and its listeners. There is one configuration, {@link #I}:
 * {@link #build()} hands it out for the chained setters, so listeners registered on
 * {@code ClientConfig.I} before or after the build stay registered.
 */
public final class ClientConfig {
    /**
     * Setting that replaces the configured RSA public key, for a server that holds the private
     * key of another pair (the stand-in server of a local run).
     */
    public static final String PUBLIC_KEY_PROPERTY = "drasanex.im.publicKey";
    /** Direct TCP connection. */
    public static final int CONN_DIRECT = 0;
    /** TCP through the HTTP proxy of the system (HTTP CONNECT). */
    public static final int CONN_HTTP_PROXY = 1;

    /**
     * The only instance; the private constructor keeps any other from being made.
     */
    public static final ClientConfig I = new ClientConfig();

    private final DefaultClientListener defaultClientListener = new DefaultClientListener();
    /**
     * Listeners by the class they registered under; each list is copy-on-write, so it can be
     * iterated while listeners are added or removed.
     */
    private final Map<Class<?>, List<FGListener>> listeners = new ConcurrentHashMap<>();
    private volatile String publicKey;
    private volatile String serverAddress;
    private volatile String deviceId;
    private volatile String clientVersion;
    private volatile Logger logger;
    private volatile boolean logEnabled;
    private volatile boolean enableHttpProxy;
    private volatile IConnectListener connectListener;
    private volatile SessionStorage sessionStorage;
    private volatile int connType = CONN_DIRECT;

    private ClientConfig() {
    }

    public static ClientConfig build() {
        return I;
    }

    public ClientConfig setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public ClientConfig setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
        return this;
    }

    public ClientConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ClientConfig setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public ClientConfig setLogger(Logger logger) {
        this.logger = logger;
        // Applies the current flag to a newly set logger, so calling setLogEnabled before
        // setLogger still takes effect.
        if (logger != null) logger.enable(logEnabled);
        return this;
    }

    public ClientConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        if (logger != null) logger.enable(logEnabled);
        return this;
    }

    public ClientConfig setEnableHttpProxy(boolean enableHttpProxy) {
        this.enableHttpProxy = enableHttpProxy;
        return this;
    }

    public ClientConfig setConnectListener(IConnectListener connectListener) {
        this.connectListener = connectListener;
        return this;
    }

    public ClientConfig setSessionStorage(SessionStorage sessionStorage) {
        this.sessionStorage = sessionStorage;
        return this;
    }

    /** The configured key, unless the {@link #PUBLIC_KEY_PROPERTY} setting names another. */
    public String getPublicKey() {
        String key = System.getProperty(PUBLIC_KEY_PROPERTY);
        // A null or empty property falls back to the configured key.
        return key == null || key.isEmpty() ? publicKey : key;
    }

    public String getServerHost() {
        // Splits at the last colon, so for "host:8000" the host is "host"; without a colon the
        // whole address is the host.
        int colon = serverAddress.lastIndexOf(':');
        return colon < 0 ? serverAddress : serverAddress.substring(0, colon);
    }

    public int getServerPort() {
        int colon = serverAddress.lastIndexOf(':');
        // For "host:8000" this parses 8000; with no colon lastIndexOf gives -1, the whole address
        // is parsed, and a non-numeric address throws NumberFormatException.
        return Integer.parseInt(serverAddress.substring(colon + 1));
    }

    public String getDeviceId() { return deviceId; }
    public String getClientVersion() { return clientVersion; }
    public Logger getLogger() { return logger; }
    public boolean isEnableHttpProxy() { return enableHttpProxy; }
    public IConnectListener getConnectListener() { return connectListener; }
    public SessionStorage getSessionStorage() { return sessionStorage; }

    public int getConnType() {
        return connType;
    }

    /**
     * TcpConnection records here which route its last opened channel took, direct or through the
     * HTTP proxy.
     */
    public void setConnType(int connType) {
        this.connType = connType;
    }

    public DefaultClientListener getDefaultClientListener() {
        return defaultClientListener;
    }

    public void registerListener(Class<? extends FGListener> type, FGListener listener) {
        List<FGListener> list = listeners.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>());
        // Registering the same listener twice for one type keeps a single entry.
        if (!list.contains(listener)) list.add(listener);
    }

    public void removeListener(Class<? extends FGListener> type, FGListener listener) {
        List<FGListener> list = listeners.get(type);
        if (list != null) list.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends FGListener> Collection<T> getFGlistener(Class<T> type) {
        List<FGListener> list = listeners.get(type);
        // Returns a copy, so callers can loop over it while the registry changes; a type with no
        // registrations gives an empty list.
        return list == null ? Collections.<T>emptyList() : (Collection<T>) new ArrayList<>(list);
    }
}
