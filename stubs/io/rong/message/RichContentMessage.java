// Stand-in for the unavailable RongCloud IM library (io.rong.message): a title/text/image/link message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Unlike the library's, this stub has no encode or Parcelable methods.
 */
public class RichContentMessage extends MessageContent {

    private String title;
    private String content;
    private String imgUrl;
    private String url;

    public static RichContentMessage obtain(String title, String content, String imgUrl, String url) {
        RichContentMessage m = new RichContentMessage();
        m.title = title;
        m.content = content;
        m.imgUrl = imgUrl;
        m.url = url;
        return m;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
