/*
 * Shows the booking summary for the chosen flight and runs the payment steps for it.
 * Activity_create fills labels from fields held by the searchresults and main modules, names each
 * HTTP job so its reply comes back to this class, and at once sends a receipt request. The express
 * path asks for a 12-digit phone number, posts the passenger list through confirmjob, and on a
 * reply containing "bookingconfirmation" sends the payment request and parses the checkout id from
 * its reply. The paybill path posts the same list through lipanajob and shows an instructions
 * panel. Every reply goes through _jobdone, which picks a branch by job name, while the lifecycle
 * methods hand each Android callback to the BA runtime.
 */
package com.calnevan.air;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class summary extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so the static subs below reach views
	 * only through the instance that is in front; it is null while no instance of this screen is
	 * running.
	 */
	public static summary mostCurrent;
	/**
	 * Reset to false by every onCreate and set by WaitForLayout once the layout has a measured
	 * size, so the poll runs afterFirstLayout once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised; it is passed to
	 * that event as the FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance, so the static
	 * fields and event subs outlive any single Activity object.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing; the next onCreate finishes it so at most
     * one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide payment state shared by the subs below; _process_globals resets these, while
     * the instance fields further down are rebuilt for each new Activity by _globals.
     */
    public static String _phonenumber = "";
public static String _amount = "";
public static String _paymentmode = "";
public static String _mpesarequesturl = "";
public static String _receiptrequesturl = "";
public static String _passengersrequesturl = "";
public static String _serviceurl = "";
public static String _cancelrequesturl = "";
public static String _lastcheckoutid = "";
public static String _paymentdone = "";
public static String _checkoutrequestid = "";
/**
 * Starts as "No"; _activity_resume acts only when it is empty, and the success branch of the
 * jobconfirmbooking reply sets it to empty.
 */
public static String _mpesaprompted = "";
public static String _statusflag = "";
public static anywheresoftware.b4a.objects.Timer _toasttimer = null;
public static String _lipanatext = "";
/**
 * 0 while the side menu list is hidden and 1 while it is shown; _imgmenu_click flips it.
 */
public static int _menuvisible = 0;
public static String _resultcode = "";
/**
 * 0 until the passenger list has been sent for the paybill path, then 1; the Next button checks it
 * to decide between sending the list and opening another app.
 */
public static int _lipanastep = 0;
/**
 * Counts toast timer ticks; _timertoast_tick stops the timer when this reaches 10.
 */
public static int _toastticks = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsmenu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfrom = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltraveltime = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotalcost = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmpesaexpress = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmpesa = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllipana = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllipana = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnextlipana = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblarrivetime = null;
/**
 * Each job is named in _activity_create, and that name picks the branch in _jobdone that handles
 * its reply.
 */
