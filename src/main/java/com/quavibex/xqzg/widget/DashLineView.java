/*
 * Draws a vertical dashed gray line down the left edge of the view, building a new paint and path
 * on every draw.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quavibex.xqzg.R;

public class DashLineView extends View{
    public DashLineView(Context context) {
        super(context);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int color = R.color.white;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.sp_gray));
        // The 20-pixel stroke is centred on x = 0, so only its right half, about 10 pixels, falls
        // inside the view bounds.
        paint.setStrokeWidth(20);
        // Dashes alternate 10 pixels drawn and 10 pixels blank, starting 1 pixel into the pattern.
        paint.setPathEffect(new DashPathEffect(new float[]{10,10,10,10}, 1));
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight());
        canvas.drawPath(path,paint);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.color = R.color.blue;
        // Schedules onDraw to run again.
        invalidate();
    }
}
