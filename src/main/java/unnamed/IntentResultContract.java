/*
 * Subclasses build the launch intent from an input and turn the returned intent and result code
 * into a result; the synchronous shortcut defaults to null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class IntentResultContract
{
	public abstract Intent createIntent(
			Context context,
			Object input
	);

	public abstract Object parseResult(
			Intent intent,
			int resultCode
	);

	public androidx.activity.result.contract.ActivityResultContract.SynchronousResult getSynchronousResult(
			Context context,
			Object input
	)
	{
		return null;
	}

}
