// Stand-in for the app's own backend: the passport API (api/v1/: login, SMS codes, sign-up, passwords, phone),
// the accounts logout and the map geocoder call, computed from the server's in-memory users.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

class Passport {
    static final long TTL = 30L * 24 * 3600;
    private final StubServer s;

    Passport(StubServer s) {
        this.s = s;
    }

    JsonObject handle(Req r, String path) {
        String mobile = r.get("mobile");
        switch (path) {
            case "login": {
                JsonObject u = s.userByTel(r.get("username"));
                if (u == null) u = s.byId("users", r.get("username"));
                if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(r.get("password")))
                    throw fail("用户名或密码错误");
                return session(u);
            }
            case "smslogin": {
                JsonObject u = s.userByTel(mobile);
                checkCode(mobile, "smslogin", r.get("verify_code"));
                if (u == null) throw fail("该手机号未注册");
                return session(u);
            }
            case "login_oauth_token": {
                String key = r.get("type", "") + ":" + r.get("access_token", "");
                if (r.get("access_token", "").isEmpty()) throw fail("授权失败");
                for (JsonObject u : s.list("users")) if (has(ja(u, "oauth"), key)) return session(u);
                JsonObject u = newUser("", "", "用户" + s.newId());
                ja(u, "oauth").add(key);
                return session(u);
            }
            case "sms": {
                if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
                String type = r.get("type", "");
                if (type.startsWith("signup") && s.userByTel(mobile) != null) throw fail("该手机号已注册");
                String code = String.format("%06d", s.random.nextInt(1000000));
                s.smsCodes.put(mobile + "|" + type, code);
                s.smsCodes.put(mobile + "|last", code);
                return o("timeleft", 60);
            }
            case "check_verify_code":
                return o("correct", code(mobile, r.get("type", "")).equals(r.get("verify_code")));
            case "signup": {
                checkCode(mobile, "signup", r.get("verify_code"));
                if (s.userByTel(mobile) != null) throw fail("该手机号已注册");
                newUser(mobile, r.get("password", ""), "用户" + mobile.substring(mobile.length() - 4));
                s.smsCodes.remove(mobile + "|signup");
                return ok("注册成功");
            }
            case "forget_password": {
                checkCode(mobile, "verify", r.get("verify_code"));
                JsonObject u = s.userByTel(mobile);
                if (u == null) throw fail("该手机号未注册");
                if (r.get("newpassword", "").isEmpty()) throw fail("请输入新密码");
                u.addProperty("password", r.get("newpassword"));
                s.smsCodes.remove(mobile + "|verify");
                return ok("密码已重置");
            }
            case "update_password": {
                JsonObject u = s.me(r);
                if (!str(u, "password").equals(r.get("password"))) throw fail("原密码错误");
                if (r.get("newpassword", "").isEmpty()) throw fail("请输入新密码");
                u.addProperty("password", r.get("newpassword"));
                return ok("密码已修改");
            }
            case "update_mobile": {
                JsonObject u = s.me(r);
                checkCode(mobile, "verify", r.get("verify_code"));
                JsonObject other = s.userByTel(mobile);
                if (other != null && other != u) throw fail("该手机号已被其他账号绑定");
                u.addProperty("tel", mobile);
                s.smsCodes.remove(mobile + "|verify");
                return ok("手机号绑定成功");
            }
            case "update_nickname": {
                JsonObject u = s.me(r);
                if (r.get("nickname", "").trim().isEmpty()) throw fail("昵称不能为空");
                u.addProperty("nickname", r.get("nickname").trim());
                return ok("昵称已修改");
            }
            case "exists": {
                String v = r.get("value", "");
                boolean e = false;
                for (JsonObject u : s.list("users")) {
                    String f = r.get("field", "");
                    String have = f.equals("mobile") ? str(u, "tel") : f.equals("uname") ? str(u, "nickname") : str(u, "uid");
                    e |= !v.isEmpty() && v.equals(have);
                }
                return o("exists", e);
            }
            default:
                return null;
        }
    }

    private String code(String mobile, String type) {
        String c = s.smsCodes.get(mobile + "|" + type);
        return c == null ? "\u0000" : c;
    }

    private void checkCode(String mobile, String type, String given) {
        if (given == null || !code(mobile, type).equals(given)) throw fail("验证码错误");
    }

    private JsonObject session(JsonObject u) {
        String t = s.issueToken(str(u, "uid"), TTL);
        return o("token", t, "expires", s.expiresOf(t));
    }

    private JsonObject newUser(String tel, String password, String nickname) {
        JsonObject u = o("uid", s.newId(), "tel", tel, "password", password, "nickname", nickname, "avatar", "",
                "rice", "0", "flower", "0", "userBank", "新手上路", "sex", "", "email", "", "signature", "",
                "friends", new JsonArray(), "black", new JsonArray(), "favs", new JsonArray(), "oauth", new JsonArray());
        s.arr("users").add(u);
        return u;
    }

    /** accounts host: GET logout, ends the session of the token header. */
    JsonObject logout(Req r) {
        String t = token(r);
        if (t != null) s.tokens.remove(t);
        return ok("已退出");
    }

    /** Map geocoder: the places nearest to location=lat,lng (store addresses and seed places). */
    JsonObject geocoder(Req r) {
        String[] loc = r.get("location", "30.663456,104.072227").split(",");
        double lat = Double.parseDouble(loc[0]), lng = Double.parseDouble(loc[1]);
        List<JsonObject> pois = new ArrayList<>();
        List<JsonObject> places = new ArrayList<>(s.list("places"));
        for (JsonObject st : s.list("stores")) for (com.google.gson.JsonElement a : ja(st, "address")) places.add(a.getAsJsonObject());
        for (JsonObject p : places) {
            double y = Double.parseDouble(str(p, "lat")), x = Double.parseDouble(str(p, "lng"));
            String d = km(lat, lng, y, x);
            int meters = (int) (Double.parseDouble(d.replace("km", "")) * 1000);
            pois.add(o("name", str(p, "title"), "addr", str(p, "address"), "distance", String.valueOf(meters), "point", o("x", x, "y", y)));
        }
        pois.sort((a, b) -> Integer.parseInt(str(a, "distance")) - Integer.parseInt(str(b, "distance")));
        return o("status", 0, "result", o("location", o("lat", lat, "lng", lng), "pois", pois));
    }
}
