/*
 * Runs the flight search screen and the lifecycle plumbing that turns Android callbacks into
 * events raised through the static processBA. onCreate builds processBA once per process,
 * WaitForLayout polls until the layout is measured, and afterFirstLayout then raises process
 * globals, globals, activity_create and activity_resume in that order. The form keeps its choices
 * in static fields (airport codes, dates, passenger counts); the find-flights state machine
 * validates them, startsearch posts a query through flightSearchJob, and jobdone picks a parser
 * that turns the XML reply into underscore-joined rows in _flightlist before opening the search
 * results screen. The visibility of the return date field acts as the trip-type flag across these
 * steps.
 */
package com.calnevan.air;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nicespinnerwrapper.niceSpinnerWrapper;

/**
 * Only one instance is meant to be live at a time: onCreate finishes the instance left in
 * previousOne, and each callback checks mostCurrent before raising events.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front, or null between onPause and the next onResume; the static event subs
	 * reach their views through it.
	 */
	public static main mostCurrent;
	/**
	 * True once the current instance's layout has been measured and afterFirstLayout has run;
	 * onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's process globals run once per process,
     * whichever activity triggers them first.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	/**
	 * Per-instance BA created in afterFirstLayout. It stays null while the instance is still
	 * waiting for its first layout, which onResume uses to tell creation apart from a later
	 * resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem before the options menu is built; null when none were
     * added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so a later onCreate can
     * finish it without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so WaitForLayout and the guards in afterFirstLayout target this instance.
        mostCurrent = this;
		// processBA is static: the first creation in the process builds it and loads its event
		// subs, and later creations only clean up a stale previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calnevan.air", "com.calnevan.air.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The reference may already be cleared by the garbage collector or by onDestroy, hence
			// the null check; p == this is excluded so an instance never finishes itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises the first activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		// Drops the previous instance's activity BA until afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout below does its work for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling is posted here only when startFromActivity returns true; wl is also handed to
        // that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the current instance's layout has a width, then
	 * runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Already done for this instance, or the instance went away before its layout was
			// measured.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means no measure pass has happened yet, so it retries in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size; the flag is set before
			// afterFirstLayout so any queued run returns early.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation by building the activity BA and raising the events in a fixed order, each
	 * later step relying on state made by an earlier one.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calnevan.air", "com.calnevan.air.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the static lastId counter of ViewWrapper before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only when shell mode is detected at runtime: raises SHELL on the first creation and
        // CREATE with this instance's objects, then reinitialises the activity wrapper for the
        // shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calnevan.air.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before globals, which come before activity_create. _activity_create
        // uses _splashtimer and _flightlist from process globals, and the view wrappers and jobs
        // that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances raise activity_create with false.
		isFirst = false;
		// activity_create may have started another activity, so this instance may no longer be
		// current; the resume is then left to onResume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so items added during activity_create appear in the action bar
        // from API 11 on; a failure only prints a stack trace.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items for onCreateOptionsMenu; the list is created on the first call.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists and lets
	 * the oncreateoptionsmenu hook take over. Otherwise it adds one menu item per registered
	 * entry.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Reflection keeps these calls away from API levels without an action bar; any failure
            // is printed and menu building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
            // A hook returning true has built the menu itself.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// Returning false keeps the menu from being shown when no items were registered.
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items flagged addToBar go to the action bar, and only if there is room.
                    if (mi.addToBar) {
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, so an item whose event is Save raises
			// save_click.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick; other items go to their own click
        // listeners or to the default handling.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and returning true keeps the menu shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raised only when the sub exists, with the new focus state as its argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item; the click is raised from the UI thread with the item title as
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object; jobs and StartActivity calls in this file pass it to name this
     * module.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Lazy caches of whether the key subs exist: null until the first key event, then fixed for
	 * this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook returning true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, the back key is consumed at once and its event runs in a posted
			// runnable after onKeyDown returns. Other keys are handled inline and fall through to
			// the default handling only when the sub does not consume them.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
        
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern as onKeyDown for activity_keyup, without the posting.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result counts as handled, like true.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Runs the activity_keypress sub for one key, either directly or posted for the back key.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A sub returning true or nothing consumes the key. False on the back key finishes the
			// activity, matching the default back behaviour, while false on any other key returns
			// false so the system handles it.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause only for the current, fully created instance, then marks the process
     * paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped when creation has not finished or another instance is current.
        if (_activity == null || this != mostCurrent)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is remembered so the next onCreate can finish it if
        // a new instance is created instead of this one resuming.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current before the resume message is posted; the message checks it again when it
        // runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised here, so activity_resume runs after onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still the
     * current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again after logging in case mostCurrent changed in between.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Forwards the result to processBA first, then runs the onactivityresult hook with the
        // request and result codes but not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals to create this instance's view wrappers and
     * jobs.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with a granted flag taken from
     * the matching grantResults entry.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * True if any of the 17 listed activity modules has a current instance; the non-short-circuit |
 * evaluates every term.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (summary.mostCurrent != null);
vis = vis | (confrbuki.mostCurrent != null);
vis = vis | (paybill.mostCurrent != null);
vis = vis | (searchresults.mostCurrent != null);
vis = vis | (login.mostCurrent != null);
vis = vis | (passengers.mostCurrent != null);
vis = vis | (reservation.mostCurrent != null);
vis = vis | (searchresultsorigi.mostCurrent != null);
vis = vis | (confirmbooking.mostCurrent != null);
vis = vis | (termsandconditions.mostCurrent != null);
vis = vis | (conditions.mostCurrent != null);
vis = vis | (mybookings.mostCurrent != null);
vis = vis | (createuser.mostCurrent != null);
vis = vis | (about.mostCurrent != null);
vis = vis | (forgotpassword.mostCurrent != null);
vis = vis | (mytripsx.mostCurrent != null);
    return vis;}
public static String _scrambledtexta = "";
public static String _scrambledtextb = "";
public static String _originname = "";
public static String _destinationname = "";
public static String _currenthour = "";
public static RuntimePermissions _permissions = null;
/**
 * Request prefix to which startsearch appends the query parameters; set in _process_globals.
 */
public static String _flightsearchurl = "";
public static String _scrambledtextd = "";
/**
 * Adults plus children plus infants, set by startsearch; jobdone refuses to show results when it
 * is below 1.
 */
public static int _passengercount = 0;
public static String _scrambledtexte = "";
/**
 * Whole-number passenger counts taken from the three count fields when a search is sent.
 */
public static int _adultcount = 0;
public static int _childcount = 0;
public static int _infantcount = 0;
/**
 * One row per flight, or per class in some parsers, as underscore-joined text. It is cleared on
 * each resume and each search, and the parse methods fill it.
 */
public static List _flightlist = null;
public static Map _resultmap = null;
public static String _triptype = "";
public static String _tripoption = "";
/**
 * Origin code: the value of the item picked in lsdests, sent as fromcode.
 */
public static String _fromcode = "";
/**
 * Destination code from lsto, sent as tocode.
 */
public static String _tocode = "";
public static String _sparetexta = "";
public static String _sparetextb = "";
/**
 * Copies of the dates and codes taken when the search is sent.
 */
public static String _departurecopy = "";
public static String _returncopy = "";
public static String _fromcodecopy = "";
public static String _tocodecopy = "";
/**
 * "1" for a return search and "0" for one-way, set by startsearch.
 */
public static String _returntrip = "";
public static String _selectedreturndate = "";
/**
 * Splash timer: activity_create sets it to 4000 ms, and timex_tick or a login reply turns it off.
 */
public static Timer _splashtimer = null;
public static String _savedusername = "";
/**
 * Departure date in yyyy/MM/dd form, set by datetravel_datechanged and reset by _globals.
 */
public static String _departuredate = "";
/**
 * Return date in the same form, set by returndate_datechanged.
 */
public static String _returndatevalue = "";
/**
 * 1 while the side menu list is shown and 0 otherwise, toggled by imgmenu_click.
 */
public static int _menuopen = 0;
/**
 * Token read from the login reply; handleloginresponse also copies it to the search results
 * module.
 */
public static String _accesstoken = "";
public static String _pendingflightfrom = "";
public static String _pendingflightto = "";
public static String _sparetextc2 = "";
public static String _sparetextd = "";
/**
 * Set to Yes when a flight search starts; a failed job then shows the fully-booked message instead
 * of the connection message.
 */
public static String _bookingstatus = "";
	/**
	 * Instance fields: the view wrappers are created empty in _globals and bound to the views of
	 * layout main by LoadLayout in _initializeviews.
	 */
	public Common __c = null;
	public EditTextWrapper _edittext1 = null;
public EditTextWrapper _edittext3 = null;
public PanelWrapper _pnltransaparent = null;
public anotherdatepicker _datetravel = null;
public PanelWrapper _pnlfrom = null;
public ListViewWrapper _lsdests = null;
public EditTextWrapper _edittext2 = null;
public EditTextWrapper _txtadults = null;
public LabelWrapper _label2 = null;
public LabelWrapper _lblinfant = null;
public EditTextWrapper _txtinfant = null;
public LabelWrapper _lblchild = null;
public EditTextWrapper _txtchild = null;
public anotherdatepicker _returndate = null;
public EditTextWrapper _dtreturn = null;
public PanelWrapper _pnlreturn = null;
public ButtonWrapper _btreturn = null;
public ButtonWrapper _btnoneway = null;
public ButtonWrapper _btnfindflights = null;
public ListViewWrapper _lsmenu = null;
public ImageViewWrapper _imgmenu = null;
/**
 * Search job, named Job2 in _initializeviews; its reply is parsed in jobdone.
 */
public httpjob flightSearchJob = null;
public httpjob flightRetryJob = null;
/**
 * Named JobNew; a successful JobNew makes jobdone call startsearch.
 */
public httpjob newBookingJob = null;
public SaxParser xmlParser = null;
public PanelWrapper _pnlsplash = null;
public ListViewWrapper _lsto = null;
public PanelWrapper _pnlto = null;
public niceSpinnerWrapper _nicespinner1 = null;
public SpinnerWrapper spinner = null;
public ButtonWrapper _btnlogin = null;
public LabelWrapper _label1 = null;
public PanelWrapper _pnladdpass = null;
public EditTextWrapper _txtfusername = null;
public EditTextWrapper _txtpassword = null;
public LabelWrapper _lblforgotpassword = null;
public httpjob loginJob = null;
public PanelWrapper _panel1 = null;
/**
 * Tips helper: _initializeviews initialises it, and setuptips fills and shows it.
 */
public dotips tips = null;
public dateutils dateUtils = null;
public summary summaryPage = null;
public confrbuki confirmBukiPage = null;
public paybill payBillPage = null;
public notifyservice notifyService = null;
public searchresults searchResultsPage = null;
/**
 * Never assigned; loginPage.getObject() still works because getObject is static, and Java resolves
 * a static call by the declared type, not by the null value.
 */
