/*
 * View contract for the message detail screen, with no methods beyond BaseMvpView.
 */
package com.evtetia.chatmodel.ui.message;

import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;

public interface MessageDetailView extends BaseMvpView {

}
