/*
 * Runs the screen where the user enters details for each traveller of a booking, on top of the B4A
 * activity runtime. Android lifecycle and key callbacks are passed to a process-wide BA object,
 * which raises named events such as activity_create, activity_keypress and the click handlers
 * below. Those handlers reach their views through the static mostCurrent instance. Each saved
 * passenger becomes a semicolon-separated record in two process-wide lists: one feeds the
 * on-screen list and the other is joined into a comma-separated summary. Continue moves on to the
 * summary activity only when the entries added match the counts read from main.
 */
package com.calnevan.air;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;

/**
 * Only the instance held in mostCurrent is treated as live, while the static fields carry state
 * from one instance to the next within the process.
 */
public class passengers extends android.app.Activity implements B4AActivity{
	/**
	 * Holds the instance currently in front. It is set in onCreate and onResume and cleared in
	 * onPause, and posted runnables check it so that work for a replaced instance is dropped.
	 */
	public static passengers mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a real size, and reset in every onCreate so that
	 * each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, then reads false
	 * for every later instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so that the next onCreate can finish a paused, not-finishing instance without
     * keeping that instance alive.
     */
    public static WeakReference<Activity> previousOne;

	public static Class<?> getObject() {
		return passengers.class;
	}
	/**
	 * Looked up on the first key event and cached: null means not yet checked, so subExists runs
	 * only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any event handler sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is handled on a later handler pass and is always
			// reported as consumed here; the delayed run may then finish the activity.
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised at once, so the handler's return value decides whether
				// Android also processes the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises the keypress event either immediately through runDirectly or later as a posted
	 * Runnable that uses the stored keyCode.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A true or null result consumes the key, and a false result on the back key finishes
			// the activity. Here _activity_keypress always returns false, so back closes this
			// screen after queuing main's clearvariables.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for key presses: a null or true result from the handler consumes the
			// key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout has run, and a pause from an instance that
        // is no longer current must not raise events meant for the new one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (passengers) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes any pending ResumeMessage or WaitForLayout run return without
        // doing anything.
        mostCurrent = null;
        // Only a paused instance that may come back is remembered, so that a later onCreate can
        // finish it; a finishing instance needs no such cleanup.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised, so it runs after this callback returns and only
        	// if this instance is still current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Static and holding only a weak reference, so a queued message does not keep a destroyed
     * activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			passengers current = mostCurrent;
			// The message is dropped if another instance has taken over or the activity was
			// collected before the message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (passengers) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Process globals live in the package's main class, which is found by name and invoked
			// through reflection; any failure, such as a missing class or method, is rethrown as
			// an unchecked exception.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, passing its name and whether it was
        // granted; grantResults is indexed in step with permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
@Override
public void addMenuItem(B4AMenuItem item) {
	// Menu items are collected in a lazily created list, and onCreateOptionsMenu turns them into
	// real items.
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when a handler for its
            // click exists; any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were collected tells Android not to show a menu.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is called through reflection only on API 11 and later, placing items
            // marked addToBar in the bar when there is room.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					try {
                        if (bmi.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
            }
			// A click raises the item's event name in lower case with "_click" appended, so an
			// event name of Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is handled here and raises activity_actionbarhomeclick; every other item
    // goes to the listener set in onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Attached to each options item; the item title is sent as the event sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
        
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first instance in the process creates processBA and sets the device scale. A later
        // instance instead finishes the remembered earlier instance, if that is a different
        // object.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.calnevan.air", "com.calnevan.air.passengers");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (passengers).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout or ResumeMessage unpauses them.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is false, so the title bar is removed; requestFeature has to run before
		// setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // The shared activity BA stays cleared until afterFirstLayout creates the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout
	 * once. It stops early if a layout has already completed or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured width and height into the layout params so that later layout
			// passes keep this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first real layout. It builds the activity BA bound to the
	 * root layout, then raises globals, activity_create and activity_resume in that order. It
	 * returns early if another instance became current while waiting, and checks again after
	 * activity_create in case that handler replaced this instance.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calnevan.air", "com.calnevan.air.passengers");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calnevan.air.passengers", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before the activity globals, and both come before activity_create,
        // because the create handler uses the view wrappers that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (passengers) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances receive isFirst as false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (passengers) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt, so items added during activity_create
        // appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
                }
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public IME _ime = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lspassengers = null;
/**
 * Process-wide list of saved passenger records. Each record is a semicolon-joined string whose
 * first field is the mapped title (Mr., Mrs., Child or INFANT), and the list is joined into
 * _passengersummarytext.
 */
public static List _passengerlist = null;
public static String _tripsummary = "";
public static String _bookingref = "";
public static String _contactphone = "";
public static String _flightnumber = "";
public static String _passengertitle = "";
public static String _departuredate = "";
public static String _joinedpassengers = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btncontinue = null;
public static String _returnflight = "";
public static String _arrivalcode = "";
public static String _origincode = "";
public static String _destinationcode = "";
public static String _farecode = "";
public anywheresoftware.b4a.objects.ListViewWrapper _lsmenu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmenu = null;
/**
 * Holds 0 when the side menu is hidden and 1 when it is shown; toggled by _imgmenu_click.
 */
public static int _menuopen = 0;
public static String _titlevalue = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txtfirstname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtlastname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtemail = null;
/**
 * First field of each display row: the spinner text for adults, or CHILD: or INFANT: for those
 * categories.
 */
public static String _passengertag = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _titlespinner = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaddpassenger = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewaddpass = null;
/**
 * Pixel height given to the passenger list, 40 dip per row, recomputed on every refresh.
 */
public static int _listheight = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdpass = null;
/**
 * Kept in step with _passengerlist, but with the tag as the first field and untrimmed names; this
 * is the list shown on screen.
 */
public static List _passengerrows = null;
public static String _passengersummarytext = "";
public static String _displayname = "";
public static String _passengeremail = "";
public b4a.example.dateutils _dateutils = null;
/**
 * Counts of Child and Infant passengers saved, compared with main's counts on Continue; they are
 * reset only in _globals and when the list is cleared.
 */
public static int _childadded = 0;
public static int _infantadded = 0;
public com.calnevan.air.main _main = null;
public com.calnevan.air.summary _summary = null;
public com.calnevan.air.confrbuki _confrbuki = null;
public com.calnevan.air.paybill _paybill = null;
public com.calnevan.air.notifyservice _notifyservice = null;
public com.calnevan.air.searchresults _searchresults = null;
public com.calnevan.air.login _login = null;
public com.calnevan.air.reservation _reservation = null;
public com.calnevan.air.showtoast _showtoast = null;
public com.calnevan.air.notifyservice2 _notifyservice2 = null;
public com.calnevan.air.starter _starter = null;
public com.calnevan.air.searchresultsorigi _searchresultsorigi = null;
public com.calnevan.air.confirmbooking _confirmbooking = null;
public com.calnevan.air.termsandconditions _termsandconditions = null;
public com.calnevan.air.conditions _conditions = null;
public com.calnevan.air.mybookings _mybookings = null;
public com.calnevan.air.createuser _createuser = null;
public com.calnevan.air.about _about = null;
public com.calnevan.air.forgotpassword _forgotpassword = null;
public com.calnevan.air.mytripsx _mytripsx = null;
public nicespinnerwrapper.niceSpinnerWrapper _nicespinner1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtphone = null;
public com.calnevan.air.httputils2service _httputils2service = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtidnumber = null;
/**
 * Loads the "passengers" layout, which binds the view fields used below. It then styles the list
 * and shows the add-passenger form with the list hidden, before filling the title spinner and
 * tinting the edit fields.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
List _titles = null;
mostCurrent._activity.LoadLayout("passengers",mostCurrent.activityBA);
mostCurrent._lspassengers.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(19),(int)(36),(int)(139)));
mostCurrent._lspassengers.getSingleLineLayout().Label.setTextSize((float)(16));
_menuopen = (int)(0);
mostCurrent._lspassengers.setVisible(anywheresoftware.b4a.keywords.Common.False);
_showaddpassengerpanel();
_buildmenu();
// Height-changed events from the soft keyboard drive _ime_heightchanged.
mostCurrent._ime.Initialize("ime");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
_titles = new List();
_titles.Initialize();
_titles.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Mr.","Mrs.","Miss.","Ms.","Prof.","Capt.","Dr.","Advocate","Child","Infant","Other"}));
mostCurrent._nicespinner1.attachDataSource((java.util.List)(_titles.getObject()));
mostCurrent._nicespinner1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._nicespinner1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._nicespinner1.setDropdownListTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
// Each edit field gets one tint when focused and another when enabled but unfocused; see
// _setfieldtintcolors.
_setfieldtintcolors((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtemail.getObject())),anywheresoftware.b4a.keywords.Common.Colors.Blue,-16768769);
_setfieldtintcolors((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtfirstname.getObject())),anywheresoftware.b4a.keywords.Common.Colors.Blue,-16768769);
_setfieldtintcolors((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtlastname.getObject())),anywheresoftware.b4a.keywords.Common.Colors.Blue,-16768769);
_setfieldtintcolors((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtidnumber.getObject())),anywheresoftware.b4a.keywords.Common.Colors.Blue,-16768769);
_setfieldtintcolors((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtphone.getObject())),anywheresoftware.b4a.keywords.Common.Colors.Blue,-16768769);
// Initializing here starts both lists empty, so passengers from an earlier instance do not carry
// over.
_passengerlist.Initialize();
_passengerrows.Initialize();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// CallSubDelayed queues main's clearvariables instead of calling it now, and returning false lets
// runDirectly finish this activity on back.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"clearvariables");
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Validates the form and builds one record for each list, then refreshes the visible list and the
 * summary. On any failure nothing is added, which _btnaddpassenger_click detects by comparing list
 * sizes.
 */
public static String  _savepassenger() throws Exception{
String _age = "";
String _birthday = "";
// The email check runs first, so an empty email shows "Invalid email" rather than the
// missing-fields message, because the pattern needs characters on both sides of the @.
if (_validate_email(mostCurrent._txtemail.getText().trim())) { 
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Invalid email"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._btnadd.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btncontinue.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// All six inputs, the spinner included, need at least one character; whitespace counts here even
// though the values are trimmed when stored.
if (mostCurrent._nicespinner1.getText().length()>=1 && mostCurrent._txtfirstname.getText().length()>=1 && mostCurrent._txtlastname.getText().length()>=1 && mostCurrent._txtemail.getText().length()>=1 && mostCurrent._txtidnumber.getText().length()>=1 && mostCurrent._txtphone.getText().length()>=1) { 
// This call also counts a child or infant, so it must run only once per successful save.
_updatepassengertitle();
_age = "";
// Age and birthday are fixed per category (9 for Child, 1 for Infant, 25 otherwise) and are not
// read from the form.
if (mostCurrent._nicespinner1.getText().equals("Child")) { 
_age = "9";
_birthday = "2009/12/30";
 }else if(mostCurrent._nicespinner1.getText().equals("Infant")) { 
_age = "1";
_birthday = "2017/10/30";
 }else {
_age = "25";
_birthday = "1989/12/31";
 };
// adult titles get a display name and a trailing ";1" field
if (!(_titlevalue.equals("Mr.") || _titlevalue.equals("Mrs."))) { 
// _updatepassengertitle always sets Mr., Mrs., Child or INFANT, so this branch runs only for Child
// and Infant. Each record has 13 fields: title, first name, last name, age, two fixed codes, ID
// number, a fixed code, a fixed date, birthday, phone, and the email twice.
_passengerlist.Add((Object)(_titlevalue+";"+mostCurrent._txtfirstname.getText().trim()+";"+mostCurrent._txtlastname.getText().trim()+";"+_age+";KE;PP;"+mostCurrent._txtidnumber.getText().trim()+";KE;2020/12/31;"+_birthday+";"+mostCurrent._txtphone.getText().trim()+";"+mostCurrent._txtemail.getText().trim()+";"+mostCurrent._txtemail.getText().trim()));
// The display row uses the tag in place of the title and keeps the names untrimmed, with the same
// field order.
_passengerrows.Add((Object)(_passengertag+";"+mostCurrent._txtfirstname.getText()+";"+mostCurrent._txtlastname.getText()+";"+_age+";KE;PP;"+mostCurrent._txtidnumber.getText().trim()+";KE;2020/12/31;"+_birthday+";"+mostCurrent._txtphone.getText().trim()+";"+mostCurrent._txtemail.getText().trim()+";"+mostCurrent._txtemail.getText().trim()));
 }else {
// _displayname is set only for Mr. and Mrs. entries.
_displayname = _titlevalue+" "+mostCurrent._txtfirstname.getText()+" "+mostCurrent._txtlastname.getText();
_passengerlist.Add((Object)(_titlevalue+";"+mostCurrent._txtfirstname.getText().trim()+";"+mostCurrent._txtlastname.getText().trim()+";"+_age+";KE;PP;"+mostCurrent._txtidnumber.getText().trim()+";KE;2020/12/31;"+_birthday+";"+mostCurrent._txtphone.getText().trim()+";"+mostCurrent._txtemail.getText().trim()+";"+mostCurrent._txtemail.getText().trim()+";1"));
_passengerrows.Add((Object)(_passengertag+";"+mostCurrent._txtfirstname.getText()+";"+mostCurrent._txtlastname.getText()+";"+_age+";KE;PP;"+mostCurrent._txtidnumber.getText().trim()+";KE;2020/12/31;"+_birthday+";"+mostCurrent._txtphone.getText().trim()+";"+mostCurrent._txtemail.getText().trim()+";"+mostCurrent._txtemail.getText().trim()+";1"));
 };
_refreshpassengerlist();
// Rebuilt from all records on every save, so two records A and B give "A,B".
_passengersummarytext = _joinpassengers(_passengerlist);
mostCurrent._btnadd.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btncontinue.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please fill in all the fields"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Rebuilds the visible list from _passengerrows. Each row is split on ";" and shown as tag, first
 * name and last name, with the first name as the item value. The height grows by 40 dip per row,
 * so three rows give 120 dip in pixels.
 */
public static String  _refreshpassengerlist() throws Exception{
String[] _pstring = null;
int _i = 0;
mostCurrent._lspassengers.Clear();
_listheight = 0;
{
final int step5 = 1;
final int limit5 = (int)(_passengerrows.getSize()-1);
for (_i = (int)(0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_pstring = new String[(int)(12)];
java.util.Arrays.fill(_pstring,"");
_pstring = anywheresoftware.b4a.keywords.Common.Regex.Split(";",BA.ObjectToString(_passengerrows.Get(_i)));
mostCurrent._lspassengers.AddSingleLine2(BA.ObjectToCharSequence((_pstring[(int)(0)]+" "+_pstring[(int)(1)]+" "+_pstring[(int)(2)])),(Object)(_pstring[(int)(1)]));
_listheight = (int)(_listheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
 }
};
mostCurrent._lspassengers.setHeight(_listheight);
// The keyboard is hidden once the list has been redrawn after a save.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _btnadd_click() throws Exception{
// The form opens only while fewer records exist than main's passenger count. With a count of 2 and
// 2 records saved, the user is told to clear the list first.
if (_passengerlist.getSize()<mostCurrent._main._passengercount /*int*/ ) { 
mostCurrent._scrollviewaddpass.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtfirstname.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtlastname.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtemail.setText(BA.ObjectToCharSequence(""));
mostCurrent._btnadd.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncontinue.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lspassengers.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("You have added all the passengers. Click on the list to remove them before adding another"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._btncontinue.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnadd.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btnaddpassenger_click() throws Exception{
int _saved = 0;
// The same count limit is checked again when saving, so the form cannot add beyond main's
// passenger count. The form closes only when the passenger was saved.
if (_passengerlist.getSize()<mostCurrent._main._passengercount /*int*/ ) { 
// The size before saving shows whether _savepassenger added a record, since it returns "" in every
// case.
_saved = _passengerlist.getSize();
_savepassenger();
_passengeremail = mostCurrent._txtemail.getText().trim();
if (_passengerlist.getSize()>_saved) { 
mostCurrent._scrollviewaddpass.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lspassengers.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("You have added all the passengers"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._btnadd.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btncontinue.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btncontinue_click() throws Exception{
// Requires exactly main's passenger count of records. When main's child or infant count is
// positive, the saved child or infant count must match it too; for example, 3 passengers with 1
// child needs 3 records, one of them Child. Only then does this activity finish and the summary
// start.
if (_passengerlist.getSize()!=mostCurrent._main._passengercount /*int*/ ) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please add all "+BA.NumberToString(mostCurrent._main._passengercount /*int*/ )+" passengers"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
 }else {
if (_passengerlist.getSize()==mostCurrent._main._passengercount /*int*/ ) { 
if (mostCurrent._main._childcount /*int*/ >0) { 
if (_childadded!=mostCurrent._main._childcount /*int*/ ) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please add child passenger(s)"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
if (true) return "";
 };
 };
if (mostCurrent._main._infantcount /*int*/ >0) { 
if (_infantadded!=mostCurrent._main._infantcount /*int*/ ) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please add infant passenger(s)"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
if (true) return "";
 };
 };
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._summary.getObject()));
 };
 };
return "";
}
/**
 * Maps the spinner text to the title stored in records and the tag shown on screen. Infant gives
 * INFANT and INFANT:, and Child gives Child and CHILD:. Mrs., Miss. and Ms. give Mrs. with the
 * spinner text as tag, and anything else, such as Dr., gives Mr. with tag Dr.; each Infant or
 * Child call raises its counter by one.
 */
public static String  _updatepassengertitle() throws Exception{
if (mostCurrent._nicespinner1.getText().equals("Infant")) { 
_titlevalue = "INFANT";
_passengertag = "INFANT:";
_infantadded = (int)(_infantadded+1);
 }else if(mostCurrent._nicespinner1.getText().equals("Child")) { 
_titlevalue = "Child";
_passengertag = "CHILD:";
_childadded = (int)(_childadded+1);
 }else if(mostCurrent._nicespinner1.getText().equals("Mrs.") || mostCurrent._nicespinner1.getText().equals("Miss.") || mostCurrent._nicespinner1.getText().equals("Ms.")) { 
_titlevalue = "Mrs.";
_passengertag = mostCurrent._nicespinner1.getText();
 }else {
_titlevalue = "Mr.";
_passengertag = mostCurrent._nicespinner1.getText();
 };
return "";
}
/**
 * Runs for each new instance through initializeGlobals, before activity_create. It resets the
 * counters and creates fresh view wrappers that LoadLayout later binds to the layout's views.
 */
public static String  _globals() throws Exception{
_childadded = 0;
_infantadded = 0;
mostCurrent._ime = new IME();
_titlevalue = "";
mostCurrent._lspassengers = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btncontinue = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lsmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.ImageViewWrapper();
_menuopen = 0;
mostCurrent._txtfirstname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtlastname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._titlespinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnaddpassenger = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._scrollviewaddpass = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_listheight = 0;
mostCurrent._pnladdpass = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._nicespinner1 = new nicespinnerwrapper.niceSpinnerWrapper();
mostCurrent._txtphone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtidnumber = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Moves the form so its bottom edge sits at the new visible height; a new height of 900 with a
 * form height of 600 puts its top at 300.
 */
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
mostCurrent._scrollviewaddpass.setTop((int)(_newheight-mostCurrent._scrollviewaddpass.getHeight()));
return "";
}
/**
 * Shows or hides the side menu and flips _menuopen to match.
 */
public static String  _imgmenu_click() throws Exception{
if (_menuopen==0) { 
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
_menuopen = (int)(1);
 }else {
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuopen = (int)(0);
 };
return "";
}
public static String  _lbltitle_click() throws Exception{
return "";
}
/**
 * Joins records with commas. An empty list returns "", so the trailing-comma removal never sees
 * length 0. For example, records a;b and c;d build "a;b,c;d,", and removing the last character
 * gives "a;b,c;d".
 */
public static String  _joinpassengers(anywheresoftware.b4a.objects.collections.List _passengerlist1) throws Exception{
StringBuilderWrapper _sb = null;
int _i = 0;
if (_passengerlist1.getSize()==0) { 
if (true) return "";};
_sb = new StringBuilderWrapper();
_sb.Initialize();
{
final int step3 = 1;
final int limit3 = (int)(_passengerlist1.getSize()-1);
for (_i = (int)(0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_sb.Append(BA.ObjectToString(_passengerlist1.Get(_i))).Append(",");
 }
};
// drop the trailing comma
_sb.Remove((int)(_sb.getLength()-1),_sb.getLength());
if (true) return _sb.ToString();
return "";
}
/**
 * Loads the add-passenger form into the scroll view's inner panel and sets that panel to 800 dip,
 * so the form scrolls when taller than the screen.
 */
public static String  _showaddpassengerpanel() throws Exception{
mostCurrent._scrollviewaddpass.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollviewaddpass.getPanel().LoadLayout("addpassenger",mostCurrent.activityBA);
mostCurrent._scrollviewaddpass.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(800)));
return "";
}
/**
 * Fills the side menu with five entries whose values equal their text, which _lsmenu_itemclick
 * matches; the menu starts hidden.
 */
public static String  _buildmenu() throws Exception{
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Find Reservation"),(Object)("Find Reservation"));
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("FAQs"),(Object)("FAQs"));
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Terms and Conditions"),(Object)("Terms and Conditions"));
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Contacts"),(Object)("Contacts"));
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("About"),(Object)("About"));
mostCurrent._lsmenu.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lsmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(19),(int)(36),(int)(139)));
mostCurrent._lsmenu.getSingleLineLayout().Label.setTextSize((float)(16));
mostCurrent._lsmenu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(260)));
return "";
}
/**
 * Matches the item value by string. Each matched branch opens an activity or shows a message, then
 * hides the menu.
 */
public static String  _lsmenu_itemclick(int _position,Object _value) throws Exception{
if (_value.equals((Object)("Login"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("My Trips"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mybookings.getObject()));
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("My Points"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("Deals"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("Find Reservation"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._reservation.getObject()));
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("FAQs"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("Terms and Conditions"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._termsandconditions.getObject()));
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("Contacts"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._conditions.getObject()));
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("About"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._about.getObject()));
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Tapping any row, whatever its position, offers to clear every entry. Yes empties both lists, the
 * visible list, both counters and the saved email, so passengers are entered again from scratch.
 */
public static String  _lspassengers_itemclick(int _position,Object _value) throws Exception{
int _msg = 0;
_msg = 0;
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to remove this entry/entries?"),BA.ObjectToCharSequence("Modify Passenger(s)"),"Yes","","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_passengerlist.Clear();
_passengerrows.Clear();
mostCurrent._lspassengers.Clear();
_infantadded = (int)(0);
_childadded = (int)(0);
_passengeremail = "";
 };
return "";
}
public static String  _lstitles_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Starts the resumable dialog with a null parent; it runs up to its first wait and then returns.
 */
public static void  _showpassengerpopup() throws Exception{
ResumableSub_showpassengerpopup rsub = new ResumableSub_showpassengerpopup(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the details dialog. State 0 shows the dialog and waits for dialog_ready, and
 * state 5 loads "addpassex" into the returned panel and waits for dialog_result. State 6 stores
 * the response, state 1 picks 3 on a positive answer or 4 otherwise, and state 4 ends with -1.
 * Each return leaves resume until the awaited event calls it again with result.
 */
public static class ResumableSub_showpassengerpopup extends BA.ResumableSub {
public ResumableSub_showpassengerpopup(com.calnevan.air.passengers parent) {
this.parent = parent;
}
com.calnevan.air.passengers parent;
InputDialog.CustomLayoutDialog _detailsdialog = null;
Object _sf = null;
PanelWrapper _pnl = null;
List _titles = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
this.state = 1;
_detailsdialog = new InputDialog.CustomLayoutDialog();
_sf = _detailsdialog.ShowAsync("Enter details","Ok","Cancel","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"loginlogo.png").getObject(),true);
// Full screen width and 600 dip tall.
_detailsdialog.SetSize(Common.PerXToCurrent((float)(100),mostCurrent.activityBA),Common.DipToCurrent((int)(600)));
Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 5;
return;
            case 5:
this.state = 1;
_pnl = (PanelWrapper) result[0];
_pnl.LoadLayout("addpassex",mostCurrent.activityBA);
_pnl.setColor(Common.Colors.White);
_setfieldtintcolors((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._txtemail.getObject())),Common.Colors.Blue,-16768769);
_setfieldtintcolors((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._txtfirstname.getObject())),Common.Colors.Blue,-16768769);
_setfieldtintcolors((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._txtlastname.getObject())),Common.Colors.Blue,-16768769);
_titles = new List();
_titles.Initialize();
_titles.AddAll(Common.ArrayToList(new String[]{"Mr.","Mrs.","Miss.","Ms.","Prof.","Capt.","Dr.","Advocate","Child","Infant","Other"}));
mostCurrent._nicespinner1.attachDataSource((java.util.List)(_titles.getObject()));
mostCurrent._nicespinner1.setColor(Common.Colors.White);
mostCurrent._nicespinner1.setTextColor(Common.Colors.Blue);
mostCurrent._nicespinner1.setDropdownListTextColor(Common.Colors.Blue);
Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 6;
return;
            case 6:
this.state = 1;
// result[0] carries the dialog's response code.
_res = (Integer) result[0];
break;
            case 1:
this.state = 4;
if (_res==Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;
            case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.SmartStringFormatter("",(Object)(mostCurrent._txtfirstname.getText()))+" "+Common.SmartStringFormatter("",(Object)(mostCurrent._txtlastname.getText()))+" is "+Common.SmartStringFormatter("",(Object)(mostCurrent._txtemail.getText()))+" years old"),true);
break;
            case 4:
this.state = -1;
break;
            default:
break;
            }
        }
    }
}
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _pnlinput) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
/**
 * Resets the process-wide strings and creates both passenger lists; unlike _globals, these values
 * belong to the process rather than a single instance.
 */
