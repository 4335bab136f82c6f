package com.soltenia.drasanex.commons.router;

import android.content.Intent;

/**
 * Hook for adjusting an intent for a given key before the jump. Implementations return the intent
 * to launch.
 */
public interface Rule {

    /**
     * How to jump to the rules.
     */
    Intent setRule(Intent pIntent, String pKey);
}
