package com.calnevan.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {
    // main's parser format: flightdate_depart_flightid_to_from_ReturnDateVal_adultfare_childfare_direction_total_minutes_
    // extrafare_arrive_infantfare; flights of the server's schedule (CN101/CN103 out on 2027/01/11, CN102 back on 01/15).
    // The extra fare's key is hidden in main's parser: 500 stands for it.
    private static final String OUT1 = "2027/01/11_07:00_CN101-20270111_Mombasa_Nairobi Wilson_2027/01/15_8500_6400_Outbound_9000_70_500_08:10_1700";
    private static final String OUT2 = "2027/01/11_16:30_CN103-20270111_Mombasa_Nairobi Wilson_2027/01/15_9200_6900_Outbound_9700_70_500_17:40_1800";
    private static final String BACK = "2027/01/15_09:00_CN102-20270115_Nairobi Wilson_Mombasa_2027/01/15_8500_6400_Return_9000_70_500_10:10_1700";
    // (8500 + 500) * 2 adults + (6400 + 500) * 1 child + 1700 * 1 infant
    private static final String OUT1_TOTAL = "26600";

    private searchresults screen;
    private String savedUser = "";

    /** Starts the screen with main's state as its search leaves it: the flight list, trip type and counts. */
    private void open(String tripType, String... flights) throws Exception {
        prepare(tripType, flights);
        screen = Drive.start(searchresults.class);
    }

    private void prepare(String tripType, String... flights) throws Exception {
        Drive.newProcess();
        main.initializeProcessGlobals();
        main._flightlist.Initialize();
        for (String f : flights)
            main._flightlist.Add(f);
        main._triptype = tripType;
        main._adultcount = 2;
        main._childcount = 1;
        main._infantcount = 1;
        main._passengercount = 4;
        main._savedusername = savedUser; // as main's login leaves it, with the token
        searchresults._accesstoken = savedUser.isEmpty() ? "" : "token";
    }

    /** The round-trip rows and the rest of create, as the builders would have left them had the time format not stopped them. */
    private CheckBox[] roundTripRows() throws Exception {
        searchresults s = searchresults.mostCurrent;
        s._flightcheckboxes.Clear(); // the stopped first row never reached the list
        CheckBox[] boxes = new CheckBox[s._departflights.getSize() + s._returnflights.getSize()];
        for (int i = 0; i < s._departflights.getSize(); i++)
            boxes[i] = row((String) s._departflights.Get(i), "_dept_");
        for (int i = 0; i < s._returnflights.getSize(); i++)
            boxes[s._departflights.getSize() + i] = row((String) s._returnflights.Get(i), ""); // hidden separator
        searchresults._bookingids.Initialize();
        s._scrollviewlogreg.setVisible(false);
        return boxes;
    }

    /** A row from the layout findflightsresults, its checkbox tagged in the builder's format. */
    private CheckBox row(String flight, String infantSeparator) throws Exception {
        searchresults s = searchresults.mostCurrent;
        String[] f = flight.split("_");
        PanelWrapper pnl = new PanelWrapper();
        pnl.Initialize(s.activityBA, "");
        pnl.LoadLayout("findflightsresults", s.activityBA);
        s._flightcheckboxes.Add(s._checkbox1.getObject());
        s._checkbox1.setTag(f[2] + "_" + BA.NumberToString(Double.parseDouble(f[6])) + "_"
                + BA.NumberToString(Double.parseDouble(f[7])) + "_" + f[2] + "_" + f[1] + "_" + f[12]
                + "_" + f[11] + infantSeparator + f[13]);
        PanelWrapper list = s._scrollview1.getPanel();
        list.AddView(pnl.getObject(), 0, list.getObject().getChildCount() * 124, 288, 124);
        return (CheckBox) s._checkbox1.getObject();
    }

    private String errorsOf(String sub) {
        StringBuilder sb = new StringBuilder();
        for (String line : Drive.errors().split("\n"))
            if (line.contains("sub _" + sub + ":"))
                sb.append(line);
        return sb.toString();
    }

    private static boolean screenStarted() {
        return shadowOf(Drive.app()).peekNextStartedActivity() != null;
    }

    @Test
    public void createSplitsTheFlightsThenStopsAtTheHiddenTimeFormat() throws Exception {
        open("", OUT1, OUT2, BACK);
        assertTrue(errorsOf("activity_create").contains("java.text.ParseException: Unparseable date: \"07:00\""));
        ViewGroup rows = (ViewGroup) ((ViewGroup) Drive.view(screen, "scrollview1")).getChildAt(0);
        assertEquals(0, rows.getChildCount());
        assertEquals(2, searchresults.mostCurrent._departflights.getSize());
        assertEquals(BACK, searchresults.mostCurrent._returnflights.Get(0));
    }

    @Test
    public void selectingADepartureSetsItsTotalAndAThirdSelectionClearsAll() throws Exception {
        open("", OUT1, OUT2, BACK);
        CheckBox[] rows = roundTripRows();
        Drive.click(rows[1]);
        Drive.click(rows[1]); // unchecked again: it no longer counts
        Drive.click(rows[0]);
        assertEquals("CN101-20270111", searchresults._departflightid);
        assertEquals(OUT1_TOTAL, searchresults._totalprice);
        assertEquals("07:00", searchresults._departfromcode);
        assertEquals("08:10", searchresults._departtocode);
        assertEquals("CN101-20270111", searchresults._selecteddepart);
        // A return row's tag lacks the hidden separator: its check stops at arrtag[7].
        Drive.click(rows[2]);
        assertTrue(errorsOf("checkbox1_checkedchange").contains("ArrayIndexOutOfBoundsException"));
        assertEquals("", searchresults._returnflightid);
        Drive.click(rows[1]);
        assertEquals("Please select only 1 departure and 1 return flight", Drive.message());
        for (CheckBox box : rows)
            assertFalse(box.isChecked());
        assertEquals("", searchresults._departflightid);
    }

    @Test
    public void continueBooksBothFlightsAndOpensPassengers() throws Exception {
        open("", OUT1, OUT2, BACK);
        CheckBox[] rows = roundTripRows();
        Drive.click(rows[0]);
        Drive.click(screen, "btncontinue");
        assertEquals("Please select both departure and return flights", Drive.message());
        Drive.click(rows[2]); // stops at the hidden separator; the id it would have kept:
        searchresults._returnflightid = "CN102-20270115";
        Drive.click(screen, "btncontinue");
        Drive.until(SearchResultsTest::screenStarted);
        assertEquals("passengers", Drive.started());
        assertTrue(searchresults._lastbookingid, searchresults._lastbookingid.matches("1\\d{5}"));
    }

    // What the program really reaches: the return id stays "" and the server refuses the unknown flight.
    @Test
    public void refusedBookingSendsTheUserBackToMain() throws Exception {
        open("", OUT1, OUT2, BACK);
        CheckBox[] rows = roundTripRows();
        Drive.click(rows[0]);
        Drive.click(rows[2]);
        Drive.click(screen, "btncontinue");
        Drive.until(SearchResultsTest::screenStarted);
        assertEquals("Please select flight", Drive.message());
        assertEquals("main", Drive.started());
        assertEquals(0, main._flightlist.getSize());
        assertEquals("", searchresults._lastbookingid);
        assertTrue(File.ReadString(File.getDirInternal(), "resultbukret.txt").contains("Unknown flight"));
    }

    @Test
    public void savedUserGetsTheLoginDialogWhichRefusesEmptyFields() throws Exception {
        savedUser = "ann@example.com";
        open("", OUT1, OUT2, BACK);
        CheckBox[] rows = roundTripRows();
        Drive.click(rows[0]);
        Drive.click(rows[2]);
        View cont = Drive.view(screen, "btncontinue");
        Drive.click(cont); // dialog_ready: the dialog's panel gets loginother2
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(cont.isEnabled()); // until the dialog is answered
        Drive.click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(dialog.isShowing());
        assertTrue(cont.isEnabled());
        Drive.click(cont);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Login", shadowOf(dialog).getTitle().toString());
        TextView password = dialog.findViewById(id("txtpassword"));
        password.setText("secret");
        Drive.click(dialog.findViewById(id("btnlogin")));
        assertEquals("Please enter email or password", Drive.message());
        assertEquals("", password.getText().toString());
        assertTrue(cont.isEnabled());
    }

    // The older copy of the screen, which nothing starts. Its rows stop at the same hidden time format.
    @Test
    public void olderCopyListsEveryDepartureAndLogsInOnlyWithBothFlights() throws Exception {
        prepare("", OUT1); // a departure with no return flight
        searchresultsorigi older = Drive.start(searchresultsorigi.class);
        assertEquals(1, searchresultsorigi.mostCurrent._flightcheckboxes.getSize()); // its row was begun
        assertEquals("An error occured.Please try again", Drive.message());
        searchresultsorigi._departflightid = "CN101-20270111"; // as a check of the row leaves it
        Drive.click(older, "btncontinue");
        assertEquals("Please select flight.CN101-20270111", Drive.message());
        searchresultsorigi._returnflightid = "CN102-20270115";
        searchresultsorigi._counter = 2;
        View cont = Drive.view(older, "btncontinue");
        Drive.click(cont);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Login", shadowOf(dialog).getTitle().toString());
        assertFalse(cont.isEnabled());
        Drive.click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertTrue(cont.isEnabled());
    }

    private static int id(String name) {
        return Drive.app().getResources().getIdentifier(name, "id", Drive.app().getPackageName());
    }
}
