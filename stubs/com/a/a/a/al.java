// Stands for android-async-http's RequestParams under the shortened name that the app calls;
// put, add and toString are loopj 1.4.5's own.
package com.a.a.a;

import com.loopj.android.http.RequestParams;

public class al extends RequestParams {
}
