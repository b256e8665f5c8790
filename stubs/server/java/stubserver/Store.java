// Stand-in backend for the app's tests and start command (not the real service): the seed and the
// in-memory data of stubs/server. Start: see StubServer.
package stubserver;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Seed types (read from seed.json with Gson, field name = JSON key), the data kept in memory, and
 * the few operations several endpoints share (water, daily tasks, messages, user beans).
 */
class Store {

    static class Idol { String id, name, intro, avatar, cover, sex, fansName; int categoryId; }

    /** Idol category or identity; the same shape as the app's IdolTypeBean. */
    static class Type { int id; String value, icon; }

    /** A mood type; moods of a type with a botReply get that reply at once and wait for a role-play. */
    static class MoodType { String id, name, iconLink, categoryId, categoryName; List<Item> botReply; }

    /** One role-play line; the same shape as the app's CreateYcBean. */
    static class Item { String content, showContent; int type; }

    static class Task { String id, type, name, desc, icon; int waterNum, dayNum; boolean dayTask; }

    static class Prize { String id, name; int num, weight; }

    /** Ad-slot config; the same shape as the app's AdvResponseBean. */
    static class Ad { String id, type, code, show; }

    /** The latest version; an update is forced when asked or when the app is below minVersion. */
    static class Version { String version, minVersion, description, downloadLink; boolean forceUpdate; }

    static class Banner { String picUrl, id, jumpUrl, type, title, descr; }

    static class Forest { String treeName, taskInfo; int treeWaterNum, startPrizeNum, freePrizeSeconds, dayVideoNum, stealNum, giveNum; }

    static class SeedUser { String id, token, nickName, avatar, sex, idolId; int identityId, water, shield, trees, prizeNum; }

    /** A seed mood; with ycAuthorId and yc it has that user's role-play reply (reviewed as it comes in). */
    static class SeedMood { String authorId, moodTypeId, richText, ycAuthorId; List<Item> yc; }

    static class Seed {
        String versionKey, aesKey, defaultAvatar, topic, certName, certIcon, sealUrl;
        boolean auditSwitch;
        List<Idol> idols;
        List<Type> categories, identities;
        List<MoodType> moodTypes;
        List<Task> tasks;
        List<Prize> wheel;
        List<Ad> ads;
        Version version;
        Map<String, String> sundry;
        List<Banner> banners;
        Forest forest;
        List<SeedUser> users;
        List<SeedMood> moods;
        List<String> stickers, refuseWords;
    }

    static class MyIdol { String id, idolId, idolNick, myNick, avatar; int identityId; long since; boolean firstMeet; }

    static class User {
        String id, token, code, nickName, avatar, sex = "", birthDay = "", inviteCode, idolId = "-1", invitedBy;
        Map<String, MyIdol> idols = new LinkedHashMap<>();
        int water, trees, sun, shield, prizeNum, steals, gives, invites;
        long prizeEmptyAt;
        String day = "";
        Map<String, Integer> today = new HashMap<>();
        List<String> pics = new ArrayList<>();

        MyIdol rel() {
            return idols.get(idolId);
        }
    }

    static class Mood { String id, authorId, idolId, moodTypeId, richText; int identityId; List<String> pictures; long time; Yc reply; }

    static class Yc { String id, moodId, authorId, refuseReason = ""; List<Item> contents; long time; int reviewStatus; Map<String, Integer> quick = new HashMap<>(); }

    static class Comment { String id, relationId, authorId, content; long time; Comment quote; Set<String> likes = new HashSet<>(); }

    static class Message { String id, toId, fromId, content, relationId, yucId, relationContent; int type; long time; boolean read; }

    /** A forest event (1 watered, 2 stolen, 3 tree planted), shown as an idol's activity. */
    static class Act { String id, idolId, fromId, toId, content; int type, water, trees; long time; }

    /** Water and trees a user gave an idol, for the ranks. */
    static class Contrib { String userId, idolId; int water, trees; long time; }

    static class Barrage { String id, idolId, authorId, content; }

    static Seed seed;
    static Random random;
    static int seq;
    static Map<String, User> users;
    static List<Mood> moods;
    static Map<String, Yc> ycs;
    static List<Comment> comments;
    static List<Message> messages;
    static List<Act> acts;
    static List<Contrib> contribs;
    static List<Barrage> barrages;
    static Map<String, byte[]> files;

    /** Drops all data and starts again from the seed text. */
    static void load(String json) {
        seed = new Gson().fromJson(json, Seed.class);
        random = new Random(1);
        seq = 1000;
        users = new LinkedHashMap<>();
        moods = new ArrayList<>();
        ycs = new LinkedHashMap<>();
        comments = new ArrayList<>();
        messages = new ArrayList<>();
        acts = new ArrayList<>();
        contribs = new ArrayList<>();
        barrages = new ArrayList<>();
        files = new HashMap<>();
        for (SeedUser s : seed.users) {
            User u = newUser(s.id, s.nickName);
            u.token = s.token;
            u.avatar = s.avatar;
            u.sex = s.sex;
            u.water = s.water;
            u.shield = s.shield;
            u.trees = s.trees;
            if (s.prizeNum > 0) u.prizeNum = s.prizeNum;
            chooseIdol(u, s.idolId, s.identityId);
            contrib(u, 0, s.trees);
        }
        for (SeedMood s : seed.moods) {
            Mood mo = addMood(users.get(s.authorId), s.moodTypeId, s.richText, new ArrayList<>());
            if (s.yc != null) MoodApi.addYc(users.get(s.ycAuthorId), mo, s.yc);
        }
    }

