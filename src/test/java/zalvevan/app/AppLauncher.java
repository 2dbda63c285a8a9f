package zalvevan.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalvevan.app.Activity.MainActivity;
import zalvevan.app.Activity.SplashActivity;

/**
 * Starts the app on Robolectric against the stand-in server (stubs/server) and prints what the
 * main screen shows. Not part of the test run: ./start.sh runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws InterruptedException {
		// Points the app at stub.address, or port 8080 on localhost. This class never loads
		// TestServer, so that server's address plays no part.
		System.setProperty("home.service", System.getProperty("stub.address", "http://127.0.0.1:8080"));
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// Polls for up to 100 × 50 ms = 5 s, running the main looper each time so the splash's
		// posted start can happen.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue("the splash screen started nothing", next != null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TextView tab = main.findViewById(R.id.rb_tab1);
		// The same 5 s budget for tab 1 to get its category text. After that, whatever is shown
		// gets printed.
		for (int i = 0; i < 100 && tab.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("== " + main.getClass().getSimpleName() + " ==");
		print(main.getWindow().getDecorView());
	}

	/** Prints the text of every shown text view, buttons included, in layout order. */
	private static void print(View view) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Newlines are flattened so each view prints on one line.
			System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
