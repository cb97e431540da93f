/*
 * Carries a tag's text, which MyPicList uses as an image URL, and its hex color without '#'.
 */
package com.norredor.app.ui.widget.TagLayout;

/**
 * 基本数据
 *
 */
public class TagItem {
    public String text;
    public String color;
}
