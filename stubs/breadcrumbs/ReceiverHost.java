// Stand-in (stubs/) for the Firebase Analytics connector's breadcrumb registration.
package breadcrumbs;

import crash.EventReceiver;

public interface ReceiverHost {
    void setEventReceiver(EventReceiver receiver);
}
