/*
 * Shows the flights in main._flightlist as rows with a checkbox each, lets the user pick one
 * flight (one-way) or a departing plus a return flight (round trip), and posts a booking request.
 * When no username is saved, a login dialog runs first. The Android lifecycle callbacks hand
 * control to the B4A runtime, which calls the underscore subs by name: _process_globals, then
 * _globals, then _activity_create, then the click and change handlers. _checkbox1_checkedchange
 * keeps the selection in static counters and ids, and _btncontinue_click reads them to choose
 * between booking and login. Each HTTP job reports back through _jobdone, which parses the booking
 * reply, records its booking id, and moves on to the passengers screen or back to main. Every
 * static sub reaches its views through mostCurrent, so they only work while an instance is live.
 */
package com.calnevan.air;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import njdude.custom.progressdialog.customprogressdialog;

/**
 * Android activity that hosts the B4A runtime for this screen. The lifecycle overrides forward to
 * processBA, and the static subs after initializeProcessGlobals hold the screen's own logic.
 */
public class searchresultsorigi extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared in onPause, and the static
	 * subs below dereference it.
	 */
	public static searchresultsorigi mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout width. onCreate resets it, so a
	 * recreated instance waits again before activity_create runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process; afterFirstLayout passes it as the
	 * firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime. The first onCreate creates it and later instances reuse it, so its
	 * event table outlives any single activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds the shared BA, loads the sub table from this
		// class and records the display density. Later instances instead finish a paused
		// predecessor that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calnevan.air", "com.calnevan.air.searchresultsorigi");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (searchresultsorigi).");
				p.finish();
			}
		}
        // Marks the runtime as paused until afterFirstLayout raises activity_resume, so events
        // raised before then are treated as arriving while paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView below, or the window rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
// Drops the previous instance's activity BA so nothing reaches it before afterFirstLayout installs
// a new one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only a true result posts the first layout check from here, 5 ms after create.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a measured width, then pins the layout params to that
	 * size and runs afterFirstLayout once. It gives up silently if the instance paused in the
	 * meantime.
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
			// Copies the measured height and width into the layout params so they are fixed values
			// instead of the initial ones.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters here: activityBA and _activity must exist before "globals" and activity_create
	 * are raised, because those subs load layouts into _activity. initializeGlobals resets the
	 * instance fields before _activity_create fills them.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		
		
		activityBA = new BA(this, layout, processBA, "com.calnevan.air", "com.calnevan.air.searchresultsorigi");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calnevan.air.searchresultsorigi", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (searchresultsorigi) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or triggered a pause; if this instance
		// is no longer current, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (searchresultsorigi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the window to rebuild its options menu through reflection, so menu items added
        // during create are shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when a handler sub exists for its click.
            // Reflection keeps this call away from older API levels.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation, and the B4A items are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime culture, so a click raises
			// "<name>_click" in the form the sub lookup expects.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button is routed to activity_actionbarhomeclick; every other item goes
    // to the default handling.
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
	 * Raises "<eventName>_click" with the item title as sender and always reports the click as
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return searchresultsorigi.class;
	}
	/**
	 * Whether the keypress and keyup subs exist is looked up once per instance and cached in these
	 * fields.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On JELLY_BEAN_MR2 and later, the back key is consumed at once and handled on a later
			// handler turn; runDirectly then decides whether the activity finishes.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, and a false result falls through to the
				// default key handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key, while false on back
		 * finishes the activity. _activity_keypress below always returns false, so back closes
		 * this screen after queuing main's clearvariables.
		 */
		public boolean runDirectly(int keyCode) {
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
		// Same rule as the keypress handling: a null or true result from activity_keyup consumes
		// the key.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when create never finished (_activity still null) or another instance is
        // current, so only the live instance raises activity_pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (searchresultsorigi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause is raised while mostCurrent is still set. Only after that is the runtime
        // marked paused and mostCurrent cleared.
        if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // When the activity is only pausing, not finishing, a weak reference is kept so the next
        // onCreate can finish this instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is no longer a candidate for onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// During a normal resume the activity_resume event is posted rather than raised in
        	// place, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs the deferred resume, dropping itself when another instance became current or a pause
     * cleared mostCurrent before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (searchresultsorigi) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the result to the runtime; the hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs _globals below and resets the instance-level fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	
	}
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult event per permission, carrying its name and a granted
    // flag; a request for two permissions gives two events. grantResults is indexed in step with
    // permissions.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
