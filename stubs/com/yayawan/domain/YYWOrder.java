// Stand-in for the channel SDK's order (a billing service that is not rebuilt here): it keeps its five values.
package com.yayawan.domain;

public class YYWOrder {
    public final String orderId;
    public final String goods;
    public final String description;
    public final long amount;
    public final String extra;

    public YYWOrder(String orderId, String goods, String description, long amount, String extra) {
        this.orderId = orderId;
        this.goods = goods;
        this.description = description;
        this.amount = amount;
        this.extra = extra;
    }
}
