/*
 * Stand-in for the support library's action bar, which the project names by its obfuscated name.
 * It hands on to the framework's own action bar.
 */
package android.support.v7.a;

import android.app.ActionBar;

public class a_2
{
	private final ActionBar bar;
	
	a_2(ActionBar bar)
	{
		this.bar = bar;
	}
	
	/** Sets the title from a string resource. */
	public void a(int titleId)
	{
		bar.setTitle(titleId);
	}
	
	/** Shows or hides the home-as-up arrow. */
	public void a(boolean showHomeAsUp)
	{
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}
}
