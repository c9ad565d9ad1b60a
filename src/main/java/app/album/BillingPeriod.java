/*
 * A fixed set of three billing periods, in the order Month, Year, Lifetime.
 */
package app.album;

public enum BillingPeriod {
    Month,
    Year,
    Lifetime
}
