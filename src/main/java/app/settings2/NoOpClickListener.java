/*
 * Click listener whose onClick does nothing; rows set it to ignore taps.
 */
package app.settings2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
	}
}
