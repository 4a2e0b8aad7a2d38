package com.alipay.standin;

/**
 * Stand-in for Alipay's payment SDK, which no registry here serves. Like the real one it is
 * called off the main thread; it takes no payment and always answers unpaid.
 */
public final class AliPay {
    private AliPay() {
    }

    public static boolean pay(String order, int money, String goodsName) {
        return false;
    }
}