public login loginPage = null;
public passengers passengersPage = null;
public reservation reservationPage = null;
public showtoast toastHelper = null;
public notifyservice2 notifyService2 = null;
public starter starterService = null;
public searchresultsorigi searchResultsOrigiPage = null;
public confirmbooking confirmBookingPage = null;
public termsandconditions termsPage = null;
public conditions contactsPage = null;
public mybookings myBookingsPage = null;
public createuser createUserPage = null;
public about aboutPage = null;
public forgotpassword forgotPasswordPage = null;
public mytripsx myTripsPage = null;
public httputils2service httpUtilsService = null;
/**
 * Builds the screen, starts the splash timer and initialises _flightlist. Process globals only
 * constructed the list, so this Initialize is needed before any Add or Clear.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
_initializeviews();
// timex_tick fires after 4000 ms and hides the splash panel.
_splashtimer.Initialize(processBA,"timex",(long) (4000));
_splashtimer.setEnabled(Common.True);
_flightlist.Initialize();
_placeholderstep();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals("android.permission.READ_EXTERNAL_STORAGE")) { };
return "";
}
/**
 * Each return to this screen clears the flight list and the payment and booking fields kept by
 * other screens, so a new search starts from a clean state.
 */
public static String  _activity_resume() throws Exception{
_flightlist.Clear();
mostCurrent.summaryPage._paymentdone = "";
mostCurrent.summaryPage._statusflag = "";
mostCurrent.passengersPage._passengersummarytext = "";
mostCurrent.searchResultsPage._lastbookingid = "";
mostCurrent.summaryPage._amount = "";
mostCurrent.summaryPage._phonenumber = "";
mostCurrent.confirmBukiPage._paymentdone = "";
return "";
}
// Shows an asset image as the leading compound drawable of the view.
public static String  _setleftdrawable(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,String _drawablename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// Loads the named image from the assets folder and wraps it as a drawable.
_bmp.Initialize(File.getDirAssets(),_drawablename);
_bd.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _view.getObject();
// Reflection with explicit parameter types: the three null drawables carry no type, so the type
// array picks the four-Drawable overload. Only the left slot gets the image.
_r.RunMethod4("setCompoundDrawablesWithIntrinsicBounds",new Object[]{(Object)(_bd.getObject()),Common.Null,Common.Null,Common.Null},new String[]{"android.graphics.drawable.Drawable","android.graphics.drawable.Drawable","android.graphics.drawable.Drawable","android.graphics.drawable.Drawable"});
return "";
}
/**
 * Starts the search state machine; it reaches everything through static fields and mostCurrent, so
 * no parent is passed.
 */
public static void  _btnfindflights_click() throws Exception{
ResumableSub_btnFindFlights_Click rsub = new ResumableSub_btnFindFlights_Click(null);
rsub.resume(processBA, null);
}
/**
 * Find-flights handler as a resumable state machine: each call to resume runs cases until it
 * reaches a return. This lets the Sleep in state 13 pause the handler and continue in state 15
 * without blocking the UI thread.
 */