public static void initializeProcessGlobals() {
    try {
        // Calls main.initializeProcessGlobals by reflection, using the package name plus ".main".
        // Any failure is rethrown unchecked and stops the activity from starting.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Tag of the checkbox most recently left checked.
 */
public static String _selectedtag = "";
public static String _unusedtext = "";
/**
 * Booking ids parsed from booking replies. It is static but is emptied by Initialize in each
 * _activity_create.
 */
public static List _bookingids = null;
public static String _lastbookingid = "";
public static String _bookingurlbase = "";
public static String _roundtripurlbase = "";
public static String _unusedencodedvalue = "";
public static String _selectedfromhour = "";
public static String _selectedtohour = "";
public static String _accesstoken = "";
public static String _selecteddepartflight = "";
public static String _unusedvalue = "";
/**
 * The progress timer drives _progresstimer_tick every 100 ms once it is enabled.
 */
public static Timer _progresstimer = null;
public static Timer _polltimer = null;
public static String _loginurlbase = "";
public static String _loginusernameparam = "";
public static String _loginpasswordparam = "";
/**
 * Selection counters kept by _checkbox1_checkedchange. _counter has to equal exactly 2 for a round
 * trip to proceed in _btncontinue_click.
 */
public static int _returncount = 0;
public static int _departcount = 0;
public static int _counter = 0;
public static int _selectioncount = 0;
/**
 * Flight ids taken from the tag of the last accepted checkbox; an empty value means nothing is
 * selected.
 */
public static String _returnflightid = "";
public static String _departflightid = "";
/**
 * Y offset in pixels where the next result row goes; each row builder adds its row spacing, and
 * _globals resets it to 0.
 */
public static int _totalheight = 0;
/**
 * 0 while the side menu list is hidden, 1 while it is shown.
 */
public static int _sidemenustate = 0;
/**
 * Fares of the last row built, parsed from fields 6 and 7 of a flight string.
 */
public static double _adultfare = 0.0;
public static double _childfare = 0.0;
public static String _encodedusername = "";
public static String _encodedpassword = "";
/**
 * Percentage shown by the progress dialog, raised by 5 on each tick.
 */
public static int _progresspercent = 0;
public Common __c = null;
/**
 * HTTP jobs get their names in _activity_create, and _jobdone picks its branch by those names.
 */
public httpjob _flightsearchjob = null;
public httpjob _flightbookjob = null;
public httpjob _bookingjob = null;
public httpjob _loginjob = null;
public httpjob _createuserjob = null;
/**
 * View fields are bound by LoadLayout. The row builders rebind the row fields for each row, so
 * afterwards they refer to the last row built.
 */
public ButtonWrapper _btncontinue = null;
public LabelWrapper _lblfromhour = null;
public LabelWrapper _lbltravtime = null;
public LabelWrapper _lbltohour = null;
public LabelWrapper _toloc = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public LabelWrapper _lblprice = null;
public LabelWrapper _fromloc = null;
public ImageViewWrapper _imageview1 = null;
public ScrollViewWrapper _scrollview1 = null;
public PanelWrapper _pnlflg = null;
public ImageViewWrapper _imageview3 = null;
public ListViewWrapper _lsmenu = null;
public ImageViewWrapper _imgmenu = null;
public List _departflights = null;
public List _returnflights = null;
/**
 * Raw CheckBox views in row order: all departures, then all returns for a round trip, or every
 * flight for one-way.
 */
public List _flightcheckboxes = null;
public LabelWrapper _lbltravdateglobal = null;
public ScrollViewWrapper _scrollviewlogreg = null;
public ButtonWrapper _btnlogin = null;
public EditTextWrapper _txtusername = null;
public EditTextWrapper _txtpassword = null;
public LabelWrapper _lblflighttype = null;
public IME _ime = null;
public customprogressdialog _progressdialog = null;
public PanelWrapper _pnlsplash = null;
public LabelWrapper _lblregister = null;
public InputDialog.CustomLayoutDialog _logindialog = null;
public dateutils _dateutils = null;
public main _main = null;
public summary _summarypage = null;
public confrbuki _bukiconfirm = null;
public paybill _paybillpage = null;
public notifyservice _notifyservice = null;
public searchresults _searchresultspage = null;
public login _loginpage = null;
public passengers _passengerspage = null;
public reservation _reservationpage = null;
public showtoast _showtoast = null;
public notifyservice2 _notifyservice2 = null;
public starter _starter = null;
public confirmbooking _confirmbookingpage = null;
public termsandconditions _termspage = null;
public conditions _contactspage = null;
public mybookings _mybookingspage = null;
public createuser _createuserpage = null;
public about _aboutpage = null;
public forgotpassword _forgotpasswordpage = null;
public mytripsx _mytripspage = null;
public httputils2service _httputils2service = null;

public static String _activity_create(boolean _firsttime) throws Exception {
    // The layout is loaded first, so the views it names are bound before the lists, menu and rows
    // use them.
    mostCurrent._activity.LoadLayout("searchresults", mostCurrent.activityBA);
    _sidemenustate = 0;
    _buildmenu();
    mostCurrent._returnflights.Initialize();
    mostCurrent._departflights.Initialize();
    mostCurrent._flightcheckboxes.Initialize();
    // These job names are what _jobdone switches on; for example "Job3" lands in its round-trip
    // booking branch.
    mostCurrent._flightsearchjob._initialize(processBA, "Job2", getObject());
    mostCurrent._flightbookjob._initialize(processBA, "Job3", getObject());
    mostCurrent._bookingjob._initialize(processBA, "JobNew", getObject());
    mostCurrent._loginjob._initialize(processBA, "JobNewLogin", getObject());
    mostCurrent._createuserjob._initialize(processBA, "JobNewUser", getObject());
    // An empty trip type selects the round-trip path (split, then departure rows followed by
    // return rows); any other value builds one row per flight. A failure while building rows shows
    // a message, but create carries on.
    if (main._triptype.equals("")) {
        try {
            mostCurrent._returnflights.Clear();
            mostCurrent._departflights.Clear();
            _splitflightlist();
            _adddeparturerows();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox(BA.ObjectToCharSequence("An error occured.Please try again"),
                    BA.ObjectToCharSequence("Silverstone"), mostCurrent.activityBA);
        }
    } else {
        try {
            mostCurrent._returnflights.Clear();
            mostCurrent._departflights.Clear();
            _addflightrows();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox(BA.ObjectToCharSequence("An error occured.Please try again"),
                    BA.ObjectToCharSequence("Silverstone"), mostCurrent.activityBA);
        }
    }
    // Each creation starts with an empty list of booking ids.
    _bookingids.Initialize();
    mostCurrent._scrollviewlogreg.setVisible(false);
    // Registers the keyboard height event, which _ime_heightchanged uses to move the login panel.
    mostCurrent._ime.Initialize("");
    mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
    // The timer is set up with a 100 ms interval here but is not enabled, so no ticks arrive yet.
    _progresstimer.Initialize(processBA, "ProgressTimer", 100L);
    // No flight is selected when the screen opens.
    _departflightid = "";
    _returnflightid = "";
    return "";
}

public static boolean _activity_keypress(int _keycode) throws Exception {
    // Back queues main's clearvariables. Returning false lets HandleKeyDelayed.runDirectly finish
    // this activity.
    if (_keycode == KeyCodes.KEYCODE_BACK) {
        Common.CallSubDelayed(processBA, main.getObject(), "clearvariables");
    }
    return false;
}

public static String _activity_pause(boolean _userclosed) throws Exception {
    return "";
}

public static String _activity_resume() throws Exception {
    return "";
}

// Splits the found flights into outbound (departing) and return flights.
public static String _splitflightlist() throws Exception {
    // Field 8 of each underscore-separated flight string decides the list: "Outbound" goes to
    // departures, and every other value goes to returns. A string with fewer than nine fields
    // throws, and _activity_create catches it.
    int limit = main._flightlist.getSize() - 1;
    for (int i = 0; i <= limit; i++) {
        String[] tempArray = Regex.Split("_", BA.ObjectToString(main._flightlist.Get(i)));
        if (tempArray[8].equals("Outbound")) {
            mostCurrent._departflights.Add(main._flightlist.Get(i));
        } else {
            mostCurrent._returnflights.Add(main._flightlist.Get(i));
        }
    }
    return "";
}

public static String _btncontinue_click() throws Exception {
    // A saved username longer than one character counts as logged in, so the booking is posted
    // straight away.
    if (main._savedusername.length() > 1) {
        if (main._triptype.equals("")) {
            // A round trip books only when both ids are set and exactly two boxes are checked. For
            // example, one departure plus one return gives a counter of 2, and _bookroundtrip is
            // called.
            if (_departflightid.length() > 0 && _returnflightid.length() > 0 && _counter == 2) {
                _bookroundtrip(_departflightid, _returnflightid);
                return "";
            }
            // Any other round-trip state resets every counter and id and unchecks all rows, so the
            // user starts the selection over.
            _departflightid = "";
            _returnflightid = "";
            _selectioncount = 0;
            _departcount = 0;
            _returncount = 0;
            _counter = 0;
            Common.Msgbox(BA.ObjectToCharSequence("Please select both Departing and Return Flights." + _departflightid),
                    BA.ObjectToCharSequence("Silverstone Air" + _returnflightid + "_" + BA.NumberToString(_counter)),
                    mostCurrent.activityBA);
            _uncheckallflights();
        } else {
            // One-way posts whatever id the last accepted checkbox stored.
            _bookdepartflight(_departflightid);
        }
    } else {
        try {
            // Without a saved login, a complete selection opens the login dialog, and Continue
            // stays disabled until the dialog or the login job re-enables it.
            if (main._triptype.equals("") && _departflightid.length() > 1) {
                if (_returnflightid.length() > 1 && _counter == 2) {
                    _showlogindialog();
                    mostCurrent._btncontinue.setEnabled(false);
                    return "";
                }
            }
            if (!main._triptype.equals("") && _departflightid.length() > 1) {
                _showlogindialog();
                mostCurrent._btncontinue.setEnabled(false);
                return "";
            }
            Common.Msgbox(BA.ObjectToCharSequence("Please select flight." + _departflightid),
                    BA.ObjectToCharSequence("Silverstone Air" + _returnflightid + "_" + BA.NumberToString(_counter)),
                    mostCurrent.activityBA);
            // An incomplete selection only clears _counter; the ids and other counters are kept.
            _counter = 0;
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox(BA.ObjectToCharSequence("An error occured."), BA.ObjectToCharSequence("Silverstone Air"),
                    mostCurrent.activityBA);
            // Any exception here sends the user back to main after the message.
            Common.StartActivity(processBA, main.getObject());
        }
    }
    return "";
}

// Clears the checked state of every flight checkbox in the result list.
private static void _uncheckallflights() throws Exception {
    // Each stored view is wrapped in a fresh wrapper, and only boxes that are checked are changed.
    int limit = mostCurrent._flightcheckboxes.getSize() - 1;
    for (int i = 0; i <= limit; i++) {
        CompoundButtonWrapper.CheckBoxWrapper c = new CompoundButtonWrapper.CheckBoxWrapper();
        c.setObject((CheckBox) mostCurrent._flightcheckboxes.Get(i));
        if (c.getChecked()) {
            c.setChecked(false);
        }
    }
}

public static String _btnlogin_click() throws Exception {
    // Both fields need at least two characters. Otherwise both are cleared and Continue is enabled
    // again, and the login panel is hidden in either case.
    if (mostCurrent._txtusername.getText().length() > 1 && mostCurrent._txtpassword.getText().length() > 1) {
        _sendloginrequest();
    } else {
        Common.Msgbox(BA.ObjectToCharSequence("Please enter email or password"),
                BA.ObjectToCharSequence("Silverstone Air"), mostCurrent.activityBA);
        mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(""));
        mostCurrent._txtusername.setText(BA.ObjectToCharSequence(""));
        mostCurrent._btncontinue.setEnabled(true);
    }
    mostCurrent._scrollviewlogreg.setVisible(false);
    return "";
}

// Checkbox tag layout: departId_adultFare_childFare_returnId_fromHour_toHour[_Depart|_Return]
// An uncheck takes its box off the counts, down to the 0 that a reset leaves.
public static String _checkbox1_checkedchange(boolean _checked) throws Exception {
    CompoundButtonWrapper.CheckBoxWrapper c1 = new CompoundButtonWrapper.CheckBoxWrapper();
    // Sender is the box that raised the event, so one handler serves every row.
    c1.setObject((CheckBox) Common.Sender(mostCurrent.activityBA));
    // The counts change before the checks below, so a box that was just checked already counts
    // toward the limits.
    if (_checked) {
        _selectioncount++;
        _counter++;
    } else {
        _selectioncount = Math.max(0, _selectioncount - 1);
        _counter = Math.max(0, _counter - 1);
        if (BA.ObjectToString(c1.getTag()).endsWith("_Return")) {
            _returncount = Math.max(0, _returncount - 1);
        } else if (BA.ObjectToString(c1.getTag()).endsWith("_Depart")) {
            _departcount = Math.max(0, _departcount - 1);
        }
    }
    // Only a box left checked updates the ids; an uncheck only adjusts the counts above.
    if (c1.getChecked()) {
        _selectedtag = BA.ObjectToString(c1.getTag());
        String[] tempArray = Regex.Split("_", BA.ObjectToString(c1.getTag()));
        if (main._triptype.equals("")) {
            // Field 6 exists only in round-trip tags, where it holds the Depart or Return suffix.
            if (tempArray[6].equals("Return")) {
                _returncount++;
            } else if (tempArray[6].equals("Depart")) {
                _departcount++;
            }
            // Example: checking departure A and then return B gives selection 2, depart 1 and
            // return 1, which is accepted. The ids then come from B's tag: field 0 is the
            // departure at B's row index and field 3 is B itself.
            if (_selectioncount <= 2 && _departcount <= 1 && _returncount <= 1) {
                _departflightid = tempArray[0];
                _returnflightid = tempArray[3];
                _selectedfromhour = tempArray[4];
                _selectedtohour = tempArray[5];
                _selecteddepartflight = _departflightid;
            } else {
                // A second departure or a second return, or a third box, breaks the limits, so
                // everything is reset and unchecked.
                Common.Msgbox(BA.ObjectToCharSequence("Please select only 1 departure and 1 return flight"),
                        BA.ObjectToCharSequence("Silverstone App"), mostCurrent.activityBA);
                _departflightid = "";
                _returnflightid = "";
                _selectioncount = 0;
                _departcount = 0;
                _returncount = 0;
                _counter = 0;
                _uncheckallflights();
            }
        } else if (_selectioncount > 1) {
            Common.Msgbox(BA.ObjectToCharSequence("Please select only 1 departure flight"),
                    BA.ObjectToCharSequence("Silverstone App"), mostCurrent.activityBA);
            _departflightid = "";
            _returnflightid = "";
            _selectioncount = 0;
            _uncheckallflights();
        } else {
            // In one-way tags field 3 is empty, so only the departure id and the hours are taken.
            _departflightid = tempArray[0];
            _selectedfromhour = tempArray[4];
            _selectedtohour = tempArray[5];
            _selecteddepartflight = _departflightid;
        }
    }
    return "";
}

public static String _bookdepartflight(String _flightid) throws Exception {
    // A progress dialog that cannot be cancelled stays up until _jobdone hides it or leaves the
    // screen.
    Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Booking flight. Please wait..."),
            false);
    // Passenger counts and airport codes from main are appended to the URL base, and the body is
    // empty. With 2 adults and 1 child the query contains "&adults=2&child=1".
    mostCurrent._bookingjob._poststring(_bookingurlbase + "triptype=" + main._triptype
            + "&adults=" + BA.NumberToString(main._adultcount)
            + "&child=" + BA.NumberToString(main._childcount)
            + "&infant=" + BA.NumberToString(main._infantcount)
            + "&fromcode=" + main._fromcode + "&tocode=" + main._tocode + "&flightid=" + _flightid, "");
    return "";
}

