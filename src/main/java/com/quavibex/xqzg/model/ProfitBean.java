/*
 * Holds a profit info string with two double amounts, base and title profit; all three are
 * read-only through getters.
 */
package com.quavibex.xqzg.model;

public class ProfitBean extends BaseBean{

    private String profitInfo;
    private double baseProfit;
    private double titleProfit;

    public String getProfitInfo() {
        return profitInfo;
    }

    public double getBaseProfit() {
        return baseProfit;
    }

    public double getTitleProfit() {
        return titleProfit;
    }
}