public static class ResumableSub_btnFindFlights_Click extends BA.ResumableSub {
public ResumableSub_btnFindFlights_Click(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then breaks out of the switch only; the while loop then
    // runs that state, and state -1 ends the handler.
    while (true) {
        switch (state) {
            case -1:
return;

// Marks a booking search as in progress and clears the previous search's results and selection
// kept in the search results module.
case 0:
this.state = 1;
_bookingstatus = "Yes";
_flightlist.Clear();
_triptype = "";
mostCurrent.searchResultsPage._lastbookingid = "";
mostCurrent.searchResultsPage._selecteddepart = "";
mostCurrent.searchResultsPage._totalprice = "";
mostCurrent.searchResultsPage._extranote = "";
mostCurrent.searchResultsPage._departtocode = "";
mostCurrent.searchResultsPage._departfromcode = "";
if (true) break;

case 1:
this.state = 14;
// Each count field must be numeric and at most 9. For example, adults 10 or child abc goes to
// state 3, while 2, 1, 0 passes on to the date check. All three IsNumber tests come before any
// parseDouble, so parsing only happens once every field is numeric.
if (Common.IsNumber(mostCurrent._txtadults.getText())==Common.False || Common.IsNumber(mostCurrent._txtchild.getText())==Common.False || Common.IsNumber(mostCurrent._txtinfant.getText())==Common.False || Double.parseDouble(mostCurrent._txtadults.getText())>9 || Double.parseDouble(mostCurrent._txtchild.getText())>9 || Double.parseDouble(mostCurrent._txtinfant.getText())>9) { 
this.state = 3;
}else 
{
// Only for a return trip, shown by the visible return field: a departure later than the return
// date goes to state 5, and equal dates pass.
if (mostCurrent._dtreturn.getVisible()==Common.True && mostCurrent._datetravel._getselecteddate()>mostCurrent._returndate._getselecteddate()) { 
this.state = 5;
}else {
this.state = 7;
}}
if (true) break;

// Validation messages end the handler through state 14 without searching.
case 3:
this.state = 14;
Common.Msgbox(BA.ObjectToCharSequence("Please use digits below 10"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
if (true) break;

case 5:
this.state = 14;
Common.Msgbox(BA.ObjectToCharSequence("Return date must be greater than travel date"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
if (true) break;

case 7:
this.state = 8;
// Keeps the return date as it stood when the search was started.
_selectedreturndate = _returndatevalue;
if (true) break;

case 8:
this.state = 13;
if (mostCurrent._dtreturn.getVisible()==Common.True) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_tripoption = "";
 if (true) break;

case 12:
this.state = 13;
_tripoption = "";
 if (true) break;

case 13:
this.state = 14;
// The progress dialog cannot be cancelled; jobdone hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading flights..."),Common.False);
// Sleep stores this object and the method returns; about 1000 ms later resume is called again and
// continues at state 15.
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 15;
return;

// Terminal step: sets state -1 so the next loop pass returns.
case 14:
this.state = -1;
if (true) break;

// Sends the request, then copies the origin and destination field texts into static fields.
case 15:
this.state = 14;
_startflightsearch();
_originname = mostCurrent._edittext1.getText();
_destinationname = mostCurrent._edittext2.getText();
 if (true) break;

            }
        }
    }
}
public static String  _btnlogin_click() throws Exception{
return "";
}
/**
 * Switches the form to one-way: hides the return date field and its panel and colours this button
 * as the active one. The return field's visibility is what the date check, startsearch and jobdone
 * read as the trip type.
 */
public static String  _btnoneway_click() throws Exception{
mostCurrent._dtreturn.setVisible(Common.False);
mostCurrent._pnlreturn.setVisible(Common.False);
mostCurrent._btnoneway.setColor(Colors.RGB((int) (19),(int) (36),(int) (139)));
mostCurrent._btreturn.setColor(Colors.RGB((int) (52),(int) (72),(int) (184)));
return "";
}
/**
 * Mirror of btnoneway_click for return trips: showing the return field brings in the date check
 * and the round-trip parser.
 */
public static String  _btreturn_click() throws Exception{
mostCurrent._dtreturn.setVisible(Common.True);
mostCurrent._pnlreturn.setVisible(Common.True);
mostCurrent._btreturn.setColor(Colors.RGB((int) (19),(int) (36),(int) (139)));
mostCurrent._btnoneway.setColor(Colors.RGB((int) (52),(int) (72),(int) (184)));
return "";
}
/**
 * Clears the same booking fields of other screens as activity_resume, without clearing the flight
 * list.
 */
public static String  _clearvariables() throws Exception{
mostCurrent.passengersPage._passengersummarytext = "";
mostCurrent.searchResultsPage._lastbookingid = "";
mostCurrent.summaryPage._amount = "";
mostCurrent.summaryPage._phonenumber = "";
mostCurrent.confirmBukiPage._paymentdone = "";
return "";
}
/**
 * Shows the picked date in the travel date field, then switches the global DateTime format to
 * yyyy/MM/dd and keeps the date in that form as _departuredate. The format stays set for later
 * Date calls anywhere in the app.
 */
public static String  _datetravel_datechanged(long _date1) throws Exception{
DateTime.setDateFormat("");
mostCurrent._edittext3.setText(BA.ObjectToCharSequence(DateTime.Date(_date1)));
DateTime.setDateFormat("yyyy/MM/dd");
_departuredate = DateTime.Date(_date1);
return "";
}
// Builds the flight search request from the form and sends it.
public static String  _startsearch() throws Exception{
String _triptypevalue = "";
String _departure = "";
String _return = "";
if (!mostCurrent._dtreturn.getVisible()) {
_triptypevalue = "";
}else {
_triptypevalue = "";
}
"".replace("<triptype>RT</triptype>","<triptype>"+_triptypevalue+"</triptype>").replace("",mostCurrent._txtadults.getText()).replace("",mostCurrent._txtchild.getText()).replace("kababy",mostCurrent._txtinfant.getText()).replace("","").replace("","");
// One-way searches send the departure date as both dates and set _returntrip to 0; return searches
// send the chosen return date and 1.
_departure = _departuredate;
if (mostCurrent._dtreturn.getVisible()) {
_return = _returndatevalue;
_returntrip = "1";
}else {
_returntrip = "0";
_return = _departure;
}
_triptype = _triptypevalue;
// Counts are parsed as doubles and truncated, so 2 gives 2 and 1.5 gives 1; the find-flights check
// has already made sure each field is numeric.
_adultcount = (int) (Double.parseDouble(mostCurrent._txtadults.getText()));
_childcount = (int) (Double.parseDouble(mostCurrent._txtchild.getText()));
_infantcount = (int) (Double.parseDouble(mostCurrent._txtinfant.getText()));
_departurecopy = _departuredate;
_returncopy = _returndatevalue;
_fromcodecopy = _fromcode;
_tocodecopy = _tocode;
// Sum of the three fields: for example 2 adults, 1 child and 0 infants give 3, and a total of 0
// makes jobdone refuse the results.
_passengercount = (int) (Double.parseDouble(mostCurrent._txtadults.getText())+Double.parseDouble(mostCurrent._txtchild.getText())+Double.parseDouble(mostCurrent._txtinfant.getText()));
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading flights. Please wait..."),Common.False);
// POSTs with every search parameter in the query string joined to _flightsearchurl; the reply
// comes back to jobdone as Job2.
mostCurrent.flightSearchJob._poststring(_flightsearchurl+"triptype="+_triptypevalue+"&fromcode="+_fromcode+"&tocode="+_tocode+"&flightdate1="+_departure+"&flightdate2="+_return+"&adults="+mostCurrent._txtadults.getText()+"&child="+mostCurrent._txtchild.getText()+"&infant="+mostCurrent._txtinfant.getText(),"");
return "";
}
/**
 * Reads access_token from the top-level JSON object of the reply and stores it in _accesstoken.
 */
public static String  _parseaccesstoken(String _json) throws Exception{
JSONParser _parser = new JSONParser();
_parser.Initialize(_json);
String _token = BA.ObjectToString(_parser.NextObject().Get((Object)("access_token")));
_accesstoken = _token;
return "";
}
/**
 * Stores the token, rebuilds the form, hands the token to the search results module and hides the
 * splash. The saved username comes from the file in internal storage if it exists; otherwise the
 * typed name is trimmed and written there first.
 */
public static String  _handleloginresponse(String _json) throws Exception{
JSONParser _parser = new JSONParser();
_parser.Initialize(_json);
String _token = BA.ObjectToString(_parser.NextObject().Get((Object)("access_token")));
_accesstoken = _token;
if (File.Exists(File.getDirInternal(),"")) { 
_initializeviews();
_savedusername = File.ReadString(File.getDirInternal(),"");
mostCurrent.searchResultsPage._accesstoken = _token;
mostCurrent._pnlsplash.setVisible(Common.False);
// Stops the splash timer so timex_tick does not fire after a login reply.
_splashtimer.setEnabled(Common.False);
}else {
File.WriteString(File.getDirInternal(),"",mostCurrent._txtfusername.getText().trim());
_initializeviews();
_savedusername = mostCurrent._txtfusername.getText();
mostCurrent.searchResultsPage._accesstoken = _token;
mostCurrent._pnlsplash.setVisible(Common.False);
_splashtimer.setEnabled(Common.False);
};
return "";
}
/**
 * Runs through the globals event after process globals and before activity_create. It creates this
 * instance's empty view wrappers and jobs and resets the per-instance strings, so a recreated
 * activity starts without a date, token or booking status.
 */
public static String  _globals() throws Exception{
_departuredate = "";
_returndatevalue = "";
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnltransaparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._datetravel = new anotherdatepicker();
mostCurrent._pnlfrom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lsdests = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._edittext2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtadults = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfant = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtinfant = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblchild = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtchild = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._returndate = new anotherdatepicker();
mostCurrent._dtreturn = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlreturn = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btreturn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnoneway = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnfindflights = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lsmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.ImageViewWrapper();
_menuopen = 0;
mostCurrent.flightSearchJob = new httpjob();
mostCurrent.flightRetryJob = new httpjob();
mostCurrent.newBookingJob = new httpjob();
mostCurrent.xmlParser = new anywheresoftware.b4a.objects.SaxParser();
_accesstoken = "";
mostCurrent._pnlsplash = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lsto = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlto = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._nicespinner1 = new nicespinnerwrapper.niceSpinnerWrapper();
mostCurrent.spinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnladdpass = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lsmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
_pendingflightfrom = "";
_pendingflightto = "";
mostCurrent._txtfusername = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblforgotpassword = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.loginJob = new httpjob();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_sparetextc2 = "";
_sparetextd = "";
mostCurrent.tips = new dotips();
_bookingstatus = "";
return "";
}
/**
 * Toggles the side menu list and records its state in _menuopen.
 */
public static String  _imgmenu_click() throws Exception{
if (_menuopen==0) { 
mostCurrent._lsmenu.setVisible(Common.True);
_menuopen = (int) (1);
 }else {
mostCurrent._lsmenu.setVisible(Common.False);
_menuopen = (int) (0);
 };
return "";
}
/**
 * Handles finished jobs delivered as JobDone, which httputils2service raises on the job's target
 * module. The branch depends on the job name given in _initialize and on the success flag, and the
 * job is released at the end on every path.
 */
public static String  _jobdone(httpjob _job) throws Exception{
Common.LogImpl("","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success==Common.True) { 
// switchObjectToInt returns the index of the matching name: Job2 is 0, Job3 is 1, JobNewLogin is 2
// and JobNew is 3. Index 1 has no case, so a Job3 reply is only logged and released.
switch (BA.switchObjectToInt(_job._jobname,"Job2","Job3","JobNewLogin","JobNew")) {
case 0: {
Common.LogImpl("",_job._getstring(),0);
try {
// The return field's visibility at reply time picks the round-trip or the one-way parser.
if (mostCurrent._dtreturn.getVisible()==Common.True) { 
Common.ProgressDialogHide();
// With no passengers, the message is shown and no results screen is opened.
if (_passengercount<1) { 
Common.Msgbox(BA.ObjectToCharSequence("Please include at least one passenger"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
 }else {
// Drops two double quotes that follow the closing root tag before parsing. The rows go into
// _flightlist, the raw reply is saved and the search results screen is opened.
_parseroundtripresults(_job._getstring().replace("</aerocrs>\"\"","</aerocrs>"));
File.WriteString(File.getDirInternal(),"",_job._getstring());
Common.StartActivity(processBA,(Object)(mostCurrent.searchResultsPage.getObject()));
 };
 }else {
Common.ProgressDialogHide();
if (_passengercount<1) { 
Common.Msgbox(BA.ObjectToCharSequence("Please include at least one passenger"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
 }else {
_parseonewayresults(_job._getstring().replace("</aerocrs>\"\"","</aerocrs>"));
File.WriteString(File.getDirInternal(),"",_job._getstring());
Common.StartActivity(processBA,(Object)(mostCurrent.searchResultsPage.getObject()));
 };
 };
 } 
       catch (Exception e59) {
			// Any exception while parsing, saving or opening the results screen is reported as
			// fully booked, and then the dialog is hidden.
			processBA.setLastException(e59);
Common.Msgbox(BA.ObjectToCharSequence("Flights fully booked"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
Common.ProgressDialogHide();
 };
 break; }
// Login reply: handleloginresponse stores the token and rebuilds the views; a parse failure shows
// the connection or credentials message.
case 2: {
try {
_handleloginresponse(_job._getstring());
Common.ProgressDialogHide();
 } 
       catch (Exception e68) {
			processBA.setLastException(e68);
Common.Msgbox(BA.ObjectToCharSequence("No connection or invalid username or password"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
 };
 break; }
// A successful JobNew goes straight into a flight search.
case 3: {
_startsearch();
 break; }
}
;
 }else {
// Failed job: if a search was started (bookingstatus Yes), the failure is shown as fully booked
// and the flag is cleared. Otherwise it is treated as a connection problem and the login screen is
// opened.
if ((_bookingstatus).equals("Yes")) { 
Common.Msgbox(BA.ObjectToCharSequence("Flights fully booked"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
_bookingstatus = "";
 }else {
Common.Msgbox(BA.ObjectToCharSequence("No connection. Please check your internet"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
Common.StartActivity(processBA,(Object)(mostCurrent.loginPage.getObject()));
 };
Common.ProgressDialogHide();
 };
// Released whatever the outcome of the branches above.
_job._release();
return "";
}
public static String  _lblforgotpassword_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent.forgotPasswordPage.getObject()));
return "";
}
public static String  _lblregister_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent.createUserPage.getObject()));
return "";
}
/**
 * Loads layout main and prepares the form: tints and colours the input fields, fills the origin
 * and destination lists with the same 14 airports and asks for storage permissions. It then builds
 * the side menu and initialises the search jobs with the names jobdone switches on.
 */
public static String  _initializeviews() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _originview = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _traveldateview = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _destinationview = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _returndateview = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _originiconview = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _destinationiconview = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _traveldateiconview = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _returndateiconview = null;
// Binds the view wrapper fields to the views in the layout; every line below relies on it.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// The splash stays visible until timex_tick or a login reply hides it.
mostCurrent._pnlsplash.setVisible(Common.True);
// Each EditText is wrapped as a plain view so applytint can set its background tint list.
_originview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext1.getObject()));
_applytint(_originview,Colors.Blue,-16768769);
_traveldateview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext3.getObject()));
_applytint(_traveldateview,Colors.Blue,-16768769);
_destinationview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext2.getObject()));
_applytint(_destinationview,Colors.Blue,-16768769);
_returndateview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dtreturn.getObject()));
_applytint(_returndateview,Colors.Blue,-16768769);
mostCurrent._edittext1.setTextColor(Colors.Blue);
mostCurrent._edittext2.setTextColor(Colors.Blue);
mostCurrent._dtreturn.setTextColor(Colors.Blue);
DateTime.setDateFormat("");
mostCurrent._pnltransaparent.setColor(Colors.Transparent);
mostCurrent._edittext3.setTextColor(Colors.Blue);
mostCurrent._pnlfrom.setColor(Colors.Transparent);
// Both airport lists start hidden; pnlfrom_click and pnlto_click show them.
mostCurrent._lsdests.setVisible(Common.False);
// Initialised with this module and activity; setuptips fills and shows it later.
mostCurrent.tips._initialize(mostCurrent.activityBA,main.getObject(),mostCurrent._activity,"tips");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("NAIROBI WILSON"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("KISUMU"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("LAMU"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("LODWAR"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("MALINDI"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("MARA-KITCHWA TEMBO"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("MARA-OLKIOMBO"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("MARA SERENA"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("MARA=KEEKOROK"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("MOMBASA"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("UKUNDA"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("WAJIR"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("ELDORET"),"");
mostCurrent._lsdests.AddSingleLine2(BA.ObjectToCharSequence("HOMABAY"),"");
mostCurrent._lsdests.setColor(Colors.White);
mostCurrent._lsdests.getSingleLineLayout().Label.setTextColor(Colors.Blue);
mostCurrent._lsdests.getSingleLineLayout().Label.setTextSize((float) (14));
// Each request is answered through onRequestPermissionsResult as an activity_permissionresult
// event.
_permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
_permissions.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
mostCurrent._lsto.setVisible(Common.False);
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("NAIROBI WILSON"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("KISUMU"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("LAMU"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("LODWAR"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("MALINDI"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("MARA-KITCHWA TEMBO"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("MARA-OLKIOMBO"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("MARA SERENA"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("MARA=KEEKOROK"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("MOMBASA"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("UKUNDA"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("WAJIR"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("ELDORET"),"");
mostCurrent._lsto.AddSingleLine2(BA.ObjectToCharSequence("HOMABAY"),"");
mostCurrent._lsto.setColor(Colors.White);
mostCurrent._lsto.getSingleLineLayout().Label.setTextColor(Colors.Blue);
mostCurrent._lsto.getSingleLineLayout().Label.setTextSize((float) (14));
_originiconview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext1.getObject()));
// map.png from assets goes to the left of the origin and destination fields.
_setleftdrawable(_originiconview,"map.png");
_destinationiconview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext2.getObject()));
_setleftdrawable(_destinationiconview,"map.png");
_traveldateiconview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext3.getObject()));
_setleftdrawable(_traveldateiconview,"");
_returndateiconview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dtreturn.getObject()));
_setleftdrawable(_returndateiconview,"");
mostCurrent._txtadults.setColor(Colors.RGB((int) (0),(int) (174),(int) (235)));
mostCurrent._label2.setColor(Colors.RGB((int) (19),(int) (36),(int) (139)));
mostCurrent._txtchild.setColor(Colors.RGB((int) (0),(int) (174),(int) (235)));
mostCurrent._txtinfant.setColor(Colors.RGB((int) (0),(int) (174),(int) (235)));
mostCurrent._lblchild.setColor(Colors.RGB((int) (19),(int) (36),(int) (139)));
mostCurrent._lblinfant.setColor(Colors.RGB((int) (19),(int) (36),(int) (139)));
// The form starts in one-way mode, matching the one-way button colour set below.
mostCurrent._dtreturn.setVisible(Common.False);
mostCurrent._pnlreturn.setVisible(Common.False);
mostCurrent._btnoneway.setColor(Colors.RGB((int) (19),(int) (36),(int) (139)));
_menuopen = (int) (0);
// _menuopen is reset to match the hidden menu list that populatemenu leaves.
_populatemenu();
// Each job gets this module as target, so its reply returns to jobdone here; the names must match
// the cases there.
mostCurrent.flightSearchJob._initialize(processBA,"Job2",main.getObject());
mostCurrent.xmlParser.Initialize(processBA);
mostCurrent.flightRetryJob._initialize(processBA,"Job3",main.getObject());
mostCurrent.newBookingJob._initialize(processBA,"JobNew",main.getObject());
// Current hour of the day, 0 to 23, kept as text.
_currenthour = BA.NumberToString(DateTime.GetHour(DateTime.getNow()));
return "";
}
/**
 * Fills the side menu with five items whose values match branches in lsmenu_itemclick; the list
 * stays hidden until imgmenu_click shows it.
 */
public static String  _populatemenu() throws Exception{
mostCurrent._lsmenu.setVisible(Common.False);
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Find Reservation"),"Find Reservation");
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence(""),"");
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Terms and Conditions"),"Terms and Conditions");
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Contacts"),"Contacts");
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("About"),"About");
mostCurrent._lsmenu.getSingleLineLayout().Label.setTextColor(Colors.White);
mostCurrent._lsmenu.setColor(Colors.RGB((int) (19),(int) (36),(int) (139)));
mostCurrent._lsmenu.getSingleLineLayout().Label.setTextSize((float) (16));
// 260 dip, converted to pixels for the current screen density.
mostCurrent._lsmenu.setHeight(Common.DipToCurrent((int) (260)));
return "";
}
/**
 * Thin wrapper that the find-flights state machine calls in state 15.
 */
public static String  _startflightsearch() throws Exception{
_startsearch();
return "";
}
public static String  _placeholderstep() throws Exception{
return "";
}
/**
 * Hides the origin list and stores the picked item's value as the origin code that startsearch
 * sends.
 */
public static String  _lsdests_itemclick(int _position,Object _value) throws Exception{
mostCurrent._lsdests.setVisible(Common.False);
_fromcode = BA.ObjectToString(_value);
if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("WILSON"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("KISUMU"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("LAMU"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("LODWAR"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("MALINDI"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("MOMBASA"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("UKUNDA"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("WAJIR"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("ELDORET"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("BARCELONA"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("HOMABAY"));
 };
return "";
}
/**
 * Each branch opens a screen or shows a message, then hides the menu list.
 */
public static String  _lsmenu_itemclick(int _position,Object _value) throws Exception{
if (_value.equals("Login")) { 
Common.StartActivity(processBA,(Object)(mostCurrent.loginPage.getObject()));
mostCurrent._lsmenu.setVisible(Common.False);
 }else if (_value.equals("My Trips")) { 
Common.StartActivity(processBA,(Object)(mostCurrent.myBookingsPage.getObject()));
Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(Common.False);
 }else if (_value.equals("My Points")) { 
Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(Common.False);
 }else if (_value.equals("Deals")) { 
Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(Common.False);
 }else if (_value.equals("Find Reservation")) { 
// Find Reservation, Terms and Conditions and Contacts open their screens, while About shows a
// message.
Common.StartActivity(processBA,(Object)(mostCurrent.reservationPage.getObject()));
mostCurrent._lsmenu.setVisible(Common.False);
 }else if (_value.equals("")) { 
Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(Common.False);
 }else if (_value.equals("Terms and Conditions")) { 
Common.StartActivity(processBA,(Object)(mostCurrent.termsPage.getObject()));
mostCurrent._lsmenu.setVisible(Common.False);
 }else if (_value.equals("Contacts")) { 
Common.StartActivity(processBA,(Object)(mostCurrent.contactsPage.getObject()));
mostCurrent._lsmenu.setVisible(Common.False);
 }else if (_value.equals("About")) { 
Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Silverstone Air"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(Common.False);
 };
return "";
}
/**
 * Destination counterpart of lsdests_itemclick: hides the list and stores the picked value as the
 * destination code.
 */
public static String  _lsto_itemclick(int _position,Object _value) throws Exception{
if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("WILSON"));
 }else if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("KISUMU"));
 }else if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("LAMU"));
 }else if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("LODWAR"));
 }else if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("MALINDI"));
 }else if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("MOMBASA"));
 }else if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("UKUNDA"));
 }else if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("WAJIR"));
 }else if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("ELDORET"));
 }else if (_value.equals("")) { 
mostCurrent._edittext1.setText(BA.ObjectToCharSequence("MADRID"));
 }else if (_value.equals("")) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence("HOMABAY"));
 };
mostCurrent._lsto.setVisible(Common.False);
_tocode = BA.ObjectToString(_value);
return "";
}
// Parses a list of flights whose "class" entry may be a single class or a list of classes.
public static String  _parseflightsbyclass(String _xml) throws Exception{
String _childfare = "";
String _adultfare = "";
String _infantfare = "";
String _flightid = "";
String _extrafare = "";
try {
// Converts the XML to nested maps, takes the root element, turns it into JSON text and parses that
// again, so everything below reads plain Map and List objects.
xml2map _converter = new xml2map();
_converter._initialize(processBA);
Map _result = _converter._parse(_xml);
Map _root = new Map();
// Keeps only the content under the root element.
_root.setObject((Map.MyMap)(_result.Get((Object)("aerocrs"))));
JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
_generator.Initialize(_root);
// The pretty JSON is written to internal storage twice, with indents of 4 and 3; the 3-space form
// is the one that gets parsed.
File.WriteString(File.getDirInternal(),"myresultsonewa.txt",_generator.ToPrettyString((int) (4)));
JSONParser _parser = new JSONParser();
_parser.Initialize(_generator.ToPrettyString((int) (3)));
File.WriteString(File.getDirInternal(),"myresults2.txt",_generator.ToPrettyString((int) (3)));
Map _data = _parser.NextObject();
Map _flights = new Map();
_flights.setObject((Map.MyMap)(_data.Get((Object)("flights"))));
List _flightitems = new List();
// Casting flight to a list fails when the reply holds a single flight as a map, and the catch then
// reparses with parsesingleflightbyclass.
_flightitems.setObject((java.util.List)(_flights.Get((Object)("flight"))));
Map _flight = new Map();
int _count = _flightitems.getSize();
for (int _i = 0; _i < _count; _i++) {
_flight.setObject((Map.MyMap)(_flightitems.Get(_i)));
String _flightdate = BA.ObjectToString(_flight.Get((Object)("flightdate")));
BA.ObjectToString(_flight.Get((Object)("fromcode")));
BA.ObjectToString(_flight.Get((Object)("bookable")));
BA.ObjectToString(_flight.Get((Object)("childageto")));
BA.ObjectToString(_flight.Get((Object)("childagefrom")));
Map _classes = new Map();
_classes.setObject((Map.MyMap)(_flight.Get((Object)("classes"))));
// A repeated class element arrives as a list and a single one as a map, so the runtime type
// chooses the branch.
if (Common.GetType(_classes.Get((Object)("class"))).equals("java.util.ArrayList")) { 
List _classlist = new List();
_classlist.setObject((java.util.List)(_classes.Get((Object)("class"))));
Map _classitem = new Map();
int _classcount = _classlist.getSize();
// Fares are overwritten on each pass, so the row below carries the last class in the list.
for (int _j = 0; _j < _classcount; _j++) {
_classitem.setObject((Map.MyMap)(_classlist.Get(_j)));
BA.ObjectToString(_classitem.Get((Object)("classshowonweb")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("converttousd")));
BA.ObjectToString(_classitem.Get((Object)("baggage")));
Map _attributes = new Map();
_attributes.setObject((Map.MyMap)(_classitem.Get((Object)("Attributes"))));
BA.ObjectToString(_attributes.Get((Object)("flightcode")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child")));
BA.ObjectToString(_classitem.Get((Object)("classcode")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("currency")));
_childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
_adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
_infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
_flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_infant_no_vat")));
_extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("ttl")));
BA.ObjectToString(_classitem.Get((Object)("classname")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("cabinclass")));
}
 }else {
Map _classitem = new Map();
_classitem.setObject((Map.MyMap)(_classes.Get((Object)("class"))));
_flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
_adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
_childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
_infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
_extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
 };
BA.ObjectToString(_flight.Get((Object)("airlinelogo")));
BA.ObjectToString(_flight.Get((Object)("Rules")));
BA.ObjectToString(_flight.Get((Object)("totalminutes")));
BA.ObjectToString(_flight.Get((Object)("airlineid")));
BA.ObjectToString(_flight.Get((Object)("via")));
BA.ObjectToString(_flight.Get((Object)("number")));
BA.ObjectToString(_flight.Get((Object)("tocode")));
BA.ObjectToString(_flight.Get((Object)("flightcode")));
String _arrive = BA.ObjectToString(_flight.Get((Object)("arrive")));
BA.ObjectToString(_flight.Get((Object)("chargetaxoninfant")));
String _from = BA.ObjectToString(_flight.Get((Object)("from")));
String _to = BA.ObjectToString(_flight.Get((Object)("")));
BA.ObjectToString(_flight.Get((Object)("airline")));
String _depart = BA.ObjectToString(_flight.Get((Object)("depart")));
BA.ObjectToString(_flight.Get((Object)("CompanyWebDiscount")));
String _direction = BA.ObjectToString(_flight.Get((Object)("direction")));
Map _link = new Map();
_link.setObject((Map.MyMap)(_flight.Get((Object)("linktowebsite"))));
BA.ObjectToString(_link.Get((Object)("")));
BA.ObjectToString(_link.Get((Object)("DepartureDateVal")));
BA.ObjectToString(_link.Get((Object)("TripType")));
BA.ObjectToString(_link.Get((Object)("ReturnShow")));
// The return date comes from the flight's linktowebsite map, not from the flight itself.
String _returndateval = BA.ObjectToString(_link.Get((Object)("ReturnDateVal")));
BA.ObjectToString(_link.Get((Object)("invKids")));
BA.ObjectToString(_link.Get((Object)("invAdlt")));
BA.ObjectToString(_link.Get((Object)("url")));
BA.ObjectToString(_link.Get((Object)("DepartureShow")));
BA.ObjectToString(_link.Get((Object)("")));
// Total is the adult fare plus _extrafare, so 120 and 30 give 150; a non-numeric fare throws and
// sends the whole parse to the fallback.
String _total = BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(_extrafare));
File.WriteString(File.getDirInternal(),"22.txt",_adultfare);
// Row fields in order: date, depart, flight id, to, from, return date, adult, child, direction,
// total, extra, arrive and infant, 13 fields with no flight minutes.
_flightlist.Add((Object)(_flightdate+"_"+_depart+"_"+_flightid+"_"+_to+"_"+_from+"_"+_returndateval+"_"+_adultfare+"_"+_childfare+"_"+_direction+"_"+_total+"_"+_extrafare+"_"+_arrive+"_"+_infantfare));
}
 } 
       catch (Exception e) {
			// Rows added before the failure stay in _flightlist, and the fallback then adds its
			// own.
			processBA.setLastException(e);
_parsesingleflightbyclass(_xml);
 };
return "";
}
/**
 * Round-trip reply: a list of flights, each with a single class map. Any exception, such as a
 * single flight or a class list where a map is expected, falls back to parsesingleflightbyclass;
 * an exception there reaches the caller.
 */
