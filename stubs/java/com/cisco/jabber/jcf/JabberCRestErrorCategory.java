/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * category of an error the call server reports; getCValue is its number on the engine side.
 */
package com.cisco.jabber.jcf;

public enum JabberCRestErrorCategory {
    LINK_NOT_FOUND_ERROR, LINK_DISABLED_ERROR, LINK_EXPIRED_ERROR, LINK_NOT_VALID_YET_ERROR,
    INVALID_SIP_URI, BLANK_SIP_URI, NET_ERROR, HTTP_ERROR, SIP_ERROR, ROAP_EXCEPTION,
    SIP_CONFIGURATION_ERROR, BLANK_SDP, MEDIAGATEWAY_UNDEFINED, SIP_ENDPOINT_BUSY,
    MEDIAGATEWAY_ALLOCATION_FAILED, MEDIAGATEWAY_ICE_FAILED, INVALID_CALL_STATE,
    TURN_CRED_ACQUIRE_FAILED, INVALID_API_VERSION_ERROR, UNSUPPORTED_API_VERSION_ERROR, UNKNOWN_ERROR;

    public long getCValue() {
        return ordinal() + 1;
    }
}
