// Stand-in for the B4A Core library's Notification type, on Notification.Builder with a notification channel.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification.Builder> {
    private static final String CHANNEL = "b4a_notifications";

    public void Initialize() {
        setObject(new Notification.Builder(BA.applicationContext, CHANNEL));
    }

    public void setIcon(String name) {
        Context c = BA.applicationContext;
        getObject().setSmallIcon(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
    }

    // The notification opens the given activity module.
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Intent intent = new Intent(BA.applicationContext, (Class<?>) activity);
        PendingIntent pi = PendingIntent.getActivity(BA.applicationContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        getObject().setContentTitle(title).setContentText(body).setContentIntent(pi);
    }

    public void Notify(int id) {
        NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(id, getObject().build());
    }
}
