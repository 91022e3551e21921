/*
 * Holds the custom permission name used for JPush messages as a constant.
 */
package cn.teltaren.zhaokeyi;

public final class PermissionNames {


    public static final class JpushPermission{
        public static final String messagePermission = "cn.teltaren.zhaokeyi.permission.JPUSH_MESSAGE" ;
    }

}
