// Stand-in for the NotificationBuilder library: only its initialization is used.
package barxdroid.NotificationBuilder;

import anywheresoftware.b4a.BA;

public class NotificationBuilder {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }
}
