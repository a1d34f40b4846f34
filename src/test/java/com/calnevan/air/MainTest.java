/*
 * Drives the app's main search screen under Robolectric through Drive. Each test starts a fresh
 * process and opens main, then taps views, picks dates and list entries, and checks what the
 * screen, its dialogs and main's static fields show. Main's create ends early with a logged
 * FileNotFoundException, so several tests first rebuild the state create would have left:
 * stoppedCreate, _populatemenu or the splash timer. Search tests go through the local server that
 * newProcess starts on port 8765. They wait on the main looper with Drive.until until the answer
 * dialog shows. The private helpers at the end wrap list taps, date picks, background colours and
 * the tips overlay.
 */
package com.calnevan.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import airserver.AirServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The main activity, started anew for each test by open; every helper below looks up its views
     * on it.
     */
    private main screen;

    @Before
    public void open() throws Exception {
        // Must come before start: it resets statics such as processBA, mostCurrent and isFirst, so
        // main's create runs as in a new process instead of reusing the previous test's state.
        Drive.newProcess();
        // setup runs create, start and resume, and start then idles the looper for 100 ms, so work
        // posted during create has run before the test body.
        screen = Drive.start(main.class);
    }

    // The create stops at the hidden asset name of the travel-date icon (_setleftdrawable(edittext3, "")).
    @Test
    public void startShowsTheFormAndStopsAtTheHiddenDateIcon() {
        assertEquals("From", ((TextView) Drive.view(screen, "edittext1")).getHint().toString());
        ListView from = list("lsdests"), to = list("lsto");
        // Both lists already hold 14 entries, so create filled them before it stopped.
        assertEquals(14, from.getAdapter().getCount());
        assertEquals(14, to.getAdapter().getCount());
        assertEquals("NAIROBI WILSON", ((TextView) from.getAdapter().getView(0, null, from)).getText().toString());
        assertEquals(View.GONE, from.getVisibility());
        assertEquals(View.GONE, to.getVisibility());
        // Index 0 of getCompoundDrawables is the left drawable: edittext2 got its icon, edittext3
        // did not, which shows where create stopped.
        assertNotNull(((TextView) Drive.view(screen, "edittext2")).getCompoundDrawables()[0]);
        assertNull(((TextView) Drive.view(screen, "edittext3")).getCompoundDrawables()[0]);
        // errors() gathers the B4A error logs; passing it as the assertion message prints every
        // logged error if the expected one is missing.
        assertTrue(Drive.errors(), Drive.errors().contains("_activity_create: java.io.FileNotFoundException"));
        // What follows the stop never runs: return date not hidden, menu empty, no splash timer.
        assertEquals(View.VISIBLE, Drive.view(screen, "dtreturn").getVisibility());
        // A menu list that was never filled may have no adapter at all, so a null adapter counts
        // as zero entries.
        assertEquals(0, list("lsmenu").getAdapter() == null ? 0 : list("lsmenu").getAdapter().getCount());
        // 5000 ms is past the 4000 ms interval used in the splash test, so a running splash timer
        // would already have hidden the panel.
        Drive.run(5000);
        assertEquals(View.VISIBLE, Drive.view(screen, "pnlsplash").getVisibility());
        assertNull(tips());
    }

    // From the splash timer that the stopped create would have started.
    @Test
    public void splashTimerHidesTheSplashAndShowsTheTips() {
        // Binds the timer to main's process BA with the event prefix "timex" and a 4000 ms
        // interval; enabling it starts the countdown that create never reached.
        main._splashtimer.Initialize(main.processBA, "timex", 4000);
        main._splashtimer.setEnabled(true);
        // 3900 ms is just short of the interval, so the splash must still show; the next 200 ms
        // carries the clock to 4100, past the first tick.
        Drive.run(3900);
        assertEquals(View.VISIBLE, Drive.view(screen, "pnlsplash").getVisibility());
        Drive.run(200);
        assertEquals(View.GONE, Drive.view(screen, "pnlsplash").getVisibility());
        assertEquals("Searching flights", ((TextView) tips().getChildAt(0)).getText().toString());
        // Each tap on the overlay moves to the next tip; after the second tap the overlay is gone,
        // so tips() finds no LinearLayout on top.
        Drive.click(tips());
        assertEquals("Payments", ((TextView) tips().getChildAt(0)).getText().toString());
        assertTrue(((TextView) tips().getChildAt(1)).getText().toString().startsWith("You can pay via  Mpesa"));
        Drive.click(tips());
        assertNull(tips());
        Drive.run(8000); // the tick turned the timer off: the tips do not come back
        assertNull(tips());
    }

    // The item values are hidden (""), so the first branch ("WILSON") matches every item.
    @Test
    public void originAndDestinationListsFillTheBoxesAndCodes() {
        Drive.click(screen, "pnlfrom");
        assertEquals(View.VISIBLE, list("lsdests").getVisibility());
        // Position 9 is tapped through performItemClick, which fires the list's item listener and
        // hides the list again.
        choose("lsdests", 9);
        assertEquals(View.GONE, list("lsdests").getVisibility());
        assertEquals("WILSON", Drive.text(screen, "edittext1"));
        assertEquals("", main._fromcode);
        Drive.click(screen, "pnlto");
        assertEquals(View.VISIBLE, list("lsto").getVisibility());
        choose("lsto", 1);
        assertEquals(View.GONE, list("lsto").getVisibility());
        assertEquals("WILSON", Drive.text(screen, "edittext2"));
        assertEquals("", main._tocode);
    }

    // The display format is hidden (""), so the boxes stay empty; the values use yyyy/MM/dd.
    @Test
    public void datePickersSetTravelAndReturnDates() {
        // The month is zero-based as in DatePickerDialog.updateDate, so month 0 is January and the
        // stored value reads 2027/01/11.
        pick("pnltransaparent", 2027, 0, 11);
        assertEquals("2027/01/11", main._departuredate);
        assertEquals("", Drive.text(screen, "edittext3"));
        // The return panel only works after btreturn, so it is pressed before the return date is
        // picked.
        Drive.click(screen, "btreturn");
        pick("pnlreturn", 2027, 1, 3);
        assertEquals("2027/02/03", main._returndatevalue);
        assertEquals("", Drive.text(screen, "dtreturn"));
    }

    @Test
    public void oneWayAndReturnToggleTheReturnDateAndColours() {
        Drive.click(screen, "btnoneway");
        assertEquals(View.GONE, Drive.view(screen, "dtreturn").getVisibility());
        assertEquals(View.GONE, Drive.view(screen, "pnlreturn").getVisibility());
        // The chosen trip button gets 0xFF13248B and the other one 0xFF3448B8; the two colours
        // swap on each toggle.
        assertEquals(0xFF13248B, colour("btnoneway"));
        assertEquals(0xFF3448B8, colour("btreturn"));
        Drive.click(screen, "btreturn");
        assertEquals(View.VISIBLE, Drive.view(screen, "dtreturn").getVisibility());
        assertEquals(View.VISIBLE, Drive.view(screen, "pnlreturn").getVisibility());
        assertEquals(0xFF13248B, colour("btreturn"));
        assertEquals(0xFF3448B8, colour("btnoneway"));
    }

    // Checks: no case sends a request (no loading dialog, no counts stored).
    @Test
    public void findFlightsRefusesBadCountsAndAReturnBeforeTravel() throws Exception {
        // Find Flights uses the search job and flight list that create never initialised, so they
        // are set up first.
        stoppedCreate();
        // An empty adult box fails the same digits check as a 10 in the children box.
        Drive.type(screen, "txtadults", "");
        Drive.click(screen, "btnfindflights");
        assertEquals("Please use digits below 10", Drive.message());
        Drive.type(screen, "txtadults", "1");
        Drive.type(screen, "txtchild", "10");
        Drive.click(screen, "btnfindflights");
        assertEquals("Please use digits below 10", Drive.message());
        Drive.type(screen, "txtchild", "0");
        Drive.click(screen, "btreturn");
        pick("pnltransaparent", 2027, 0, 15);
        // Travel on 15 January and return on 11 January puts the return before the travel date.
        pick("pnlreturn", 2027, 0, 11);
        Drive.click(screen, "btnfindflights");
        assertEquals("Return date must be greater than travel date", Drive.message());
        // Two seconds of looper time would let a sent request show its progress dialog, so finding
        // none shows nothing was sent.
        Drive.run(2000);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog));
        // The count keeps its reset value 0 because the counts are stored only once all checks
        // pass.
        assertEquals(0, main._passengercount);
    }

    // From the state that main's start would have left (jobs and flight list initialised). The one-way parser,
    // and its fallback, stop at the hidden extra-fare key: "Flights fully booked", no record.
    @Test
    public void findFlightsSendsTheSearchAndParsesTheAnswer() throws Exception {
        stoppedCreate();
        Drive.click(screen, "pnlfrom");
        choose("lsdests", 0);
        Drive.click(screen, "pnlto");
        choose("lsto", 9);
        pick("pnltransaparent", 2027, 0, 11);
        Drive.click(screen, "btnoneway");
        Drive.type(screen, "txtadults", "2");
        Drive.type(screen, "txtchild", "1");
        Drive.click(screen, "btnfindflights");
        // The run lets the click's posted work start the request; until then polls with real
        // sleeps, so the server thread can answer meanwhile.
        Drive.run(1000);
        Drive.until(() -> "Flights fully booked".equals(Drive.message()));
        // The one-way parser writes the raw server answer to ko.txt in the internal directory; the
        // checks read the escaped date, the Outbound direction and the adult count 2 from it.
        String answer = File.ReadString(File.getDirInternal(), "ko.txt");
        assertTrue(answer.contains("\"flightdate\": \"2027\\/01\\/11\""));
        assertTrue(answer.contains("\"direction\": \"Outbound\""));
        assertTrue(answer.contains("\"invAdlt\": \"2\""));
        // The parse stopped before adding any record, so the list is empty even though the server
        // answered.
        assertEquals(0, main._flightlist.getSize());
        assertFalse(Drive.loading());
        // The values that the other screens read.
        assertEquals(2, main._adultcount);
        // 2 adults plus 1 child give 3 passengers.
        assertEquals(3, main._passengercount);
        assertEquals("2027/01/11", main._departurecopy);
        assertEquals("", main._returncopy);
        assertEquals("", main._triptype);
        assertEquals("WILSON", main._originname);
        assertEquals("WILSON", main._destinationname);
    }

    // Rule: a visible return date sends both dates and picks the round-trip parser (ll.txt), which stops the same way.
    @Test
    public void returnSearchSendsBothDatesToTheRoundTripParser() throws Exception {
        stoppedCreate();
        Drive.click(screen, "btreturn");
        pick("pnltransaparent", 2027, 0, 11);
        pick("pnlreturn", 2027, 0, 15);
        Drive.click(screen, "btnfindflights");
        Drive.run(1000);
        Drive.until(() -> "Flights fully booked".equals(Drive.message()));
        // The answer lands in ll.txt rather than ko.txt, which shows the round-trip parser handled
        // it.
        String answer = File.ReadString(File.getDirInternal(), "ll.txt");
        assertTrue(answer.contains("\"direction\": \"Return\""));
        assertTrue(answer.contains("\"flightdate\": \"2027\\/01\\/15\""));
        assertEquals("2027/01/15", main._returncopy);
        assertEquals(0, main._flightlist.getSize());
    }

    // _jobdone's other outcomes: no passenger; a failed search ("Yes"); a failed request otherwise (login opens).
    @Test
    public void searchAnswersWithoutPassengersOrServer() throws Exception {
        stoppedCreate();
        pick("pnltransaparent", 2027, 0, 11);
        Drive.click(screen, "btnoneway");
        // Zero adults and no children add up to no passengers; the request still goes out and the
        // answer brings the "at least one passenger" dialog.
        Drive.type(screen, "txtadults", "0");
        Drive.click(screen, "btnfindflights");
        Drive.run(1000);
        Drive.until(() -> "Please include at least one passenger".equals(Drive.message()));
        assertFalse(Drive.loading());
        Drive.type(screen, "txtadults", "1");
        // Stops the server on port 8765, so the following requests fail.
        AirServer.start(8765).stop();
        Drive.click(screen, "btnfindflights");
        Drive.run(1000);
        Drive.until(() -> "Flights fully booked".equals(Drive.message()));
        assertFalse(Drive.loading());
        assertEquals("", main._bookingstatus);
        // The failed search opens no other screen; only the later call opens login.
        assertNull(Drive.started());
        main._startsearch(); // the search that _jobdone's "JobNew" case runs, without Find Flights' "Yes"
        Drive.until(() -> "No connection. Please check your internet".equals(Drive.message()));
        assertFalse(Drive.loading());
        assertEquals("login", Drive.started());
    }

    // With the menu that the stopped create would have filled.
    @Test
    public void sideMenuTogglesAndOpensItsScreens() throws Exception {
        // Fills lsmenu as create would have; the list starts hidden until imgmenu is tapped.
        main._populatemenu();
        assertEquals(View.GONE, list("lsmenu").getVisibility());
        Drive.click(screen, "imgmenu");
        assertEquals(View.VISIBLE, list("lsmenu").getVisibility());
        Drive.click(screen, "imgmenu");
        assertEquals(View.GONE, list("lsmenu").getVisibility());
        Drive.click(screen, "imgmenu");
        // Entry 0 hides the menu and asks Android to start reservation; startNext then opens that
        // screen as the next activity.
        choose("lsmenu", 0);
        assertEquals(View.GONE, list("lsmenu").getVisibility());
        assertTrue(Drive.startNext() instanceof reservation);
        // The menu is not reopened: performItemClick fires the listener even while the list is
        // hidden.
        choose("lsmenu", 2);
        assertTrue(Drive.startNext() instanceof termsandconditions);
        choose("lsmenu", 3);
        assertTrue(Drive.startNext() instanceof conditions);
        choose("lsmenu", 4);
        // Entry 4 only shows a dialog and starts no screen.
        assertEquals("Coming Soon", Drive.message());
        assertNull(Drive.started());
    }

    @Test
    public void forgotPasswordAndRegisterLinksOpenTheirScreens() throws Exception {
        Drive.click(screen, "lblforgotpassword");
        assertTrue(Drive.startNext() instanceof forgotpassword);
        Drive.click(screen, "lblregister");
        assertTrue(Drive.startNext() instanceof createuser);
    }

    // Back on another screen queues main's clearvariables: it runs once main, paused beneath, resumes.
    @Test
    public void backOnPassengersClearsTheBookingValuesWhenMainResumes() {
        // Main is paused first, as Android would when passengers comes in front of it.
        Drive.pause(screen);
        passengers back = Drive.start(passengers.class);
        // These are values that other screens set during a booking; clearvariables is expected to
        // empty each one.
        passengers._passengersummarytext = "Mr. Ann Wanjiru";
        searchresults._lastbookingid = "100001";
        summary._amount = "8500";
        summary._phonenumber = "254700000000";
        confrbuki._paymentdone = "Yes";
        // The back key is sent straight to onKeyDown, the handler that makes passengers finish
        // itself.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Drive.run(10);
        assertTrue(back.isFinishing());
        assertEquals("100001", searchresults._lastbookingid); // main is paused: the call waits
        Drive.resume(screen);
        // Resuming the existing main starts no new activity, so nothing is queued.
        assertNull(Drive.started()); // main was running: not started again
        assertEquals("", passengers._passengersummarytext);
        assertEquals("", searchresults._lastbookingid);
        assertEquals("", summary._amount);
        assertEquals("", summary._phonenumber);
        assertEquals("", confrbuki._paymentdone);
    }

    // What the stopped create would have done after the hidden asset name: jobs and flight list initialised.
    private static void stoppedCreate() throws Exception {
        // Initialises the flight search job under the name "Job2" with main's process BA and
        // object, then the empty flight list that the parsers fill.
        main.mostCurrent.flightSearchJob._initialize(main.processBA, "Job2", main.getObject());
        main._flightlist.Initialize();
    }


    private ListView list(String id) {
        return (ListView) Drive.view(screen, id);
    }

    private void choose(String id, int position) {
        ListView lv = list(id);
        // The position is reused as the row id, and the row view comes from the adapter, so the
        // listener gets what a real tap would give it.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        // The short run lets work posted by the item handler execute before the caller checks
        // anything.
        Drive.run(10);
    }

    private void pick(String panel, int year, int month, int day) {
        Drive.click(screen, panel);
        // Tapping the panel shows a DatePickerDialog as the latest dialog; pressing its positive
        // button hands the set date to the screen's handler.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        Drive.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private int colour(String id) {
        // Works only while the button's background is a plain ColorDrawable; any other background
        // throws a ClassCastException.
        return ((ColorDrawable) Drive.view(screen, id).getBackground()).getColor();
    }

    // The tips overlay that dotips puts over the screen, or null.
    private LinearLayout tips() {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // dotips adds its overlay as the last child of the content view, so a different last child
        // means no tips show.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof LinearLayout ? (LinearLayout) last : null;
    }

}
