// Stand-in for the B4A Core library's Timer: raises <name>_tick on BA.handler every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable ticker = this::tick;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        if (ba == null && enabled)
            throw new RuntimeException("Object should first be initialized (Timer).");
        BA.handler.removeCallbacks(ticker);
        this.enabled = enabled;
        if (enabled)
            BA.handler.postDelayed(ticker, interval);
    }

    private void tick() {
        if (!enabled)
            return;
        BA.handler.postDelayed(ticker, interval);
        ba.raiseEvent(this, eventName + "_tick");
    }
}