public com.calnevan.air.httpjob _spareja = null;
public com.calnevan.air.httpjob _mpesajob = null;
public com.calnevan.air.httpjob _sparejob = null;
public com.calnevan.air.httpjob _savepnrjob = null;
public com.calnevan.air.httpjob _confirmjob = null;
public com.calnevan.air.httpjob _canceljob = null;
public com.calnevan.air.httpjob _emailjob = null;
public com.calnevan.air.httpjob _lipanajob = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnverifybooking = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhome = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public b4a.example.dateutils _dateutils = null;
public com.calnevan.air.main _main = null;
public com.calnevan.air.confrbuki _confrbuki = null;
public com.calnevan.air.paybill _paybill = null;
public com.calnevan.air.notifyservice _notifyservice = null;
public com.calnevan.air.searchresults _searchresults = null;
public com.calnevan.air.login _login = null;
public com.calnevan.air.passengers _passengers = null;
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
public com.calnevan.air.httputils2service _httputils2service = null;
 
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First instance in the process: build the process runtime, load the event subs of this
		// class and record the screen density used for sizes.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calnevan.air", "com.calnevan.air.summary");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (summary).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout, so no sub runs before the views and the
        // activity runtime exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is false, so the title bar is always dropped; requestFeature has to run
		// before setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
                
        // The old activity runtime is cleared here and only replaced once the new layout has been
        // measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll gets its first 5 ms post here only when startFromActivity returns true;
        // otherwise the poller has been handed to that helper instead.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout reports a non-zero width, then pins the layout
	 * params to the measured size and calls afterFirstLayout; it stops early when the first layout
	 * is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the params keeps that size for the layout
			// that LoadLayout fills later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity runtime and wrapper, runs the globals subs, then raises activity_create
	 * and activity_resume; an instance that is no longer current does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calnevan.air", "com.calnevan.air.summary");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for the layout this instance is about to load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only for the first instance, and CREATE is
        // raised for each one with the runtime, wrapper and density.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calnevan.air.summary", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the instance globals, so the static URLs and flags are set
        // before _globals and activity_create read them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (summary) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// If the instance stopped being current while activity_create ran, the resume half is
		// skipped and left to the instance now in front.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (summary) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection, so items added
        // during activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		boolean result = false;
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale, so a name "Save" raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		result = true;
        
		return result;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
	 // The action bar home button is turned into the activity_actionbarhomeclick event; other
	 // items go to the default handling.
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
    // Returns true after the hook runs, so the menu is always allowed to show.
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
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises eventName_click with the item title as the sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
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
    /**
     * The class object serves as the event target given to the HTTP jobs and to CallSubDelayed.
     */
    public static Class<?> getObject() {
		return summary.class;
	}
	/**
	 * Null until the first key event, then it caches whether the matching sub exists so the lookup
	 * runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key; otherwise, when activity_keypress exists,
		// Back on API 18 and above is posted to run later and consumed at once, while other keys
		// go to the sub now and are consumed when it returns null or true.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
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
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true result consumes the key; a false result for Back finishes the activity.
		 * Here _activity_keypress always returns false, so Back queues main's clearvariables and
		 * then closes this screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
	            return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Key-up follows the same rule: a null or true result from activity_keyup consumes the
			// key, false falls through to the default.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later reads of getIntent see it rather than the one that
		// started the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised for an instance whose create has not finished or that is no longer
        // current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is the isFinishing flag, so a screen closed by finish reports true and one
        // sent to the background reports false.
        BA.LogInfo("** Activity (summary) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending resume messages and layout polls for this instance
        // drop out.
        mostCurrent = null;

        // Only an instance that stays alive in the background is remembered, so the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Before the first layout the resume event is raised by afterFirstLayout itself, so
        // posting one here would raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance weakly and drops the message if another instance has become current, so
      * activity_resume is raised only for the screen in front.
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
            BA.LogInfo("** Activity (summary) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime receives the full result, while the hook gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	
	/**
	 * Raises the "globals" event, which runs _globals to give this instance fresh view wrappers
	 * and jobs.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission with a granted flag; two permissions
    // with the second denied give (first, true) then (second, false). It reads grantResults by the
    // same index, so both arrays are expected to be the same length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Looks up and calls main's process-global setup by reflection; any failure is rethrown as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}

/**
 * Loads the layout, builds the menu and fills the route and price labels from searchresults and
 * main. It copies the total price into _amount, names the six jobs used here, sends the receipt
 * request, and resets the paybill step and tick counter before setting up the 1000 ms toast timer.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("summary",mostCurrent.activityBA);
_statusflag = "yes";
_menuvisible = (int) (0);
_populatemenu();
mostCurrent._label2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (19),(int) (36),(int) (139)));
mostCurrent._lbltraveltime.setText(BA.ObjectToCharSequence(mostCurrent._searchresults._departfromcode /*String*/ ));
mostCurrent._lblto.setText(BA.ObjectToCharSequence(mostCurrent._main._tocodecopy /*String*/ ));
mostCurrent._lblfrom.setText(BA.ObjectToCharSequence(mostCurrent._main._fromcodecopy /*String*/ ));
mostCurrent._pnllipana.setVisible(anywheresoftware.b4a.keywords.Common.False);
_amount = mostCurrent._searchresults._totalprice /*String*/ ;
mostCurrent._lbltotalcost.setText(BA.ObjectToCharSequence(mostCurrent._searchresults._totalprice /*String*/ ));
mostCurrent._lblarrivetime.setText(BA.ObjectToCharSequence(mostCurrent._searchresults._departtocode /*String*/ ));
// These names must match the list in _jobdone: "Job3" is case 3, "savepnr" 4, "jobconfirmbooking"
// 5, "jobcancelbuk" 1, "jobsendemail" 2 and "joblipana" 6.
mostCurrent._mpesajob._initialize(processBA,"Job3",summary.getObject());
mostCurrent._savepnrjob._initialize(processBA,"savepnr",summary.getObject());
mostCurrent._confirmjob._initialize(processBA,"jobconfirmbooking",summary.getObject());
mostCurrent._canceljob._initialize(processBA,"jobcancelbuk",summary.getObject());
mostCurrent._emailjob._initialize(processBA,"jobsendemail",summary.getObject());
mostCurrent._lipanajob._initialize(processBA,"joblipana",summary.getObject());
mostCurrent._ime.Initialize("kk");
// Runs on every create, not just the first, so each new instance of this screen sends its own
// receipt request.
_requestreceipt();
_lipanastep = (int) (0);
_toasttimer.Initialize(processBA,"timertoast",(long) (1000));
_toastticks = (int) (0);
return "";
}
/**
 * Back queues main's clearvariables to run after this event; returning false lets runDirectly
 * finish the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"clearvariables");
};
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Acts only when _mpesaprompted is empty: it marks it "Yes" and disables the express button, so
 * with the startup value "No" a resume changes nothing.
 */
