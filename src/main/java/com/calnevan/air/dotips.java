/*
 * Keeps tips as title/text pairs in insertion order. _preparetips builds the overlay views and has
 * to run before _showtips, which attaches the overlay to the activity's content view and shows the
 * first tip. Each tap on the overlay calls _next, which advances _index until the list runs out
 * and then detaches the overlay.
 */
package com.calnevan.air;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.util.ArrayList;

// Shows the added tips one after another in an overlay over the activity: a tap moves on, the last tap closes it.
public class dotips {
private BA ba;
/**
 * Each entry is {title, text}, shown in the order _addtip was called.
 */
private ArrayList<String[]> _tips = new ArrayList<String[]>();
private int _index = 0;
private LinearLayout _overlay = null;
private TextView _title = null;
private TextView _text = null;
public String  _initialize(BA _ba,Object _module,ActivityWrapper _activity,String _eventname) throws Exception{
ba = _ba;
return "";
}
public String  _resettips() throws Exception{
_tips.clear();
_index = 0;
return "";
}
public String  _preparetips() throws Exception{
_overlay = new LinearLayout(ba.activity);
_overlay.setOrientation(LinearLayout.VERTICAL);
_overlay.setGravity(Gravity.CENTER);
// Alpha 220 of 255 leaves the screen underneath faintly visible.
_overlay.setBackgroundColor(Color.argb(220, 0, 0, 0));
// 20 dip on the left and right, converted to pixels for the current density.
_overlay.setPadding(anywheresoftware.b4a.keywords.Common.DipToCurrent(20), 0, anywheresoftware.b4a.keywords.Common.DipToCurrent(20), 0);
_title = new TextView(ba.activity);
_title.setTextColor(Color.WHITE);
_title.setTextSize(22);
_title.setTypeface(Typeface.DEFAULT_BOLD);
_text = new TextView(ba.activity);
_text.setTextColor(Color.WHITE);
_text.setTextSize(16);
_overlay.addView(_title);
_overlay.addView(_text);
_overlay.setOnClickListener(new android.view.View.OnClickListener() {
public void onClick(android.view.View v) {
_next();
}
});
return "";
}
public String  _addtip(String _tiptitle,String _tiptext) throws Exception{
_tips.add(new String[]{_tiptitle, _tiptext});
return "";
}
public String  _showtips() throws Exception{
((ViewGroup) ba.activity.findViewById(android.R.id.content)).addView(_overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
// Each call restarts at the first tip; with no tips, this first _next removes the overlay at once.
_index = 0;
_next();
return "";
}
// Shows the next tip, or removes the overlay after the last one.
private void _next() {
// _index already points past the tip on screen, so after the last of 3 tips it is 3 and the next
// tap closes.
if (_index < _tips.size()) {
_title.setText(_tips.get(_index)[0]);
_text.setText(_tips.get(_index)[1]);
_index++;
} else {
((ViewGroup) _overlay.getParent()).removeView(_overlay);
}
}
}
