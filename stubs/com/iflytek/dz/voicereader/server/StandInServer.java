/*
 * Stand-in for the app's backend and the coupon services it calls (core.api.*),
 * which can't be had here. A plain JDK HTTP server on 127.0.0.1 that computes every answer from the
 * data files in stubs/server-data (system property standin.data overrides the folder).
 * Run alone: StandInServer.main([port]); default port 18321, as in res/values/strings_api.xml.
 */
package com.iflytek.dz.voicereader.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers HTTP requests on one shared handler: handle merges the query and body into one flat
 * string map, answer picks a reply by path, and handle writes that reply back. A reply is JSON,
 * HTML or PNG, sent with the matching content type. The constructor loads the data files once into
 * lists that requests then change in memory, such as users, orders, points, exchanges and saved
 * lists, so changes last only while the process runs. Each answer runs under the instance lock,
 * which also guards base, the Host-derived prefix for image and link URLs. Most replies use the
 * code/msg/data envelope from ok and fail, while the search, convert and detail paths use an
 * error/msg envelope.
 */
public class StandInServer implements HttpHandler {

    public static final int DEFAULT_PORT = 18321;
    /** Reports, tracks, activations and cancellations received, in order; each holds "path" and its params. */
    public static final List<Map<String, String>> KEPT = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keeps one server per port in this JVM, so a second start on the same port returns the
     * running server instead of failing to bind.
     */
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();
    /**
     * Failures on these paths use error=1 rather than code=0, to match their success envelopes.
     * search/pdd is not listed, so its failures use code=0.
     */
    private static final List<String> ERROR_FAMILY = Arrays.asList("convert", "search/smart", "search/tb", "detail");

    /**
     * Folder for all data files and img.png, fixed at construction.
     */
    private final File dir;
    /**
     * The sections and materials entries map a key to a list of category ids for the wares and
     * material paths, and the config path refuses to serve them directly.
     */
    public final JSONObject config;
    /**
     * Type below 2 counts as Taobao for tb, with type 1 shown as shop type B and others as C;
     * search/pdd takes only type 2.
     */
    private final List<JSONObject> goods;
    private final JSONArray categories;
    private final JSONArray banners;
    /**
     * user/update, exchange and user/cancel edit or remove these entries in memory only, and
     * nothing is written back to users.json.
     */
    private final List<JSONObject> users;
    /**
     * orders/commit claims an order that has no pid by adding pid and dstatus, so a claimed order
     * cannot be committed again.
     */
    private final List<JSONObject> orders;
    /**
     * Each gift's rcode is also its points cost in exchange.
     */
    private final JSONArray gifts;
    /**
     * Each entry's sid names a goods id. An unknown sid makes find return null, the messages reply
     * then throws, and handle answers with the parameter-error failure.
     */
    private final List<JSONObject> messages;
    /** Exchange records per user pid. */
    private final JSONObject exchanges;
    /** History and collect lists, per kind and user pid. */
    private final Map<String, List<JSONObject>> saved = new HashMap<>();
    /**
     * Rebuilt from each request's Host header inside the lock before answer runs, so URLs point
     * back at whatever host and port the client used.
     */
    private String base;

    /**
     * Binds the loopback address only the first time a port is asked for; backlog 0 leaves the
     * system default. synchronized stops two callers from both finding no entry and binding the
     * same port.
     */
    public static synchronized StandInServer start(int port) throws IOException {
        StandInServer server = RUNNING.get(port);
        if (server == null) {
            server = new StandInServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", server);
            http.start();
            RUNNING.put(port, server);
        }
        return server;
    }

