/*
 * Declares an empty helper class with no fields or methods.
 */
package cn.teltaren.zhaokeyi.util2;

public class EmptyHelper {
}
