package com.soltenia.drasanex.commons.interf;

/**
 * An event posted on the EventBus (made by {@code EventFactory}).
 */
public interface IEventProduct {
}