public static String  _activity_resume() throws Exception{
if (_mpesaprompted.equals("")) { 
_mpesaprompted = "Yes";
mostCurrent._btnmpesaexpress.setEnabled(anywheresoftware.b4a.keywords.Common.False);
};
return "";
}
/**
 * Closes this screen and opens main.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Hides the paybill panel and sets the step back to 0, so the next paybill attempt sends the
 * passenger list again.
 */
public static String  _btncancellipa_click() throws Exception{
mostCurrent._pnllipana.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lipanastep = (int) (0);
return "";
}
/**
 * Starts the paybill steps as a resumable sub so they can pause on Sleep; the parent is null, and
 * each parent access in it is to a static member, which Java resolves by type without
 * dereferencing.
 */
public static void  _btnmpesa_click() throws Exception{
ResumableSub_btnMpesa_Click rsub = new ResumableSub_btnMpesa_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnMpesa_Click extends BA.ResumableSub {
public ResumableSub_btnMpesa_Click(com.calnevan.air.summary parent) {
this.parent = parent;
}
com.calnevan.air.summary parent;
InputDialog _id = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_id = new InputDialog();
_id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Ticket will expire if you don't pay within 5 minutes"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
parent._phonenumber = _id.getInput();
// The mode is set before the sleep, so it is already "Paybill" when the jobs and panel below act.
parent._paymentmode = "Paybill";
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (100));
this.state = 5;
return;
case 5:
// resumed after Sleep(100)
this.state = 1;
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
 if (true) break;

case 1:
this.state = 4;
if (parent._lipanastep==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Same steps as the Next button's first branch: send the passengers through lipanajob, disable
// express and move to step 1.
_submitpassengers();
parent.mostCurrent._btnmpesaexpress.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._lipanastep = (int) (1);
 if (true) break;

case 4:
this.state = -1;
parent.mostCurrent._pnllipana.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lbllipana.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btnnextlipana.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The two placeholders in the label are replaced with the booking id and total price; with booking
// id 123 and price 5000 a label containing both reads "123" and "5000". Once replaced, later runs
// find no placeholder and leave the text as it is.
parent.mostCurrent._lbllipana.setText(BA.ObjectToCharSequence(parent.mostCurrent._lbllipana.getText().replace("lualujanu",parent.mostCurrent._searchresults._lastbookingid /*String*/ )));
parent.mostCurrent._lbllipana.setText(BA.ObjectToCharSequence(parent.mostCurrent._lbllipana.getText().replace("daudaudau",parent.mostCurrent._searchresults._totalprice /*String*/ )));
 if (true) break;

default:
 if (true) break;
}
}
}
}
/**
 * Acts only while confrbuki's _paymentdone is empty. After the expiry warning it shows a numeric
 * dialog, and on Pay with exactly 12 characters it stores the number and sends the booking
 * confirmation; "254700000000" passes, while a 10-character input gets "Invalid number".
 */
public static String  _btnmpesaexpress_click() throws Exception{
InputDialog _dialog = null;
int _result = 0;
if (mostCurrent._confrbuki._paymentdone /*String*/ .equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Ticket will expire if you don't pay within 5 minutes"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
_dialog = new InputDialog();
_dialog.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_result = _dialog.Show("Enter your mobile number in the format 2547xxxxxxxx","Mpesa Xpress Payments","Pay","Cancel","",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mpesalogo.png").getObject());
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_dialog.getInput().length()==(int) (12)) { 
_phonenumber = _dialog.getInput();
_confirmbooking();
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Invalid number"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("You have already paid for this booking"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Hides the panel; at step 0 it sends the passenger list and moves to step 1, and at step 1 it
 * starts the showtoast service and launches the activity from the intent returned by
 * GetApplicationIntent.
 */
public static String  _btnnextlipana_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _packagemanager = null;
mostCurrent._pnllipana.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbllipana.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnnextlipana.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_lipanastep==0) { 
_submitpassengers();
mostCurrent._btnmpesaexpress.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lipanastep = (int) (1);
 }else {
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._showtoast.getObject()));
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_packagemanager = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent = _packagemanager.GetApplicationIntent("");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 };
return "";
}
/**
 * The booking id is joined with "&", so the cancel URL must already carry a query; the reply
 * arrives as "jobcancelbuk", case 1 of _jobdone.
 */
