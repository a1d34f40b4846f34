/*
 * Drives the passengers screen, where each traveller of a search is entered, under Robolectric.
 * Each test opens it in a fresh process with main's adult, child and infant counts set as a search
 * leaves them. It then opens the form, fills and saves it, and checks the list rows, dialogs and
 * records. Records are joined with commas in passengers._passengersummarytext, each made of
 * semicolon-separated fields. removeAll answers the modal confirm dialog by queuing a press of Yes
 * before the tap that shows it.
 */
package com.calnevan.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PassengersTest {
    // Positions in the title list that the screen gives nicespinner1.
    private static final int MR = 0, MISS = 2, CHILD = 8, INFANT = 9;

    private passengers screen;

    /** Starts the screen with main's counts as its search leaves them. */
    private void open(int adults, int children, int infants) throws Exception {
        Drive.newProcess();
        // Gives main's statics their defaults before the counts are overwritten; the total is
        // their sum, e.g. 1 + 2 + 0 = 3 in the continue test.
        main.initializeProcessGlobals();
        main._triptype = "";
        main._adultcount = adults;
        main._childcount = children;
        main._infantcount = infants;
        main._passengercount = adults + children + infants;
        screen = Drive.start(passengers.class);
    }

    /** Fills the open form and saves it. */
    private void save(int title, String first, String last, String email) {
        ((Spinner) Drive.view(screen, "nicespinner1")).setSelection(title);
        Drive.type(screen, "txtfirstname", first);
        Drive.type(screen, "txtlastname", last);
        Drive.type(screen, "txtemail", email);
        Drive.type(screen, "txtidnumber", "12345678");
        Drive.type(screen, "txtphone", "0712345678");
        // btnaddpassenger checks and saves the form, while btnadd only opens it, which is why add
        // calls both.
        Drive.click(screen, "btnaddpassenger");
    }

    private void add(int title, String first, String last, String email) {
        Drive.click(screen, "btnadd");
        save(title, first, last, email);
    }

    private ListView list() {
        return (ListView) Drive.view(screen, "lspassengers");
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++)
            rows.add(((TextView) list().getAdapter().getView(i, null, list())).getText().toString());
        return rows;
    }

    /** Taps the first row and answers the modal question with Yes; returns the question. */
    private String removeAll() {
        // The press is posted before the tap: the dialog is modal, so the queued runnable runs
        // once the looper runs and presses Yes on what is then the latest dialog, the confirm
        // question.
        Drive.willPress(DialogInterface.BUTTON_POSITIVE);
        list().performItemClick(list().getAdapter().getView(0, null, list()), 0, 0);
        Drive.run(10);
        // The message is read after the question was answered, from the same latest dialog.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    private boolean shown(String id) {
        return Drive.view(screen, id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void addChecksTheFormThenSavesThePassenger() throws Exception {
        open(2, 0, 0);
        Drive.click(screen, "btnadd");
        // Opening the form hides the Add button until the form is closed.
        assertFalse(shown("btnadd"));
        save(MR, "Ann", "Lee", "ann.example.com");
        // An address without @ is refused: the form stays open and no row is added.
        assertEquals("Invalid email", Drive.message());
        assertTrue(shown("scrollviewaddpass")); // nothing saved: the form stays open
        assertTrue(rows().isEmpty());
        save(MR, "Ann", "Lee", "ann@example.com");
        assertFalse(shown("scrollviewaddpass"));
        assertTrue(shown("lspassengers"));
        assertEquals(Arrays.asList("Mr. Ann Lee"), rows());
        // The record holds the typed names, ID number, phone and the email twice, with the other
        // fields set by the screen; an adult record ends in ;1.
        String ann = "Mr.;Ann;Lee;25;KE;PP;12345678;KE;2020/12/31;1989/12/31;0712345678;ann@example.com;ann@example.com;1";
        assertEquals(ann, passengers._passengersummarytext);
        assertEquals("ann@example.com", passengers._passengeremail);
        add(MR, "Bob", "", "bob@example.com");
        // An empty last name is refused and leaves the earlier record as it was.
        assertEquals("Please fill in all the fields", Drive.message());
        assertTrue(shown("scrollviewaddpass"));
        assertEquals(Arrays.asList("Mr. Ann Lee"), rows());
        assertEquals(ann, passengers._passengersummarytext);
        save(MR, "Bob", "Lee", "bob@example.com");
        assertEquals(Arrays.asList("Mr. Ann Lee", "Mr. Bob Lee"), rows());
    }

    @Test
    public void aFullListRefusesMoreAndTappingItRemovesAll() throws Exception {
        open(1, 0, 0);
        add(MR, "Ann", "Lee", "ann@example.com");
        Drive.click(screen, "btnadd");
        assertEquals("You have added all the passengers. Click on the list to remove them before adding another",
                Drive.message());
        // Yes empties the list and the stored email, so a new passenger can be added again.
        assertEquals("Do you want to remove this entry/entries?", removeAll());
        assertTrue(rows().isEmpty());
        assertEquals("", passengers._passengeremail);
        add(MR, "Bob", "Lee", "bob@example.com");
        assertEquals(Arrays.asList("Mr. Bob Lee"), rows());
    }

    @Test
    public void continueChecksTheCountsThenOpensTheSummary() throws Exception {
        open(1, 2, 0);
        Drive.click(screen, "btncontinue");
        // One adult plus two children gives 3.
        assertEquals("Please add all 3 passengers", Drive.message());
        add(CHILD, "Tom", "Lee", "tom@example.com");
        add(MR, "Ann", "Lee", "ann@example.com");
        add(MR, "Bob", "Lee", "bob@example.com");
        Drive.click(screen, "btncontinue");
        // Three rows are listed, but only one is a child against the two expected, so continue is
        // refused.
        assertEquals("Please add child passenger(s)", Drive.message());
        removeAll(); // it also restarts the child count
        add(MR, "Ann", "Lee", "ann@example.com");
        add(CHILD, "Tom", "Lee", "tom@example.com");
        add(CHILD, "Sam", "Lee", "sam@example.com");
        Drive.click(screen, "btncontinue");
        // With one adult and two children matching the counts, continue asks Android to start
        // summary.
        assertEquals("summary", Drive.started());
    }

    // The title decides the record's first fields, age code, birthday and the adults' trailing ";1".
    @Test
    public void theTitleClassifiesEachPassenger() throws Exception {
        open(1, 1, 1);
        // The three titles give three kinds of record: Miss. is listed as an adult, CHILD and
        // INFANT rows are labelled, and only the adult record ends in ;1.
        add(MISS, "Ann", "Lee", "ann@example.com");
        add(CHILD, "Tom", "Lee", "tom@example.com");
        add(INFANT, "Eve", "Lee", "eve@example.com");
        assertEquals(Arrays.asList("Miss. Ann Lee", "CHILD: Tom Lee", "INFANT: Eve Lee"), rows());
        assertEquals("Mrs.;Ann;Lee;25;KE;PP;12345678;KE;2020/12/31;1989/12/31;0712345678;ann@example.com;ann@example.com;1,"
                + "Child;Tom;Lee;9;KE;PP;12345678;KE;2020/12/31;2009/12/30;0712345678;tom@example.com;tom@example.com,"
                + "INFANT;Eve;Lee;1;KE;PP;12345678;KE;2020/12/31;2017/10/30;0712345678;eve@example.com;eve@example.com",
                passengers._passengersummarytext);
    }
}
