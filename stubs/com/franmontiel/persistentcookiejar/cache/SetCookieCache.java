// Stand-in for the unavailable library com.franmontiel:PersistentCookieJar: a cookie set keyed by cookie identity.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    /**
     * Iterates in first-insertion order per identity, unlike the library's unordered hash set.
     */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(cookie.name() + ";" + cookie.domain() + ";" + cookie.path() + ";" + cookie.secure()
                    + ";" + cookie.hostOnly(), cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
