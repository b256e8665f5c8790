// Stand-in backend for the app's tests and start command (not the real service): users, idols and
// app config. Start: see StubServer.
package stubserver;

import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Idol;
import stubserver.Store.MyIdol;
import stubserver.Store.User;

/**
 * /user/..., /post/idol/..., /post/myIdol/..., /post/others/..., /post/ad/getInfo and
 * /post/share/getShareInfo.
 */
class UserApi {

    static class AdReq { List<String> ids; }

    static void register(Map<String, Handler> routes) {
        routes.put("/user/login", UserApi::login);
        routes.put("/user/token/getByToken", r -> {
            User u = Store.byToken(r.get("token"));
            if (u == null) throw new Fail("登录已失效");
            Map<String, Object> bean = Store.userFields(u);
            bean.put("uid", u.id);
            bean.put("avator", u.avatar);
            return bean;
        });
        routes.put("/user/user/alterInfo", r -> {
            User u = r.user();
            if (r.get("nickname") != null) u.nickName = r.get("nickname");
            if (r.get("birthday") != null) u.birthDay = r.get("birthday");
            return null;
        });
        routes.put("/user/user/inviteCode", UserApi::inviteCode);

        routes.put("/post/idol/idolCategories", r -> Store.seed.categories);
        routes.put("/post/idol/idolIdentities", r -> Store.seed.identities);
        routes.put("/post/idol/hotIdols", r -> page(r, infos(Store.seed.idols)));
        routes.put("/post/idol/myIdols", r -> {
            List<Idol> mine = new ArrayList<>();
            for (MyIdol i : r.user().idols.values()) {
                mine.add(Store.idol(i.idolId));
            }
            return page(r, infos(mine));
        });
        routes.put("/post/idol/categoryIdols", r -> {
            List<Idol> list = new ArrayList<>();
            for (Idol i : Store.seed.idols) {
                if (String.valueOf(i.categoryId).equals(r.get("categoryId"))) list.add(i);
            }
            return page(r, infos(list));
        });
        routes.put("/post/idol/keywordIdols", r -> {
            String key = r.get("keyword") == null ? "" : r.get("keyword");
            List<Idol> list = new ArrayList<>();
            for (Idol i : Store.seed.idols) {
                if (i.name.contains(key)) list.add(i);
            }
            return page(r, infos(list));
        });

        routes.put("/post/myIdol", r -> {
            User u = r.user();
            if (Store.idol(r.get("idolId")) == null) throw new Fail("偶像不存在");
            if (Store.identity(r.getInt("identityId", 0)) == null) throw new Fail("身份不存在");
            MyIdol rel = Store.chooseIdol(u, r.get("idolId"), r.getInt("identityId", 0));
            return m("id", rel.id, "firstMeet", rel.firstMeet);
        });
        routes.put("/post/myIdol/converInfo", r -> {
            User u = r.user();
            MyIdol rel = u.rel();
            if (rel == null) throw new Fail("还没有选择偶像");
            Idol i = Store.idol(rel.idolId);
            long days = (Store.now() - rel.since) / 86400 + 1;
            return m("firstMeet", rel.firstMeet, "id", rel.id, "idolAvatar", Store.idolAvatar(u), "idolCover", i.cover,
                    "idolNick", rel.idolNick, "idolName", i.name, "myAvatar", u.avatar, "myNick", rel.myNick,
                    "togetherDays", String.valueOf(days), "isDefaultIdolAvatar", rel.avatar == null ? "1" : "0");
        });
        routes.put("/post/myIdol/config", r -> {
            User u = r.user();
            MyIdol rel = u.rel();
            if (rel == null) throw new Fail("还没有选择偶像");
            if (Store.identity(r.getInt("identityId", 0)) != null) rel.identityId = r.getInt("identityId", 0);
            if (r.get("idolNick") != null) rel.idolNick = r.get("idolNick");
            if (r.get("myNick") != null) rel.myNick = r.get("myNick");
            if (r.get("userIdolAvatar") != null) rel.avatar = r.get("userIdolAvatar");
            return null;
        });
        routes.put("/post/myIdol/firstMeet", r -> {
            User u = r.user();
            MyIdol rel = u.rel();
            if (rel == null) throw new Fail("还没有选择偶像");
            Idol i = Store.idol(rel.idolId);
            int fans = 0;
            for (User o : Store.users.values()) {
                if (o.idolId.equals(i.id)) fans++;
            }
            return m("fansName", i.fansName, "fansNums", fans, "myIdolId", rel.id, "idolId", i.id,
                    "idolAvatar", Store.idolAvatar(u), "idolName", i.name);
        });

        routes.put("/post/others/versionCheck", r -> {
            Store.Version v = Store.seed.version;
            if (r.get("version") == null || r.get("version").isEmpty()) throw new StubServer.Fail("缺少版本号");
            return m("description", v.description, "downloadLink", v.downloadLink,
                    "forceUpdate", v.forceUpdate || newer(v.minVersion, r.get("version")),
                    "updatable", newer(v.version, r.get("version")), "version", v.version);
        });
        routes.put("/post/others/sundry", r -> Store.seed.sundry);
        routes.put("/post/ad/getInfo", r -> {
            AdReq req = StubServer.GSON.fromJson(r.json, AdReq.class);
            List<Store.Ad> list = new ArrayList<>();
            for (Store.Ad a : Store.seed.ads) {
                if (req.ids != null && req.ids.contains(a.id)) list.add(a);
            }
            return list;
        });
        routes.put("/post/share/getShareInfo", r -> {
            User u = r.user();
            return new StubServer.Bare(m("appLogo", r.base() + "files/logo.png", "title", "一起为爱豆种树",
                    "QRcode", r.base() + "files/qrcode.png", "inviteCode", u.inviteCode, "content", "邀请码：" + u.inviteCode));
        });
    }

