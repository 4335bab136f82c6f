package com.evtetia.chatmodel.controller;

/**
 * The "no record" hint of a list screen. Its callers only declare it (the search screen shows
 * its no-record view directly), so it has no members.
 */
public class ControllerNoRecord {
}