public static String  _cancelbooking() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("loading..."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._canceljob._download2(_cancelrequesturl+"&bookingid="+mostCurrent._searchresults._lastbookingid /*String*/ ,"");
return "";
}
/**
 * Only the passenger text is URL-encoded, so spaces or "&" in it cannot split the query; the reply
 * arrives as "jobconfirmbooking", and its success branch sends the payment request.
 */
public static String  _confirmbooking() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("loading..."),anywheresoftware.b4a.keywords.Common.True);
// Confirmjob here and lipanajob in _submitpassengers hit the same URL with the same query; only
// the job name differs, and that name picks the express or paybill branch of _jobdone.
mostCurrent._confirmjob._download2(_passengersrequesturl+"passengerstring="+_su.EncodeUrl(mostCurrent._passengers._passengersummarytext /*String*/ ,"UTF8")+"&bookingid="+mostCurrent._searchresults._lastbookingid /*String*/ ,"");
return "";
}
/**
 * Builds one query from the phone number, the amount copied at create, booking and flight ids,
 * route codes, dates, trip type and the encoded passenger text; all values except the passenger
 * text are joined as they are. The progress dialog cannot be cancelled and is hidden when the
 * "Job3" reply is handled.
 */
public static String  _sendmpesarequest() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Launching MPESA STK Menu. Please wait..."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mpesajob._download2(_mpesarequesturl+"phonenumber="+_phonenumber+"&amount="+_amount+"&bookingid="+mostCurrent._searchresults._lastbookingid /*String*/ +"&flightid="+mostCurrent._searchresults._selecteddepart /*String*/ +"&fromcode="+mostCurrent._main._fromcode /*String*/ +"&tocode="+mostCurrent._main._tocode /*String*/ +"&traveldate="+mostCurrent._main._departurecopy /*String*/ +"&returndate="+mostCurrent._main._returncopy /*String*/ +"&triptype="+mostCurrent._main._triptype /*String*/ +"&passstring="+_su.EncodeUrl(mostCurrent._passengers._passengersummarytext /*String*/ ,"UTF8"),"");
return "";
}
public static String  _disablepayment() throws Exception{
mostCurrent._btnmpesaexpress.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs before activity_create for each instance, so LoadLayout binds views into these fresh
 * wrappers and each instance gets new job objects.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._lsmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.ImageViewWrapper();
_menuvisible = 0;
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfrom = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltraveltime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotalcost = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnmpesaexpress = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmpesa = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbllipana = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnllipana = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnnextlipana = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblarrivetime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._resultcode = "";
mostCurrent._spareja = new com.calnevan.air.httpjob();
mostCurrent._mpesajob = new com.calnevan.air.httpjob();
mostCurrent._sparejob = new com.calnevan.air.httpjob();
mostCurrent._savepnrjob = new com.calnevan.air.httpjob();
mostCurrent._confirmjob = new com.calnevan.air.httpjob();
mostCurrent._canceljob = new com.calnevan.air.httpjob();
mostCurrent._emailjob = new com.calnevan.air.httpjob();
mostCurrent._lipanajob = new com.calnevan.air.httpjob();
mostCurrent._btnverifybooking = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnhome = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_lipanastep = (int) (0);
_toastticks = (int) (0);
return "";
}
/**
 * Shows the menu list when the flag is 0 and hides it when it is 1, flipping the flag each time.
 */
public static String  _imgmenu_click() throws Exception{
if (_menuvisible==0) { 
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
_menuvisible = (int) (1);
 }else {
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuvisible = (int) (0);
 };
return "";
}
/**
 * On success, the job name picks a branch; on failure, it shows an error, opens login when the
 * message holds the authorization-denied text, and hides the progress dialog. Every reply,
 * successful or not, is released at the end.
 */
