/*
 * Two modes with no fields or behavior: STANDARD and ANALYTICS.
 */
package unnamed;

public enum TrackingMode {
    STANDARD,
    ANALYTICS
}
