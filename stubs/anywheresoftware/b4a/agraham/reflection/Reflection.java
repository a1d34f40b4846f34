// Stand-in for the Reflection library: fields and methods of a target object reached by name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object GetContext(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        return ba.service != null ? ba.service : BA.applicationContext;
    }

    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, null, null);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> c = type(type);
        Object value = arg;
        if (c == int.class)
            value = Integer.parseInt(arg);
        else if (c == long.class)
            value = Long.parseLong(arg);
        else if (c == float.class)
            value = Float.parseFloat(arg);
        else if (c == double.class)
            value = Double.parseDouble(arg);
        else if (c == boolean.class)
            value = Boolean.parseBoolean(arg);
        return RunMethod4(method, new Object[] {value}, new String[] {type});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < classes.length; i++)
            classes[i] = type(types[i]);
        Method m = Target.getClass().getMethod(method, classes);
        m.setAccessible(true);
        return m.invoke(Target, args);
    }

    // "java.lang.int" and the like name the primitive types.
    private static Class<?> type(String name) throws Exception {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.boolean": return boolean.class;
            default: return Class.forName(name);
        }
    }
}
