// Stand-in for the app's own backend: the new API (api/v2/: home feed, news and comments, columns, events,
// discover, user, forum, search, friends, messages), computed from the server's in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.*;

class NewApi {
    static final String THREAD_URL = PAGE_HOST + "/v8/webApp/index.html?tid=";
    private final StubServer s;
    private final Map<String, long[]> feeds = new HashMap<>();   // phoneCode -> {newest timestamp seen, items served}

    NewApi(StubServer s) {
        this.s = s;
    }

    JsonObject handle(Req r, String path) {
        JsonObject me = s.user(r);
        String sq = r.get("s", "").trim();
        switch (path) {
            case "indexnew":
                return home(r);
            case "newsInfo":
            case "newsVideo":
                return newsInfo(r, me);
            case "newsLike": {
                JsonObject n = news(r.get("nid"));
                String uid = uid(r);
                JsonArray likes = ja(n, "likes"), dislikes = ja(n, "dislikes");
                String like = r.get("like", "");
                if (like.equals("1")) {
                    if (has(likes, uid)) throw fail("您已经赞过了");
                    dislikes.remove(j(uid));
                    likes.add(uid);
                } else if (like.equals("2")) {
                    if (has(dislikes, uid)) throw fail("您已经踩过了");
                    likes.remove(j(uid));
                    dislikes.add(uid);
                } else if (like.equals("0")) {
                    likes.remove(j(uid));
                    dislikes.remove(j(uid));
                } else throw fail("参数错误");
                return ok("操作成功");
            }
            case "newsCommentAdd": {
                String uid = uid(r);
                JsonObject n = news(r.get("nid"));
                String parent = r.get("ncid", "");
                if (!parent.isEmpty() && s.byId("newsComments", parent) == null) throw fail("评论不存在");
                if (r.get("content", "").trim().isEmpty()) throw fail("评论内容不能为空");
                JsonObject c = o("ncid", s.newId(), "nid", str(n, "nid"), "uid", uid, "content", r.get("content").trim(),
                        "time", now(), "parent", parent, "likes", new JsonArray());
                s.arr("newsComments").add(c);
                JsonObject out = ok("评论成功");
                out.add("data", comment(c, me));
                return out;
            }
            case "newsCommentDel": {
                String uid = uid(r);
                JsonObject c = s.byId("newsComments", r.get("ncid"));
                if (c == null) throw fail("评论不存在");
                if (!str(c, "uid").equals(uid)) throw fail("只能删除自己的评论");
                s.arr("newsComments").remove(c);
                for (JsonObject x : replies(str(c, "ncid"))) s.arr("newsComments").remove(x);
                return ok("删除成功");
            }
            case "newsComment": {
                JsonObject c = s.byId("newsComments", r.get("ncid"));
                if (c == null) throw fail("评论不存在");
                List<JsonObject> rep = replies(str(c, "ncid"));
                List<JsonElement> all = new ArrayList<>(), hot = new ArrayList<>();
                for (JsonObject x : rep) all.add(comment(x, me));
                if (r.num("page", 1) == 1) {
                    List<JsonObject> h = new ArrayList<>(rep);
                    h.removeIf(x -> ja(x, "likes").size() == 0);
                    h.sort(Comparator.comparingInt(x -> -ja(x, "likes").size()));
                    for (JsonObject x : h.subList(0, Math.min(3, h.size()))) hot.add(comment(x, me));
                }
                JsonArray likeUser = new JsonArray();
                for (JsonElement u : ja(c, "likes")) likeUser.add(s.brief(u.getAsString()));
                JsonObject info = comment(c, me);
                info.addProperty("isLike", me != null && has(ja(c, "likes"), str(me, "uid")) ? 1 : 0);
                info.addProperty("likeCount", ja(c, "likes").size());
                info.add("likeUser", likeUser);
                info.add("hotComment", j(hot));
                info.add("commentList", page(r, all));
                return o("commentInfo", info);
            }
            case "newsCommentLike": {
                String uid = uid(r);
                JsonObject c = s.byId("newsComments", r.get("ncid"));
                if (c == null) throw fail("评论不存在");
                if (str(c, "uid").equals(uid)) throw fail("不能赞自己哦");
                if (has(ja(c, "likes"), uid)) throw fail("已经点过赞了");
                ja(c, "likes").add(uid);
                return ok("点赞成功");
            }
            case "newsCommentLikeList": {
                JsonObject c = s.byId("newsComments", r.get("ncid"));
                if (c == null) throw fail("评论不存在");
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement u : ja(c, "likes")) l.add(s.brief(u.getAsString()));
                return o("commentInfo", page(r, l));
            }
            case "zhuanlan": {
                JsonArray info = new JsonArray();
                for (JsonObject z : s.list("columns"))
                    info.add(o("zid", str(z, "zid"), "title", str(z, "title"), "brief", str(z, "brief"), "img_url", str(z, "img_url"), "list_img", str(z, "list_img")));
                return o("info", info);
            }
            case "zhuanlanThreads": {
                JsonObject z = s.byId("columns", r.get("zid"));
                if (z == null) throw fail("专栏不存在");
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement a : ja(z, "articles")) l.add(a);
                return o("info", page(r, l));
            }
            case "activity": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject e : s.list("events")) l.add(event(e));
                return o("activity", page(r, l));
            }
            case "discover": {
                List<JsonElement> acts = new ArrayList<>(), member = new ArrayList<>();
                for (JsonObject e : s.list("events")) acts.add(event(e));
                for (JsonObject g : s.list("goods"))
                    member.add(o("gid", str(g, "gid"), "title", str(g, "title"), "photos", ja(g, "photos"), "market_price", str(g, "market_price"),
                            "start_time", str(g, "start_time"), "goods_number", str(g, "goods_number"), "type", 0));
                return o("status", "success", "featured", s.arr("featured"), "activity", acts, "member", member);
            }
            case "user": {
                JsonObject u = s.me(r);
                String t = token(r);
                return o("token", t, "data", o("uid", str(u, "uid"), "token", "im-" + md5(str(u, "uid")), "nickname", str(u, "nickname"),
                        "tel", str(u, "tel"), "passportEmail", str(u, "email"), "avatar", str(u, "avatar"), "rice", str(u, "rice"),
                        "flower", str(u, "flower"), "userBank", str(u, "userBank"), "message", String.valueOf(inbox(u, 0).size()),
                        "notice", String.valueOf(notices(u)), "fav_num", String.valueOf(ja(u, "favs").size()), "sex", str(u, "sex"), "email", str(u, "email"),
                        "signature", str(u, "signature"), "expires", s.expiresOf(t)));
            }
            case "userInfo": {
                JsonObject u = s.byId("users", r.get("uid"));
                if (u == null) throw fail("用户不存在");
                return o("data", s.brief(str(u, "uid")));
            }
            case "logout":
                return s.passport.logout(r);
            case "bbsIndex": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject t : threads(null, "1")) l.add(thread(t));
                JsonArray ticker = new JsonArray();
                for (JsonObject e : s.list("events")) ticker.add(o("title", str(e, "title"), "link", str(e, "link")));
                return o("info", o("activity", ticker, "threads", page(r, l)));
            }
            case "bbsList": {
                String fid = r.get("fid", "");
                JsonObject group = group(fid);
                if (group == null) throw fail("版块不存在");
                List<String> fids = new ArrayList<>();
                fids.add(fid);
                JsonArray subs = new JsonArray();
                for (JsonElement f : ja(group, "forums")) {
                    subs.add(o("fid", str(f.getAsJsonObject(), "fid"), "name", str(f.getAsJsonObject(), "name"), "select", false));
                    if (fid.equals(str(group, "fid"))) fids.add(str(f.getAsJsonObject(), "fid"));
                }
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject t : threads(fids, r.get("type", "1"))) l.add(thread(t));
                JsonArray post = new JsonArray();
                if (!fid.equals(str(group, "fid"))) post.add(o("fid", fid, "name", forumName(fid)));
                else for (JsonElement f : subs) post.add(o("fid", str(f.getAsJsonObject(), "fid"), "name", str(f.getAsJsonObject(), "name")));
                if (post.size() == 0) post.add(o("fid", fid, "name", str(group, "name")));
                return o("info", o("forum", subs, "theads", page(r, l), "postConfig", o("name", str(group, "name"), "forums", post)));
            }
            case "forums": {
                JsonArray out = new JsonArray();
                for (JsonObject g : s.list("forums"))
                    if (r.get("fid", "").isEmpty() || r.get("fid").equals(str(g, "fid"))) out.add(g);
                return o("forums", out);
            }
            case "post": {
                String uid = uid(r);
                String fid = r.get("fid", "");
                if (group(fid) == null) throw fail("请选择版块");
                if (r.get("subject", "").trim().isEmpty()) throw fail("标题不能为空");
                if (r.get("message", "").trim().isEmpty()) throw fail("内容不能为空");
                List<String> imgs = new ArrayList<>();
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(r.get("message"));
                while (m.find()) imgs.add(m.group(1));
                String tid = s.newId();
                s.arr("threads").add(o("tid", tid, "fid", fid, "uid", uid, "subject", r.get("subject").trim(), "message", r.get("message"),
                        "dateline", now(), "lastpost", now(), "views", 0, "images", imgs, "tagStr", "", "likes", new JsonArray(), "posts", new JsonArray()));
                JsonObject out = ok("发帖成功");
                out.add("returnData", o("tid", tid));
                return out;
            }
            case "upload": {
                uid(r);
                List<String> urls = s.saveFiles(r);
                if (urls.isEmpty()) throw fail("请选择图片");
                return o("path", urls.get(0));
            }
            case "smilies":
                return o("data", s.arr("smilies"));
            case "searchHotWords":
                return o("hotWords", s.arr("hotWords"));
            case "search": {
                List<JsonElement> n = new ArrayList<>(), t = new ArrayList<>(), a = new ArrayList<>();
                for (JsonObject x : matchNews(sq)) if (n.size() < 4) n.add(newsItem(x));
                for (JsonObject x : matchThreads(sq, false)) if (t.size() < 4) t.add(th(x));
                for (JsonObject x : matchThreads(sq, true)) if (a.size() < 4) a.add(th(x));
                return o("newInfo", n, "threads", t, "activityThreads", a);
            }
            case "searchNews": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject x : matchNews(sq)) l.add(newsItem(x));
                return o("newInfo", page(r, l));
            }
            case "searchThreads":
            case "searchActivity": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject x : matchThreads(sq, path.equals("searchActivity"))) l.add(th(x));
                return o("newInfo", page(r, l));
            }
            case "searchFriends": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject u : s.list("users"))
                    if (u != me && (contains(str(u, "nickname"), sq) || sq.equals(str(u, "uid")) || sq.equals(str(u, "tel")))) {
                        JsonObject b = s.brief(str(u, "uid"));
                        b.addProperty("friendid", str(u, "uid"));
                        l.add(b);
                    }
                return page(r, l);
            }
            case "recommendFriends": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject u : s.list("users")) {
                    String id = str(u, "uid");
                    if (me == null || (u != me && !has(ja(me, "friends"), id) && !has(ja(me, "black"), id))) {
                        JsonObject b = s.brief(id);
                        b.addProperty("add", false);
                        l.add(b);
                    }
                }
                return page(r, l);
            }
            case "myFriends": {
                JsonObject u = s.me(r);
                TreeMap<String, JsonArray> groups = new TreeMap<>();
                for (JsonElement f : ja(u, "friends")) {
                    if (has(ja(u, "black"), f.getAsString())) continue;   // a blacklisted friend is listed in the blacklist only
                    JsonObject b = s.brief(f.getAsString());
                    b.addProperty("friendid", f.getAsString());
                    String n = str(b, "nickname"), first = n.isEmpty() ? "" : n.substring(0, 1).toUpperCase();
                    JsonObject fu = s.byId("users", f.getAsString());
                    if (!first.matches("[A-Z]")) first = str(fu, "initial").isEmpty() ? "other" : str(fu, "initial");
                    groups.computeIfAbsent(first, k -> new JsonArray()).add(b);
                }
                JsonObject l = new JsonObject();
                for (Map.Entry<String, JsonArray> e : groups.entrySet()) l.add(e.getKey(), e.getValue());
                return o("list", l);
            }
            case "addFriends":
            case "delFriends":
            case "blackAdd":
            case "blackRemove": {
                JsonObject u = s.me(r);
                String f = r.get("friendid", "");
                if (s.byId("users", f) == null) throw fail("用户不存在");
                if (f.equals(str(u, "uid"))) throw fail("不能对自己操作");
                JsonArray a = ja(u, path.startsWith("black") ? "black" : "friends");
                boolean add = path.startsWith("add") || path.equals("blackAdd");
                if (add == has(a, f)) throw fail(add ? (path.equals("blackAdd") ? "已经设置过了" : "已经是好友了") : (path.equals("blackRemove") ? "不在黑名单中" : "对方不是您的好友"));
                toggle(a, f);
                return ok("操作成功");
            }
            case "blackList": {
                JsonArray l = new JsonArray();
                for (JsonElement f : ja(s.me(r), "black")) l.add(s.brief(f.getAsString()));
                return o("data", l);
            }
            case "homeFriends": {
                JsonObject u = other(r, me);
                JsonArray l = new JsonArray();
                for (JsonObject t : userThreads(str(u, "uid"))) if (l.size() < PAGE_SIZE) l.add(thread(t));
                return o("info", o("members", members(u, me), "threadsList", l));
            }
            case "homeFriendsThreads": {
                JsonObject u = other(r, me);
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject t : userThreads(str(u, "uid"))) l.add(thread(t));
                return o("info", o("members", members(u, me), "threadsList", page(r, l)));
            }
            case "homeFriendsPaipai": {
                JsonObject u = other(r, me);
                return o("info", o("paipaiList", s.legacy.posts(r, me, "jiwai", p -> str(p, "uid").equals(str(u, "uid")))));
            }
            case "infoList": {
                JsonObject u = s.me(r);
                return o("data", page(r, inbox(u, r.num("type", 0))));
            }
            case "sendMsg": {
                String uid = uid(r);
                if (s.byId("users", r.get("touid")) == null) throw fail("用户不存在");
                List<String> f = s.saveFiles(r);
                s.arr("messages").add(o("mid", s.newId(), "msgfromid", uid, "touid", r.get("touid"), "type", r.get("type", "2"),
                        "content", r.get("content", ""), "file", f.isEmpty() ? "" : f.get(0), "add_time", time(now())));
                return ok("发送成功");
            }
            case "msgList": {
                String uid = uid(r);
                JsonArray l = new JsonArray();
                for (JsonObject m : s.list("messages")) if (str(m, "msgfromid").equals(uid) || str(m, "touid").equals(uid)) l.add(m);
                return o("list", l);
            }
            default:
                return null;
        }
    }

    private String uid(Req r) {
        return str(s.me(r), "uid");
    }

    // ---- news ----

    private JsonObject news(String nid) {
        JsonObject n = s.byId("news", nid);
        if (n == null) throw fail("新闻不存在");
        return n;
    }

    private List<JsonObject> sortedNews() {
        List<JsonObject> l = s.list("news");
        l.removeIf(n -> n.has("top") && n.get("top").getAsBoolean());
        l.sort(Comparator.comparingLong(n -> -n.get("timestamp").getAsLong()));
        return l;
    }

    /** Home feed without page numbers: a cursor per device (phoneCode); isFirst restarts, isnew=1 gives newer items, isnew=0 the next older page. */
    private JsonObject home(Req r) {
        List<JsonObject> all = sortedNews();
        String dev = r.get("phoneCode", "");
        long[] cur = feeds.get(dev);
        List<JsonObject> out = new ArrayList<>();
        if (r.num("isFirst", 0) == 1 || cur == null) {
            out.addAll(all.subList(0, Math.min(PAGE_SIZE, all.size())));
            feeds.put(dev, cur = new long[]{all.isEmpty() ? 0 : all.get(0).get("timestamp").getAsLong(), out.size()});
        } else if (r.num("isnew", 1) == 1) {
            for (JsonObject n : all) if (n.get("timestamp").getAsLong() > cur[0]) out.add(n);
            if (!out.isEmpty()) cur[0] = out.get(0).get("timestamp").getAsLong();
            cur[1] += out.size();
        } else {
            int from = (int) Math.min(cur[1], all.size());
            out.addAll(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
            cur[1] += out.size();
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject n : out) items.add(newsItem(n));
        JsonObject top = null;
        for (JsonObject n : s.list("news")) if (n.has("top") && n.get("top").getAsBoolean()) top = newsItem(n);
        return o("info", o("topInfo", top, "news", o("list", items), "ad", s.arr("homeAds"), "bankuai", s.arr("bankuai")));
    }

    JsonObject newsItem(JsonObject n) {
        String nid = str(n, "nid");
        long ts = n.get("timestamp").getAsLong();
        return o("nid", nid, "category", str(n, "category"), "news_type", str(n, "news_type"), "title", str(n, "title"),
                "tagStr", str(n, "tagStr"), "img_url", ja(n, "img_url"), "come_from", str(n, "come_from"),
                "comment_num", String.valueOf(comments(nid).size()), "views", str(n, "views"), "like_num", String.valueOf(ja(n, "likes").size()),
                "timestamp", ts, "time", time(ts), "video_url", str(n, "video_url"), "video_time", str(n, "video_time"),
                "link_url", str(n, "link_url"), "jump_type", str(n, "jump_type"), "tid", str(n, "tid"));
    }

    private JsonObject newsInfo(Req r, JsonObject me) {
        JsonObject n = news(r.get("nid"));
        String nid = str(n, "nid");
        if (r.num("page", 1) == 1) n.addProperty("views", intOf(n, "views") + 1);
        List<JsonElement> cl = new ArrayList<>();
        List<JsonObject> top = comments(nid);
        top.removeIf(c -> !str(c, "parent").isEmpty());
        for (JsonObject c : top) cl.add(comment(c, me));
        JsonObject pg = page(r, cl);
        JsonArray related = new JsonArray();
        for (JsonObject x : sortedNews())
            if (related.size() < 3 && !str(x, "nid").equals(nid) && str(x, "category").equals(str(n, "category")))
                related.add(o("nid", str(x, "nid"), "title", str(x, "title"), "come_from", str(x, "come_from"),
                        "comment_num", String.valueOf(comments(str(x, "nid")).size()), "add_time", time(x.get("timestamp").getAsLong()),
                        "views", str(x, "views"), "img_url", ja(x, "img_url").size() > 0 ? ja(x, "img_url").get(0).getAsString() : ""));
        String uid = me == null ? "" : str(me, "uid");
        return o("newInfo", o("nid", nid, "title", str(n, "title"), "come_from", str(n, "come_from"), "add_time", time(n.get("timestamp").getAsLong()),
                "views", str(n, "views"), "isLike", has(ja(n, "likes"), uid) ? 1 : 0, "isDislike", has(ja(n, "dislikes"), uid) ? 1 : 0,
                "likeCount", ja(n, "likes").size(), "dislikeCount", ja(n, "dislikes").size(), "img_url", ja(n, "img_url"),
                "video_url", str(n, "video_url"), "comment", o("count", String.valueOf(top.size()), "list", pg.get("list")), "newsList", related));
    }

    /** All comments of a news item (top level and replies), newest first. */
    private List<JsonObject> comments(String nid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.list("newsComments")) if (str(c, "nid").equals(nid)) l.add(0, c);
        return l;
    }

    private List<JsonObject> replies(String ncid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.list("newsComments")) if (str(c, "parent").equals(ncid)) l.add(0, c);
        return l;
    }

    private JsonObject comment(JsonObject c, JsonObject viewer) {
        String uid = str(c, "uid"), ncid = str(c, "ncid");
        JsonArray likes = ja(c, "likes");
        List<JsonObject> rep = replies(ncid);
        JsonArray rl = new JsonArray();
        for (JsonObject x : rep) if (rl.size() < 3) rl.add(o("nickname", s.nick(str(x, "uid")), "content", str(x, "content")));
        boolean mine = viewer != null && str(viewer, "uid").equals(uid);
        String t = time(c.get("time").getAsLong());
        return o("ncid", ncid, "uid", uid, "nickname", s.nick(uid), "avatar", s.avatar(uid), "content", str(c, "content"),
                "add_time", t, "time", t, "like_num", String.valueOf(likes.size()), "commentLikeCount", likes.size(),
                "commentIsLike", viewer != null && has(likes, str(viewer, "uid")) ? 1 : 0, "isDel", mine ? 1 : 0,
                "like_id", viewer != null && has(likes, str(viewer, "uid")) ? ncid : "", "replyCount", String.valueOf(rep.size()), "replyList", rl);
    }

    private List<JsonObject> matchNews(String q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : sortedNews()) if (contains(str(n, "title"), q)) l.add(n);
        return l;
    }

    // ---- events ----

    JsonObject event(JsonObject e) {
        boolean ended = str(e, "start_date").compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) < 0;
        return o("id", str(e, "id"), "tid", str(e, "tid"), "title", str(e, "title"), "img_url", str(e, "img_url"), "place", str(e, "place"),
                "price", str(e, "price"), "people_number", String.valueOf(ja(e, "joined").size()), "start_date", str(e, "start_date"),
                "button_str", ended ? "已结束" : "活动报名", "link", str(e, "link"));
    }

    // ---- forum ----

    /** The board group holding fid (a group fid or one of its sub-board fids), or null. */
    JsonObject group(String fid) {
        for (JsonObject g : s.list("forums")) {
            if (str(g, "fid").equals(fid)) return g;
            for (JsonElement f : ja(g, "forums")) if (str(f.getAsJsonObject(), "fid").equals(fid)) return g;
        }
        return null;
    }

    private String forumName(String fid) {
        JsonObject g = group(fid);
        if (g == null) return "";
        for (JsonElement f : ja(g, "forums")) if (str(f.getAsJsonObject(), "fid").equals(fid)) return str(f.getAsJsonObject(), "name");
        return str(g, "name");
    }

    /** Threads of the given boards (all if null); type "1" latest reply first, "2" newest first, "3" most viewed first. */
    List<JsonObject> threads(List<String> fids, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : s.list("threads")) if (fids == null || fids.contains(str(t, "fid"))) l.add(t);
        String key = type.equals("2") ? "dateline" : type.equals("3") ? "views" : "lastpost";
        l.sort(Comparator.comparingLong(t -> -t.get(key).getAsLong()));
        return l;
    }

    List<JsonObject> userThreads(String uid) {
        List<JsonObject> l = threads(null, "2");
        l.removeIf(t -> !str(t, "uid").equals(uid));
        return l;
    }

    /** Thread row of the forum lists. */
    JsonObject thread(JsonObject t) {
        String tid = str(t, "tid");
        return o("tid", tid, "fid", str(t, "fid"), "link", THREAD_URL + tid, "name", forumName(str(t, "fid")), "title", str(t, "subject"),
                "nickname", s.nick(str(t, "uid")), "tagStr", str(t, "tagStr"), "timestamp", time(t.get("dateline").getAsLong()),
                "viewTimes", str(t, "views"), "images", ja(t, "images"), "isAD", false);
    }

    /** Thread row of the search results. */
    private JsonObject th(JsonObject t) {
        String tid = str(t, "tid");
        return o("subject", str(t, "subject"), "author", s.nick(str(t, "uid")), "tid", intOf(t, "tid"), "views", intOf(t, "views"),
                "time", time(t.get("dateline").getAsLong()), "tid_link", THREAD_URL + tid, "fid", intOf(t, "fid"));
    }

    private List<JsonObject> matchThreads(String q, boolean activities) {
        List<String> eventTids = new ArrayList<>();
        for (JsonObject e : s.list("events")) eventTids.add(str(e, "tid"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : threads(null, "2"))
            if (eventTids.contains(str(t, "tid")) == activities && (contains(str(t, "subject"), q) || contains(str(t, "message"), q))) l.add(t);
        return l;
    }

    // ---- users ----

    private JsonObject other(Req r, JsonObject me) {
        JsonObject u = s.byId("users", r.get("friendid"));
        if (u == null) throw fail("用户不存在");
        if (u != me && u.has("privacy") && u.get("privacy").getAsBoolean() && (me == null || !has(ja(u, "friends"), str(me, "uid")))) throw fail("当前个人中心未对所有人开放");
        return u;
    }

    private JsonObject members(JsonObject u, JsonObject me) {
        String id = str(u, "uid");
        return o("uid", id, "nikcname", str(u, "nickname"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                "grouptitle", str(u, "userBank"), "extcredits1", str(u, "rice"), "extcredits7", str(u, "flower"),
                "black", me != null && has(ja(me, "black"), id), "isFriend", me != null && has(ja(me, "friends"), id));
    }

    /** Inbox of forum posts for u: type 1 replies to u's threads and posts, other types posts that mention @nickname. */
    List<JsonElement> inbox(JsonObject u, int type) {
        String uid = str(u, "uid"), at = "@" + str(u, "nickname");
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject t : threads(null, "1")) {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement p : ja(t, "posts")) posts.add(p.getAsJsonObject());
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject p = posts.get(i);
                if (str(p, "uid").equals(uid)) continue;
                JsonObject quoted = null;
                for (JsonObject q : posts) if (str(q, "pid").equals(str(p, "quotepid"))) quoted = q;
                boolean reply = quoted != null ? str(quoted, "uid").equals(uid) : str(t, "uid").equals(uid);
                if (type == 1 ? !reply : !str(p, "message").contains(at)) continue;
                String pu = str(p, "uid");
                l.add(o("pid", str(p, "pid"), "tid", str(t, "tid"), "author_id", pu, "nickname", s.nick(pu), "avatar", s.avatar(pu),
                        "subject", str(t, "subject"), "message", str(p, "message"), "content", quoted != null ? str(quoted, "message") : "",
                        "img", ja(t, "images").size() > 0 ? ja(t, "images").get(0).getAsString() : "", "timestamp", time(p.get("dateline").getAsLong())));
            }
        }
        return l;
    }

    /** What is new for u on the jiwai tab: other users' comments on u's jiwai posts. */
    int notices(JsonObject u) {
        int n = 0;
        for (JsonObject p : s.list("posts")) {
            if (!str(p, "kind").equals("jiwai") || !str(p, "uid").equals(str(u, "uid"))) continue;
            for (JsonElement c : ja(p, "comments")) if (!str(c.getAsJsonObject(), "uid").equals(str(u, "uid"))) n++;
        }
        return n;
    }
}