public static String _bookroundtrip(String _flightid, String _returnid) throws Exception {
    Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Booking flight. Please wait..."),
            false);
    // The return leg swaps the airport codes: fromcode X and tocode Y give fromcodeback=Y and
    // tocodeback=X, with the return flight id as flightidback.
    mostCurrent._flightbookjob._poststring(_roundtripurlbase + "triptype=" + main._triptype
            + "&adults=" + BA.NumberToString(main._adultcount)
            + "&child=" + BA.NumberToString(main._childcount)
            + "&infant=" + BA.NumberToString(main._infantcount)
            + "&fromcode=" + main._fromcode + "&tocode=" + main._tocode + "&flightid=" + _flightid
            + "&fromcodeback=" + main._tocode + "&tocodeback=" + main._fromcode + "&flightidback=" + _returnid, "");
    return "";
}

public static long _parsetimemillis(String _t) throws Exception {
    // DateTime formats are process-wide, so this format setting stays in force for later parses
    // and formats.
    DateTime.setTimeFormat("");
    return DateTime.TimeParse(_t);
}

public static String _handleloginresponse(String _data) throws Exception {
    // The reply must be a JSON object. Its access_token is kept, and the typed username is saved
    // so the next Continue skips the login. The booking that the login was blocking is then posted
    // for the current trip type. A body that does not parse throws, and _jobdone reports it as a
    // login failure.
    JSONParser parser = new JSONParser();
    parser.Initialize(_data);
    Map response = parser.NextObject();
    _accesstoken = BA.ObjectToString(response.Get("access_token"));
    main._savedusername = mostCurrent._txtusername.getText();
    if (main._triptype.equals("")) {
        _bookroundtrip(_departflightid, _returnflightid);
    } else {
        _bookdepartflight(_departflightid);
    }
    return "";
}

public static String _globals() throws Exception {
    // Runs before _activity_create on every creation. It zeroes the selection state and creates
    // fresh wrappers, which LoadLayout then binds to real views.
    _returncount = 0;
    _departcount = 0;
    _counter = 0;
    mostCurrent._flightsearchjob = new httpjob();
    mostCurrent._flightbookjob = new httpjob();
    mostCurrent._bookingjob = new httpjob();
    mostCurrent._loginjob = new httpjob();
    mostCurrent._createuserjob = new httpjob();
    _selectioncount = 0;
    _returnflightid = "";
    _departflightid = "";
    mostCurrent._btncontinue = new ButtonWrapper();
    mostCurrent._lblfromhour = new LabelWrapper();
    mostCurrent._lbltravtime = new LabelWrapper();
    mostCurrent._lbltohour = new LabelWrapper();
    mostCurrent._toloc = new LabelWrapper();
    mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
    mostCurrent._lblprice = new LabelWrapper();
    mostCurrent._fromloc = new LabelWrapper();
    mostCurrent._imageview1 = new ImageViewWrapper();
    mostCurrent._scrollview1 = new ScrollViewWrapper();
    _totalheight = 0;
    mostCurrent._pnlflg = new PanelWrapper();
    mostCurrent._imageview3 = new ImageViewWrapper();
    mostCurrent._lsmenu = new ListViewWrapper();
    mostCurrent._imgmenu = new ImageViewWrapper();
    _sidemenustate = 0;
    mostCurrent._departflights = new List();
    mostCurrent._returnflights = new List();
    mostCurrent._flightcheckboxes = new List();
    _adultfare = 0.0;
    _childfare = 0.0;
    mostCurrent._lbltravdateglobal = new LabelWrapper();
    mostCurrent._scrollviewlogreg = new ScrollViewWrapper();
    mostCurrent._btnlogin = new ButtonWrapper();
    mostCurrent._txtusername = new EditTextWrapper();
    mostCurrent._txtpassword = new EditTextWrapper();
    _encodedusername = "";
    _encodedpassword = "";
    mostCurrent._lblflighttype = new LabelWrapper();
    mostCurrent._ime = new IME();
    mostCurrent._progressdialog = new customprogressdialog();
    _progresspercent = 0;
    mostCurrent._pnlsplash = new PanelWrapper();
    mostCurrent._lblregister = new LabelWrapper();
    mostCurrent._logindialog = new InputDialog.CustomLayoutDialog();
    return "";
}

