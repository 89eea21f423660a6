/*
 * Delivers messages on the given looper to a MessageHandler that it holds only weakly, so a
 * pending message does not keep that handler reachable. Once the handler is collected, later
 * messages are silently dropped.
 */
package com.ss.union.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 功能描述：弱引用持有消息处理者的Handler
 */
public class WeakHandler extends Handler {
	private final WeakReference<MessageHandler> ref;

	public WeakHandler(Looper looper, MessageHandler handler) {
		super(looper);
		ref = new WeakReference<>(handler);
	}

	@Override
	public void handleMessage(Message msg) {
		MessageHandler handler = ref.get();
		if (handler != null) {
			handler.handleMsg(msg);
		}
	}

	public interface MessageHandler {
		void handleMsg(Message msg);
	}
}
