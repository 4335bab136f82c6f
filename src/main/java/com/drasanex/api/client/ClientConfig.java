package com.drasanex.api.client;

/**
 * PLACEHOLDER of the IM client's class (branch foundation only, so that AppHostUtil compiles
 * here): the one member AppHostUtil uses. The IM branch's version replaces it at merge.
 */
public class ClientConfig {

    public static final ClientConfig I = new ClientConfig();

    private int connType;

    public int getConnType() {
        return connType;
    }
}
