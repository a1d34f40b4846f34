// Stand-in for the B4A JSON library: JSONParser and JSONGenerator on org.json (objects as Map.MyMap, arrays as ArrayList).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws Exception {
        Map m = new Map();
        m.setObject((Map.MyMap) convert(new JSONObject(text)));
        return m;
    }

    private static Object convert(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> keys = o.keys(); keys.hasNext();) {
                String key = keys.next();
                m.put(key, convert(o.get(key)));
            }
            return m;
        }
        if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            ArrayList<Object> l = new ArrayList<Object>();
            for (int i = 0; i < a.length(); i++)
                l.add(convert(a.get(i)));
            return l;
        }
        return value == JSONObject.NULL ? null : value;
    }

    public static class JSONGenerator {
        private java.util.Map<Object, Object> map;

        public void Initialize(Map map) {
            this.map = map.getObject();
        }

        public String ToPrettyString(int indent) throws Exception {
            return new JSONObject(map).toString(indent);
        }
    }
}
