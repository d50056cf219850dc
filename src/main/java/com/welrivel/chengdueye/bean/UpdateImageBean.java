/*
 * Answer to an image upload: the path string it returns.
 */
package com.welrivel.chengdueye.bean;

public class UpdateImageBean {
    private String path;

    public String getPath() {
        return path;
    }
}
