/*
 * Holds a list of calendar days, each with its date, displayed day, lunar day, weekday and
 * highlight text. selected is the only field that can change, through setSelected, so a list can
 * mark one or more days as chosen.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class CalendarData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String date;
        private String showDay;
        private String lunarDay;
        private String week;
        private String highlight;
        /**
         * Defaults to false until setSelected is called, since nothing else here sets it.
         */
        private boolean selected;

        public String getDate() {
            return date;
        }

        public String getShowDay() {
            return showDay;
        }

        public String getLunarDay() {
            return lunarDay;
        }

        public String getWeek() {
            return week;
        }

        public String getHighlight() {
            return highlight;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
