package com.calnevan.air;

import android.app.Service;

// The service that B4A starts first (ServiceHelper.StarterHelper starts it); this app gives it nothing to do.
public class starter extends Service {
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