public static String  _jobdone(com.calnevan.air.httpjob _jobs) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","JobName = "+_jobs._jobname+", Success = "+BA.ObjectToString(_jobs._success),0);
if (_jobs._success==anywheresoftware.b4a.keywords.Common.True) { 
// switchObjectToInt gives the name's position in this list, so "Job2" is 0 and "JobAfter" is 7; a
// name not listed goes to default.
switch (BA.switchObjectToInt(_jobs._jobname,"Job2","jobcancelbuk","jobsendemail","Job3","savepnr","jobconfirmbooking","joblipana","JobAfter")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("",_jobs._getstring(),0);
// The error message and login check in the catch run only if hiding the progress dialog throws.
try { anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8); anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("An Error Occured"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
if (_jobs._errormessage.contains("Authorization has been denied for this request.")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("",_jobs._getstring(),0);
mostCurrent._btnmpesaexpress.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("",_jobs._getstring(),0);
 break; }
// A reply that is not a JSON object makes the parse throw, and the raw body is logged instead; the
// progress dialog is hidden either way.
case 3: {
try { _parsecheckoutid(_jobs._getstring());
 } 
       catch (Exception e34) {
			processBA.setLastException(e34); anywheresoftware.b4a.keywords.Common.LogImpl("",_jobs._getstring(),0);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
case 5: {
// A reply containing "bookingconfirmation" clears the mode and the prompt flag, starts
// notifyservice2 and sends the payment request; any other reply disables express payment, clears
// the status flag and reports a failed booking.
if (_jobs._getstring().contains("bookingconfirmation")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","",0);
_paymentmode = "";
_mpesaprompted = "";
if (_mpesaprompted.equals("")) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._notifyservice2.getObject()));
 };
_sendmpesarequest();
 }else {
mostCurrent._btnmpesaexpress.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_statusflag = "";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Your booking failed. Please try again"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 break; }
case 6: {
// On the paybill path a confirmed reply sets the mode to "Paybill", hides progress and saves the
// panel label text into _lipanatext.
if (_jobs._getstring().contains("bookingconfirmation")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","",0);
_paymentmode = "Paybill";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_lipanatext = mostCurrent._lbllipana.getText();
 }else {
mostCurrent._btnmpesaexpress.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_statusflag = "";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Your booking failed. Please try again"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
default: {
 break; }
}
;
}else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("An Error Occured. Check your internet connection"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
// The login screen opens only when the error message contains this exact text.
if (_jobs._errormessage.contains("Authorization has been denied for this request.")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Releasing after every branch, including default, frees each job's response.
_jobs._release();
return "";
}
/**
 * Sends the passenger list through lipanajob, so the reply takes the paybill branch, case 6 of
 * _jobdone.
 */
public static String  _submitpassengers() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing..."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lipanajob._download2(_passengersrequesturl+"passengerstring="+_su.EncodeUrl(mostCurrent._passengers._passengersummarytext /*String*/ ,"UTF8")+"&bookingid="+mostCurrent._searchresults._lastbookingid /*String*/ ,"");
return "";
}
/**
 * Adds five single-line entries whose value matches their text, one being a blank entry with an
 * empty value that the click handler answers with "Coming Soon", then colours the list and sets
 * its height to 260 dip.
 */
public static String  _populatemenu() throws Exception{
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Find Reservation"),"Find Reservation");
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence(""),"");
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Terms and Conditions"),"Terms and Conditions");
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("Contacts"),"Contacts");
mostCurrent._lsmenu.AddSingleLine2(BA.ObjectToCharSequence("About"),"About");
mostCurrent._lsmenu.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lsmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (19),(int) (36),(int) (139)));
mostCurrent._lsmenu.getSingleLineLayout().Label.setTextSize((float) (16));
mostCurrent._lsmenu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260)));
return "";
}
/**
 * Matches the clicked entry's value, opens the related screen or shows "Coming Soon", and hides
 * the list in each matched branch.
 */
