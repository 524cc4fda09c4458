/*
 * Robolectric test that follows the app's real start-up path: it resolves the package's launch
 * intent, starts that activity, waits until it asks for another activity, starts that one, and
 * draws its window into a PNG. The start helper turns any intent that names its component into an
 * activity that has been created, started and resumed. Native graphics mode makes the drawing
 * produce real pixels rather than a blank bitmap.
 */
package zallavia.tech.theme.vivo.vivolauncher.vivotheme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would: the manifest's launcher activity, then, after the splash's
 * wait, the activity it asked for, whose screen is saved to target/screen.png.
 * Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        Intent next;
        // Polls every 100 ms for the first activity the splash starts, with no timeout, so the
        // test hangs for as long as nothing is started.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        Activity screen = start(next);
        System.out.println(screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Uses the class named in the intent's component, so the intent has to be explicit; an
        // implicit intent has no component and fails here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
