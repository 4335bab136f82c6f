package com.soltenia.drasanex.commons.base;

import android.app.Application;

/**
 * The common module's application entry. FGApplication creates it, attaches it to its own
 * context and calls onCreate, so the module starts with the app.
 */
public class ModuleApplication extends Application {
}
