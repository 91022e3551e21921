// Stands for android-async-http's Base64 under the shortened name that the app calls; it only
// encodes, handing on to loopj 1.4.5.
package com.a.a.a;

import com.loopj.android.http.Base64;

public class i {

	/** encodeToString */
	public static String b(byte[] input, int flags) {
		return Base64.encodeToString(input, flags);
	}
}
