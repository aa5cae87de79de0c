/*
 * Receiver to which AppHelper forwards each event name and its parameter map.
 */
package app.support;

import java.util.HashMap;

public interface EventLogger {

    void log(String eventName, HashMap extra);

}