public static String _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
    // Puts the login panel just above the keyboard: a new height of 1200 px with a panel 500 px
    // tall gives a top of 700.
    mostCurrent._scrollviewlogreg.setTop(_newheight - mostCurrent._scrollviewlogreg.getHeight());
    return "";
}

public static String _imgmenu_click() throws Exception {
    // Toggles the side menu and keeps _sidemenustate in step with its visibility.
    if (_sidemenustate == 0) {
        mostCurrent._lsmenu.setVisible(true);
        _sidemenustate = 1;
    } else {
        mostCurrent._lsmenu.setVisible(false);
        _sidemenustate = 0;
    }
    return "";
}

public static String _jobdone(httpjob _job) throws Exception {
    Common.LogImpl("", "JobName = " + _job._jobname + ", Success = " + BA.ObjectToString(_job._success), 0);
    if (_job._success) {
        // The job name maps to an index: Job2 gives 0, JobNew 1, JobNewLogin 2, JobNewUser 3 and
        // Job3 4. Unknown names do nothing.
        switch (BA.switchObjectToInt(_job._jobname, "Job2", "JobNew", "JobNewLogin", "JobNewUser", "Job3")) {
            // The search job's reply is parsed like a single booking, and the screen then closes
            // without starting another one.
            case 0:
                Common.LogImpl("", _job._getstring(), 0);
                try {
                    _parsedepartbooking(_job._getstring());
                    Common.ProgressDialogHide();
                    mostCurrent._activity.Finish();
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.Msgbox(BA.ObjectToCharSequence("An Error Occured"),
                            BA.ObjectToCharSequence("Silverstone Air"), mostCurrent.activityBA);
                    main._flightlist.Clear();
                    mostCurrent._activity.Finish();
                    Common.StartActivity(processBA, main.getObject());
                    Common.ProgressDialogHide();
                }
                break;
            // One-way booking: the booking id is recorded and the passengers screen follows.
            case 1:
                Common.LogImpl("", _job._getstring(), 0);
                try {
                    // Two double-quote characters after the closing root tag are stripped so the
                    // XML parser accepts the body.
                    _parsedepartbooking(_job._getstring().replace("</aerocrs>\"\"", "</aerocrs>"));
                    Common.ProgressDialogHide();
                    mostCurrent._activity.Finish();
                    Common.StartActivity(processBA, passengers.getObject());
                } catch (Exception e) {
                    // Any parse failure clears main's flight list and returns to main.
                    processBA.setLastException(e);
                    Common.Msgbox(BA.ObjectToCharSequence("An Error Occured"),
                            BA.ObjectToCharSequence("Silverstone Air"), mostCurrent.activityBA);
                    main._flightlist.Clear();
                    mostCurrent._activity.Finish();
                    Common.StartActivity(processBA, main.getObject());
                    Common.ProgressDialogHide();
                }
                break;
            case 2:
                try {
                    // Continue is enabled again only after the login response is handled, and that
                    // handling also posts the booking.
                    _handleloginresponse(_job._getstring());
                    mostCurrent._btncontinue.setEnabled(true);
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.Msgbox(BA.ObjectToCharSequence("Invalid username or password"),
                            BA.ObjectToCharSequence("Silverstone Air"), mostCurrent.activityBA);
                }
                break;
            case 3:
                try {
                    // After a new user is created, the login fields are cleared so the user types
                    // the credentials again.
                    Common.Msgbox(BA.ObjectToCharSequence("User successfuly created. Please Login"),
                            BA.ObjectToCharSequence("Silverstone Air"), mostCurrent.activityBA);
                    mostCurrent._txtusername.setText(BA.ObjectToCharSequence(""));
                    mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(""));
                    Common.ProgressDialogHide();
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.Msgbox(BA.ObjectToCharSequence("An error occurred,ensure your email doesn't have spaces"),
                            BA.ObjectToCharSequence("Silverstone Air"), mostCurrent.activityBA);
                }
                break;
            case 4:
                try {
                    // Round-trip booking: the reply holds a list of flights, and on success the
                    // passengers screen follows.
                    _parsereturnbooking(_job._getstring().replace("</aerocrs>\"\"", "</aerocrs>"));
                    mostCurrent._activity.Finish();
                    Common.StartActivity(processBA, passengers.getObject());
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.Msgbox(BA.ObjectToCharSequence("Please select flight"),
                            BA.ObjectToCharSequence("Silverstone Air"), mostCurrent.activityBA);
                    // The raw reply is written to internal storage before the screen returns to
                    // main.
                    File.WriteString(File.getDirInternal(), "resultbukret.txt", _job._getstring());
                    main._flightlist.Clear();
                    mostCurrent._activity.Finish();
                    Common.StartActivity(processBA, main.getObject());
                    Common.ProgressDialogHide();
                }
                break;
            default:
                break;
        }
    } else {
        // A failed request re-enables Continue and hides any progress dialog so the user can
        // retry.
        Common.Msgbox(BA.ObjectToCharSequence("An Error Occured. Check your internet connection"),
                BA.ObjectToCharSequence("Silverstone Air"), mostCurrent.activityBA);
        mostCurrent._btncontinue.setEnabled(true);
        Common.ProgressDialogHide();
    }
    // The job is released after every branch, whether or not it succeeded.
    _job._release();
    return "";
}

public static String _lblregister_click() throws Exception {
    // Continue is enabled again before the screen leaves for user creation.
    mostCurrent._btncontinue.setEnabled(true);
    Common.StartActivity(processBA, createuser.getObject());
    return "";
}

