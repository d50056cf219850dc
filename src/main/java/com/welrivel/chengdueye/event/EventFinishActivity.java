/*
 * Event carrying a list of Class objects. The list reference is kept as given and is not copied.
 */
package com.welrivel.chengdueye.event;

import java.util.List;

/**
 * 关闭Activity
 */
public class EventFinishActivity {
    private List<Class> activityList;

    public List<Class> getActivityList() {
        return activityList;
    }

    public EventFinishActivity(List<Class> activity) {
        activityList = activity;
    }
}
