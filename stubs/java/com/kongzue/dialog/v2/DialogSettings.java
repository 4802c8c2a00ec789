// Stand-in for kongzue Dialog v2's global settings: the values are kept; SelectDialog uses the plain appcompat look.
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
