package com.valvavio.avchatkit;

/**
 * Listener for changes of a team's details while its call screen is open.
 */
public interface TeamInfoChangeLister {
}
