package com.soltenia.drasanex.commons.base;

import android.app.Application;

/**
 * Entry of the common module: FGApplication creates it by name, attaches it to the app's context
 * and forwards onCreate to it. The module needs no start-up work of its own beyond Application's.
 */
public class ModuleApplication extends Application {
}
