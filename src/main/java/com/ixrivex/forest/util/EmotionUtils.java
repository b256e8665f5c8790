/*
 * Holds the fixed table of bracketed emoticon codes and their drawables, built once in a static
 * block when the class loads. EmojiUtil.getEmotionContent looks up each whole regex match,
 * brackets included, in this map. The emoji grid walks the map in insertion order, so a key's
 * position decides its grid cell, and drawable emoji_N sits at position N.
 */
package com.ixrivex.forest.util;

import com.ixrivex.forest.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Emoticon code, as typed in the text, to its image. The insertion order is the order of the
 * emoji grid: EmotionsFragment shows four pages of 25, so there are 100 codes.
 */
public class EmotionUtils {

    /**
     * Keys must match EmojiUtil's pattern, a '[' then one or more CJK ideographs or word
     * characters then ']', or they never turn into images.
     */
    public static Map<String, Integer> EMOTION_STATIC_MAP;

    static {
        // LinkedHashMap keeps insertion order; a HashMap here would scramble the grid.
        EMOTION_STATIC_MAP = new LinkedHashMap<>();
        // First grid page, entries 1 to 25. For example, in "好[微笑]" the matcher finds "[微笑]" at
        // index 1, and this entry gives R.drawable.emoji_1 for characters 1 to 5.
        EMOTION_STATIC_MAP.put("[微笑]", R.drawable.emoji_1);
        EMOTION_STATIC_MAP.put("[撇嘴]", R.drawable.emoji_2);
        // A one-character code is enough for the pattern's +, so this short key matches as readily
        // as the longer ones.
        EMOTION_STATIC_MAP.put("[色]", R.drawable.emoji_3);
        EMOTION_STATIC_MAP.put("[发呆]", R.drawable.emoji_4);
        EMOTION_STATIC_MAP.put("[得意]", R.drawable.emoji_5);
        EMOTION_STATIC_MAP.put("[流泪]", R.drawable.emoji_6);
        EMOTION_STATIC_MAP.put("[害羞]", R.drawable.emoji_7);
        EMOTION_STATIC_MAP.put("[闭嘴]", R.drawable.emoji_8);
        EMOTION_STATIC_MAP.put("[睡]", R.drawable.emoji_9);
        EMOTION_STATIC_MAP.put("[大哭]", R.drawable.emoji_10);
        EMOTION_STATIC_MAP.put("[尴尬]", R.drawable.emoji_11);
        EMOTION_STATIC_MAP.put("[发怒]", R.drawable.emoji_12);
        EMOTION_STATIC_MAP.put("[调皮]", R.drawable.emoji_13);
        EMOTION_STATIC_MAP.put("[呲牙]", R.drawable.emoji_14);
        EMOTION_STATIC_MAP.put("[惊讶]", R.drawable.emoji_15);
        EMOTION_STATIC_MAP.put("[难过]", R.drawable.emoji_16);
        EMOTION_STATIC_MAP.put("[酷]", R.drawable.emoji_17);
        EMOTION_STATIC_MAP.put("[冷汗]", R.drawable.emoji_18);
        EMOTION_STATIC_MAP.put("[抓狂]", R.drawable.emoji_19);
        EMOTION_STATIC_MAP.put("[吐]", R.drawable.emoji_20);
        EMOTION_STATIC_MAP.put("[偷笑]", R.drawable.emoji_21);
        EMOTION_STATIC_MAP.put("[可爱]", R.drawable.emoji_22);
        EMOTION_STATIC_MAP.put("[白眼]", R.drawable.emoji_23);
        EMOTION_STATIC_MAP.put("[傲慢]", R.drawable.emoji_24);
        EMOTION_STATIC_MAP.put("[饥饿]", R.drawable.emoji_25);
        // Second page starts here, entries 26 to 50.
        EMOTION_STATIC_MAP.put("[困]", R.drawable.emoji_26);
        EMOTION_STATIC_MAP.put("[惊恐]", R.drawable.emoji_27);
        EMOTION_STATIC_MAP.put("[流汗]", R.drawable.emoji_28);
        EMOTION_STATIC_MAP.put("[憨笑]", R.drawable.emoji_29);
        EMOTION_STATIC_MAP.put("[大兵]", R.drawable.emoji_30);
        EMOTION_STATIC_MAP.put("[奋斗]", R.drawable.emoji_31);
        EMOTION_STATIC_MAP.put("[咒骂]", R.drawable.emoji_32);
        EMOTION_STATIC_MAP.put("[疑问]", R.drawable.emoji_33);
        EMOTION_STATIC_MAP.put("[嘘]", R.drawable.emoji_34);
        EMOTION_STATIC_MAP.put("[晕]", R.drawable.emoji_35);
        EMOTION_STATIC_MAP.put("[折磨]", R.drawable.emoji_36);
        EMOTION_STATIC_MAP.put("[衰]", R.drawable.emoji_37);
        EMOTION_STATIC_MAP.put("[骷髅]", R.drawable.emoji_38);
        EMOTION_STATIC_MAP.put("[敲打]", R.drawable.emoji_39);
        EMOTION_STATIC_MAP.put("[再见]", R.drawable.emoji_40);
        EMOTION_STATIC_MAP.put("[擦汗]", R.drawable.emoji_41);
        EMOTION_STATIC_MAP.put("[抠鼻]", R.drawable.emoji_42);
        EMOTION_STATIC_MAP.put("[鼓掌]", R.drawable.emoji_43);
        // Three-character codes work like the rest, since the pattern takes any run length; the
        // image covers the whole bracketed span.
        EMOTION_STATIC_MAP.put("[糗大了]", R.drawable.emoji_44);
        EMOTION_STATIC_MAP.put("[坏笑]", R.drawable.emoji_45);
        EMOTION_STATIC_MAP.put("[左哼哼]", R.drawable.emoji_46);
        EMOTION_STATIC_MAP.put("[右哼哼]", R.drawable.emoji_47);
        EMOTION_STATIC_MAP.put("[哈欠]", R.drawable.emoji_48);
        EMOTION_STATIC_MAP.put("[鄙视]", R.drawable.emoji_49);
        EMOTION_STATIC_MAP.put("[委屈]", R.drawable.emoji_50);
        // Third page starts here, entries 51 to 75. Each page is a contiguous block of 25
        // insertions, so inserting a key mid-table shifts every later code into the next cell.
        EMOTION_STATIC_MAP.put("[快哭了]", R.drawable.emoji_51);
        EMOTION_STATIC_MAP.put("[阴险]", R.drawable.emoji_52);
        EMOTION_STATIC_MAP.put("[亲亲]", R.drawable.emoji_53);
        EMOTION_STATIC_MAP.put("[吓]", R.drawable.emoji_54);
        EMOTION_STATIC_MAP.put("[可怜]", R.drawable.emoji_55);
        EMOTION_STATIC_MAP.put("[菜刀]", R.drawable.emoji_56);
        EMOTION_STATIC_MAP.put("[西瓜]", R.drawable.emoji_57);
        EMOTION_STATIC_MAP.put("[啤酒]", R.drawable.emoji_58);
        EMOTION_STATIC_MAP.put("[篮球]", R.drawable.emoji_59);
        EMOTION_STATIC_MAP.put("[乒乓]", R.drawable.emoji_60);
        EMOTION_STATIC_MAP.put("[咖啡]", R.drawable.emoji_61);
        EMOTION_STATIC_MAP.put("[饭]", R.drawable.emoji_62);
        EMOTION_STATIC_MAP.put("[猪头]", R.drawable.emoji_63);
        EMOTION_STATIC_MAP.put("[玫瑰]", R.drawable.emoji_64);
        EMOTION_STATIC_MAP.put("[凋谢]", R.drawable.emoji_65);
        EMOTION_STATIC_MAP.put("[示爱]", R.drawable.emoji_66);
        EMOTION_STATIC_MAP.put("[爱心]", R.drawable.emoji_67);
        EMOTION_STATIC_MAP.put("[心碎]", R.drawable.emoji_68);
        EMOTION_STATIC_MAP.put("[蛋糕]", R.drawable.emoji_69);
        EMOTION_STATIC_MAP.put("[闪电]", R.drawable.emoji_70);
        EMOTION_STATIC_MAP.put("[炸弹]", R.drawable.emoji_71);
        EMOTION_STATIC_MAP.put("[刀]", R.drawable.emoji_72);
        EMOTION_STATIC_MAP.put("[足球]", R.drawable.emoji_73);
        EMOTION_STATIC_MAP.put("[瓢虫]", R.drawable.emoji_74);
        EMOTION_STATIC_MAP.put("[便便]", R.drawable.emoji_75);
        // Fourth and last page, entries 76 to 100.
        EMOTION_STATIC_MAP.put("[月亮]", R.drawable.emoji_76);
        EMOTION_STATIC_MAP.put("[太阳]", R.drawable.emoji_77);
        EMOTION_STATIC_MAP.put("[礼物]", R.drawable.emoji_78);
        EMOTION_STATIC_MAP.put("[拥抱]", R.drawable.emoji_79);
        EMOTION_STATIC_MAP.put("[强]", R.drawable.emoji_80);
        EMOTION_STATIC_MAP.put("[弱]", R.drawable.emoji_81);
        EMOTION_STATIC_MAP.put("[握手]", R.drawable.emoji_82);
        EMOTION_STATIC_MAP.put("[胜利]", R.drawable.emoji_83);
        EMOTION_STATIC_MAP.put("[抱拳]", R.drawable.emoji_84);
        EMOTION_STATIC_MAP.put("[勾引]", R.drawable.emoji_85);
        EMOTION_STATIC_MAP.put("[拳头]", R.drawable.emoji_86);
        EMOTION_STATIC_MAP.put("[差劲]", R.drawable.emoji_87);
        EMOTION_STATIC_MAP.put("[爱你]", R.drawable.emoji_88);
        // These two are the only keys made of ASCII word characters rather than ideographs. The
        // lookup is case-sensitive, so "[no]" stays as text.
        EMOTION_STATIC_MAP.put("[NO]", R.drawable.emoji_89);
        EMOTION_STATIC_MAP.put("[OK]", R.drawable.emoji_90);
        EMOTION_STATIC_MAP.put("[爱情]", R.drawable.emoji_91);
        EMOTION_STATIC_MAP.put("[飞吻]", R.drawable.emoji_92);
        EMOTION_STATIC_MAP.put("[跳跳]", R.drawable.emoji_93);
        EMOTION_STATIC_MAP.put("[发抖]", R.drawable.emoji_94);
        EMOTION_STATIC_MAP.put("[怄火]", R.drawable.emoji_95);
        EMOTION_STATIC_MAP.put("[转圈]", R.drawable.emoji_96);
        EMOTION_STATIC_MAP.put("[磕头]", R.drawable.emoji_97);
        EMOTION_STATIC_MAP.put("[回头]", R.drawable.emoji_98);
        EMOTION_STATIC_MAP.put("[跳绳]", R.drawable.emoji_99);
        // Putting a key that is already present replaces its drawable but keeps its first
        // position, leaving fewer than 100 distinct cells.
        EMOTION_STATIC_MAP.put("[挥手]", R.drawable.emoji_100);
    }
}
