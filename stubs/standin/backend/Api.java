/*
 * Stand-in for the app's backend server (api.dubbing.example: the paths of INetApi, MineApi, NetApi,
 * AccountApi and the WeChat paths of the loginshare Api) and for the watch-account server
 * (api.watch.okii.com: oauth/token, resource-service/resource/getUserInfo): the endpoints.
 * Catalogue data (albums, courses, audio lessons, words, VIP packets, home modules) comes from
 * data.json; what the app writes (users and tokens, works, word book, study records, orders) is kept
 * in memory. Replies use the envelope the app's beans parse: status/msg (FZResponse, common Response)
 * and code/message (account Response), status 1 = success, 0 = failure, 403 = log in again.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
    static final int OK = 1, FAIL = 0, RELOGIN = 403;
    /** Paths that log a user in or renew a token: a stale token in their request is not refused. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("user/login", "user/codeLogin", "user/mobile_code",
            "user/reset_password", "user/third_login", "user/auth_login"));

    static final class ApiError extends Exception {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    interface Handler {
        JsonElement handle(Req r) throws ApiError;
    }

    static final class User {
        int uid, sex, difLevel = 1;
        String mobile, password, nickname, avatar, type, thirdKey, studyStage = "0", grade = "0";
        String token, refresh, uploadToken, picToken, evalueToken, msgToken, draftToken;
        boolean expired;
        long vipEnd, svipEnd, created = now();
    }

    static final class BookWord {
        String id, word, usphonetic, meaning, score = "0";
        int uid, grasp, reads, courseViews;
        long added = now(), grasped;
    }

    static final class Show {
        int id, uid, courseId, albumId, judge = 1, hide;
        String score, audio, zip, duration, evalueType, evalueJson;
        long time = now();
    }

    static final class Order {
        String id, pid, amount, days;
        int uid;
        boolean paid;
    }

    /** One request: its path and its parameters (query, form or JSON body, uid/auth_token headers). */
    final class Req {
        final String path;
        final Map<String, String> p;

        Req(String path, Map<String, String> p) {
            this.path = path;
            this.p = p;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? null : v.trim();
        }

        String need(String k) throws ApiError {
            String v = get(k);
            check(v != null && !v.isEmpty(), "缺少参数 " + k);
            return v;
        }

        int num(String k, int def) throws ApiError {
            String v = get(k);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(FAIL, "参数错误 " + k);
            }
        }

        /** The user the request's uid and auth_token name, null for a guest; a bad token gets 403. */
        User optUser() throws ApiError {
            String uid = get("uid"), token = get("auth_token");
            boolean noUid = uid == null || uid.isEmpty() || uid.equals("0");
            if (noUid && (token == null || token.isEmpty() || token.equals("0"))) {
                return null;
            }
            User u = noUid ? null : users.get(id(uid));
            for (User x : users.values()) {
                u = noUid && token.equals(x.token) ? x : u;
            }
            if (u == null || u.token == null || !u.token.equals(token) || u.expired) {
                throw new ApiError(RELOGIN, "登录已失效，请重新登录");
            }
            return u;
        }

        User user() throws ApiError {
            User u = optUser();
            if (u == null) {
                throw new ApiError(RELOGIN, "请先登录");
            }
            return u;
        }
    }

    final String base;
    final Map<String, byte[]> files;
    final Map<String, Handler> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    // catalogue, from data.json
    final Map<String, JsonObject> dubAlbums = new LinkedHashMap<>(), audioAlbums = new LinkedHashMap<>();
    final Map<String, JsonObject> courses = new LinkedHashMap<>(), lessons = new LinkedHashMap<>();
    final Map<String, String> albumOf = new HashMap<>();
    final Map<String, JsonObject> words = new LinkedHashMap<>(), packets = new LinkedHashMap<>();
    final Map<String, JsonObject> watchAccounts = new LinkedHashMap<>();
    final JsonObject home;
    final String defaultAvatar;

    // what the app writes
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<BookWord> book = new ArrayList<>();
    final Map<Integer, Show> shows = new LinkedHashMap<>();
    final List<String[]> learnRecords = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> authCodes = new HashMap<>(), watchTokens = new HashMap<>();
    final Map<String, String> wechatTokens = new HashMap<>();
    int nextUid = 10001, nextShow = 50001, nextWord = 70001, nextOrder = 1;

    Api(String base, Map<String, byte[]> files, String dataJson) {
        this.base = base;
        this.files = files;
        JsonObject data = JsonParser.parseString(dataJson.replace("\"/files/", "\"" + base + "/files/")).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("dubbing_albums")) {
            JsonObject a = e.getAsJsonObject();
            dubAlbums.put(s(a, "id"), a);
            for (JsonElement c : a.getAsJsonArray("courses")) {
                courses.put(s(c.getAsJsonObject(), "id"), c.getAsJsonObject());
                albumOf.put(s(c.getAsJsonObject(), "id"), s(a, "id"));
            }
        }
        for (JsonElement e : data.getAsJsonArray("audio_albums")) {
            JsonObject a = e.getAsJsonObject();
            audioAlbums.put(s(a, "id"), a);
            for (JsonElement l : a.getAsJsonArray("lessons")) {
                lessons.put(s(l.getAsJsonObject(), "id"), l.getAsJsonObject());
                albumOf.put("lesson" + s(l.getAsJsonObject(), "id"), s(a, "id"));
            }
        }
        for (JsonElement e : data.getAsJsonArray("words")) {
            words.put(s(e.getAsJsonObject(), "word").toLowerCase(Locale.ROOT), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("vip_packets")) {
            packets.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("watch_accounts")) {
            watchAccounts.put(s(e.getAsJsonObject(), "openId"), e.getAsJsonObject());
        }
        home = data.getAsJsonObject("home");
        defaultAvatar = s(data, "default_avatar");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsInt();
            u.mobile = s(o, "mobile");
            u.password = s(o, "password_md5");
            u.nickname = s(o, "nickname");
            u.avatar = s(o, "avatar");
            u.sex = o.get("sex").getAsInt();
            u.studyStage = s(o, "study_stage");
            u.grade = s(o, "study_stage_grade");
            u.difLevel = o.get("dif_level").getAsInt();
            u.type = "1";
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, u.uid + 1);
        }
        makeMedia(dataJson);
        routes();
    }

    // ---------------------------------------------------------------- media

    private void makeMedia(String dataJson) {
        for (Map.Entry<String, JsonObject> e : courses.entrySet()) {
            List<String[]> lines = lines(e.getValue());
            int seed = Integer.parseInt(e.getKey());
            files.put("srt/course_" + e.getKey() + ".srt", Media.srt(lines));
            files.put("media/course_" + e.getKey() + "_original.wav", Media.courseOriginal(lines.size(), seed));
            files.put("media/course_" + e.getKey() + "_bg.wav", Media.courseBackground(lines.size(), seed));
            files.put("img/course_" + e.getKey() + ".png", Media.png("course_" + e.getKey()));
        }
        for (Map.Entry<String, JsonObject> e : lessons.entrySet()) {
            files.put("media/lesson_" + e.getKey() + ".wav",
                    Media.toneWav(e.getValue().get("duration").getAsInt() * 1000, e.getKey().hashCode()));
        }
        for (String w : words.keySet()) {
            files.put("media/word_" + w + ".wav", Media.toneWav(400, w.hashCode()));
            files.put("media/word_" + w + "_example.wav", Media.toneWav(900, w.hashCode() + 1));
        }
        Matcher m = Pattern.compile("/files/(img/[A-Za-z0-9_\\-]+)\\.png").matcher(dataJson);
        while (m.find()) {
            files.put(m.group(1) + ".png", Media.png(m.group(1)));
        }
    }

    static List<String[]> lines(JsonObject course) {
        List<String[]> out = new ArrayList<>();
        for (JsonElement l : course.getAsJsonArray("lines")) {
            out.add(new String[]{l.getAsJsonArray().get(0).getAsString(), l.getAsJsonArray().get(1).getAsString()});
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** A numeric id, or -1 when the text is not a number. */
    static int id(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** An object from key, value pairs (String, Number, Boolean or JsonElement values; null is left out). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[n], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[n], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[n], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[n], v.toString());
            }
        }
        return o;
    }

    /** An upload result the app hands back ({"key":...} or a bare key) as the URL the file is served at. */
    String uploadedUrl(String value) {
        if (value == null || value.startsWith("http")) {
            return value;
        }
        if (value.startsWith("{")) {
            value = JsonParser.parseString(value).getAsJsonObject().get("key").getAsString();
        }
        return url(value);
    }

    String url(String key) {
        return base + "/files/" + key;
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String sha1(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> page(List<T> list, int start, int rows) {
        int from = Math.max(0, Math.min(start, list.size()));
        return list.subList(from, Math.min(list.size(), from + Math.max(0, rows)));
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    // ---------------------------------------------------------------- users and entitlement

    boolean vip(User u) {
        return u != null && u.vipEnd > now();
    }

    boolean svip(User u) {
        return u != null && u.svipEnd > now();
    }

    /** Has the user the paid items of a member album: VIP album for VIP or SVIP, SVIP album for SVIP only. */
    boolean owned(User u, JsonObject album) {
        int level = i(album, "is_vip");
        return level == 1 && (vip(u) || svip(u)) || level >= 2 && svip(u);
    }

    User newUser(String type, String nickname, String avatar, int sex) {
        User u = new User();
        u.uid = nextUid++;
        u.type = type;
        u.nickname = nickname == null || nickname.isEmpty() ? "小学员" + u.uid : nickname;
        u.avatar = avatar == null || avatar.isEmpty() ? defaultAvatar : avatar;
        u.sex = sex;
        users.put(u.uid, u);
        return u;
    }

    /** A new login: fresh tokens; the tokens of the user's other devices stop working. */
    JsonObject login(User u) {
        u.token = token();
        u.refresh = token();
        u.expired = false;
        u.uploadToken = token();
        u.picToken = token();
        u.evalueToken = token();
        u.msgToken = token();
        u.draftToken = token();
        return userJson(u);
    }

    JsonObject userJson(User u) {
        boolean vip = vip(u), svip = svip(u);
        return obj("uid", u.uid, "userId", String.valueOf(u.uid), "uc_id", u.uid, "user_number", u.uid,
                "nickname", u.nickname, "mobile", u.mobile == null ? "" : u.mobile, "avatar", u.avatar, "sex", u.sex,
                "type", u.type, "status", 1, "area", "0", "school", "0", "school_str", "", "signature", "", "birthday", "",
                "auth_token", u.token, "refresh_token", u.refresh, "upload_token", u.uploadToken,
                "upload_pictoken", u.picToken, "upload_evaluetoken", u.evalueToken, "upload_msgtoken", u.msgToken,
                "upload_draft", u.draftToken, "video_upload_token", u.uploadToken,
                "is_vip", vip ? 1 : 0, "is_svip", svip ? 1 : 0, "member", vip || svip ? "1" : "0",
                "vip_endtime", u.vipEnd > 0 ? String.valueOf(u.vipEnd) : "",
                "svip_endtime", u.svipEnd > 0 ? String.valueOf(u.svipEnd) : "",
                "study_stage", u.studyStage, "study_stage_grade", u.grade, "dif_level", u.difLevel,
                "is_new", u.created > now() - 60 ? 1 : 0, "new_user", 0);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    void checkSmsCode(String mobile, String code) throws ApiError {
        check(code.equals(smsCodes.get(mobile)), "验证码错误");
        smsCodes.remove(mobile);
    }

    // ---------------------------------------------------------------- catalogue JSON

    JsonObject album(String id) throws ApiError {
        JsonObject a = dubAlbums.containsKey(id) ? dubAlbums.get(id) : audioAlbums.get(id);
        check(a != null, "专辑不存在");
        return a;
    }

    JsonObject audioAlbum(String id) throws ApiError {
        JsonObject a = audioAlbums.get(id);
        check(a != null, "音频专辑不存在");
        return a;
    }

    /** AlbumDetail for dubbing albums; audio albums also carry the FZFmCourse fields. */
    JsonObject albumJson(JsonObject a, User u) {
        boolean audio = a.has("lessons");
        JsonArray items = a.getAsJsonArray(audio ? "lessons" : "courses");
        int level = i(a, "is_vip");
        JsonObject o = obj("id", s(a, "id"), "title", s(a, "title"), "album_title", s(a, "title"),
                "sub_title", s(a, "sub_title"), "description", s(a, "description"), "pic", s(a, "pic"), "icon", s(a, "pic"),
                "views", s(a, "views"), "is_vip", level, "is_needbuy", level > 0 ? 1 : 2, "dif_level", i(a, "dif_level"),
                "category", s(a, "category"), "create_time", a.get("create_time").getAsLong(),
                "album_isbuy", owned(u, a) ? 1 : 0, "course_num", items.size(), "status", 1);
        if (audio) {
            int total = 0;
            for (JsonElement l : items) {
                total += i(l.getAsJsonObject(), "duration");
            }
            o.addProperty("audio_id", s(a, "id"));
            o.addProperty("eps", String.valueOf(items.size()));
            o.addProperty("total_duration", String.valueOf(total));
            o.addProperty("audio_price", 0);
        }
        return o;
    }

    JsonObject courseJson(String id, User u) {
        JsonObject c = courses.get(id), a = dubAlbums.get(albumOf.get(id));
        boolean owned = owned(u, a);
        return obj("id", Integer.parseInt(id), "album_id", Integer.parseInt(s(a, "id")), "album_title", s(a, "title"),
                "title", s(c, "title"), "sub_title", s(c, "sub_title"), "description", s(a, "description"),
                "pic", url("img/course_" + id + ".png"), "subtitle_en", url("srt/course_" + id + ".srt"), "subtitle_zh", "",
                "audio", url("media/course_" + id + "_bg.wav"), "video_srt", url("media/course_" + id + ".mp4"), "original_audio", url("media/course_" + id + "_original.wav"),
                "is_vip", i(a, "is_vip"), "is_needbuy", i(c, "is_needbuy"), "is_score", 1, "views", i(c, "views"),
                "dif_level", i(c, "dif_level"), "album_isbuy", owned ? 1 : 0, "hasBuy", owned ? "1" : "0",
                "pronunciation", "1", "category_ids", "", "create_time", String.valueOf(a.get("create_time").getAsLong()),
                "share_title", s(c, "title"), "course_num", String.valueOf(a.getAsJsonArray("courses").size()));
    }

    JsonObject lessonJson(String id, User u) {
        JsonObject l = lessons.get(id), a = audioAlbums.get(albumOf.get("lesson" + id));
        return obj("id", id, "audio_id", s(a, "id"), "course_id", "0", "lesson_title", s(l, "lesson_title"),
                "lesson_audio", url("media/lesson_" + id + ".wav"), "duration", i(l, "duration"), "views", i(l, "views"),
                "comments", 0, "isBuy", owned(u, a), "is_audition", i(l, "is_audition"), "course_title", s(a, "title"),
                "subtitle", "", "subtitle_type", 0, "pic", s(a, "pic"), "report_url", "");
    }

    JsonObject module(String homeType, String id) throws ApiError {
        JsonArray list = home.getAsJsonArray(homeType);
        for (JsonElement e : list) {
            if (id.equals(s(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(FAIL, "模块不存在");
    }

    List<JsonObject> moduleAlbums(JsonObject m, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : m.getAsJsonArray("albums")) {
            JsonObject a = dubAlbums.containsKey(id.getAsString()) ? dubAlbums.get(id.getAsString()) : audioAlbums.get(id.getAsString());
            out.add(albumJson(a, u));
        }
        return out;
    }

    /** Subtitle lines holding the word (case-insensitive, whole word): [courseId, lineIndex]. */
    List<int[]> linesWith(String word) {
        Pattern p = Pattern.compile("\\b" + Pattern.quote(word) + "\\b", Pattern.CASE_INSENSITIVE);
        List<int[]> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : courses.entrySet()) {
            List<String[]> lines = lines(e.getValue());
            for (int n = 0; n < lines.size(); n++) {
                if (p.matcher(lines.get(n)[0]).find()) {
                    out.add(new int[]{Integer.parseInt(e.getKey()), n});
                }
            }
        }
        return out;
    }

    BookWord bookWord(User u, String id) throws ApiError {
        for (BookWord w : book) {
            if (w.uid == u.uid && w.id.equals(id)) {
                return w;
            }
        }
        throw new ApiError(FAIL, "单词不存在");
    }

    Show show(String id) throws ApiError {
        Show s = shows.get(id(id));
        check(s != null, "作品不存在");
        return s;
    }

    JsonObject showJson(Show s) {
        User owner = users.get(s.uid);
        String cid = String.valueOf(s.courseId);
        JsonObject c = courses.get(cid), a = dubAlbums.get(String.valueOf(s.albumId));
        return obj("id", s.id, "uid", s.uid, "nickname", owner == null ? "" : owner.nickname,
                "avatar", owner == null ? "" : owner.avatar, "course_id", s.courseId, "album_id", s.albumId,
                "course_title", s(c, "title"), "album_title", a == null ? "" : s(a, "title"),
                "pic", url("img/course_" + cid + ".png"), "audio", s.audio, "user_audio_zip", s.zip, "audioZip", s.zip,
                "subtitle_en", url("srt/course_" + cid + ".srt"), "subtitle_zh", "", "score", score(s.score),
                "dub_duration", s.duration, "evalue_type", s.evalueType, "evalue_original_json", s.evalueJson,
                "create_time", String.valueOf(s.time), "views", 0, "supports", 0, "comments", 0, "is_hide", s.hide,
                "share_title", s(c, "title"), "share_url", "", "word", "");
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routes.put("thirdSdk/onOff", r -> obj("tencent_cos", 0));
        routes.put("cos/config", r -> {
            User u = r.user();
            return obj("secretId", "standin-" + u.uid, "secretKey", token(), "sessionToken", token(), "bucket", "standin",
                    "region", "ap-nanjing", "expiredTime", now() + 1800, "uploadType", r.get("uploadType"),
                    "allowPrefixes", array(Collections.singletonList(new JsonPrimitive("uploads/" + u.uid + "/*"))));
        });

        // home and catalogue
        routes.put("xtc/index", r -> {
            String type = r.need("homeType");
            check(home.has(type), "未知的首页类型");
            User u = r.optUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : home.getAsJsonArray(type)) {
                JsonObject m = e.getAsJsonObject();
                JsonObject o = obj("id", s(m, "id"), "module", s(m, "module"), "title", s(m, "title"), "sub_title", s(m, "sub_title"));
                if (m.has("ads")) {
                    o.add("common_ad", m.get("ads"));
                } else {
                    o.add(s(m, "module"), array(moduleAlbums(m, u)));
                }
                list.add(o);
            }
            return obj("list", array(list));
        });
        routes.put("xtc/index/albumList", r -> moduleList(r, "album"));
        routes.put("xtc/index/audioList", r -> moduleList(r, "audio"));
        routes.put("album/detail", r -> albumJson(album(r.need("album_id")), r.optUser()));
        routes.put("album/course_list", r -> {
            JsonObject a = dubAlbums.get(r.need("album_id"));
            check(a != null, "专辑不存在");
            User u = r.optUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : a.getAsJsonArray("courses")) {
                list.add(courseJson(s(c.getAsJsonObject(), "id"), u));
            }
            return array(page(list, r.num("start", 0), r.num("rows", 20)));
        });
        routes.put("course/detail_new", r -> {
            String id = r.need("course_id");
            check(courses.containsKey(id), "课程不存在");
            return courseJson(id, r.optUser());
        });
        routes.put("xtc/indexAlbumCourseList", r -> {
            User u = r.optUser();
            List<JsonObject> list = new ArrayList<>();
            courses.keySet().forEach(id -> list.add(courseJson(id, u)));
            return array(list);
        });
        routes.put("xtc/indexAudioList", r -> {
            User u = r.optUser();
            List<JsonObject> list = new ArrayList<>();
            audioAlbums.values().forEach(a -> list.add(albumJson(a, u)));
            return array(page(list, r.num("start", 0), r.num("rows", 20)));
        });
        routes.put("audioLesson/lessons", r -> {
            JsonObject a = audioAlbum(r.need("audio_id"));
            return lessonList(a, r.optUser(), r.num("start", 0), r.num("rows", 20), r.num("sort", 0));
        });
        routes.put("xtc/indexAudioLessonList", r -> {
            JsonObject first = moduleFirstAudio();
            return lessonList(first, r.optUser(), 0, 500, 0);
        });
        routes.put("audioLesson/audio", r -> {
            JsonObject a = audioAlbum(r.need("audio_id"));
            User u = r.optUser();
            JsonObject o = albumJson(a, u);
            o.addProperty("isBuy", owned(u, a));
            List<JsonObject> others = new ArrayList<>();
            audioAlbums.values().stream().filter(x -> x != a).forEach(x -> others.add(albumJson(x, u)));
            o.add("recommend_audio", array(others));
            return o;
        });

        // words
        routes.put("words/detail", r -> {
            String word = r.need("word");
            String key = word.toLowerCase(Locale.ROOT);
            User u = r.optUser();
            JsonObject w = words.get(key);
            JsonObject o;
            if (w != null) {
                o = obj("id", s(w, "id"), "word", s(w, "word"), "meaning", s(w, "meaning"), "usphonetic", s(w, "usphonetic"),
                        "ukphonetic", s(w, "ukphonetic"), "syllables", s(w, "syllables"), "grade", s(w, "grade"),
                        "example_en", s(w, "example_en"), "example_cn", s(w, "example_cn"),
                        "audio", url("media/word_" + key + ".wav"), "example_audio", url("media/word_" + key + "_example.wav"));
            } else {
                List<int[]> found = linesWith(word);
                check(!found.isEmpty(), "未找到该单词");
                String[] line = lines(courses.get(String.valueOf(found.get(0)[0]))).get(found.get(0)[1]);
                o = obj("id", "", "word", word, "meaning", "", "usphonetic", "", "ukphonetic", "",
                        "example_en", line[0], "example_cn", line[1]);
            }
            boolean added = false;
            for (BookWord b : book) {
                added |= u != null && b.uid == u.uid && b.word.equalsIgnoreCase(word);
            }
            o.addProperty("is_add", added ? "1" : "0");
            o.addProperty("mixture_id", "");
            return o;
        });
        routes.put("words/add", r -> {
            User u = r.user();
            JsonElement list;
            try {
                list = JsonParser.parseString(r.need("word"));
            } catch (RuntimeException e) {
                throw new ApiError(FAIL, "参数错误 word");
            }
            JsonArray items = list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
            if (list.isJsonObject()) {
                items.add(list);
            }
            int added = 0;
            for (JsonElement e : items) {
                String w = e.isJsonObject() ? s(e.getAsJsonObject(), "word") : null;
                if (w == null || w.trim().isEmpty()) {
                    continue;
                }
                w = w.trim();
                final String word = w;
                if (book.stream().anyMatch(b -> b.uid == u.uid && b.word.equalsIgnoreCase(word))) {
                    added++;
                    continue;
                }
                JsonObject dict = words.get(w.toLowerCase(Locale.ROOT));
                BookWord b = new BookWord();
                b.id = String.valueOf(nextWord++);
                b.uid = u.uid;
                b.word = w;
                b.usphonetic = first(s(e.getAsJsonObject(), "usphonetic"), dict == null ? "" : s(dict, "usphonetic"));
                b.meaning = first(s(e.getAsJsonObject(), "meaning"), dict == null ? "" : s(dict, "meaning"));
                book.add(b);
                added++;
            }
            check(added > 0, "缺少参数 word");
            return null;
        });
        routes.put("words/index", r -> {
            User u = r.user();
            int grasp = r.num("is_grasp", 0);
            Predicate<BookWord> filter = grasp == 1 ? b -> b.grasp == 1 : grasp == 2 ? b -> b.grasp == 0 && b.reads == 0 : b -> b.grasp == 0;
            List<JsonObject> list = new ArrayList<>();
            for (int n = book.size() - 1; n >= 0; n--) {
                BookWord b = book.get(n);
                if (b.uid == u.uid && filter.test(b)) {
                    list.add(obj("id", b.id, "word", b.word, "usphonetic", b.usphonetic, "meaning", b.meaning, "is_grasp", b.grasp,
                            "score", b.score, "reads", String.valueOf(b.reads), "course_views", String.valueOf(b.courseViews), "uploaded", 1));
                }
            }
            return array(page(list, r.num("start", 0), r.num("rows", 20)));
        });
        routes.put("words/statistical", r -> {
            User u = r.user();
            int total = 0, learning = 0, fresh = 0, grasps = 0, weekAdds = 0, weekGrasps = 0;
            long weekAgo = now() - 7 * 24 * 3600;
            for (BookWord b : book) {
                if (b.uid != u.uid) {
                    continue;
                }
                total++;
                if (b.grasp == 1) {
                    grasps++;
                } else if (b.reads > 0) {
                    learning++;
                } else {
                    fresh++;
                }
                weekAdds += b.added >= weekAgo ? 1 : 0;
                weekGrasps += b.grasp == 1 && b.grasped >= weekAgo ? 1 : 0;
            }
            return obj("total", String.valueOf(total), "learnings", String.valueOf(learning), "no_learnings", String.valueOf(fresh),
                    "grasps", String.valueOf(grasps), "week_adds", String.valueOf(weekAdds), "week_grasps", String.valueOf(weekGrasps));
        });
        routes.put("words/setStudyReport", r -> {
            BookWord b = bookWord(r.user(), r.need("word_id"));
            b.reads += Math.max(1, r.num("reads", 1));
            b.courseViews += Math.max(0, r.num("course_views", 0));
            b.score = first(r.get("score"), b.score);
            return null;
        });
        routes.put("xtc/wordsGrasp", r -> {
            User u = r.user();
            int op = r.num("is_grasp", -1);
            check(op == 1 || op == 2, "参数错误 is_grasp");
            BookWord b = bookWord(u, r.need("word_id"));
            b.grasp = op == 1 ? 1 : 0;
            b.grasped = op == 1 ? now() : 0;
            return null;
        });
        routes.put("xtc/searchSrt", r -> {
            String keyword = r.need("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (int[] hit : linesWith(keyword)) {
                String cid = String.valueOf(hit[0]);
                String[] line = lines(courses.get(cid)).get(hit[1]);
                // "en" is the subtitle's English line with its line end, as the subtitle holds it
                list.add(obj("video", "", "matchWord", keyword, "seekTime", Media.lineBegin(hit[1]), "endTime", Media.lineEnd(hit[1]),
                        "wordDuration", Media.LINE_LENGTH, "subtitle_en", url("srt/course_" + cid + ".srt"),
                        "course_title", s(courses.get(cid), "title"), "original_audio", url("media/course_" + cid + "_original.wav"),
                        "srt", obj("include", obj("en", line[0] + "\r\n", "cn", line[1]))));
            }
            return array(page(list, r.num("start", 0), r.num("rows", 20)));
        });

        // works and study records
        routes.put("xtc/addShow", r -> {
            User u = r.user();
            String cid = r.need("course_id");
            check(courses.containsKey(cid), "课程不存在");
            Show s = new Show();
            s.audio = uploadedUrl(r.need("audio"));
            s.id = nextShow++;
            s.uid = u.uid;
            s.courseId = Integer.parseInt(cid);
            s.albumId = Integer.parseInt(albumOf.get(cid));
            s.score = r.get("score");
            s.zip = uploadedUrl(r.get("user_audio_zip"));
            s.duration = r.get("dub_duration");
            s.evalueType = r.get("evalue_type");
            s.evalueJson = r.get("evalue_original_json");
            s.hide = r.num("is_hide", 0);
            boolean first = shows.values().stream().noneMatch(x -> x.uid == u.uid);
            shows.put(s.id, s);
            long today = now() - now() % 86400;
            return obj("show_id", String.valueOf(s.id), "is_first", first ? 1 : 0, "share_title", s(courses.get(cid), "title"),
                    "share_desc", "", "share_url", "", "share_logo", url("img/course_" + cid + ".png"),
                    "todayShowNums", shows.values().stream().filter(x -> x.uid == u.uid && x.time >= today).count(),
                    "shows", shows.values().stream().filter(x -> x.uid == u.uid).count());
        });
        routes.put("show/detail", r -> showJson(show(r.need("show_id"))));
        routes.put("xtc/getShowJudgeStatus", r -> {
            Show s = show(r.need("show_id"));
            return obj("show_id", String.valueOf(s.id), "status", s.judge);
        });
        routes.put("member/my_show_list", r -> {
            User u = r.user();
            int member = r.num("member_id", u.uid);
            List<JsonObject> list = new ArrayList<>();
            List<Show> all = new ArrayList<>(shows.values());
            for (int n = all.size() - 1; n >= 0; n--) {
                if (all.get(n).uid == member && (member == u.uid || all.get(n).hide == 0)) {
                    list.add(showJson(all.get(n)));
                }
            }
            return array(page(list, r.num("start", 0), r.num("row", r.num("rows", 10))));
        });
        routes.put("show/delete", r -> {
            User u = r.user();
            Show s = show(r.need("show_id"));
            check(s.uid == u.uid, "只能删除自己的作品");
            shows.remove(s.id);
            return null;
        });
        routes.put("xtc/uploadAlbumLearnRecord", r -> {
            User u = r.user();
            String albumId = r.need("album_id");
            album(albumId);
            learnRecords.add(new String[]{String.valueOf(u.uid), albumId, r.get("course_id"), String.valueOf(now())});
            return null;
        });

        // VIP
        routes.put("funds/vipPacketDetail", r -> {
            JsonObject p = packets.get(r.need("pid"));
            check(p != null, "套餐不存在");
            return p;
        });
        routes.put("funds/vipMember", r -> {
            User u = r.user();
            JsonObject p = packets.get(r.need("pid"));
            check(p != null, "套餐不存在");
            String amount = r.get("amount");
            try {
                check(amount == null || new BigDecimal(amount).compareTo(new BigDecimal(s(p, "amount"))) == 0, "价格已变化，请重新下单");
            } catch (NumberFormatException e) {
                throw new ApiError(FAIL, "参数错误 amount");
            }
            Order o = new Order();
            o.id = String.format("VO%06d", nextOrder++);
            o.uid = u.uid;
            o.pid = s(p, "id");
            o.amount = s(p, "amount");
            o.days = s(p, "days");
            orders.put(o.id, o);
            String check = sha1((o.id + ":" + o.uid + ":" + o.amount).getBytes(StandardCharsets.UTF_8)).substring(0, 16);
            return obj("order_id", o.id, "checkCode", check, "desc", s(p, "desc"));
        });

        // accounts
        routes.put("user/member_data", r -> userJson(r.user()));
        routes.put("user/edit_member", r -> {
            User u = r.user();
            boolean changed = false;
            for (String k : new String[]{"nickname", "avatar", "sex", "study_stage", "study_stage_grade", "dif_level"}) {
                String v = r.get(k);
                if (v == null || v.isEmpty()) {
                    continue;
                }
                changed = true;
                switch (k) {
                    case "nickname": u.nickname = v; break;
                    case "avatar": u.avatar = v; break;
                    case "sex": u.sex = r.num(k, 0); break;
                    case "study_stage": u.studyStage = v; break;
                    case "study_stage_grade": u.grade = v; break;
                    default: u.difLevel = r.num(k, 1);
                }
            }
            check(changed, "缺少要修改的资料");
            return userJson(u);
        });
        routes.put("user/login", r -> {
            User u = byMobile(r.need("mobile"));
            String password = r.need("password");
            check(u != null && u.password != null && u.password.equalsIgnoreCase(password), "手机号或密码错误");
            return login(u);
        });
        routes.put("user/mobile_code", r -> {
            String mobile = r.need("mobile");
            check(mobile.matches("1\\d{10}"), "手机号格式不正确");
            check(r.num("isreset", 0) != 1 || byMobile(mobile) != null, "该手机号未注册");
            smsCodes.put(mobile, String.format("%04d", random.nextInt(10000)));
            return null;
        });
        routes.put("user/codeLogin", r -> {
            String mobile = r.need("mobile");
            checkSmsCode(mobile, r.need("code"));
            User u = byMobile(mobile);
            if (u == null) {
                u = newUser("1", null, null, 0);
                u.mobile = mobile;
            }
            return login(u);
        });
        routes.put("user/reset_password", r -> {
            String mobile = r.need("mobile"), password = r.need("newpassword");
            User u = byMobile(mobile);
            check(u != null, "该手机号未注册");
            checkSmsCode(mobile, r.need("code"));
            u.password = password.toLowerCase(Locale.ROOT);
            return null;
        });
        routes.put("user/third_login", r -> {
            String type = r.need("type"), key;
            String nickname = r.get("nickname"), avatar = r.get("avatar");
            int sex = r.num("sex", 0);
            if (type.equals("7")) {
                String openId = watchTokens.get(first(r.get("token"), ""));
                openId = openId != null ? openId : watchTokens.get(first(r.get("auth_url"), ""));
                check(openId != null, "手表授权已失效，请重新授权");
                JsonObject acc = watchAccounts.get(openId);
                nickname = first(nickname, s(acc, "nickName"));
                avatar = first(avatar, s(acc, "avatarUrl"));
                key = "7:" + openId;
            } else {
                key = type + ":" + r.need("token");
            }
            for (User u : users.values()) {
                if (key.equals(u.thirdKey)) {
                    return login(u);
                }
            }
            User u = newUser(type, nickname, avatar, sex);
            u.thirdKey = key;
            return login(u);
        });
        routes.put("user/auth_login", r -> {
            String rt = r.need("refresh_token");
            User found = null;
            for (User u : users.values()) {
                boolean byRefresh = u.refresh != null && u.refresh.equals(rt);
                boolean byUid = String.valueOf(u.uid).equals(rt) && u.token != null && u.token.equals(r.get("auth_token"));
                found = byRefresh || byUid ? u : found;
            }
            check(found != null, "登录已过期，请重新登录");
            found.token = token();
            found.refresh = token();
            found.expired = false;
            return obj("auth_token", found.token, "accessToken", found.token, "refresh_token", found.refresh,
                    "upload_token", found.uploadToken, "video_upload_token", found.uploadToken,
                    "upload_pictoken", found.picToken, "upload_msgtoken", found.msgToken);
        });
        Handler logout = r -> {
            User u = r.user();
            u.token = null;
            u.refresh = null;
            return null;
        };
        routes.put("user/thirdLogout", logout);
        routes.put("user/logout", logout);
        routes.put("user/cancelXtcAccount", r -> {
            User u = r.user();
            users.remove(u.uid);
            book.removeIf(b -> b.uid == u.uid);
            shows.values().removeIf(s -> s.uid == u.uid);
            u.token = null;
            return null;
        });
    }

    /**
     * A work's score as the whole number DubbingArt.score (int) parses, from the first number of the
     * app's "total,accuracy,fluency,integrity,…": "87.6,90,85,100,0" gives 88.
     */
    static int score(String v) {
        try {
            return (int) Math.round(Double.parseDouble(v.split(",")[0]));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static void check(boolean ok, String msg) throws ApiError {
        if (!ok) {
            throw new ApiError(FAIL, msg);
        }
    }

    static String first(String a, String b) {
        return a != null && !a.trim().isEmpty() ? a.trim() : b;
    }

    private JsonElement moduleList(Req r, String homeType) throws ApiError {
        JsonObject m = module(homeType, r.need("moduleId"));
        check(m.has("albums"), "模块不存在");
        return array(page(moduleAlbums(m, r.optUser()), r.num("start", 0), r.num("rows", 20)));
    }

    private JsonObject moduleFirstAudio() {
        for (JsonElement e : home.getAsJsonArray("audio")) {
            if (e.getAsJsonObject().has("albums")) {
                return audioAlbums.get(e.getAsJsonObject().getAsJsonArray("albums").get(0).getAsString());
            }
        }
        return audioAlbums.values().iterator().next();
    }

    private JsonElement lessonList(JsonObject a, User u, int start, int rows, int sort) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement l : a.getAsJsonArray("lessons")) {
            list.add(lessonJson(s(l.getAsJsonObject(), "id"), u));
        }
        if (sort == 1) {
            Collections.reverse(list);
        }
        return array(page(list, start, rows));
    }

    // ---------------------------------------------------------------- entry points

    /** The app API: the reply envelope around a handler's data. */
    synchronized JsonObject call(String path, Map<String, String> params) {
        Handler h = routes.get(path);
        if (h == null) {
            return null;
        }
        Req r = new Req(path, params);
        try {
            if (!OPEN.contains(path)) {
                r.optUser();
            }
            return envelope(OK, "success", h.handle(r));
        } catch (ApiError e) {
            return envelope(e.status, e.getMessage(), null);
        }
    }

    static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = obj("status", status, "msg", msg, "code", status, "message", msg, "timestamp", now());
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** The watch-account server: oauth/token and resource-service/resource/getUserInfo. */
    synchronized JsonObject watch(String path, Map<String, String> p) {
        JsonObject data;
        if (path.equals("oauth/token")) {
            String openId = authCodes.remove(first(p.get("code"), ""));
            if (openId == null) {
                return watchReply("0", "授权码无效或已使用", null);
            }
            String access = "wat-" + token();
            watchTokens.put(access, openId);
            data = obj("openId", openId, "accessToken", access, "refreshToken", "wrt-" + token(),
                    "expiresTime", String.valueOf(now() + 7200), "scope", "userinfo");
        } else {
            String openId = watchTokens.get(first(p.get("accessToken"), ""));
            if (openId == null || !openId.equals(p.get("openId"))) {
                return watchReply("0", "accessToken 无效", null);
            }
            JsonObject acc = watchAccounts.get(openId);
            data = obj("openId", openId, "unionId", s(acc, "unionId"), "nickName", s(acc, "nickName"),
                    "gender", s(acc, "gender"), "avatarUrl", s(acc, "avatarUrl"));
        }
        return watchReply("1", "success", data);
    }

    static JsonObject watchReply(String code, String desc, JsonObject data) {
        JsonObject o = obj("code", code, "desc", desc, "status", Integer.parseInt(code), "msg", desc);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    synchronized String issueAuthCode(String openId, String nickName) {
        if (!watchAccounts.containsKey(openId)) {
            watchAccounts.put(openId, obj("openId", openId, "unionId", "union-" + openId,
                    "nickName", nickName == null ? "手表用户" : nickName, "gender", "1", "avatarUrl", defaultAvatar));
        }
        String code = "code-" + token();
        authCodes.put(code, openId);
        return code;
    }

    /** The WeChat paths of the loginshare Api: sns/oauth2/access_token and sns/userinfo. */
    synchronized JsonObject wechat(String path, Map<String, String> p) {
        // This stub reads only the code parameter and ignores appid, secret and grant_type. Real
        // WeChat requires all of these and accepts a code only once. Here any non-empty code is
        // accepted, and the same code can be exchanged again and again.
        if (path.equals("sns/oauth2/access_token")) {
            String code = first(p.get("code"), "");
            if (code.isEmpty()) {
                return obj("errcode", 40029, "errmsg", "invalid code");
            }
            // The openid is derived from the code alone. Each different code therefore gives a
            // different openid, and repeating a code gives the same one. Real WeChat ties the
            // openid to the user and the app, so the same user gets the same openid whatever code
            // they log in with.
            String openId = "wx-" + sha1(code.getBytes(StandardCharsets.UTF_8)).substring(0, 16);
            String access = "wxat-" + token();
            wechatTokens.put(access, openId);
            return obj("access_token", access, "openid", openId, "expires_in", 7200, "refresh_token", token(), "scope", "snsapi_userinfo");
        }
        String openId = wechatTokens.get(first(p.get("access_token"), ""));
        if (openId == null || !openId.equals(p.get("openid"))) {
            return obj("errcode", 40001, "errmsg", "invalid access_token");
        }
        // The profile is made up from fixed values rather than a real account. The nickname is a
        // prefix plus four characters of the openid after "wx-", sex is always 1 and the avatar is
        // always the default. Real WeChat returns the user's own profile and also sends province
        // and privilege, which this stub leaves out.
        return obj("openid", openId, "nickname", "微信用户" + openId.substring(3, 7), "sex", 1, "headimgurl", defaultAvatar,
                "city", "", "country", "CN");
    }
}
