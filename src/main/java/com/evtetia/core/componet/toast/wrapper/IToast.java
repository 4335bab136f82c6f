/*
 * Toast-style contract where setters return IToast so calls can be chained.
 */
package com.evtetia.core.componet.toast.wrapper;

import android.view.View;

public interface IToast {
	void show();

	IToast setView(View view);

	IToast setText(String text);

	void cancel();

	IToast setDuration(int duration);

	IToast setMargin(float horizontalMargin, float verticalMargin);

	IToast setGravity(int gravity, int xOffset, int yOffset);
}