// One-way search: one row per found flight.
public static String _addflightrows() throws Exception {
    // Fields of each flight string used here: 0 is the date (MM/dd/yyyy), 1 the departure time, 2
    // the flight id, 3 the destination, 4 the origin, 6 the adult fare and 7 the child fare.
    int limit = main._flightlist.getSize() - 1;
    for (int i = 0; i <= limit; i++) {
        PanelWrapper pnl = new PanelWrapper();
        // Fresh wrappers are created before LoadLayout, so the layout binds this row's views into
        // them and the old row's views are left alone.
        mostCurrent._fromloc = new LabelWrapper();
        mostCurrent._toloc = new LabelWrapper();
        mostCurrent._lblfromhour = new LabelWrapper();
        mostCurrent._lbltohour = new LabelWrapper();
        mostCurrent._lblprice = new LabelWrapper();
        mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
        pnl.Initialize(mostCurrent.activityBA, "");
        pnl.LoadLayout("findflightsresults", mostCurrent.activityBA);
        // Nine empty strings fill the return-id slot of a one-way tag, so its shape matches a
        // round-trip tag without the suffix.
        String[] emptyParts = new String[9];
        Arrays.fill(emptyParts, "");
        mostCurrent._flightcheckboxes.Add(mostCurrent._checkbox1.getObject());
        String[] flightParts = Regex.Split("_", BA.ObjectToString(main._flightlist.Get(i)));
        dateutils._period period1 = new dateutils._period();
        period1.Minutes = 45;
        // The shown arrival time is the departure time plus 45 minutes: "09:30" becomes 10:15.
        long t1 = dateutils._addperiod(mostCurrent.activityBA, _parsetimemillis(flightParts[1]), period1);
        DateTime.setDateFormat("MM/dd/yyyy");
        String[] dateString = Regex.Split("/", flightParts[0]);
        // The date parts are shown reversed, MM/dd/yyyy becoming yyyy-dd-MM.
        mostCurrent._lbltravdateglobal.setText(BA.ObjectToCharSequence(dateString[2] + "-" + dateString[1] + "-" + dateString[0]));
        mostCurrent._lblfromhour.setText(BA.ObjectToCharSequence(flightParts[1]));
        DateTime.setDateFormat("MM/dd/yyyy HH:mm");
        // The hour is not padded while the minute is padded to two digits, so 9 hours and 5
        // minutes shows as "9:05".
        mostCurrent._lbltohour.setText(BA.ObjectToCharSequence(BA.NumberToString(DateTime.GetHour(t1)) + ":"
                + Common.NumberFormat(DateTime.GetMinute(t1), 2, 0)));
        mostCurrent._fromloc.setText(BA.ObjectToCharSequence(flightParts[4]));
        _adultfare = Double.parseDouble(flightParts[6]);
        _childfare = Double.parseDouble(flightParts[7]);
        mostCurrent._toloc.setText(BA.ObjectToCharSequence(flightParts[3]));
        // The tag follows the layout _checkbox1_checkedchange expects: id, fares, an empty return
        // id, departure hour and arrival hour.
        mostCurrent._checkbox1.setTag(flightParts[2] + "_" + BA.NumberToString(_adultfare) + "_"
                + BA.NumberToString(_childfare) + "_" + emptyParts[2] + "_"
                + mostCurrent._lblfromhour.getText() + "_" + mostCurrent._lbltohour.getText());
        mostCurrent._lblprice.setText(BA.ObjectToCharSequence("$" + BA.NumberToString(_adultfare)));
        // Each row is 200 dip tall at the current _totalheight, with a width of 90% of the flight
        // panel's present width.
        mostCurrent._scrollview1.getPanel().AddView(pnl.getObject(), 0, _totalheight,
                (int) (mostCurrent._pnlflg.getWidth() * 0.9), Common.DipToCurrent(200));
        mostCurrent._pnlflg.setWidth(Common.PerXToCurrent(90.0F, mostCurrent.activityBA));
        // Columns are quarters of 90% of the screen width. On a 1080 px screen xPos is 243, so at
        // density 1 the arrival label sits at 506 px and the price at 739 px.
        double xPos = Common.PerXToCurrent(90.0F, mostCurrent.activityBA) / 4.0;
        mostCurrent._lbltravtime.setLeft((int) (Common.DipToCurrent(5) + xPos));
        mostCurrent._lbltravtime.setVisible(false);
        mostCurrent._lbltohour.setLeft((int) (2.0 * xPos + Common.DipToCurrent(20)));
        mostCurrent._toloc.setLeft((int) (2.0 * xPos + Common.DipToCurrent(20)));
        mostCurrent._imageview1.setWidth((int) (2.0 * xPos + Common.DipToCurrent(30)));
        mostCurrent._lblprice.setLeft((int) (3.0 * xPos + Common.DipToCurrent(10)));
        mostCurrent._lblprice.setColor(Colors.RGB(37, 170, 225));
        mostCurrent._lblprice.setTextColor(Colors.White);
        mostCurrent._checkbox1.setLeft((int) (xPos * 2.5 + Common.DipToCurrent(10)));
        mostCurrent._pnlflg.setHeight(Common.DipToCurrent(200));
        // In one-way mode rows are spaced by the same 200 dip as their height.
        _totalheight += Common.DipToCurrent(200);
        mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "linebetweenflights.png").getObject());
        mostCurrent._imageview3.setLeft(mostCurrent._imageview1.getLeft() + mostCurrent._imageview1.getWidth() - 3);
    }
    // The inner panel's height becomes the sum of all row spacings, so the scroll view reaches the
    // last row.
    mostCurrent._scrollview1.getPanel().setHeight(_totalheight);
    return "";
}

// Round trip search: departing rows, each paired with the return flight at the same index, if there is one.
public static String _adddeparturerows() throws Exception {
    int limit = mostCurrent._departflights.getSize() - 1;
    for (int i = 0; i <= limit; i++) {
        PanelWrapper pnl = new PanelWrapper();
        mostCurrent._fromloc = new LabelWrapper();
        mostCurrent._toloc = new LabelWrapper();
        mostCurrent._lblfromhour = new LabelWrapper();
        mostCurrent._lbltohour = new LabelWrapper();
        mostCurrent._lblflighttype = new LabelWrapper();
        mostCurrent._lblprice = new LabelWrapper();
        mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
        pnl.Initialize(mostCurrent.activityBA, "");
        pnl.LoadLayout("findflightsresults", mostCurrent.activityBA);
        String[] returnParts = new String[9];
        Arrays.fill(returnParts, "");
        mostCurrent._flightcheckboxes.Add(mostCurrent._checkbox1.getObject());
        String[] departParts = Regex.Split("_", BA.ObjectToString(mostCurrent._departflights.Get(i)));
        // Return flights are paired with departures by position; when there is no return at this
        // index, the nine empty strings stay in place.
        if (i < mostCurrent._returnflights.getSize()) {
            returnParts = Regex.Split("_", BA.ObjectToString(mostCurrent._returnflights.Get(i)));
        }
        dateutils._period period1 = new dateutils._period();
        period1.Minutes = 45;
        long t1 = dateutils._addperiod(mostCurrent.activityBA, _parsetimemillis(departParts[1]), period1);
        DateTime.setDateFormat("MM/dd/yyyy");
        String[] dateString = Regex.Split("/", departParts[0]);
        mostCurrent._lbltravdateglobal.setText(BA.ObjectToCharSequence(dateString[2] + "-" + dateString[1] + "-" + dateString[0]));
        mostCurrent._lblflighttype.setText(BA.ObjectToCharSequence("Departing Flight"));
        mostCurrent._lblfromhour.setText(BA.ObjectToCharSequence(departParts[1]));
        DateTime.setDateFormat("MM/dd/yyyy HH:mm");
        mostCurrent._lbltohour.setText(BA.ObjectToCharSequence(BA.NumberToString(DateTime.GetHour(t1)) + ":"
                + Common.NumberFormat(DateTime.GetMinute(t1), 2, 0)));
        mostCurrent._fromloc.setText(BA.ObjectToCharSequence(departParts[4]));
        _adultfare = Double.parseDouble(departParts[6]);
        _childfare = Double.parseDouble(departParts[7]);
        // The destination label takes the paired return's origin, field 4.
        mostCurrent._toloc.setText(BA.ObjectToCharSequence(returnParts[4]));
        // The tag carries this row's departure id, the paired return id and the "_Depart" suffix.
        mostCurrent._checkbox1.setTag(departParts[2] + "_" + BA.NumberToString(_adultfare) + "_"
                + BA.NumberToString(_childfare) + "_" + returnParts[2] + "_"
                + mostCurrent._lblfromhour.getText() + "_" + mostCurrent._lbltohour.getText() + "_Depart");
        mostCurrent._lblprice.setText(BA.ObjectToCharSequence("$" + BA.NumberToString(_adultfare)));
        mostCurrent._scrollview1.getPanel().AddView(pnl.getObject(), 0, _totalheight,
                (int) (mostCurrent._pnlflg.getWidth() * 0.9), Common.DipToCurrent(200));
        mostCurrent._pnlflg.setWidth(Common.PerXToCurrent(90.0F, mostCurrent.activityBA));
        double xPos = Common.PerXToCurrent(90.0F, mostCurrent.activityBA) / 4.0;
        mostCurrent._lbltravtime.setLeft((int) (Common.DipToCurrent(5) + xPos));
        mostCurrent._lbltravtime.setVisible(false);
        mostCurrent._lbltohour.setLeft((int) (2.0 * xPos + Common.DipToCurrent(20)));
        mostCurrent._toloc.setLeft((int) (2.0 * xPos + Common.DipToCurrent(20)));
        mostCurrent._lblprice.setLeft((int) (3.0 * xPos + Common.DipToCurrent(10)));
        mostCurrent._lblprice.setColor(Colors.RGB(37, 170, 225));
        mostCurrent._lblprice.setTextColor(Colors.White);
        mostCurrent._checkbox1.setLeft((int) (2.5 * xPos + Common.DipToCurrent(10)));
        mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "linebetweenflights.png").getObject());
        mostCurrent._imageview1.setWidth((int) (xPos * 2.0 + Common.DipToCurrent(30)));
        mostCurrent._imageview3.setLeft(mostCurrent._imageview1.getLeft() + mostCurrent._imageview1.getWidth() - 3);
        mostCurrent._pnlflg.setHeight(Common.DipToCurrent(200));
        // Departure rows are spaced 180 dip apart although each row is 200 dip tall.
        _totalheight += Common.DipToCurrent(180);
    }
    // All return rows come after all departure rows, continuing from the same _totalheight.
    _addreturnrows();
    mostCurrent._scrollview1.getPanel().setHeight(_totalheight);
    return "";
}

