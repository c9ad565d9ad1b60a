/*
 * Holds eleven nullable settings: an Android version code and name, three amounts whose names end
 * in Cent, two ad reward values and four coin prices, so any subset can be present.
 * ConfigSerializer fills the public fields after decoding and leaves absent ones null. Equality
 * compares all eleven fields in declaration order, treating two nulls as equal, and hashing folds
 * the same fields with a multiplier of 31, counting null as 0, so equal objects hash alike.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class Config {

    public static final ConfigCompanion Companion = new ConfigCompanion();

    /**
     * Null means the value was not supplied; every field below follows the same rule.
     */
    public Integer androidVersionCode;

    public String androidVersionName;

    public Integer wechatPriceMonthCent;

    public Integer wechatPriceYearCent;

    public Integer wechatPriceLifetimeCent;

    public Integer adRewardCoin;

    public Integer adRewardUnlockSeconds;

    public Integer coinPriceEmailUnlock;

    public Integer coinPriceFile;

    public Integer coinPriceAlbum;

    public Integer coinPriceSafe;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Config == false) {
            return false;
        }
        Config o = (Config) other;
        Integer n = o.androidVersionCode;

        // Intrinsics.areEqual treats two nulls as equal and compares non-null values with equals,
        // so a field absent on both sides does not break equality.
        if (!Intrinsics.areEqual(this.androidVersionCode, n)) {
            return false;
        }

        String s = o.androidVersionName;

        if (!Intrinsics.areEqual(this.androidVersionName, s)) {
            return false;
        }

        Integer n1 = o.wechatPriceMonthCent;

        if (!Intrinsics.areEqual(this.wechatPriceMonthCent, n1)) {
            return false;
        }

        Integer n2 = o.wechatPriceYearCent;

        if (!Intrinsics.areEqual(this.wechatPriceYearCent, n2)) {
            return false;
        }

        Integer n3 = o.wechatPriceLifetimeCent;

        if (!Intrinsics.areEqual(this.wechatPriceLifetimeCent, n3)) {
            return false;
        }

        Integer n4 = o.adRewardCoin;

        if (!Intrinsics.areEqual(this.adRewardCoin, n4)) {
            return false;
        }

        Integer n5 = o.adRewardUnlockSeconds;

        if (!Intrinsics.areEqual(this.adRewardUnlockSeconds, n5)) {
            return false;
        }

        Integer n6 = o.coinPriceEmailUnlock;

        if (!Intrinsics.areEqual(this.coinPriceEmailUnlock, n6)) {
            return false;
        }

        Integer n7 = o.coinPriceFile;

        if (!Intrinsics.areEqual(this.coinPriceFile, n7)) {
            return false;
        }

        Integer n8 = o.coinPriceAlbum;

        if (!Intrinsics.areEqual(this.coinPriceAlbum, n8)) {
            return false;
        }

        Integer n9 = o.coinPriceSafe;

        if (!Intrinsics.areEqual(this.coinPriceSafe, n9)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Integer n = this.androidVersionCode;
        // Running hash: each step multiplies the previous total by 31 before adding the next
        // field's hash, with null counted as 0.
        int h = n == null ? 0 : n.hashCode();

        String s = this.androidVersionName;
        int h1 = (h * 31 + (s == null ? 0 : s.hashCode())) * 31;

        Integer n1 = this.wechatPriceMonthCent;
        int h2 = (h1 + (n1 == null ? 0 : n1.hashCode())) * 31;

        Integer n2 = this.wechatPriceYearCent;
        int h3 = (h2 + (n2 == null ? 0 : n2.hashCode())) * 31;

        Integer n3 = this.wechatPriceLifetimeCent;
        int h4 = (h3 + (n3 == null ? 0 : n3.hashCode())) * 31;

        Integer n4 = this.adRewardCoin;
        int h5 = (h4 + (n4 == null ? 0 : n4.hashCode())) * 31;

        Integer n5 = this.adRewardUnlockSeconds;
        int h6 = (h5 + (n5 == null ? 0 : n5.hashCode())) * 31;

        Integer n6 = this.coinPriceEmailUnlock;
        int h7 = (h6 + (n6 == null ? 0 : n6.hashCode())) * 31;

        Integer n7 = this.coinPriceFile;
        int h8 = (h7 + (n7 == null ? 0 : n7.hashCode())) * 31;

        Integer n8 = this.coinPriceAlbum;
        int h9 = (h8 + (n8 == null ? 0 : n8.hashCode())) * 31;

        Integer n9 = this.coinPriceSafe;
        // Example: androidVersionCode 1 with every other field null gives 1 multiplied by 31 ten
        // times, wrapping on int overflow; all fields null gives 0.
        return h9 + (n9 == null ? 0 : n9.hashCode());
    }

    @Override
    public final String toString() {
        // Lists every field by name, printing null for absent values.
        return "Config(androidVersionCode=" + this.androidVersionCode + ", androidVersionName=" + this.androidVersionName
                + ", wechatPriceMonthCent=" + this.wechatPriceMonthCent + ", wechatPriceYearCent="
                + this.wechatPriceYearCent + ", wechatPriceLifetimeCent=" + this.wechatPriceLifetimeCent
                + ", adRewardCoin=" + this.adRewardCoin + ", adRewardUnlockSeconds=" + this.adRewardUnlockSeconds
                + ", coinPriceEmailUnlock=" + this.coinPriceEmailUnlock + ", coinPriceFile=" + this.coinPriceFile
                + ", coinPriceAlbum=" + this.coinPriceAlbum + ", coinPriceSafe=" + this.coinPriceSafe + ')';
    }
}
