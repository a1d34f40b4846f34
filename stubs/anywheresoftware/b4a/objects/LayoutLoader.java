// Stand-in for the B4A runtime's layout loading: inflates res/layout/<name>.xml, binds its views to the module's fields, wires events.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

final class LayoutLoader {
    private LayoutLoader() {
    }

    static void load(String layout, BA ba, ViewGroup parent) throws Exception {
        Context context = parent.getContext();
        // Layouts come from Android XML resources here, whereas B4A loads designer .bal files from
        // the app's assets and runs their designer scripts.
        int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
        View root = LayoutInflater.from(context).inflate(id, parent, false);
        parent.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bind(root, ba);
    }

    private static void bind(View view, BA ba) throws Exception {
        if (view.getId() != View.NO_ID) {
            String name = null;
            try {
                name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
            } catch (Resources.NotFoundException e) {
                // an id made at run time: nothing to bind
            }
            if (name != null) {
                attach(view, name, ba);
                wire(view, name, ba);
            }
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                bind(group.getChildAt(i), ba);
        }
    }

    // A wrapper field gets a new wrapper on the view; a custom-view field gets a new instance built on the placeholder.
    @SuppressWarnings("unchecked")
    private static void attach(View view, String name, BA ba) throws Exception {
        Object module = ba.activity;
        Field field;
        try {
            field = module.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            return;
        }
        Class<?> type = field.getType();
        if (AbsObjectWrapper.class.isAssignableFrom(type)) {
            AbsObjectWrapper<Object> wrapper = (AbsObjectWrapper<Object>) type.getDeclaredConstructor().newInstance();
            wrapper.setObject(view);
            field.set(module, wrapper);
        } else if (method(type, "_designercreateview") != null) {
            Object custom = type.getDeclaredConstructor().newInstance();
            method(type, "_initialize").invoke(custom, ba, module, name);
            PanelWrapper base = new PanelWrapper();
            base.setObject((ViewGroup) view);
            LabelWrapper label = new LabelWrapper();
            label.setObject(new TextView(view.getContext()));
            // Props is an empty map and the label a new TextView here, whereas B4A fills them from
            // the view's designer properties.
            Map props = new Map();
            props.setObject(new Map.MyMap());
            method(type, "_designercreateview").invoke(custom, base, label, props);
            field.set(module, custom);
        }
    }

    private static void wire(View view, String name, BA ba) {
        if (ba.subExists(name + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, name + "_click"));
        if (ba.subExists(name + "_longclick")) {
            view.setOnLongClickListener(v -> {
                ba.raiseEvent(v, name + "_longclick");
                return true;
            });
        }
        if (view instanceof ListView && ba.subExists(name + "_itemclick")) {
            ((ListView) view).setOnItemClickListener((parent, v, position, id) ->
                    ba.raiseEvent(parent, name + "_itemclick", position, parent.getAdapter().getItem(position)));
        }
        if (view instanceof CompoundButton && ba.subExists(name + "_checkedchange")) {
            ((CompoundButton) view).setOnCheckedChangeListener((button, checked) ->
                    ba.raiseEvent(button, name + "_checkedchange", checked));
        }
    }

    private static Method method(Class<?> type, String name) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name))
                return m;
        }
        return null;
    }
}
