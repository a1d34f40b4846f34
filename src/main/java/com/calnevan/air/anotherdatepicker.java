/*
 * Keeps one chosen date as epoch milliseconds at local midnight. _show opens Android's
 * DatePickerDialog preset to that date; a pick stores the new value and raises the event with it.
 * _initialize must run first, because _show uses the BA's activity and the stored event name.
 */
package com.calnevan.air;

import android.app.DatePickerDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Calendar;

// Date field placed by the designer: Show opens a date picker; a chosen date raises <EventName>_DateChanged(ticks).
public class anotherdatepicker {
private BA ba;
private String _eventname = "";
/**
 * Null until the user picks a date; a Long, so "not set" can be told apart from every real time.
 */
private Long _selecteddate = null;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
this._eventname = _eventname;
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
return "";
}
// The selected date at 00:00 local time; today before any choice.
public long  _getselecteddate() throws Exception{
if (_selecteddate != null)
return _selecteddate;
Calendar _c = Calendar.getInstance();
return _day(_c.get(Calendar.YEAR), _c.get(Calendar.MONTH), _c.get(Calendar.DAY_OF_MONTH));
}
public String  _show() throws Exception{
Calendar _c = Calendar.getInstance();
// Calendar and the dialog both number months from 0, so the values pass through unchanged.
_c.setTimeInMillis(_getselecteddate());
new DatePickerDialog(ba.activity, new DatePickerDialog.OnDateSetListener() {
public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
_selecteddate = _day(year, month, day);
// The raised value equals what _getselecteddate returns from now on.
ba.raiseEvent(anotherdatepicker.this, _eventname + "_datechanged", _selecteddate);
}
}, _c.get(Calendar.YEAR), _c.get(Calendar.MONTH), _c.get(Calendar.DAY_OF_MONTH)).show();
return "";
}
/**
 * clear() zeroes the time fields, so (year, 0, 5) yields the 5th of January at 00:00:00.000 local
 * time.
 */
private static long _day(int _year,int _month,int _dayofmonth) {
Calendar _c = Calendar.getInstance();
_c.clear();
_c.set(_year, _month, _dayofmonth);
return _c.getTimeInMillis();
}
}
