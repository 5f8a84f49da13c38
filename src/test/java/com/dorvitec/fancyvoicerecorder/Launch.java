/*
 * Resolves the launcher activity through the package manager instead of naming it, and builds it
 * with that same intent. setup takes the activity through create, start and resume and makes it
 * visible. The test then walks the view tree, printing visible text views, and renders the decor
 * view into a PNG.
 */
package com.dorvitec.fancyvoicerecorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start, not a test: opens the launcher screen as the device does, from the manifest's
 * MAIN/LAUNCHER entry with external storage mounted, prints what it shows and draws it to
 * target/launch.png. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
	@Test
	public void start() throws Exception
	{
		// Set before the activity is built, so the screen sees mounted storage from its first
		// lifecycle call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Limiting the intent to this package means only this app's launcher entry can resolve. A
		// null result would fail on the next line.
		ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(context, launcher.activityInfo.name);
		Activity screen = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();

		System.out.println("Screen: " + launcher.activityInfo.name);
		print(screen.getWindow().getDecorView());

		View root = screen.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this relies on the decor view having
		// been laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/launch.png");
		try (FileOutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Drawn to " + png.getAbsolutePath());
	}

	private static void print(View view)
	{
		// isShown is false when the view or any ancestor is hidden, so only text a user could see
		// is printed, with disabled views marked.
		if (view instanceof TextView && view.isShown())
		{
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText()
					+ (view.isEnabled() ? "" : " (disabled)"));
		}
		// Recursion is depth-first in child order, so the output follows the layout's order.
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
