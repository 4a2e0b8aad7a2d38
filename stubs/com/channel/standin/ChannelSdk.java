package com.channel.standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the publishing channel's SDK: its sign-in, billing, account binding, SMS-code and
 * ad services are not rebuilt. It keeps a session in memory so the game's calls can run. Billing
 * answers unpaid and ads are not ready unless a test's own call sets them.
 */
public final class ChannelSdk {
    /** Age reported for a signed-in player; the stand-in has no real-name check. */
    public static final int SIGNED_IN_AGE = 18;

    private static int gameId;
    private static String sessionSign = "";
    private static int playerAge;
    private static boolean accountBinded;
    private static boolean mobileBinded;
    private static boolean paid;
    private static boolean adsReady;

    private ChannelSdk() {
    }

    public static void init(int channelGameId) {
        gameId = channelGameId;
    }

    public static void login(String data) {
        sessionSign = md5(gameId + "&" + data + "&" + System.currentTimeMillis());
        playerAge = SIGNED_IN_AGE;
    }

    public static void logout() {
        sessionSign = "";
        playerAge = 0;
    }

    public static String getSessionSign() {
        return sessionSign;
    }

    public static int getPlayerAge() {
        return playerAge;
    }

    /** For tests only: what billing answers from then on. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static boolean pay(String order, int money, String goodsName) {
        return paid;
    }

    public static String paySign(int type, int gold, String desc) {
        return md5(type + "&" + gold + "&" + desc);
    }

    public static boolean isAccountBinded() {
        return accountBinded;
    }

    public static void bindAccount() {
        accountBinded = true;
    }

    public static boolean isMobileBinded() {
        return mobileBinded;
    }

    /** An empty number is refused. */
    public static boolean bindMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return false;
        }
        mobileBinded = true;
        return true;
    }

    /** An empty number is refused; no SMS is sent. */
    public static boolean sendMobileCode(String mobile) {
        return mobile != null && !mobile.isEmpty();
    }

    /** For tests only: whether an ad can be played from then on. */
    public static void setAdsReady(boolean ready) {
        adsReady = ready;
    }

    public static boolean isAdsReady() {
        return adsReady;
    }

    /** Plays no ad; answers whether one was ready. */
    public static boolean openAds() {
        return adsReady;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
