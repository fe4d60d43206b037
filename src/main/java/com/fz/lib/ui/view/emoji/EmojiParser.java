/*
 * Static lookup table from bracketed emoji tokens to drawable resource names, filled once when the
 * class loads. EmojiEditText uses a regex match such as "[OK]" directly as the key and passes the
 * value to getIdentifier. A key must therefore include its brackets and match exactly, case
 * included. Each value must also name an existing drawable for the image to appear.
 */
package com.fz.lib.ui.view.emoji;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmojiParser {
    /**
     * LinkedHashMap keeps insertion order, so iteration yields entries from "a001" to "a085" in
     * the order they are put below.
     */
    private static final Map<String, String> emojiCodes = new LinkedHashMap();

    /**
     * Returns the shared map itself, not a copy, so a change made through it is seen by every
     * caller, including the emoji edit field.
     */
    public static Map<String, String> getEmojiCodes() {
        return emojiCodes;
    }

    static {
        // Values run in sequence from "a001" to "a085", one per line, 85 entries in all. Putting a
        // key again would replace its value but keep its original position.
        emojiCodes.put("[呲牙]", "a001");
        emojiCodes.put("[大笑]", "a002");
        emojiCodes.put("[献吻]", "a003");
        emojiCodes.put("[晕]", "a004");
        emojiCodes.put("[哭]", "a005");
        emojiCodes.put("[好吃]", "a006");
        emojiCodes.put("[折磨]", "a007");
        emojiCodes.put("[无语]", "a008");
        emojiCodes.put("[萌]", "a009");
        emojiCodes.put("[怒]", "a010");
        emojiCodes.put("[流汗]", "a011");
        emojiCodes.put("[微笑]", "a012");
        emojiCodes.put("[困]", "a013");
        emojiCodes.put("[爱钱]", "a014");
        emojiCodes.put("[偷笑]", "a015");
        emojiCodes.put("[酷]", "a016");
        emojiCodes.put("[衰]", "a017");
        emojiCodes.put("[惊讶]", "a018");
        // Keys written as Unicode escapes are translated by the compiler before parsing, so they
        // behave exactly like keys typed as plain characters.
        emojiCodes.put("[\u9a82]", "a019");
        emojiCodes.put("[\u9119\u89c6]", "a020");
        emojiCodes.put("[抠鼻]", "a021");
        emojiCodes.put("[色]", "a022");
        emojiCodes.put("[鼓掌]", "a023");
        emojiCodes.put("[要哭]", "a024");
        emojiCodes.put("[思考]", "a025");
        emojiCodes.put("[吐]", "a026");
        emojiCodes.put("[可爱]", "a027");
        emojiCodes.put("[\u53ef\u72312]", "a028");
        emojiCodes.put("[围观]", "a029");
        emojiCodes.put("[左哼哼]", "a030");
        emojiCodes.put("[右哼哼]", "a031");
        emojiCodes.put("[嘘]", "a032");
        emojiCodes.put("[委屈]", "a033");
        emojiCodes.put("[哈欠]", "a034");
        emojiCodes.put("[压力]", "a035");
        emojiCodes.put("[疑问]", "a036");
        emojiCodes.put("[调皮]", "a037");
        emojiCodes.put("[害羞]", "a038");
        emojiCodes.put("[难过]", "a039");
        emojiCodes.put("[再见]", "a040");
        emojiCodes.put("[黑线]", "a041");
        emojiCodes.put("[顶]", "a042");
        emojiCodes.put("[踩]", "a043");
        emojiCodes.put("[给力]", "a044");
        emojiCodes.put("[云]", "a045");
        emojiCodes.put("[合照]", "a046");
        emojiCodes.put("[威武]", "a047");
        emojiCodes.put("[相机]", "a048");
        emojiCodes.put("[汽车]", "a049");
        emojiCodes.put("[飞机]", "a050");
        emojiCodes.put("[在一起]", "a051");
        emojiCodes.put("[奥特曼]", "a052");
        emojiCodes.put("[兔子]", "a053");
        emojiCodes.put("[熊猫]", "a054");
        // Latin keys are uppercase, and lookup is case-sensitive, so "[NO]" matches here but
        // "[no]" does not.
        emojiCodes.put("[NO]", "a055");
        emojiCodes.put("[OK]", "a056");
        emojiCodes.put("[赞]", "a057");
        emojiCodes.put("[勾引]", "a058");
        emojiCodes.put("[胜利]", "a059");
        emojiCodes.put("[ROCK]", "a060");
        emojiCodes.put("[拳头]", "a061");
        emojiCodes.put("[小拇指]", "a062");
        emojiCodes.put("[握手]", "a063");
        emojiCodes.put("[鲜花]", "a064");
        emojiCodes.put("[爱心]", "a065");
        emojiCodes.put("[心碎]", "a066");
        emojiCodes.put("[猪]", "a067");
        emojiCodes.put("[咖啡]", "a068");
        emojiCodes.put("[麦克风]", "a069");
        emojiCodes.put("[月亮]", "a070");
        emojiCodes.put("[太阳]", "a071");
        emojiCodes.put("[啤酒]", "a072");
        emojiCodes.put("[萌字]", "a073");
        emojiCodes.put("[礼物]", "a074");
        emojiCodes.put("[互粉]", "a075");
        emojiCodes.put("[时钟]", "a076");
        emojiCodes.put("[单车]", "a077");
        emojiCodes.put("[蛋糕]", "a078");
        emojiCodes.put("[围巾]", "a079");
        emojiCodes.put("[手套]", "a080");
        emojiCodes.put("[雪]", "a081");
        emojiCodes.put("[雪人]", "a082");
        emojiCodes.put("[帽子]", "a083");
        emojiCodes.put("[树枝]", "a084");
        emojiCodes.put("[足球]", "a085");
    }
}
