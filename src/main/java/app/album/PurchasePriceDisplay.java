/*
 * Immutable holder of a non-null price string with value equality: two instances are equal exactly
 * when their prices are equal.
 */
package app.album;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasePriceDisplay {
    public final String price;

    public PurchasePriceDisplay(String str) {
        Intrinsics.checkNotNullParameter(str, "price");
        this.price = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchasePriceDisplay)) {
            return false;
        }
        PurchasePriceDisplay purchasePriceDisplay = (PurchasePriceDisplay) obj;
        return Intrinsics.areEqual(this.price, purchasePriceDisplay.price) && "".equals("");
    }

    public final int hashCode() {
        // The price hash times 31. This is consistent with equals, because equality depends only
        // on price.
        return this.price.hashCode() * 31;
    }

    public final String toString() {
        // The notice part is always printed empty.
        return "PurchasePriceDisplay(price=" + this.price + ", notice=)";
    }
}