    /** type "1" is a WeChat code, "2" a QQ access token; the same code finds the same user again. */
    static Object login(Req r) {
        String code = r.get("type") + ":" + r.get("code");
        if (r.get("code") == null || r.get("code").isEmpty()) throw new Fail("登录失败");
        User u = null;
        for (User o : Store.users.values()) {
            if (code.equals(o.code)) u = o;
        }
        if (u == null) {
            String id = Store.nextId();
            u = Store.newUser(id, ("1".equals(r.get("type")) ? "微信用户" : "QQ用户") + id);
            u.code = code;
            u.token = java.util.UUID.randomUUID().toString().replace("-", "");
        }
        Map<String, Object> bean = Store.userFields(u);
        bean.put("token", u.token);
        bean.put("userId", u.id);
        bean.put("avatar", u.avatar);
        return bean;
    }

    /** Someone else's code, once per user: both get the water of their task (1 and 2). */
    static Object inviteCode(Req r) {
        User u = r.user();
        if (u.invitedBy != null) throw new Fail("已经填写过邀请码");
        User from = null;
        for (User o : Store.users.values()) {
            if (o.inviteCode.equalsIgnoreCase(String.valueOf(r.get("inviteCode")))) from = o;
        }
        if (from == null) throw new Fail("邀请码不存在");
        if (from == u) throw new Fail("不能填写自己的邀请码");
        u.invitedBy = from.id;
        Store.addWater(u, Store.task("1").waterNum);
        from.invites++;
        from.today.put("invite", Store.today(from, "invite") + 1);
        Store.addWater(from, Store.task("2").waterNum);
        return null;
    }

    static List<Map<String, Object>> infos(List<Idol> idols) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Idol i : idols) {
            list.add(m("id", i.id, "name", i.name, "intro", i.intro, "avatar", i.avatar));
        }
        return list;
    }

    /** Whether dotted version a is above b ("1.0.10" > "1.0.9"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
