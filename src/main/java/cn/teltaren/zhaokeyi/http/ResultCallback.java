/*
 * Abstract callback that receives either a typed result or error text.
 */
package cn.teltaren.zhaokeyi.http;

public abstract class ResultCallback<T> {
	public abstract void onSuccess(T result);

	public abstract void onError(String text);
}
