package com.ixsario.amaster;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start (README): the API stand-in server on loopback, then the manifest's launcher screen under
 * Robolectric, printing what that screen shows. Not part of the test run (run it with -Dtest=AppStart).
 */
public class AppStart extends AppTest {

	@Test
	public void launch() {
		System.out.println("API stand-in server at " + com.ixsario.amaster.utils.HttpUtilHelper.URL_API);
		View root = start().getWindow().getDecorView();
		System.out.println("First screen shows:");
		print(root);
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof EditText) {
			System.out.println("  [" + ((EditText) view).getHint() + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
