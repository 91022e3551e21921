// Stands for photoview 1.2.4's PhotoView under the shortened name that the app calls.
package b.a.a.a;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

public class d extends PhotoView {

	public d(Context context) {
		super(context);
	}
}
