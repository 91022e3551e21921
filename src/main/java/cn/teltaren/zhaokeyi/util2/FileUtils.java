/*
 * Resolves app storage directories, preferring external storage when it is mounted. It uses them
 * for the startup picture, a cache of Java-serialized objects, and cache sizing and clearing.
 * getImageUrl and saveBytes build the same path from the picture name in UserPrefs, so a saved
 * picture is found by its URL. I/O errors are printed and swallowed; loadObject returns null
 * instead of throwing.
 */
package cn.teltaren.zhaokeyi.util2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.teltaren.zhaokeyi.util.UserPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A util helper class
 */
public class FileUtils {

    /**
     * 检测SD卡是否存在
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as mounted; read-only external storage falls back to internal
        // storage.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取应用的图片保存路径
     */
    private static String getPicturesPath(Context context) {
        if (isExternalStorageMounted()) {
            // The trailing separator lets callers append a file name directly.
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    + File.separator;
        }
        return context.getFilesDir() + File.separator;
    }

    /**
     * 获取启动图片
     */
    public static String getImageUrl(Context context) {
        // An unset picture name returns "", not a URL that points at the directory.
        if (TextUtils.isEmpty(UserPrefs.getLoadingPictureName(context))) {
            return "";
        }
        return "file://" + getPicturesPath(context) + UserPrefs.getLoadingPictureName(context);
    }

    /**
     * 保存图片。
     */
    public static void saveBytes(Context context, byte[] picture) {
        FileOutputStream fos = null;
        // This is the same path getImageUrl returns; an existing file with that name is
        // overwritten.
        File imageFile = new File(getPicturesPath(context) + UserPrefs.getLoadingPictureName(context));
        try {
            fos = new FileOutputStream(imageFile);
            fos.write(picture, 0, picture.length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 缓存存储路径
     */
    public static String getCachePath(Context context) {
        // The fallback is the files directory, not the cache directory that getCacheDirectory
        // uses. Objects saved while external storage is absent are therefore neither counted by
        // getCacheSize nor removed by clearCache.
        if (isExternalStorageMounted()) {
            return context.getExternalCacheDir() + File.separator;
        }
        return context.getFilesDir() + File.separator;
    }

    /**
     * 缓存
     */
    public static void saveObject(Context context, Object object, String name) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        // Saving under the same name replaces the earlier file.
        File file = new File(getCachePath(context) + name);
        try {
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            // A non-Serializable object throws here after the file has been opened, which leaves
            // an empty or partial file behind.
            oos.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 载入缓存
     */
    public static Object loadObject(Context context, String name) {
        Object object = null;
        File file = new File(getCachePath(context) + name);
        // Returns null both for a missing file and for a read or deserialization failure, so
        // callers cannot tell the two apart.
        if (file.exists()) {
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                object = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return object;
    }

    /**
     * 删除缓存文件
     */
    public static boolean deleteFile(Context context, String name) {
        File file = new File(getCachePath(context) + name);
        if (file.exists()) {
            // Returns false when the file is absent or when the delete fails.
            return file.delete();
        }
        return false;
    }

    /**
     * Returns the external cache directory when external storage is mounted, otherwise the
     * internal cache directory.
     *
     * @param context Parent context.
     * @return Cache directory used.
     */
    public static File getCacheDirectory(Context context) {
        // Used only by getCacheSize and clearCache; the internal branch is the cache directory,
        // not the files directory used by getCachePath.
        return isExternalStorageMounted() ? context.getExternalCacheDir() : context.getCacheDir();
    }

    /**
     * 缓存大小
     */
    public static long getCacheSize(Context context) {
        return getSize(getCacheDirectory(context));
    }

    public static long getSize(File directory) {
        long length = 0;
        // Recursively sums the file lengths; a plain file contributes only its own length.
        if (directory.isDirectory()) {
            for (File file : directory.listFiles()) {
                length += getSize(file);
            }
        } else {
            length += directory.length();
        }
        return length;
    }

    /**
     * 如果是目录就删除该目录下所有文件
     */
    public static void deleteRecursive(File f) {
        // Only files are deleted; the directories themselves remain, and failed deletes go
        // unreported.
        if (f.isDirectory()) {
            for (File child : f.listFiles()) {
                deleteRecursive(child);
            }
        } else {
            f.delete();
        }
    }

    /**
     * 清空缓存
     */
    public static void clearCache(Context context) {
        deleteRecursive(getCacheDirectory(context));
    }
}
