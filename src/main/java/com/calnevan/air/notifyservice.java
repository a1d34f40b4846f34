/*
 * Runs a background service that follows a mobile booking payment after checkout. A one-second
 * check timer waits until the summary screen marks the payment prompt as sent, then hands over to
 * a one-second poll timer. Each poll tick either stops the service once the payment is marked
 * done, gives up after five ticks, or posts a status notification and, outside paybill mode, sends
 * a confirm request. The reply to that request is routed by job name through the job-done handler
 * into the JSON result parser. The static timers, jobs, notification and result code are shared by
 * all these methods, and the static methods reach the screens' data through the current service
 * instance.
 */
package com.calnevan.air;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class notifyservice extends Service {
	/**
	 * Broadcast receiver that turns any received broadcast into a start of this service; the
	 * original intent, when present, travels inside the service intent under an internal extra key
	 * so the start path can still reach it.
	 */
	public static class notifyservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (notifyservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, notifyservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static request and tick methods read other
     * screens' data through it, so they must only run while a service instance exists.
     */
    static notifyservice mostCurrent;
	/**
	 * Shared runtime object for the whole process; it is created on the first onCreate and kept
	 * for later service instances, which is why the setup block below is guarded by a null check.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returns the class rather than an instance; job initialization and the StopService calls use
     * it to name this service.
     */
    public static Class<?> getObject() {
		return notifyservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.calnevan.air", "com.calnevan.air.notifyservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Reflectively calls the main module's process-globals initializer before subs are
                // loaded; any failure is rethrown unchecked so the service cannot come up half
                // initialized.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that raiseEvent and handleStart use to find subs
            // such as service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made for every instance, even when processBA already exists, because it
        // is bound to this Service object.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calnevan.air.notifyservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper reports it is ready, the create event is raised here; otherwise
        // it is deferred and raised from the waiting runnable in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notifyservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
        @Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// If the helper accepts the start now, it runs handleStart through this runnable; the
		// empty statement leaves nothing else to do on that branch.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			;
		else {
			// The starter service is not ready yet: create and start once it is
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notifyservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Returning not-sticky means a process kill ends the polling; it resumes only if the
		// service is started again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    /**
     * Looks up the registered start sub and raises it with an intent wrapper only when that sub
     * takes a parameter; _service_start below takes one, so the wrapped start intent is built.
     * With no sub registered, nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (notifyservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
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
        BA.LogInfo("** Service (notifyservice) Destroy **");
		// The destroy event is raised before the service reference and mostCurrent are cleared, so
		// its handler can still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}


@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.calnevan.air.main _main = null;
public com.calnevan.air.summary _summary = null;
public com.calnevan.air.confrbuki _confrbuki = null;
public com.calnevan.air.paybill _paybill = null;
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
/**
 * One notification object is reused for every status message; each Notify call here uses id 1, so
 * a new message replaces the previous one.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
/**
 * Both timers fire every 1000 ms once initialized; the check timer runs first and the poll timer
 * takes over after the payment prompt.
 */
public static anywheresoftware.b4a.objects.Timer _polltimer = null;
public static anywheresoftware.b4a.objects.Timer _checktimer = null;
/**
 * Poll ticks since polling began; it is reset to 0 on service create and after the fifth tick.
 */
public static int _tickcount = 0;
public static barxdroid.NotificationBuilder.NotificationBuilder _notificationbuilder = null;
/**
 * Filled in the process globals; each request method concatenates its parameters straight onto one
 * of these.
 */
public static String _confirmbookingurl = "";
public static String _fullbookingurl = "";
public static String _partialbookingurl = "";
/**
 * Request jobs; each is initialized in _service_create with the name that _jobdone switches on,
 * and _jobdefault gets the empty name.
 */
public static httpjob _job2 = null;
public static httpjob _jobdefault = null;
public static httpjob _jobspare = null;
public static httpjob _jobafter = null;
public static httpjob _jobafterx = null;
/**
 * Last ResultCode read from a payment reply, kept after _handlebookingresult returns.
 */
public static String _resultcode = "";
/**
 * Posts the confirm request on the JobAfter job with an empty body, so all data rides in the query
 * string. Only the passenger summary is URL-encoded, so an ampersand in it becomes %26 instead of
 * starting a new parameter. The reply is handled in _jobdone case 4.
 */
public static String  _confirmbookingrequest() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Confirming your booking. Please wait"),anywheresoftware.b4a.keywords.Common.True);
_jobafter._poststring(_confirmbookingurl+"requestid="+notifyservice.mostCurrent._summary._lastcheckoutid /*String*/ +"&passstring="+_su.EncodeUrl(notifyservice.mostCurrent._passengers._passengersummarytext /*String*/ ,"UTF8")+"&bookingid="+notifyservice.mostCurrent._searchresults._lastbookingid /*String*/ ,"");
return "";
}
/**
 * Posts the full booking on JobAfterx with trip details taken from the main, summary and search
 * screens; a successful reply makes _jobdone send the partial request next.
 */
public static String  _sendfullbookingrequest() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Confirming your booking. Please wait..."),anywheresoftware.b4a.keywords.Common.True);
_jobafterx._poststring(_fullbookingurl+"passstring="+_su.EncodeUrl(notifyservice.mostCurrent._passengers._passengersummarytext /*String*/ ,"UTF8")+"&bookingid="+notifyservice.mostCurrent._searchresults._lastbookingid /*String*/ +"&mobilenumber="+notifyservice.mostCurrent._summary._phonenumber /*String*/ +"&amount="+notifyservice.mostCurrent._summary._amount /*String*/ +"&flightid="+notifyservice.mostCurrent._searchresults._selecteddepart /*String*/ +"&traveldate="+notifyservice.mostCurrent._main._departurecopy /*String*/ +"&returndate="+notifyservice.mostCurrent._main._returncopy /*String*/ +"&fromcode="+notifyservice.mostCurrent._main._fromcode /*String*/ +"&tocode="+notifyservice.mostCurrent._main._tocode /*String*/ +"&triptype="+notifyservice.mostCurrent._main._triptype /*String*/ ,"");
return "";
}
/**
 * Posts the shorter booking request on _jobdefault, whose job name is empty, so its reply lands in
 * _jobdone case 1, where the response text decides the toast.
 */
public static String  _sendpartialbookingrequest() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Confirming your booking. Please wait..."),anywheresoftware.b4a.keywords.Common.True);
_jobdefault._poststring(_partialbookingurl+"passtring="+_su.EncodeUrl(notifyservice.mostCurrent._passengers._passengersummarytext /*String*/ ,"UTF8")+"&bookingid="+notifyservice.mostCurrent._searchresults._lastbookingid /*String*/ +"&mobilenumber="+notifyservice.mostCurrent._summary._phonenumber /*String*/ +"&amount="+notifyservice.mostCurrent._summary._amount /*String*/ ,"");
return "";
}
/**
 * Runs on each check-timer tick. The comparison is exact, so any value other than Yes, such as
 * yes, keeps the check timer running.
 */
public static String  _updatetimerstate() throws Exception{
// Once the payment has been started, switch from checking to polling
if ((notifyservice.mostCurrent._summary._mpesaprompted /*String*/ ).equals("Yes")) { 
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Central reply handler for every job created with this service as its target. Successful replies
 * are dispatched by job name. Failed ones show a connection toast and send the user to the login
 * screen when the error text mentions denied authorization.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","JobName = "+_job._jobname /*String*/ +", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success /*boolean*/ ) { 
// switchObjectToInt returns the name's position in this list (Job2 0, empty 1, JobAfterx 2, Job3
// 3, JobAfter 4), so the empty-named _jobdefault maps to case 1.
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"Job2","","JobAfterx","Job3","JobAfter")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("",_job._getstring(),0);
try { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e) {
			notifyservice.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("An Error Occured"),anywheresoftware.b4a.keywords.Common.False);
if ((_job._errormessage /*String*/ .contains("Authorization has been denied for this request."))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(notifyservice.processBA,(Object)(notifyservice.mostCurrent._login.getObject()));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("",_job._getstring(),0);
try { 
// Success is judged only by this substring in the reply; any other text, including a well-formed
// error, shows the failure toast.
if (_job._getstring().contains("Successfully paid the bookingi")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Your booking has been confirmed successfully."),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Unable to confirm your booking.Please check your receipt and mobile number or wait for 5 or more minutes before retrying"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			notifyservice.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("An Error Occured"),anywheresoftware.b4a.keywords.Common.True);
if ((_job._errormessage /*String*/ .contains("Authorization has been denied for this request."))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(notifyservice.processBA,(Object)(notifyservice.mostCurrent._login.getObject()));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 break; }
// A successful full booking chains straight into the partial request; if that call throws, the
// user is asked to wait rather than retry at once.
case 2: {
try { 
_sendpartialbookingrequest();
 } 
       catch (Exception e) {
			notifyservice.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait a few seconds before confirming your booking"),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
// Confirm replies are parsed as JSON; a parse failure is caught and shown as a wait message.
case 4: {
try { 
_handlebookingresult(_job._getstring(),notifyservice.mostCurrent._summary._checkoutrequestid /*String*/ );
 } 
       catch (Exception e) {
			notifyservice.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please wait a few seconds before confirming your booking"),anywheresoftware.b4a.keywords.Common.True);
if ((_job._errormessage /*String*/ .contains("Authorization has been denied for this request."))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(notifyservice.processBA,(Object)(notifyservice.mostCurrent._login.getObject()));
 };
 };
// The progress dialog is hidden whether or not parsing succeeded.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("An Error Occured. Check your internet connection"),anywheresoftware.b4a.keywords.Common.True);
if ((_job._errormessage /*String*/ .contains("Authorization has been denied for this request."))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(notifyservice.processBA,(Object)(notifyservice.mostCurrent._login.getObject()));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Releasing frees the job's resources; every path that completes normally reaches this line.
_job._release();
return "";
}
/**
 * Creates the shared timers, notification, builder and jobs and sets the request base addresses;
 * jobs are only named later in _service_create, so this must run first.
 */
public static String  _process_globals() throws Exception{
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_polltimer = new anywheresoftware.b4a.objects.Timer();
_checktimer = new anywheresoftware.b4a.objects.Timer();
_tickcount = 0;
_notificationbuilder = new barxdroid.NotificationBuilder.NotificationBuilder();
_confirmbookingurl = BA.__b(new byte[]{},690043);
_fullbookingurl = BA.__b(new byte[]{},38024);
_partialbookingurl = BA.__b(new byte[]{},407036);
_job2 = new httpjob();
_jobdefault = new httpjob();
_jobspare = new httpjob();
_jobafter = new httpjob();
_jobafterx = new httpjob();
_resultcode = "";
return "";
}
public static String  _service_create() throws Exception{
_tickcount = (int) (0);
// Event prefixes timerx and timercheck route ticks to _timerx_tick and _timercheck_tick; only the
// check timer is enabled below.
_polltimer.Initialize(processBA,"timerx",(long) (1000));
_checktimer.Initialize(processBA,"timercheck",(long) (1000));
_job2._initialize(processBA,"Job2",notifyservice.getObject());
_jobafter._initialize(processBA,"JobAfter",notifyservice.getObject());
// Empty job name: its replies are matched by the empty-string case in _jobdone.
_jobdefault._initialize(processBA,"",notifyservice.getObject());
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_jobafterx._initialize(processBA,"JobAfterx",notifyservice.getObject());
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Raised with the wrapped start intent; its only effect is to leave automatic foreground mode.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Parses the confirm reply as one JSON object and stores its ResultCode in the shared field. Code
 * 0 marks the summary as paid, toasts and notifies, but leaves the poll timer running, so the next
 * tick sees the paid flag and stops the service. Any other present code, such as 1, cancels
 * polling, notifies failure and stops the service.
 */
public static String  _handlebookingresult(String _responsejson,String _requestid) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
String _merchantrequestid = "";
String _responsecode = "";
String _checkoutrequestid = "";
String _responsedescription = "";
String _resultdesc = "";
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonparser.Initialize(_responsejson);
_response = new anywheresoftware.b4a.objects.collections.Map();
// NextObject reads the top-level object; a reply that is not a JSON object throws, and _jobdone
// catches it.
_response = _jsonparser.NextObject();
_merchantrequestid = BA.ObjectToString(_response.Get((Object)("MerchantRequestID")));
_responsecode = BA.ObjectToString(_response.Get((Object)("ResponseCode")));
_checkoutrequestid = BA.ObjectToString(_response.Get((Object)("CheckoutRequestID")));
_responsedescription = BA.ObjectToString(_response.Get((Object)("ResponseDescription")));
_resultdesc = BA.ObjectToString(_response.Get((Object)("ResultDesc")));
_resultcode = BA.ObjectToString(_response.Get((Object)("ResultCode")));
// A result code of "0" means the payment went through; a reply without one (still pending) waits for the next poll
if ((_resultcode).equals("0")) { 
mostCurrent._summary._paymentdone /*String*/  = "Yes";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("You have successfuly booked your flight.You will get an email with your booking details shortly.Thanks For flying with Bluewing"),anywheresoftware.b4a.keywords.Common.True);
_notification.Initialize();
_notification.setIcon("icon");
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Payment Successful"),BA.ObjectToCharSequence("You will get an email with your booking details shortly.Thanks For flying with Bluewing"),(Object)(mostCurrent._summary.getObject()));
_notification.Notify((int) (1));
_notificationbuilder.Initialize(processBA);
 }else if (_response.ContainsKey((Object)("ResultCode"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Payment was not received for your booking. Your ticket will cancel in 20 minutes"),anywheresoftware.b4a.keywords.Common.True);
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_notification.Initialize();
_notification.setIcon("icon");
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Bluewing Aviation"),BA.ObjectToCharSequence("Payment was not received"),(Object)(mostCurrent._main.getObject()));
_notification.Notify((int) (1));
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(notifyservice.getObject()));
 };
return "";
}
public static String  _timercheck_tick() throws Exception{
_updatetimerstate();
return "";
}
/**
 * Runs each second once polling starts, and the counter is incremented before the check. On ticks
 * 1 to 4, it stops the service when the payment is marked done; otherwise it refreshes the
 * notification and, outside paybill mode, sends another confirm request. Tick 5 always gives up,
 * even if payment was just marked done, about five seconds after polling began.
 */
public static String  _timerx_tick() throws Exception{
_tickcount = (int) (_tickcount+1);
// Give up on the fifth tick without a confirmed payment
if ((_tickcount==5)) { 
_notification.Initialize();
_notification.setIcon("icon");
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Bluewing Aviation"),BA.ObjectToCharSequence("Payment was not received"),(Object)(mostCurrent._main.getObject()));
_notification.Notify((int) (1));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(notifyservice.getObject()));
// The counter is reset and the timer disabled after StopService, so a later start polls a full
// five ticks again.
_tickcount = (int) (0);
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
if ((mostCurrent._summary._paymentdone /*String*/ ).equals("Yes")) { 
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(notifyservice.getObject()));
 }else {
_notification.Initialize();
_notification.setIcon("icon");
// Paybill mode only shows payment instructions with the booking id as the account; every other
// mode also fires a confirm request on each tick, so up to four requests can be sent before the
// give-up.
if ((mostCurrent._summary._paymentmode /*String*/ ).equals("Paybill")) { 
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Please pay "+mostCurrent._summary._amount /*String*/ +" on MPESA"),BA.ObjectToCharSequence("Paybill:YOUR_PAYBILL_NUMBER Account No:"+mostCurrent._searchresults._lastbookingid /*String*/ ),(Object)(mostCurrent._summary.getObject()));
_notification.Notify((int) (1));
 }else {
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Bluewing Aviation"),BA.ObjectToCharSequence("Trying to confirm your booking..."),(Object)(mostCurrent._summary.getObject()));
_notification.Notify((int) (1));
_confirmbookingrequest();
 };
 };
 };
return "";
}
}
