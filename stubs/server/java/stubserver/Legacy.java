// Stand-in for the app's own backend: the legacy PHP API (v8/: sign-in, profile, invitations, forum replies,
// jiwai posts, news tips, food card and stores, flash-sale goods and orders) and the cashier useCode call,
// computed from the server's in-memory state. Nothing here marks an order or a card order paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.*;

class Legacy {
    static final double LAT = 30.663456, LNG = 104.072227;
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private final StubServer s;

    Legacy(StubServer s) {
        this.s = s;
    }

    void init() {
        for (JsonObject g : s.list("goods")) g.addProperty("start_time", String.valueOf(now() + intOf(g, "start_offset")));
        for (JsonObject c : s.list("cards")) c.addProperty("start", now() + intOf(c, "start_offset"));
        for (JsonObject c : s.list("codes")) if (!c.has("expire")) c.addProperty("expire", now() + 365L * 86400);
    }

    JsonObject handle(Req r, String script) {
        String key = script + "?" + r.get("action", r.get("act", ""));
        switch (key) {
            case "app_switch.php?ad": {
                JsonObject sp = s.db.getAsJsonObject("splash");
                return o("imageUrl", str(sp, "imageUrl"), "url", str(sp, "url"), "add_time", str(sp, "add_time"), "status", "0");
            }
            case "app_user.php?checkSign": {
                JsonObject u = s.me(r);
                boolean signed = today().equals(str(u, "lastSign"));
                return o("msg", signed ? "yes" : "no", "num", s.db.get("signReward").getAsInt());
            }
            case "app_user.php?sign": {
                JsonObject u = s.me(r);
                if (today().equals(str(u, "lastSign"))) throw fail("您今天已经签过到了");
                int num = s.db.get("signReward").getAsInt();
                u.addProperty("lastSign", today());
                u.addProperty("rice", String.valueOf(intOf(u, "rice") + num));
                return o("msg", "签到成功，获得" + num + "大米", "num", num);
            }
            case "app_user.php?logout": {
                return s.passport.logout(r);
            }
            case "app_user.php?forum":
            case "app_user.php?fav": {
                JsonObject u = s.me(r);
                List<JsonElement> l = new ArrayList<>();
                boolean fav = key.endsWith("fav");
                for (JsonObject t : fav ? favs(u) : s.newApi.userThreads(str(u, "uid"))) l.add(threadRow(t));
                if (l.isEmpty()) throw fail(fav ? "您还没有收藏的帖子" : "您还没有发表过帖子");
                return o("data", page(r, l));
            }
            case "app_user.php?edit": {
                JsonObject u = s.me(r);
                if (!r.fileBytes.isEmpty()) {
                    List<String> f = s.saveFiles(r);
                    if (f.isEmpty()) throw fail("请选择头像");
                    u.addProperty("avatar", f.get(0));
                    return ok("头像修改成功");
                }
                String nick = r.get("nickname");
                if (nick != null && nick.trim().isEmpty()) throw fail("昵称不能为空");
                if (r.get("email") != null && !r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
                for (String[] f : new String[][]{{"nickname", "nickname"}, {"email", "email"}, {"sightml", "signature"}, {"gender", "sex"}})
                    if (r.get(f[0]) != null) u.addProperty(f[1], r.get(f[0]).trim());
                return ok("修改成功");
            }
            case "app_mobile_ad.php?": {
                s.me(r).addProperty("push_code", r.get("push_code", ""));
                return ok("ok");
            }
            case "app_user_code.php?": {
                JsonObject u = s.me(r);
                if (str(u, "inviteCode").isEmpty()) u.addProperty("inviteCode", "CD" + str(u, "uid"));
                return o("list", o("codeNumber", str(u, "inviteCode")));
            }
            case "app_user_invite.php?": {
                JsonObject u = s.me(r);
                String code = r.get("codeNumber", "").trim();
                JsonObject inviter = null;
                for (JsonObject x : s.list("users")) if (!code.isEmpty() && code.equalsIgnoreCase(str(x, "inviteCode"))) inviter = x;
                if (inviter == null) throw fail("邀请码不存在");
                if (inviter == u) throw fail("不能填写自己的邀请码");
                String dev = r.get("equipmentCode", "");
                for (JsonObject x : s.list("users"))
                    if (x == u ? !str(x, "invitedBy").isEmpty() : (!dev.isEmpty() && dev.equals(str(x, "inviteDevice"))))
                        throw fail("您已经填写过邀请码了");
                u.addProperty("invitedBy", str(inviter, "uid"));
                u.addProperty("inviteDevice", dev);
                return ok("邀请码填写成功");
            }
            case "app_my_activities_list.php?list": {
                JsonObject u = s.me(r);
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject e : s.list("events"))
                    if (has(ja(e, "joined"), str(u, "uid")))
                        l.add(o("tid", str(e, "tid"), "subject", str(e, "title"), "name", str(e, "place"), "dateline", str(e, "start_date"), "img_url", str(e, "img_url")));
                return page(r, l);
            }
            case "app_forum.php?like": {
                JsonObject u = s.me(r);
                JsonObject t = s.byId("threads", r.get("tid"));
                if (t == null) return o("error", 1, "str", "帖子不存在");
                if (has(ja(t, "likes"), str(u, "uid"))) return o("error", 1, "str", "您已经赞过了");
                ja(t, "likes").add(str(u, "uid"));
                return o("error", 0, "str", "点赞成功");
            }
            case "app_forum_reply.php?": {
                JsonObject u = s.me(r);
                JsonObject t = s.byId("threads", r.get("tid"));
                if (t == null) throw fail("帖子不存在");
                String quote = r.get("quotepid", "0");
                boolean known = quote.equals("0");
                for (JsonElement p : ja(t, "posts")) known |= str(p.getAsJsonObject(), "pid").equals(quote);
                if (!known) throw fail("回复的楼层不存在");
                List<String> imgs = s.saveFiles(r);
                if (r.get("message", "").trim().isEmpty() && imgs.isEmpty()) throw fail("回复内容不能为空");
                ja(t, "posts").add(o("pid", s.newId(), "uid", str(u, "uid"), "message", r.get("message", "").trim(), "quotepid", quote,
                        "dateline", now(), "images", imgs));
                t.addProperty("lastpost", now());
                return ok("回复成功");
            }
            case "app_forum.php?pagenum": {
                JsonObject t = s.byId("threads", r.get("tid"));
                if (t == null) throw fail("帖子不存在");
                return o("data", o("page", Math.max(1, (ja(t, "posts").size() + PAGE_SIZE) / PAGE_SIZE)));
            }
            case "app_jubao.php?": {
                JsonObject u = s.me(r);
                if (s.byId("threads", r.get("tid")) == null) throw fail("帖子不存在");
                if (r.num("typeid", 0) < 1) throw fail("请选择举报原因");
                s.arr("reports").add(o("uid", str(u, "uid"), "tid", r.get("tid"), "typeid", r.get("typeid"), "time", now()));
                return ok("举报成功，我们会尽快处理");
            }
            case "app_huati.php?":
                return o("info", s.arr("topics"));
            case "app_paipai_ad.php?":
            case "app_baoliao_ad.php?": {
                JsonObject u = s.me(r);
                boolean tip = script.startsWith("app_baoliao");
                if (tip && r.get("title", "").trim().isEmpty()) throw fail("请输入标题");
                String hid = r.get("hid", "0");
                if (!hid.equals("0") && s.byId("topics", hid) == null) throw fail("话题不存在");
                List<String> imgs = s.saveFiles(r);
                if (r.get("message", "").trim().isEmpty() && imgs.isEmpty()) throw fail("内容不能为空");
                s.arr("posts").add(o("pid", s.newId(), "kind", tip ? "baoliao" : "jiwai", "uid", str(u, "uid"), "title", r.get("title", "").trim(),
                        "message", r.get("message", "").trim(), "hid", hid, "lat", r.get("lat", "0"), "lng", r.get("lng", "0"), "time", now(),
                        "images", imgs, "likes", new JsonArray(), "comments", new JsonArray()));
                return ok("发布成功");
            }
            case "app_paipai_list.php?": {
                JsonObject me = viewer(r);
                String type = r.get("type", "1"), hid = r.get("hid", "");
                String mine = r.get("uid", me == null ? "" : str(me, "uid"));
                return posts(r, me, "jiwai", p -> (type.equals("2") ? str(p, "uid").equals(mine) : me == null || !has(ja(me, "black"), str(p, "uid")))
                        && (hid.isEmpty() || hid.equals("0") || hid.equals(str(p, "hid")))
                        && (!type.equals("3") || near(r, p)));
            }
            case "app_paipai_likes.php?": {
                JsonObject u = s.me(r);
                toggle(ja(post(r.get("pid")), "likes"), str(u, "uid"));
                return ok("操作成功");
            }
            case "app_paipai_detail_list.php?": {
                JsonObject p = post(r.get("pid"));
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement c : ja(p, "comments")) l.add(0, postComment(p, c.getAsJsonObject()));
                JsonObject out = page(r, l);
                JsonArray users = new JsonArray();
                for (JsonElement u : ja(p, "likes")) users.add(o("uid", u.getAsString(), "nickname", s.nick(u.getAsString())));
                out.add("user_list", users);
                return out;
            }
            case "app_paipai_comment_ad.php?":
            case "app_baoliao_comment_ad.php?": {
                JsonObject u = s.me(r);
                JsonObject p = post(r.get("pid"));
                String rcid = r.get("cid_cmment", "0");
                JsonObject replied = null;
                for (JsonElement c : ja(p, "comments")) if (str(c.getAsJsonObject(), "cid").equals(rcid)) replied = c.getAsJsonObject();
                if (!rcid.equals("0") && replied == null) throw fail("回复的评论不存在");
                if (r.get("message", "").trim().isEmpty()) throw fail("评论内容不能为空");
                ja(p, "comments").add(o("cid", s.newId(), "uid", str(u, "uid"), "ruid", replied == null ? "0" : str(replied, "uid"),
                        "rcid", rcid, "message", r.get("message").trim(), "time", now()));
                return ok("评论成功");
            }
            case "app_baoliao_list.php?": {
                JsonObject me = viewer(r);
                JsonObject top = null;
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject p : sortedPosts("baoliao")) {
                    if (p.has("top") && p.get("top").getAsBoolean()) top = tip(p, me);
                    else l.add(tip(p, me));
                }
                return o("topInfo", top, "baoliao", page(r, l));
            }
            case "app_o2o_index.php?index":
                return serviceData(r);
            case "app_5_buy.php?index": {
                JsonObject u = s.me(r);
                JsonArray l = new JsonArray();
                for (JsonObject c : s.list("cardProducts")) l.add(o("cid", str(c, "cid"), "title", str(c, "title"), "price", str(c, "price")));
                return o("list", l, "tel", str(u, "tel"));
            }
            case "app_5_buy_new.php?orderInsert": {
                JsonObject u = s.me(r);
                JsonObject c = s.byId("cardProducts", r.get("cid"));
                if (c == null) throw fail("请选择吖咪卡类型");
                if (!r.get("tel", "").matches("1\\d{10}")) throw fail("请输入正确的手机号");
                if (r.get("type", "2").equals("1") && s.byId("cards", str(u, "uid")) == null) throw fail("新用户不能续费");
                String bid = s.newId();
                s.arr("cardOrders").add(o("bid", bid, "uid", str(u, "uid"), "cid", str(c, "cid"), "type", r.get("type", "2"), "tel", r.get("tel"),
                        "pay_type", r.get("pay_type", "1"), "paid", false, "time", now(), "code", ""));
                return o("bid", bid, "dataPay", dataPay(bid, str(c, "title"), str(c, "price")));
            }
            case "app_5_buy.php?myOrderDetail": {
                JsonObject o = owned("cardOrders", r.get("bid"), s.me(r));
                if (!o.get("paid").getAsBoolean()) throw fail("订单尚未支付");
                return o("orderInfo", o("codeNumber", str(o, "code")));
            }
            case "app_5_buy.php?myCodeNumber": {
                JsonObject u = s.me(r);
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject c : s.list("codes")) {
                    if (!str(c, "uid").equals(str(u, "uid"))) continue;
                    boolean used = str(c, "status").equals("1"), expired = c.get("expire").getAsLong() < now();
                    l.add(0, o("title", str(c, "title"), "code_number", str(c, "code_number"), "days_number", str(c, "days_number"),
                            "activation_date", day(c.get("expire").getAsLong()), "status", used ? "1" : "0", "status_date", expired ? "1" : "0",
                            "status_str", used ? "已使用" : expired ? "已过期" : "立即使用", "type", str(c, "type")));
                }
                return o("orderAll", page(r, l));
            }
            case "app_5_recharge.php?activation": {
                JsonObject u = s.me(r);
                if (str(u, "tel").isEmpty()) return o("status", "1", "type", "1", "msg", "请先绑定手机号");
                JsonObject c = s.byId("codes", r.get("codeNumber", "").trim());
                if (c == null) throw fail("吖咪码不存在");
                if (str(c, "status").equals("1")) throw fail("该吖咪码已使用");
                if (c.get("expire").getAsLong() < now()) throw fail("该吖咪码已过期");
                c.addProperty("status", "1");
                JsonObject card = s.byId("cards", str(u, "uid"));
                if (card == null) {
                    card = o("uid", str(u, "uid"), "card_number", "8" + str(u, "uid") + s.newId(), "start", now(), "days", 0, "devices", new JsonArray());
                    s.arr("cards").add(card);
                }
                if (left(card) <= 0) {
                    card.addProperty("start", now());
                    card.addProperty("days", 0);
                }
                card.addProperty("days", intOf(card, "days") + intOf(c, "days_number"));
                bind(card, r);
                return o("status", "0", "type", "0", "msg", "激活成功", "message", "激活成功");
            }
            case "app_5_recharge.php?index": {
                JsonObject card = s.byId("cards", str(s.me(r), "uid"));
                List<String> codes = new ArrayList<>(), names = new ArrayList<>(), times = new ArrayList<>();
                if (card != null) for (JsonElement d : ja(card, "devices")) {
                    codes.add(str(d.getAsJsonObject(), "code"));
                    names.add(str(d.getAsJsonObject(), "name"));
                    times.add(str(d.getAsJsonObject(), "time"));
                }
                return o("status", "0", "codeNumber", codes.size(), "codePhones", codes, "namePhones", names, "timePhones", times);
            }
            case "app_5_recharge.php?binding": {
                JsonObject card = s.byId("cards", str(s.me(r), "uid"));
                if (card == null || left(card) <= 0) throw fail("没有可用的吖咪卡");
                for (JsonElement d : ja(card, "devices"))
                    if (str(d.getAsJsonObject(), "code").equals(r.get("phoneCode"))) return o("status", "success", "msg", "该设备已绑定");
                if (ja(card, "devices").size() >= s.db.get("maxDevices").getAsInt()) throw fail("绑定设备已达上限，请联系客服解绑");
                bind(card, r);
                return o("status", "success", "msg", "绑定成功", "message", "绑定成功");
            }
            case "app_5_business_info.php?get": {
                JsonObject st = store(r.get("sid"));
                st.addProperty("views", intOf(st, "views") + 1);
                JsonArray photos = new JsonArray(), addr = new JsonArray(), corr = new JsonArray();
                for (JsonElement p : ja(st, "photos")) photos.add(o("img", p.getAsString()));
                for (JsonElement a : ja(st, "address")) {
                    JsonObject x = copy(a.getAsJsonObject());
                    x.addProperty("distance", dist(r, x));
                    addr.add(x);
                }
                List<JsonObject> others = s.list("stores");
                others.remove(st);
                for (JsonElement x : rows(r, others.subList(0, Math.min(3, others.size())), 0)) corr.add(x);
                JsonArray next = new JsonArray();
                for (int i = 0; i < 14 && next.size() < 3; i++) {
                    long d = midnight(i);
                    if (scheduled(st, d)) next.add(new SimpleDateFormat("MM月dd日").format(new Date(d * 1000)) + " " + WEEK[weekday(d)]);
                }
                JsonArray reviews = ja(st, "reviews");
                JsonObject latest = reviews.size() == 0 ? null : review(reviews.get(reviews.size() - 1).getAsJsonObject());
                if (latest != null) {
                    latest.addProperty("score_avg", String.valueOf(score(st)));
                    latest.addProperty("commentCount", String.valueOf(reviews.size()));
                }
                return o("data", o("sid", str(st, "sid"), "storename", str(st, "storename"), "brief", str(st, "brief"), "content", str(st, "content"),
                        "tips", str(st, "tips"), "discount_name", str(st, "discount_name"), "price", str(st, "price"), "views", str(st, "views"),
                        "img_url", str(st, "img_url"), "photos", photos, "address", addr, "nextActive", next, "correlation", corr, "storeComment", latest));
            }
            case "app_5_business_info.php?storeHot": {
                List<JsonObject> l = s.list("stores");
                l.removeIf(x -> !x.get("hot").getAsBoolean());
                l.sort(Comparator.comparingInt(x -> -intOf(x, "views")));
                return page(r, rows(r, l, 0));
            }
            case "app_5_business_info.php?getPaiqi": {
                // a calendar date (epoch seconds) or today's date as yyyy-MM-dd; none: every store ("all")
                String ds = r.get("dateStamp", "");
                long d = ds.isEmpty() ? 0 : ds.matches("\\d+") ? Long.parseLong(ds) : parseDay(ds);
                List<JsonObject> l = s.list("stores");
                if (d != 0) l.removeIf(x -> !scheduled(x, d));
                return page(r, rows(r, l, d));
            }
            case "app_5_date.php?": {
                JsonArray l = new JsonArray();
                for (int i = 0; i < 7; i++) {
                    long d = midnight(i);
                    boolean any = false;
                    for (JsonObject st : s.list("stores")) any |= scheduled(st, d);
                    l.add(o("date", String.valueOf(d), "showDay", new SimpleDateFormat("d").format(new Date(d * 1000)),
                            "lunarDay", i == 0 ? "今天" : i == 1 ? "明天" : new SimpleDateFormat("M月d日").format(new Date(d * 1000)),
                            "week", String.valueOf(weekday(d)), "highlight", any ? "1" : "0"));
                }
                return o("list", l);
            }
            case "app_5_search.php?hotWord":
                return o("data", s.arr("storeHotWords"));
            case "app_5_search.php?search": {
                String q = r.get("title", "").trim();
                List<JsonObject> l = s.list("stores");
                l.removeIf(x -> !contains(str(x, "storename"), q) && !contains(str(x, "discount_name"), q) && !contains(str(x, "brief"), q) && !contains(str(x, "area"), q));
                return page(r, rows(r, l, 0));
            }
            case "app_5_buy.php?myOrderStoreInfo":
                return o("data", dining(owned("diningOrders", r.get("oid"), s.me(r))));
            case "app_5_buy.php?myOrderStore": {
                JsonObject u = s.me(r);
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject d : s.list("diningOrders"))
                    if (str(d, "uid").equals(str(u, "uid")) && !d.get("commented").getAsBoolean()) l.add(0, dining(d));
                return o("orderAll", page(r, l));
            }
            case "app_5_store_comment.php?iosCommentAdd": {
                JsonObject u = s.me(r);
                JsonObject d = owned("diningOrders", r.get("oid"), u);
                if (d.get("commented").getAsBoolean()) throw fail("该订单已评价");
                int score = r.num("score_avg", 0);
                if (score < 1 || score > 5) throw fail("请为商家评分");
                if (r.get("message", "").trim().isEmpty()) throw fail("请填写评价内容");
                ja(store(str(d, "sid")), "reviews").add(o("uid", str(u, "uid"), "message", r.get("message").trim(), "time", now(),
                        "score_avg", String.valueOf(score), "images", s.saveFiles(r)));
                d.addProperty("commented", true);
                int scid = Integer.parseInt(s.newId());
                s.arr("lotteries").add(o("scid", String.valueOf(scid), "uid", str(u, "uid"), "oid", str(d, "oid"), "chances", 1));
                return o("status", "0", "msg", "评价成功，获得一次抽奖机会", "scid", scid);
            }
            case "app_5_store_comment.php?commentList": {
                JsonObject st = store(r.get("sid"));
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement v : ja(st, "reviews")) l.add(0, review(v.getAsJsonObject()));
                return page(r, l);
            }
            case "app_5_comment_game.php?gameAdd": {
                JsonObject g = owned("lotteries", r.get("scid"), s.me(r));
                g.addProperty("chances", intOf(g, "chances") + 1);
                return ok("分享成功，抽奖机会+1");
            }
            case "app_5_customer_appeal.php?": {
                JsonObject u = s.me(r);
                if (r.get("message", "").trim().isEmpty()) throw fail("请填写申诉内容");
                if (!r.get("tel", "").matches("1\\d{10}")) throw fail("请输入正确的手机号");
                s.arr("complaints").add(o("uid", str(u, "uid"), "type", r.get("type", ""), "message", r.get("message").trim(),
                        "tel", r.get("tel"), "images", s.saveFiles(r), "time", now()));
                return ok("提交成功，我们会尽快处理");
            }
            case "app_index.php?yummy": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement t : s.arr("yummyThreads")) l.add(t);
                return o("bbs", page(r, l));
            }
            case "app_o2o_index.php?fuli": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject g : s.list("goods"))
                    l.add(o("gid", str(g, "gid"), "title", str(g, "title"), "brandsName", str(g, "brandsName"), "photos", ja(g, "photos"),
                            "goods_price", str(g, "goods_price"), "market_price", str(g, "market_price"), "goods_number", str(g, "goods_number"),
                            "sold_number", str(g, "sold_number")));
                JsonObject pg = page(r, l);
                return o("page", pg.get("page"), "pageCount", pg.get("pageCount"), "data", o("list", pg.get("list")));
            }
            case "app_o2o_index.php?detail": {
                JsonObject g = goods(r.get("gid"));
                JsonArray shang = new JsonArray(), others = new JsonArray();
                for (JsonElement x : ja(g, "shops")) {
                    JsonObject sh = copy(x.getAsJsonObject());
                    sh.addProperty("km", dist(r, sh));
                    shang.add(sh);
                }
                for (JsonObject o : s.list("goods"))
                    if (o != g) others.add(o("gid", str(o, "gid"), "title", str(o, "title"), "brandsName", str(o, "brandsName"),
                            "limit_number", str(o, "limit_number"), "market_price", str(o, "market_price"), "sold_number", str(o, "sold_number"), "photos", ja(o, "photos")));
                long leftTime = Long.parseLong(str(g, "start_time")) - now();
                return o("goodsInfo", o("gid", str(g, "gid"), "title", str(g, "title"), "brief", str(g, "brief"), "brandsName", str(g, "brandsName"),
                        "goods_number", str(g, "goods_number"), "goods_price", str(g, "goods_price"), "market_price", str(g, "market_price"),
                        "limit_number", str(g, "limit_number"), "sold_number", str(g, "sold_number"), "start_time", str(g, "start_time"),
                        "left_time", Math.max(0, leftTime), "imgs", ja(g, "imgs").size() == 0 ? "" : G.toJson(ja(g, "imgs")),
                        "photos", ja(g, "photos"), "tag", ja(g, "tag")), "shangList", shang, "elseList", others);
            }
            case "app_o2o_index.php?detailImgs": {
                JsonArray l = new JsonArray();
                for (JsonElement i : ja(goods(r.get("gid")), "imgs")) l.add(o("img", i.getAsString()));
                return o("imgs", l);
            }
            case "app_o2o_index.php?orderInsertNew":
                return orderInsert(r);
            case "app_o2o_index.php?myOrderSignNew": {
                JsonObject o = owned("orders", r.get("oid"), s.me(r));
                if (o.get("pay_status").getAsInt() != 0) throw fail("订单状态已改变");
                return o("oid", str(o, "oid"), "dataPay", dataPay(str(o, "oid"), str(goods(str(o, "gid")), "title"), str(o, "price")));
            }
            case "app_o2o_index.php?myOrder": {
                JsonObject u = s.me(r);
                int status = r.num("payStatus", 1) - 1;
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject o : s.list("orders"))
                    if (str(o, "uid").equals(str(u, "uid")) && o.get("pay_status").getAsInt() == status) {
                        JsonObject g = goods(str(o, "gid"));
                        l.add(0, o("oid", str(o, "oid"), "title", str(g, "title"), "brandsName", str(g, "brandsName"), "photos", ja(g, "photos"), "statusStr", statusStr(o)));
                    }
                return o("orderAll", page(r, l));
            }
            case "app_o2o_index.php?myOrderDetail": {
                JsonObject o = owned("orders", r.get("oid"), s.me(r));
                JsonObject g = goods(str(o, "gid"));
                return o("orderInfo", o("oid", str(o, "oid"), "order_sn", str(o, "order_sn"), "title", str(g, "title"), "brandsName", str(g, "brandsName"),
                        "photos", ja(g, "photos"), "goods_number", str(o, "goods_number"), "goods_price", str(g, "goods_price"), "price", str(o, "price"),
                        "tel", str(o, "tel"), "statusStr", statusStr(o), "pay_status", o.get("pay_status").getAsInt(), "pay_type", str(o, "pay_type"),
                        "add_time", str(o, "add_time"), "codeNumber", ja(o, "codes")));
            }
            case "app_o2o_index.php?myOrderOff": {
                JsonObject o = owned("orders", r.get("oid"), s.me(r));
                if (o.get("pay_status").getAsInt() != 0) throw fail("该订单不能取消");
                o.addProperty("pay_status", 2);
                JsonObject g = goods(str(o, "gid"));
                g.addProperty("goods_number", String.valueOf(intOf(g, "goods_number") + intOf(o, "goods_number")));
                g.addProperty("sold_number", String.valueOf(intOf(g, "sold_number") - intOf(o, "goods_number")));
                return ok("订单已取消");
            }
            default:
                return null;
        }
    }

    // ---- users ----

    /** The reader for per-viewer flags: the token's user, else the uid parameter. */
    private JsonObject viewer(Req r) {
        JsonObject u = s.user(r);
        return u != null ? u : s.byId("users", r.get("uid"));
    }

    private JsonObject owned(String collection, String id, JsonObject u) {
        JsonObject x = s.byId(collection, id);
        if (x == null || !str(x, "uid").equals(str(u, "uid"))) throw fail("订单不存在");
        return x;
    }

    private List<JsonObject> favs(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement f : ja(u, "favs")) {
            JsonObject t = s.byId("threads", f.getAsString());
            if (t != null) l.add(0, t);
        }
        return l;
    }

    /** Thread row of "my posts" / "favourites". */
    private JsonObject threadRow(JsonObject t) {
        return o("tid", str(t, "tid"), "subject", str(t, "subject"), "author", s.nick(str(t, "uid")), "headerpic", s.avatar(str(t, "uid")),
                "href", NewApi.THREAD_URL + str(t, "tid"), "images", ja(t, "images"), "lastpost", str(t, "lastpost"),
                "replies", String.valueOf(ja(t, "posts").size()), "views", str(t, "views"));
    }

    // ---- jiwai posts and news tips (one pid space) ----

    private JsonObject post(String pid) {
        JsonObject p = s.byId("posts", pid);
        if (p == null) throw fail("内容不存在或已删除");
        return p;
    }

    private List<JsonObject> sortedPosts(String kind) {
        List<JsonObject> l = s.list("posts");
        l.removeIf(p -> !str(p, "kind").equals(kind));
        l.sort(Comparator.comparingLong(p -> -p.get("time").getAsLong()));
        return l;
    }

    private boolean near(Req r, JsonObject p) {
        if (str(p, "lat").equals("0")) return false;
        String d = km(r.dbl("lat", LAT), r.dbl("lng", LNG), Double.parseDouble(str(p, "lat")), Double.parseDouble(str(p, "lng")));
        return Double.parseDouble(d.replace("km", "")) <= s.db.get("nearbyKm").getAsDouble();
    }

    /** A page of jiwai posts in the shape of JiWaiAllData. */
    JsonObject posts(Req r, JsonObject me, String kind, Predicate<JsonObject> keep) {
        List<JsonObject> l = sortedPosts(kind);
        l.removeIf(keep.negate());
        if (r.get("type", "").equals("3")) l.sort(Comparator.comparingDouble(p -> Double.parseDouble(dist(r, p).replace("km", ""))));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : l) out.add(jiwai(r, p, me));
        return page(r, out);
    }

    private JsonObject jiwai(Req r, JsonObject p, JsonObject me) {
        String uid = str(p, "uid");
        JsonObject topic = s.byId("topics", str(p, "hid"));
        JsonArray comments = new JsonArray();
        JsonArray all = ja(p, "comments");
        for (int i = all.size() - 1; i >= 0 && comments.size() < 5; i--) comments.add(postComment(p, all.get(i).getAsJsonObject()));
        return o("pid", str(p, "pid"), "uid", uid, "nickname", s.nick(uid), "avatar", s.avatar(uid), "message", str(p, "message"),
                "h_title", topic == null ? "" : str(topic, "title"), "hid", str(p, "hid"), "lng", str(p, "lng"), "lat", str(p, "lat"),
                "km", str(p, "lat").equals("0") ? "" : dist(r, p), "add_time", time(p.get("time").getAsLong()),
                "likes_count", String.valueOf(ja(p, "likes").size()), "uid_like", me != null && has(ja(p, "likes"), str(me, "uid")) ? "1" : "0",
                "UserImageArray", ja(p, "images"), "big_img", ja(p, "images"), "comment", comments);
    }

    /** A comment of a jiwai post or news tip: t_ = commenter, r_ = the replied-to comment. */
    private JsonObject postComment(JsonObject p, JsonObject c) {
        JsonObject rc = null;
        for (JsonElement x : ja(p, "comments")) if (str(x.getAsJsonObject(), "cid").equals(str(c, "rcid"))) rc = x.getAsJsonObject();
        String t = str(c, "uid"), ru = str(c, "ruid");
        return o("t_cid", str(c, "cid"), "t_uid", t, "t_nickname", s.nick(t), "t_avatar", s.avatar(t), "t_message", str(c, "message"),
                "t_add_time", time(c.get("time").getAsLong()), "r_uid", ru, "r_nickname", ru.equals("0") ? "" : s.nick(ru),
                "r_avatar", ru.equals("0") ? "" : s.avatar(ru), "r_message", rc == null ? "" : str(rc, "message"),
                "r_add_time", rc == null ? "" : time(rc.get("time").getAsLong()));
    }

    private JsonObject tip(JsonObject p, JsonObject me) {
        String uid = str(p, "uid");
        JsonArray imgs = ja(p, "images");
        String tag = p.has("top") && p.get("top").getAsBoolean() ? "置顶" : "";
        return o("pid", str(p, "pid"), "uid", uid, "nickname", s.nick(uid), "avatar", s.avatar(uid), "title", str(p, "title"),
                "name", tag, "message", str(p, "message"), "add_time", time(p.get("time").getAsLong()),
                "timestamp", time(p.get("time").getAsLong()), "big_img", imgs, "UserImageArray", imgs, "images", imgs,
                "comment_count", String.valueOf(ja(p, "comments").size()), "viewTimes", String.valueOf(ja(p, "comments").size()),
                "likes_count", String.valueOf(ja(p, "likes").size()), "uid_like", me != null && has(ja(p, "likes"), str(me, "uid")) ? "1" : "0",
                "tagStr", tag, "isAD", false, "link", "");
    }

    // ---- card, stores, dining orders ----

    private JsonObject serviceData(Req r) {
        JsonObject u = s.user(r);
        JsonObject card = u == null ? null : s.byId("cards", str(u, "uid"));
        boolean code = false;
        if (u != null) for (JsonObject c : s.list("codes"))
            code |= str(c, "uid").equals(str(u, "uid")) && str(c, "status").equals("0") && c.get("expire").getAsLong() >= now();
        JsonObject sc;
        if (card != null && card.has("frozen") && card.get("frozen").getAsBoolean())
            sc = o("status", 5, "msg", "卡已冻结，点击申诉", "card_number", str(card, "card_number"));
        else if (card != null && left(card) > 0)
            sc = o("status", 3, "msg", "扫码用卡", "card_number", str(card, "card_number"));
        else if (code) sc = o("status", 2, "msg", "激活吖咪码");
        else if (card != null) sc = o("status", 4, "msg", "续费", "card_number", str(card, "card_number"));
        else sc = o("status", 1, "msg", "购买吖咪卡");
        JsonArray phones = new JsonArray();
        if (card != null) {
            for (JsonElement d : ja(card, "devices")) phones.add(str(d.getAsJsonObject(), "code"));
            sc.addProperty("days", String.valueOf(Math.max(0, left(card))));
            sc.addProperty("activation_date", day(card.get("start").getAsLong()));
        } else sc.addProperty("days", "0");
        sc.add("code_phone", phones);
        int unreviewed = 0;
        if (u != null) for (JsonObject d : s.list("diningOrders"))
            if (str(d, "uid").equals(str(u, "uid")) && !d.get("commented").getAsBoolean()) unreviewed++;
        List<JsonObject> hot = s.list("stores");
        hot.removeIf(x -> !x.get("hot").getAsBoolean());
        hot.sort(Comparator.comparingInt(x -> -intOf(x, "views")));
        JsonArray threads = new JsonArray();
        for (JsonElement t : s.arr("yummyThreads")) {
            JsonObject x = t.getAsJsonObject();
            threads.add(o("id", str(x, "id"), "category", "1", "title", str(x, "title"), "type", "1", "img_url", str(x, "img"), "status", "1",
                    "tid_link", str(x, "tid_link"), "hot_status", "0", "up_time", "", "add_time", "", "order_by", "0", "views", str(x, "views"),
                    "tag", str(x, "tag"), "tid", "", "click_number", str(x, "views")));
        }
        List<JsonElement> goods = new ArrayList<>();
        for (JsonObject g : s.list("goods")) {
            JsonObject x = copy(g);
            x.remove("shops");
            x.remove("imgs");
            x.remove("start_offset");
            x.addProperty("left_time", Math.max(0, Long.parseLong(str(g, "start_time")) - now()));
            goods.add(x);
        }
        JsonObject gi = page(r, goods);
        gi.addProperty("goodsTag", "会员专享");
        JsonArray today = new JsonArray();
        for (JsonObject st : s.list("stores"))
            if (scheduled(st, midnight(0)))
                today.add(o("index_img", str(st, "index_img"), "sid", str(st, "sid"), "storename", str(st, "storename"), "discount_name", str(st, "discount_name")));
        return o("statusCard", sc, "isComment", String.valueOf(unreviewed),
                "storeHot", o("storeHotTag", "热门商家", "list", rows(r, hot.subList(0, Math.min(4, hot.size())), 0)),
                "threadInfo", o("threadTag", "吖咪推荐", "list", threads), "goodsInfo", gi, "todayStore", today);
    }

    /** Days left on a card (negative when expired). */
    private long left(JsonObject card) {
        return (card.get("start").getAsLong() + intOf(card, "days") * 86400L - now() + 86399) / 86400;
    }

    private void bind(JsonObject card, Req r) {
        String code = r.get("phoneCode", "");
        for (JsonElement d : ja(card, "devices")) if (str(d.getAsJsonObject(), "code").equals(code)) return;
        if (!code.isEmpty()) ja(card, "devices").add(o("code", code, "name", r.get("phoneName", ""), "time", String.valueOf(now())));
    }

    private JsonObject store(String sid) {
        JsonObject st = s.byId("stores", sid);
        if (st == null) throw fail("商家不存在");
        return st;
    }

    private int score(JsonObject st) {
        int sum = 0, n = 0;
        for (JsonElement v : ja(st, "reviews")) {
            sum += intOf(v.getAsJsonObject(), "score_avg");
            n++;
        }
        return n == 0 ? 0 : Math.round((float) sum / n);
    }

    private JsonObject review(JsonObject v) {
        String uid = str(v, "uid");
        return o("uid", uid, "nickname", s.nick(uid), "avatar", s.avatar(uid), "message", str(v, "message"), "add_time", time(v.get("time").getAsLong()),
                "score_avg", str(v, "score_avg"), "big_img", ja(v, "images"), "UserImageArray", ja(v, "images"));
    }

    /** Store rows of the hot / schedule / search lists, with the distance from the request's lat/lng to the nearest address. */
    private List<JsonElement> rows(Req r, List<JsonObject> stores, long date) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject st : stores) {
            String best = "";
            for (JsonElement a : ja(st, "address")) {
                String d = dist(r, a.getAsJsonObject());
                if (best.isEmpty() || Double.parseDouble(d.replace("km", "")) < Double.parseDouble(best.replace("km", ""))) best = d;
            }
            StringBuilder sold = new StringBuilder();
            for (JsonElement w : ja(st, "weekdays")) sold.append(sold.length() == 0 ? "每" : "、").append(WEEK[w.getAsInt()]);
            l.add(o("sid", str(st, "sid"), "storename", str(st, "storename"), "discount_name", str(st, "discount_name"), "img_url", str(st, "img_url"),
                    "index_img", str(st, "index_img"), "price", str(st, "price"), "scoreAvg", String.valueOf(score(st)), "views", str(st, "views"),
                    "soldDateStr", sold.toString(), "weekday", date == 0 ? "" : WEEK[weekday(date)], "getDistance", o("area", str(st, "area"), "distance", best)));
        }
        return l;
    }

    private String dist(Req r, JsonObject at) {
        return km(r.dbl("lat", LAT), r.dbl("lng", LNG), Double.parseDouble(str(at, "lat")), Double.parseDouble(str(at, "lng")));
    }

    private boolean scheduled(JsonObject st, long day) {
        for (JsonElement w : ja(st, "weekdays")) if (w.getAsInt() == weekday(day)) return true;
        return false;
    }

    private JsonObject dining(JsonObject d) {
        JsonObject st = store(str(d, "sid"));
        return o("oid", str(d, "oid"), "storename", str(st, "storename"), "img_url", str(st, "img_url"), "index_img", str(st, "index_img"),
                "add_time", time(d.get("time").getAsLong()), "realmoney", str(d, "realmoney"), "totalmoney", str(d, "totalmoney"),
                "isComment", d.get("commented").getAsBoolean() ? "1" : "0");
    }

    /** cashier/useCode: checks the active card, this device and the store's cashier code, creates the dining order and pushes it over the WebSocket. */
    JsonObject useCode(Req r) {
        JsonObject u = s.me(r);
        JsonObject card = s.byId("cards", str(u, "uid"));
        if (card == null || left(card) <= 0 || !str(card, "card_number").equals(r.get("card_no"))) return o("error", "1", "message", "没有可用的吖咪卡");
        boolean bound = false;
        for (JsonElement d : ja(card, "devices")) bound |= str(d.getAsJsonObject(), "code").equals(r.get("device_code"));
        if (!bound) return o("error", "2", "message", "当前设备未绑定该吖咪卡");
        JsonObject st = null;
        for (JsonObject x : s.list("stores")) if (str(x, "payCode").equals(r.get("pay_code"))) st = x;
        if (st == null) return o("error", "3", "message", "无效的收款码");
        if (!scheduled(st, midnight(0))) return o("error", "4", "message", "该商家今日不参与活动");
        double total = Double.parseDouble(str(st, "price"));
        String oid = s.newId();
        s.arr("diningOrders").add(o("oid", oid, "uid", str(u, "uid"), "sid", str(st, "sid"), "time", now(), "totalmoney", String.format("%.2f", total),
                "realmoney", String.format("%.2f", total * Double.parseDouble(str(st, "discount"))), "commented", false));
        s.sockets.push(r.get("client_id", ""), o("type", "yummy:order", "data", o("orderid", oid)));
        return o("error", "0", "message", "验证成功");
    }

    // ---- goods and orders ----

    private JsonObject goods(String gid) {
        JsonObject g = s.byId("goods", gid);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    private JsonObject orderInsert(Req r) {
        JsonObject u = s.me(r);
        JsonObject g = goods(r.get("gid"));
        int n = r.num("goods_number", 0);
        if (Long.parseLong(str(g, "start_time")) > now()) throw fail("活动尚未开始");
        if (n < 1) throw fail("请选择购买数量");
        int bought = 0;
        for (JsonObject o : s.list("orders"))
            if (str(o, "uid").equals(str(u, "uid")) && str(o, "gid").equals(str(g, "gid")) && o.get("pay_status").getAsInt() != 2) bought += intOf(o, "goods_number");
        if (intOf(g, "limit_number") > 0 && bought + n > intOf(g, "limit_number")) throw fail("超过限购数量");
        if (n > intOf(g, "goods_number")) throw fail("库存不足");
        if (!r.get("tel", "").matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (r.get("get_type", "1").equals("2") && (r.get("fullname", "").trim().isEmpty() || r.get("address", "").trim().isEmpty()))
            throw fail("请填写收货人和地址");
        String oid = s.newId();
        String price = String.format("%.2f", n * Double.parseDouble(str(g, "goods_price")));
        s.arr("orders").add(o("oid", oid, "uid", str(u, "uid"), "gid", str(g, "gid"), "order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + oid,
                "goods_number", String.valueOf(n), "price", price, "tel", r.get("tel"), "pay_type", r.get("pay_type", "1"), "get_type", r.get("get_type", "1"),
                "fullname", r.get("fullname", ""), "address", r.get("address", ""), "pay_status", 0, "add_time", String.valueOf(now()), "codes", new JsonArray()));
        g.addProperty("goods_number", String.valueOf(intOf(g, "goods_number") - n));
        g.addProperty("sold_number", String.valueOf(intOf(g, "sold_number") + n));
        return o("oid", oid, "dataPay", dataPay(oid, str(g, "title"), price));
    }

    private String statusStr(JsonObject o) {
        int st = o.get("pay_status").getAsInt();
        return st == 0 ? "待付款" : st == 1 ? "已付款" : "已取消";
    }

    /** Payment parameters handed to the payment SDK; the payment itself never happens here. */
    private String dataPay(String orderNo, String title, String amount) {
        return "appId=YOUR_APP_ID&mhtOrderNo=" + orderNo + "&mhtOrderName=" + title + "&mhtOrderAmt=" + amount;
    }

    /** Test-only (via StubServer.markPaid): a goods order gets paid and its codes, a card order gets paid and its 吖咪码. */
    void markPaid(String id) {
        JsonObject o = s.byId("orders", id);
        if (o != null && o.get("pay_status").getAsInt() == 0) {
            o.addProperty("pay_status", 1);
            for (int i = 1; i <= intOf(o, "goods_number"); i++) ja(o, "codes").add(str(o, "order_sn") + i);
        }
        JsonObject b = s.byId("cardOrders", id);
        if (b != null && !b.get("paid").getAsBoolean()) {
            JsonObject c = s.byId("cardProducts", str(b, "cid"));
            String code = "YM" + s.newId();
            b.addProperty("paid", true);
            b.addProperty("code", code);
            s.arr("codes").add(o("code_number", code, "uid", str(b, "uid"), "title", str(c, "title"), "days_number", str(c, "days"),
                    "type", "0", "status", "0", "expire", now() + 365L * 86400));
        }
    }

    // ---- dates ----

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static long parseDay(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw fail("日期格式不正确");
        }
    }

    static String day(long epoch) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(epoch * 1000));
    }

    /** Local midnight, offset by whole days from today, in epoch seconds. */
    static long midnight(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c.getTimeInMillis() / 1000;
    }

    /** 0 = Sunday ... 6 = Saturday. */
    static int weekday(long epoch) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(epoch * 1000);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
