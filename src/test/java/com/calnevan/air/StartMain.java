package com.calnevan.air;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): launches main as Android would, runs past the splash, prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    @Test
    public void start() throws Exception {
        Drive.newProcess();
        main screen = Drive.start(main.class);
        Drive.run(5000);
        System.out.println("== main ==");
        System.out.print(Drive.screen(screen.getWindow().getDecorView()));
        if (Drive.message() != null)
            System.out.println("dialog: " + Drive.message());
        System.out.print(Drive.errors());
    }
}
