package cn.teltaren.zhaokeyi;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
