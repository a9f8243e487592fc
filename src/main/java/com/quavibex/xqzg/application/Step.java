/*
 * Runnable unit of startup work whose behaviour depends on its type: create builds a
 * ProcessNameStep for 1, an InitCommonStep for 3, an InitDelayStep for 4 and a plain Step
 * otherwise. A plain Step of type 0 is a group that creates and runs a step for each entry of its
 * types array in order, stopping at the first failure. execute wraps doStep with timing and turns
 * any Throwable into a false result.
 */
package com.quavibex.xqzg.application;

import android.os.SystemClock;

import com.quavibex.xqzg.utils.Logger;

/**
 * 初始化步骤
 *
 */

public class Step implements Runnable {



    /**
     *  初始化类型
     */
    // 各阶段要执行的步骤类型
    public static final int[] typesA = new int[]{
            1,
            3
    };


    public static final int[] typesB = new int[]{
            2
    };

    public static final int[] emptyTypes = new int[0];

    protected int type;

    private int[] types;

    @Override
    public void run() {
        execute();
    }

    public final boolean execute() {
        long time = SystemClock.elapsedRealtime();
        boolean result = false;
        try {
            result = doStep();
        } catch (Throwable e) {
            Logger.error(getName(), "do step ex.", e);
        }
        long cost = SystemClock.elapsedRealtime() - time;
        // Timing is logged for individual steps but not for a type-0 group.
        if (type != 0) {
            Logger.debug(getName(), getName() + " step time cost: " + cost);
        }
        return result;
    }

    protected boolean doStep() {
        boolean result = false;
        // Any other type reaching this base doStep, e.g. 2 from typesB, has no work and returns
        // true.
        if (type == 0) {
            for (int type : types) {
                Step step = create(type, null);
                // For typesA {1,3}: the ProcessNameStep runs first, and the InitCommonStep runs
                // only if that returned true.
                if (step.execute()) {
                    continue;
                } else {
                    return result;
                }
            }
        }
        return true;
    }

    public static Step create(int type, int[] types) {
        Step step;
        switch (type){
            case 1:
                step = new ProcessNameStep();
                break;
            case 3:
                step = new InitCommonStep();
                break;
            case 4:
                step = new InitDelayStep();
                break;
        default:step=new Step();
            break;
        }
        step.type = type;
        if (type == 0) {
            // Only a group keeps its array; a null array makes the group's doStep throw, which
            // execute turns into false.
            step.types = types;
        }
        return step;
    }

    protected String getName() {
        return "Step";
    }

}
