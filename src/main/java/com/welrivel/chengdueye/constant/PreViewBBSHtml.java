/*
 * A fixed mobile page for previewing a post: a viewport without zoom, inline CSS, then the title,
 * an author row and the body. Strings are immutable, so filling the placeholders yields a new page
 * and leaves this field as it is.
 */
package com.welrivel.chengdueye.constant;

/**
 * Page template of the post preview (BbsPreviewActivity). The placeholders {?用户头像?},
 * {?用户名?}, {?用户等级?}, {?标题?} and {?内容?} are replaced before the page is loaded.
 */
public class PreViewBBSHtml {

    /**
     * The avatar is 40px with a 20px radius, half its size, so it draws as a circle; content
     * images are capped at max-width:100%, and the body placeholder sits inside div.content, where
     * it is inserted as markup.
     */
    public String html = "<!DOCTYPE html>\n"
            + "<html>\n"
            + "<head>\n"
            + "<meta charset=\"UTF-8\">\n"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">\n"
            + "<style>\n"
            + "body{margin:0;padding:12px 15px;font-family:sans-serif;color:#333;background:#fff;word-wrap:break-word;}\n"
            + "h1{font-size:20px;line-height:28px;margin:0 0 12px;}\n"
            + ".author{display:flex;align-items:center;padding-bottom:12px;border-bottom:1px solid #eee;}\n"
            + ".author img{width:40px;height:40px;border-radius:20px;margin-right:10px;}\n"
            + ".author .name{font-size:15px;}\n"
            + ".author .level{font-size:12px;color:#999;margin-top:2px;}\n"
            + ".content{font-size:16px;line-height:26px;padding-top:12px;}\n"
            + ".content img{max-width:100%;height:auto;display:block;margin:8px 0;}\n"
            + "</style>\n"
            + "</head>\n"
            + "<body>\n"
            + "<h1>{?标题?}</h1>\n"
            + "<div class=\"author\">\n"
            + "<img src=\"{?用户头像?}\">\n"
            + "<div><div class=\"name\">{?用户名?}</div><div class=\"level\">{?用户等级?}</div></div>\n"
            + "</div>\n"
            + "<div class=\"content\">{?内容?}</div>\n"
            + "</body>\n"
            + "</html>\n";
}
