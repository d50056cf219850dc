package com.welrivel.chengdueye.bean;

import java.util.List;

/**
 * Search history, kept with Reservoir.
 */
public class HistoryList {
    public List<String> historyArr;

    public HistoryList(List<String> historyArr) {
        this.historyArr = historyArr;
    }
}
