package com.calnevan.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private main screen;

    @Before
    public void open() throws Exception {
        Drive.newProcess();
        screen = Drive.start(main.class);
    }

    // The search job, from the state that main's start would have left had its hidden asset name not stopped it.
    @Test
    public void findFlightsSendsTheSearchAndParsesTheAnswer() throws Exception {
        main.mostCurrent.flightSearchJob._initialize(main.processBA, "Job2", main.getObject());
        main._flightlist.Initialize();
        Drive.click(screen, "pnltransaparent");
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, 11);
        Drive.click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Drive.click(screen, "btnoneway");
        Drive.click(screen, "btnfindflights");
        Drive.run(1000);
        Drive.until(() -> "Flights fully booked".equals(Drive.message()));
        assertEquals(1, main._passengercount);
        System.out.println(File.ReadString(File.getDirInternal(), "ko.txt"));
        assertTrue(File.ReadString(File.getDirInternal(), "ko.txt").contains("\"direction\": \"Outbound\""));
        assertEquals(0, main._flightlist.getSize());
        System.out.println(Drive.errors());
    }
}