public static String  _lsmenu_itemclick(int _position,Object _value) throws Exception{
if (_value.equals((Object)("Login"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("My Trips"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mybookings.getObject()));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("My Points"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("Deals"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)("Find Reservation"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._reservation.getObject()));
mostCurrent._lsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_value.equals((Object)(""))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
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
 * Reads the first JSON object of the payment reply and keeps only CheckoutRequestID, in both
 * _checkoutrequestid and _lastcheckoutid; the other fields are read into locals and dropped.
 */
public static String  _parsecheckoutid(String _responsejson) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
String _merchantrequestid = "";
String _responsecode = "";
String _customermessage = "";
String _responsedescription = "";
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_responsejson);
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = _json.NextObject();
_merchantrequestid = BA.ObjectToString(_response.Get((Object)("MerchantRequestID")));
_responsecode = BA.ObjectToString(_response.Get((Object)("ResponseCode")));
_customermessage = BA.ObjectToString(_response.Get((Object)("CustomerMessage")));
_checkoutrequestid = BA.ObjectToString(_response.Get((Object)("CheckoutRequestID")));
_responsedescription = BA.ObjectToString(_response.Get((Object)("ResponseDescription")));
_lastcheckoutid = _checkoutrequestid;
return "";
}
/**
 * Runs once per process start; the URL strings and the payment flag are produced by BA.__b calls,
 * and _mpesaprompted starts at "No".
 */
public static String  _process_globals() throws Exception{
_phonenumber = "";
_amount = "";
_paymentmode = "";
_mpesarequesturl = BA.__b(new byte[]{}, 195936);
_receiptrequesturl = BA.__b(new byte[]{}, 616651);
_passengersrequesturl = BA.__b(new byte[]{}, 763760);
_serviceurl = BA.__b(new byte[]{}, 641475);
_cancelrequesturl = BA.__b(new byte[]{}, 112959);
_lastcheckoutid = "";
_paymentdone = BA.__b(new byte[]{}, 236917);
_checkoutrequestid = "";
_mpesaprompted = "No";
_statusflag = "";
_toasttimer = new anywheresoftware.b4a.objects.Timer();
_lipanatext = "";
return "";
}
/**
 * Sends the receipt number from searchresults with the booking id and total price; the "savepnr"
 * reply only hides the progress dialog.
 */
public static String  _requestreceipt() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("loading..."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._savepnrjob._download2(_receiptrequesturl+"receiptno="+mostCurrent._searchresults._settingskeyi /*String*/ +"&bookingid="+mostCurrent._searchresults._lastbookingid /*String*/ +"&amount="+mostCurrent._searchresults._totalprice /*String*/ ,"");
return "";
}
public static String  _reset() throws Exception{
return "";
}
/**
 * Builds a Toast through reflection, long or short as asked, paints its view with a ColorDrawable
 * of the given colour with 20 dip rounded corners, and shows it.
 */
public static String  _showtoast(Object _message,boolean _lengthlong,int _colour) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
int _duration = 0;
anywheresoftware.b4j.object.JavaObject _toast = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_duration = _lengthlong ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT;
_toast = new anywheresoftware.b4j.object.JavaObject();
_toast.setObject(_toast.InitializeStatic("android.widget.Toast").RunMethod("makeText",new Object[]{_context.getObject(),_message,_duration}));
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v.setObject((View) _toast.RunMethod("getView",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize(_colour,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_v.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_toast.RunMethod("show",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Parses a payment result object; a ResultCode of "0" sets _paymentdone to "Yes" and shows the
 * success message, and any other value shows the not-received message. The local
 * _checkoutrequestid hides the static field, so that field is not changed here.
 */
public static String  _handlebookingresult(String _responsejson,String _trans_id) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
String _merchantrequestid = "";
String _responsecode = "";
String _checkoutrequestid = "";
String _responsedescription = "";
String _resultdesc = "";
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_responsejson);
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = _json.NextObject();
_merchantrequestid = BA.ObjectToString(_response.Get((Object)("MerchantRequestID")));
_responsecode = BA.ObjectToString(_response.Get((Object)("ResponseCode")));
_checkoutrequestid = BA.ObjectToString(_response.Get((Object)("CheckoutRequestID")));
_responsedescription = BA.ObjectToString(_response.Get((Object)("ResponseDescription")));
_resultdesc = BA.ObjectToString(_response.Get((Object)("ResultDesc")));
mostCurrent._resultcode = BA.ObjectToString(_response.Get((Object)("ResultCode")));
if (mostCurrent._resultcode.equals("0")) { 
_paymentdone = "Yes";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("You have successfuly booked your flight.You will get an email with your booking details shortly.Thanks For flying with Northwind"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Payment was not received for your booking. Your ticket will cancel in 20 minutes"),BA.ObjectToCharSequence("Northwind Aviation"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Each tick shows the panel label text as a long blue toast; at the 1000 ms interval set in
 * create, ten ticks give ten toasts about a second apart before the timer disables itself.
 */
public static String  _timertoast_tick() throws Exception{
_toastticks = (int) (_toastticks+1);
_showtoast(mostCurrent._lbllipana.getText(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Colors.Blue);
if (_toastticks>=10) { 
_toasttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
}
