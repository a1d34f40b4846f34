/*
 * Hosts a screen on the B4A runtime by waiting until its BALayout is measured and then, in
 * afterFirstLayout, raising globals, activity_create and activity_resume, in that order. All event
 * raising goes through processBA, which is one static object per process. The static mostCurrent
 * guards every callback: onPause nulls it, onResume sets it, and runnables of a stale instance
 * return without acting. isFirst lets activity_create tell the first creation in the process from
 * later ones.
 */
package com.calnevan.air;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class conditions extends Activity implements B4AActivity{
	/**
	 * The live instance, or null between onPause and the next onResume or onCreate.
	 */
	public static conditions mostCurrent;
	/**
	 * Reset on every onCreate and set once the layout reports a width.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create raised in this process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Shared by every instance in the process and created lazily in onCreate.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;

	public static Class<?> getObject() {
		return conditions.class;
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance in the process builds the runtime context, loads the subs of this
		// class and applies the device density.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calnevan.air", "com.calnevan.air.conditions");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		// Kept paused until the first activity_create has been raised.
		processBA.setActivityPaused(true);
		// Window features can only be requested before setContentView.
		this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Forgets the previous instance's BA until afterFirstLayout installs a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The runnable also goes to the starter helper; a true result starts polling here after 5
		// ms.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// Until the first measure pass the width is 0, so the check repeats every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Turns the measured size, for example 720 by 1280 px, into fixed layout params.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// Skips work when a newer instance took over before this runnable fired.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calnevan.air", "com.calnevan.air.conditions");
		// Held weakly, so the shared context does not pin this activity's BA in memory.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		// The main module's process globals are set up before the first event of this screen.
		initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (conditions) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A handler of activity_create may have let another instance become current; then no
		// resume is raised.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (conditions) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily, so it is null when no menu item was added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Skips the event when the first layout never completed or this instance is no longer
		// current.
		if (_activity == null || this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
		BA.LogInfo("** Activity (conditions) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// Handlers receive true when the activity is finishing, false when it only goes to the
		// background.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// Later runnables of this instance see null and stop.
		mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		if (activityBA != null) { //null while the activity is being created: afterFirstLayout raises the first resume.
			BA.handler.post(new Runnable() {
				public void run() {
					// Runs later on the handler; a pause or a newer instance in between cancels
					// it.
					if (mostCurrent != conditions.this)
						return;
					processBA.setActivityPaused(false);
					BA.LogInfo("** Activity (conditions) Resume **");
					processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
				}
			});
		}
	}
	public static void initializeProcessGlobals() {
		try {
			// Reflection on <package>.main; any failure surfaces as an unchecked RuntimeException.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * Subs raised by name through processBA; each returns an empty string.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
