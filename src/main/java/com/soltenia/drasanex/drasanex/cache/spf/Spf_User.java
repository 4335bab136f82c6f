/*
 * Typed access to a preferences store named "_User" that holds an OAToken string and an
 * OATokenDuration long. Reads go through StringSpfField and LongSpfField built over the inherited
 * sharedPreferences. Writes go through the Editor_User returned by edit(), whose field objects are
 * typed on Editor_User.
 */
package com.soltenia.drasanex.drasanex.cache.spf;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetia.spf.api.filed.EditorHelper;
import com.evtetia.spf.api.filed.SpfHelper;
import com.evtetia.spf.api.filed.impl.LongEditorField;
import com.evtetia.spf.api.filed.impl.LongSpfField;
import com.evtetia.spf.api.filed.impl.StringEditorField;
import com.evtetia.spf.api.filed.impl.StringSpfField;

/*
Cache for User info 
*/
public final class Spf_User extends SpfHelper {

    /**
     * Private, so instances come only from create(context).
     */
    private Spf_User(Context context) {
        super(context, "_User");
    }

    public static Spf_User create(Context context) {return new Spf_User(context);}

    public final class Editor_User extends EditorHelper {

        public Editor_User(SharedPreferences.Editor edit) {super(edit);}

        public StringEditorField<Editor_User> OAToken() {return new StringEditorField<>(this, "OAToken");}//用户token

        public LongEditorField<Editor_User> OATokenDuration() {return new LongEditorField<>(this, "OATokenDuration");}
    }

    public Editor_User edit() {return new Editor_User(getEditor());}

    public StringSpfField OAToken() {
        // This key string must match the one in Editor_User, or a read will miss what edit()
        // wrote.
        return new StringSpfField(sharedPreferences, "OAToken");
    }

    public LongSpfField OATokenDuration() {
        return new LongSpfField(sharedPreferences, "OATokenDuration");
    }
}