public static String  _process_globals() throws Exception{
_passengerlist = new List();
_tripsummary = "";
_bookingref = "";
_contactphone = "";
_flightnumber = "";
_passengertitle = "";
_departuredate = "";
_joinedpassengers = "";
_returnflight = "";
_arrivalcode = "";
_origincode = "";
_destinationcode = "";
_farecode = "";
_passengertag = "";
_passengerrows = new List();
_passengersummarytext = "";
_displayname = "";
_passengeremail = "";
return "";
}

/**
 * Builds a ColorStateList with two single-state entries, focused first and then enabled. Android
 * picks the first matching entry, so a focused field uses _linecolor and an enabled, unfocused
 * field uses _iconcolor. The list is applied as the background tint through the support library's
 * ViewCompat.
 */
public static String  _setfieldtintcolors(anywheresoftware.b4a.objects.ConcreteViewWrapper _field,int _linecolor,int _iconcolor) throws Exception{
int[][] _states = null;
int[] _colors = null;
JavaObject _jo = null;
JavaObject _viewcompat = null;
_states = new int[(int)(2)][];
{
int d0 = _states.length;
int d1 = (int)(1);
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[d1];
}
}
;
_states[(int)(0)][(int)(0)] = android.R.attr.state_focused;
_states[(int)(1)][(int)(0)] = android.R.attr.state_enabled;
_colors = new int[]{_linecolor,_iconcolor};
_jo = new JavaObject();
_jo.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),(Object)(_colors)});
_viewcompat = new JavaObject();
_viewcompat.InitializeStatic("android.support.v4.view.ViewCompat");
_viewcompat.RunMethod("setBackgroundTintList",new Object[]{(Object)(_field.getObject()),(Object)(_jo.getObject())});
return "";
}
/**
 * Sets a ListView's divider to a solid color drawable with corner radius 0 and its divider height
 * to _thickness pixels, both through reflection.
 */
public static String  _setlistdivider(anywheresoftware.b4a.objects.ListViewWrapper _ls,int _color,int _thickness) throws Exception{
Reflection _r = null;
ColorDrawable _cd = null;
_r = new Reflection();
_r.Target = (Object)(_ls.getObject());
_cd = new ColorDrawable();
_cd.Initialize(_color,(int)(0));
_r.RunMethod4("setDivider",new Object[]{(Object)(_cd.getObject())},new String[]{"android.graphics.drawable.Drawable"});
_r.RunMethod2("setDividerHeight",BA.NumberToString(_thickness),"java.lang.int");
return "";
}
public static boolean  _validate_email(String _txt) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_txt);
if (_m.Find()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("611927556",_m.getMatch(),0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("611927559","Oops, please double check your email address...",0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
}
