/*
 * Holds one shared analytics callbacks instance tagged "StdlibClassFinder".
 */
package app.resolve;

import app.analytics.AnalyticsCallbacks;

public final class StdlibTags {
    public static final AnalyticsCallbacks tag = new AnalyticsCallbacks("StdlibClassFinder");
}
