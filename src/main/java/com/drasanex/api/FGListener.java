/*
 * Marker interface with no methods, so implementers take on no obligations.
 */
package com.drasanex.api;

public interface FGListener {
}
