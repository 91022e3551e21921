/*
 * Single-method callback interface taking no arguments and returning nothing.
 */
package cn.teltaren.zhaokeyi.institutions;

public interface ActionCallback {
	public void invoke();
}
