/*
 * Event carrying a search string in a package-visible field, which is read through getSearchStr.
 */
package com.welrivel.chengdueye.event;

public class SearchNewsEvent {

    String searchStr;

    public SearchNewsEvent(String str) {
        searchStr = str;
    }

    public String getSearchStr() {
        return searchStr;
    }
}
