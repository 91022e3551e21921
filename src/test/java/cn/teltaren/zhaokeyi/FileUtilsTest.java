/*
 * Exercises FileUtils on the app context: saving and loading objects, deleting them, how missing
 * and unreadable names behave, and how the cache is measured and cleared without touching saved
 * objects.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util2.FileUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FileUtilsTest extends AppTestCase {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedObjectsRoundTripMissingAndBroken() throws Exception {
		// A name that was never saved loads as null rather than throwing.
		assertNull(FileUtils.loadObject(context, "none.obj"));
		User user = new User();
		user.setNickname("小明");
		FileUtils.saveObject(context, user, "u.obj");
		user.setNickname("小红");
		// Saving again under the same name replaces the earlier object, so the load gives 小红.
		FileUtils.saveObject(context, user, "u.obj");
		assertEquals("小红", ((User) FileUtils.loadObject(context, "u.obj")).getNickname());

		assertTrue(FileUtils.deleteFile(context, "u.obj"));
		// The second delete returns false because the file is already gone.
		assertFalse(FileUtils.deleteFile(context, "u.obj"));
		assertNull(FileUtils.loadObject(context, "u.obj"));

		// A plain Object is not Serializable, so it cannot be stored; loading that name afterwards
		// gives null.
		FileUtils.saveObject(context, new Object(), "bad.obj");
		assertNull(FileUtils.loadObject(context, "bad.obj"));
	}

	@Test
	public void clearCacheEmptiesTheCacheButKeepsSavedObjects() throws Exception {
		File dir = new File(FileUtils.getCacheDirectory(context), "imageloader/Cache");
		dir.mkdirs();
		Files.write(new File(dir, "a.png").toPath(), new byte[100]);
		Files.write(new File(FileUtils.getCacheDirectory(context), "b").toPath(), new byte[20]);
		FileUtils.saveObject(context, new User(), SplashActivity.userFileName);
		// Files in subdirectories count, so the total is 100 + 20 = 120. The saved user adds
		// nothing, which shows that saved objects live outside the cache directory.
		assertEquals(120, FileUtils.getCacheSize(context));

		FileUtils.clearCache(context);
		assertEquals(0, FileUtils.getCacheSize(context));
		// clearCache removes the files but keeps the directory tree.
		assertTrue(dir.isDirectory());
		// The user saved under SplashActivity.userFileName survives the clear.
		assertTrue(FileUtils.loadObject(context, SplashActivity.userFileName) instanceof User);
	}
}
