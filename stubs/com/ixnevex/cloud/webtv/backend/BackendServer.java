// Stand-in for the app's backend (hosts api.example, activity-api.example, testactapi.example and
// conf.backend.example), which can't be had here. It serves the endpoints the app calls on a free
// loopback port, in process, with its state in memory seeded from backend-data.json beside it.
// start() sets the system property "webtv.backend", through which the okhttp stand-in sends the
// app's requests here (URLs unchanged, Host kept); shutdown() stops it and clears the property.
package com.ixnevex.cloud.webtv.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    public static final String PROPERTY = "webtv.backend";
    private static final int PAGE_SIZE = 10;
    private static final int VOTES_PER_DAY = 5;
    // actStatus, applyStatus and voteStatus, as in ActivityConstant
    private static final int NOT_STARTED = 1, GOING_ON = 2, ENDED = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Integer> votesToday = new HashMap<>();
    private int lastId;

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("comments")) {
            lastId = Math.max(lastId, e.getAsJsonObject().get("id").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("players")) {
            lastId = Math.max(lastId, player(e).get("id").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with fresh state on a free loopback port and points the app at it. */
    public static BackendServer start() {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            BackendServer backend = new BackendServer(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            System.setProperty(PROPERTY, "http://127.0.0.1:" + backend.server.getAddress().getPort());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void shutdown() {
        System.clearProperty(PROPERTY);
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), params);
        } catch (RuntimeException e) {
            answer = reply(500, String.valueOf(e), null);
        }
        byte[] out = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "/act/actDetails":
                return actDetails(p.get("actId"), p.get("phone"));
            case "/act/collection":
                return collection(p.get("actId"), p.get("phone"), p.get("flag"));
            case "/player/isSign":
                return isSign(p.get("actId"), p.get("userName"));
            case "/player/signUp":
                return signUp(p);
            case "/player/details":
                JsonObject player = findPlayer(p.get("playerId"));
                return player == null ? reply(404, "选手不存在", null) : reply(200, "success", playerVO(player));
            case "/player/list":
                return playerList(p.get("actId"), p.get("page"), p.get("type"));
            case "/player/search":
                return playerSearch(p.get("actId"), p.get("keyword"));
            case "/vote/add":
                return vote(p.get("actId"), p.get("userName"), p.get("playerId"));
            case "/comment/listByAct":
                return comments(p.get("actId"), p.get("commentId"));
            case "/comment/add":
                return addComment(p);
            case "/App_Config/app/homeNews":
                return homeNews(p.get("InnerCode"), p.get("ID"));
            case "/App_Config/news/subSection":
                return subSections(p.get("setions"));
            default:
                return null;
        }
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private JsonObject actDetails(String actId, String phone) {
        JsonObject act = findAct(actId);
        if (act == null) return reply(404, "活动不存在", null);
        JsonObject activity = act.getAsJsonObject("activity");
        List<JsonObject> players = playersOf(actId);
        int sumVote = 0;
        for (JsonObject p : players) sumVote += p.get("voteNumber").getAsInt();

        JsonObject temp = new JsonObject();
        temp.add("activity", activity);
        temp.addProperty("actStatus", status(activity, "startTime", "endTime"));
        temp.addProperty("applyStatus", status(activity, "applyStartTime", "applyEndTime"));
        if (act.has("vote")) {
            JsonObject vote = act.getAsJsonObject("vote");
            temp.add("vote", vote);
            temp.addProperty("voteStatus", status(vote, "startTime", "endTime"));
        }
        JsonArray collectedBy = act.getAsJsonArray("collectedBy");
        JsonObject details = new JsonObject();
        details.add("activity", temp);
        details.add("activityLive", act.get("activityLive"));
        details.add("images", act.get("images"));
        details.addProperty("sumPlayer", players.size());
        details.addProperty("sumVote", sumVote);
        details.addProperty("isCollection", phone != null && collectedBy.contains(new JsonPrimitive(phone)) ? 1 : 0);
        details.addProperty("isExcess", full(activity, players) ? 1 : 0);
        details.addProperty("sumCollection", collectedBy.size());
        details.addProperty("commentCount", listed(actId).size());
        return reply(200, "success", details);
    }

    private JsonObject collection(String actId, String phone, String flag) {
        JsonObject act = findAct(actId);
        if (act == null) return reply(404, "活动不存在", null);
        if (phone == null || phone.isEmpty()) return reply(401, "未登录", null);
        JsonArray collectedBy = act.getAsJsonArray("collectedBy");
        JsonPrimitive user = new JsonPrimitive(phone);
        if ("1".equals(flag)) {
            if (!collectedBy.contains(user)) collectedBy.add(user);
        } else if ("0".equals(flag)) {
            collectedBy.remove(user);
        } else {
            return reply(400, "参数错误", null);
        }
        return reply(200, "success", null);
    }

    /** 211 before the sign-up start, 212 after its end, 213 signed up, 222 full, else 200. */
    private JsonObject isSign(String actId, String userName) {
        JsonObject act = findAct(actId);
        if (act == null) return reply(404, "活动不存在", null);
        JsonObject activity = act.getAsJsonObject("activity");
        switch (status(activity, "applyStartTime", "applyEndTime")) {
            case NOT_STARTED:
                return reply(211, "报名未开始", null);
            case ENDED:
                return reply(212, "报名已结束", null);
        }
        List<JsonObject> players = playersOf(actId);
        for (JsonObject p : players) {
            if (p.get("userName").getAsString().equals(userName)) return reply(213, "您已报名", null);
        }
        if (full(activity, players)) return reply(222, "名额已满", null);
        return reply(200, "success", null);
    }

    private JsonObject signUp(Map<String, String> p) {
        String name = p.get("playerName");
        if (name == null || name.trim().isEmpty() || p.get("userName") == null) return reply(400, "参数错误", null);
        JsonObject check = isSign(p.get("actId"), p.get("userName"));
        if (check.get("code").getAsInt() != 200) return check;
        JsonObject player = new JsonObject();
        player.addProperty("id", ++lastId);
        player.addProperty("playerName", name.trim());
        player.addProperty("applyUrl", "");
        JsonObject entry = new JsonObject();
        entry.addProperty("actId", Integer.parseInt(p.get("actId")));
        entry.addProperty("userName", p.get("userName"));
        entry.addProperty("phone", p.get("phone"));
        entry.add("player", player);
        entry.addProperty("voteNumber", 0);
        entry.addProperty("applyCoverWidth", 0);
        entry.addProperty("applyCoverHeight", 0);
        data.getAsJsonArray("players").add(entry);
        return reply(200, "报名成功", null);
    }

    /** Page (1-based) of an activity's players, "1" most votes first, "2" fewest first. */
    private JsonObject playerList(String actId, String page, String type) {
        if (findAct(actId) == null) return reply(404, "活动不存在", null);
        List<JsonObject> players = playersOf(actId);
        Comparator<JsonObject> byVotes = Comparator.comparingInt(o -> o.get("voteNumber").getAsInt());
        players.sort("2".equals(type) ? byVotes : byVotes.reversed());
        int from = (parseInt(page, 1) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, players.size()); i++) {
            list.add(playerVO(players.get(i)));
        }
        return list(list, "暂无数据");
    }

    private JsonObject playerSearch(String actId, String keyword) {
        if (findAct(actId) == null) return reply(404, "活动不存在", null);
        JsonArray list = new JsonArray();
        for (JsonObject p : playersOf(actId)) {
            if (keyword != null && !keyword.isEmpty() && player(p).get("playerName").getAsString().contains(keyword)) {
                list.add(playerVO(p));
            }
        }
        return list(list, "未找到相关选手");
    }

    /** One vote for a player: only while the vote is on, at most VOTES_PER_DAY a day per user and activity. */
    private JsonObject vote(String actId, String userName, String playerId) {
        JsonObject player = findPlayer(playerId);
        JsonObject act = findAct(actId);
        if (player == null || act == null || !actId.equals(player.get("actId").getAsString())) {
            return reply(404, "选手不存在", null);
        }
        JsonObject vote = act.getAsJsonObject("vote");
        if (vote == null || status(vote, "startTime", "endTime") != GOING_ON) {
            return reply(207, "不在投票时间内", null);
        }
        String key = userName + "|" + actId + "|" + LocalDate.now();
        int used = votesToday.containsKey(key) ? votesToday.get(key) : 0;
        if (used >= VOTES_PER_DAY) return reply(206, "您已用完今日票数", null);
        votesToday.put(key, used + 1);
        player.addProperty("voteNumber", player.get("voteNumber").getAsInt() + 1);
        return reply(200, "投票成功", null);
    }

    private JsonObject comments(String actId, String commentId) {
        if (findAct(actId) == null) return reply(404, "活动不存在", null);
        JsonArray page = pageBelow(listed(actId), "id", commentId);
        return reply(200, page.size() == 0 ? "暂无评论" : "success", page);
    }

    private JsonObject addComment(Map<String, String> p) {
        JsonObject act = findAct(p.get("actId"));
        if (act == null) return reply(404, "活动不存在", null);
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) return reply(400, "评论内容不能为空", null);
        String nickName = p.get("nickName");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", ++lastId);
        comment.addProperty("actId", act.getAsJsonObject("activity").get("id").getAsInt());
        comment.addProperty("commenterNickName", nickName == null || nickName.isEmpty() ? p.get("phone") : nickName);
        comment.addProperty("commenterAvatar", p.get("avatar"));
        comment.addProperty("content", content);
        comment.addProperty("commentTime", LocalDateTime.now().format(TIME));
        boolean review = act.has("commentReview") && act.get("commentReview").getAsBoolean();
        if (review) comment.addProperty("pending", true);
        data.getAsJsonArray("comments").add(comment);
        return review ? reply(219, "评论成功，请等待审核", null) : reply(200, "评论成功", null);
    }

    private JsonObject homeNews(String section, String lastNewsId) {
        JsonArray all = data.getAsJsonObject("news").getAsJsonArray(section == null ? "" : section);
        JsonArray page = pageBelow(all == null ? new ArrayList<>() : objects(all), "ID", lastNewsId);
        return list(page, "暂无数据");
    }

    /** The sub-sections of the asked sections (comma-separated) and their children, in data order. */
    private JsonObject subSections(String asked) {
        List<String> parents = Arrays.asList(asked == null ? new String[0] : asked.split(","));
        List<JsonObject> sections = objects(data.getAsJsonArray("sections"));
        List<String> tops = new ArrayList<>();
        for (JsonObject s : sections) {
            if (parents.contains(s.get("parentid").getAsString())) tops.add(s.get("id").getAsString());
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : sections) {
            String parent = s.get("parentid").getAsString();
            if (parents.contains(parent) || tops.contains(parent)) list.add(s);
        }
        return list(list, "暂无数据");
    }

    /** 200 with the list, or 202 with the given message when it is empty. */
    private static JsonObject list(JsonArray list, String emptyMessage) {
        return list.size() == 0 ? reply(202, emptyMessage, list) : reply(200, "success", list);
    }

    /** Up to PAGE_SIZE items, highest id first, below the last id seen ("0" = first page). */
    private static JsonArray pageBelow(List<JsonObject> items, String idKey, String lastId) {
        int below = parseInt(lastId, 0);
        items.sort(Comparator.comparingInt((JsonObject o) -> o.get(idKey).getAsInt()).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject o : items) {
            if (page.size() < PAGE_SIZE && (below == 0 || o.get(idKey).getAsInt() < below)) page.add(o);
        }
        return page;
    }

    private static int status(JsonObject o, String start, String end) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(o.get(start).getAsString(), TIME))) return NOT_STARTED;
        return now.isAfter(LocalDateTime.parse(o.get(end).getAsString(), TIME)) ? ENDED : GOING_ON;
    }

    private static boolean full(JsonObject activity, List<JsonObject> players) {
        int peopleNumber = activity.get("peopleNumber").getAsInt();
        return peopleNumber > 0 && players.size() >= peopleNumber;
    }

    private JsonObject findAct(String actId) {
        for (JsonObject a : objects(data.getAsJsonArray("activities"))) {
            if (a.getAsJsonObject("activity").get("id").getAsString().equals(actId)) return a;
        }
        return null;
    }

    private JsonObject findPlayer(String playerId) {
        for (JsonObject p : objects(data.getAsJsonArray("players"))) {
            if (player(p).get("id").getAsString().equals(playerId)) return p;
        }
        return null;
    }

    private List<JsonObject> playersOf(String actId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : objects(data.getAsJsonArray("players"))) {
            if (p.get("actId").getAsString().equals(actId)) list.add(p);
        }
        return list;
    }

    /** The comments of an activity that are not awaiting review, as the app sees them. */
    private List<JsonObject> listed(String actId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(data.getAsJsonArray("comments"))) {
            if (c.get("actId").getAsString().equals(actId) && !c.has("pending")) list.add(without(c, "actId"));
        }
        return list;
    }

    private static JsonObject player(JsonElement entry) {
        return entry.getAsJsonObject().getAsJsonObject("player");
    }

    private static JsonObject playerVO(JsonObject entry) {
        return without(entry, "actId", "userName", "phone");
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
