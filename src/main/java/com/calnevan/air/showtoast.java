/*
 * Android service that, once started, raises service_start through its static processBA so that
 * _service_start runs. The first time, onCreate builds processBA, runs main's
 * initializeProcessGlobals by reflection and loads the handlers. It then attaches this service to
 * processBA. onStartCommand gives handleStart to the starter helper as a runnable.
 */
package com.calnevan.air;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class showtoast extends Service {
	public static BA processBA;
	public static Class<?> getObject() {
		return showtoast.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.calnevan.air", "com.calnevan.air.showtoast");
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		processBA.service = this;
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (showtoast) Create ***");
		}
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart();
			}
		});
		// START_NOT_STICKY: if the process is killed, Android does not restart the service until
		// it is started again.
		return android.app.Service.START_NOT_STICKY;
	}
	private void handleStart() {
		BA.LogInfo("** Service (showtoast) Start **");
		processBA.raiseEvent(null, "service_start");
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound, only started.
		return null;
	}
// Shows the text of summary's paybill panel while the payment app is open.
public static String  _service_start() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(summary._lipanatext),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