public static String  _parseroundtripresults(String _xml) throws Exception{
try {
xml2map _converter = new xml2map();
_converter._initialize(processBA);
Map _result = _converter._parse(_xml);
Map _root = new Map();
_root.setObject((Map.MyMap)(_result.Get((Object)("aerocrs"))));
JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
_generator.Initialize(_root);
JSONParser _parser = new JSONParser();
_parser.Initialize(_generator.ToPrettyString((int) (3)));
// Writes the intermediate JSON to ll.txt in internal storage.
File.WriteString(File.getDirInternal(),"ll.txt",_generator.ToPrettyString((int) (3)));
Map _data = _parser.NextObject();
Map _flights = new Map();
_flights.setObject((Map.MyMap)(_data.Get((Object)("flights"))));
List _flightitems = new List();
_flightitems.setObject((java.util.List)(_flights.Get((Object)("flight"))));
Map _flight = new Map();
int _count = _flightitems.getSize();
for (int _i = 0; _i < _count; _i++) {
_flight.setObject((Map.MyMap)(_flightitems.Get(_i)));
BA.ObjectToString(_flight.Get((Object)("fromcode")));
BA.ObjectToString(_flight.Get((Object)("bookable")));
BA.ObjectToString(_flight.Get((Object)("childageto")));
BA.ObjectToString(_flight.Get((Object)("childagefrom")));
Map _classes = new Map();
_classes.setObject((Map.MyMap)(_flight.Get((Object)("classes"))));
Map _classitem = new Map();
// The class entry is cast to a map, so a class list makes this throw and sends the parse to the
// fallback.
_classitem.setObject((Map.MyMap)(_classes.Get((Object)("class"))));
BA.ObjectToString(_classitem.Get((Object)("classshowonweb")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("converttousd")));
BA.ObjectToString(_classitem.Get((Object)("baggage")));
Map _attributes = new Map();
_attributes.setObject((Map.MyMap)(_classitem.Get((Object)("Attributes"))));
BA.ObjectToString(_attributes.Get((Object)("flightcode")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child")));
BA.ObjectToString(_classitem.Get((Object)("classcode")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("currency")));
String _childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
String _adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
String _infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
String _flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_infant_no_vat")));
String _extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("ttl")));
BA.ObjectToString(_classitem.Get((Object)("classname")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("cabinclass")));
BA.ObjectToString(_flight.Get((Object)("airlinelogo")));
BA.ObjectToString(_flight.Get((Object)("minimumpaxrestriction")));
BA.ObjectToString(_flight.Get((Object)("Rules")));
String _minutes = BA.ObjectToString(_flight.Get((Object)("totalminutes")));
BA.ObjectToString(_flight.Get((Object)("airlineid")));
BA.ObjectToString(_flight.Get((Object)("via")));
BA.ObjectToString(_flight.Get((Object)("number")));
BA.ObjectToString(_flight.Get((Object)("tocode")));
BA.ObjectToString(_flight.Get((Object)("flightcode")));
String _flightdate = BA.ObjectToString(_flight.Get((Object)("flightdate")));
String _arrive = BA.ObjectToString(_flight.Get((Object)("arrive")));
BA.ObjectToString(_flight.Get((Object)("chargetaxoninfant")));
String _from = BA.ObjectToString(_flight.Get((Object)("from")));
String _to = BA.ObjectToString(_flight.Get((Object)("")));
BA.ObjectToString(_flight.Get((Object)("airline")));
String _depart = BA.ObjectToString(_flight.Get((Object)("depart")));
BA.ObjectToString(_flight.Get((Object)("CompanyWebDiscount")));
String _direction = BA.ObjectToString(_flight.Get((Object)("direction")));
Map _link = new Map();
_link.setObject((Map.MyMap)(_flight.Get((Object)("linktowebsite"))));
BA.ObjectToString(_link.Get((Object)("")));
BA.ObjectToString(_link.Get((Object)("DepartureDateVal")));
BA.ObjectToString(_link.Get((Object)("TripType")));
BA.ObjectToString(_link.Get((Object)("ReturnShow")));
String _returndateval = BA.ObjectToString(_link.Get((Object)("ReturnDateVal")));
BA.ObjectToString(_link.Get((Object)("invKids")));
BA.ObjectToString(_link.Get((Object)("invAdlt")));
BA.ObjectToString(_link.Get((Object)("url")));
BA.ObjectToString(_link.Get((Object)("DepartureShow")));
BA.ObjectToString(_link.Get((Object)("")));
// Same total as the other parsers: the adult fare plus _extrafare.
String _total = BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(_extrafare));
File.WriteString(File.getDirInternal(),"22.txt",_adultfare);
// 14 fields: the same order as parseflightsbyclass's rows, with totalminutes inserted after total.
_flightlist.Add((Object)(_flightdate+"_"+_depart+"_"+_flightid+"_"+_to+"_"+_from+"_"+_returndateval+"_"+_adultfare+"_"+_childfare+"_"+_direction+"_"+_total+"_"+_minutes+"_"+_extrafare+"_"+_arrive+"_"+_infantfare));
}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_parsesingleflightbyclass(_xml);
 };
