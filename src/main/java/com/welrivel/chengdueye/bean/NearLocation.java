package com.welrivel.chengdueye.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Baidu place search answer. Serializable: handed to the place chooser in an Intent.
 */
public class NearLocation implements Serializable {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public List<PoisBean> pois;

        public static class PoisBean implements Serializable {
            public String name;
            public String addr;
            public String distance;
            public PointBean point;

            public static class PointBean implements Serializable {
                /**
                 * Longitude (x) and latitude (y).
                 */
                public double x;
                public double y;
            }
        }
    }
}
