package com.welrivel.chengdueye.bean;

/**
 * A picked image of the reply panel and whether it is selected.
 */
public class PanelImagesBean {
    private String path;
    private boolean select;

    public PanelImagesBean(String path, boolean select) {
        this.path = path;
        this.select = select;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
