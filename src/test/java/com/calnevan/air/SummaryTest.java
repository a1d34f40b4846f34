package com.calnevan.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import airserver.AirServer;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    // A round trip (main's hidden trip type is "", so searchresults books both legs) with the server's flight ids.
    static final String DEPART = "CN101-20270111", RETURN = "CN102-20270118";
    // One adult as passengers' save leaves it: title;first;last;age;KE;PP;id;KE;expiry;birthday;phone;email;email;1
    static final String PASSENGER = "Mr.;John;Kamau;25;KE;PP;12345678;KE;2020/12/31;1989/12/31;0712345678;"
            + "john@example.com;john@example.com;1";

    private ActivityController<summary> controller;
    private summary screen;

    @Before
    public void open() throws Exception {
        Drive.newProcess();
        controller = openSummary();
        screen = controller.get();
    }

    /** Books on the server through searchresults' own sub, leaves the state of the earlier screens and opens summary. */
    static ActivityController<summary> openSummary() throws Exception {
        Drive.start(main.class); // the launcher; its create stops at the hidden asset name
        main._flightlist.Initialize();
        Drive.start(searchresults.class);
        main._adultcount = 1;
        searchresults._bookroundtrip(DEPART, RETURN);
        Drive.until(() -> !searchresults._lastbookingid.isEmpty());
        // the selection: the departure ticked first, then the return (its times stay); main's copies of the search
        searchresults._totalprice = "17000";
        searchresults._departfromcode = "09:00";
        searchresults._departtocode = "10:10";
        searchresults._selecteddepart = DEPART;
        main._fromcodecopy = "WIL";
        main._tocodecopy = "MBA";
        main._departurecopy = "2027/01/11";
        main._returncopy = "2027/01/18";
        passengers._passengersummarytext = PASSENGER;
        passengers._passengeremail = "john@example.com";
        shadowOf(Drive.app()).clearNextStartedActivities();
        shadowOf(Drive.app()).clearStartedServices();
        ShadowLog.clear(); // main's create and resume stop at hidden values: their errors are not summary's
        ActivityController<summary> controller = Robolectric.buildActivity(summary.class).setup();
        Drive.run(100);
        return controller;
    }

    /** Raises the Express click and answers its number dialog with the number (the dialog is modal: queued first). */
    static void payExpress(summary screen, String number) {
        new Handler(Looper.getMainLooper()).post(() -> ((EditText) shadowOf(
                (AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText(number));
        Drive.willPress(DialogInterface.BUTTON_POSITIVE);
        Drive.click(screen, "btnmpesaexpress");
    }

    /** The messages of the alert dialogs shown so far, in order. */
    static List<String> messages() {
        List<String> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage() != null)
                list.add(shadowOf((AlertDialog) d).getMessage().toString());
        return list;
    }

    static String nextService() {
        Intent intent = shadowOf(Drive.app()).getNextStartedService();
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }


    @Test
    public void showsTheTripAndRequestsTheReceipt() throws Exception {
        assertEquals("09:00", Drive.text(screen, "lbltraveltime"));
        assertEquals("10:10", Drive.text(screen, "lblarrivetime"));
        assertEquals("WIL", Drive.text(screen, "lblfrom"));
        assertEquals("MBA", Drive.text(screen, "lblto"));
        assertEquals("17000", Drive.text(screen, "lbltotalcost"));
        assertEquals(View.GONE, Drive.view(screen, "pnllipana").getVisibility());
        assertEquals("loading...", messages().get(messages().size() - 1));
        Drive.until(() -> !Drive.loading()); // the server's receipt answer
        assertNull(Drive.message());
        assertEquals("", Drive.errors());
    }

    @Test
    public void expressConfirmsTheBookingAndSendsThePush() throws Exception {
        assertTrue(Drive.view(screen, "btnmpesaexpress").isEnabled()); // no prompt has been shown yet
        String plus = PASSENGER.replace("john@", "john+trip@"); // the text goes to the server as it is
        passengers._passengersummarytext = plus;
        payExpress(screen, "2547123");
        assertEquals(List.of("Ticket will expire if you don't pay within 5 minutes",
                "Enter your mobile number in the format 2547xxxxxxxx", "Invalid number"),
                messages().subList(messages().size() - 3, messages().size()));
        assertEquals("Invalid number", Drive.message());
        payExpress(screen, "254712345678");
        Drive.until(() -> !summary._lastcheckoutid.isEmpty() && !Drive.loading());
        assertEquals("Launching MPESA STK Menu. Please wait...", messages().get(messages().size() - 1));
        assertEquals("254712345678", summary._phonenumber);
        assertEquals("notifyservice2", nextService());
        assertTrue(summary._lastcheckoutid.matches("CO[0-9A-F]{20}")); // the server's checkout id
        assertEquals(summary._lastcheckoutid, summary._checkoutrequestid);
        assertEquals("", summary._mpesaprompted);
        assertEquals(plus, AirServer.passengers(searchresults._lastbookingid));
    }

    @Test
    public void thePushAnswerReachesSummaryWhenItResumes() throws Exception {
        Drive.until(() -> !Drive.loading());
        summary._phonenumber = "254712345678";
        summary._sendmpesarequest(); // as the booking confirmation does; the M-Pesa prompt comes in front
        controller.pause();
        Thread.sleep(500);
        Drive.run(100); // the answer has come while summary is paused
        assertEquals("", summary._lastcheckoutid);
        controller.resume();
        Drive.until(() -> !summary._lastcheckoutid.isEmpty() && !Drive.loading());
        assertEquals(summary._lastcheckoutid, summary._checkoutrequestid);
    }

    @Test
    public void paybillShowsTheInstructionsThenStartsShowtoast() throws Exception {
        Drive.until(() -> !Drive.loading());
        Drive.click(screen, "btnmpesa");
        Drive.run(200);
        assertEquals("Processing...", messages().get(messages().size() - 1)); // the passengers request
        assertEquals(View.VISIBLE, Drive.view(screen, "pnllipana").getVisibility());
        String text = "Booking: " + searchresults._lastbookingid + "  Amount: 17000";
        assertEquals(text, Drive.text(screen, "lbllipana"));
        Drive.until(() -> !Drive.loading());
        assertEquals("Paybill", summary._paymentmode);
        assertEquals(text, summary._lipanatext);
        Drive.click(screen, "btncancellipa");
        assertEquals(View.GONE, Drive.view(screen, "pnllipana").getVisibility());
        assertEquals(0, summary._lipanastep);
        Drive.click(screen, "btnmpesa");
        Drive.run(200);
        assertEquals(1, summary._lipanastep);
        Drive.until(() -> !Drive.loading());
        Drive.click(screen, "btnnextlipana");
        assertEquals(View.GONE, Drive.view(screen, "pnllipana").getVisibility());
        assertEquals("showtoast", nextService());
        Robolectric.buildService(showtoast.class).create().startCommand(0, 1);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // the payment app's package name is hidden: no launch intent, so StartActivity stops the sub
        assertNull(Drive.started());
        assertTrue(Drive.errors(), Drive.errors().contains("_btnnextlipana_click: java.lang.RuntimeException: "
                + "Object should first be initialized (IntentWrapper)."));
    }

    @Test
    public void backFinishesAndOpensMain() {
        Drive.click(screen, "btnback");
        assertTrue(screen.isFinishing());
        assertEquals("main", Drive.started());
    }

    @Test
    public void refusalsAndFailedRequestsStopThePayment() throws Exception {
        Drive.until(() -> !Drive.loading());
        confrbuki._paymentdone = "Yes";
        Drive.click(screen, "btnmpesaexpress");
        assertEquals("You have already paid for this booking", Drive.message());
        confrbuki._paymentdone = "";
        searchresults._lastbookingid = "999999"; // a booking the server does not know
        payExpress(screen, "254712345678");
        Drive.until(() -> "Your booking failed. Please try again".equals(Drive.message()));
        assertFalse(Drive.loading());
        AirServer.start(8765).stop();
        payExpress(screen, "254712345678");
        Drive.until(() -> "An Error Occured. Check your internet connection".equals(Drive.message()));
        assertFalse(Drive.loading());
        assertNull(nextService());
        assertEquals("", summary._lastcheckoutid);
    }
}
