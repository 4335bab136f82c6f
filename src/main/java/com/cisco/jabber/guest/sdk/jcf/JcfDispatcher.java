/*
 * Pumps the JCF dispatcher queue on the thread whose Looper the Handler binds to. A background
 * thread takes the single semaphore permit, blocks in waitForDispatcherTask, then posts a runnable
 * that pumps all pending tasks and returns the permit. As a result at most one pump is queued, and
 * the thread waits for it to finish before it waits for the next task.
 */
package com.cisco.jabber.guest.sdk.jcf;

import android.os.Handler;

import com.cisco.jabber.guest.sdk.util.Log;
import com.cisco.jabber.jcf.ServiceFactory;

import java.util.concurrent.Semaphore;

class JcfDispatcher implements Runnable {

	/**
	 * Static, so startAsThread starts a new dispatcher only if none exists or the last one has
	 * died.
	 */
	private static Thread mThread = null;
	private final Semaphore mDispatchSemaphore = new Semaphore(1);
	private final Runnable mDispatchRunnable = new Runnable() {
		@Override public void run() {
			Log.d("JabberGuestSDK", "JCF: pumping task.");
			ServiceFactory.getInstance().pumpAllDispatcherTasks();
			mDispatchSemaphore.release();
		}
	};
	/**
	 * new Handler() binds to the Looper of the thread that constructs this object, which is the
	 * caller of startAsThread, so that thread must have a Looper.
	 */
	private final Handler mDispatcherHandler = new Handler();

	public static Thread startAsThread() {
		if (	null == mThread
			||	!mThread.isAlive()	) {

			mThread = new Thread(new JcfDispatcher());
			mThread.start();
		}
		return mThread;
	}

	@Override
	public void run() {
		
		while (true) {
			try {
				mDispatchSemaphore.acquire();
				Log.d("JabberGuestSDK", "JCF: waiting for task.");
				ServiceFactory.getInstance().waitForDispatcherTask();
				mDispatcherHandler.post(mDispatchRunnable);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
