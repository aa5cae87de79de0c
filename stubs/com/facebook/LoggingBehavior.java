// Stand-in (stubs/) for the Facebook SDK logging behaviours.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS,
    GRAPH_API_DEBUG_INFO,
    GRAPH_API_DEBUG_WARNING
}
