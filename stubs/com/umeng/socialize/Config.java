// Stand-in for the unavailable UMeng share SDK (com.umeng.socialize): global share settings.
package com.umeng.socialize;

public class Config {

    public static boolean OpenEditor = false;
}
