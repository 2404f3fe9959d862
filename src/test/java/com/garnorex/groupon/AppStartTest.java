/*
 * Checks that the launcher entry, for a user with a stored login, passes through LoginActivity to
 * MainActivity's three ride tabs.
 */
package com.garnorex.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.garnorex.groupon.Activity.LoginActivity;
import com.garnorex.groupon.Activity.MainActivity;
import com.garnorex.grpmats.R;

import org.junit.Test;

public class AppStartTest extends AppTestCase {

    @Test
    public void launcherOfALoggedInUserOpensTheThreeRideTabs() {
        loggedInAs(ASHA);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent must resolve to LoginActivity, so this test reaches the stored-login
        // shortcut in its onCreate.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        start(LoginActivity.class, launch);
        // LoginActivity draws nothing; its only effect is the started MainActivity intent, which
        // the test then launches by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = start(MainActivity.class, next);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.sliding_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("UpComing", tabs.getTabAt(0).getText());
        assertEquals("NoShow", tabs.getTabAt(1).getText());
        assertEquals("Completed", tabs.getTabAt(2).getText());
        assertTrue(app.getTransactionManager() != null);
    }
}
