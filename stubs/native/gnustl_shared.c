/*
 * Stand-in for the native library "gnustl_shared" that com.cisco.jabber.guest.sdk.jcf.JcfJabberGuestCall
 * loads (a device binary of the Jabber Guest call engine, not to be had). The stand-in engine is
 * Java (stubs/java/com/cisco/jabber); this library only has to load.
 */
int jcf_standin_gnustl_shared(void) { return 0; }