return "";
}
// Parses a response holding a single flight with a single class.
public static String  _parsesingleflight(String _xml) throws Exception{
// Nothing here catches: a missing or mistyped element throws to the caller.
xml2map _converter = new xml2map();
_converter._initialize(processBA);
Map _result = _converter._parse(_xml);
Map _root = new Map();
_root.setObject((Map.MyMap)(_result.Get((Object)("aerocrs"))));
JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
_generator.Initialize(_root);
JSONParser _parser = new JSONParser();
_parser.Initialize(_generator.ToPrettyString((int) (3)));
Map _data = _parser.NextObject();
Map _flights = new Map();
_flights.setObject((Map.MyMap)(_data.Get((Object)("flights"))));
Map _flight = new Map();
// flight must be a single map here, and a list makes this cast throw.
_flight.setObject((Map.MyMap)(_flights.Get((Object)("flight"))));
BA.ObjectToString(_flight.Get((Object)("fromcode")));
BA.ObjectToString(_flight.Get((Object)("bookable")));
BA.ObjectToString(_flight.Get((Object)("childageto")));
BA.ObjectToString(_flight.Get((Object)("childagefrom")));
Map _classes = new Map();
_classes.setObject((Map.MyMap)(_flight.Get((Object)("classes"))));
Map _classitem = new Map();
_classitem.setObject((Map.MyMap)(_classes.Get((Object)("class"))));
BA.ObjectToString(_classitem.Get((Object)("classshowonweb")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("converttousd")));
BA.ObjectToString(_classitem.Get((Object)("baggage")));
Map _attributes = new Map();
_attributes.setObject((Map.MyMap)(_classitem.Get((Object)("Attributes"))));
BA.ObjectToString(_attributes.Get((Object)("flightcode")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child")));
BA.ObjectToString(_classitem.Get((Object)("classcode")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("currency")));
String _childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
String _adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
String _infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
String _flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_infant_no_vat")));
String _extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("ttl")));
BA.ObjectToString(_classitem.Get((Object)("classname")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("cabinclass")));
BA.ObjectToString(_flight.Get((Object)("airlinelogo")));
BA.ObjectToString(_flight.Get((Object)("minimumpaxrestriction")));
BA.ObjectToString(_flight.Get((Object)("Rules")));
String _minutes = BA.ObjectToString(_flight.Get((Object)("totalminutes")));
BA.ObjectToString(_flight.Get((Object)("airlineid")));
BA.ObjectToString(_flight.Get((Object)("via")));
BA.ObjectToString(_flight.Get((Object)("number")));
BA.ObjectToString(_flight.Get((Object)("tocode")));
BA.ObjectToString(_flight.Get((Object)("flightcode")));
String _flightdate = BA.ObjectToString(_flight.Get((Object)("flightdate")));
String _arrive = BA.ObjectToString(_flight.Get((Object)("arrive")));
BA.ObjectToString(_flight.Get((Object)("chargetaxoninfant")));
String _from = BA.ObjectToString(_flight.Get((Object)("from")));
String _to = BA.ObjectToString(_flight.Get((Object)("")));
BA.ObjectToString(_flight.Get((Object)("airline")));
String _depart = BA.ObjectToString(_flight.Get((Object)("depart")));
BA.ObjectToString(_flight.Get((Object)("CompanyWebDiscount")));
String _direction = BA.ObjectToString(_flight.Get((Object)("direction")));
Map _link = new Map();
_link.setObject((Map.MyMap)(_flight.Get((Object)("linktowebsite"))));
BA.ObjectToString(_link.Get((Object)("")));
BA.ObjectToString(_link.Get((Object)("DepartureDateVal")));
BA.ObjectToString(_link.Get((Object)("TripType")));
BA.ObjectToString(_link.Get((Object)("ReturnShow")));
String _returndateval = BA.ObjectToString(_link.Get((Object)("ReturnDateVal")));
BA.ObjectToString(_link.Get((Object)("invKids")));
BA.ObjectToString(_link.Get((Object)("invAdlt")));
BA.ObjectToString(_link.Get((Object)("url")));
BA.ObjectToString(_link.Get((Object)("DepartureShow")));
BA.ObjectToString(_link.Get((Object)("")));
String _total = BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(_extrafare));
File.WriteString(File.getDirInternal(),"22.txt",_adultfare);
// Adds one 14-field row, with totalminutes after total.
_flightlist.Add((Object)(_flightdate+"_"+_depart+"_"+_flightid+"_"+_to+"_"+_from+"_"+_returndateval+"_"+_adultfare+"_"+_childfare+"_"+_direction+"_"+_total+"_"+_minutes+"_"+_extrafare+"_"+_arrive+"_"+_infantfare));
return "";
}
// Parses a single flight with a single class; the entry carries no flight duration.
public static String  _parsesingleflightbasic(String _xml) throws Exception{
xml2map _converter = new xml2map();
_converter._initialize(processBA);
Map _result = _converter._parse(_xml);
Map _root = new Map();
_root.setObject((Map.MyMap)(_result.Get((Object)("aerocrs"))));
JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
_generator.Initialize(_root);
JSONParser _parser = new JSONParser();
_parser.Initialize(_generator.ToPrettyString((int) (3)));
Map _data = _parser.NextObject();
Map _flights = new Map();
_flights.setObject((Map.MyMap)(_data.Get((Object)("flights"))));
Map _flight = new Map();
_flight.setObject((Map.MyMap)(_flights.Get((Object)("flight"))));
BA.ObjectToString(_flight.Get((Object)("fromcode")));
BA.ObjectToString(_flight.Get((Object)("bookable")));
BA.ObjectToString(_flight.Get((Object)("childageto")));
BA.ObjectToString(_flight.Get((Object)("childagefrom")));
Map _classes = new Map();
_classes.setObject((Map.MyMap)(_flight.Get((Object)("classes"))));
Map _classitem = new Map();
_classitem.setObject((Map.MyMap)(_classes.Get((Object)("class"))));
BA.ObjectToString(_classitem.Get((Object)("classshowonweb")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("converttousd")));
BA.ObjectToString(_classitem.Get((Object)("baggage")));
Map _attributes = new Map();
_attributes.setObject((Map.MyMap)(_classitem.Get((Object)("Attributes"))));
BA.ObjectToString(_attributes.Get((Object)("flightcode")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child")));
BA.ObjectToString(_classitem.Get((Object)("classcode")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("currency")));
String _childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
String _adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
String _infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
String _flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_infant_no_vat")));
String _extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("ttl")));
BA.ObjectToString(_classitem.Get((Object)("classname")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("cabinclass")));
BA.ObjectToString(_flight.Get((Object)("airlinelogo")));
BA.ObjectToString(_flight.Get((Object)("Rules")));
BA.ObjectToString(_flight.Get((Object)("totalminutes")));
BA.ObjectToString(_flight.Get((Object)("airlineid")));
BA.ObjectToString(_flight.Get((Object)("via")));
BA.ObjectToString(_flight.Get((Object)("number")));
BA.ObjectToString(_flight.Get((Object)("tocode")));
BA.ObjectToString(_flight.Get((Object)("flightcode")));
String _flightdate = BA.ObjectToString(_flight.Get((Object)("flightdate")));
String _arrive = BA.ObjectToString(_flight.Get((Object)("arrive")));
BA.ObjectToString(_flight.Get((Object)("chargetaxoninfant")));
String _from = BA.ObjectToString(_flight.Get((Object)("from")));
String _to = BA.ObjectToString(_flight.Get((Object)("")));
BA.ObjectToString(_flight.Get((Object)("airline")));
String _depart = BA.ObjectToString(_flight.Get((Object)("depart")));
BA.ObjectToString(_flight.Get((Object)("CompanyWebDiscount")));
String _direction = BA.ObjectToString(_flight.Get((Object)("direction")));
Map _link = new Map();
_link.setObject((Map.MyMap)(_flight.Get((Object)("linktowebsite"))));
BA.ObjectToString(_link.Get((Object)("")));
BA.ObjectToString(_link.Get((Object)("DepartureDateVal")));
BA.ObjectToString(_link.Get((Object)("TripType")));
BA.ObjectToString(_link.Get((Object)("ReturnShow")));
String _returndateval = BA.ObjectToString(_link.Get((Object)("ReturnDateVal")));
BA.ObjectToString(_link.Get((Object)("invKids")));
BA.ObjectToString(_link.Get((Object)("invAdlt")));
BA.ObjectToString(_link.Get((Object)("url")));
BA.ObjectToString(_link.Get((Object)("DepartureShow")));
BA.ObjectToString(_link.Get((Object)("")));
String _total = BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(_extrafare));
File.WriteString(File.getDirInternal(),"22.txt",_adultfare);
// 13 fields: no totalminutes, with the extra fare right after total.
_flightlist.Add((Object)(_flightdate+"_"+_depart+"_"+_flightid+"_"+_to+"_"+_from+"_"+_returndateval+"_"+_adultfare+"_"+_childfare+"_"+_direction+"_"+_total+"_"+_extrafare+"_"+_arrive+"_"+_infantfare));
return "";
}
/**
 * Same walk as parseflightsbyclass, writing its JSON to jsong.txt; any failure falls back to
 * parsesingleflightbasic, which reads only a single flight with a single class map.
 */
