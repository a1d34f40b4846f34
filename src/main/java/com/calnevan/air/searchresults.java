/*
 * Shows flight search results as rows of checkable flight cards, lets the user pick one departing
 * flight (and one return flight when the trip type is empty), totals the fare, and posts a booking
 * request, asking for a login first when a saved username exists. The Android lifecycle methods
 * forward to a process-wide BA runtime, which raises the lowercase event subs further down
 * (activity_create, checkbox1_checkedchange, jobdone and so on). Static fields keep state for the
 * whole process, while instance fields, reached through mostCurrent, hold the views and HTTP jobs
 * of the live screen. Creation is staged: onCreate waits for the first layout pass, then globals
 * run, then activity_create builds the rows. Each HTTP reply comes back through jobdone, which
 * switches on the job name to parse the booking XML, store a token, or return to the main screen.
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
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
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
import java.util.Arrays;

import njdude.custom.progressdialog.customprogressdialog;

/**
 * An Android Activity that also implements B4AActivity, so the runtime can add menu items to it.
 * Its static fields are shared by every instance in the process, and only the instance in
 * mostCurrent receives events.
 */
public class searchresults extends Activity implements B4AActivity {
    /**
     * The instance that is being created or is in the foreground. onCreate and onResume set it and
     * onPause clears it. Every static sub reaches views through it, and posted runnables compare
     * against it so that work for an instance that has since paused or been replaced is dropped.
     */
    public static searchresults mostCurrent;
    /**
     * Set once WaitForLayout sees a nonzero width and reset by each onCreate, so a new instance
     * waits for its own layout.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised. It is passed to that
     * sub as firstTime and then cleared, so later creates get false.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide runtime built by the first onCreate. It outlives individual activity instances
     * and dispatches events to the subs of this class.
     */
    public static BA processBA;
    /**
     * Per-instance runtime bound to the root layout. It stays null until afterFirstLayout, which
     * lets onResume tell a create in progress from a plain resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu items registered through addMenuItem; null means none were added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    /**
     * Because this is false, onCreate requests a window without a title bar.
     */
    public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing, so a later onCreate can
     * finish it. Being weak, it does not keep a dead activity alive through the static field.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Created on first use. While it stays null, onCreateOptionsMenu returns false and no menu
        // is shown.
        if (menuItems == null) {
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // The action bar is reached by reflection, and any failure, such as no action bar
            // being present, is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has handled the menu itself, so the runtime's items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            // setShowAsAction is called by reflection and only from Honeycomb on. Items without
            // addToBar stay in the overflow menu.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul so it matches the lowercase sub names; a
            // click raises "<name>_click" with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home icon maps to activity_actionbarhomeclick. Every other item goes to the default
        // handling, because item clicks are handled by the listeners set in onCreateOptionsMenu.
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
        // Raised only when a handler sub exists, which avoids a lookup failure for a missing sub.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raised through the UI path with the menu title as sender; returning true marks the
            // click as consumed.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Returns this class. StartActivity uses it to open this screen, and activity_create passes it
     * to each httpjob so that job results come back here as jobdone.
     */
    public static Class<?> getObject() {
        return searchresults.class;
    }

    /**
     * Cached answers to "does the sub exist"; null means it has not been checked yet. Each is
     * looked up once per instance on the first key event.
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
            // From JELLY_BEAN_MR2 on, the back key is consumed right away and activity_keypress
            // runs in a posted runnable after onKeyDown has returned. Other keys and older
            // versions take the synchronous branch below.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Runs the handler synchronously, and its result decides whether the key is
                // consumed or passed on to super.
                if (new HandleKeyDelayed().runDirectly(keyCode))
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
         * Raises activity_keypress. A null or true result consumes the key. A false result on back
         * finishes the activity here, so false from the sub means the default back behaviour;
         * false for any other key falls through to super.onKeyDown.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as activity_keypress: a null or true result from activity_keyup consumes
            // the key, and false lets the framework handle it.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one rather than
        // the one that first created the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ignores pauses from an instance that never finished creating (no _activity yet) or is no
        // longer current, for example an older instance pausing after a newer one took over.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event, so none is left attached to a
        // paused window.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (searchresults) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish it
        // instead of leaving two copies alive.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the weak reference so a destroyed instance is never finished again by a later
        // onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Posting defers activity_resume until the current lifecycle callback has finished.
            // ResumeMessage holds the instance weakly and checks that it is still current before
            // raising anything.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime first routes the result to whatever it started for a result, and only then
        // do hooks see the codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            // Drops the resume if the instance paused, or another instance became current, between
            // the post and the run.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (searchresults) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Raises the globals sub, which recreates the instance view wrappers and jobs and resets the
     * selection counters.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per requested permission, with true only for
        // PERMISSION_GRANTED. For example, two permissions where only the first is granted give
        // (p0, true) then (p1, false).
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls initializeProcessGlobals on the main class, found by reflection from the application
     * package name. Any failure is rethrown unchecked, which aborts the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first create in the process builds processBA, loads its table of subs from this
        // class, and passes the screen density on for layout scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.calnevan.air", "com.calnevan.air.searchresults");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (searchresults).");
                p.finish();
            }
        }
        // Events are held as paused until afterFirstLayout clears this flag, once activity_create
        // has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // requestFeature has to be called before setContentView, otherwise Android throws, so
            // it comes ahead of installing the layout.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Clears the shared activity runtime reference until afterFirstLayout publishes the new
        // activityBA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // WaitForLayout is posted here, after 5 ms, only when startFromActivity returns true; wl
        // is also handed to that call.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a width, then pins its size and calls
     * afterFirstLayout. The flag check makes that call happen at most once per create, and a null
     * mostCurrent stops the polling.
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
            // Copies the measured pixel size into the layout params, so the root keeps the size
            // found on the first pass.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation in a fixed order: build the activity runtime and wrapper, run the process
     * globals and then the instance globals, raise activity_create, then raise activity_resume if
     * this instance is still current, and finally refresh the options menu.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.calnevan.air", "com.calnevan.air.searchresults");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this layout load will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the create first, and the activity wrapper is
        // reinitialised for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calnevan.air.searchresults", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The globals must run before activity_create, because that sub calls Initialize on the
        // lists and jobs that _globals creates; without them those fields would be null.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (searchresults) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can finish the activity or start another one. If a different instance is
        // current by now, the resume is skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (searchresults) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is invalidated through reflection so that items added during activity_create
        // appear; this step runs only from Honeycomb on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The running fare total as text. It is set when a departure or one-way flight is checked, and
     * a return check parses it back to add to it.
     */
    public static String _totalprice = "";
    public static String _sparetext = "";
    /**
     * Booking ids from parsed booking replies, appended in arrival order. It is initialised at the
     * end of activity_create.
     */
    public static List _bookingids = null;
    public static String _lastbookingid = "";
    /**
     * The base URLs for round-trip and one-way booking, filled in _process_globals; the booking
     * subs append their query strings to them.
     */
    public static String _roundtripurl = "";
    public static String _bookingurl = "";
    public static String _spareconfig = "";
    public static String _departfromcode = "";
    public static String _departtocode = "";
    /**
     * Token taken from the login reply. While it is empty, activity_resume clears the saved
     * username.
     */
    public static String _accesstoken = "";
    public static String _selecteddepart = "";
    public static String _username = "";
    /**
     * Created in _process_globals and set up in activity_create to raise progresstimer_tick every
     * 100 ms.
     */
    public static Timer _progresstimer = null;
    public static Timer _polltimer = null;
    public static String _spareconfig2 = "";
    public static String _spareconfig3 = "";
    public static String _spareconfig4 = "";
    public static String _sparetext2 = "";
    public static String _settingskeyi = "";
    public static String _extranote = "";
    /**
     * Counts every checked-change event, whether check or uncheck. It is reset to 0 only by the
     * round-trip over-selection reset and by _globals.
     */
    public static int _checkedtotal = 0;
    /**
     * Number of flight boxes that are currently checked, as tracked by the checked-change events.
     * Continue needs exactly 2 for a round trip.
     */
    public static int _selectioncount = 0;
    public static String _returnflightid = "";
    public static String _departflightid = "";
    /**
     * Vertical pixel position for the next row in the scroll panel. Each builder adds its row
     * heights to it, and the final value becomes the panel height.
     */
    public static int _rowoffset = 0;
    /**
     * 0 when the side menu list is hidden and 1 when it is shown; _imgmenu_click toggles it.
     */
    public static int _menuopen = 0;
    public static double _adultfare = 0;
    public static double _childfare = 0;
    public static String _encodedusername = "";
    public static String _encodedpassword = "";
    /**
     * The percentage shown by the progress dialog, raised by 5 on each timer tick.
     */
    public static int _progressvalue = 0;

    public Common __c = null;
    /**
     * HTTP jobs created in _globals and named in activity_create; jobdone tells their results
     * apart by those names.
     */
    public httpjob _jobflightsearch = null;
    public httpjob _jobflightbook = null;
    public httpjob _jobnewbooking = null;
    public httpjob _joblogin = null;
    public httpjob _jobcreateuser = null;
    public ButtonWrapper _btncontinue = null;
    /**
     * Wrappers for the views in one result row. Each row builder replaces them before loading the
     * row layout, so after building they refer to the last row's views.
     */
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
    /**
     * Flight strings split by direction for round trips. _flightcheckboxes holds every row's
     * CheckBox so an over-selection can uncheck all of them.
     */
    public List _departflights = null;
    public List _returnflights = null;
    public List _flightcheckboxes = null;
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
    public LabelWrapper _lbltravdate = null;
    public dateutils _dateutils = null;
    /**
     * Typed references to the app's other screens and services; lsmenu_itemclick calls their
     * static getObject through them to start them.
     */
    public main _main = null;
    public summary _summary = null;
    public confrbuki _confrbuki = null;
    public paybill _paybill = null;
    public notifyservice _notifyservice = null;
    public login _login = null;
    public passengers _passengers = null;
    public reservation _reservation = null;
    public showtoast _showtoast = null;
    public notifyservice2 _notifyservice2 = null;
    public starter _starter = null;
    public searchresultsorigi _searchresultsorigi = null;
    public confirmbooking _confirmbooking = null;
    public termsandconditions _termsandconditions = null;
    public conditions _conditions = null;
    public mybookings _mybookings = null;
    public createuser _createuser = null;
    public about _about = null;
    public forgotpassword _forgotpassword = null;
    public mytripsx _mytripsx = null;
    public httputils2service _httputils2service = null;

    /**
     * Runs on every create, after the globals. It builds the side menu, initialises the lists and
     * jobs (the names given here are what jobdone switches on), then builds the rows. An empty
     * trip type splits the flight list and builds departing and then return rows; any other trip
     * type lists every flight once.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._activity.LoadLayout("searchresults", mostCurrent.activityBA);
        _menuopen = 0;
        _buildmenu();
        mostCurrent._returnflights.Initialize();
        mostCurrent._departflights.Initialize();
        mostCurrent._flightcheckboxes.Initialize();
        mostCurrent._jobflightsearch._initialize(processBA, "Job2", getObject());
        mostCurrent._jobflightbook._initialize(processBA, "Job3", getObject());
        mostCurrent._jobnewbooking._initialize(processBA, "JobNew", getObject());
        mostCurrent._joblogin._initialize(processBA, "JobNewLogin", getObject());
        mostCurrent._jobcreateuser._initialize(processBA, "JobNewUser", getObject());
        // An empty trip type takes the round-trip path throughout this class: both directions are
        // shown and two selections are needed.
        if (main._triptype.equals("")) {
            mostCurrent._returnflights.Clear();
            mostCurrent._departflights.Clear();
            _splitflights();
            _builddepartrows();
        } else {
            // When building the single-direction rows fails, for example because a flight string
            // has too few fields, an error box is shown and the main screen is started.
            try {
                mostCurrent._returnflights.Clear();
                mostCurrent._departflights.Clear();
                _buildflightrows();
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.Msgbox(BA.ObjectToCharSequence("An error occured.Please try again"),
                        BA.ObjectToCharSequence("Northwind"), mostCurrent.activityBA);
                Common.StartActivity(processBA, main.getObject());
            }
        }
        // This runs after the rows are built, so the booking list is reset on every create. The
        // keyboard height events are used to move the login panel.
        _bookingids.Initialize();
        mostCurrent._scrollviewlogreg.setVisible(false);
        mostCurrent._ime.Initialize("");
        mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
        _progresstimer.Initialize(processBA, "ProgressTimer", 100L);
        return "";
    }

    /**
     * The back key finishes the screen and queues clearvariables on main, which runs after this
     * event returns. The sub returns false, so runDirectly also calls finish for the back key.
     */
    public static boolean _activity_keypress(int keyCode) throws Exception {
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._activity.Finish();
            Common.CallSubDelayed(processBA, main.getObject(), "clearvariables");
        }
        return false;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    /**
     * Without a token, the saved username is cleared. That sends the next Continue down the branch
     * that books without the login dialog.
     */
    public static String _activity_resume() throws Exception {
        if (_accesstoken.length() < 1) {
            main._savedusername = "";
        }
        return "";
    }

    // Sorts the searched flights into outbound (depart) and return lists.
    public static String _splitflights() throws Exception {
        // Each entry is an underscore-joined string. Field 8 equal to "Outbound" puts it into
        // _departflights and any other value into _returnflights, so a string with fewer than 9
        // fields throws here.
        int last = main._flightlist.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            String[] arrtemp = Regex.Split("_", BA.ObjectToString(main._flightlist.Get(i)));
            if (arrtemp[8].equals("Outbound")) {
                mostCurrent._departflights.Add(main._flightlist.Get(i));
            } else {
                mostCurrent._returnflights.Add(main._flightlist.Get(i));
            }
        }
        return "";
    }