    /**
     * The optional first argument is the port; a non-numeric one throws NumberFormatException
     * before anything starts.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stand-in server: http://127.0.0.1:" + port + "/");
    }

    /**
     * Reads every data file eagerly, so a missing or malformed file makes construction throw, and
     * start fails before binding. home.json and img.png are instead read on each request.
     */
    private StandInServer() throws IOException {
        dir = new File(System.getProperty("standin.data", "stubs/server-data"));
        config = JSON.parseObject(read("config.json"));
        goods = JSON.parseArray(read("goods.json"), JSONObject.class);
        categories = JSON.parseArray(read("categories.json"));
        banners = JSON.parseArray(read("banners.json"));
        users = JSON.parseArray(read("users.json"), JSONObject.class);
        orders = JSON.parseArray(read("orders.json"), JSONObject.class);
        gifts = JSON.parseArray(read("gifts.json"));
        messages = JSON.parseArray(read("messages.json"), JSONObject.class);
        exchanges = JSON.parseObject(read("exchanges.json"));
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Builds one parameter map from the query and then the body, so a body key overwrites the same
     * query key.
     */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        // Drops the leading slash so paths compare as, for example, user/login.
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        // A body starting with { is read as a JSON object whose values become strings, with null
        // becoming an empty string. Any other body is parsed like a query string.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JSON.parseObject(body).forEach((k, v) -> p.put(k, v == null ? "" : v.toString()));
        } else {
            decode(body, p);
        }
        int status = 200;
        Object out;
        // Serializing answers stops base and the mutable lists from being read while another
        // request changes them.
        synchronized (this) {
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            try {
                out = answer(path, p);
                // A null answer means an unknown path or an item id with no goods, and it becomes
                // a 404 with a failure body.
                if (out == null) {
                    status = 404;
                    out = fail(path, "未知请求");
                }
            } catch (RuntimeException e) {
                // A runtime failure while answering, such as a missing parameter
                // (NullPointerException) or a bad number, becomes the parameter-error failure with
                // status 200.
                out = fail(path, "参数错误");
            }
        }
        // Only img/ paths return bytes, which go out as PNG. item and mfc must match the whole
        // path to be sent as HTML, and everything else is JSON text.
        byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        String type = out instanceof byte[] ? "image/png" : path.matches("item|mfc") ? "text/html" : "application/json";
        ex.getResponseHeaders().set("Content-Type", type + (out instanceof byte[] ? "" : "; charset=utf-8"));
        // The length is the exact byte count, so the client reads a fixed-length body.
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Splits on & and then the first =, URL-decoding both sides, so a=b=c gives key a and value
     * b=c. Pairs with no = or an empty key are skipped, and a repeated key keeps the last value.
     */
    private static void decode(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private Object answer(String path, Map<String, String> p) throws IOException {
        // Every img/ path serves the same img.png, whatever file name is asked for.
        if (path.startsWith("img/")) return Files.readAllBytes(new File(dir, "img.png").toPath());
        switch (path) {
            case "report":
            case "track":
            case "active":
                // Recorded with its path in KEPT so the sequence of calls can be read back later.
                keep(path, p);
                return ok(null);
            case "config": {
                // A missing key leaves v null and gives the failure, and sections and materials
                // are refused even though present. An object value is cloned before iconUrl gets
                // the base prefix, so the stored config keeps the relative path and repeated
                // requests don't prefix it twice.
                Object v = config.get(p.get("key"));
                if (v == null || p.get("key").equals("sections") || p.get("key").equals("materials")) {
                    return fail(path, "没有该配置");
                }
                if (v instanceof JSONObject) {
                    v = ((JSONObject) v).clone();
                    ((JSONObject) v).put("iconUrl", base + ((JSONObject) v).getString("iconUrl"));
                }
                return ok(v);
            }
            case "user/login":
                // Linear scan that needs both phone and psw to match exactly. The reply is the
                // user without psw, but it still holds the pid and utoken that later calls send
                // back to user().
                for (JSONObject u : users) {
                    if (u.getString("phone").equals(p.get("phone")) && u.getString("psw").equals(p.get("psw"))) return ok(shown(u));
                }
                return fail(path, "手机号或密码错误");
            case "user/check": {
                JSONObject u = user(p);
                return u == null ? fail(path, "登录已失效") : ok(shown(u));
            }
            case "user/update": {
                JSONObject u = user(p);
                // Type 0 sets psw and type 1 sets wechat. Any other type throws and becomes a
                // parameter error, even for an unknown user, because the index is taken before the
                // user check.
                String key = new String[]{"psw", "wechat"}[Integer.parseInt(p.get("type"))];
                // An empty value is refused, while a missing value throws and is caught in handle.
                if (u == null || p.get("value").isEmpty()) return fail(path, "修改失败");
                u.put(key, p.get("value"));
                return ok(null);
            }
            case "user/info":
                // Only checks that imei is non-empty; a missing imei throws and becomes a
                // parameter error.
                if (p.get("imei").isEmpty()) return fail(path, "参数错误");
                return obj("code", 1, "msg", "", "cname", "");
            case "user/cancel": {
                JSONObject u = user(p);
                // Needs a valid pid and utoken plus the matching phone. The user is removed from
                // memory only, so later logins with those credentials fail until the process
                // restarts.
                if (u == null || !u.getString("phone").equals(p.get("phone"))) return fail(path, "账号不存在");
                users.remove(u);
                keep(path, p);
                return ok(null);
            }
            case "categories": {
                // Each category becomes one entry with a single data element. Its info lists the
                // sub-category names, and all of them share img/sub.png, which is served as
                // img.png.
                JSONArray list = new JSONArray();
                for (Object o : categories) {
                    JSONObject c = (JSONObject) o;
                    JSONArray info = new JSONArray();
                    for (Object s : c.getJSONArray("subs")) {
                        info.add(obj("son_name", s, "imgurl", base + "img/sub.png"));
                    }
                    list.add(obj("cid", c.getString("cid"), "main_name", c.getString("name"),
                            "data", Collections.singletonList(obj("info", info))));
                }
                return obj("code", 1, "msg", "", "general_classify", list);
            }
            case "goods": {
                // A cid above 0 selects by category id; otherwise name selects by sub-category.
                // The category is checked first, so an unknown one gets the category failure
                // rather than an empty page. Only Taobao goods are listed, 10 per page.
                int cid = Integer.parseInt(p.get("cid"));
                String name = p.get("name");
                if (categories.stream().noneMatch(c -> cid > 0
                        ? ((JSONObject) c).getIntValue("cid") == cid
                        : ((JSONObject) c).getJSONArray("subs").contains(name))) {
                    return fail(path, "分类不存在");
                }
                return ok(page(tb(g -> cid > 0 ? g.getIntValue("cid") == cid : g.getString("sub").equals(name)),
                        p.get("page"), "10", this::hdk));
            }
            case "home": {
                // Re-read on each request, so cells can be rewritten with base URLs and goods
                // fields without touching stored data. A cell naming an unknown goods id is left
                // as it is.
                JSONArray cards = JSON.parseArray(read("home.json"));
                for (Object card : cards) {
                    for (Object o : ((JSONObject) card).getJSONArray("items")) {
                        JSONObject cell = (JSONObject) o;
                        for (String k : Arrays.asList("imgUrl", "leftImgUrl", "rightImgUrl", "link")) {
                            if (cell.containsKey(k)) cell.put(k, base + cell.getString(k));
                        }
                        JSONObject g = cell.containsKey("goods") ? find(cell.getString("goods")) : null;
                        if (g != null) {
                            cell.putAll(hdk(g));
                            cell.put("fcode", fcode(g));
                        }
                    }
                }
                return ok(cards);
            }
            case "goods/video": {
                int type = Integer.parseInt(p.get("type"));
                // Type 2 keeps only goods flagged video, and any other type keeps all Taobao
                // goods. Each item's videourl is its item page with video=1 added.
                List<JSONObject> list = tb(g -> type != 2 || g.getBooleanValue("video"));
                list.sort(desc("today"));
                return ok(page(list, p.get("page"), "10", g -> {
                    JSONObject o = hdk(g);
                    o.put("videourl", link(g) + "&video=1");
                    return o;
                }));
            }
            case "banners": {
                JSONArray list = new JSONArray();
                for (Object o : banners) {
                    JSONObject b = (JSONObject) o;
                    JSONObject g = b.containsKey("goods") ? find(b.getString("goods")) : null;
                    // links holds the section key as is when present, otherwise a base-prefixed
                    // link, otherwise empty. shops is the matched goods as a JSON string inside
                    // the JSON, or empty when no goods or an unknown id is named.
                    list.add(obj("bname", b.getString("bname"), "btype", b.getIntValue("btype"),
                            "bicon", base + b.getString("bicon"),
                            "links", b.containsKey("section") ? b.getString("section") : b.containsKey("link") ? base + b.getString("link") : "",
                            "shops", g == null ? "" : ware(g).toJSONString()));
                }
                return ok(list);
            }
            case "wares": {
                // section keys config.sections to category ids, and an unknown section fails. The
                // reply is always page 1 of size 100, so at most 100 goods of any type.
                List<Integer> cids = cids(config.getJSONObject("sections"), p.get("section"));
                return cids == null ? fail(path, "栏目不存在") : ok(page(all(g -> cids.contains(g.getIntValue("cid"))), "1", "100", this::ware));
            }
            case "nine": {
                int index = Integer.parseInt(p.get("index"));
                if (index < 0) return fail(path, "参数错误");
                // Keeps goods whose price after coupon is at most 9.9. Index 0 means any category
                // and other values mean a category id, and the cheapest come first.
                List<JSONObject> list = tb(g -> finalPrice(g) <= 9.9 && (index == 0 || g.getIntValue("cid") == index));
                list.sort(Comparator.comparingDouble(StandInServer::finalPrice));
                return ok(page(list, p.get("page"), p.get("size"), this::guess));
            }
            case "material":
            case "search/material": {
                // mid keys config.materials to category ids. Both paths sort by sales, highest
                // first, and differ only in shape: material returns the page directly and
                // search/material wraps it in list.
                List<Integer> cids = cids(config.getJSONObject("materials"), p.get("mid"));
                if (cids == null) return fail(path, "物料不存在");
                List<JSONObject> list = tb(g -> cids.contains(g.getIntValue("cid")));
                list.sort(desc("sales"));
                return path.equals("material") ? ok(page(list, p.get("page"), p.get("size"), this::materiel))
                        : ok(obj("list", page(list, p.get("page"), p.get("size"), this::rank)));
            }
            case "guess": {
                // Only type 0 is accepted; it lists goods of every type by sales.
                if (!"0".equals(p.get("type"))) return fail(path, "参数错误");
                List<JSONObject> list = all(g -> true);
                list.sort(desc("sales"));
                return ok(page(list, p.get("page"), p.get("size"), this::guess));
            }
            case "rank": {
                // Taobao goods with a coupon, largest coupon first, 20 per page.
                List<JSONObject> list = tb(g -> g.getFloatValue("coupon") > 0);
                list.sort(desc("coupon"));
                return ok(page(list, p.get("page"), "20", this::rank));
            }
            case "rank/miaosha": {
                List<JSONObject> list = tb(g -> g.getFloatValue("coupon") > 0);
                // Negating the ratio sorts coupon divided by zk from largest to smallest. For
                // example, coupon 5 on zk 20 (0.25) ranks above coupon 10 on zk 50 (0.2), and a zk
                // of 0 gives an infinite ratio that sorts first.
                list.sort(Comparator.comparingDouble(g -> -g.getDoubleValue("coupon") / g.getDoubleValue("zk")));
                return ok(page(list, p.get("page"), "10", this::rank));
            }
            case "rank/hdk": {
                int type = Integer.parseInt(p.get("type"));
                // Types 1, 2 and 3 sort by now, today and yday, highest first. Other values fail
                // before the array is indexed.
                if (type < 1 || type > 3) return fail(path, "榜单不存在");
                List<JSONObject> list = tb(g -> true);
                list.sort(desc(new String[]{"now", "today", "yday"}[type - 1]));
                return ok(page(list, p.get("page"), "20", this::hdk));
            }
            case "search/tb":
            case "search/pdd": {
                // search/tb takes goods whose type isn't 2, and search/pdd takes only type 2,
                // optionally narrowed by cid. coupon=1 keeps only goods with a coupon.
                boolean pdd = path.equals("search/pdd");
                String q = p.get("q");
                int cid = pdd ? Integer.parseInt(p.get("cid")) : 0;
                // An unknown sort code gives null and the failure. A blank q is allowed only for
                // PDD with a positive cid, because cid is 0 for search/tb.
                Comparator<JSONObject> order = sort(Integer.parseInt(p.get("sort")), pdd);
                if (order == null || (q.trim().isEmpty() && cid <= 0)) return fail(path, "参数错误");
                boolean coupon = "1".equals(p.get("coupon"));
                List<JSONObject> list = all(g -> (g.getIntValue("type") == 2) == pdd && matches(g, q)
                        && (!pdd || cid <= 0 || g.getIntValue("cid") == cid) && (!coupon || g.getFloatValue("coupon") > 0));
                // The PDD reply wraps its page in list. The Taobao reply goes through searchList,
                // whose total_results counts every match, not just the page.
                list.sort(order);
                return pdd ? ok(obj("list", page(list, p.get("page"), p.get("size"), this::pddItem)))
                        : searchList(list, p.get("page"), p.get("size"));
            }
            case "search/smart": {
                String q = p.get("q").trim();
                // Finds either an id query parameter in a pasted link or a token between ￥ signs.
                // The token is the goods id in base 36 as pwd writes it, so id 46656 becomes
                // ￥1000￥ and back.
                Matcher m = Pattern.compile("[?&]id=(\\d+)|￥([0-9A-Z]+)￥").matcher(q);
                if (m.find()) {
                    JSONObject g = find(m.group(1) != null ? m.group(1) : Long.toString(Long.parseLong(m.group(2), 36)));
                    if (g == null) return fail(path, "未找到商品");
                    // A hit answers with search_type 2 and one item. Text without a token becomes
                    // a keyword search, while empty text or a link without an id fails.
                    return obj("error", 0, "msg", "", "search_type", 2, "result", 1, "data", search(g));
                }
                if (q.isEmpty() || q.startsWith("http")) return fail(path, "无法识别");
                // Keyword search here covers only Taobao goods and returns the first 20 matches.
                return searchList(tb(g -> matches(g, q)), "1", "20");
            }
            case "convert": {
                JSONObject g = find(p.get("id"));
                if (g == null) return fail(path, "商品不存在");
                // result is 1 only when the goods has a coupon. The coupon click URL is given with
                // coupon=1 added whether or not there is a coupon.
                String link = base + "item?id=" + g.getString("id");
                return obj("error", 0, "msg", "", "result", g.getFloatValue("coupon") > 0 ? 1 : 0,
                        "data", obj("tbk_pwd", pwd(g), "coupon_short_url", link, "coupon_click_url", link + "&coupon=1"));
            }
            case "detail": {
                JSONObject g = find(p.get("id"));
                if (g == null) return fail(path, "商品不存在");
                // Reuses the rank shape and adds two detail picture URLs built from the id with _1
                // and _2.
                JSONObject d = rank(g);
                d.put("detailPics", Arrays.asList(obj("img", base + "img/" + g.getString("id") + "_1.png"),
                        obj("img", base + "img/" + g.getString("id") + "_2.png")));
                return obj("error", 0, "msg", "", "data", d);
            }
            case "history":
            case "history/add":
            case "history/delete":
            case "collect":
            case "collect/add":
            case "collect/cancel": {
                JSONObject u = user(p);
                if (u == null) return fail(path, "登录已失效");
                // Keeps one list per kind and user, keyed by the first path segment joined with
                // pid, so collect with pid 7 gives collect7. An add removes any entry with the
                // ware's sid and puts the ware first. Other paths remove the sid passed, if any,
                // and return the list.
                List<JSONObject> list = saved.computeIfAbsent(path.split("/")[0] + u.getString("pid"), k -> new ArrayList<>());
                JSONObject ware = path.endsWith("add") ? JSON.parseObject(p.get("ware")) : null;
                String sid = ware != null ? ware.getString("sid") : p.get("sid");
                list.removeIf(w -> w.getString("sid").equals(sid));
                if (ware != null) list.add(0, ware);
                return ok(list);
            }
            case "orders": {
                JSONObject u = user(p);
                // Types 1, 2 and 3 select dstatus 0, 1 and -1. Only the user's orders are listed,
                // so an order without a pid shows up only after orders/commit claims it.
                int type = Integer.parseInt(p.get("type"));
                if (u == null || type < 1 || type > 3) return fail(path, "参数错误");
                int dstatus = type == 1 ? 0 : type == 2 ? 1 : -1;
                JSONArray list = new JSONArray();
                for (JSONObject o : orders) {
                    if (u.getString("pid").equals(o.getString("pid")) && o.getIntValue("dstatus") == dstatus) list.add(order(o));
                }
                return ok(list);
            }
            case "orders/commit": {
                JSONObject u = user(p);
                // The order is found by oid and must have no pid yet. It then becomes the user's
                // with dstatus 0, which lists under type 1.
                JSONObject o = orders.stream().filter(x -> x.getString("oid").equals(p.get("oid"))).findFirst().orElse(null);
                if (u == null || o == null || o.containsKey("pid")) return fail(path, "订单不存在或已提交");
                o.put("pid", u.getString("pid"));
                o.put("dstatus", 0);
                return ok(null);
            }
            case "gifts": {
                JSONArray list = new JSONArray();
                for (Object o : gifts) list.add(obj("ricon", base + ((JSONObject) o).getString("ricon"), "rcode", ((JSONObject) o).getString("rcode")));
                return ok(list);
            }
            case "exchange": {
                JSONObject u = user(p);
                // rcode must match a gift exactly, and the user needs at least that many points.
                // For example, rcode 500 takes 500 points and records dmoney 5.00, because the
                // cost is divided by 100.
                long cost = Long.parseLong(p.get("rcode"));
                if (u == null || gifts.stream().noneMatch(g -> ((JSONObject) g).getLongValue("rcode") == cost)
                        || u.getLongValue("points") < cost) return fail(path, "兑换失败");
                u.put("points", u.getLongValue("points") - cost);
                // Newest record first, stamped with local time. qcode is HB plus the first six hex
                // characters of a random UUID, upper-cased.
                exchanges(u).add(0, obj("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                        "dmoney", String.format("%.2f", cost / 100.0), "dstatus", 0,
                        "qcode", "HB" + java.util.UUID.randomUUID().toString().substring(0, 6).toUpperCase()));
                return ok(obj("points", u.getLongValue("points")));
            }
            case "exchanges": {
                JSONObject u = user(p);
                // exchanges(u) creates and stores an empty list on the first request.
                return u == null ? fail(path, "登录已失效") : ok(exchanges(u));
            }
            case "messages": {
                JSONArray list = new JSONArray();
                for (JSONObject m : messages) {
                    JSONObject g = find(m.getString("sid"));
                    // Names and prices come from the goods at request time, not from the message.
                    list.add(obj("id", m.getLongValue("id"), "sid", g.getString("id"), "sicon", pic(g), "sname", g.getString("title"),
                            "sprice", g.getFloatValue("zk"), "syprice", g.getFloatValue("price"), "coupon", g.getFloatValue("coupon"),
                            "date", m.getString("date")));
                }
                return ok(list);
            }
            case "messages/goods": {
                // A fixed first page of 20 Taobao goods with coupons, highest today first.
                List<JSONObject> list = tb(g -> g.getFloatValue("coupon") > 0);
                list.sort(desc("today"));
                return ok(page(list, "1", "20", g -> obj("pictUrl", pic(g), "title", g.getString("title"),
                        "zkFinalPrice", g.getFloatValue("zk"), "actualPrice", finalPrice(g), "fcode", fcode(g), "volume", g.getLongValue("sales"))));
            }
            case "item": {
                // An unknown id returns null, which handle turns into a 404 with a JSON failure
                // body sent as text/html.
                JSONObject g = find(p.get("id"));
                if (g == null) return null;
                return "<html><head><meta charset=\"utf-8\"><title>" + g.getString("title") + "</title></head><body><h3>"
                        + g.getString("title") + "</h3><p>券后价 ¥" + finalPrice(g) + "，券 ¥" + g.getString("coupon")
                        + "，口令 " + pwd(g) + "</p></body></html>";
            }
            case "mfc": {
                // Without a valid pid and utoken, the page shows a login button that calls
                // active.login(). With them, it shows the user's wechat value and points.
                JSONObject u = user(p);
                return "<html><head><meta charset=\"utf-8\"><title>免费抽</title><script>function returnUn(){history.back()}</script>"
                        + "</head><body><h3>免费抽</h3>" + (u == null ? "<p>登录后即可免费抽奖</p><button onclick=\"active.login()\">立即登录</button>"
                        : "<p>" + u.getString("wechat") + "，积分 " + u.getString("points") + "</p>") + "</body></html>";
            }
            default:
                return null;
        }
    }

    /**
     * Copies the params and adds the path. KEPT is a synchronized list, so each add is
     * synchronized on the list itself.
     */
    private void keep(String path, Map<String, String> p) {
        Map<String, String> kept = new HashMap<>(p);
        kept.put("path", path);
        KEPT.add(kept);
    }

    /**
     * Takes alternating key and value arguments. new JSONObject(true) keeps insertion order, so
     * keys serialize in the order given. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /**
     * A null data becomes an empty string rather than JSON null.
     */
    private static JSONObject ok(Object data) {
        return obj("code", 1, "msg", "", "data", data == null ? "" : data);
    }

    /**
     * The envelope depends only on the path. The HTTP status stays 200 unless handle sets 404.
     */
    private static JSONObject fail(String path, String msg) {
        return ERROR_FAMILY.contains(path) ? obj("error", 1, "msg", msg) : obj("code", 0, "msg", msg);
    }

    private JSONObject searchList(List<JSONObject> list, String page, String size) {
        return obj("error", 0, "msg", "", "search_type", 1, "total_results", list.size(),
                "result_list", page(list, page, size, this::search));
    }

    /**
     * Both pid and utoken must match. A missing parameter is null, which never equals a stored
     * string, so the caller gets null.
     */
    private JSONObject user(Map<String, String> p) {
        for (JSONObject u : users) {
            if (u.getString("pid").equals(p.get("pid")) && u.getString("utoken").equals(p.get("utoken"))) return u;
        }
        return null;
    }

    /**
     * Creates the JSONArray on first use and stores it in exchanges, so later calls add to the
     * same list.
     */
    private JSONArray exchanges(JSONObject u) {
        return (JSONArray) exchanges.computeIfAbsent(u.getString("pid"), k -> new JSONArray());
    }

    /**
     * scode is fmoney times the goods' rate, rounded to a whole number; for example, fmoney 2.5
     * and rate 40 give 100.
     */
    private JSONObject order(JSONObject o) {
        JSONObject g = find(o.getString("goods"));
        return obj("sicon", pic(g), "sname", g.getString("title"), "oid", o.getString("oid"), "fmoney", o.getString("fmoney"),
                "dstatus", o.getIntValue("dstatus"), "scode", String.valueOf(Math.round(o.getDoubleValue("fmoney") * g.getIntValue("rate"))),
                "ctime", o.getString("ctime"), "jtime", o.getString("jtime"));
    }

    /**
     * The clone lets psw be removed from the copy while the stored user keeps it.
     */
    private static JSONObject shown(JSONObject u) {
        JSONObject o = (JSONObject) u.clone();
        o.remove("psw");
        return o;
    }

    /**
     * Linear scan by string id. It returns null for a missing or unknown id.
     */
    private JSONObject find(String id) {
        for (JSONObject g : goods) if (g.getString("id").equals(id)) return g;
        return null;
    }

    private List<JSONObject> all(Predicate<JSONObject> filter) {
        return goods.stream().filter(filter).collect(Collectors.toList());
    }

    /**
     * Excludes type 2 (PDD) and anything higher.
     */
    private List<JSONObject> tb(Predicate<JSONObject> filter) {
        return all(filter.and(g -> g.getIntValue("type") < 2));
    }

    /**
     * Returns null when the key or its list is missing, and callers turn that into their not-found
     * failure.
     */
    private static List<Integer> cids(JSONObject map, String key) {
        JSONArray a = map.getJSONArray(key);
        return a == null ? null : a.toJavaList(Integer.class);
    }

    /**
     * Every whitespace-separated word of q must appear, ignoring case, in title, sub and shop
     * joined together, so q "red cup" matches a title "Red Tea Cup". An empty q splits into one
     * empty word, which matches everything.
     */
    private boolean matches(JSONObject g, String q) {
        String text = g.getString("title") + g.getString("sub") + g.getString("shop");
        for (String w : q.trim().split("\\s+")) if (!text.toLowerCase().contains(w.toLowerCase())) return false;
        return true;
    }

    /**
     * Sorts highest first; a missing field reads as 0.
     */
    private static Comparator<JSONObject> desc(String key) {
        return Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue(key)).reversed();
    }