/**
 * Builds one row per return flight after the departure rows. The tag's field 0 is the departure at
 * the same index, or empty when there are more returns than departures, and the suffix is
 * "_Return".
 */
public static String _addreturnrows() throws Exception {
    int limit = mostCurrent._returnflights.getSize() - 1;
    for (int i = 0; i <= limit; i++) {
        PanelWrapper pnl = new PanelWrapper();
        mostCurrent._fromloc = new LabelWrapper();
        mostCurrent._toloc = new LabelWrapper();
        mostCurrent._lblflighttype = new LabelWrapper();
        mostCurrent._lblfromhour = new LabelWrapper();
        mostCurrent._lbltohour = new LabelWrapper();
        mostCurrent._lblprice = new LabelWrapper();
        mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
        pnl.Initialize(mostCurrent.activityBA, "");
        pnl.LoadLayout("findflightsresults", mostCurrent.activityBA);
        String[] departParts = new String[9];
        Arrays.fill(departParts, "");
        mostCurrent._flightcheckboxes.Add(mostCurrent._checkbox1.getObject());
        if (i < mostCurrent._departflights.getSize()) {
            departParts = Regex.Split("_", BA.ObjectToString(mostCurrent._departflights.Get(i)));
        }
        String[] returnParts = Regex.Split("_", BA.ObjectToString(mostCurrent._returnflights.Get(i)));
        dateutils._period period1 = new dateutils._period();
        period1.Minutes = 45;
        // The arrival time is again departure plus 45 minutes, taken here from the return flight's
        // field 1.
        long t1 = dateutils._addperiod(mostCurrent.activityBA, _parsetimemillis(returnParts[1]), period1);
        mostCurrent._lblflighttype.setText(BA.ObjectToCharSequence("Return Flight"));
        mostCurrent._lblfromhour.setText(BA.ObjectToCharSequence(returnParts[1]));
        DateTime.setDateFormat("MM/dd/yyyy HH:mm");
        mostCurrent._lbltohour.setText(BA.ObjectToCharSequence(BA.NumberToString(DateTime.GetHour(t1)) + ":"
                + Common.NumberFormat(DateTime.GetMinute(t1), 2, 0)));
        mostCurrent._fromloc.setText(BA.ObjectToCharSequence(returnParts[4]));
        _adultfare = Double.parseDouble(returnParts[6]);
        _childfare = Double.parseDouble(returnParts[7]);
        // The destination label takes the paired departure's origin, which is empty when no
        // departure sits at this index.
        mostCurrent._toloc.setText(BA.ObjectToCharSequence(departParts[4]));
        mostCurrent._checkbox1.setTag(departParts[2] + "_" + BA.NumberToString(_adultfare) + "_"
                + BA.NumberToString(_childfare) + "_" + returnParts[2] + "_"
                + mostCurrent._lblfromhour.getText() + "_" + mostCurrent._lbltohour.getText() + "_Return");
        mostCurrent._lblprice.setText(BA.ObjectToCharSequence("$" + BA.NumberToString(_adultfare)));
        mostCurrent._scrollview1.getPanel().AddView(pnl.getObject(), 0, _totalheight,
                (int) (mostCurrent._pnlflg.getWidth() * 0.9), Common.DipToCurrent(200));
        mostCurrent._pnlflg.setWidth(Common.PerXToCurrent(90.0F, mostCurrent.activityBA));
        double xPos = Common.PerXToCurrent(90.0F, mostCurrent.activityBA) / 4.0;
        mostCurrent._lbltravtime.setLeft((int) (Common.DipToCurrent(5) + xPos));
        mostCurrent._lbltravtime.setVisible(false);
        mostCurrent._lbltohour.setLeft((int) (2.0 * xPos + Common.DipToCurrent(20)));
        mostCurrent._toloc.setLeft((int) (2.0 * xPos + Common.DipToCurrent(20)));
        mostCurrent._lblprice.setLeft((int) (3.0 * xPos + Common.DipToCurrent(10)));
        mostCurrent._lblprice.setColor(Colors.RGB(37, 170, 225));
        mostCurrent._lblprice.setTextColor(Colors.White);
        mostCurrent._checkbox1.setLeft((int) (2.5 * xPos + Common.DipToCurrent(10)));
        mostCurrent._imageview1.setWidth((int) (xPos * 2.0 + Common.DipToCurrent(30)));
        mostCurrent._pnlflg.setHeight(Common.DipToCurrent(200));
        // Return rows use the same 180 dip spacing as departure rows.
        _totalheight += Common.DipToCurrent(180);
        mostCurrent._imageview3.setLeft(mostCurrent._imageview1.getLeft() + mostCurrent._imageview1.getWidth() - 3);
    }
    mostCurrent._scrollview1.getPanel().setHeight(_totalheight);
    return "";
}

public static String _buildmenu() throws Exception {
    // The list starts hidden and holds five entries, one of them with empty text; _imgmenu_click
    // shows it.
    mostCurrent._lsmenu.setVisible(false);
    mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Find Reservation"), "Find Reservation");
    mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence(""), "");
    mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Terms and Conditions"), "Terms and Conditions");
    mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Contacts"), "Contacts");
    mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("About"), "About");
    mostCurrent._lsmenu.getSingleLineLayout().Label.setTextColor(Colors.White);
    mostCurrent._lsmenu.setColor(Colors.RGB(19, 36, 139));
    mostCurrent._lsmenu.getSingleLineLayout().Label.setTextSize(16.0F);
    mostCurrent._lsmenu.setHeight(Common.DipToCurrent(260));
    return "";
}

public static String _sendloginrequest() throws Exception {
    StringUtils su = new StringUtils();
    // Both values are trimmed and then URL-encoded as UTF-8, so "@" becomes "%40".
    _encodedusername = su.EncodeUrl(mostCurrent._txtusername.getText().trim(), "UTF8");
    _encodedpassword = su.EncodeUrl(mostCurrent._txtpassword.getText().trim(), "UTF8");
    // The body joins each parameter prefix with its encoded value. The reply arrives in _jobdone
    // under "JobNewLogin".
    mostCurrent._loginjob._poststring(_loginurlbase,
            _loginusernameparam + _encodedusername + _loginpasswordparam + _encodedpassword);
    return "";
}

