package com.quaronix.listsformagazine;

import static org.junit.Assert.*;

import com.quaronix.listsformagazine.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.AppRobot;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launchShowsRootListsFromTheDatabase() {
        AppRobot.seedList("Молоко и хлеб", "молоко", "хлеб");
        MainActivity activity = AppRobot.launch().get();
        assertTrue(AppRobot.visibleTexts(activity).toString(),
                AppRobot.visibleTexts(activity).contains("Молоко и хлеб"));
    }
}