    /** Taobao sort codes 2/40 default, 20/21 price high/low first, 10/11 sales; PDD 0 default, 4/3 price, 6/5 sales. */
    private static Comparator<JSONObject> sort(int code, boolean pdd) {
        Comparator<JSONObject> price = Comparator.comparingDouble(StandInServer::finalPrice);
        Comparator<JSONObject> sales = Comparator.comparingDouble(g -> g.getDoubleValue("sales"));
        // Taobao codes are first mapped onto the PDD codes so both share one switch. For example,
        // Taobao 21 maps to 3 (price ascending), and any unlisted code maps to -1 and null.
        switch (pdd ? code : code == 2 || code == 40 ? 0 : code == 20 ? 4 : code == 21 ? 3 : code == 10 ? 6 : code == 11 ? 5 : -1) {
            // Keeps the filtered order, since List.sort is stable.
            case 0: return (a, b) -> 0;
            case 3: return price;
            case 4: return price.reversed();
            case 5: return sales;
            case 6: return sales.reversed();
            default: return null;
        }
    }

    /**
     * Pages start at 1: page 2 of size 10 covers indexes 10 to 19, cut short at the end of the
     * list, and a page past the end is empty. A page or size below 1, a size above 100, or a
     * non-number throws, and handle answers with the parameter-error failure.
     */
    private static JSONArray page(List<JSONObject> list, String page, String size, Function<JSONObject, JSONObject> shape) {
        int p = Integer.parseInt(page), s = Integer.parseInt(size);
        if (p < 1 || s < 1 || s > 100) throw new IllegalArgumentException();
        JSONArray out = new JSONArray();
        for (int i = (p - 1) * s; i < Math.min(list.size(), p * s); i++) out.add(shape.apply(list.get(i)));
        return out;
    }

