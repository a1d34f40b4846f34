// Stand-in for the B4A Core library's Regex keyword, on java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Regex {
    public static String[] Split(String regex, String text) {
        return Pattern.compile(regex).split(text);
    }

    public static MatcherWrapper Matcher(String regex, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(regex).matcher(text));
        return m;
    }

    public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
        public boolean Find() {
            return getObject().find();
        }

        public String getMatch() {
            return getObject().group();
        }
    }
}
