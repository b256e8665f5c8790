// Stand-in backend for the app's tests and start command (not the real service): the forest game
// (/tree/...). Start: see StubServer.
package stubserver;

import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Act;
import stubserver.Store.Contrib;
import stubserver.Store.Forest;
import stubserver.Store.Idol;
import stubserver.Store.Prize;
import stubserver.Store.Task;
import stubserver.Store.User;

/**
 * Each user grows one tree for their idol: water fills it (treeWaterNum a tree), the wheel gives
 * water, sunshine, shields, extra draws and the right to steal from or water another fan once. A
 * steal is stopped by one of the target's shields. Draws come back one at a time freePrizeSeconds
 * after they run out, or for a rewarded video.
 */
class ForestApi {

    static void register(Map<String, Handler> routes) {
        routes.put("/tree/home", r -> {
            User u = r.user();
            Forest f = Store.seed.forest;
            refreshFree(u);
            List<String> broadcast = new ArrayList<>();
            for (Act a : MoodApi.newest(Store.acts)) {
                if (broadcast.size() < 5) broadcast.add(a.content);
            }
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (Prize p : Store.seed.wheel) {
                prizes.add(m("id", p.id, "name", p.name, "num", p.num));
            }
            return m("broadcast", broadcast, "banner", Store.seed.banners, "prizeInfo", prizes, "treeNum", u.trees,
                    "treeName", f.treeName, "waterNum", u.water, "treeWaterNum", f.treeWaterNum, "dynamicNum", dynamics(u),
                    "taskInfo", f.taskInfo, "prize", "", "sunNum", u.sun, "shieldNum", u.shield,
                    "prizeNum", String.valueOf(u.prizeNum),
                    "freePrizeTime", String.valueOf(u.prizeNum > 0 ? 0 : f.freePrizeSeconds - (Store.now() - u.prizeEmptyAt)));
        });
        routes.put("/tree/home/prize", ForestApi::prize);
        routes.put("/tree/home/getVideoLeftPlayTimes", r -> Store.seed.forest.dayVideoNum - Store.today(r.user(), "video"));
        routes.put("/tree/ad/rewarded", r -> {
            User u = r.user();
            String slot = r.get("idolAdCode");
            Store.Ad ad = null;
            for (Store.Ad a : Store.seed.ads) {
                if (a.id.equals(slot) && a.code.equals(r.get("codeId"))) ad = a;
            }
            if (ad == null) throw new Fail("广告位错误");
            if ("forest_getDraw_rewardedVideo".equals(slot)) {
                int seen = Store.today(u, "video");
                if (seen >= Store.seed.forest.dayVideoNum) throw new Fail("今日观看次数已用完");
                u.today.put("video", seen + 1);
                u.prizeNum++;
            } else if (!"forest_dropMission_getDrop_rewardedVideo".equals(slot) || !Store.taskStep(u, "6")) {
                throw new Fail("今日观看次数已用完");
            }
            return null;
        });
        routes.put("/tree/home/getStealUsers", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (User o : Store.users.values()) {
                if (o == u) continue;
                list.add(m("id", o.id, "name", o.nickName, "label", o.idolId.equals(u.idolId) ? "1" : "0",
                        "avatar", o.avatar, "shield", o.shield > 0 ? "1" : "0", "idolName", idolName(o)));
            }
            return StubServer.slice(r, list, 6);
        });
        routes.put("/tree/home/getWaterings", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (User o : Store.users.values()) {
                if (o != u) list.add(m("id", o.id, "name", o.nickName, "avatar", o.avatar, "idolName", idolName(o)));
            }
            return StubServer.slice(r, list, 6);
        });
        routes.put("/tree/home/changeWaters", ForestApi::changeWaters);
        routes.put("/tree/cert/userDefined", r -> {
            User u = r.user();
            int want = r.getInt("treeNum", 0);
            Idol i = Store.idol(u.idolId);
            boolean issued = want > 0 && u.trees >= want;
            return m("myCertId", u.id + "-" + want, "certName", Store.seed.certName, "certIcon", Store.seed.certIcon, "treeNum", want,
                    "userNick", u.nickName, "userAvatar", u.avatar, "idolName", i == null ? "" : i.name, "idolSex", i == null ? "" : i.sex,
                    "gainedTime", issued ? LocalDate.now().toString() : "", "certNo", issued ? String.format("NO.AD%s%04d", u.id, want) : "\u2013\u2013",
                    "sealUrl", Store.seed.sealUrl, "haveTreeNum", u.trees);
        });
        routes.put("/tree/others/auditSwitch", r -> Store.seed.auditSwitch);
        routes.put("/tree/msg/getNewMsgNum", r -> dynamics(r.user()));
        routes.put("/tree/invite/myInviteStat", r -> {
            User u = r.user();
            int water = Store.task("2").waterNum;
            return m("inviteCode", u.inviteCode, "inviteNum", u.invites, "todayInviteNum", Store.today(u, "invite"),
                    "totalWaterNum", u.invites * water, "waterNum", water);
        });
        routes.put("/tree/home/getIdolRank", r -> {
            User u = r.user();
            List<Map<String, Object>> ranks = idolRanks(r.get("type"));
            Map<String, Object> mine = null;
            for (Map<String, Object> k : ranks) {
                if (k.get("idolId").equals(u.idolId)) {
                    mine = m("idolId", k.get("idolId"), "name", k.get("name"), "avatar", k.get("avatar"), "rank", String.valueOf(k.get("rank")),
                            "treeNum", String.valueOf(k.get("treeNum")), "waterNum", String.valueOf(k.get("waterNum")));
                }
            }
            int size = r.getInt("pageSize", 20);
            return m("idolRank", StubServer.slice(r, ranks, 20), "myIdolRank", mine, "pageNum", String.valueOf(r.getInt("pageNumber", 1)),
                    "total", String.valueOf(ranks.size()), "totalPages", String.valueOf((ranks.size() + size - 1) / size),
                    "pageSize", String.valueOf(size), "type", r.get("type"));
        });
        routes.put("/tree/task/getTaskConfig", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task t : Store.seed.tasks) {
                int done = "1".equals(t.type) ? (u.invitedBy != null ? 1 : 0) : Store.today(u, "2".equals(t.type) ? "invite" : t.type);
                list.add(m("dayDoneNum", done, "dayNum", t.dayNum, "dayTask", t.dayTask, "done", !"2".equals(t.type) && done >= t.dayNum,
                        "desc", t.desc, "icon", t.icon, "id", t.id, "name", t.name, "type", t.type, "waterNum", t.waterNum));
            }
            return list;
        });
        routes.put("/tree/task/getSuperTopicContent", r -> Store.seed.topic.replace("{idol}", idolName(r.user())));
        routes.put("/tree/task/postSuperTopicLink", r -> {
            User u = r.user();
            if (r.get("link") == null || !r.get("link").startsWith("http")) throw new Fail("请粘贴帖子链接");
            if (!Store.taskStep(u, "7")) throw new Fail("今日已完成");
            return null;
        });

        routes.put("/tree/idolHome/getHomeInfo", r -> {
            r.user();
            Idol i = idol(r);
            int rank = 0, total = 0;
            for (Map<String, Object> k : idolRanks("total")) {
                if (k.get("idolId").equals(i.id)) {
                    rank = (int) k.get("rank");
                    total = (int) k.get("treeNum");
                }
            }
            return m("idolAvatar", i.avatar, "idolName", i.name, "totalTreeNum", total, "treeRank", rank,
                    "weekTreeNum", sum(i.id, null, since("week"))[0]);
        });
        routes.put("/tree/idolHome/getBarrages", r -> {
            r.user();
            Idol i = idol(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Barrage b : Store.barrages) {
                if (b.idolId.equals(i.id)) list.add(barrage(b));
            }
            return list;
        });
        routes.put("/tree/idolHome/postBarrage", r -> {
            User u = r.user();
            Idol i = idol(r);
            if (r.get("content") == null || r.get("content").trim().isEmpty()) throw new Fail("弹幕内容不能为空");
            Store.Barrage b = new Store.Barrage();
            b.id = Store.nextId();
            b.idolId = i.id;
            b.authorId = u.id;
            b.content = r.get("content");
            Store.barrages.add(b);
            return barrage(b);
        });
        routes.put("/tree/idolHome/getActivities", r -> {
            r.user();
            Idol i = idol(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Act a : MoodApi.newest(Store.acts)) {
                if (!a.idolId.equals(i.id)) continue;
                User f = Store.users.get(a.fromId);
                User t = a.toId == null ? null : Store.users.get(a.toId);
                list.add(m("id", a.id, "myAvatar", f.avatar, "myIdolAvatar", Store.idolAvatar(f), "myIdolName", idolName(f),
                        "myNickName", f.nickName, "yourAvatar", t == null ? "" : t.avatar, "yourIdolAvatar", t == null ? "" : Store.idolAvatar(t),
                        "yourIdolName", t == null ? "" : idolName(t), "yourNickName", t == null ? "" : t.nickName, "content", a.content,
                        "icon", f.avatar, "time", (int) a.time, "treeNum", a.trees, "type", a.type, "waterNum", a.water));
            }
            return page(r, list);
        });
        routes.put("/tree/idolHome/getContribRank", r -> {
            User u = r.user();
            Idol i = idol(r);
            long since = since(r.get("type"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (User o : Store.users.values()) {
                int[] s = sum(i.id, o.id, since);
                if (s[0] + s[1] > 0) list.add(m("avatar", o.avatar, "nickName", o.nickName, "rank", 0, "treeNum", s[0], "waterNum", s[1], "userId", o.id));
            }
            ranked(list);
            Map<String, Object> mine = m("avatar", u.avatar, "nickName", u.nickName, "rank", -1, "treeNum", 0, "waterNum", 0);
            for (Map<String, Object> k : list) {
                if (u.id.equals(k.remove("userId"))) mine = k;
            }
            return m("myRank", mine, "rankPage", page(r, list));
        });
    }

    /** One spin of the wheel (prize ids as the app handles them: 1/5/7 water, 2 steal, 3 draw, 4 sunshine, 6 shield, 8 watering). */
    static Object prize(Req r) {
        User u = r.user();
        refreshFree(u);
        if (u.prizeNum <= 0) throw new Fail("抽奖次数已用完");
        u.prizeNum--;
        int total = 0;
        for (Prize p : Store.seed.wheel) {
            total += p.weight;
        }
        int pick = Store.random.nextInt(total);
        Prize p = null;
        for (Prize q : Store.seed.wheel) {
            pick -= q.weight;
            if (p == null && pick < 0) p = q;
        }
        int after = 0, afterTree = 0;
        switch (p.id) {
            case "2":
                after = ++u.steals;
                break;
            case "3":
                after = u.prizeNum += p.num;
                break;
            case "4":
                after = u.sun += p.num;
                break;
            case "6":
                after = u.shield += p.num;
                break;
            case "8":
                after = ++u.gives;
                break;
            default:
                afterTree = Store.addWater(u, p.num);
                after = u.water;
        }
        refreshFree(u);
        return m("name", p.name, "id", p.id, "num", p.num, "afterNum", after, "afterTreeNum", afterTree);
    }

    /** type "2" steals from user id (result "0" failed, "1" stolen, "2" stopped by a shield); type "1" waters them. */
    static Object changeWaters(Req r) {
        User u = r.user();
        User t = Store.users.get(r.get("id"));
        if (t == null) throw new Fail("用户不存在");
        String result = "1", msg = "成功";
        int n = 0, afterTree = 0;
        if ("2".equals(r.get("type"))) {
            if (u.steals <= 0) {
                result = "0";
                msg = "没有偷水机会了";
            } else if (t == u) {
                result = "0";
                msg = "不能偷自己的水滴";
            } else if (t.shield > 0) {
                t.shield--;
                u.steals--;
                result = "2";
                msg = "对方使用护盾抵挡了偷取";
            } else if (t.water <= 0) {
                result = "0";
                msg = "对方没有水滴了";
            } else {
                n = Math.min(Store.seed.forest.stealNum, t.water);
                t.water -= n;
                u.steals--;
                afterTree = Store.addWater(u, n);
                Store.act(u, t, 2, u.nickName + " 偷取了 " + t.nickName + " 的" + n + "滴水", n, 0);
            }
        } else {
            if (u.gives <= 0) {
                result = "0";
                msg = "没有浇水机会了";
            } else if (t == u) {
                result = "0";
                msg = "不能给自己浇水";
            } else {
                n = Store.seed.forest.giveNum;
                u.gives--;
                Store.addWater(t, n);
                Store.act(u, t, 1, u.nickName + " 给 " + t.nickName + " 浇了" + n + "滴水", n, 0);
            }
        }
        return m("result", result, "resultMsg", msg, "waterNum", n, "afterWaterNum", String.valueOf(u.water),
                "afterTreeNum", String.valueOf(afterTree));
    }

    /** With no draws left, one comes back freePrizeSeconds after they ran out. */
    static void refreshFree(User u) {
        if (u.prizeNum > 0) {
            u.prizeEmptyAt = 0;
            return;
        }
        if (u.prizeEmptyAt == 0) u.prizeEmptyAt = Store.now();
        if (Store.now() - u.prizeEmptyAt >= Store.seed.forest.freePrizeSeconds) {
            u.prizeNum = 1;
            u.prizeEmptyAt = 0;
        }
    }

    /** Today's steals and waterings done to the user. */
    static int dynamics(User u) {
        int n = 0;
        for (Act a : Store.acts) {
            if (u.id.equals(a.toId) && a.time >= since("day")) n++;
        }
        return n;
    }

    static Idol idol(Req r) {
        Idol i = Store.idol(r.get("idolId"));
        if (i == null) throw new Fail("偶像不存在");
        return i;
    }

    static String idolName(User u) {
        Idol i = Store.idol(u.idolId);
        return i == null ? "" : i.name;
    }

    static Map<String, Object> barrage(Store.Barrage b) {
        User a = Store.users.get(b.authorId);
        return m("authorAvatar", a.avatar, "authorId", a.id, "barrageId", b.id, "content", b.content);
    }

    /** Start of this week (Monday) or month in seconds; 0 for "total"/"all". */
    static long since(String type) {
        LocalDate d = LocalDate.now();
        if ("week".equals(type)) d = d.with(DayOfWeek.MONDAY);
        else if ("month".equals(type)) d = d.withDayOfMonth(1);
        else if (!"day".equals(type)) return 0;
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** {trees, water} given to an idol since a time, by one user or (userId null) by all. */
    static int[] sum(String idolId, String userId, long since) {
        int[] s = new int[2];
        for (Contrib c : Store.contribs) {
            if (c.idolId.equals(idolId) && c.time >= since && (userId == null || c.userId.equals(userId))) {
                s[0] += c.trees;
                s[1] += c.water;
            }
        }
        return s;
    }

    static List<Map<String, Object>> idolRanks(String type) {
        long since = since(type);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Idol i : Store.seed.idols) {
            int[] s = sum(i.id, null, since);
            list.add(m("idolId", i.id, "name", i.name, "avatar", i.avatar, "treeNum", s[0], "waterNum", s[1], "rank", 0));
        }
        return ranked(list);
    }

    /** Sorts by trees, then water, and numbers the ranks from 1. */
    static List<Map<String, Object>> ranked(List<Map<String, Object>> list) {
        Comparator<Map<String, Object>> c = Comparator.comparingInt(k -> (int) k.get("treeNum"));
        list.sort(Collections.reverseOrder(c.thenComparingInt(k -> (int) k.get("waterNum"))));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("rank", i + 1);
        }
        return list;
    }
}
