/*
 * Runs as a timer task that plays out a fling on a WheelView. Each tick moves totalScrollY by a
 * tenth of the remaining velocity and posts message 1000 to the wheel's handler. Once the velocity
 * is spent, it clamps a non-cyclic wheel between its first and last items, cancels the timer and
 * posts message 3000.
 */
package com.quavibex.xqzg.widget.wheel;

import java.util.TimerTask;

final class WheelFlingTask extends TimerTask {

	final WheelView wheelView;
	int initialVelocity;// 初速度 
	int velocity;// 速度 

	int step;

	WheelFlingTask(WheelView pwheel, int vlt) {
		wheelView = pwheel;
		initialVelocity = vlt;
		// Integer.MAX_VALUE marks a task that hasn't run yet; the first run loads the initial
		// velocity.
		velocity = Integer.MAX_VALUE;
		step = 0;
	} 

	@Override
	public final void run() {
		if (velocity == Integer.MAX_VALUE) {
			velocity = initialVelocity;
		} 
		// The step is a tenth of the velocity but never zero: 50 gives steps 5, 4, 4, 3 and so on,
		// and below 10 each tick moves by 1 until the velocity reaches 1.
		step = (int) (velocity * 0.1F);
		if (step == 0) {
			if (velocity < 0) {
				step = -1;
			} else {
				step = 1;
			}
		}
		if (Math.abs(velocity) <= 1) {
			if (!wheelView.cyclic) {
				WheelView wheelView = this.wheelView;
				// 不可循环时，把滚动偏移限制在首末条目之间
				float itemHeight = 1.5F * wheelView.maxTextHeight;
				// With itemHeight 30 and initPosition 2, the offset is held between -60 and, for
				// ten items, 210.
				if (wheelView.totalScrollY <= (int) (-wheelView.initPosition * itemHeight)) {
					this.wheelView.totalScrollY = (int) (itemHeight * -wheelView.initPosition);
					wheelView.handler.sendEmptyMessage(1000);
				} else if (wheelView.totalScrollY >= (int) ((wheelView
						.getItemsCount() - 1 - wheelView.initPosition) * itemHeight)) {
					this.wheelView.totalScrollY = (int) (itemHeight * (wheelView
							.getItemsCount() - 1 - wheelView.initPosition));
					wheelView.handler.sendEmptyMessage(1000);
				}
			}
			wheelView.cancelTimer();
			wheelView.handler.sendEmptyMessage(3000);
		} else {
				wheelView.totalScrollY=wheelView.totalScrollY+step;
				wheelView.handler.sendEmptyMessage(1000);
				velocity = velocity - step;
		}
	}
}
