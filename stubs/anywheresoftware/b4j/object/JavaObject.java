// Stand-in for the JavaObject library: constructors, methods and static methods chosen by the runtime types of the arguments.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    // The object is then the class itself: its static methods are called.
    public JavaObject InitializeStatic(String className) throws Exception {
        setObject(Class.forName(className));
        return this;
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (matches(c.getParameterTypes(), args)) {
                setObject(c.newInstance(args));
                return;
            }
        }
        throw new NoSuchMethodException(className + " constructor");
    }

    public void InitializeContext(BA ba) {
        // With no activity this stub gives the application context, while the JavaObject library
        // gives the current Activity or Service, so code run from a service gets the application
        // here instead of the service itself.
        setObject(ba.activity != null ? ba.activity : BA.applicationContext);
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        Object target = o instanceof Class ? null : o;
        Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
        args = args == null ? new Object[0] : args;
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && matches(m.getParameterTypes(), args)) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    // Each argument fits its parameter: null for an object, a subclass, or the box of a primitive.
    private static boolean matches(Class<?>[] params, Object[] args) {
        if (params.length != args.length)
            return false;
        for (int i = 0; i < params.length; i++) {
            if (args[i] == null ? params[i].isPrimitive() : !box(params[i]).isInstance(args[i]))
                return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive())
            return c;
        if (c == int.class)
            return Integer.class;
        if (c == long.class)
            return Long.class;
        if (c == boolean.class)
            return Boolean.class;
        if (c == float.class)
            return Float.class;
        if (c == double.class)
            return Double.class;
        if (c == short.class)
            return Short.class;
        if (c == byte.class)
            return Byte.class;
        return Character.class;
    }
}
