package cn.teltaren.zhaokeyi.model;

/**
 * 文章作者：作者即WordPress用户
 */
public class Author extends User {
}
