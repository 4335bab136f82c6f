package com.soltenia.drasanex.commons.base;

/**
 * Reply envelope of the sign-in (clock-in picture) service. Its callers only subscribe to it and
 * read none of its fields.
 */
public class BaseSignResponse<T> {
}
