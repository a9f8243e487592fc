/*
 * Timer task that posts message code 1 to the button's handler from the timer thread, so the
 * countdown update runs on that handler's thread.
 */
package com.quavibex.xqzg.widget;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	
	final TimeButton button;
	
	CountdownTask(TimeButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		/*
		 * 发送消息，交给handler处理
		 */
		button.handler.sendEmptyMessage(1);
	}
}
