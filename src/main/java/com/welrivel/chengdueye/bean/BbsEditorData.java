package com.welrivel.chengdueye.bean;

/**
 * One row of the post editor: the title, a text or image block, the text-or-image chooser, or the
 * add row. The rows are kept as a draft with Reservoir (Gson).
 */
public class BbsEditorData {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_RICH_TEXT = 1;
    public static final int TYPE_NEW = 2;
    public static final int TYPE_ADD = 3;

    public boolean isImage;
    private int type;
    /**
     * The text of a title or text row; for an image row, the local image uri.
     */
    private String html;
    /**
     * The uploaded image's path on the server (image rows only).
     */
    private String imagePath;

    public BbsEditorData(boolean isImage, int type, String html) {
        this.isImage = isImage;
        this.type = type;
        this.html = html;
    }

    public int getType() {
        return type;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
