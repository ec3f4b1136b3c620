package com.obdevo.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obdevo.carmanager.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the stand-in server (data from
 * -Dstandin.data, default stubs/server/data) and points the app at it through http.proxyHost/Port,
 * then starts the app as Android does -- BaseApplication, then the manifest's launcher -- and
 * follows it through the splash, the intro and its "立即体验" to Main, then starts it a second time.
 * Each screen it reaches is printed and drawn to target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppRun {
	/**
	 * Screenshots go under the screens.dir property, or target/screens when it is unset, relative
	 * to the working directory.
	 */
	private final File screens = new File(System.getProperty("screens.dir", "target/screens"));
	/**
	 * One counter for the whole run, so the files of the second start number on from the first and
	 * sort in the order the screens were reached.
	 */
	private int count;

	@Test public void run() throws IOException {
		StandInServer server = StandInServer.start(new File(System.getProperty("standin.data", "stubs/server/data")));
		try {
			screens.mkdirs();
			// Both starts share one application in the same test, so the second sees whatever
			// preferences and database rows the first left behind.
			for (int start = 1; start <= 2; start++) {
				System.out.println("start " + start + ":");
				Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
						.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
				Activity activity = show(intent);
				while (true) {
					// Lets the main looper's clock run two seconds, so a splash's delayed start
					// fires before the next started intent is read.
					ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
					if (activity instanceof IntroActivity) {
						((ViewPager) activity.findViewById(R.id.intro_viewpager)).setCurrentItem(2);
						ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
						shoot(activity);
						activity.findViewById(R.id.intro_btn).performClick();
					}
					Intent next = shadowOf(activity).getNextStartedActivity();
					// The loop ends at the first screen that starts nothing more.
					if (next == null) break;
					activity = show(next);
				}
			}
		} finally {
			server.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private Activity show(Intent intent) throws IOException {
		Class<? extends Activity> type;
		try {
			// A missing class is rethrown as IOException so the run's own throws clause covers it.
			type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Ten rounds of a real 100 ms sleep and 500 ms of looper time: about one second of wall
		// time and five seconds of looper time for the replies to come back and post.
		for (int i = 0; i < 10; i++) {
			// the app's requests to the stand-in answer on their own threads
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		}
		shoot(activity);
		return activity;
	}

	private void shoot(Activity activity) throws IOException {
		View view = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the decor view must already be laid
		// out, which setup and the fixed qualifiers provide.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(screens, String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  " + activity.getClass().getSimpleName() + " -> " + file);
	}
}
