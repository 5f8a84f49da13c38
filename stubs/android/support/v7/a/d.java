/*
 * Stand-in for the support library's action bar activity, which the project names by its
 * obfuscated name. It is the framework's own Activity; d() hands on to the framework's action bar.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

public class d extends Activity
{
	/** The screen's action bar, or null where the theme has none. */
	public a_2 d()
	{
		ActionBar bar = getActionBar();
		
		return (bar == null) ? null : new a_2(bar);
	}
}