    /**
     * Rounds half-up to two decimals from the double's exact value, so 2.675, held as 2.67499…,
     * becomes 2.67.
     */
    private static float round(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * zk minus coupon; for example, zk 19.9 with coupon 10 gives 9.9.
     */
    private static float finalPrice(JSONObject g) {
        return round(g.getDoubleValue("zk") - g.getDoubleValue("coupon"));
    }

    /**
     * rate is a percentage of the final price, so final 9.9 at rate 20 gives 1.98.
     */
    private static float fcode(JSONObject g) {
        return round(finalPrice(g) * g.getIntValue("rate") / 100.0);
    }

    /**
     * search/smart reverses this to find the goods again.
     */
    private static String pwd(JSONObject g) {
        return "￥" + Long.toString(g.getLongValue("id"), 36).toUpperCase() + "￥";
    }

    private String pic(JSONObject g) {
        return base + "img/" + g.getString("id") + ".png";
    }

    private String link(JSONObject g) {
        return base + "item?id=" + g.getString("id");
    }

    /**
     * Empty when there is no coupon, otherwise the item page with coupon=1.
     */
    private String couponLink(JSONObject g) {
        return g.getFloatValue("coupon") > 0 ? link(g) + "&coupon=1" : "";
    }

    /**
     * The shaping methods map one goods record to the field names of one reply format, using pic,
     * link and couponLink for URLs.
     */
    private JSONObject search(JSONObject g) {
        return obj("item_id", g.getString("id"), "title", g.getString("title"), "pict_url", pic(g), "white_image", "",
                "zk_final_price", g.getFloatValue("zk"), "reserve_price", g.getFloatValue("price"),
                "coupon", g.getFloatValue("coupon"), "fcode", fcode(g), "user_type", g.getIntValue("type"),
                "sales", g.getString("sales"), "volume", g.getLongValue("sales"), "shop_title", g.getString("shop"),
                "provcity", g.getString("city"), "coupon_share_url", couponLink(g), "url", link(g));
    }

    /**
     * Prices and commission go out as strings here, while the other shapes send numbers.
     */
    private JSONObject hdk(JSONObject g) {
        return obj("itemid", g.getString("id"), "itemtitle", g.getString("title"), "itemshorttitle", g.getString("title"),
                "itemdesc", g.getString("sub") + "，" + g.getString("city") + "发货", "itempic", pic(g),
                "itemprice", g.getString("zk"), "itemendprice", String.valueOf(finalPrice(g)),
                "couponmoney", g.getString("coupon"), "couponurl", couponLink(g), "itemsale", g.getString("sales"),
                "shoptype", g.getIntValue("type") == 1 ? "B" : "C", "tkmoney", String.valueOf(fcode(g)));
    }

    private JSONObject rank(JSONObject g) {
        return obj("goodsId", g.getString("id"), "title", g.getString("title"), "mainPic", pic(g),
                "originalPrice", g.getFloatValue("zk"), "couponPrice", g.getFloatValue("coupon"),
                "monthSales", g.getLongValue("sales"), "shopType", g.getIntValue("type"), "shopName", g.getString("shop"),
                "fcode", fcode(g), "couponLink", couponLink(g));
    }

    private JSONObject pddItem(JSONObject g) {
        return obj("goodsId", g.getString("id"), "goodsName", g.getString("title"), "goodsThumbnailUrl", pic(g),
                "minGroupPrice", g.getFloatValue("zk"), "minNormalPrice", g.getFloatValue("price"),
                "couponDiscount", g.getFloatValue("coupon"), "salesTip", g.getString("sales"),
                "mallName", g.getString("shop"), "fcode", fcode(g));
    }

    /**
     * size carries the price before coupon, zk.
     */
    private JSONObject guess(JSONObject g) {
        return obj("tao_id", g.getString("id"), "title", g.getString("title"), "pict_url", pic(g),
                "user_type", g.getIntValue("type"), "coupon_info_money", g.getFloatValue("coupon"),
                "size", g.getFloatValue("zk"), "quanhou_jiage", finalPrice(g), "sales_tip", g.getString("sales"),
                "volume", g.getLongValue("sales"), "fcode", fcode(g), "coupon_click_url", couponLink(g), "item_url", link(g));
    }

    /**
     * zkFinalPrice is the stored zk string, not the price after coupon.
     */
    private JSONObject materiel(JSONObject g) {
        return obj("itemId", g.getString("id"), "title", g.getString("title"), "pictUrl", pic(g),
                "userType", g.getIntValue("type"), "zkFinalPrice", g.getString("zk"),
                "couponAmount", g.getFloatValue("coupon"), "volume", g.getLongValue("sales"),
                "couponShareUrl", couponLink(g), "clickUrl", link(g));
    }

    /**
     * Banners embed this shape in shops, and history and collect lists match entries by its sid
     * field.
     */
    private JSONObject ware(JSONObject g) {
        return obj("sid", g.getString("id"), "sname", g.getString("title"), "sicon", pic(g),
                "mtype", g.getIntValue("type"), "sprice", g.getFloatValue("zk"), "syprice", g.getFloatValue("price"),
                "coupon", g.getFloatValue("coupon"), "sales", g.getString("sales"), "fcode", fcode(g),
                "cllink", couponLink(g), "sllink", link(g));
    }
}
