/*
 * Tests notifyservice and notifyservice2 against the local AirServer. Before each test a fresh
 * process opens summary through SummaryTest's helpers. Each test then starts a service with
 * Robolectric and moves the main looper's clock. It checks the newest notification, the toasts,
 * which service stopped and which screen the app started. Summary is paused and resumed through
 * its controller to stand for the user leaving for the payment prompt and coming back.
 */
package com.calnevan.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
    /**
     * The notification text that both services show when they give up on a payment.
     */
    private static final String NOT_RECEIVED = "Payment was not received";
    /**
     * Kept so that tests can pause and resume summary directly.
     */
    private ActivityController<summary> summaryScreen;
    private String bookingId;

    @Before
    public void open() throws Exception {
        Drive.newProcess();
        summaryScreen = SummaryTest.openSummary();
        // Read once summary is open; the paybill reminder text must end with this id.
        bookingId = searchresults._lastbookingid;
    }

    /** Summary's M-Pesa Express steps: the booking confirmed, notifyservice2 started, the push answered. */
    private void payExpress() throws Exception {
        SummaryTest.payExpress(summaryScreen.get(), "254712345678");
        // The server answers on a background thread, so the test waits until the checkout id is
        // set and no progress dialog shows.
        Drive.until(() -> !summary._lastcheckoutid.isEmpty() && !Drive.loading());
    }

    /** The title and text of the notification shown last. */
    private static String notification() {
        NotificationManager nm = (NotificationManager) Drive.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        if (all.isEmpty())
            return null;
        // The last notification in the list is the one posted last.
        Bundle extras = all.get(all.size() - 1).extras;
        // Joined as title and text, for example "Bluewing Aviation: Payment was not received".
        return extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private static String stoppedService() {
        // Each call takes the next stop from the queue, so a stop that has been read once is not
        // returned again.
        Intent intent = shadowOf(Drive.app()).getNextStoppedService();
        // ".notifyservice2" becomes "notifyservice2".
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }

    /** The user comes back from the M-Pesa prompt: summary resumes. */
    private void summaryResumes() {
        // Pausing then resuming stands for the return from the M-Pesa prompt; the tests show it
        // sets summary._mpesaprompted to "Yes".
        summaryScreen.pause().resume();
        Drive.run(10);
    }

    @Test
    public void notifyservice2WaitsForThePromptThenConfirmsAPaidCheckout() throws Exception {
        payExpress();
        assertEquals("notifyservice2", SummaryTest.nextService());
        Robolectric.buildService(notifyservice2.class).create().startCommand(0, 1);
        // Three seconds pass with no notification, because the prompt has not been answered yet.
        Drive.run(3000);
        assertNull(notification()); // timercheck waits: summary._mpesaprompted is "" since the confirmation
        // The checkout is paid on the server before summary resumes, so the first confirm request
        // finds it paid.
        AirServer.markPaid(summary._lastcheckoutid);
        summaryResumes();
        assertEquals("Yes", summary._mpesaprompted);
        Drive.run(1500); // timercheck: the reminder timer goes on
        assertNull(notification());
        Drive.until(() -> "Yes".equals(summary._paymentdone)); // the first reminder tick confirms the booking
        assertTrue(ShadowToast.showedToast("Confirming your booking. Please wait"));
        assertTrue(notification().startsWith("Payment Successful: "));
        assertNull(stoppedService());
        // The service stops about two seconds after the success notification.
        Drive.run(2000);
        assertEquals("notifyservice2", stoppedService());
        assertNull(Drive.started());
    }

    @Test
    public void notifyservice2CancelsAnUnpaidCheckoutAndDisablesExpressWhenSummaryResumes() throws Exception {
        payExpress();
        Robolectric.buildService(notifyservice2.class).create().startCommand(0, 1);
        summaryResumes();
        View express = Drive.view(summaryScreen.get(), "btnmpesaexpress");
        // Forced on so that a later false shows that disablepayment ran.
        express.setEnabled(true); // to see whether disablepayment ran
        Drive.until(() -> ("Bluejay Airlines: " + NOT_RECEIVED).equals(notification()));
        assertEquals("Payment was not received for your booking. Your ticket was cancelled", ShadowToast.getTextOfLatestToast());
        // While summary is paused the service still stops, but disabling the express button waits
        // until summary resumes.
        summaryScreen.pause(); // the user is away from summary
        Drive.run(5000);
        assertEquals("notifyservice2", stoppedService());
        assertTrue(express.isEnabled()); // disablepayment waits for summary
        summaryScreen.resume();
        Drive.run(10);
        assertFalse(express.isEnabled());
        assertEquals("", Drive.errors());
    }

    @Test
    public void notifyservice2GivesUpOnTheThirdTickWhenConfirmationsFail() throws Exception {
        // Two failing ticks, then the third gives up and starts main.
        confirmationsFailUntilTheServiceGivesUp(notifyservice2.class, "Bluejay Airlines", 2);
        assertEquals("notifyservice2", stoppedService());
        assertEquals("main", Drive.started());
    }

    @Test
    public void notifyserviceRemindsToPayByPaybillThenGivesUpOnTheFifthTick() throws Exception {
        payExpress();
        summaryResumes(); // back from the express prompt: summary._mpesaprompted is "Yes"
        Drive.click(summaryScreen.get(), "btnmpesa"); // the paybill step: summary._paymentmode = "Paybill"
        Drive.run(200);
        Robolectric.buildService(notifyservice.class).create().startCommand(0, 1);
        Drive.run(1500); // timercheck at 1 s
        // Each of ticks 1 to 4 repeats the paybill reminder without stopping; the fifth shows the
        // not-received text and stops.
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
        // One confirm request adds two toasts: the confirming toast and the not-received toast.
        assertEquals(shown + 2, ShadowToast.shownToastCount()); // after one confirm request
    }

    // A status reply without a ResultCode: the payment is still pending, so neither service gives up on it.
    @Test
    public void aPendingStatusKeepsBothServicesWaiting() throws Exception {
        // An errorCode and no ResultCode, which both services treat as still pending.
        String pending = "{\"CheckoutRequestID\":\"CO1\",\"errorCode\":\"500.001.1001\","
                + "\"errorMessage\":\"The transaction is being processed\"}";
        Robolectric.buildService(notifyservice.class).create().startCommand(0, 1);
        // The reply is fed to each service directly, with no server request.
        notifyservice._handlebookingresult(pending, "CO1");
        Robolectric.buildService(notifyservice2.class).create().startCommand(0, 1);
        notifyservice2._startstatuscheck(pending, "CO1");
        // Six seconds pass with no notification, no stop and no payment recorded.
        Drive.run(6000);
        assertNull(notification());
        assertNull(stoppedService());
        assertEquals("", summary._paymentdone);
    }

    @Test
    public void notifyserviceGivesUpOnTheFifthTickWhenConfirmationsFail() throws Exception {
        // Four failing ticks, then the fifth gives up.
        confirmationsFailUntilTheServiceGivesUp(notifyservice.class, "Bluewing Aviation", 4);
        assertEquals("notifyservice", stoppedService());
    }

    /** With the server down, each reminder tick before the last sends the confirm request, whose failure only toasts. */
    private void confirmationsFailUntilTheServiceGivesUp(Class<? extends Service> service, String title, int ticks)
            throws Exception {
        payExpress();
        Robolectric.buildService(service).create().startCommand(0, 1);
        summaryResumes();
        // Stops the server on port 8765 so that every later confirm request fails.
        AirServer.start(8765).stop();
        int shown = ShadowToast.shownToastCount();
        for (int tick = 1; tick <= ticks; tick++) {
            // Each failing tick adds two toasts, so tick 2 waits for shown + 4.
            int toasts = shown + 2 * tick;
            Drive.until(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals(title + ": Trying to confirm your booking...", notification());
            assertEquals("An Error Occured. Check your internet connection", ShadowToast.getTextOfLatestToast());
            assertNull(stoppedService());
        }
        // After the last failing tick the service shows the not-received notification.
        Drive.until(() -> (title + ": " + NOT_RECEIVED).equals(notification()));
    }
}