    static String nextId() {
        return String.valueOf(++seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static User newUser(String id, String nickName) {
        User u = new User();
        u.id = id;
        u.nickName = nickName;
        u.avatar = seed.defaultAvatar;
        u.inviteCode = "F" + id;
        u.prizeNum = seed.forest.startPrizeNum;
        users.put(id, u);
        return u;
    }

    static User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.token)) return u;
        }
        return null;
    }

    static Idol idol(String id) {
        for (Idol i : seed.idols) {
            if (i.id.equals(id)) return i;
        }
        return null;
    }

    static Type identity(int id) {
        for (Type t : seed.identities) {
            if (t.id == id) return t;
        }
        return null;
    }

    static MoodType moodType(String id) {
        for (MoodType t : seed.moodTypes) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    static Task task(String type) {
        for (Task t : seed.tasks) {
            if (t.type.equals(type)) return t;
        }
        return null;
    }

    /** Makes idolId the user's idol; a first choice of that idol opens a new relation. */
    static MyIdol chooseIdol(User u, String idolId, int identityId) {
        MyIdol r = u.idols.get(idolId);
        if (r == null) {
            r = new MyIdol();
            r.id = nextId();
            r.idolId = idolId;
            r.idolNick = idol(idolId).name;
            r.myNick = u.nickName;
            r.since = now();
            r.firstMeet = true;
            u.idols.put(idolId, r);
        } else {
            r.firstMeet = false;
        }
        r.identityId = identityId;
        u.idolId = idolId;
        return r;
    }

    static String idolAvatar(User u) {
        MyIdol r = u.rel();
        if (r == null) return "";
        return r.avatar != null ? r.avatar : idol(r.idolId).avatar;
    }

    static Mood addMood(User u, String moodTypeId, String richText, List<String> pictures) {
        Mood m = new Mood();
        m.id = nextId();
        m.authorId = u.id;
        m.idolId = u.idolId;
        m.identityId = u.rel() == null ? 0 : u.rel().identityId;
        m.moodTypeId = moodTypeId;
        m.richText = richText;
        m.pictures = pictures;
        m.time = now();
        List<Item> bot = moodType(moodTypeId).botReply;
        if (bot != null) {
            m.reply = new Yc();
            m.reply.authorId = "-2";
            m.reply.contents = bot;
            m.reply.time = m.time;
            m.reply.reviewStatus = 1;
        }
        moods.add(m);
        return m;
    }

    /** Daily counters start again on a new day. */
    static int today(User u, String key) {
        String day = LocalDate.now().toString();
        if (!day.equals(u.day)) {
            u.day = day;
            u.today.clear();
        }
        return u.today.getOrDefault(key, 0);
    }

    /** Counts one step of a daily task and pays its water, up to the task's dayNum a day. */
    static boolean taskStep(User u, String type) {
        Task t = task(type);
        int n = today(u, type);
        if (n >= t.dayNum) return false;
        u.today.put(type, n + 1);
        addWater(u, t.waterNum);
        return true;
    }

    /**
     * Pours water on the user's tree; each full tree is planted for the user's idol. Answers the
     * tree count when a tree was finished, else 0.
     */
    static int addWater(User u, int n) {
        u.water += n;
        int planted = 0;
        while (u.water >= seed.forest.treeWaterNum) {
            u.water -= seed.forest.treeWaterNum;
            u.trees++;
            planted++;
            act(u, null, 3, u.nickName + " 种下了第" + u.trees + "棵树", 0, 1);
        }
        contrib(u, n, planted);
        return planted > 0 ? u.trees : 0;
    }

    static void contrib(User u, int water, int trees) {
        if ("-1".equals(u.idolId)) return;
        Contrib c = new Contrib();
        c.userId = u.id;
        c.idolId = u.idolId;
        c.water = water;
        c.trees = trees;
        c.time = now();
        contribs.add(c);
    }

    static void act(User from, User to, int type, String content, int water, int trees) {
        Act a = new Act();
        a.id = nextId();
        a.idolId = from.idolId;
        a.fromId = from.id;
        a.toId = to == null ? null : to.id;
        a.type = type;
        a.content = content;
        a.water = water;
        a.trees = trees;
        a.time = now();
        acts.add(a);
    }

    /** Leaves a message for a user; none for oneself or for the automatic reply ("-2"). */
    static void message(String toId, User from, int type, String content, String relationId, String yucId, String relationContent) {
        if (toId == null || toId.equals(from.id) || !users.containsKey(toId)) return;
        Message m = new Message();
        m.id = nextId();
        m.toId = toId;
        m.fromId = from.id;
        m.type = type;
        m.content = content;
        m.relationId = relationId;
        m.yucId = yucId;
        m.relationContent = relationContent;
        m.time = now();
        messages.add(m);
    }

    /** The first text line of a role-play (as others read it), as the text a message quotes. */
    static String firstText(Yc y) {
        for (Item i : y.contents) {
            if (i.type != 1) return i.showContent != null ? i.showContent : i.content;
        }
        return "";
    }

    /** The user fields shared by ThirdLoginBean and UserInfoBeans. */
    static Map<String, Object> userFields(User u) {
        MyIdol r = u.rel();
        Type t = r == null ? null : identity(r.identityId);
        return StubServer.m("nickName", u.nickName, "sex", u.sex, "inviteCode", u.inviteCode,
                "idolId", u.idolId, "idolAvatar", idolAvatar(u), "idolNickName", r == null ? "" : r.idolNick,
                "myNickName", r == null ? "" : r.myNick, "idolIdentityId", r == null ? "" : String.valueOf(r.identityId),
                "idolIdentityName", t == null ? "" : t.value, "birthDay", u.birthDay);
    }
}
