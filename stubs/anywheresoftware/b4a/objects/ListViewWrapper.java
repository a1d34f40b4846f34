// Stand-in for the B4A Core library's ListView type: single-line rows of (text, value) in its own adapter.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
    public static class SingleLineLayout {
        public LabelWrapper Label;
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        Rows rows = rows();
        rows.texts.add(text);
        rows.values.add(value);
        rows.notifyDataSetChanged();
    }

    public void Clear() {
        Rows rows = rows();
        rows.texts.clear();
        rows.values.clear();
        rows.notifyDataSetChanged();
    }

    public SingleLineLayout getSingleLineLayout() {
        return rows().layout;
    }

    private Rows rows() {
        ListView lv = getObject();
        if (!(lv.getAdapter() instanceof Rows))
            lv.setAdapter(new Rows(new TextView(lv.getContext())));
        return (Rows) lv.getAdapter();
    }

    // Rows copy the text colour and size of the template label.
    private static class Rows extends BaseAdapter {
        final ArrayList<CharSequence> texts = new ArrayList<CharSequence>();
        final ArrayList<Object> values = new ArrayList<Object>();
        final SingleLineLayout layout = new SingleLineLayout();

        Rows(TextView template) {
            layout.Label = new LabelWrapper();
            layout.Label.setObject(template);
        }

        public int getCount() {
            return texts.size();
        }

        public Object getItem(int position) {
            return values.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            TextView template = layout.Label.getObject();
            tv.setText(texts.get(position));
            tv.setTextColor(template.getTextColors());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
            // Rows always centre vertically and take neither gravity nor typeface from the
            // template label, whereas B4A applies what is set on SingleLineLayout.Label to each
            // row.
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setMinHeight(Common.DipToCurrent(50));
            tv.setPadding(Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0);
            return tv;
        }
    }
}