public static void _showlogindialog() throws Exception {
    // Starts the dialog state machine with no parent. It returns at its first wait, so this call
    // returns while the dialog is still showing.
    new ResumableSub_showlogindialog(null).resume(processBA, null);
}

public static void _dialog_ready(PanelWrapper _pnl) throws Exception {
}

public static String _lsmenu_itemclick(int _index, Object _value) throws Exception {
    // Entries are matched on their value string, and every matched branch hides the list. A value
    // that matches nothing leaves the list visible.
    if (_value.equals("Login")) {
        Common.StartActivity(processBA, login.getObject());
        mostCurrent._lsmenu.setVisible(false);
    } else if (_value.equals("My Trips")) {
        Common.StartActivity(processBA, mybookings.getObject());
        mostCurrent._lsmenu.setVisible(false);
    } else if (_value.equals("My Points")) {
        Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"), BA.ObjectToCharSequence("Silverstone Air"),
                mostCurrent.activityBA);
        mostCurrent._lsmenu.setVisible(false);
    } else if (_value.equals("Deals")) {
        Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"), BA.ObjectToCharSequence("Silverstone Air"),
                mostCurrent.activityBA);
        mostCurrent._lsmenu.setVisible(false);
    } else if (_value.equals("Find Reservation")) {
        Common.StartActivity(processBA, reservation.getObject());
        mostCurrent._lsmenu.setVisible(false);
    } else if (_value.equals("")) {
        Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"), BA.ObjectToCharSequence("Silverstone Air"),
                mostCurrent.activityBA);
        mostCurrent._lsmenu.setVisible(false);
    } else if (_value.equals("Terms and Conditions")) {
        Common.StartActivity(processBA, termsandconditions.getObject());
        mostCurrent._lsmenu.setVisible(false);
    } else if (_value.equals("Contacts")) {
        Common.StartActivity(processBA, conditions.getObject());
        mostCurrent._lsmenu.setVisible(false);
    } else if (_value.equals("About")) {
        Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"), BA.ObjectToCharSequence("Silverstone Air"),
                mostCurrent.activityBA);
        mostCurrent._lsmenu.setVisible(false);
    }
    return "";
}

public static String _parsedepartbooking(String _xmldata) throws Exception {
    // The XML is turned into maps, and the root element is turned into JSON and parsed back into
    // plain maps. Only booking.bookingid is kept: it is appended to _bookingids and becomes
    // _lastbookingid. A missing element makes a cast or lookup throw, and _jobdone's catch handles
    // it.
    xml2map converter = new xml2map();
    converter._initialize(processBA);
    Map result = converter._parse(_xmldata);
    Map root = new Map();
    root.setObject((Map.MyMap) result.Get("aerocrs"));
    JSONParser.JSONGenerator generator = new JSONParser.JSONGenerator();
    generator.Initialize(root);
    JSONParser parser = new JSONParser();
    parser.Initialize(generator.ToPrettyString(3));
    Map data = parser.NextObject();
    BA.ObjectToString(data.Get("infaspax"));
    Map bookingContent = new Map();
    bookingContent.setObject((Map.MyMap) data.Get("booking"));
    BA.ObjectToString(bookingContent.Get("totalprice"));
    BA.ObjectToString(bookingContent.Get(""));
    BA.ObjectToString(bookingContent.Get("adults"));
    BA.ObjectToString(bookingContent.Get("infant"));
    Map itemsContent = new Map();
    itemsContent.setObject((Map.MyMap) bookingContent.Get("items"));
    Map flightContent = new Map();
    flightContent.setObject((Map.MyMap) itemsContent.Get("flight"));
    BA.ObjectToString(flightContent.Get("Infantfare"));
    BA.ObjectToString(flightContent.Get("fromcode"));
    BA.ObjectToString(flightContent.Get("net_fare"));
    BA.ObjectToString(flightContent.Get("rack_fare"));
    BA.ObjectToString(flightContent.Get("Adultfare"));
    BA.ObjectToString(flightContent.Get("converttousd"));
    BA.ObjectToString(flightContent.Get("Childfare"));
    BA.ObjectToString(flightContent.Get(""));
    BA.ObjectToString(flightContent.Get("airlineid"));
    BA.ObjectToString(flightContent.Get("totaltax"));
    BA.ObjectToString(flightContent.Get("number"));
    BA.ObjectToString(flightContent.Get("tocode"));
    BA.ObjectToString(flightContent.Get("terms"));
    BA.ObjectToString(flightContent.Get("flightdate"));
    BA.ObjectToString(flightContent.Get("arrive"));
    BA.ObjectToString(flightContent.Get("invid"));
    BA.ObjectToString(flightContent.Get("from"));
    BA.ObjectToString(flightContent.Get("currency"));
    BA.ObjectToString(flightContent.Get(""));
    BA.ObjectToString(flightContent.Get("airline"));
    BA.ObjectToString(flightContent.Get("depart"));
    BA.ObjectToString(flightContent.Get("class"));
    BA.ObjectToString(flightContent.Get("invpricing"));
    BA.ObjectToString(bookingContent.Get(""));
    String bookingId = BA.ObjectToString(bookingContent.Get("bookingid"));
    BA.ObjectToString(bookingContent.Get("child"));
    _bookingids.Add(bookingId);
    _lastbookingid = bookingId;
    return "";
}

public static String _parsereturnbooking(String _xmldata) throws Exception {
    // Works like _parsedepartbooking, except that items.flight is cast to a list and each flight
    // entry is walked. A flight value that is not a list fails the cast, and _jobdone handles the
    // exception. One booking id is recorded for the whole round trip.
    xml2map converter = new xml2map();
    converter._initialize(processBA);
    Map result = converter._parse(_xmldata);
    Map root = new Map();
    root.setObject((Map.MyMap) result.Get("aerocrs"));
    JSONParser.JSONGenerator generator = new JSONParser.JSONGenerator();
    generator.Initialize(root);
    JSONParser parser = new JSONParser();
    parser.Initialize(generator.ToPrettyString(3));
    Map data = parser.NextObject();
    BA.ObjectToString(data.Get("infaspax"));
    Map bookingContent = new Map();
    bookingContent.setObject((Map.MyMap) data.Get("booking"));
    BA.ObjectToString(bookingContent.Get("totalprice"));
    BA.ObjectToString(bookingContent.Get(""));
    BA.ObjectToString(bookingContent.Get("adults"));
    BA.ObjectToString(bookingContent.Get("infant"));
    Map items = new Map();
    items.setObject((Map.MyMap) bookingContent.Get("items"));
    List flightList = new List();
    flightList.setObject((java.util.List) items.Get("flight"));
    Map flight = new Map();
    int size = flightList.getSize();
    for (int i = 0; i < size; i++) {
        flight.setObject((Map.MyMap) flightList.Get(i));
        BA.ObjectToString(flight.Get("Infantfare"));
        BA.ObjectToString(flight.Get("fromcode"));
        BA.ObjectToString(flight.Get("net_fare"));
        BA.ObjectToString(flight.Get("rack_fare"));
        BA.ObjectToString(flight.Get("Adultfare"));
        BA.ObjectToString(flight.Get("converttousd"));
        BA.ObjectToString(flight.Get("Childfare"));
        BA.ObjectToString(flight.Get(""));
        BA.ObjectToString(flight.Get("airlineid"));
        BA.ObjectToString(flight.Get("totaltax"));
        BA.ObjectToString(flight.Get("number"));
        BA.ObjectToString(flight.Get("tocode"));
        BA.ObjectToString(flight.Get("terms"));
        BA.ObjectToString(flight.Get("flightdate"));
        BA.ObjectToString(flight.Get("arrive"));
        BA.ObjectToString(flight.Get("invid"));
        BA.ObjectToString(flight.Get("from"));
        BA.ObjectToString(flight.Get("currency"));
        BA.ObjectToString(flight.Get(""));
        BA.ObjectToString(flight.Get("airline"));
        BA.ObjectToString(flight.Get("depart"));
        BA.ObjectToString(flight.Get("class"));
        BA.ObjectToString(flight.Get("invpricing"));
    }
    BA.ObjectToString(bookingContent.Get(""));
    String bookingId = BA.ObjectToString(bookingContent.Get("bookingid"));
    BA.ObjectToString(bookingContent.Get("child"));
    _bookingids.Add(bookingId);
    _lastbookingid = bookingId;
    return "";
}

