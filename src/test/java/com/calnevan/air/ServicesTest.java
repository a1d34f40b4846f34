package com.calnevan.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import airserver.AirServer;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private static final String NOT_RECEIVED = "Payment was not received";
    private ActivityController<summary> summaryScreen;
    private String bookingId;

    @Before
    public void open() throws Exception {
        Drive.newProcess();
        summaryScreen = SummaryTest.openSummary();
        bookingId = searchresults._lastbookingid;
    }

    /** Summary's M-Pesa Express steps: the booking confirmed, notifyservice2 started, the push answered. */
    private void payExpress() throws Exception {
        SummaryTest.payExpress(summaryScreen.get(), "254712345678");
        Drive.until(() -> !summary._lastcheckoutid.isEmpty() && !Drive.loading());
    }

    /** The title and text of the notification shown last. */
    private static String notification() {
        NotificationManager nm = (NotificationManager) Drive.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        if (all.isEmpty())
            return null;
        Bundle extras = all.get(all.size() - 1).extras;
        return extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private static String stoppedService() {
        Intent intent = shadowOf(Drive.app()).getNextStoppedService();
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }

    /** The user comes back from the M-Pesa prompt: summary resumes. */
    private void summaryResumes() {
        summaryScreen.pause().resume();
        Drive.run(10);
    }

    @Test
    public void notifyservice2WaitsForThePromptThenGivesUpOnItsFirstReminder() throws Exception {
        payExpress();
        assertEquals("notifyservice2", SummaryTest.nextService());
        Robolectric.buildService(notifyservice2.class).create().startCommand(0, 1);
        Drive.run(3000);
        assertNull(notification()); // timercheck waits: summary._mpesaprompted is "" since the confirmation
        summaryResumes();
        assertEquals("Yes", summary._mpesaprompted);
        Drive.run(1500); // timercheck: the reminder timer goes on
        assertNull(notification());
        Drive.run(2000); // the first reminder tick: _ticks<=2, as written
        assertEquals("Bluejay Airlines: " + NOT_RECEIVED, notification());
        assertEquals("notifyservice2", stoppedService());
        assertEquals("main", Drive.started());
    }

    @Test
    public void notifyservice2StatusAnswersDisablePaymentOrSetPaymentDone() throws Exception {
        payExpress();
        Robolectric.buildService(notifyservice2.class).create().startCommand(0, 1);
        Drive.view(summaryScreen.get(), "btnmpesaexpress").setEnabled(true);
        notifyservice2._sendbookingconfirmation(); // the reminder's confirm step (unreached as written), from the state
        Drive.until(() -> notification() != null);
        assertEquals("Payment was not received for your booking. Your ticket was cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("Bluejay Airlines: " + NOT_RECEIVED, notification());
        assertNull(stoppedService());
        Drive.run(5000);
        assertEquals("notifyservice2", stoppedService());
        assertFalse(Drive.view(summaryScreen.get(), "btnmpesaexpress").isEnabled()); // summary's disablepayment
        AirServer.markPaid(summary._lastcheckoutid);
        notifyservice2._sendbookingconfirmation();
        Drive.until(() -> "Yes".equals(summary._paymentdone));
        assertTrue(notification().startsWith("Payment Successful: "));
    }

    @Test
    public void notifyserviceRemindsToPayByPaybillThenGivesUpOnTheFifthTick() throws Exception {
        Drive.click(summaryScreen.get(), "btnmpesa"); // the paybill step: summary._paymentmode = "Paybill"
        Drive.run(200);
        Robolectric.buildService(notifyservice.class).create().startCommand(0, 1);
        Drive.run(1500); // timercheck at 1 s: summary._mpesaprompted is "Yes" since its first resume
        for (int tick = 1; tick <= 4; tick++) {
            Drive.run(1000);
            assertEquals("Please pay 17000 on MPESA: Paybill:YOUR_PAYBILL_NUMBER Account No:" + bookingId, notification());
            assertNull(stoppedService());
        }
        Drive.run(1000);
        assertEquals("Bluewing Aviation: " + NOT_RECEIVED, notification());
        assertEquals("notifyservice", stoppedService());
    }

    @Test
    public void notifyserviceConfirmsAPaidCheckoutAndStopsOnTheNextTick() throws Exception {
        payExpress();
        Robolectric.buildService(notifyservice.class).create().startCommand(0, 1);
        Drive.run(3000);
        assertNull(notification()); // timercheck waits: summary._mpesaprompted is "" since the confirmation
        AirServer.markPaid(summary._lastcheckoutid);
        summaryResumes();
        Drive.until(() -> "Yes".equals(summary._paymentdone));
        assertTrue(ShadowToast.showedToast("Confirming your booking. Please wait"));
        assertTrue(notification().startsWith("Payment Successful: "));
        assertNull(stoppedService());
        Drive.run(1000);
        assertEquals("notifyservice", stoppedService());
    }

    @Test
    public void notifyserviceStopsOnAnUnpaidAnswer() throws Exception {
        payExpress();
        int shown = ShadowToast.shownToastCount();
        Robolectric.buildService(notifyservice.class).create().startCommand(0, 1);
        summaryResumes();
        Drive.until(() -> "Payment was not received for your booking. Your ticket will cancel in 20 minutes"
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Bluewing Aviation: " + NOT_RECEIVED, notification());
        assertEquals("notifyservice", stoppedService());
        assertEquals(shown + 2, ShadowToast.shownToastCount()); // after one confirm request
    }

    @Test
    public void failedConfirmRequestsOnlyToastUntilTheFifthTick() throws Exception {
        payExpress();
        Robolectric.buildService(notifyservice.class).create().startCommand(0, 1);
        summaryResumes();
        AirServer.start(8765).stop();
        int shown = ShadowToast.shownToastCount();
        for (int tick = 1; tick <= 4; tick++) { // each tick sends the confirm request; its failure only toasts
            int toasts = shown + 2 * tick;
            Drive.until(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals("Bluewing Aviation: Trying to confirm your booking...", notification());
            assertEquals("An Error Occured. Check your internet connection", ShadowToast.getTextOfLatestToast());
        }
        Drive.until(() -> ("Bluewing Aviation: " + NOT_RECEIVED).equals(notification()));
        assertEquals("notifyservice", stoppedService());
        Robolectric.buildService(notifyservice2.class).create().startCommand(0, 1);
        notifyservice2._sendbookingconfirmation();
        Drive.until(() -> ShadowToast.shownToastCount() == shown + 10);
        assertEquals("An Error Occured. Check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