public static String  _parseflightsclasslist(String _xml) throws Exception{
String _childfare = "";
String _adultfare = "";
String _infantfare = "";
String _flightid = "";
String _extrafare = "";
try {
xml2map _converter = new xml2map();
_converter._initialize(processBA);
Map _result = _converter._parse(_xml);
Map _root = new Map();
_root.setObject((Map.MyMap)(_result.Get((Object)("aerocrs"))));
JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
_generator.Initialize(_root);
JSONParser _parser = new JSONParser();
_parser.Initialize(_generator.ToPrettyString((int) (3)));
File.WriteString(File.getDirInternal(),"jsong.txt",_generator.ToPrettyString((int) (3)));
Map _data = _parser.NextObject();
Map _flights = new Map();
_flights.setObject((Map.MyMap)(_data.Get((Object)("flights"))));
List _flightitems = new List();
_flightitems.setObject((java.util.List)(_flights.Get((Object)("flight"))));
Map _flight = new Map();
int _count = _flightitems.getSize();
for (int _i = 0; _i < _count; _i++) {
_flight.setObject((Map.MyMap)(_flightitems.Get(_i)));
BA.ObjectToString(_flight.Get((Object)("fromcode")));
BA.ObjectToString(_flight.Get((Object)("bookable")));
BA.ObjectToString(_flight.Get((Object)("childageto")));
BA.ObjectToString(_flight.Get((Object)("childagefrom")));
Map _classes = new Map();
_classes.setObject((Map.MyMap)(_flight.Get((Object)("classes"))));
if (Common.GetType(_classes.Get((Object)("class"))).equals("java.util.ArrayList")) { 
List _classlist = new List();
_classlist.setObject((java.util.List)(_classes.Get((Object)("class"))));
Map _classitem = new Map();
int _classcount = _classlist.getSize();
// The last class wins, as in parseflightsbyclass.
for (int _j = 0; _j < _classcount; _j++) {
_classitem.setObject((Map.MyMap)(_classlist.Get(_j)));
BA.ObjectToString(_classitem.Get((Object)("classshowonweb")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("converttousd")));
BA.ObjectToString(_classitem.Get((Object)("baggage")));
Map _attributes = new Map();
_attributes.setObject((Map.MyMap)(_classitem.Get((Object)("Attributes"))));
BA.ObjectToString(_attributes.Get((Object)("flightcode")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child")));
BA.ObjectToString(_classitem.Get((Object)("classcode")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("currency")));
_childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
_adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
_infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
_flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_infant_no_vat")));
_extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("ttl")));
BA.ObjectToString(_classitem.Get((Object)("classname")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("cabinclass")));
BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(_extrafare));
}
 }else {
Map _classitem = new Map();
_classitem.setObject((Map.MyMap)(_classes.Get((Object)("class"))));
_flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
_adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
_childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
_infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
_extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
 };
BA.ObjectToString(_flight.Get((Object)("airlinelogo")));
BA.ObjectToString(_flight.Get((Object)("Rules")));
BA.ObjectToString(_flight.Get((Object)("totalminutes")));
BA.ObjectToString(_flight.Get((Object)("airlineid")));
BA.ObjectToString(_flight.Get((Object)("via")));
BA.ObjectToString(_flight.Get((Object)("number")));
BA.ObjectToString(_flight.Get((Object)("tocode")));
BA.ObjectToString(_flight.Get((Object)("flightcode")));
String _flightdate = BA.ObjectToString(_flight.Get((Object)("flightdate")));
String _arrive = BA.ObjectToString(_flight.Get((Object)("arrive")));
BA.ObjectToString(_flight.Get((Object)("chargetaxoninfant")));
String _from = BA.ObjectToString(_flight.Get((Object)("from")));
String _to = BA.ObjectToString(_flight.Get((Object)("")));
BA.ObjectToString(_flight.Get((Object)("airline")));
String _depart = BA.ObjectToString(_flight.Get((Object)("depart")));
BA.ObjectToString(_flight.Get((Object)("CompanyWebDiscount")));
String _direction = BA.ObjectToString(_flight.Get((Object)("direction")));
Map _link = new Map();
_link.setObject((Map.MyMap)(_flight.Get((Object)("linktowebsite"))));
BA.ObjectToString(_link.Get((Object)("")));
BA.ObjectToString(_link.Get((Object)("DepartureDateVal")));
BA.ObjectToString(_link.Get((Object)("TripType")));
BA.ObjectToString(_link.Get((Object)("ReturnShow")));
String _returndateval = BA.ObjectToString(_link.Get((Object)("ReturnDateVal")));
BA.ObjectToString(_link.Get((Object)("invKids")));
BA.ObjectToString(_link.Get((Object)("invAdlt")));
BA.ObjectToString(_link.Get((Object)("url")));
BA.ObjectToString(_link.Get((Object)("DepartureShow")));
BA.ObjectToString(_link.Get((Object)("")));
String _total = BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(_extrafare));
File.WriteString(File.getDirInternal(),"22.txt",_adultfare);
_flightlist.Add((Object)(_flightdate+"_"+_depart+"_"+_flightid+"_"+_to+"_"+_from+"_"+_returndateval+"_"+_adultfare+"_"+_childfare+"_"+_direction+"_"+_total+"_"+_extrafare+"_"+_arrive+"_"+_infantfare));
}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_parsesingleflightbasic(_xml);
 };
return "";
}
/**
 * One-way reply: a list of flights, each with a single class map, producing 14-field rows; any
 * failure reparses with parsesingleflight.
 */
