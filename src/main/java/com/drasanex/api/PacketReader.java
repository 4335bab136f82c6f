/*
 * Reader contract made of a paired start and stop call for reading.
 */
package com.drasanex.api;

public interface PacketReader {
    void startRead();
    void stopRead();
}
