/*
 * Holds a list of image entries, each wrapping one img string. The list stays null when unset.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class MiaoShaImageDetailBean {
    private List<ImgsBean> imgs;

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public static class ImgsBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