public static String  _parseonewayresults(String _xml) throws Exception{
try {
xml2map _converter = new xml2map();
_converter._initialize(processBA);
Map _result = _converter._parse(_xml);
Map _root = new Map();
_root.setObject((Map.MyMap)(_result.Get((Object)("aerocrs"))));
JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
_generator.Initialize(_root);
JSONParser _parser = new JSONParser();
_parser.Initialize(_generator.ToPrettyString((int) (3)));
// Writes the intermediate JSON to ko.txt.
File.WriteString(File.getDirInternal(),"ko.txt",_generator.ToPrettyString((int) (3)));
Map _data = _parser.NextObject();
Map _flights = new Map();
_flights.setObject((Map.MyMap)(_data.Get((Object)("flights"))));
List _flightitems = new List();
_flightitems.setObject((java.util.List)(_flights.Get((Object)("flight"))));
Map _flight = new Map();
int _count = _flightitems.getSize();
for (int _i = 0; _i < _count; _i++) {
_flight.setObject((Map.MyMap)(_flightitems.Get(_i)));
BA.ObjectToString(_flight.Get((Object)("fromcode")));
BA.ObjectToString(_flight.Get((Object)("bookable")));
BA.ObjectToString(_flight.Get((Object)("childageto")));
BA.ObjectToString(_flight.Get((Object)("childagefrom")));
Map _classes = new Map();
_classes.setObject((Map.MyMap)(_flight.Get((Object)("classes"))));
Map _classitem = new Map();
_classitem.setObject((Map.MyMap)(_classes.Get((Object)("class"))));
BA.ObjectToString(_classitem.Get((Object)("classshowonweb")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("converttousd")));
BA.ObjectToString(_classitem.Get((Object)("baggage")));
Map _attributes = new Map();
_attributes.setObject((Map.MyMap)(_classitem.Get((Object)("Attributes"))));
BA.ObjectToString(_attributes.Get((Object)("flightcode")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child")));
BA.ObjectToString(_classitem.Get((Object)("classcode")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("currency")));
String _childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
String _adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
String _infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
String _flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_infant_no_vat")));
String _extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("ttl")));
BA.ObjectToString(_classitem.Get((Object)("classname")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("cabinclass")));
BA.ObjectToString(_flight.Get((Object)("airlinelogo")));
BA.ObjectToString(_flight.Get((Object)("minimumpaxrestriction")));
BA.ObjectToString(_flight.Get((Object)("Rules")));
String _minutes = BA.ObjectToString(_flight.Get((Object)("totalminutes")));
BA.ObjectToString(_flight.Get((Object)("airlineid")));
BA.ObjectToString(_flight.Get((Object)("via")));
BA.ObjectToString(_flight.Get((Object)("number")));
BA.ObjectToString(_flight.Get((Object)("tocode")));
BA.ObjectToString(_flight.Get((Object)("flightcode")));
String _flightdate = BA.ObjectToString(_flight.Get((Object)("flightdate")));
String _arrive = BA.ObjectToString(_flight.Get((Object)("arrive")));
BA.ObjectToString(_flight.Get((Object)("chargetaxoninfant")));
String _from = BA.ObjectToString(_flight.Get((Object)("from")));
String _to = BA.ObjectToString(_flight.Get((Object)("")));
BA.ObjectToString(_flight.Get((Object)("airline")));
String _depart = BA.ObjectToString(_flight.Get((Object)("depart")));
BA.ObjectToString(_flight.Get((Object)("CompanyWebDiscount")));
String _direction = BA.ObjectToString(_flight.Get((Object)("direction")));
Map _link = new Map();
_link.setObject((Map.MyMap)(_flight.Get((Object)("linktowebsite"))));
BA.ObjectToString(_link.Get((Object)("")));
BA.ObjectToString(_link.Get((Object)("DepartureDateVal")));
BA.ObjectToString(_link.Get((Object)("TripType")));
BA.ObjectToString(_link.Get((Object)("ReturnShow")));
String _returndateval = BA.ObjectToString(_link.Get((Object)("ReturnDateVal")));
BA.ObjectToString(_link.Get((Object)("invKids")));
BA.ObjectToString(_link.Get((Object)("invAdlt")));
BA.ObjectToString(_link.Get((Object)("url")));
BA.ObjectToString(_link.Get((Object)("DepartureShow")));
BA.ObjectToString(_link.Get((Object)("")));
String _total = BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(_extrafare));
File.WriteString(File.getDirInternal(),"22.txt",_adultfare);
_flightlist.Add((Object)(_flightdate+"_"+_depart+"_"+_flightid+"_"+_to+"_"+_from+"_"+_returndateval+"_"+_adultfare+"_"+_childfare+"_"+_direction+"_"+_total+"_"+_minutes+"_"+_extrafare+"_"+_arrive+"_"+_infantfare));
}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_parsesingleflight(_xml);
 };
return "";
}
/**
 * Same walk as parseonewayresults without a fallback, so any exception reaches the caller.
 */
