/*
 * Lays children out left to right and wraps to a new line when the next child, margins included,
 * would pass the available width. onMeasure applies this rule against the spec width to find the
 * widest line and the sum of line heights. onLayout repeats the split against the final width and
 * stores each line's views and height in two parallel lists. It then places each line below the
 * previous one.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Parallel to lineHeights: index i holds the views of line i. Both lists are rebuilt on every
     * onLayout.
     */
    private List<List<View>> lines = new ArrayList<List<View>>();
    private List<Integer> lineHeights = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 测量子view并计算FlowLayout的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a provisional size, which the setMeasuredDimension call at the end replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec); //获取 FlowLayout 的宽度
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec); //获取 FlowLayout 的高度
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int count = getChildCount(); //获取 FlowLayout的子view个数

        for (int i = 0; i < count; i++){
            View child = getChildAt(i); //获取一个子view
            // measureChild accounts for this layout's padding but not the child's margins, so
            // margins are added by hand below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec); //让该子view调用onMeasure()来获取该view的宽高
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams(); //获取该子view生成的LayoutParams

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin; //获得该子view占用的宽(包括边距)
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin; //获得该子view占用的高(包括边距)

            // With width 300 and child widths 120, 120 and 100 without margins, 120 and 240 fit,
            // but 340 exceeds 300. The first line therefore ends at 240 and the third child starts
            // a line of 100. A first child wider than the width also takes this branch and adds a
            // zero-height line.
            if (lineWidth + childWidth > sizeWidth){//如果当前行宽度加上现行子view的宽后超过FlowLayout的可用宽度
                width = Math.max(width, lineWidth); //重置FlowLayout的宽为width与当前行宽中较大的那一个
                lineWidth = childWidth; //重置当前行的宽
                height += lineHeight; //将当前行的高累加到FlowLayout的总高
                lineHeight = childHeight; //重置当前行的高

            }else { //如果没有超过
                lineWidth += childWidth; //累加当前行的宽
                lineHeight = Math.max(lineHeight, childHeight);//当前行的高为当前行已有子view最大的高度
            }

            // The last line is never closed by the wrap branch, so it is added here. With no
            // children the loop never runs and both sizes stay 0.
            if (i == count - 1){ //如果当前子view是最后一个
                width = Math.max(width, lineWidth);//重置FlowLayout的宽为width与当前行宽中较大的那一个
                height += lineHeight; //将当前行的高累加到FlowLayout的总高
            }
        }

        // The width uses the spec size only in EXACTLY mode and otherwise the widest line (240 in
        // the example above). The height is always the summed line heights, whatever the height
        // spec says.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY? sizeWidth : width, height);//把最后计算出的宽高赋值给FlowLayout
    }

    /**
     * 将子view分行并逐个定位
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();

        int width = getWidth(); //获得FlowLayout的宽

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();
        int count = getChildCount();
        for (int i = 0; i < count; i++){
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Same wrap rule as onMeasure but checked against getWidth(), so the lines match
            // onMeasure's only when the final width equals the one measured against.
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width){//如果当前子view使得该FlowLayout的宽度不够
                lineHeights.add(lineHeight); //将当前行的高度记录到集合中
                lines.add(lineViews); //将当前行的子view集合记录到集合中

                lineWidth = 0; //重置当前行的宽度
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin; //重置当前行的高度
                lineViews = new ArrayList<>(); //重新初始化 子view集合
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;//计算当前行的宽度,包括边距
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin); //重建当前行的高,包括边距
            lineViews.add(child); //将当前子view添加到 子view集合
        }
        lineHeights.add(lineHeight); //这里没有判断当前子view的分行情况，直接将最后一行的高度加入到集合
        lines.add(lineViews); //同上，直接将最后一行的子view集合记录到集合中

        int left = 0;
        int top = 0;

        int lineNum = lines.size(); //总共分成的行数
        for (int i = 0; i < lineNum; i++){
            lineViews = lines.get(i); //获取每个行的子view的集合
            lineHeight = lineHeights.get(i); //获取每个行的高度

            for (int j = 0; j < lineViews.size(); j++){
                View child = lineViews.get(j); //获取子view
                // GONE children are skipped when placed but were still counted when lines were
                // split in both passes.
                if (child.getVisibility() == GONE){ //判断子view状态
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb); //为子view定位

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin; //累加当前行宽
            }
            left = 0; //重置行宽（每行宽度不能累加起来）
            top += lineHeight; //累加行高
        }

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives children inflated from XML MarginLayoutParams, which the casts in onMeasure and
        // onLayout require.
        return new MarginLayoutParams(getContext(), attrs);
    }

}
