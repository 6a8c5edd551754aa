/*
 * Starts the app the way a launcher would under Robolectric and checks that the first screen lists
 * the seeded newspaper names in database order, from the first entries through to the
 * twenty-first.
 */
package telvevo.assameselivetv.assamnews.assamese;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityListingNewspapersWithSiteUrl() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launch intent through the package manager checks that the manifest makes
        // MainActivity the launcher entry, not just that the class can be started.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup drives the activity through create, start and resume so onCreate has built the
        // list, and try-with-resources closes the controller afterwards.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            ViewGroup content = controller.get().findViewById(android.R.id.content);
            // setContentView places the ListView directly under the content frame, so it is child
            // 0 there.
            ListAdapter shown = ((ListView) content.getChildAt(0)).getAdapter();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < shown.getCount(); i++) {
                names.append(shown.getItem(i)).append('\n');
            }
            System.out.print("MainActivity lists:\n" + names);

            // These expected names and the count of 21 match what SqliteDatabaseTest asserts for
            // getNewsPapers, so a change to the seeded rows breaks both tests.
            assertEquals(21, shown.getCount());
            assertEquals("Asomiya Pratidin", shown.getItem(0));
            assertEquals("Gana Adhikar", shown.getItem(1));
            assertEquals("Jagran", shown.getItem(2));
            assertEquals("ONE INDIA HINDI", shown.getItem(20));
        }
    }
}
