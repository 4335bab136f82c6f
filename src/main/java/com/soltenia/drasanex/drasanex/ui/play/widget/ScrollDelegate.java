/*
 * Declares how to get, set and change a view's horizontal and vertical scroll position.
 */
package com.soltenia.drasanex.drasanex.ui.play.widget;

public interface ScrollDelegate {

	public void setViewScrollY(int value);

	public int getViewScrollY();

	public void setViewScrollX(int value);

	public int getViewScrollX();

	public void scrollViewTo(int x, int y);

}
