// Stand-in for the NiceSpinner library's wrapper, on an android Spinner: a list of texts, its colours, the chosen text.
package nicespinnerwrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class niceSpinnerWrapper extends AbsObjectWrapper<Spinner> {
    public void attachDataSource(java.util.List<?> items) {
        Items adapter = items();
        adapter.clear();
        adapter.addAll(items);
        getObject().setSelection(0);
    }

    public String getText() {
        Object item = getObject().getSelectedItem();
        return item == null ? "" : String.valueOf(item);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        Items adapter = items();
        adapter.textColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setDropdownListTextColor(int color) {
        Items adapter = items();
        adapter.dropdownColor = color;
        adapter.notifyDataSetChanged();
    }

    private Items items() {
        Spinner s = getObject();
        if (!(s.getAdapter() instanceof Items))
            s.setAdapter(new Items(s.getContext()));
        return (Items) s.getAdapter();
    }

    private static class Items extends ArrayAdapter<Object> {
        Integer textColor, dropdownColor;

        Items(Context context) {
            super(context, android.R.layout.simple_spinner_item, new ArrayList<Object>());
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return color(super.getView(position, convertView, parent), textColor);
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return color(super.getDropDownView(position, convertView, parent), dropdownColor);
        }

        private static View color(View v, Integer color) {
            if (color != null && v instanceof TextView)
                ((TextView) v).setTextColor(color);
            return v;
        }
    }
}