    public static String _btncontinue_click() throws Exception {
        // With no saved username, the booking request is posted at once. With a saved username,
        // the login dialog runs first, and the booking is posted after the login job returns a
        // token.
        if (main._savedusername.length() < 1) {
            if (main._triptype.equals("")) {
                // A round trip needs exactly two checked boxes, which the checked-change handler
                // keeps to one departure and one return.
                if (_selectioncount == 2) {
                    _bookroundtrip(_departflightid, _returnflightid);
                } else {
                    Common.Msgbox(BA.ObjectToCharSequence("Please select both departure and return flights"),
                            BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
                }
            } else {
                _bookoutbound(_departflightid);
            }
        } else {
            try {
                if (main._triptype.equals("")) {
                    if (_selectioncount == 2) {
                        // The dialog runs asynchronously. Continue stays disabled until the dialog
                        // is cancelled, the login job fails or succeeds in jobdone, or register is
                        // tapped.
                        _loginx();
                        mostCurrent._btncontinue.setEnabled(false);
                    } else {
                        Common.Msgbox(BA.ObjectToCharSequence("Please select both departure and return flights"),
                                BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
                    }
                } else {
                    // A one-way trip needs a flight id longer than one character.
                    if (_departflightid.length() > 1) {
                        _loginx();
                        mostCurrent._btncontinue.setEnabled(false);
                    } else {
                        Common.Msgbox(BA.ObjectToCharSequence("Please select flight."),
                                BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
                    }
                }
            } catch (Exception e) {
                // An exception while starting the login shows an error box and starts the main
                // screen.
                processBA.setLastException(e);
                Common.Msgbox(BA.ObjectToCharSequence("An error occured."), BA.ObjectToCharSequence("Northwind Aviation"),
                        mostCurrent.activityBA);
                Common.StartActivity(processBA, main.getObject());
            }
        }
        return "";
    }

    public static String _btnlogin_click() throws Exception {
        // Inputs of 0 or 1 characters are rejected: both fields are cleared and Continue is
        // enabled again. In every case the login panel is hidden afterwards.
        if (mostCurrent._txtusername.getText().length() <= 1 || mostCurrent._txtpassword.getText().length() <= 1) {
            Common.Msgbox(BA.ObjectToCharSequence("Please enter email or password"),
                    BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
            mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(""));
            mostCurrent._txtusername.setText(BA.ObjectToCharSequence(""));
            mostCurrent._btncontinue.setEnabled(true);
        }
        mostCurrent._scrollviewlogreg.setVisible(false);
        return "";
    }

    public static String _checkbox1_checkedchange(boolean checked) throws Exception {
        // Counts the boxes that stay checked: an uncheck takes one off, down to the 0 that a reset leaves.
        if (checked) {
            _selectioncount++;
        } else if (_selectioncount > 0) {
            _selectioncount--;
        }
        // Incremented on every event, unchecks included, so it can exceed _selectioncount.
        _checkedtotal++;
        CompoundButtonWrapper.CheckBoxWrapper chx = new CompoundButtonWrapper.CheckBoxWrapper();
        // Sender is the CheckBox that raised the event. Its tag holds the underscore-joined fields
        // that the row builder packed into it.
        chx.setObject((CheckBox) Common.Sender(mostCurrent.activityBA));
        // Only checks compute anything; an uncheck just adjusts the counters above and keeps the
        // stored ids and total.
        if (chx.getChecked()) {
            String[] arrtag = Regex.Split("_", BA.ObjectToString(chx.getTag()));
            Common.LogImpl("", arrtag[7], 0);
            if (main._triptype.equals("")) {
                // A third check in round-trip mode resets both ids and both counters, then
                // unchecks every box. Each setChecked(false) raises this handler again with
                // checked false, and the >0 guard keeps the count at 0.
                if (_selectioncount > 2) {
                    Common.Msgbox(BA.ObjectToCharSequence("Please select only 1 departure and 1 return flight"),
                            BA.ObjectToCharSequence("Northwind Mobile"), mostCurrent.activityBA);
                    _departflightid = "";
                    _returnflightid = "";
                    _selectioncount = 0;
                    _checkedtotal = 0;
                    int last = mostCurrent._flightcheckboxes.getSize() - 1;
                    for (int k = 0; k <= last; k++) {
                        CompoundButtonWrapper.CheckBoxWrapper chk = new CompoundButtonWrapper.CheckBoxWrapper();
                        chk.setObject((CheckBox) mostCurrent._flightcheckboxes.Get(k));
                        if (chk.getChecked()) {
                            chk.setChecked(false);
                        }
                    }
                } else {
                    // Field 7 equal to "dept" marks rows from _builddepartrows; their ids are read
                    // from field 0, and other rows are treated as return flights.
                    if (arrtag[7].equals("dept")) {
                        _departflightid = arrtag[0];
                        // Fare = (adult + field 6) × adults + (child + field 6) × children, plus
                        // the infant fare from field 8 × infants. With adult 100, child 60, field
                        // 6 = 20, infant 10 and 2 adults, 1 child, 1 infant: 120×2 + 80×1 + 10 =
                        // 330.
                        double fares = (Double.parseDouble(arrtag[1]) + Double.parseDouble(arrtag[6])) * main._adultcount
                                + (Double.parseDouble(arrtag[2]) + Double.parseDouble(arrtag[6])) * main._childcount;
                        _totalprice = BA.NumberToString(fares + Double.parseDouble(arrtag[8]) * main._infantcount);
                    } else {
                        _returnflightid = arrtag[3];
                        // Parsing the empty initial total throws, so this branch relies on a
                        // departure having been checked first. The return fare is then added, so
                        // 330 for the departure and 300 for the return give 630.
                        double previousTotal = Double.parseDouble(_totalprice);
                        double fares = (Double.parseDouble(arrtag[1]) + Double.parseDouble(arrtag[6])) * main._adultcount
                                + (Double.parseDouble(arrtag[2]) + Double.parseDouble(arrtag[6])) * main._childcount;
                        _totalprice = BA.NumberToString(previousTotal + (fares + Double.parseDouble(arrtag[8]) * main._infantcount));
                    }
                    // Fields 4 and 5 are copied from the tag of whichever box was checked last.
                    _departfromcode = arrtag[4];
                    _departtocode = arrtag[5];
                    _selecteddepart = _departflightid;
                }
            } else if (_selectioncount > 1) {
                Common.Msgbox(BA.ObjectToCharSequence("Please select only 1 departure flight"),
                        BA.ObjectToCharSequence("Northwind Mobile"), mostCurrent.activityBA);
                _departflightid = "";
                _returnflightid = "";
                _selectioncount = 0;
                int last = mostCurrent._flightcheckboxes.getSize() - 1;
                for (int k = 0; k <= last; k++) {
                    CompoundButtonWrapper.CheckBoxWrapper chk = new CompoundButtonWrapper.CheckBoxWrapper();
                    chk.setObject((CheckBox) mostCurrent._flightcheckboxes.Get(k));
                    if (chk.getChecked()) {
                        chk.setChecked(false);
                    }
                }
            } else {
                // One-way tags come from _buildflightrows, which puts the infant fare in field 7.
                // The result is the same formula as above, so 330 in the worked example.
                double fares = (Double.parseDouble(arrtag[1]) + Double.parseDouble(arrtag[6])) * main._adultcount
                        + (Double.parseDouble(arrtag[2]) + Double.parseDouble(arrtag[6])) * main._childcount;
                _totalprice = BA.NumberToString(fares + Double.parseDouble(arrtag[7]) * main._infantcount);
                _departflightid = arrtag[0];
                _departfromcode = arrtag[4];
                _departtocode = arrtag[5];
                _selecteddepart = _departflightid;
            }
        }
        return "";
    }

    public static String _bookoutbound(String flightId) throws Exception {
        // The progress dialog cannot be cancelled, and it stays up until jobdone hides it.
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Booking flight. Please wait..."),
                false);
        // The booking query is appended to the one-way base URL and posted with an empty body. The
        // reply arrives in jobdone as "JobNew".
        String data = _bookingurl + "triptype=" + main._triptype + "&adults=" + BA.NumberToString(main._adultcount)
                + "&child=" + BA.NumberToString(main._childcount) + "&infant=" + BA.NumberToString(main._infantcount)
                + "&fromcode=" + main._fromcode + "&tocode=" + main._tocode + "&flightid=" + flightId;
        mostCurrent._jobnewbooking._poststring(data, "");
        return "";
    }

    public static String _bookroundtrip(String flightId, String returnFlightId) throws Exception {
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Booking flight. Please wait..."),
                false);
        // The return leg swaps the from and to codes of the outbound leg. For example, fromcode A
        // and tocode B give fromcodeback B and tocodeback A. The reply arrives in jobdone as
        // "Job3".
        String data = _roundtripurl + "triptype=" + main._triptype + "&adults=" + BA.NumberToString(main._adultcount)
                + "&child=" + BA.NumberToString(main._childcount) + "&infant=" + BA.NumberToString(main._infantcount)
                + "&fromcode=" + main._fromcode + "&tocode=" + main._tocode + "&flightid=" + flightId
                + "&fromcodeback=" + main._tocode + "&tocodeback=" + main._fromcode + "&flightidback=" + returnFlightId;
        mostCurrent._jobflightbook._poststring(data, "");
        return "";
    }

    public static long _parsetime(String timeString) throws Exception {
        // DateTime formats are global, so this setting also affects any later TimeParse. The
        // result is the time in ticks.
        DateTime.setTimeFormat("");
        return DateTime.TimeParse(timeString);
    }

    public static String _storeaccesstoken(String response) throws Exception {
        // The reply must be a JSON object holding access_token; otherwise the parse throws and
        // jobdone shows the invalid login message.
        JSONParser parser = new JSONParser();
        parser.Initialize(response);
        _accesstoken = BA.ObjectToString(parser.NextObject().Get("access_token"));
        // The saved username keeps the text as typed, while the file copy is trimmed. Booking then
        // starts at once, round trip or one way according to the trip type.
        main._savedusername = mostCurrent._txtusername.getText();
        File.WriteString(File.getDirInternal(), "ll.txt", mostCurrent._txtusername.getText().trim());
        if (main._triptype.equals("")) {
            _bookroundtrip(_departflightid, _returnflightid);
        } else {
            _bookoutbound(_departflightid);
        }
        return "";
    }

    /**
     * Runs through initializeGlobals before each activity_create. It recreates the view wrappers,
     * lists and jobs and resets the selection counters, so a recreated screen starts with nothing
     * selected. Static state such as _totalprice and the URLs is not touched here.
     */
    public static String _globals() throws Exception {
        _checkedtotal = 0;
        mostCurrent._jobflightsearch = new httpjob();
        mostCurrent._jobflightbook = new httpjob();
        mostCurrent._jobnewbooking = new httpjob();
        mostCurrent._joblogin = new httpjob();
        mostCurrent._jobcreateuser = new httpjob();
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
        _rowoffset = 0;
        mostCurrent._pnlflg = new PanelWrapper();
        mostCurrent._imageview3 = new ImageViewWrapper();
        mostCurrent._lsmenu = new ListViewWrapper();
        mostCurrent._imgmenu = new ImageViewWrapper();
        _menuopen = 0;
        mostCurrent._departflights = new List();
        mostCurrent._returnflights = new List();
        mostCurrent._flightcheckboxes = new List();
        _adultfare = 0.0;
        _childfare = 0.0;
        mostCurrent._scrollviewlogreg = new ScrollViewWrapper();
        mostCurrent._btnlogin = new ButtonWrapper();
        mostCurrent._txtusername = new EditTextWrapper();
        mostCurrent._txtpassword = new EditTextWrapper();
        _encodedusername = "";
        _encodedpassword = "";
        mostCurrent._lblflighttype = new LabelWrapper();
        mostCurrent._ime = new IME();
        mostCurrent._progressdialog = new customprogressdialog();
        _progressvalue = 0;
        mostCurrent._pnlsplash = new PanelWrapper();
        mostCurrent._lblregister = new LabelWrapper();
        mostCurrent._logindialog = new InputDialog.CustomLayoutDialog();
        mostCurrent._lbltravdate = new LabelWrapper();
        return "";
    }

    public static String _ime_heightchanged(int newHeight, int oldHeight) throws Exception {
        // Keeps the login panel's bottom edge at the top of the keyboard. For example, a new
        // height of 1200 px and a panel 500 px tall give top = 700.
        mostCurrent._scrollviewlogreg.setTop(newHeight - mostCurrent._scrollviewlogreg.getHeight());
        return "";
    }

    /**
     * Builds one row per flight in main._flightlist for the one-way case, stacking the rows in the
     * scroll panel from _rowoffset down. Fields used per flight string: 0 date, 1 departure time,
     * 2 id, 3 and 4 locations, 6 and 7 adult and child fares, 10 minutes, 11 a per-passenger
     * addition, 12 arrival time text, 13 infant fare.
     */
    public static String _buildflightrows() throws Exception {
        int last = main._flightlist.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            PanelWrapper pnl = new PanelWrapper();
            // Fresh wrappers are set before LoadLayout, so that loading the row layout binds this
            // row's views to these fields.
            mostCurrent._fromloc = new LabelWrapper();
            mostCurrent._toloc = new LabelWrapper();
            mostCurrent._lblfromhour = new LabelWrapper();
            mostCurrent._lbltohour = new LabelWrapper();
            mostCurrent._lbltravdate = new LabelWrapper();
            mostCurrent._lblprice = new LabelWrapper();
            mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
            pnl.Initialize(mostCurrent.activityBA, "");
            pnl.LoadLayout("findflightsresults", mostCurrent.activityBA);
            // Twelve blank strings; only index 2 is used, as the blank field 3 of the tag.
            String[] blankFields = new String[12];
            Arrays.fill(blankFields, "");
            // Adds the new row's box to the list, so an over-selection can uncheck it later.
            mostCurrent._flightcheckboxes.Add(mostCurrent._checkbox1.getObject());
            String[] arrtemp = Regex.Split("_", BA.ObjectToString(main._flightlist.Get(i)));
            mostCurrent._lbltravdate.setText(BA.ObjectToCharSequence(arrtemp[0]));
            dateutils._period periodd = new dateutils._period();
            periodd.Minutes = (int) Double.parseDouble(arrtemp[10]);
            // The date format is switched between date-and-time and date-only around these steps;
            // DateTime formats are global state.
            DateTime.setDateFormat("MM/dd/yyyy HH:mm");
            dateutils._addperiod(mostCurrent.activityBA, _parsetime(arrtemp[1]), periodd);
            DateTime.setDateFormat("MM/dd/yyyy");
            mostCurrent._lblfromhour.setText(BA.ObjectToCharSequence(arrtemp[1]));
            DateTime.setDateFormat("MM/dd/yyyy HH:mm");
            mostCurrent._lbltohour.setText(BA.ObjectToCharSequence(arrtemp[12]));
            mostCurrent._toloc.setText(BA.ObjectToCharSequence(arrtemp[3]));
            mostCurrent._fromloc.setText(BA.ObjectToCharSequence(arrtemp[4]));
            _adultfare = Double.parseDouble(arrtemp[6]);
            _childfare = Double.parseDouble(arrtemp[7]);
            // Tag fields: 0 id, 1 adult fare, 2 child fare, 3 blank, 4 departure text, 5 arrival
            // text, 6 field 11, 7 infant fare. The one-way branch of the checked-change handler
            // reads fields 0, 1, 2, 4, 5, 6 and 7.
            mostCurrent._checkbox1.setTag(arrtemp[2] + "_" + BA.NumberToString(_adultfare) + "_"
                    + BA.NumberToString(_childfare) + "_" + blankFields[2] + "_"
                    + mostCurrent._lblfromhour.getText() + "_" + mostCurrent._lbltohour.getText() + "_" + arrtemp[11] + "_"
                    + arrtemp[13]);
            // Row height is the sum of five view heights from the loaded layout. For example,
            // heights of 40, 40, 40, 30 and 50 px give a 200 px row.
            int rowHeight = mostCurrent._lbltravdate.getHeight() + mostCurrent._lbltohour.getHeight()
                    + mostCurrent._toloc.getHeight() + mostCurrent._lblflighttype.getHeight()
                    + mostCurrent._checkbox1.getHeight();
            // The price label uses the same formula as the checked-change handler, so the shown
            // price matches the total stored when the box is checked.
            double fares = (_adultfare + Double.parseDouble(arrtemp[11])) * main._adultcount
                    + (_childfare + Double.parseDouble(arrtemp[11])) * main._childcount;
            mostCurrent._lblprice.setText(BA.ObjectToCharSequence(""
                    + BA.NumberToString(fares + main._infantcount * Double.parseDouble(arrtemp[13]))));
            // The row is placed at x 0 and y _rowoffset, and is 90% as wide as pnlflg is at that
            // moment.
            mostCurrent._scrollview1.getPanel().AddView(pnl.getObject(), 0, _rowoffset,
                    (int) (mostCurrent._pnlflg.getWidth() * 0.9), rowHeight);
            mostCurrent._pnlflg.setWidth(Common.PerXToCurrent(90.0F, mostCurrent.activityBA));
            // A quarter of 90% of the screen width, used as a column step. On a 1000 px screen it
            // is 225, so the price label starts at 675 px plus 10 dip.
            double distanceBetween = Common.PerXToCurrent(90.0F, mostCurrent.activityBA) / 4.0;
            mostCurrent._lbltravtime.setLeft((int) (Common.DipToCurrent(5) + distanceBetween));
            mostCurrent._lbltravtime.setVisible(false);
            mostCurrent._lbltohour.setLeft((int) (2.0 * distanceBetween + Common.DipToCurrent(20)));
            mostCurrent._toloc.setLeft((int) (2.0 * distanceBetween + Common.DipToCurrent(20)));
            mostCurrent._imageview1.setWidth((int) (2.0 * distanceBetween + Common.DipToCurrent(30)));
            mostCurrent._lblprice.setLeft((int) (3.0 * distanceBetween + Common.DipToCurrent(10)));
            mostCurrent._lblprice.setColor(Colors.RGB(37, 170, 225));
            mostCurrent._lblprice.setTextColor(Colors.White);
            mostCurrent._checkbox1.setLeft((int) (distanceBetween * 2.0 + Common.DipToCurrent(10)));
            mostCurrent._checkbox1.setColor(Colors.RGB(19, 36, 139));
            mostCurrent._checkbox1.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            mostCurrent._pnlflg.setHeight(rowHeight);
            mostCurrent._lbltravdate.setWidth(Common.PerXToCurrent(90.0F, mostCurrent.activityBA));
            mostCurrent._lbltravdate.setGravity(Gravity.CENTER_HORIZONTAL);
            // Moves the next row directly below this one, so rows 200 px tall sit at 0, 200, 400
            // and so on.
            _rowoffset += rowHeight;
            mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "linebetweenflights.png").getObject());
            mostCurrent._imageview3.setLeft(mostCurrent._imageview1.getLeft() + mostCurrent._imageview1.getWidth() - 3);
        }
        // Sizes the scroll panel to cover every row, so the whole list can be scrolled.
        mostCurrent._scrollview1.getPanel().setHeight(_rowoffset);
        return "";
    }

    /**
     * Builds the departing rows of a round trip from _departflights, then calls _buildreturnrows,
     * which appends the return rows below them. Rows here are labelled "Departing Flight" and use
     * main._destinationname as the destination.
     */
    public static String _builddepartrows() throws Exception {
        int last = mostCurrent._departflights.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            PanelWrapper pnl = new PanelWrapper();
            mostCurrent._fromloc = new LabelWrapper();
            mostCurrent._toloc = new LabelWrapper();
            mostCurrent._lblfromhour = new LabelWrapper();
            mostCurrent._lbltohour = new LabelWrapper();
            mostCurrent._lblflighttype = new LabelWrapper();
            mostCurrent._lblprice = new LabelWrapper();
            mostCurrent._lbltravdate = new LabelWrapper();
            mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
            pnl.Initialize(mostCurrent.activityBA, "");
            pnl.LoadLayout("findflightsresults", mostCurrent.activityBA);
            mostCurrent._flightcheckboxes.Add(mostCurrent._checkbox1.getObject());
            String[] arrtemp = Regex.Split("_", BA.ObjectToString(mostCurrent._departflights.Get(i)));
            dateutils._period periodd = new dateutils._period();
            periodd.Minutes = (int) Double.parseDouble(arrtemp[10]);
            dateutils._addperiod(mostCurrent.activityBA, _parsetime(arrtemp[1]), periodd);
            DateTime.setDateFormat("MM/dd/yyyy");
            mostCurrent._lblflighttype.setText(BA.ObjectToCharSequence("Departing Flight"));
            mostCurrent._lblfromhour.setText(BA.ObjectToCharSequence(arrtemp[1]));
            DateTime.setDateFormat("MM/dd/yyyy HH:mm");
            mostCurrent._lbltohour.setText(BA.ObjectToCharSequence(arrtemp[12]));
            mostCurrent._lbltravdate.setText(BA.ObjectToCharSequence(arrtemp[0]));
            mostCurrent._fromloc.setText(BA.ObjectToCharSequence(arrtemp[4]));
            _adultfare = Double.parseDouble(arrtemp[6]);
            _childfare = Double.parseDouble(arrtemp[7]);
            mostCurrent._toloc.setText(BA.ObjectToCharSequence(main._destinationname));
            // Tag fields: 0 id, 1 adult fare, 2 child fare, 3 id, 4 departure text, 5 arrival
            // text, 6 field 11, 7 "dept", 8 infant fare. The "dept" marker sends a check to the
            // departure branch of the checked-change handler, which reads the infant fare from
            // field 8.
            mostCurrent._checkbox1.setTag(arrtemp[2] + "_" + BA.NumberToString(_adultfare) + "_"
                    + BA.NumberToString(_childfare) + "_" + arrtemp[2] + "_"
                    + mostCurrent._lblfromhour.getText() + "_" + mostCurrent._lbltohour.getText() + "_" + arrtemp[11]
                    + "_dept_" + arrtemp[13]);
            int rowHeight = mostCurrent._lbltravdate.getHeight() + mostCurrent._lbltohour.getHeight()
                    + mostCurrent._toloc.getHeight() + mostCurrent._lblflighttype.getHeight()
                    + mostCurrent._checkbox1.getHeight();
            double fares = (_adultfare + Double.parseDouble(arrtemp[11])) * main._adultcount
                    + (_childfare + Double.parseDouble(arrtemp[11])) * main._childcount;
            mostCurrent._lblprice.setText(BA.ObjectToCharSequence(""
                    + BA.NumberToString(fares + main._infantcount * Double.parseDouble(arrtemp[13]))));
            mostCurrent._scrollview1.getPanel().AddView(pnl.getObject(), 0, _rowoffset,
                    (int) (mostCurrent._pnlflg.getWidth() * 0.9), rowHeight);
            mostCurrent._pnlflg.setWidth(Common.PerXToCurrent(90.0F, mostCurrent.activityBA));
            double distanceBetween = Common.PerXToCurrent(90.0F, mostCurrent.activityBA) / 4.0;
            mostCurrent._lbltravtime.setLeft((int) (Common.DipToCurrent(5) + distanceBetween));
            mostCurrent._lbltravtime.setVisible(false);
            mostCurrent._lbltohour.setLeft((int) (2.0 * distanceBetween + Common.DipToCurrent(20)));
            mostCurrent._toloc.setLeft((int) (2.0 * distanceBetween + Common.DipToCurrent(20)));
            mostCurrent._lblprice.setLeft((int) (3.0 * distanceBetween + Common.DipToCurrent(10)));
            mostCurrent._lblprice.setColor(Colors.RGB(37, 170, 225));
            mostCurrent._lblprice.setTextColor(Colors.White);
            mostCurrent._checkbox1.setLeft((int) (2.0 * distanceBetween + Common.DipToCurrent(10)));
            mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "linebetweenflights.png").getObject());
            mostCurrent._imageview1.setWidth((int) (distanceBetween * 2.0 + Common.DipToCurrent(30)));
            mostCurrent._imageview3.setLeft(mostCurrent._imageview1.getLeft() + mostCurrent._imageview1.getWidth() - 3);
            mostCurrent._lbltravdate.setWidth(Common.PerXToCurrent(90.0F, mostCurrent.activityBA));
            mostCurrent._lbltravdate.setGravity(Gravity.CENTER_HORIZONTAL);
            mostCurrent._checkbox1.setColor(Colors.RGB(19, 36, 139));
            mostCurrent._checkbox1.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            mostCurrent._lblflighttype.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            mostCurrent._pnlflg.setHeight(rowHeight);
            _rowoffset += rowHeight;
        }
        // Return rows start at the current _rowoffset, so they sit directly below the last
        // departing row.
        _buildreturnrows();
        mostCurrent._scrollview1.getPanel().setHeight(_rowoffset);
        return "";
    }

    /**
     * Builds the return rows of a round trip from _returnflights, labelled "Return Flight" and
     * using main._originname as the destination, continuing from _rowoffset below the departing
     * rows.
     */
    public static String _buildreturnrows() throws Exception {
        int last = mostCurrent._returnflights.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            PanelWrapper pnl = new PanelWrapper();
            mostCurrent._fromloc = new LabelWrapper();
            mostCurrent._toloc = new LabelWrapper();
            mostCurrent._lblflighttype = new LabelWrapper();
            mostCurrent._lblfromhour = new LabelWrapper();
            mostCurrent._lbltohour = new LabelWrapper();
            mostCurrent._lbltravdate = new LabelWrapper();
            mostCurrent._lblprice = new LabelWrapper();
            mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
            pnl.Initialize(mostCurrent.activityBA, "");
            pnl.LoadLayout("findflightsresults", mostCurrent.activityBA);
            mostCurrent._flightcheckboxes.Add(mostCurrent._checkbox1.getObject());
            String[] arrtemp = Regex.Split("_", BA.ObjectToString(mostCurrent._returnflights.Get(i)));
            mostCurrent._lbltravdate.setText(BA.ObjectToCharSequence(arrtemp[0]));
            dateutils._period periodd = new dateutils._period();
            periodd.Minutes = (int) Double.parseDouble(arrtemp[10]);
            dateutils._addperiod(mostCurrent.activityBA, _parsetime(arrtemp[1]), periodd);
            mostCurrent._lblflighttype.setText(BA.ObjectToCharSequence("Return Flight"));
            mostCurrent._lblfromhour.setText(BA.ObjectToCharSequence(arrtemp[1]));
            DateTime.setDateFormat("MM/dd/yyyy HH:mm");
            mostCurrent._lbltohour.setText(BA.ObjectToCharSequence(arrtemp[12]));
            mostCurrent._fromloc.setText(BA.ObjectToCharSequence(arrtemp[4]));
            _adultfare = Double.parseDouble(arrtemp[6]);
            _childfare = Double.parseDouble(arrtemp[7]);
            mostCurrent._toloc.setText(BA.ObjectToCharSequence(main._originname));
            mostCurrent._checkbox1.setTag(arrtemp[2] + "_" + BA.NumberToString(_adultfare) + "_"
                    + BA.NumberToString(_childfare) + "_" + arrtemp[2] + "_"
                    + mostCurrent._lblfromhour.getText() + "_" + mostCurrent._lbltohour.getText() + "_" + arrtemp[11]
                    + "" + arrtemp[13]);
            int rowHeight = mostCurrent._lbltravdate.getHeight() + mostCurrent._lbltohour.getHeight()
                    + mostCurrent._toloc.getHeight() + mostCurrent._lblflighttype.getHeight()
                    + mostCurrent._checkbox1.getHeight();
            double fares = (_adultfare + Double.parseDouble(arrtemp[11])) * main._adultcount
                    + (_childfare + Double.parseDouble(arrtemp[11])) * main._childcount;
            mostCurrent._lblprice.setText(BA.ObjectToCharSequence(""
                    + BA.NumberToString(fares + main._infantcount * Double.parseDouble(arrtemp[13]))));
            mostCurrent._scrollview1.getPanel().AddView(pnl.getObject(), 0, _rowoffset,
                    (int) (mostCurrent._pnlflg.getWidth() * 0.9), rowHeight);
            mostCurrent._pnlflg.setWidth(Common.PerXToCurrent(90.0F, mostCurrent.activityBA));
            double distanceBetween = Common.PerXToCurrent(90.0F, mostCurrent.activityBA) / 4.0;
            mostCurrent._lbltravtime.setLeft((int) (Common.DipToCurrent(5) + distanceBetween));
            mostCurrent._lbltravtime.setVisible(false);
            mostCurrent._lbltohour.setLeft((int) (2.0 * distanceBetween + Common.DipToCurrent(20)));
            mostCurrent._toloc.setLeft((int) (2.0 * distanceBetween + Common.DipToCurrent(20)));
            mostCurrent._lblprice.setLeft((int) (3.0 * distanceBetween + Common.DipToCurrent(10)));
            mostCurrent._lblprice.setColor(Colors.RGB(37, 170, 225));
            mostCurrent._lblprice.setTextColor(Colors.White);
            mostCurrent._checkbox1.setLeft((int) (2.0 * distanceBetween + Common.DipToCurrent(10)));
            mostCurrent._imageview1.setWidth((int) (distanceBetween * 2.0 + Common.DipToCurrent(30)));
            mostCurrent._lbltravdate.setWidth(Common.PerXToCurrent(90.0F, mostCurrent.activityBA));
            mostCurrent._lbltravdate.setGravity(Gravity.CENTER_HORIZONTAL);
            mostCurrent._checkbox1.setColor(Colors.RGB(19, 36, 139));
            mostCurrent._checkbox1.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            mostCurrent._lblflighttype.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            mostCurrent._pnlflg.setHeight(rowHeight);
            _rowoffset += rowHeight;
            mostCurrent._imageview3.setLeft(mostCurrent._imageview1.getLeft() + mostCurrent._imageview1.getWidth() - 3);
        }
        // A single long toast after all return rows points the user down the list, because the
        // return flights sit below the departures.
        Common.ToastMessageShow(BA.ObjectToCharSequence("Please scroll down for return flights"), true);
        mostCurrent._scrollview1.getPanel().setHeight(_rowoffset);
        return "";
    }

    public static String _imgmenu_click() throws Exception {
        // Toggles the side menu list and keeps _menuopen in step with its visibility.
        if (_menuopen == 0) {
            mostCurrent._lsmenu.setVisible(true);
            _menuopen = 1;
        } else {
            mostCurrent._lsmenu.setVisible(false);
            _menuopen = 0;
        }
        return "";
    }

    /**
     * Dispatches on the job name: Job2 (0) and JobNew (1) parse a single-flight booking,
     * JobNewLogin (2) stores the token and books, JobNewUser (3) confirms a new account, and Job3
     * (4) parses a multi-flight booking. Any other name does nothing. A failed job shows a
     * connection message and enables Continue again. The job is released in every case.
     */
    public static String _jobdone(httpjob job) throws Exception {
        Common.LogImpl("", "JobName = " + job._jobname + ", Success = " + BA.ObjectToString(job._success), 0);
        if (job._success) {
            switch (BA.switchObjectToInt(job._jobname, "Job2", "JobNew", "JobNewLogin", "JobNewUser", "Job3")) {
                case 0:
                    Common.LogImpl("", job._getstring(), 0);
                    try {
                        _parsebookingresponse(job._getstring());
                        Common.ProgressDialogHide();
                        mostCurrent._activity.Finish();
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.Msgbox(BA.ObjectToCharSequence("An Error Occured"),
                                BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
                        // When the job's error message contains the authorization-denied text, the
                        // login screen is started. Otherwise the flight list is cleared and the
                        // user is sent back to the main screen.
                        if (job._errormessage.contains("Authorization has been denied for this request.")) {
                            Common.StartActivity(processBA, login.getObject());
                        } else {
                            main._flightlist.Clear();
                            mostCurrent._activity.Finish();
                            Common.StartActivity(processBA, main.getObject());
                            Common.ProgressDialogHide();
                        }
                    }
                    break;
                case 1:
                    Common.LogImpl("", job._getstring(), 0);
                    try {
                        // Two double-quote characters that follow the closing root tag are removed
                        // before parsing. A successful booking opens the passengers screen.
                        _parsebookingresponse(job._getstring().replace("</aerocrs>\"\"", "</aerocrs>"));
                        Common.ProgressDialogHide();
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, passengers.getObject());
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.Msgbox(BA.ObjectToCharSequence("An Error Occured"),
                                BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
                        if (job._errormessage.contains("Authorization has been denied for this request.")) {
                            Common.StartActivity(processBA, login.getObject());
                        } else {
                            main._flightlist.Clear();
                            mostCurrent._activity.Finish();
                            Common.StartActivity(processBA, main.getObject());
                            Common.ProgressDialogHide();
                        }
                    }
                    break;
                case 2:
                    try {
                        // A reply without a token throws inside _storeaccesstoken; the catch shows
                        // the invalid login message and leaves Continue disabled.
                        _storeaccesstoken(job._getstring());
                        mostCurrent._btncontinue.setEnabled(true);
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.Msgbox(BA.ObjectToCharSequence("Invalid username or password"),
                                BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
                    }
                    break;
                case 3:
                    try {
                        Common.Msgbox(BA.ObjectToCharSequence("User successfuly created. Please Login"),
                                BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
                        mostCurrent._txtusername.setText(BA.ObjectToCharSequence(""));
                        mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(""));
                        Common.ProgressDialogHide();
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.Msgbox(BA.ObjectToCharSequence("An error occurred,ensure your email doesn't have spaces"),
                                BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
                    }
                    break;
                case 4:
                    try {
                        // The round-trip reply holds a list of flights, so _parsebookinglist is
                        // used. On failure, the raw reply is written to a file in internal storage
                        // before the user is returned to main.
                        _parsebookinglist(job._getstring().replace("</aerocrs>\"\"", "</aerocrs>"));
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, passengers.getObject());
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.Msgbox(BA.ObjectToCharSequence("Please select flight"),
                                BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
                        File.WriteString(File.getDirInternal(), "resultbukret.txt", job._getstring());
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
            Common.Msgbox(BA.ObjectToCharSequence("An Error Occured. Check your internet connection.Please try to login again"),
                    BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
            mostCurrent._btncontinue.setEnabled(true);
            Common.ProgressDialogHide();
        }
        job._release();
        return "";
    }

    public static String _lblforgotpassword_click() throws Exception {
        Common.StartActivity(processBA, forgotpassword.getObject());
        return "";
    }

    public static String _lblregister_click() throws Exception {
        mostCurrent._btncontinue.setEnabled(true);
        Common.StartActivity(processBA, createuser.getObject());
        return "";
    }

    public static String _buildmenu() throws Exception {
        // Five entries, starting hidden. The second entry has blank text and a blank value, which
        // lsmenu_itemclick answers with a "Coming Soon" box. The list is 260 dip tall.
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

    public static void _loginx() throws Exception {
        // Starts the login dialog flow. Control returns here as soon as the dialog is shown, and
        // the flow resumes when the dialog events arrive.
        new ResumableSub_loginx(null).resume(processBA, null);
    }

    /**
     * The login dialog as a state machine. State 0 shows the dialog and waits for dialog_ready.
     * State 7 styles the loaded panel and waits for dialog_result. State 8 stores the result.
     * State 1 then branches: a positive result ends the flow, and any other result enables
     * Continue again before ending. Each wait returns, and the runtime calls resume again with the
     * event arguments in result.
     */
    public static class ResumableSub_loginx extends BA.ResumableSub {
        public ResumableSub_loginx(searchresults parent) {
            this.parent = parent;
        }

        searchresults parent;
        Object _sf = null;
        PanelWrapper _pnl = null;
        JavaObject _jo = null;
        ColorDrawable _cd = null;
        int _res = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        mostCurrent._ime = new IME();
                        // The dialog object returned here is the sender that both waits listen
                        // for, so events from other dialogs do not resume this flow.
                        _sf = mostCurrent._logindialog.ShowAsync("Login", "", "Cancel", "", mostCurrent.activityBA,
                                Common.LoadBitmap(File.getDirAssets(), "loginlogo.png").getObject(), false);
                        mostCurrent._logindialog.SetSize(Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                                Common.DipToCurrent(400));
                        Common.WaitFor("dialog_ready", processBA, this, _sf);
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        if (_res == DialogResponse.POSITIVE) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        break;
                    case 5:
                        this.state = 6;
                        mostCurrent._btncontinue.setEnabled(true);
                        break;
                    case 6:
                        this.state = -1;
                        break;
                    case 7:
                        this.state = 1;
                        // dialog_ready delivers the dialog's panel, and the login layout is loaded
                        // into it.
                        _pnl = (PanelWrapper) result[0];
                        _pnl.LoadLayout("loginother2", mostCurrent.activityBA);
                        _jo = new JavaObject();
                        _jo.setObject(_sf);
                        _cd = new ColorDrawable();
                        // A white background with 4 dip rounded corners and a 4 dip blue border,
                        // set on the dialog window through JavaObject.
                        _cd.Initialize2(Colors.White, Common.DipToCurrent(4), Common.DipToCurrent(4), Colors.Blue);
                        _jo.RunMethodJO("getWindow", (Object[]) Common.Null)
                                .RunMethod("setBackgroundDrawable", new Object[] {_cd.getObject()});
                        ConcreteViewWrapper usernameView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new ConcreteViewWrapper(), (View) mostCurrent._txtusername.getObject());
                        // Both text fields get the tint list: blue when focused, and the second
                        // colour when enabled.
                        _applytintcolors(usernameView, Colors.Blue, -16768769);
                        ConcreteViewWrapper passwordView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new ConcreteViewWrapper(), (View) mostCurrent._txtpassword.getObject());
                        _applytintcolors(passwordView, Colors.Blue, -16768769);
                        Common.WaitFor("dialog_result", processBA, this, _sf);
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 1;
                        // The dialog's button response; state 1 compares it with
                        // DialogResponse.POSITIVE.
                        _res = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Has no body of its own; loginx waits for the dialog_ready event and takes the panel from it.
     */
    public static void _dialog_ready(PanelWrapper pnl) throws Exception {
    }

    /**
     * Matches the item's value string, opens the matching screen or shows a "Coming Soon" box, and
     * hides the menu. A value that matches none of the branches leaves the menu open.
     */
    public static String _lsmenu_itemclick(int _position, Object _value) throws Exception {
        if (_value.equals("Login")) {
            Common.StartActivity(processBA, mostCurrent._login.getObject());
            mostCurrent._lsmenu.setVisible(false);
        } else if (_value.equals("My Trips")) {
            Common.StartActivity(processBA, mostCurrent._mybookings.getObject());
            mostCurrent._lsmenu.setVisible(false);
        } else if (_value.equals("My Points")) {
            Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"), BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
            mostCurrent._lsmenu.setVisible(false);
        } else if (_value.equals("Deals")) {
            Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"), BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
            mostCurrent._lsmenu.setVisible(false);
        } else if (_value.equals("Find Reservation")) {
            Common.StartActivity(processBA, mostCurrent._reservation.getObject());
            mostCurrent._lsmenu.setVisible(false);
        } else if (_value.equals("")) {
            Common.Msgbox(BA.ObjectToCharSequence("Coming Soon"), BA.ObjectToCharSequence("Northwind Aviation"), mostCurrent.activityBA);
            mostCurrent._lsmenu.setVisible(false);
        } else if (_value.equals("Terms and Conditions")) {
            Common.StartActivity(processBA, mostCurrent._termsandconditions.getObject());
            mostCurrent._lsmenu.setVisible(false);
        } else if (_value.equals("Contacts")) {
            Common.StartActivity(processBA, mostCurrent._conditions.getObject());
            mostCurrent._lsmenu.setVisible(false);
        } else if (_value.equals("About")) {
            Common.StartActivity(processBA, mostCurrent._about.getObject());
            mostCurrent._lsmenu.setVisible(false);
        }
        return "";
    }

    public static String _parsebookingresponse(String xml) throws Exception {
        // Converts the XML reply to maps, then regenerates the subtree under the root element as
        // JSON text (indent 3) and parses it back into plain maps. The path data → booking → items
        // → flight expects flight to be a single map. A missing or differently shaped node throws,
        // and jobdone's catch handles it.
        xml2map converter = new xml2map();
        converter._initialize(processBA);
        Map result = converter._parse(xml);
        Map root = new Map();
        root.setObject((Map.MyMap) result.Get("aerocrs"));
        JSONParser.JSONGenerator generator = new JSONParser.JSONGenerator();
        generator.Initialize(root);
        JSONParser parser = new JSONParser();
        parser.Initialize(generator.ToPrettyString(3));
        Map data = parser.NextObject();
        BA.ObjectToString(data.Get("infaspax"));
        Map booking = new Map();
        booking.setObject((Map.MyMap) data.Get("booking"));
        BA.ObjectToString(booking.Get("totalprice"));
        BA.ObjectToString(booking.Get(""));
        BA.ObjectToString(booking.Get("adults"));
        BA.ObjectToString(booking.Get("infant"));
        Map items = new Map();
        items.setObject((Map.MyMap) booking.Get("items"));
        Map flight = new Map();
        flight.setObject((Map.MyMap) items.Get("flight"));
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
        _sparetext2 = BA.ObjectToString(booking.Get(""));
        // The booking id is appended to _bookingids and becomes _lastbookingid, so repeated
        // bookings keep every id in order.
        String bookingId = BA.ObjectToString(booking.Get("bookingid"));
        BA.ObjectToString(booking.Get("child"));
        _bookingids.Add(bookingId);
        _lastbookingid = bookingId;
        return "";
    }

    public static String _parsebookinglist(String xml) throws Exception {
        // Same conversion as _parsebookingresponse, except that items.flight is read as a list of
        // maps and walked one entry at a time. A reply holding a single flight map fails the list
        // cast, and jobdone's catch returns the user to main.
        xml2map converter = new xml2map();
        converter._initialize(processBA);
        Map result = converter._parse(xml);
        Map root = new Map();
        root.setObject((Map.MyMap) result.Get("aerocrs"));
        JSONParser.JSONGenerator generator = new JSONParser.JSONGenerator();
        generator.Initialize(root);
        JSONParser parser = new JSONParser();
        parser.Initialize(generator.ToPrettyString(3));
        Map data = parser.NextObject();
        BA.ObjectToString(data.Get("infaspax"));
        Map booking = new Map();
        booking.setObject((Map.MyMap) data.Get("booking"));
        BA.ObjectToString(booking.Get("totalprice"));
        BA.ObjectToString(booking.Get(""));
        BA.ObjectToString(booking.Get("adults"));
        BA.ObjectToString(booking.Get("infant"));
        Map items = new Map();
        items.setObject((Map.MyMap) booking.Get("items"));
        List flightitems = new List();
        flightitems.setObject((java.util.List) items.Get("flight"));
        Map flight = new Map();
        int size = flightitems.getSize();
        for (int i = 0; i < size; i++) {
            flight.setObject((Map.MyMap) flightitems.Get(i));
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
        _sparetext2 = BA.ObjectToString(booking.Get(""));
        // As in the single-flight parse, the booking id is appended to the list and stored as the
        // last id.
        String bookingId = BA.ObjectToString(booking.Get("bookingid"));
        BA.ObjectToString(booking.Get("child"));
        _bookingids.Add(bookingId);
        _lastbookingid = bookingId;
        return "";
    }

    public static String _process_globals() throws Exception {
        // Resets the static state and fills the URL and config strings through BA.__b. The two
        // timers are created here and set up later in activity_create.
        _totalprice = "";
        _sparetext = "";
        _bookingids = new List();
        _lastbookingid = "";
        _roundtripurl = BA.__b(new byte[]{}, 574167);
        _bookingurl = BA.__b(new byte[]{}, 911183);
        _spareconfig = BA.__b(new byte[]{}, 552688);
        _departfromcode = "";
        _departtocode = "";
        _accesstoken = "";
        _selecteddepart = "";
        _username = "";
        _progresstimer = new Timer();
        _polltimer = new Timer();
        _spareconfig2 = BA.__b(new byte[]{}, 778219);
        _spareconfig3 = BA.__b(new byte[]{}, 723541);
        _spareconfig4 = BA.__b(new byte[]{}, 284158);
        _sparetext2 = "";
        return "";
    }

    public static String _progresstimer_tick() throws Exception {
        // Shows the current value before checking it, so starting from 0 the dialog shows 0, 5, …
        // 100 and then 105, and hides at 105. That takes 22 ticks, about 2.2 s at 100 ms.
        // _progressvalue is not reset when the timer stops.
        mostCurrent._progressdialog._showprogress("Processing " + BA.NumberToString(_progressvalue) + "%",
                Colors.White, _progressvalue);
        if (_progressvalue > 100) {
            mostCurrent._progressdialog._hide();
            _progresstimer.setEnabled(false);
        } else {
            _progressvalue += 5;
        }
        return "";
    }

    // Sets a background tint list (focused / enabled colours) on the view through ViewCompat.
    public static String _applytintcolors(ConcreteViewWrapper view, int focusTintColor, int defaultTintColor) throws Exception {
        // Builds a two-entry state list. ColorStateList uses the first entry that matches, so a
        // focused view takes focusTintColor and any other enabled view takes defaultTintColor.
        int[][] states = new int[2][];
        for (int i = 0; i < states.length; i++) {
            states[i] = new int[1];
        }
        states[0][0] = android.R.attr.state_focused;
        states[1][0] = android.R.attr.state_enabled;
        int[] colors = {focusTintColor, defaultTintColor};
        JavaObject colorList = new JavaObject();
        colorList.InitializeNewInstance("android.content.res.ColorStateList", new Object[] {states, colors});
        JavaObject viewCompat = new JavaObject();
        // ViewCompat is loaded by name through JavaObject, so the support library class has to be
        // present at run time or this call throws.
        viewCompat.InitializeStatic("android.support.v4.view.ViewCompat");
        viewCompat.RunMethod("setBackgroundTintList", new Object[] {view.getObject(), colorList.getObject()});
        return "";
    }

    /**
     * Adds 7 placeholder rows (i from 0 to 6), each 150 dip tall. The offset advances 180 dip per
     * row, leaving a 30 dip gap, so the panel grows by 7 × 180 = 1260 dip past the starting
     * offset.
     */
    public static String _addplaceholderrows() throws Exception {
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
            mostCurrent._scrollview1.getPanel().AddView(pnl.getObject(), 0, _rowoffset,
                    (int) (mostCurrent._pnlflg.getWidth() * 0.9), Common.DipToCurrent(150));
            _rowoffset += Common.DipToCurrent(180);
            mostCurrent._lblprice.setColor(Colors.RGB(37, 170, 225));
            mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "linebetweenflights.png").getObject());
            mostCurrent._imageview3.setLeft(mostCurrent._imageview1.getLeft() + mostCurrent._imageview1.getWidth() - 3);
            mostCurrent._lblprice.setTextColor(Colors.White);
        }
        mostCurrent._scrollview1.getPanel().setHeight(_rowoffset);
        return "";
    }
}
