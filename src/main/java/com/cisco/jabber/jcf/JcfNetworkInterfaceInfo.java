/*
 * Answers questions about the device's network interfaces through java.net.NetworkInterface:
 * whether a named interface exists and is up, the first IPv4 address of a named interface, and
 * whether any non-loopback interface is up with a non-link-local address. The two name-based
 * methods both look the interface up through getInterfaceByName. Each public method catches every
 * exception and returns its default (false or an empty string), so a lookup failure looks the same
 * to callers as "not found". Progress is written to the SDK Log at INFO and DEBUG, and it only
 * appears if Log's current level allows it.
 */
package com.cisco.jabber.jcf;

import com.cisco.jabber.guest.sdk.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class JcfNetworkInterfaceInfo {
    private static final String TAG = "JcfNetworkInterfaceInfo";
    /**
     * Returns false when no interface has this name, when it is down, or when isUp or the lookup
     * throws.
     */
    public static boolean isNetworkInterfaceAvailable(String interfaceName) {
       
        // Not available unless the named interface is found and is up.
        boolean rValue = false;
        
        Log.i(TAG, "isNetworkInterfaceAvailable() ifName : " + interfaceName);
        try {
            NetworkInterface intf = getInterfaceByName(interfaceName);
            if (intf != null) {
                if (intf.isUp()) {
                    Log.i(TAG, "isNetworkInterfaceAvailable() The interface: " + interfaceName + " is up");
                    rValue = true;
                } else {
                    Log.i(TAG, "isNetworkInterfaceAvailable() The interface: " + interfaceName + " is NOT up");
                }
            } else {
                Log.i(TAG, "isNetworkInterfaceAvailable() The interface: " + interfaceName + " inot found.");
            }
        } catch (Exception e) {

        }
        
        return rValue;
    }
    
    /**
     * Returns an empty string, never null, when the interface is missing, has no IPv4 address, or
     * the lookup throws, so callers should test for an empty string.
     */
    public static String getInterfaceIPv4Address(String interfaceName) {
        String rValue = "";

        Log.i(TAG, "getInterfaceIPv4Address() ifName : " + interfaceName);
        try {
            NetworkInterface intf = getInterfaceByName(interfaceName);
            if (intf != null) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    String sAddr = addr.getHostAddress();
                    boolean isIPv4;
                    
                    Log.d(TAG, "getInterfaceIPv4Address() Interface : " + interfaceName + " has address: " + addrs);
                    isIPv4 = sAddr.indexOf(':')<0;
                    
                    if (isIPv4) {
                        Log.d(TAG, "getInterfaceIPv4Address() Interface has IPv4 address, returning it");
                        rValue = sAddr;
                        break;
                    }
                }
            } else {
                Log.i(TAG, "getInterfaceIPv4Address() Interface name not found.");
            }
        } catch (Exception e) {

        }
        return rValue;
        
    }
    /**
     * Returns the first interface whose name matches case-insensitively, so "WLAN0" finds "wlan0".
     * Returns null when nothing matches, when the enumeration is null, or when listing throws.
     */
    private static NetworkInterface getInterfaceByName(String interfaceName) {

        NetworkInterface rValue = null;

        Log.i(TAG, "getInterfaceByName() ifName : " + interfaceName);
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // NetworkInterface.getNetworkInterfaces can return null when the device has no
            // interfaces, so the result is checked before Collections.list is called on it.
            if (interfaces != null ) {  
                List<NetworkInterface> interfacesList = Collections.list(interfaces);

                for (NetworkInterface intf : interfacesList) {
                    if (intf.getName().equalsIgnoreCase(interfaceName)) {
                        rValue = intf;
                        Log.i(TAG, "getInterfaceByName() found an interface that matches the given name");
                        break;
                    }
                } // End looping through list of interfaces

                if (rValue == null) {
                    Log.i(TAG, "getInterfaceByName() A match for the interface name wasn't found.");
                }
            }           
        } catch (Exception e) {

        }

        return rValue;
    }
    
    /**
     * A DEBUG helper that logs the number of addresses on the interface, then each address in its
     * text form.
     */
    private static void printAllAddressesForInterface(NetworkInterface intf) {
        String ifName = intf.getName();
        
        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
        Log.d(TAG, "printAllAddressesForInterface() Interface " + ifName + " has " + addrs.size() + " addresses");
        for (InetAddress addr : addrs) {
            String sAddr = addr.getHostAddress();
            
            Log.d(TAG, "printAllAddressesForInterface() Interface with name: " + ifName + " has address: " + sAddr);
        }
    }
    
    
    /**
     * Checks general connectivity without a name, as opposed to the one-argument overload that
     * checks a single interface.
     */
    public static boolean isNetworkInterfaceAvailable() {
        
        // Not available unless a non-loopback interface is up with a
        // non-link-local address.
        boolean rValue = false;
        
        Log.i(TAG, "isNetworkInterfaceAvailable() looking for available interfaces");
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null ) {  

                List<NetworkInterface> interfacesList = Collections.list(interfaces);
                // The label lets the break below leave both the address loop and the interface
                // loop as soon as one qualifying address is found.
                interfaceLoop:
                for (NetworkInterface intf : interfacesList) {
                    if (!intf.isLoopback()) {
                        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                        for (InetAddress addr : addrs) {
                            // The try block wraps the whole scan, so if isUp throws for one
                            // interface, the search stops and returns false even if a later
                            // interface would have qualified.
                            if (intf.isUp()) {
                                // Link-local addresses (169.254.x.x in IPv4, fe80::/10 in IPv6)
                                // are only valid on the local link, so they do not count as an
                                // available network.
                                if (!addr.isLinkLocalAddress()) {
                                    Log.i(TAG, "isNetworkInterfaceAvailable() found an non loopback interface: " + intf.getName() + " that is Up with a non-linklocal address: " + addr.getHostAddress());
                                    rValue = true;
                                    break interfaceLoop;
                                }
                            }
                        }
                    } else {
                        Log.i(TAG, "isNetworkInterfaceAvailable() Interface is loopback, ignoring.");
                    }
                } // End looping through list of interfaces

            }           
        } catch (Exception e) {

        }
        
        return rValue;
        
    }
}
