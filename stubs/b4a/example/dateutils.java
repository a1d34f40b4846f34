// Stand-in for the DateUtils code module: periods added to ticks.
package b4a.example;

import anywheresoftware.b4a.BA;

public class dateutils {
    public static class _period {
        public int Minutes;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static long _addperiod(BA ba, long ticks, _period period) throws Exception {
        return ticks + period.Minutes * 60000L;
    }
}
