package com.soltenia.drasanex.commons.mvp.view;

/**
 * Description: base mvp          nothing  view
 */

public interface BaseMvpView {

}
