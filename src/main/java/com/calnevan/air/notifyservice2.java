/*
 * Runs a background service that follows a pending mobile payment for a booking and reports the
 * outcome to the user through toasts and a notification. The Android lifecycle callbacks hand
 * control to the runtime object processBA, which raises the lowercase subs further down by name.
 * On create, a one-second check timer waits until the summary screen marks the payment prompt as
 * shown; then a two-second poll timer takes over and either reminds the user or posts a
 * confirmation request. That request finishes in _jobdone under the name JobAfter, which passes
 * the reply to _startstatuscheck to read the result and, on failure, stop the service. Most state
 * is held in static fields and reached across screens through mostCurrent.
 */
package com.calnevan.air;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class notifyservice2 extends android.app.Service{
	/**
	 * Receives a broadcast and starts this service. The incoming intent travels along as the extra
	 * "b4a_internal_intent" so that the start handling can see it.
	 */
	public static class notifyservice2_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (notifyservice2) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, notifyservice2.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static subs use it to reach the other modules'
     * fields, such as _summary and _searchresults.
     */
    static notifyservice2 mostCurrent;
	/**
	 * Shared by the whole process and built only by the first onCreate, so the init block runs
	 * once even if the service is destroyed and created again.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return notifyservice2.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.calnevan.air", "com.calnevan.air.notifyservice2");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Looks up the main module by reflection so that process globals are initialised
                // before any event is raised. Any failure is rethrown unchecked and aborts
                // creation.
                Class<?> c = Class.forName("" + BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Loads the table of sub methods by name. raiseEvent and handleStart look up
            // "service_create", "service_start" and the timer tick subs in this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calnevan.air.notifyservice2", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // Raises service_create at once only when the starter helper allows it. Otherwise the
        // wait-for-layout runnable in onStartCommand raises it before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notifyservice2) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Routes the legacy start callback into onStartCommand with zero flags and startId, so
		// both paths share the same handling.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}})) {
            // The starter service is not ready yet; create and start once the layout is done
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notifyservice2) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // START_NOT_STICKY means the system does not recreate the service on its own after killing
        // it; a new start intent is needed.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (notifyservice2) Start **");
    	// The table keys are lowercase sub names. If no service_start sub is registered, a start
    	// is only logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The argument is supplied only when the sub declares a parameter, so service_start
    		// can be written with or without the starting intent.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (notifyservice2) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Clearing these marks the service as gone. Any tick or job callback that arrives later
        // sees a null mostCurrent.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so clients cannot bind; the service is used only through start requests.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
public static anywheresoftware.b4a.objects.Timer _polltimer = null;
public static anywheresoftware.b4a.objects.Timer _checktimer = null;
/**
 * Counts poll-timer ticks since service_create. Past 2 ticks the payment is treated as not
 * received.
 */
public static int _ticks = 0;
public static barxdroid.NotificationBuilder.NotificationBuilder _notificationbuilder = null;
public static String _apibase = "";
public static com.calnevan.air.httpjob _paymentjob = null;
public static com.calnevan.air.httpjob _completepayment = null;
public static com.calnevan.air.httpjob _statusrequest = null;
public static com.calnevan.air.httpjob _confirmpayment = null;
public static com.calnevan.air.httpjob _logout = null;
public static String _resultcode = "";
public b4a.example.dateutils _dateutils = null;
public com.calnevan.air.main _main = null;
public com.calnevan.air.summary _summary = null;
public com.calnevan.air.confrbuki _confrbuki = null;
public com.calnevan.air.paybill _paybill = null;
public com.calnevan.air.notifyservice _notifyservice = null;
public com.calnevan.air.searchresultsorigi _searchresultsorigi = null;
public com.calnevan.air.searchresults _searchresults = null;
public com.calnevan.air.login _login = null;
public com.calnevan.air.passengers _passengers = null;
public com.calnevan.air.reservation _reservation = null;
public com.calnevan.air.showtoast _showtoast = null;
public com.calnevan.air.starter _starter = null;
public com.calnevan.air.confirmbooking _confirmbooking = null;
public com.calnevan.air.termsandconditions _termsandconditions = null;
public com.calnevan.air.conditions _conditions = null;
public com.calnevan.air.mybookings _mybookings = null;
public com.calnevan.air.createuser _createuser = null;
public com.calnevan.air.about _about = null;
public com.calnevan.air.forgotpassword _forgotpassword = null;
public com.calnevan.air.mytripsx _mytripsx = null;
public com.calnevan.air.httputils2service _httputils2service = null;
/**
 * Handles the end of every HTTP job aimed at this service. It branches on the job name when the
 * job succeeded, and shows a connection error otherwise; each path frees the job at the end.
 */
public static String  _jobdone(com.calnevan.air.httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
// The job name is mapped to its index in the list: "Job2"→0, ""→1, "JobAfterx"→2, "Job3"→3,
// "JobAfter"→4. For example, the _confirmpayment job started in _service_create is named JobAfter
// and lands in case 4. Any other name falls to default and does nothing.
switch (BA.switchObjectToInt(_job._jobname,"Job2","","JobAfterx","Job3","JobAfter")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("",_job._getstring(),0);
try {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("An Error Occured"),anywheresoftware.b4a.keywords.Common.False);
// When the server reports an authorization denial in the error text, the login screen is opened so
// the user can sign in again.
if (_job._errormessage.contains("Authorization has been denied for this request.")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("",_job._getstring(),0);
try {
if (_job._getstring().contains("Successfully paid the bookingi")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Your booking has been confirmed successfully."),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Unable to confirm your booking.Please check your receipt and mobile number or wait for 5 or more minutes before retrying"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("An Error Occured"),anywheresoftware.b4a.keywords.Common.True);
if (_job._errormessage.contains("Authorization has been denied for this request.")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 break; }
case 2: {
try {
_showconfirmingnoticedelayed();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait a few seconds before confirming your booking"),anywheresoftware.b4a.keywords.Common.True);
 }
;
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
case 4: {
try {
// Passes the raw response body on for parsing. The summary's checkout id is passed in, but the
// parser replaces it with CheckoutRequestID from the JSON.
_startstatuscheck(_job._getstring(),mostCurrent._summary._checkoutrequestid);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait a few seconds before confirming your booking"),anywheresoftware.b4a.keywords.Common.True);
if (_job._errormessage.contains("Authorization has been denied for this request.")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
 }
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
default: {
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("An Error Occured. Check your internet connection"),anywheresoftware.b4a.keywords.Common.True);
if (_job._errormessage.contains("Authorization has been denied for this request.")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Releases the job after every branch, error paths included.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_polltimer = new anywheresoftware.b4a.objects.Timer();
_checktimer = new anywheresoftware.b4a.objects.Timer();
_ticks = 0;
_notificationbuilder = new barxdroid.NotificationBuilder.NotificationBuilder();
_apibase = BA.__b(new byte[]{},420437);
_paymentjob = new com.calnevan.air.httpjob();
_completepayment = new com.calnevan.air.httpjob();
_statusrequest = new com.calnevan.air.httpjob();
_confirmpayment = new com.calnevan.air.httpjob();
_logout = new com.calnevan.air.httpjob();
_resultcode = "";
return "";
}
public static String  _service_create() throws Exception{
_ticks = (int) (0);
// The event prefixes "timercheck" and "timerx" tie these timers to _timercheck_tick and
// _timerx_tick. Only the check timer starts enabled here; the poll timer waits for
// _updatetimerstate.
_checktimer.Initialize(processBA,"timercheck",(long)(1000));
_polltimer.Initialize(processBA,"timerx",(long)(2000));
// The name JobAfter makes a finished confirmation request go through case 4 of _jobdone, which in
// turn calls _startstatuscheck.
_confirmpayment._initialize(processBA,"JobAfter",notifyservice2.getObject());
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Takes the service out of automatic foreground mode as soon as it is started.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _showconfirmingnotice() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Confirming your booking. Please wait..."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _showconfirmingnoticedelayed() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Confirming your booking. Please wait..."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
// Parses the payment status response and notifies the user of the result; a pending one (no ResultCode) waits
public static void  _startstatuscheck(String _pushmessage,String _requestid) throws Exception{
// Runs as a resumable sub so that it can pause with Sleep without blocking the main thread. A null
// parent is passed, and static members are reached through the class.
new ResumableSub_startstatuscheck(null,_pushmessage,_requestid).resume(processBA, null);
}
public static String  _timercheck_tick() throws Exception{
_updatetimerstate();
return "";
}
public static String  _timerx_tick() throws Exception{
_ticks = (int) (_ticks+1);
// With the 2000 ms poll timer, the third tick, about six seconds after polling starts, takes this
// branch. It posts a "not received" notification, stops the service, reopens main and halts
// polling, and resets _ticks so that a later run starts from zero.
if (_ticks>2) { 
_notification.Initialize();
_notification.setIcon("icon");
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Bluejay Airlines"),BA.ObjectToCharSequence("Payment was not received"),(Object)(mostCurrent._main.getObject()));
// Every notification here uses id 1, so each new one replaces the previous one instead of
// stacking.
_notification.Notify((int) (1));
anywheresoftware.b4a.keywords.Common.StopService(processBA,notifyservice2.getObject());
_ticks = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
// While the summary screen has not set _paymentdone to "Yes", each tick either shows payment
// instructions (Paybill mode) or re-sends the confirmation request. Once it is "Yes", polling
// stops along with the service.
if ((mostCurrent._summary._paymentdone).equals("Yes") == false) { 
_notification.Initialize();
_notification.setIcon("icon");
if ((mostCurrent._summary._paymentmode).equals("Paybill")) { 
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Please pay "+mostCurrent._summary._amount+" on MPESA"),BA.ObjectToCharSequence("Paybill:123456 Account No:"+mostCurrent._searchresults._lastbookingid),(Object)(mostCurrent._summary.getObject()));
_notification.Notify((int) (1));
 }else {
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Bluejay Airlines"),BA.ObjectToCharSequence("Trying to confirm your booking..."),(Object)(mostCurrent._summary.getObject()));
_notification.Notify((int) (1));
// May post a new confirmation on every tick before the limit, for example on ticks 1 and 2, and
// each reply runs _jobdone again.
_sendbookingconfirmation();
 };
 }else {
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,notifyservice2.getObject());
 };
 };
return "";
}
public static String  _updatetimerstate() throws Exception{
// Polling begins only after the summary screen flags the payment prompt as shown. The one-second
// check timer then turns itself off, so this hand-off happens once per service run.
if ((mostCurrent._summary._mpesaprompted).equals("Yes")) { 
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _sendbookingconfirmation() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Confirming your booking. Please wait"),anywheresoftware.b4a.keywords.Common.True);
// The passenger summary and email are URL-encoded as UTF-8 because they can hold spaces and
// symbols, while the ids are appended as they are. An empty body is posted, and all data travels
// in the query string.
_confirmpayment._poststring(_apibase+"requestid="+mostCurrent._summary._lastcheckoutid+"&passstring="+_su.EncodeUrl(mostCurrent._passengers._passengersummarytext,"UTF8")+"&bookingid="+mostCurrent._searchresults._lastbookingid+"&towho="+_su.EncodeUrl(mostCurrent._passengers._passengeremail,"UTF8"),"");
return "";
}
/**
 * A state machine for _startstatuscheck. Each case sets the next state before doing its work, and
 * resume loops until state -1 returns or a Sleep returns early.
 */
public static class ResumableSub_startstatuscheck extends BA.ResumableSub {
public ResumableSub_startstatuscheck(com.calnevan.air.notifyservice2 parent,String _pushmessage,String _requestid) {
this.parent = parent;
this._pushmessage = _pushmessage;
this._requestid = _requestid;
}
com.calnevan.air.notifyservice2 parent;
String _pushmessage;
String _requestid;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _merchantrequestid = "";
String _responsecode = "";
String _responsedescription = "";
String _resultdesc = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_pushmessage);
_root = new anywheresoftware.b4a.objects.collections.Map();
// NextObject expects the body to be a JSON object. Malformed or non-object text throws, and the
// error goes back to the caller in _jobdone.
_root = _parser.NextObject();
_merchantrequestid = BA.ObjectToString(_root.Get((Object)("MerchantRequestID")));
_responsecode = BA.ObjectToString(_root.Get((Object)("ResponseCode")));
_requestid = BA.ObjectToString(_root.Get((Object)("CheckoutRequestID")));
_responsedescription = BA.ObjectToString(_root.Get((Object)("ResponseDescription")));
_resultdesc = BA.ObjectToString(_root.Get((Object)("ResultDesc")));
// Stored in the shared static field rather than a local, so the last result code stays readable
// after this sub ends.
parent._resultcode = BA.ObjectToString(_root.Get((Object)("ResultCode")));
break;

case 1:
this.state = 6;
// Branches three ways: "0" goes to state 3 (success), any other present ResultCode goes to state 5
// (failure), and anything else stays at 6 and ends. For example, a ResultCode of "1032" goes to
// state 5.
if ((parent._resultcode).equals("0")) { 
this.state = 3;
}else if (_root.ContainsKey((Object)("ResultCode"))) { 
this.state = 5;
}
break;

case 3:
this.state = 6;
// Setting this to "Yes" makes the next poll tick stop the timer and the service.
parent.mostCurrent._summary._paymentdone = "Yes";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("You have successfuly booked your flight.You will get an email with your booking details shortly.Thanks For flying with Bluejay"),anywheresoftware.b4a.keywords.Common.True);
parent._notification.Initialize();
parent._notification.setIcon("icon");
parent._notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Payment Successful"),BA.ObjectToCharSequence("You will get an email with your booking details shortly.Thanks For flying with Bluejay"),(Object)(parent.mostCurrent._summary.getObject()));
parent._notification.Notify((int) (1));
parent._notificationbuilder.Initialize(processBA);
 break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Payment was not received for your booking. Your ticket was cancelled"),anywheresoftware.b4a.keywords.Common.True);
parent._notification.Initialize();
parent._notification.setIcon("icon");
parent._notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Bluejay Airlines"),BA.ObjectToCharSequence("Payment was not received"),(Object)(parent.mostCurrent._main.getObject()));
parent._notification.Notify((int) (1));
// Polling is stopped before the pause, so no tick can send another confirmation during the 5000 ms
// wait.
parent._polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (5000));
this.state = 7;
// Sleep schedules resume to be called again after the delay. State 7 is set first so that
// execution continues with stopping the service.
return;
case 7:
this.state = 6;
anywheresoftware.b4a.keywords.Common.StopService(processBA,notifyservice2.getObject());
// CallSubDelayed waits until the summary screen can receive the call before running its
// disablepayment sub.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._summary.getObject()),"disablepayment");
 break;

case 6:
// Setting -1 lets the next loop pass reach case -1 and return, which ends the resumable sub for
// good.
this.state = -1;
break;

            }
        }
    }
}
}
