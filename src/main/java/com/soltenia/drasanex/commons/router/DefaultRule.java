/*
 * Rule that returns the intent unchanged and ignores the key.
 */
package com.soltenia.drasanex.commons.router;

import android.content.Intent;

public class DefaultRule implements Rule {

    @Override
    public Intent setRule(Intent pIntent, String pKey) {
        return pIntent;
    }
}
