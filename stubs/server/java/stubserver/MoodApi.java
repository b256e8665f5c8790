// Stand-in backend for the app's tests and start command (not the real service): moods, uploads,
// role-play (yuc), comments and messages. Start: see StubServer.
package stubserver;

import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Comment;
import stubserver.Store.Item;
import stubserver.Store.Message;
import stubserver.Store.Mood;
import stubserver.Store.MoodType;
import stubserver.Store.User;
import stubserver.Store.Yc;

/**
 * /post/myMood/..., /post/file, /post/fileV2, /post/yuc/..., /post/yucOp/..., /post/reply/... and
 * /post/message/.... A role-play answers another fan's mood as the idol; it is reviewed when it
 * comes in (refused if a text holds one of the seed's refuseWords) and, once passed, becomes that
 * mood's reply.
 */
class MoodApi {

    static class ReleaseReq { String moodTypeId, richText; List<String> pictureIds; }

    static class YcReq { String moodId; List<Item> contents; }

    /** Quick-reply types; their position + 1 is the emoji code a message carries. */
    static final List<String> QUICK = List.of("laughCry", "like", "ooc", "tread");

    static void register(Map<String, Handler> routes) {
        routes.put("/post/myMood/moods", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Mood mo : newest(Store.moods)) {
                if (mo.authorId.equals(u.id)) list.add(myMood(mo));
            }
            return page(r, list);
        });
        routes.put("/post/myMood/moodType", r -> {
            List<String> names = new ArrayList<>();
            List<Map<String, Object>> types = new ArrayList<>();
            for (MoodType t : Store.seed.moodTypes) {
                if (!names.contains(t.categoryName)) names.add(t.categoryName);
                types.add(m("categoryId", t.categoryId, "categoryName", t.categoryName, "iconLink", t.iconLink, "id", t.id, "name", t.name));
            }
            return m("categoryNames", names, "moodTypes", types);
        });
        routes.put("/post/myMood", r -> {
            User u = r.user();
            ReleaseReq req = StubServer.GSON.fromJson(r.json, ReleaseReq.class);
            if (Store.moodType(req.moodTypeId) == null) throw new Fail("心情类型不存在");
            Mood mo = Store.addMood(u, req.moodTypeId, req.richText == null ? "" : req.richText,
                    req.pictureIds == null ? new ArrayList<>() : req.pictureIds);
            Store.taskStep(u, "4");
            return myMood(mo);
        });
        routes.put("/post/file", r -> {
            r.user();
            return StubServer.store(r);
        });
        routes.put("/post/fileV2", r -> {
            User u = r.user();
            String url = StubServer.store(r);
            if ("5".equals(r.get("fileType"))) u.pics.add(url);
            return picture(url);
        });

        routes.put("/post/yuc/globalMoods", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Mood mo : newest(Store.moods)) {
                if (!mo.authorId.equals(u.id) && mo.idolId.equals(u.idolId) && mo.reply != null && "-2".equals(mo.reply.authorId)) {
                    list.add(globalMood(mo, u));
                }
            }
            return page(r, list);
        });
        routes.put("/post/yucOp/myYuc", MoodApi::createYc);
        routes.put("/post/yuc/getYuc", r -> ycBean(yc(r.get("relationId")), r.user()));
        routes.put("/post/yuc/globalPics", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String url : Store.seed.stickers) {
                list.add(picture(url));
            }
            return m("pageSize", r.getInt("pageSize", 30), "pageNum", r.getInt("pageNumber", 1),
                    "totalSize", list.size(), "content", StubServer.slice(r, list, 30));
        });
        routes.put("/post/yuc/myPics", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String url : newest(r.user().pics)) {
                list.add(picture(url));
            }
            return m("pageSize", r.getInt("pageSize", 30), "pageNum", r.getInt("pageNumber", 1),
                    "totalSize", list.size(), "content", StubServer.slice(r, list, 30));
        });
        routes.put("/post/yuc/myYuc", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Yc y : newest(new ArrayList<>(Store.ycs.values()))) {
                if (y.authorId.equals(u.id)) list.add(ycBean(y, u));
            }
            return page(r, list);
        });
        routes.put("/post/yuc/myYucStat", r -> {
            User u = r.user();
            int quick = 0, replies = 0;
            for (Yc y : Store.ycs.values()) {
                if (y.authorId.equals(u.id)) {
                    quick += quickNum(y);
                    replies += replyNum(y.id);
                }
            }
            return m("quickReplyNum", quick, "replyNum", replies);
        });
        routes.put("/post/yuc/yucQuickReplyStat", r -> {
            r.user();
            return stat(yc(r.get("relationId")));
        });
        routes.put("/post/yucOp/yucQuickReply", r -> {
            User u = r.user();
            Yc y = yc(r.get("relationId"));
            String type = r.get("type");
            if (!QUICK.contains(type)) throw new Fail("类型错误");
            y.quick.merge(type, 1, Integer::sum);
            String code = String.valueOf(QUICK.indexOf(type) + 1);
            Store.message(y.authorId, u, 1, code, y.id, y.id, Store.firstText(y));
            return stat(y);
        });

        routes.put("/post/reply/getReplies", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment c : newest(Store.comments)) {
                if (c.relationId.equals(r.get("relationId"))) list.add(comment(c, u));
            }
            return page(r, list);
        });
        routes.put("/post/reply/postReply", r -> {
            User u = r.user();
            return comment(addComment(u, r.get("replyType"), r.get("relationId"), r.get("content"), null), u);
        });
        routes.put("/post/reply/postReplyReply", r -> {
            User u = r.user();
            Comment q = comment(r);
            return comment(addComment(u, r.get("replyType"), q.relationId, r.get("content"), q), u);
        });
        routes.put("/post/reply/replyLike", r -> {
            User u = r.user();
            Comment c = comment(r);
            if (!c.likes.add(u.id)) throw new Fail("已经点过赞了");
            if (Store.ycs.containsKey(c.relationId)) {
                Store.message(c.authorId, u, 4, c.content, c.relationId, c.relationId, c.content);
            }
            return c.likes.size();
        });

        routes.put("/post/message/unreadNum", r -> {
            User u = r.user();
            int n = 0;
            for (Message mg : Store.messages) {
                if (mg.toId.equals(u.id) && !mg.read) n++;
            }
            return n;
        });
        routes.put("/post/message/getMessages", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Message mg : newest(Store.messages)) {
                if (!mg.toId.equals(u.id)) continue;
                User from = Store.users.get(mg.fromId);
                list.add(m("authorAvatar", from.avatar, "authorId", from.id, "authorNickname", from.nickName,
                        "content", mg.content, "contentId", mg.relationId, "hasRead", mg.read ? 1 : 0, "messageId", mg.id,
                        "publishTime", (int) mg.time, "relationId", mg.relationId, "type", mg.type, "yucId", mg.yucId,
                        "relationContent", mg.relationContent));
            }
            return page(r, list);
        });
        routes.put("/post/message/readAll", r -> {
            User u = r.user();
            for (Message mg : Store.messages) {
                if (mg.toId.equals(u.id)) mg.read = true;
            }
            return null;
        });
    }

    /** A role-play from the app; a passed one pays task 3. */
    static Object createYc(Req r) {
        User u = r.user();
        YcReq req = StubServer.GSON.fromJson(r.json, YcReq.class);
        Mood mo = mood(req.moodId);
        if (req.contents == null || req.contents.isEmpty()) throw new Fail("语C内容不能为空");
        Yc y = addYc(u, mo, req.contents);
        if (y.reviewStatus == 1) Store.taskStep(u, "3");
        return ycBean(y, u);
    }

    /** Reviews the role-play at once; a passed one becomes the mood's reply and tells its author. */
    static Yc addYc(User u, Mood mo, List<Item> contents) {
        Yc y = new Yc();
        y.id = Store.nextId();
        y.moodId = mo.id;
        y.authorId = u.id;
        y.contents = contents;
        y.time = Store.now();
        y.reviewStatus = 1;
        for (Item i : y.contents) {
            for (String word : Store.seed.refuseWords) {
                if (i.type != 1 && i.content != null && i.content.contains(word)) {
                    y.reviewStatus = 2;
                    y.refuseReason = "内容包含敏感词";
                }
            }
        }
        Store.ycs.put(y.id, y);
        if (y.reviewStatus == 1) {
            mo.reply = y;
            Store.message(mo.authorId, u, 2, Store.firstText(y), mo.id, y.id, mo.richText);
        }
        return y;
    }

    /** A comment on a role-play (replyType "yuc") or on a mood ("post"). */
    static Comment addComment(User u, String replyType, String relationId, String content, Comment quote) {
        if (content == null || content.trim().isEmpty()) throw new Fail("评论内容不能为空");
        Yc y = "yuc".equals(replyType) ? yc(relationId) : null;
        if (y == null) mood(relationId);
        Comment c = new Comment();
        c.id = Store.nextId();
        c.relationId = relationId;
        c.authorId = u.id;
        c.content = content;
        c.time = Store.now();
        c.quote = quote;
        Store.comments.add(c);
        if (y != null) {
            // The role-play's writer, the mood's author and the comment answered hear of it, once each.
            Set<String> to = new LinkedHashSet<>(List.of(y.authorId, mood(y.moodId).authorId));
            if (quote != null) to.add(quote.authorId);
            for (String id : to) {
                Store.message(id, u, 3, content, y.id, y.id, Store.firstText(y));
            }
        }
        Store.taskStep(u, "5");
        return c;
    }

    static Mood mood(String id) {
        for (Mood mo : Store.moods) {
            if (mo.id.equals(id)) return mo;
        }
        throw new Fail("动态不存在");
    }

    static Yc yc(String id) {
        Yc y = id == null ? null : Store.ycs.get(id);
        if (y == null) throw new Fail("语C不存在");
        return y;
    }

    /** The comment replyId, of the replyType's kind: "yuc" ones are on role-plays, "post" ones on moods. */
    static Comment comment(Req r) {
        for (Comment c : Store.comments) {
            if (c.id.equals(r.get("replyId")) && Store.ycs.containsKey(c.relationId) == "yuc".equals(r.get("replyType"))) return c;
        }
        throw new Fail("评论不存在");
    }

    static <T> List<T> newest(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    static int quickNum(Yc y) {
        int n = 0;
        for (int v : y.quick.values()) {
            n += v;
        }
        return n;
    }

    static int replyNum(String relationId) {
        int n = 0;
        for (Comment c : Store.comments) {
            if (c.relationId.equals(relationId)) n++;
        }
        return n;
    }

    static Map<String, Object> picture(String url) {
        return m("id", url, "link", url, "previewLink", url);
    }

    static List<Map<String, Object>> pictures(List<String> urls) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String url : urls) {
            list.add(picture(url));
        }
        return list;
    }

    /** Role-play lines; everyone but the writer reads showContent, which holds the @[...] placeholders. */
    static List<Map<String, Object>> items(Yc y, User viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item i : y.contents) {
            String text = i.showContent == null || y.authorId.equals(viewer.id) ? i.content : i.showContent;
            list.add(m("content", text, "originalImage", i.type == 1 ? i.content : null, "type", i.type));
        }
        return list;
    }

    static Map<String, Object> stat(Yc y) {
        return m("laughCryNum", String.valueOf(y.quick.getOrDefault("laughCry", 0)), "likeNum", String.valueOf(y.quick.getOrDefault("like", 0)),
                "oocNum", String.valueOf(y.quick.getOrDefault("ooc", 0)), "treadNum", String.valueOf(y.quick.getOrDefault("tread", 0)),
                "relationId", y.id);
    }

    /** MyMoodBean; type 1 when the mood has a reply (the automatic one has authorId "-2"). */
    static Map<String, Object> myMood(Mood mo) {
        User a = Store.users.get(mo.authorId);
        MoodType t = Store.moodType(mo.moodTypeId);
        Map<String, Object> reply = null;
        if (mo.reply != null) {
            Yc y = mo.reply;
            User ya = Store.users.get(y.authorId);
            reply = m("idolAvatar", Store.idolAvatar(a), "quickReplyNum", quickNum(y), "replyNum", y.id == null ? 0 : replyNum(y.id),
                    "replyTime", (int) y.time, "authorId", y.authorId, "authorName", ya == null ? "" : ya.nickName,
                    "authorAvatar", ya == null ? "" : ya.avatar, "yucRelationId", y.id == null ? "" : y.id, "contents", items(y, a));
        }
        return m("authorAvatar", a.avatar, "authorId", a.id, "authorName", a.nickName, "id", mo.id, "moodCategory", t.categoryName,
                "moodType", t.name, "moodTypeIconLink", t.iconLink, "publishTime", (int) mo.time, "replyNum", replyNum(mo.id),
                "type", mo.reply == null ? 0 : 1, "richText", mo.richText, "pictures", pictures(mo.pictures), "reply", reply);
    }

    /** GlobalMoodBean; contents are the viewer's own role-play of it, if any. */
    static Map<String, Object> globalMood(Mood mo, User viewer) {
        User a = Store.users.get(mo.authorId);
        MoodType t = Store.moodType(mo.moodTypeId);
        Store.Type id = Store.identity(mo.identityId);
        List<Map<String, Object>> contents = null;
        for (Yc y : Store.ycs.values()) {
            if (y.moodId.equals(mo.id) && y.authorId.equals(viewer.id)) contents = items(y, viewer);
        }
        return m("authorAvatar", a.avatar, "authorNickName", a.nickName, "id", mo.id, "publishTime", (int) mo.time,
                "idolIdentity", id == null ? "" : id.value, "richText", mo.richText, "type", t.name, "typeCategory", t.categoryName,
                "typeIconLink", t.iconLink, "idolIdentityIcon", id == null ? "" : id.icon, "pictures", pictures(mo.pictures),
                "contents", contents);
    }

    /** MyYcBean; identity and type are those of the mood answered. */
    static Map<String, Object> ycBean(Yc y, User viewer) {
        Mood mo = mood(y.moodId);
        MoodType t = Store.moodType(mo.moodTypeId);
        Store.Type id = Store.identity(mo.identityId);
        return m("idolAvatar", Store.idol(mo.idolId).avatar, "idolIdentity", id == null ? "" : id.value, "publishTime", (int) y.time,
                "quickReplyNum", quickNum(y), "relationId", y.id, "replyNum", replyNum(y.id), "reviewStatus", y.reviewStatus,
                "reviewRefuseReason", y.refuseReason, "type", t.name, "typeCategory", t.categoryName, "typeIconLink", t.iconLink,
                "idolIdentityIcon", id == null ? "" : id.icon, "contents", items(y, viewer));
    }

    /** CommentBean; quoteReplayId "0" when it answers no other comment. */
    static Map<String, Object> comment(Comment c, User viewer) {
        User a = Store.users.get(c.authorId);
        User q = c.quote == null ? null : Store.users.get(c.quote.authorId);
        return m("authorAvatar", a.avatar, "authorNickname", a.nickName, "content", c.content, "authorId", a.id, "id", c.id,
                "likeNum", c.likes.size(), "publishTime", (int) c.time, "quoteReplayId", c.quote == null ? "0" : c.quote.id,
                "quoteUserId", q == null ? "" : q.id, "quoteContent", c.quote == null ? "" : c.quote.content,
                "quoteUserNickname", q == null ? "" : q.nickName, "myLike", c.likes.contains(viewer.id));
    }
}