public static String _process_globals() throws Exception {
    // Resets the process-level values. The URL bases and login parameter prefixes are filled from
    // BA.__b.
    _selectedtag = "";
    _unusedtext = "";
    _bookingids = new List();
    _lastbookingid = "";
    _bookingurlbase = BA.__b(new byte[]{}, 764550);
    _roundtripurlbase = BA.__b(new byte[]{}, 329023);
    _unusedencodedvalue = BA.__b(new byte[]{}, 80357);
    _selectedfromhour = "";
    _selectedtohour = "";
    _accesstoken = "";
    _selecteddepartflight = "";
    _unusedvalue = "";
    _progresstimer = new Timer();
    _polltimer = new Timer();
    _loginurlbase = BA.__b(new byte[]{}, 472426);
    _loginusernameparam = BA.__b(new byte[]{}, 250823);
    _loginpasswordparam = BA.__b(new byte[]{}, 837366);
    return "";
}

public static String _progresstimer_tick() throws Exception {
    // The dialog shows the current percentage, which then rises by 5. From 0 it shows 0 through
    // 105, 22 ticks or about 2.2 s, and the tick that shows 105 hides the dialog and stops the
    // timer. _progresspercent is not reset afterwards.
    String text = "Processing " + BA.NumberToString(_progresspercent) + "%";
    mostCurrent._progressdialog._showprogress(text, Colors.White, _progresspercent);
    if (_progresspercent > 100) {
        mostCurrent._progressdialog._hide();
        _progresstimer.setEnabled(false);
    } else {
        _progresspercent += 5;
    }
    return "";
}

// Sets a background tint that differs between the focused and the enabled state.
public static String _tintedittext(ConcreteViewWrapper _view, int _focuscolor, int _defaultcolor) throws Exception {
    // Each state row holds a single state, and ColorStateList uses the first row that matches, so
    // a focused view gets the focus color and an enabled but unfocused view gets the default
    // color.
    int[][] states = new int[2][];
    for (int i = 0; i < states.length; i++) {
        states[i] = new int[1];
    }
    states[0][0] = android.R.attr.state_focused;
    states[1][0] = android.R.attr.state_enabled;
    int[] colors = {_focuscolor, _defaultcolor};
    JavaObject colorList = new JavaObject();
    colorList.InitializeNewInstance("android.content.res.ColorStateList", new Object[]{states, colors});
    JavaObject viewCompat = new JavaObject();
    // ViewCompat is resolved by class name at run time, so the support library class must be
    // present or the call throws.
    viewCompat.InitializeStatic("android.support.v4.view.ViewCompat");
    viewCompat.RunMethod("setBackgroundTintList", new Object[]{_view.getObject(), colorList.getObject()});
    return "";
}

public static String _addplaceholderrows() throws Exception {
    // Adds seven rows without flight data, each 150 dip tall and spaced 180 dip apart, and then
    // sizes the scroll panel to fit them.
    for (int i = 0; i <= 6; i++) {
        PanelWrapper pnl = new PanelWrapper();
        mostCurrent._fromloc = new LabelWrapper();
        mostCurrent._toloc = new LabelWrapper();
        mostCurrent._lbltohour = new LabelWrapper();
        mostCurrent._lblprice = new LabelWrapper();
        mostCurrent._lbltravtime = new LabelWrapper();
        mostCurrent._imageview1 = new ImageViewWrapper();
        pnl.Initialize(mostCurrent.activityBA, "");
        pnl.LoadLayout("findflightsresults", mostCurrent.activityBA);
        mostCurrent._scrollview1.getPanel().AddView(pnl.getObject(), 0, _totalheight,
                (int) (mostCurrent._pnlflg.getWidth() * 0.9), Common.DipToCurrent(150));
        _totalheight += Common.DipToCurrent(180);
        mostCurrent._lblprice.setColor(Colors.RGB(37, 170, 225));
        mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "linebetweenflights.png").getObject());
        mostCurrent._imageview3.setLeft(mostCurrent._imageview1.getLeft() + mostCurrent._imageview1.getWidth() - 3);
        mostCurrent._lblprice.setTextColor(Colors.White);
    }
    mostCurrent._scrollview1.getPanel().setHeight(_totalheight);
    return "";
}

/**
 * State machine behind _showlogindialog. Each WaitFor returns from resume, and the runtime calls
 * resume again with the event's arguments in result.
 */
public static class ResumableSub_showlogindialog extends BA.ResumableSub {
    Object _sf = null;
    PanelWrapper _pnl = null;
    JavaObject _jo = null;
    ColorDrawable _cd = null;
    int _res = 0;
    searchresultsorigi parent;

    public ResumableSub_showlogindialog(searchresultsorigi parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                // State 0 shows the dialog and sizes it to 90% of the screen width and 400 dip
                // high. It then waits for dialog_ready, which resumes in state 7.
                case 0:
                    state = 1;
                    mostCurrent._ime = new IME();
                    _sf = mostCurrent._logindialog.ShowAsync("Login", "", "Cancel", "", mostCurrent.activityBA,
                            Common.LoadBitmap(File.getDirAssets(), "loginlogo.png").getObject(), false);
                    mostCurrent._logindialog.SetSize(Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                            Common.DipToCurrent(400));
                    Common.WaitFor("dialog_ready", processBA, this, _sf);
                    state = 7;
                    return;
                // State 1 branches on the stored dialog response. Only a non-positive response
                // re-enables Continue before the machine ends through state 6.
                case 1:
                    state = 6;
                    if (_res == DialogResponse.POSITIVE) {
                        state = 3;
                        continue;
                    }
                    state = 5;
                    continue;
                case 3:
                    state = 6;
                    continue;
                case 5:
                    state = 6;
                    mostCurrent._btncontinue.setEnabled(true);
                    continue;
                case 6:
                    state = -1;
                    continue;
                // State 7 fills the dialog panel, gives its window a rounded white background with
                // a blue border, and tints both text fields. It then waits for dialog_result,
                // which resumes in state 8.
                case 7:
                    state = 1;
                    _pnl = (PanelWrapper) result[0];
                    _pnl.LoadLayout("loginother2", mostCurrent.activityBA);
                    _jo = new JavaObject();
                    _jo.setObject(_sf);
                    _cd = new ColorDrawable();
                    // A white fill with 4 dip corners and a 4 dip blue border.
                    _cd.Initialize2(Colors.White, Common.DipToCurrent(4), Common.DipToCurrent(4), Colors.Blue);
                    _jo.RunMethodJO("getWindow", (Object[]) Common.Null)
                            .RunMethod("setBackgroundDrawable", new Object[]{_cd.getObject()});
                    ConcreteViewWrapper usernameView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                            new ConcreteViewWrapper(), (View) mostCurrent._txtusername.getObject());
                    _tintedittext(usernameView, Colors.Blue, -16768769);
                    ConcreteViewWrapper passwordView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                            new ConcreteViewWrapper(), (View) mostCurrent._txtpassword.getObject());
                    _tintedittext(passwordView, Colors.Blue, -16768769);
                    Common.WaitFor("dialog_result", processBA, this, _sf);
                    state = 8;
                    return;
                // State 8 stores the dialog's response code and loops back to state 1 to act on
                // it.
                case 8:
                    state = 1;
                    _res = (Integer) result[0];
                    continue;
                default:
                    continue;
            }
        }
    }
}
}