public static String  _parseflightlist(String _xml) throws Exception{
xml2map _converter = new xml2map();
_converter._initialize(processBA);
Map _result = _converter._parse(_xml);
Map _root = new Map();
_root.setObject((Map.MyMap)(_result.Get((Object)("aerocrs"))));
JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
_generator.Initialize(_root);
JSONParser _parser = new JSONParser();
_parser.Initialize(_generator.ToPrettyString((int) (3)));
File.WriteString(File.getDirInternal(),"ll.txt",_generator.ToPrettyString((int) (3)));
Map _data = _parser.NextObject();
Map _flights = new Map();
_flights.setObject((Map.MyMap)(_data.Get((Object)("flights"))));
List _flightitems = new List();
_flightitems.setObject((java.util.List)(_flights.Get((Object)("flight"))));
Map _flight = new Map();
int _count = _flightitems.getSize();
for (int _i = 0; _i < _count; _i++) {
_flight.setObject((Map.MyMap)(_flightitems.Get(_i)));
BA.ObjectToString(_flight.Get((Object)("fromcode")));
BA.ObjectToString(_flight.Get((Object)("bookable")));
BA.ObjectToString(_flight.Get((Object)("childageto")));
BA.ObjectToString(_flight.Get((Object)("childagefrom")));
Map _classes = new Map();
_classes.setObject((Map.MyMap)(_flight.Get((Object)("classes"))));
Map _classitem = new Map();
_classitem.setObject((Map.MyMap)(_classes.Get((Object)("class"))));
BA.ObjectToString(_classitem.Get((Object)("classshowonweb")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("converttousd")));
BA.ObjectToString(_classitem.Get((Object)("baggage")));
Map _attributes = new Map();
_attributes.setObject((Map.MyMap)(_classitem.Get((Object)("Attributes"))));
BA.ObjectToString(_attributes.Get((Object)("flightcode")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child")));
BA.ObjectToString(_classitem.Get((Object)("classcode")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("currency")));
String _childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
String _adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
String _infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
String _flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_infant_no_vat")));
String _extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("ttl")));
BA.ObjectToString(_classitem.Get((Object)("classname")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("cabinclass")));
BA.ObjectToString(_flight.Get((Object)("airlinelogo")));
BA.ObjectToString(_flight.Get((Object)("minimumpaxrestriction")));
BA.ObjectToString(_flight.Get((Object)("Rules")));
String _minutes = BA.ObjectToString(_flight.Get((Object)("totalminutes")));
BA.ObjectToString(_flight.Get((Object)("airlineid")));
BA.ObjectToString(_flight.Get((Object)("via")));
BA.ObjectToString(_flight.Get((Object)("number")));
BA.ObjectToString(_flight.Get((Object)("tocode")));
BA.ObjectToString(_flight.Get((Object)("flightcode")));
String _flightdate = BA.ObjectToString(_flight.Get((Object)("flightdate")));
String _arrive = BA.ObjectToString(_flight.Get((Object)("arrive")));
BA.ObjectToString(_flight.Get((Object)("chargetaxoninfant")));
String _from = BA.ObjectToString(_flight.Get((Object)("from")));
String _to = BA.ObjectToString(_flight.Get((Object)("")));
BA.ObjectToString(_flight.Get((Object)("airline")));
String _depart = BA.ObjectToString(_flight.Get((Object)("depart")));
BA.ObjectToString(_flight.Get((Object)("CompanyWebDiscount")));
String _direction = BA.ObjectToString(_flight.Get((Object)("direction")));
Map _link = new Map();
_link.setObject((Map.MyMap)(_flight.Get((Object)("linktowebsite"))));
BA.ObjectToString(_link.Get((Object)("")));
BA.ObjectToString(_link.Get((Object)("DepartureDateVal")));
BA.ObjectToString(_link.Get((Object)("TripType")));
BA.ObjectToString(_link.Get((Object)("ReturnShow")));
String _returndateval = BA.ObjectToString(_link.Get((Object)("ReturnDateVal")));
BA.ObjectToString(_link.Get((Object)("invKids")));
BA.ObjectToString(_link.Get((Object)("invAdlt")));
BA.ObjectToString(_link.Get((Object)("url")));
BA.ObjectToString(_link.Get((Object)("DepartureShow")));
BA.ObjectToString(_link.Get((Object)("")));
String _total = BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(_extrafare));
File.WriteString(File.getDirInternal(),"22.txt",_adultfare);
_flightlist.Add((Object)(_flightdate+"_"+_depart+"_"+_flightid+"_"+_to+"_"+_from+"_"+_returndateval+"_"+_adultfare+"_"+_childfare+"_"+_direction+"_"+_total+"_"+_minutes+"_"+_extrafare+"_"+_arrive+"_"+_infantfare));
}
return "";
}
// Parses a single flight whose "class" entry may be a single class or a list of classes.
public static String  _parsesingleflightbyclass(String _xml) throws Exception{
xml2map _converter = new xml2map();
_converter._initialize(processBA);
Map _result = _converter._parse(_xml);
Map _root = new Map();
_root.setObject((Map.MyMap)(_result.Get((Object)("aerocrs"))));
JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
_generator.Initialize(_root);
JSONParser _parser = new JSONParser();
_parser.Initialize(_generator.ToPrettyString((int) (3)));
Map _data = _parser.NextObject();
Map _flights = new Map();
_flights.setObject((Map.MyMap)(_data.Get((Object)("flights"))));
Map _flight = new Map();
_flight.setObject((Map.MyMap)(_flights.Get((Object)("flight"))));
BA.ObjectToString(_flight.Get((Object)("fromcode")));
BA.ObjectToString(_flight.Get((Object)("bookable")));
BA.ObjectToString(_flight.Get((Object)("childageto")));
BA.ObjectToString(_flight.Get((Object)("childagefrom")));
Map _classes = new Map();
_classes.setObject((Map.MyMap)(_flight.Get((Object)("classes"))));
BA.ObjectToString(_flight.Get((Object)("airlinelogo")));
BA.ObjectToString(_flight.Get((Object)("Rules")));
BA.ObjectToString(_flight.Get((Object)("totalminutes")));
BA.ObjectToString(_flight.Get((Object)("airlineid")));
BA.ObjectToString(_flight.Get((Object)("via")));
BA.ObjectToString(_flight.Get((Object)("number")));
BA.ObjectToString(_flight.Get((Object)("tocode")));
BA.ObjectToString(_flight.Get((Object)("flightcode")));
String _flightdate = BA.ObjectToString(_flight.Get((Object)("flightdate")));
String _arrive = BA.ObjectToString(_flight.Get((Object)("arrive")));
BA.ObjectToString(_flight.Get((Object)("chargetaxoninfant")));
String _from = BA.ObjectToString(_flight.Get((Object)("from")));
String _to = BA.ObjectToString(_flight.Get((Object)("")));
BA.ObjectToString(_flight.Get((Object)("airline")));
String _depart = BA.ObjectToString(_flight.Get((Object)("depart")));
BA.ObjectToString(_flight.Get((Object)("CompanyWebDiscount")));
String _direction = BA.ObjectToString(_flight.Get((Object)("direction")));
Map _link = new Map();
_link.setObject((Map.MyMap)(_flight.Get((Object)("linktowebsite"))));
BA.ObjectToString(_link.Get((Object)("")));
BA.ObjectToString(_link.Get((Object)("invInfants")));
BA.ObjectToString(_link.Get((Object)("DepartureDateVal")));
BA.ObjectToString(_link.Get((Object)("TripType")));
BA.ObjectToString(_link.Get((Object)("ReturnShow")));
String _returndateval = BA.ObjectToString(_link.Get((Object)("ReturnDateVal")));
BA.ObjectToString(_link.Get((Object)("invKids")));
BA.ObjectToString(_link.Get((Object)("invAdlt")));
BA.ObjectToString(_link.Get((Object)("url")));
BA.ObjectToString(_link.Get((Object)("DepartureShow")));
BA.ObjectToString(_link.Get((Object)("")));
// Unlike the list-of-flights parsers, a class list here yields one row per class, each with its
// own fares and total.
if (Common.GetType(_classes.Get((Object)("class"))).equals("java.util.ArrayList")) { 
List _classlist = new List();
_classlist.setObject((java.util.List)(_classes.Get((Object)("class"))));
Map _classitem = new Map();
int _classcount = _classlist.getSize();
for (int _i = 0; _i < _classcount; _i++) {
_classitem.setObject((Map.MyMap)(_classlist.Get(_i)));
BA.ObjectToString(_classitem.Get((Object)("classshowonweb")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("converttousd")));
BA.ObjectToString(_classitem.Get((Object)("baggage")));
Map _attributes = new Map();
_attributes.setObject((Map.MyMap)(_classitem.Get((Object)("Attributes"))));
BA.ObjectToString(_attributes.Get((Object)("flightcode")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_child")));
BA.ObjectToString(_classitem.Get((Object)("classcode")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_infant_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("currency")));
String _childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
String _adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
String _infantfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_infant")));
String _flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_infant_no_vat")));
String _extrafare = BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("ttl")));
BA.ObjectToString(_classitem.Get((Object)("classname")));
BA.ObjectToString(_classitem.Get((Object)("rackfare_child_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("")));
BA.ObjectToString(_classitem.Get((Object)("agtfare_adult_no_vat")));
BA.ObjectToString(_classitem.Get((Object)("cabinclass")));
String _total = BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(_extrafare));
File.WriteString(File.getDirInternal(),"22.txt",_adultfare);
// One 13-field row per class.
_flightlist.Add((Object)(_flightdate+"_"+_depart+"_"+_flightid+"_"+_to+"_"+_from+"_"+_returndateval+"_"+_adultfare+"_"+_childfare+"_"+_direction+"_"+_total+"_"+_extrafare+"_"+_arrive+"_"+_infantfare));
}
 }else {
Map _classitem = new Map();
_classitem.setObject((Map.MyMap)(_classes.Get((Object)("class"))));
String _flightid = BA.ObjectToString(_classitem.Get((Object)("flightid")));
String _adultfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_adult")));
String _childfare = BA.ObjectToString(_classitem.Get((Object)("rackfare_child")));
String _total = BA.NumberToString(Double.parseDouble(_adultfare)+Double.parseDouble(""));
File.WriteString(File.getDirInternal(),"22.txt",_adultfare);
_flightlist.Add((Object)(_flightdate+"_"+_depart+"_"+_flightid+"_"+_to+"_"+_from+"_"+_returndateval+"_"+_adultfare+"_"+_childfare+"_"+_direction+"_"+_total+"_"+""+"_"+_arrive+"_"+""));
 };
return "";
}
/**
 * Shows the origin list, and picking an item runs lsdests_itemclick.
 */
public static String  _pnlfrom_click() throws Exception{
mostCurrent._lsdests.setVisible(Common.True);
return "";
}
/**
 * Opens the return date picker.
 */
public static String  _pnlreturn_click() throws Exception{
mostCurrent._returndate._show();
return "";
}
/**
 * Shows the destination list, and picking an item runs lsto_itemclick.
 */
public static String  _pnlto_click() throws Exception{
mostCurrent._lsto.setVisible(Common.True);
return "";
}
/**
 * Opens the travel date picker.
 */
public static String  _pnltransaparent_click() throws Exception{
mostCurrent._datetravel._show();
return "";
}
/**
 * Runs every module's _process_globals once per process; login reaches this through reflection.
 * The flag is set before the calls, so a failure is wrapped in a RuntimeException and not retried.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        dateutils._process_globals();
main._process_globals();
summary._process_globals();
confrbuki._process_globals();
paybill._process_globals();
notifyservice._process_globals();
searchresults._process_globals();
login._process_globals();
passengers._process_globals();
reservation._process_globals();
showtoast._process_globals();
notifyservice2._process_globals();
starter._process_globals();
searchresultsorigi._process_globals();
confirmbooking._process_globals();
termsandconditions._process_globals();
conditions._process_globals();
mybookings._process_globals();
createuser._process_globals();
about._process_globals();
forgotpassword._process_globals();
mytripsx._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Process-wide defaults, run once from initializeProcessGlobals; state that must reset with each
 * new activity instance is set in _globals instead.
 */
public static String  _process_globals() throws Exception{
_scrambledtexta = BA.__b(new byte[]{}, 755034);
_scrambledtextb = BA.__b(new byte[]{}, 544210);
_originname = "";
_destinationname = "";
_currenthour = "";
_permissions = new RuntimePermissions();
_flightsearchurl = BA.__b(new byte[]{}, 140388);
_scrambledtextd = BA.__b(new byte[]{}, 697330);
_passengercount = (int) (0);
_scrambledtexte = BA.__b(new byte[]{}, 7905);
_adultcount = (int) (0);
_childcount = (int) (0);
_infantcount = (int) (0);
// Constructed only; _activity_create initialises it before use.
_flightlist = new List();
_resultmap = new Map();
_triptype = "";
_tripoption = "";
_fromcode = "";
_tocode = "";
_sparetexta = "";
_sparetextb = "";
_departurecopy = "";
_returncopy = "";
_fromcodecopy = "";
_tocodecopy = "";
_returntrip = "";
_selectedreturndate = "";
// Constructed here; activity_create initialises it with its tick event and interval.
_splashtimer = new Timer();
_savedusername = "";
return "";
}
/**
 * Return date counterpart of datetravel_datechanged: shows the date in the return field and keeps
 * it in yyyy/MM/dd form as _returndatevalue, which startsearch sends for return trips.
 */
public static String  _returndate_datechanged(long _date1) throws Exception{
DateTime.setDateFormat("");
mostCurrent._dtreturn.setText(BA.ObjectToCharSequence(DateTime.Date(_date1)));
DateTime.setDateFormat("yyyy/MM/dd");
_returndatevalue = DateTime.Date(_date1);
return "";
}
// Tints the view background: first colour when focused, second when enabled.
public static String  _applytint(anywheresoftware.b4a.objects.ConcreteViewWrapper _vw,int _focused,int _enabled) throws Exception{
int[][] _backgroundstates = null;
int[] _prop = null;
JavaObject _statelist = null;
JavaObject _vc = null;
// Two state rows of one state each. ColorStateList uses the first row that matches, so a focused
// view gets the first colour even though it is also enabled.
_backgroundstates = new int[(int) (2)][];
{
int d0 = _backgroundstates.length;
int d1 = (int) (1);
for (int i0 = 0; i0 < d0;i0++) {
_backgroundstates[i0] = new int[d1];
}
}
;
_backgroundstates[0][0] = android.R.attr.state_focused;
_backgroundstates[1][0] = android.R.attr.state_enabled;
_prop = new int[]{_focused,_enabled};
_statelist = new JavaObject();
_statelist.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_backgroundstates),(Object)(_prop)});
_vc = new JavaObject();
// Calls the support library's ViewCompat.setBackgroundTintList through JavaObject.
_vc.InitializeStatic("android.support.v4.view.ViewCompat");
_vc.RunMethod("setBackgroundTintList",new Object[]{(Object)(_vw.getObject()),(Object)(_statelist.getObject())});
return "";
}
/**
 * Looks up a drawable id by name and sets it as the view background; the name must match a field
 * of the app's R.drawable class.
 */
public static String  _setbackgrounddrawable(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,String _drawablename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _identifier = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Reads BA.packageName, builds packageName.R$drawable and reads the static field named after the
// drawable to get its id.
_identifier = (int)(BA.ObjectToNumber(_r.GetStaticField(BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"))+".R$drawable",_drawablename)));
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod("getResources");
_view.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_identifier),"java.lang.int")));
return "";
}
/**
 * The values go straight to View.setPadding, so they are in pixels.
 */
public static String  _setviewpadding(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _left,int _top,int _right,int _bottom) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject((java.lang.Object)(_view.getObject()));
_jo.RunMethod("setPadding",new Object[]{(Object)(_left),(Object)(_top),(Object)(_right),(Object)(_bottom)});
return "";
}
/**
 * Clears old tips, prepares the helper, adds two tips and shows them, in that order.
 */
public static String  _setuptips() throws Exception{
mostCurrent.tips._resettips();
mostCurrent.tips._preparetips();
mostCurrent.tips._addtip("Searching flights","Select your locations, the dates and flight type then click find flights");
mostCurrent.tips._addtip("Payments","You can pay via  Mpesa express or paybill on summary page. If Paybill is your selected method, you must pay within 5 minutes");
mostCurrent.tips._showtips();
return "";
}
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * First splash tick: hides the splash, shows the tips and stops the timer so they are not shown
 * again.
 */
public static String  _timex_tick() throws Exception{
mostCurrent._pnlsplash.setVisible(Common.False);
_setuptips();
_splashtimer.setEnabled(Common.False);
return "";
}
}
