package com.welrivel.chengdueye.utils;

/**
 * The name the WebView screens and login code use for {@link CookieUtils#synCookies()} and
 * {@link CookieUtils#clearCookies()}; the work is done there.
 */
public class CookiesSynUtils extends CookieUtils {
}
