// Part of the backend stand-in: paths of the find, circle (group), classmate and notification screens.
package com.bratavia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.function.Predicate;

class FindRoutes {
    static final String[] GROUP_TYPES = {"", "地标圈", "同学圈", "同乡圈", "兴趣圈", "同行圈", "活动圈"};
    static final String[] GROUP_ACTIVITY_TYPES = {"", "游学", "聚餐", "分享", "读书", "参访"};
    static final String[] ROLES = {"", "班长", "副班长", "成员"};
    static final String TICKET_URL = "http://api.service.example/app/offlineEnlist/ticket?ticketNo=";

    static void register(final BackendServer s) {
        // Discover tab: home, cities, search, hot words
        s.routes.put("discover/home", req -> {
            JSONObject json = new JSONObject(true);
            json.put("covers", s.table("discoverCovers"));
            json.put("offlineActivities", first(filter(mainRows(s, req), r -> r.getBooleanValue("featured")), 4));
            json.put("groupActivities", first(map(s.table("groupActivities"), r -> groupActivity(s, req, r), r -> r.getIntValue("valid") == 1), 4));
            json.put("thoughts", first(map(s.table("thoughts"), r -> thought(s, r), r -> true), 4));
            json.put("dynamics", first(latest(s.table("dynamics")), 3));
            json.put("friends", first(people(s, req, u -> u.getIntValue("id") != meId(req)), 6));
            return json;
        });
        s.routes.put("discover/cities", req -> s.table("discoverCities"));
        s.routes.put("discover/search", req -> {
            String word = req.opt("word", "");
            JSONObject json = new JSONObject(true);
            json.put("offlineActivities", first(filter(mainRows(s, req), r -> has(r, word, "title")), 3));
            json.put("groupActivities", first(map(s.table("groupActivities"), r -> groupActivity(s, req, r),
                    r -> r.getIntValue("valid") == 1 && has(r, word, "title")), 3));
            JSONObject micro = new JSONObject(true);
            micro.put("datas", first(filter(s.table("microCourses"), r -> has(r, word, "mainTitle", "title")), 3));
            json.put("microCourses", micro);
            json.put("groups", first(map(s.table("groups"), r -> group(s, req, r), r -> visibleGroup(r) && has(r, word, "name", "description")), 3));
            json.put("dynamics", first(filter(latest(s.table("dynamics")), r -> has(r, word, "content")), 3));
            JSONObject friends = new JSONObject(true);
            friends.put("datas", first(people(s, req, u -> has(u, word, "name", "company", "industry")), 3));
            json.put("friends", friends);
            return json;
        });
        s.routes.put("user/top/industries", req -> s.table("searchHotWords"));
        s.routes.put("user/recommend/list", req -> list(people(s, req, u -> u.getIntValue("id") != meId(req)), req));
        s.routes.put("user/discover/search/", req -> {
            String word = req.opt("word", "");
            return list(people(s, req, u -> u.getIntValue("id") != meId(req) && has(u, word, "name", "company", "industry", "title")), req);
        });
        s.routes.put("user/discover/search", s.routes.get("user/discover/search/"));
        s.routes.put("user/certified/teacher", req -> certified(s, req, "teacher"));
        s.routes.put("user/certified/boss", req -> certified(s, req, "boss"));
        s.routes.put("user/nearby", req -> {
            double lat = dbl(req, "lat"), lon = dbl(req, "lon");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("userLocations")) {
                JSONObject loc = (JSONObject) o;
                JSONObject u = s.find("users", "id", loc.get("userId"));
                if (u == null || loc.getIntValue("userId") == meId(req)) {
                    continue;
                }
                JSONObject row = person(s, req, u);
                double km = km(lat, lon, loc.getDoubleValue("lat"), loc.getDoubleValue("lon"));
                row.put("distance", round(km));
                row.put("distanceName", km < 1 ? Math.round(km * 1000) + "m" : round(km) + "km");
                row.put("locationTimeName", loc.getString("time"));
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble(o -> ((JSONObject) o).getDoubleValue("distance")));
            return list(rows, req);
        });
        // Reference lists for the pickers (group type detail)
        s.routes.put("json/school", req -> {
            JSONObject json = new JSONObject(true);
            json.put("provs", s.table("schools"));
            return json;
        });
        s.routes.put("user/city", req -> s.table("regions"));
        s.routes.put("user/industry", req -> s.table("industries"));

        // Offline activities and courses: lists, details, guests, enlisted users, sponsors
        s.routes.put("mainActivity/home", req -> {
            JSONArray main = mainRows(s, req);
            JSONObject json = new JSONObject(true);
            JSONArray hot = filter(main, r -> r.getBooleanValue("hot"));
            json.put("hotActivity", hot.isEmpty() ? (main.isEmpty() ? null : main.get(0)) : hot.get(0));
            json.put("selectActivities", filter(main, r -> r.getBooleanValue("featured")));
            json.put("groupActivities", first(map(s.table("groupActivities"), r -> groupActivity(s, req, r), r -> r.getIntValue("valid") == 1), 4));
            return json;
        });
        s.routes.put("mainActivity/list", req -> {
            String city = req.opt("city", "");
            return list(filter(mainRows(s, req), r -> sameCity(r.getString("city"), city)), req);
        });
        s.routes.put("mainActivity/search", req -> {
            String word = req.opt("word", "");
            JSONArray rows = filter(mainRows(s, req), r -> has(r, word, "title"));
            for (Object o : s.table("groupActivities")) {
                JSONObject g = (JSONObject) o;
                if (g.getIntValue("valid") == 1 && has(g, word, "title")) {
                    JSONObject row = groupActivity(s, req, g);
                    row.put("type", 3);
                    row.put("typeId", g.get("id"));
                    row.put("enlistedUserCount", row.get("enlistCount"));
                    row.put("cityList", cityList(g));
                    row.put("startTimeStr", g.getString("beginTime").substring(0, 16));
                    rows.add(row);
                }
            }
            return list(rows, req);
        });
        s.routes.put("my/mainActivities", req -> {
            int me = req.me().getIntValue("id");
            return list(filter(mainRows(s, req), r -> ticket(s, r.getIntValue("type"), r.get("typeId"), me) != null), req);
        });
        s.routes.put("offlineactivity/list", req -> {
            int typeId = req.num("typeId", 0);
            int status = req.num("statusFilter", 0);
            String city = req.opt("city", "");
            JSONArray rows = map(s.table("activities"), r -> activity(s, req, r),
                    r -> (typeId == 0 || r.getIntValue("typeId") == typeId) && (status == 0 || r.getIntValue("classType") == 2)
                            && sameCity(r.getString("city"), city));
            return list(order(rows, req.num("orderByFilter", 1), req, "beginTime", "count"), req);
        });
        s.routes.put("offlineCourse/list", req -> {
            int orientation = req.num("orientationFilter", 0);
            int status = req.num("statusFilter", 0);
            String city = req.opt("city", "");
            JSONArray rows = map(s.table("offlineCourses"), r -> course(s, req, r),
                    r -> (orientation == 0 || r.getIntValue("courseOrientationId") == orientation)
                            && (status == 0 || r.getIntValue("classType") == 2) && sameCity(r.getString("city"), city));
            return list(order(rows, req.num("orderFilter", 1), req, "courseBeginTime", "enlistedUserCount"), req);
        });
        s.routes.put("offlineCourse/json/orders", req -> s.table("courseOrders"));
        s.routes.put("offlineCourse/json/orientations", req -> s.table("courseOrientations"));
        s.routes.put("offlineCourse/json/statuses", req -> s.table("courseStatuses"));
        s.routes.put("offlineactivity/", req -> activity(s, req, s.byId("activities", req.get("pathId"))));
        s.routes.put("offlineCourse/detail/info", req -> course(s, req, s.byId("offlineCourses", req.get("id"))));
        s.routes.put("offlineCourse/detail/schedule", req -> {
            JSONObject course = course(s, req, s.byId("offlineCourses", req.get("id")));
            JSONObject json = new JSONObject(true);
            json.put("phase", course.get("phase"));
            json.put("title", course.get("title"));
            json.put("offlineLessons", course.get("offlineLessons"));
            return json;
        });
        s.routes.put("offlineactivity/detail/enlistedUsers", req -> list(enlisted(s, 1, s.byId("activities", req.get("id")).get("id")), req));
        s.routes.put("offlineCourse/detail/enlistedUsers", req -> list(enlisted(s, 2, s.byId("offlineCourses", req.get("id")).get("id")), req));
        s.routes.put("guest/info", req -> s.byId("guests", req.get("id")));
        s.routes.put("sponsor/list", req -> {
            String word = req.opt("word", "");
            return list(map(s.table("sponsors"), r -> sponsor(s, r), r -> has(r, word, "company", "description")), req);
        });
        s.routes.put("sponsor/detail", req -> sponsor(s, s.byId("sponsors", req.get("id"))));
        s.routes.put("sponsor/offlineCourse/list", req -> {
            String sponsorId = req.get("sponsorId");
            return list(map(s.table("offlineCourses"), r -> course(s, req, r), r -> sponsorId.equals(r.getString("sponsorId"))), req);
        });
        s.routes.put("sponsor/offlineActivity/list", req -> {
            String sponsorId = req.get("sponsorId");
            return list(map(s.table("activities"), r -> activity(s, req, r), r -> sponsorId.equals(r.getString("sponsorId"))), req);
        });

        // Enlisting, tickets, payment results, check-in, cancelling and refunds
        s.routes.put("offlineEnlist/add", req -> {
            JSONObject me = req.me();
            int type = req.num("type", 0) == 3 ? 2 : req.num("type", 0);
            if (type != 1 && type != 2) {
                throw new BackendServer.Fail("报名类型有误");
            }
            JSONObject item = type == 1 ? activity(s, req, s.byId("activities", req.get("id"))) : course(s, req, s.byId("offlineCourses", req.get("id")));
            if (item.getIntValue("phase") == 1 || item.getIntValue("phase") == 4) {
                throw new BackendServer.Fail("你已报名");
            }
            if (item.getIntValue("phase") == 2 || item.getIntValue("phase") == 3) {
                throw new BackendServer.Fail("报名已截止");
            }
            int max = item.getIntValue(type == 1 ? "maxCount" : "numbersToplimit");
            int count = item.getIntValue(type == 1 ? "count" : "enlistedUserCount");
            if (count >= max) {
                throw new BackendServer.Fail("报名人数已满");
            }
            double price = item.getDoubleValue("discountedPrice");
            JSONObject t = new JSONObject(true);
            int id = s.newId();
            t.put("id", id);
            t.put("ticketNo", "T" + id);
            t.put("type", type);
            t.put("typeId", item.get("id"));
            t.put("userId", me.get("id"));
            t.put("title", item.get("title"));
            t.put("name", req.opt("name", me.getString("name")));
            t.put("phone", req.opt("phone", me.getString("phone")));
            t.put("company", req.opt("company", me.getString("company")));
            t.put("jobTitle", req.opt("title", me.getString("title")));
            t.put("paymentChannel", price > 0 ? req.num("paymentChannel", 1) : 0);
            t.put("paymentAmount", price);
            for (String key : new String[]{"invoiceType", "invoiceName", "invoicePhone", "invoiceAddress", "invoiceCompany"}) {
                t.put(key, req.opt(key, ""));
            }
            t.put("paid", price <= 0);
            t.put("paymentTime", price <= 0 ? now() : "");
            t.put("state", "");
            t.put("createTime", now());
            s.table("enlistments").add(t);
            JSONObject json = new JSONObject(true);
            json.put("ticketNo", t.get("ticketNo"));
            json.put("title", t.get("title"));
            json.put("paymentAmount", price);
            json.put("paid", t.get("paid"));
            return json;
        });
        s.routes.put("offlineEnlist/payment/result", req -> paymentResult(s.find("enlistments", "ticketNo", req.get("ticketNo"))));
        s.routes.put("userpayment/add", req -> {
            JSONObject me = req.me();
            int type = req.num("type", 0);
            double hard = vipPrice(s, 2), fans = vipPrice(s, 1);
            double amount = type == 21 ? hard : type == 22 ? fans : type == 30 ? hard - fans : -1;
            if (amount < 0) {
                throw new BackendServer.Fail("会员类型有误");
            }
            JSONObject order = new JSONObject(true);
            int id = s.newId();
            order.put("id", id);
            order.put("ticketNo", "V" + id);
            order.put("userId", me.get("id"));
            order.put("type", type);
            order.put("title", "充值会员");
            order.put("paymentChannel", req.num("paymentChannel", 1));
            order.put("paymentAmount", amount);
            order.put("paid", false);
            order.put("paymentTime", "");
            order.put("createTime", now());
            s.table("vipOrders").add(order);
            JSONObject json = new JSONObject(true);
            json.put("ticketNo", order.get("ticketNo"));
            json.put("paymentAmount", amount);
            return json;
        });
        s.routes.put("userpayment/result", req -> paymentResult(s.find("vipOrders", "ticketNo", req.get("ticketNo"))));
        s.routes.put("offlineEnlist/ticket", req -> {
            JSONObject t;
            if (req.params.containsKey("ticketNo")) {
                t = s.find("enlistments", "ticketNo", req.get("ticketNo"));
                if (t == null || !t.getBooleanValue("paid") || !t.getString("state").isEmpty()) {
                    throw new BackendServer.Fail("无效的电子票");
                }
                req.me();
                req.extra.put("qrKey", "/app/offlineEnlist/ticket");
            } else {
                t = myTicket(s, req);
            }
            return ticketView(s, t);
        });
        s.routes.put("offlineSignin/add", req -> {
            req.me();
            JSONObject t = ticket(s, req.num("type", 0), req.get("typeId"), req.num("userId", 0));
            if (t == null) {
                throw new BackendServer.Fail("未找到该报名");
            }
            if (t.getBooleanValue("signedIn")) {
                throw new BackendServer.Fail("已经签到过了");
            }
            t.put("signedIn", true);
            t.put("signinTime", now());
            req.extra.put("message", "签到成功");
            return null;
        });
        s.routes.put("offlineEnlist/refund/query", req -> {
            JSONObject t = s.find("enlistments", "id", ticketOrRefund(s, req).get("id"));
            JSONObject item = item(s, t);
            JSONObject json = new JSONObject(true);
            json.put("title", item.get("title"));
            json.put("beginTime", item.getString(t.getIntValue("type") == 1 ? "beginTime" : "courseBeginTime"));
            json.put("specificAddress", item.get("specificAddress"));
            json.put("generalAddress", item.get("generalAddress"));
            json.put("paymentChannel", t.get("paymentChannel"));
            json.put("refundAmount", t.get("paymentAmount"));
            json.put("refundApplyTime", t.getString("refundApplyTime"));
            json.put("refundLog", t.containsKey("refundLog") ? t.get("refundLog") : new JSONArray());
            return json;
        });
        s.routes.put("offlineEnlist/cancel/forFree", req -> {
            JSONObject t = myTicket(s, req);
            if (t.getDoubleValue("paymentAmount") > 0) {
                throw new BackendServer.Fail("付费报名请申请退款");
            }
            t.put("state", "cancelled");
            t.put("refundReason", req.opt("refundReason", ""));
            return null;
        });
        s.routes.put("offlineEnlist/refund/confirm", req -> {
            JSONObject t = myTicket(s, req);
            if (t.getDoubleValue("paymentAmount") <= 0) {
                throw new BackendServer.Fail("免费报名无需退款");
            }
            t.put("state", "refunding");
            t.put("refundReason", req.get("refundReason"));
            t.put("refundApplyTime", now());
            JSONArray log = new JSONArray();
            JSONObject step = new JSONObject(true);
            step.put("id", s.newId());
            step.put("title", "提交退款申请");
            step.put("explanation", req.get("refundReason"));
            step.put("opTime", now());
            log.add(step);
            t.put("refundLog", log);
            return null;
        });

        // Thoughts, headlines
        s.routes.put("thought/list", req -> list(map(s.table("thoughts"), r -> thought(s, r), r -> true), req));
        s.routes.put("thought/detail", req -> {
            JSONObject json = thought(s, s.byId("thoughts", req.get("id")));
            JSONObject u = s.find("users", "id", json.get("userId"));
            if (u != null) {
                json.put("userName", u.get("name"));
                json.put("userAvatar", u.get("avatar"));
                json.put("userCompany", u.get("company"));
                json.put("userTitle", u.get("title"));
                json.put("userType", u.get("userType"));
            }
            return json;
        });
        s.routes.put("headline/list", req -> {
            int me = req.me().getIntValue("id");
            JSONObject read = s.find("headlineReads", "userId", me);
            if (read == null) {
                read = new JSONObject(true);
                read.put("userId", me);
                s.table("headlineReads").add(read);
            }
            read.put("time", now());
            return list(latestBy(s.table("headlines"), "pubTime"), req);
        });
        s.routes.put("headline/user/news", req -> {
            int me = req.me().getIntValue("id");
            JSONObject read = s.find("headlineReads", "userId", me);
            String since = read == null ? "" : read.getString("time");
            JSONArray unread = filter(latestBy(s.table("headlines"), "pubTime"), r -> r.getString("pubTime").compareTo(since) > 0);
            JSONObject json = new JSONObject(true);
            json.put("count", unread.size());
            json.put("content", unread.isEmpty() ? "" : ((JSONObject) unread.get(0)).getString("title"));
            json.put("time", unread.isEmpty() ? 0 : millis(((JSONObject) unread.get(0)).getString("pubTime")));
            return json;
        });

        // Groups: lists, search, nearby, info, create, modify
        s.routes.put("group/list", req -> {
            int me = req.me().getIntValue("id");
            JSONArray rows = new JSONArray();
            for (Object o : s.where("groupMembers", "userId", me)) {
                JSONObject m = (JSONObject) o;
                JSONObject g = s.find("groups", "id", m.get("groupId"));
                if (g != null && m.getIntValue("status") == 1) {
                    JSONObject row = group(s, req, g);
                    row.put("groupId", g.get("id"));
                    row.put("isLeader", m.getIntValue("userRoleid") == 1);
                    row.put("isVisible", g.getBooleanValue("visible"));
                    row.put("groupTypeId", g.get("typeId"));
                    rows.add(row);
                }
            }
            JSONObject json = list(rows, req);
            json.put("list", json.get("datas"));
            return json;
        });
        s.routes.put("group/list2", req -> {
            JSONArray json = new JSONArray();
            for (int type = 1; type <= 6; type++) {
                final int t = type;
                JSONObject section = new JSONObject(true);
                section.put("type", type);
                section.put("list", first(map(s.table("groups"), r -> group(s, req, r), r -> visibleGroup(r) && r.getIntValue("typeId") == t), 4));
                json.add(section);
            }
            return json;
        });
        s.routes.put("group/listall", req -> {
            int type = req.num("typeId", 0);
            return list(map(s.table("groups"), r -> group(s, req, r), r -> visibleGroup(r) && (type == 0 || r.getIntValue("typeId") == type)), req);
        });
        s.routes.put("group/search", req -> {
            String word = req.opt("keyWords", req.opt("word", ""));
            int type = req.num("typeId", 0);
            boolean near = req.params.containsKey("lat") && req.params.containsKey("lon");
            double lat = near ? dbl(req, "lat") : 0, lon = near ? dbl(req, "lon") : 0, distance = near ? dbl(req, "distance") : 0;
            JSONArray rows = new JSONArray();
            for (Object o : s.table("groups")) {
                JSONObject g = (JSONObject) o;
                if (!visibleGroup(g) || !has(g, word, "name", "description", "typeName") && !has(typeName(g), word)
                        || type != 0 && g.getIntValue("typeId") != type) {
                    continue;
                }
                JSONObject row = group(s, req, g);
                if (near) {
                    double km = km(lat, lon, g.getDoubleValue("lat"), g.getDoubleValue("lon"));
                    if (distance > 0 && km > distance) {
                        continue;
                    }
                    row.put("distance", round(km));
                }
                rows.add(row);
            }
            return list(rows, req);
        });
        s.routes.put("group/nearby", req -> {
            double lat = dbl(req, "lat"), lon = dbl(req, "lon");
            JSONArray rows = map(s.table("groups"), r -> group(s, req, r), r -> visibleGroup(r) && r.containsKey("lat"));
            for (Object o : rows) {
                JSONObject row = (JSONObject) o;
                row.put("distance", round(km(lat, lon, row.getDoubleValue("lat"), row.getDoubleValue("lon"))));
            }
            rows.sort(Comparator.comparingDouble(o -> ((JSONObject) o).getDoubleValue("distance")));
            return list(rows, req);
        });
        s.routes.put("group/", req -> group(s, req, s.byId("groups", req.get("pathId"))));
        s.routes.put("group/gcount", req -> {
            int me = req.me().getIntValue("id");
            int led = filter(s.where("groupMembers", "userId", me), m -> m.getIntValue("userRoleid") == 1 && m.getIntValue("status") == 1).size();
            return Math.max(0, 2 - led);
        });
        s.routes.put("group/add", req -> {
            JSONObject me = req.me();
            int led = filter(s.where("groupMembers", "userId", me.get("id")), m -> m.getIntValue("userRoleid") == 1 && m.getIntValue("status") == 1).size();
            if (led >= 2) {
                throw new BackendServer.Fail("你创建的圈层已达上限");
            }
            String name = req.get("name");
            if (name.length() > 10) {
                throw new BackendServer.Fail("圈层名称不能超过10个字");
            }
            int type = req.num("typeId", 0);
            if (type < 1 || type > 6) {
                throw new BackendServer.Fail("请选择圈层类型");
            }
            JSONObject g = new JSONObject(true);
            int id = s.newId();
            g.put("id", id);
            g.put("name", name);
            g.put("avatar", req.files.containsKey("avatarFile") ? "group/" + id + ".jpg" : "");
            g.put("typeId", type);
            g.put("specifiedContent", req.opt("specifiedContent", ""));
            g.put("description", req.opt("description", ""));
            g.put("announce", "");
            g.put("joinMode", 1);
            g.put("visible", true);
            g.put("province", req.opt("province", ""));
            g.put("city", req.opt("city", ""));
            g.put("address", req.opt("address", ""));
            if (req.params.containsKey("lat")) {
                g.put("lat", dbl(req, "lat"));
                g.put("lon", dbl(req, "lon"));
            }
            g.put("emgid", "g" + id);
            g.put("createTime", now());
            s.table("groups").add(g);
            addMember(s, id, me.getIntValue("id"), 1, 1);
            return group(s, req, g);
        });
        s.routes.put("group/modify", req -> {
            JSONObject g = s.byId("groups", req.get("id"));
            requireRole(s, req, g, 2);
            JSONObject json = new JSONObject(true);
            if (req.params.containsKey("name") && req.get("name").length() > 10) {
                throw new BackendServer.Fail("圈层名称不能超过10个字");
            }
            if (req.params.containsKey("typeId") && (req.num("typeId", 0) < 1 || req.num("typeId", 0) > 6)) {
                throw new BackendServer.Fail("圈层类型有误");
            }
            if (req.params.containsKey("visible") && groupRole(s, g, req.me()) != 1) {
                throw new BackendServer.Fail("只有班长可以设置");
            }
            for (String key : new String[]{"name", "description", "announce", "province", "city", "address", "specifiedContent"}) {
                if (req.params.containsKey(key)) {
                    g.put(key, req.params.get(key));
                }
            }
            for (String key : new String[]{"typeId", "joinMode"}) {
                if (req.params.containsKey(key)) {
                    g.put(key, req.num(key, 0));
                }
            }
            for (String key : new String[]{"lat", "lon"}) {
                if (req.params.containsKey(key)) {
                    g.put(key, dbl(req, key));
                }
            }
            if (req.params.containsKey("visible")) {
                g.put("visible", Boolean.parseBoolean(req.get("visible")));
            }
            if (req.files.containsKey("avatarFile")) {
                g.put("avatar", "group/" + g.get("id") + "-" + s.newId() + ".jpg");
                json.put("avatar", g.get("avatar"));
            }
            return json;
        });
        s.routes.put("group/transfer", req -> {
            JSONObject g = s.byId("groups", req.get("groupId"));
            requireRole(s, req, g, 1);
            JSONObject target = member(s, g.get("id"), req.get("userId"));
            if (target == null || target.getIntValue("userRoleid") == 1) {
                throw new BackendServer.Fail("该用户不是圈层成员");
            }
            member(s, g.get("id"), req.me().get("id")).put("userRoleid", 3);
            target.put("userRoleid", 1);
            return null;
        });

        // Group members and roles: join, agree, leave, remove, roles, invites
        s.routes.put("group/users", req -> {
            JSONObject g = s.byId("groups", req.get("groupId"));
            JSONArray rows = new JSONArray();
            for (Object o : members(s, g.get("id"))) {
                JSONObject m = (JSONObject) o;
                JSONObject u = s.find("users", "id", m.get("userId"));
                if (u == null) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("id", m.get("id"));
                row.put("userId", u.get("id"));
                row.put("userRoleid", m.get("userRoleid"));
                row.put("userRole", ROLES[m.getIntValue("userRoleid")]);
                row.put("realName", u.get("name"));
                row.put("avatar", u.get("avatar"));
                row.put("company", u.get("company"));
                row.put("title", u.get("title"));
                row.put("imUser", u.get("imUser"));
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("userRoleid")));
            JSONObject json = list(rows, req);
            // a copy: the same rows twice would be written as "$ref" references
            json.put("list", JSON.parseArray(json.getJSONArray("datas").toJSONString()));
            return json;
        });
        s.routes.put("group/user/apply", req -> {
            JSONObject me = req.me();
            JSONObject g = s.byId("groups", req.get("groupId"));
            JSONObject m = member(s, g.get("id"), me.get("id"));
            if (m != null && m.getIntValue("status") == 1) {
                throw new BackendServer.Fail("你已是该圈层成员");
            }
            JSONObject invite = req.params.containsKey("notifyId") ? s.byId("groupNotifies", req.get("notifyId")) : null;
            if (invite != null && (invite.getIntValue("type") != 4 || invite.getIntValue("userId") != me.getIntValue("id"))) {
                throw new BackendServer.Fail("邀请不存在");
            }
            int mode = g.getIntValue("joinMode");
            if (invite == null && mode == 2) {
                throw new BackendServer.Fail("该圈层不允许任何人加入");
            }
            if (invite == null && mode == 3) {
                if (m != null) {
                    throw new BackendServer.Fail("已申请，等待验证");
                }
                addMember(s, g.getIntValue("id"), me.getIntValue("id"), 3, 2);
                for (Object o : members(s, g.get("id"))) {
                    JSONObject leader = (JSONObject) o;
                    if (leader.getIntValue("userRoleid") <= 2) {
                        notify(s, 3, g, leader.getIntValue("userId"), me.getIntValue("id"), 0, req.opt("remark", ""));
                    }
                }
                notify(s, 7, g, me.getIntValue("id"), me.getIntValue("id"), 0, req.opt("remark", ""));
                return null;
            }
            if (m != null) {
                m.put("status", 1);
            } else {
                addMember(s, g.getIntValue("id"), me.getIntValue("id"), 3, 1);
            }
            if (invite != null) {
                invite.put("status", 3);
            }
            return null;
        });
        s.routes.put("group/user/agree", req -> {
            JSONObject g = s.byId("groups", req.get("groupId"));
            requireRole(s, req, g, 2);
            JSONObject m = member(s, g.get("id"), req.get("userId"));
            if (m == null) {
                throw new BackendServer.Fail("该申请已失效");
            }
            m.put("status", 1);
            for (Object o : s.where("groupNotifies", "groupId", g.get("id"))) {
                JSONObject n = (JSONObject) o;
                if ((n.getIntValue("type") == 3 || n.getIntValue("type") == 7) && req.get("userId").equals(n.getString("applyId"))) {
                    n.put("status", 3);
                }
            }
            return null;
        });
        s.routes.put("group/user/applyLeader", req -> {
            JSONObject me = req.me();
            JSONObject g = s.byId("groups", req.get("groupId"));
            if (groupRole(s, g, me) == 0) {
                throw new BackendServer.Fail("你不是该圈层成员");
            }
            if (leader(s, g) != null) {
                throw new BackendServer.Fail("该圈层已有班长");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.newId());
            row.put("groupId", g.get("id"));
            row.put("userId", me.get("id"));
            row.put("appliedContent", req.get("appliedContent"));
            row.put("createTime", now());
            s.table("groupLeaderApplies").add(row);
            return null;
        });
        s.routes.put("group/user/del", req -> {
            JSONObject me = req.me();
            JSONObject g = s.byId("groups", req.get("groupId"));
            JSONObject m = member(s, g.get("id"), req.get("userId"));
            if (m == null) {
                throw new BackendServer.Fail("该用户不是圈层成员");
            }
            if (m.getIntValue("userId") == me.getIntValue("id")) {
                if (m.getIntValue("userRoleid") == 1 && members(s, g.get("id")).size() > 1) {
                    throw new BackendServer.Fail("请先转让班长");
                }
            } else {
                int role = groupRole(s, g, me);
                if (role == 0 || role > 2 || m.getIntValue("userRoleid") <= role) {
                    throw new BackendServer.Fail("没有权限");
                }
            }
            s.table("groupMembers").remove(m);
            return null;
        });
        s.routes.put("group/user/modify", req -> {
            JSONObject g = s.byId("groups", req.get("groupId"));
            requireRole(s, req, g, 1);
            JSONObject m = member(s, g.get("id"), req.get("userId"));
            int role = req.num("userRoleid", 0);
            if (m == null || m.getIntValue("userRoleid") == 1 || role < 2 || role > 3) {
                throw new BackendServer.Fail("无法设置该成员");
            }
            m.put("userRoleid", role);
            return null;
        });
        s.routes.put("friend/list/group", req -> {
            JSONObject me = req.me();
            JSONObject g = s.byId("groups", req.get("id"));
            JSONArray users = new JSONArray();
            for (int fid : friendIds(s, me.getIntValue("id"))) {
                JSONObject u = s.find("users", "id", fid);
                if (u == null) {
                    continue;
                }
                JSONObject row = person(s, req, u);
                JSONObject m = member(s, g.get("id"), fid);
                boolean invited = false;
                for (Object o : s.where("groupNotifies", "groupId", g.get("id"))) {
                    JSONObject n = (JSONObject) o;
                    invited |= n.getIntValue("type") == 4 && n.getIntValue("userId") == fid && n.getIntValue("status") != 3;
                }
                row.put("applyStatus", m != null ? m.getIntValue("status") : invited ? 3 : 0);
                users.add(row);
            }
            JSONArray json = new JSONArray();
            if (!users.isEmpty()) {
                JSONObject section = new JSONObject(true);
                section.put("alpha", "#");
                section.put("users", users);
                json.add(section);
            }
            return json;
        });
        s.routes.put("group/user/invite", req -> {
            JSONObject me = req.me();
            JSONObject g = s.byId("groups", req.get("groupId"));
            if (groupRole(s, g, me) == 0) {
                throw new BackendServer.Fail("你不是该圈层成员");
            }
            if (g.getIntValue("joinMode") == 2) {
                throw new BackendServer.Fail("该圈层不允许任何人加入");
            }
            JSONObject u = s.byId("users", req.get("invitedId"));
            if (member(s, g.get("id"), u.get("id")) != null) {
                throw new BackendServer.Fail("该用户已在圈层中");
            }
            notify(s, 4, g, u.getIntValue("id"), 0, me.getIntValue("id"), req.opt("remark", ""));
            return null;
        });
        s.routes.put("group/user/phonestatus", req -> {
            JSONObject g = s.byId("groups", req.get("groupId"));
            JSONArray contacts = JSON.parseArray(req.get("json"));
            JSONArray json = new JSONArray();
            for (Object o : contacts) {
                JSONObject c = (JSONObject) o;
                String phone = c.getString("phone").replaceAll("[^0-9]", "");
                JSONObject u = s.find("users", "phone", phone);
                JSONObject row = new JSONObject(true);
                row.put("name", c.get("name"));
                row.put("phone", phone);
                boolean invited = false;
                for (Object i : s.where("groupPhoneInvites", "groupId", g.get("id"))) {
                    invited |= phone.equals(((JSONObject) i).getString("phone"));
                }
                row.put("userStatus", u != null && member(s, g.get("id"), u.get("id")) != null ? 1 : invited ? 2 : 0);
                json.add(row);
            }
            return json;
        });
        s.routes.put("group/user/phoneinvite", req -> {
            JSONObject me = req.me();
            JSONObject g = s.byId("groups", req.get("groupId"));
            String phone = req.get("phone").replaceAll("[^0-9]", "");
            if (phone.length() < 11) {
                throw new BackendServer.Fail("手机号有误");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.newId());
            row.put("groupId", g.get("id"));
            row.put("phone", phone);
            row.put("userId", me.get("id"));
            row.put("createTime", now());
            s.table("groupPhoneInvites").add(row);
            return null;
        });

        // Group resources and replies
        s.routes.put("group/user/resource/list", req -> {
            String groupId = req.get("groupId");
            return list(map(latest(s.table("groupResources")), r -> resource(s, r), r -> groupId.equals(r.getString("groupId")) && r.getBooleanValue("valid")), req);
        });
        s.routes.put("group/user/resource/", req -> resource(s, s.byId("groupResources", req.get("pathId"))));
        s.routes.put("group/user/resource/add", req -> {
            JSONObject me = req.me();
            JSONObject g = s.byId("groups", req.get("groupId"));
            if (groupRole(s, g, me) == 0) {
                throw new BackendServer.Fail("你不是该圈层成员");
            }
            JSONObject r = new JSONObject(true);
            r.put("id", s.newId());
            r.put("groupId", g.get("id"));
            r.put("userId", me.get("id"));
            r.put("valid", true);
            r.put("createTime", now());
            resourceFields(req, r);
            s.table("groupResources").add(r);
            return resource(s, r);
        });
        s.routes.put("group/user/resource/modify", req -> {
            JSONObject r = s.byId("groupResources", req.get("id"));
            if (r.getIntValue("userId") != req.me().getIntValue("id")) {
                throw new BackendServer.Fail("只能修改自己的资源");
            }
            resourceFields(req, r);
            return resource(s, r);
        });
        s.routes.put("group/user/resource/del", req -> {
            JSONObject r = s.byId("groupResources", req.get("id"));
            if (r.getIntValue("userId") != req.me().getIntValue("id")) {
                throw new BackendServer.Fail("只能删除自己的资源");
            }
            r.put("valid", false);
            return null;
        });
        s.routes.put("group/user/resource/reply/list", req -> {
            String id = req.get("replyId");
            return list(map(latest(s.table("groupResourceReplies")), r -> withUser(s, r), r -> id.equals(r.getString("replyId"))), req);
        });
        s.routes.put("group/user/resource/reply/add", req -> {
            JSONObject me = req.me();
            JSONObject r = s.byId("groupResources", req.get("replyId"));
            String reply = JSON.parseObject(req.get("content")).getString("reply");
            if (reply == null || reply.trim().isEmpty() || reply.length() > 200) {
                throw new BackendServer.Fail("回复内容为1-200个字");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.newId());
            row.put("replyId", r.get("id"));
            row.put("groupId", r.get("groupId"));
            row.put("userId", me.get("id"));
            row.put("content", req.get("content"));
            row.put("createTime", now());
            s.table("groupResourceReplies").add(row);
            return null;
        });

        // Group activities and their enlistments
        s.routes.put("group/activity/list", req -> {
            String groupId = req.opt("groupId", "");
            String word = req.opt("keyWords", "");
            return list(map(latest(s.table("groupActivities")), r -> groupActivity(s, req, r),
                    r -> r.getIntValue("valid") == 1 && (groupId.isEmpty() || groupId.equals(r.getString("groupId")))
                            && (has(r, word, "title") || has(GROUP_ACTIVITY_TYPES[r.getIntValue("typeId")], word))), req);
        });
        s.routes.put("group/activity/mylist", req -> {
            int me = req.me().getIntValue("id");
            return list(map(latest(s.table("groupActivities")), r -> groupActivity(s, req, r), r -> groupEnlist(s, r.get("id"), me) != null), req);
        });
        s.routes.put("group/activity/", req -> groupActivity(s, req, s.byId("groupActivities", req.get("pathId"))));
        s.routes.put("group/activity/add", req -> {
            JSONObject me = req.me();
            JSONObject g = s.byId("groups", req.get("groupId"));
            if (groupRole(s, g, me) == 0) {
                throw new BackendServer.Fail("你不是该圈层成员");
            }
            JSONObject a = new JSONObject(true);
            int id = s.newId();
            a.put("id", id);
            a.put("groupId", g.get("id"));
            a.put("userId", me.get("id"));
            a.put("valid", 1);
            a.put("maxCount", 100);
            a.put("createTime", now());
            if (!req.files.containsKey("coverImageFile")) {
                throw new BackendServer.Fail("请上传活动封面");
            }
            groupActivityFields(s, req, a, true);
            s.table("groupActivities").add(a);
            JSONObject json = new JSONObject(true);
            json.put("id", id);
            json.put("title", a.get("title"));
            json.put("coverImage", a.get("coverImage"));
            return json;
        });
        s.routes.put("group/activity/modify", req -> {
            JSONObject a = s.byId("groupActivities", req.get("id"));
            if (a.getIntValue("userId") != req.me().getIntValue("id")) {
                throw new BackendServer.Fail("只能修改自己创建的活动");
            }
            groupActivityFields(s, req, a, false);
            JSONObject json = new JSONObject(true);
            json.put("id", a.get("id"));
            json.put("title", a.get("title"));
            json.put("coverImage", a.get("coverImage"));
            return json;
        });
        s.routes.put("group/activity/del", req -> {
            JSONObject a = s.byId("groupActivities", req.get("id"));
            if (a.getIntValue("userId") != req.me().getIntValue("id")) {
                throw new BackendServer.Fail("只能删除自己创建的活动");
            }
            a.put("valid", 0);
            return null;
        });
        s.routes.put("group/activity/enlist", req -> {
            JSONObject view = groupActivity(s, req, s.byId("groupActivities", req.get("actId")));
            if (view.getIntValue("valid") != 1) {
                throw new BackendServer.Fail("活动已被删除");
            }
            if (view.getIntValue("groupUserStatus") != 1) {
                throw new BackendServer.Fail("对不起，你没有加入该圈层，不能报名");
            }
            if (view.getIntValue("phase") != -1) {
                throw new BackendServer.Fail(view.getIntValue("phase") == 1 ? "你已报名" : "报名已截止");
            }
            if (view.getIntValue("enlistCount") >= view.getIntValue("maxCount")) {
                throw new BackendServer.Fail("报名人数已满");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.newId());
            row.put("actId", view.get("id"));
            row.put("userId", req.me().get("id"));
            row.put("createTime", now());
            s.table("groupActivityEnlists").add(row);
            return null;
        });
        s.routes.put("group/activity/disenlist", req -> {
            JSONObject a = s.byId("groupActivities", req.get("actId"));
            JSONObject row = groupEnlist(s, a.get("id"), req.me().get("id"));
            if (row == null) {
                throw new BackendServer.Fail("你没有报名该活动");
            }
            s.table("groupActivityEnlists").remove(row);
            return null;
        });
        s.routes.put("group/activity/enlistlist", req -> {
            JSONObject a = s.byId("groupActivities", req.get("actId"));
            JSONArray rows = new JSONArray();
            for (Object o : s.where("groupActivityEnlists", "actId", a.get("id"))) {
                rows.add(enlistedUser(s, ((JSONObject) o).get("userId")));
            }
            return list(rows, req);
        });

        // Group notifications, group creation quota
        s.routes.put("group/notifies", req -> {
            int me = req.me().getIntValue("id");
            JSONArray rows = new JSONArray();
            for (Object o : latest(s.where("groupNotifies", "userId", me))) {
                JSONObject n = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.putAll(n);
                JSONObject g = s.find("groups", "id", n.get("groupId"));
                if (g != null) {
                    row.put("groupName", g.get("name"));
                    row.put("groupAvatar", g.get("avatar"));
                    row.put("groupDescription", g.get("description"));
                }
                JSONObject apply = s.find("users", "id", n.get("applyId"));
                JSONObject invite = s.find("users", "id", n.get("inviteId"));
                row.put("applyName", apply == null ? "" : apply.get("name"));
                row.put("inviteName", invite == null ? "" : invite.get("name"));
                rows.add(row);
            }
            return list(rows, req);
        });
        s.routes.put("group/notify/del", req -> {
            JSONObject n = s.byId("groupNotifies", req.get("notifyId"));
            if (n.getIntValue("userId") != req.me().getIntValue("id")) {
                throw new BackendServer.Fail("内容不存在");
            }
            s.table("groupNotifies").remove(n);
            return null;
        });

        // Phone contacts
        s.routes.put("friend/contact", req -> {
            int me = req.me().getIntValue("id");
            JSONArray contacts = req.params.containsKey("contacts") ? JSON.parseArray(req.get("contacts")) : new JSONArray();
            JSONArray registered = new JSONArray(), unregistered = new JSONArray();
            for (Object o : contacts) {
                JSONObject c = (JSONObject) o;
                String phone = String.valueOf(c.get("phone")).replaceAll("[^0-9]", "");
                JSONObject u = s.find("users", "phone", phone);
                if (u != null) {
                    if (u.getIntValue("id") != me) {
                        registered.add(person(s, req, u));
                    }
                } else {
                    JSONObject row = new JSONObject(true);
                    row.put("name", c.get("name"));
                    row.put("phone", phone);
                    boolean invited = false;
                    for (Object i : s.where("phoneInvites", "userId", me)) {
                        invited |= phone.equals(((JSONObject) i).getString("phone"));
                    }
                    row.put("invited", invited);
                    unregistered.add(row);
                }
            }
            JSONObject json = new JSONObject(true);
            json.put("registerCount", registered.size());
            json.put("unregisterCount", unregistered.size());
            json.put("registerPhones", registered);
            json.put("unregisterPhones", unregistered);
            return json;
        });
        s.routes.put("friend/invite", req -> {
            JSONObject me = req.me();
            String phone = req.get("phone").replaceAll("[^0-9]", "");
            if (phone.length() < 11) {
                throw new BackendServer.Fail("手机号有误");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.newId());
            row.put("userId", me.get("id"));
            row.put("name", req.opt("name", ""));
            row.put("phone", phone);
            row.put("createTime", now());
            s.table("phoneInvites").add(row);
            return null;
        });

        // Reports
        s.routes.put("report/add", req -> {
            JSONObject me = req.me();
            JSONObject row = new JSONObject(true);
            int id = s.newId();
            row.put("id", id);
            row.put("userId", me.get("id"));
            row.put("reason", req.get("reason"));
            row.put("type", req.num("type", 0));
            row.put("typeId", req.get("typeId"));
            row.put("evidenceType", req.num("evidenceType", 0));
            JSONArray images = new JSONArray();
            for (String name : req.files.keySet()) {
                images.add("report/" + id + "-" + images.size() + ".jpg");
            }
            row.put("evidenceImages", images);
            row.put("createTime", now());
            s.table("reports").add(row);
            return null;
        });
    }

    // ---- views ----

    /** An offline activity as the screens read it, for the caller. */
    static JSONObject activity(BackendServer s, BackendServer.Req req, JSONObject a) {
        JSONObject v = copy(a);
        int me = meId(req);
        JSONArray enlisted = seats(s, 1, a.get("id"));
        v.put("count", enlisted.size());
        v.put("enlistedUserCount", enlisted.size());
        v.put("enlistFriendCount", friendsAmong(s, me, enlisted));
        v.put("phase", phase(s, 1, a, a.getString("beginTime"), a.getString("endTime"), me));
        v.put("coverImage1", a.get("coverImage"));
        v.put("cityList", cityList(a));
        v.put("cities", a.getString("city"));
        v.put("guests", guests(s, a));
        JSONArray display = new JSONArray();
        for (Object o : first(enlisted, 7)) {
            display.add(enlistedUser(s, ((JSONObject) o).get("userId")));
        }
        v.put("displayEnlists", display);
        JSONObject sponsor = s.find("sponsors", "id", a.get("sponsorId"));
        v.put("companyName", sponsor == null ? "" : sponsor.get("company"));
        groupOf(s, v, a.get("groupId"), "groupEmgId");
        JSONObject mine = ticket(s, 1, a.get("id"), me);
        JSONArray schedules = new JSONArray();
        for (Object o : a.getJSONArray("schedules") == null ? new JSONArray() : a.getJSONArray("schedules")) {
            JSONObject sc = copy((JSONObject) o);
            sc.put("signStatus", mine != null && mine.getBooleanValue("signedIn") ? 1 : 0);
            schedules.add(sc);
        }
        v.put("schedules", schedules);
        v.put("dynamics", dynamicsOf(s, 2, a.get("id")));
        return v;
    }

    /** An offline course as the screens read it, for the caller. */
    static JSONObject course(BackendServer s, BackendServer.Req req, JSONObject c) {
        JSONObject v = copy(c);
        int me = meId(req);
        JSONArray enlisted = seats(s, 2, c.get("id"));
        v.put("enlistedUserCount", enlisted.size());
        v.put("count", enlisted.size());
        v.put("enlistedFriendCount", friendsAmong(s, me, enlisted));
        int phase = phase(s, 2, c, c.getString("courseBeginTime"), c.getString("courseEndTime"), me);
        v.put("phase", phase == -1 ? 0 : phase);
        v.put("coverImage1", c.get("coverImage"));
        v.put("beginDate", c.getString("courseBeginTime").substring(0, 10));
        v.put("beginTime", c.get("courseBeginTime"));
        v.put("cityList", cityList(c));
        v.put("guests", guests(s, c));
        JSONArray users = new JSONArray();
        for (Object o : first(enlisted, 7)) {
            JSONObject u = s.find("users", "id", ((JSONObject) o).get("userId"));
            if (u != null) {
                JSONObject row = new JSONObject(true);
                row.put("avatar", u.get("avatar"));
                row.put("userType", u.get("userType"));
                users.add(row);
            }
        }
        v.put("enlistedUsers", users);
        JSONObject sponsor = s.find("sponsors", "id", c.get("sponsorId"));
        v.put("sponsorManagerCompany", sponsor == null ? "" : sponsor.get("company"));
        groupOf(s, v, c.get("groupId"), "groupEmgid");
        JSONObject mine = ticket(s, 2, c.get("id"), me);
        JSONArray lessons = new JSONArray();
        for (Object o : c.getJSONArray("offlineLessons") == null ? new JSONArray() : c.getJSONArray("offlineLessons")) {
            JSONObject l = copy((JSONObject) o);
            l.put("singinStatus", mine != null && mine.getBooleanValue("signedIn") ? 1 : 0);
            lessons.add(l);
        }
        v.put("offlineLessons", lessons);
        v.put("dynamics", dynamicsOf(s, 3, c.get("id")));
        return v;
    }

    /** The phase of an activity (type 1) or course (type 2) for a user: -1 open, 1 enlisted, 2 closed, 3 ended, 4 refunding. */
    static int phase(BackendServer s, int type, JSONObject item, String begin, String end, int me) {
        JSONObject t = ticket(s, type, item.get("id"), me);
        if (t != null) {
            return "refunding".equals(t.getString("state")) ? 4 : 1;
        }
        String now = now();
        if (end != null && now.compareTo(end) > 0) {
            return 3;
        }
        String deadline = item.getString("enlistDeadline");
        if (now.compareTo(deadline == null ? begin : deadline) > 0) {
            return 2;
        }
        return -1;
    }

    /** Activities (type 1) and courses (type 2) as one list of "main activities", newest first. */
    static JSONArray mainRows(BackendServer s, BackendServer.Req req) {
        JSONArray rows = new JSONArray();
        for (Object o : s.table("activities")) {
            rows.add(mainRow(activity(s, req, (JSONObject) o), 1, "beginTime"));
        }
        for (Object o : s.table("offlineCourses")) {
            rows.add(mainRow(course(s, req, (JSONObject) o), 2, "courseBeginTime"));
        }
        rows.sort((a, b) -> ((JSONObject) b).getString("beginTime").compareTo(((JSONObject) a).getString("beginTime")));
        return rows;
    }

    static JSONObject mainRow(JSONObject v, int type, String beginKey) {
        JSONObject row = new JSONObject(true);
        row.put("id", v.get("id"));
        row.put("type", type);
        row.put("typeId", v.get("id"));
        row.put("typeName", type == 1 ? "线下活动" : "线下课程");
        row.put("title", v.get("title"));
        row.put("coverImage", v.get("coverImage"));
        row.put("enlistCount", v.get("count"));
        row.put("enlistedUserCount", v.get("count"));
        row.put("cityList", v.get("cityList"));
        row.put("cities", v.get("city"));
        row.put("province", v.get("province"));
        row.put("city", v.get("city"));
        row.put("beginTime", v.get(beginKey));
        row.put("startTimeStr", v.getString(beginKey).substring(0, 16));
        row.put("phase", v.get("phase"));
        row.put("paymentAmount", v.get("discountedPrice"));
        row.put("servantPhone", v.get("servantPhone"));
        row.put("featured", v.get("featured"));
        row.put("hot", v.get("hot"));
        return row;
    }

    /** A group activity as the screens read it, for the caller. */
    static JSONObject groupActivity(BackendServer s, BackendServer.Req req, JSONObject a) {
        JSONObject v = copy(a);
        int me = meId(req);
        JSONArray enlisted = s.where("groupActivityEnlists", "actId", a.get("id"));
        v.put("enlistCount", enlisted.size());
        v.put("enlistFriendCount", friendsAmong(s, me, enlisted));
        v.put("typeName", GROUP_ACTIVITY_TYPES[a.getIntValue("typeId")]);
        String now = now();
        v.put("phase", groupEnlist(s, a.get("id"), me) != null ? 1 : now.compareTo(a.getString("endTime")) > 0 ? 3
                : now.compareTo(a.getString("beginTime")) > 0 ? 2 : -1);
        JSONObject g = s.find("groups", "id", a.get("groupId"));
        JSONObject m = g == null ? null : member(s, g.get("id"), me);
        v.put("groupUserStatus", m == null ? 0 : m.getIntValue("status"));
        if (g != null) {
            v.put("groupName", g.get("name"));
            v.put("groupAvatar", g.get("avatar"));
            v.put("groupEmgId", g.get("emgid"));
        }
        JSONObject u = s.find("users", "id", a.get("userId"));
        if (u != null) {
            v.put("userName", u.get("name"));
            v.put("userAvatar", u.get("avatar"));
            v.put("userType", u.get("userType"));
        }
        JSONArray display = new JSONArray();
        for (Object o : first(enlisted, 7)) {
            display.add(enlistedUser(s, ((JSONObject) o).get("userId")));
        }
        v.put("displayEnlists", display);
        v.put("dynamicList", dynamicsOf(s, 4, a.get("id")));
        return v;
    }

    /** A group as the screens read it, with the caller's status and role. */
    static JSONObject group(BackendServer s, BackendServer.Req req, JSONObject g) {
        JSONObject v = copy(g);
        v.put("typeName", typeName(g));
        JSONArray members = members(s, g.get("id"));
        v.put("count", members.size());
        JSONObject m = member(s, g.get("id"), meId(req));
        v.put("userStatus", m == null ? 0 : m.getIntValue("status"));
        v.put("userRoleid", m == null || m.getIntValue("status") != 1 ? 0 : m.getIntValue("userRoleid"));
        JSONObject leader = leader(s, g);
        JSONObject lu = leader == null ? null : s.find("users", "id", leader.get("userId"));
        v.put("leaderId", lu == null ? 0 : lu.get("id"));
        v.put("leaderName", lu == null ? "" : lu.get("name"));
        v.put("leaderAvatar", lu == null ? "" : lu.get("avatar"));
        int acts = 0;
        for (Object o : s.where("groupActivities", "groupId", g.get("id"))) {
            acts += ((JSONObject) o).getIntValue("valid") == 1 ? 1 : 0;
        }
        v.put("actCount", acts);
        v.put("resCount", filter(s.where("groupResources", "groupId", g.get("id")), r -> r.getBooleanValue("valid")).size());
        v.put("thoughtCount", s.where("thoughts", "groupId", g.get("id")).size());
        JSONArray heads = new JSONArray();
        for (Object o : members) {
            JSONObject u = s.find("users", "id", ((JSONObject) o).get("userId"));
            if (u != null) {
                JSONObject h = new JSONObject(true);
                h.put("userId", u.get("id"));
                h.put("avatar", u.get("avatar"));
                h.put("imUser", u.get("imUser"));
                heads.add(h);
            }
        }
        v.put("displayGUsers", heads);
        v.put("qrCode", "http://api.service.example/app/group/" + g.get("id"));
        return v;
    }

    static JSONObject resource(BackendServer s, JSONObject r) {
        JSONObject v = withUser(s, r);
        v.put("isValid", r.getBooleanValue("valid"));
        JSONObject g = s.find("groups", "id", r.get("groupId"));
        if (g != null) {
            v.put("groupName", g.get("name"));
            v.put("groupAvatar", g.get("avatar"));
            v.put("groupEmgId", g.get("emgid"));
            v.put("name", g.get("name"));
            v.put("avatar", g.get("avatar"));
        }
        return v;
    }

    static void resourceFields(BackendServer.Req req, JSONObject r) {
        String title = req.get("title");
        if (title.length() < 4 || title.length() > 25) {
            throw new BackendServer.Fail("标题为4-25个字");
        }
        JSONObject content = JSON.parseObject(req.get("content"));
        for (String key : new String[]{"provide", "need"}) {
            if (content.getString(key) != null && content.getString(key).length() > 200) {
                throw new BackendServer.Fail("内容不能超过200个字");
            }
        }
        r.put("title", title);
        r.put("content", req.get("content"));
    }

    static void groupActivityFields(BackendServer s, BackendServer.Req req, JSONObject a, boolean all) {
        if (all || req.params.containsKey("title")) {
            String title = req.get("title");
            if (title.length() < 4 || title.length() > 25) {
                throw new BackendServer.Fail("活动标题为4-25个字");
            }
            a.put("title", title);
        }
        if (all || req.params.containsKey("beginTime")) {
            String begin = req.get("beginTime"), end = req.get("endTime");
            if (end.compareTo(begin) < 0) {
                throw new BackendServer.Fail("结束时间不能早于开始时间");
            }
            a.put("beginTime", begin);
            a.put("endTime", end);
        }
        if (all || req.params.containsKey("address")) {
            a.put("address", req.get("address"));
            a.put("province", req.opt("province", ""));
            a.put("city", req.opt("city", ""));
            a.put("lat", dbl(req, "lat"));
            a.put("lon", dbl(req, "lon"));
        }
        if (all || req.params.containsKey("typeId")) {
            int type = req.num("typeId", 0);
            if (type < 1 || type >= GROUP_ACTIVITY_TYPES.length) {
                throw new BackendServer.Fail("请选择活动类型");
            }
            a.put("typeId", type);
        }
        if (all || req.params.containsKey("remindTime")) {
            a.put("remindTime", req.num("remindTime", 0));
        }
        if (req.files.containsKey("coverImageFile")) {
            a.put("coverImage", "groupActivity/" + a.get("id") + "-" + s.newId() + ".jpg");
        }
        String text = req.opt("introduction", "");
        if (text.length() > 500) {
            throw new BackendServer.Fail("活动介绍不能超过500个字");
        }
        JSONArray pics = new JSONArray();
        for (String name : req.files.keySet()) {
            if (name.startsWith("introPicFiles")) {
                pics.add("groupActivity/" + a.get("id") + "-" + s.newId() + ".jpg");
            }
        }
        JSONObject intro = new JSONObject(true);
        intro.put("content", text);
        intro.put("introPics", pics);
        a.put("introduction", intro.toJSONString());
    }

    static JSONObject thought(BackendServer s, JSONObject t) {
        JSONObject v = copy(t);
        v.put("count", dynamicsOf(s, 5, t.get("id")).size());
        return v;
    }

    static JSONObject sponsor(BackendServer s, JSONObject r) {
        JSONObject v = copy(r);
        v.put("offlineActivityCount", s.where("activities", "sponsorId", r.get("id")).size());
        v.put("offlineCourseCount", s.where("offlineCourses", "sponsorId", r.get("id")).size());
        return v;
    }

    /** A user as a row of the people lists: with relation and friend status seen by the caller. */
    static JSONObject person(BackendServer s, BackendServer.Req req, JSONObject u) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"id", "name", "avatar", "company", "title", "industry", "city", "imUser", "userType"}) {
            row.put(key, u.get(key));
        }
        row.put("titlle", u.get("title"));
        row.put("type", u.get("userType"));
        JSONObject me = req.user;
        String relation = "";
        if (me != null && !me.get("id").equals(u.get("id"))) {
            relation = eq(me, u, "industry") ? "同行" : eq(me, u, "city") ? "同城" : "";
        }
        row.put("relation", relation);
        row.put("applyStatus", me == null ? 5 : applyStatus(s, me.getIntValue("id"), u.getIntValue("id")));
        row.put("sameFriends", me == null ? 0 : sameFriends(s, me.getIntValue("id"), u.getIntValue("id")));
        return row;
    }

    static JSONArray people(BackendServer s, BackendServer.Req req, Predicate<JSONObject> keep) {
        JSONArray rows = new JSONArray();
        for (Object o : s.table("users")) {
            JSONObject u = (JSONObject) o;
            if (keep.test(u)) {
                rows.add(person(s, req, u));
            }
        }
        return rows;
    }

    static JSONObject certified(BackendServer s, BackendServer.Req req, String kind) {
        String word = req.opt("word", "");
        boolean sameCity = "true".equals(req.opt("sameCity", "")), sameIndustry = "true".equals(req.opt("sameIndustry", ""));
        JSONObject me = req.user;
        JSONArray rows = new JSONArray();
        for (Object o : s.where("certified", "kind", kind)) {
            JSONObject u = s.find("users", "id", ((JSONObject) o).get("userId"));
            if (u != null && has(u, word, "name", "company", "title", "industry")
                    && (!sameCity || me != null && eq(me, u, "city")) && (!sameIndustry || me != null && eq(me, u, "industry"))) {
                rows.add(person(s, req, u));
            }
        }
        return list(rows, req);
    }

    static JSONObject enlistedUser(BackendServer s, Object userId) {
        JSONObject u = s.find("users", "id", userId);
        JSONObject row = new JSONObject(true);
        row.put("userId", userId);
        row.put("userName", u == null ? "" : u.get("name"));
        row.put("userAvatar", u == null ? "" : u.get("avatar"));
        row.put("userCompany", u == null ? "" : u.get("company"));
        row.put("userTitle", u == null ? "" : u.get("title"));
        row.put("userType", u == null ? 0 : u.get("userType"));
        return row;
    }

    static JSONArray enlisted(BackendServer s, int type, Object id) {
        JSONArray rows = new JSONArray();
        for (Object o : seats(s, type, id)) {
            rows.add(enlistedUser(s, ((JSONObject) o).get("userId")));
        }
        return rows;
    }

    static JSONObject withUser(BackendServer s, JSONObject r) {
        JSONObject v = copy(r);
        JSONObject u = s.find("users", "id", r.get("userId"));
        v.put("userName", u == null ? "" : u.get("name"));
        v.put("userAvatar", u == null ? "" : u.get("avatar"));
        v.put("userCompany", u == null ? "" : u.get("company"));
        v.put("userTitle", u == null ? "" : u.get("title"));
        return v;
    }

    // ---- tickets ----

    /** The caller's paid ticket that holds a seat, or null. Type 1 activity, 2 course. */
    static JSONObject ticket(BackendServer s, int type, Object typeId, int userId) {
        for (Object o : seats(s, type, typeId)) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("userId") == userId) {
                return t;
            }
        }
        return null;
    }

    /** Paid tickets not cancelled or refunded (refunding ones still hold their seat). */
    static JSONArray seats(BackendServer s, int type, Object typeId) {
        JSONArray rows = new JSONArray();
        for (Object o : s.table("enlistments")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("type") == type && String.valueOf(typeId).equals(t.getString("typeId")) && t.getBooleanValue("paid")
                    && (t.getString("state").isEmpty() || "refunding".equals(t.getString("state")))) {
                rows.add(t);
            }
        }
        return rows;
    }

    static JSONObject myTicket(BackendServer s, BackendServer.Req req) {
        JSONObject t = ticket(s, req.num("type", 0), req.get("typeId"), req.me().getIntValue("id"));
        if (t == null || !t.getString("state").isEmpty()) {
            throw new BackendServer.Fail("你没有报名");
        }
        return t;
    }

    static JSONObject ticketOrRefund(BackendServer s, BackendServer.Req req) {
        JSONObject t = ticket(s, req.num("type", 0), req.get("typeId"), req.me().getIntValue("id"));
        if (t == null) {
            throw new BackendServer.Fail("你没有报名");
        }
        return t;
    }

    static JSONObject item(BackendServer s, JSONObject t) {
        return s.byId(t.getIntValue("type") == 1 ? "activities" : "offlineCourses", t.get("typeId"));
    }

    static JSONObject ticketView(BackendServer s, JSONObject t) {
        JSONObject item = item(s, t);
        JSONObject u = s.find("users", "id", t.get("userId"));
        JSONObject json = new JSONObject(true);
        json.put("ticketNo", t.get("ticketNo"));
        json.put("ticketQrCode", TICKET_URL + t.get("ticketNo"));
        json.put("paymentChannel", t.get("paymentChannel"));
        json.put("title", item.get("title"));
        json.put("beginTime", item.getString(t.getIntValue("type") == 1 ? "beginTime" : "courseBeginTime"));
        json.put("specificAddress", item.get("specificAddress"));
        json.put("type", t.get("type"));
        json.put("typeId", t.get("typeId"));
        json.put("userId", t.get("userId"));
        json.put("userName", t.get("name"));
        json.put("userPhone", t.get("phone"));
        json.put("userCompany", t.get("company"));
        json.put("userTitle", t.get("jobTitle"));
        json.put("userAvatar", u == null ? "" : u.get("avatar"));
        json.put("signedIn", t.getBooleanValue("signedIn"));
        return json;
    }

    /** The receipt of an order, paid or not (the failed-payment screen shows it to pay again). */
    static JSONObject paymentResult(JSONObject t) {
        if (t == null) {
            throw new BackendServer.Fail("订单不存在");
        }
        JSONObject json = new JSONObject(true);
        json.put("paid", t.getBooleanValue("paid"));
        json.put("title", t.get("title"));
        json.put("ticketNo", t.get("ticketNo"));
        json.put("paymentAmount", t.get("paymentAmount"));
        json.put("paymentTime", t.get("paymentTime"));
        json.put("paymentChannel", t.get("paymentChannel"));
        return json;
    }

    static double vipPrice(BackendServer s, int type) {
        JSONObject row = s.find("vipPrices", "type", type);
        if (row == null) {
            throw new BackendServer.Fail("会员价格未设置");
        }
        return row.getDoubleValue("amount");
    }

    // ---- groups ----

    static JSONArray members(BackendServer s, Object groupId) {
        return filter(s.where("groupMembers", "groupId", groupId), m -> m.getIntValue("status") == 1);
    }

    static JSONObject member(BackendServer s, Object groupId, Object userId) {
        for (Object o : s.where("groupMembers", "groupId", groupId)) {
            if (String.valueOf(userId).equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject leader(BackendServer s, JSONObject g) {
        for (Object o : members(s, g.get("id"))) {
            if (((JSONObject) o).getIntValue("userRoleid") == 1) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The caller's role in a group (1 leader, 2 deputy, 3 member), 0 when not a member. */
    static int groupRole(BackendServer s, JSONObject g, JSONObject me) {
        JSONObject m = member(s, g.get("id"), me.get("id"));
        return m == null || m.getIntValue("status") != 1 ? 0 : m.getIntValue("userRoleid");
    }

    static void requireRole(BackendServer s, BackendServer.Req req, JSONObject g, int atMost) {
        int role = groupRole(s, g, req.me());
        if (role == 0 || role > atMost) {
            throw new BackendServer.Fail("没有权限");
        }
    }

    static void addMember(BackendServer s, int groupId, int userId, int role, int status) {
        JSONObject m = new JSONObject(true);
        m.put("id", s.newId());
        m.put("groupId", groupId);
        m.put("userId", userId);
        m.put("userRoleid", role);
        m.put("status", status);
        m.put("createTime", now());
        s.table("groupMembers").add(m);
    }

    /** A group notice for a user: type 3 someone applies, 4 an invitation, 7 my own application. */
    static void notify(BackendServer s, int type, JSONObject g, int userId, int applyId, int inviteId, String message) {
        JSONObject n = new JSONObject(true);
        n.put("id", s.newId());
        n.put("type", type);
        n.put("status", type == 7 ? 2 : 1);
        n.put("userId", userId);
        n.put("groupId", g.get("id"));
        n.put("applyId", applyId);
        n.put("inviteId", inviteId);
        n.put("message", message);
        n.put("createTime", now());
        s.table("groupNotifies").add(n);
    }

    static JSONObject groupEnlist(BackendServer s, Object actId, Object userId) {
        for (Object o : s.where("groupActivityEnlists", "actId", actId)) {
            if (String.valueOf(userId).equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static boolean visibleGroup(JSONObject g) {
        return !g.containsKey("visible") || g.getBooleanValue("visible");
    }

    static String typeName(JSONObject g) {
        int type = g.getIntValue("typeId");
        return type > 0 && type < GROUP_TYPES.length ? GROUP_TYPES[type] : "";
    }

    static void groupOf(BackendServer s, JSONObject v, Object groupId, String emgKey) {
        JSONObject g = s.find("groups", "id", groupId);
        v.put("groupName", g == null ? "" : g.get("name"));
        v.put("groupAvatar", g == null ? "" : g.get("avatar"));
        v.put(emgKey, g == null ? "" : g.get("emgid"));
    }

    // ---- friends (the friends table belongs to the account/me part: rows {userId, friendId, status}) ----

    static java.util.Set<Integer> friendIds(BackendServer s, int me) {
        java.util.Set<Integer> ids = new java.util.LinkedHashSet<>();
        for (Object o : s.table("friends")) {
            JSONObject f = (JSONObject) o;
            if (f.containsKey("status") && f.getIntValue("status") != 6) {
                continue;
            }
            if (f.getIntValue("userId") == me) {
                ids.add(f.getIntValue("friendId"));
            } else if (f.getIntValue("friendId") == me) {
                ids.add(f.getIntValue("userId"));
            }
        }
        return ids;
    }

    /** 6 friend, 4 I applied, 3 they applied, 7 blacklisted, 5 none. */
    static int applyStatus(BackendServer s, int me, int other) {
        for (Object o : s.table("friends")) {
            JSONObject f = (JSONObject) o;
            int status = f.containsKey("status") ? f.getIntValue("status") : 6;
            if (f.getIntValue("userId") == me && f.getIntValue("friendId") == other) {
                return status;
            }
            if (f.getIntValue("userId") == other && f.getIntValue("friendId") == me) {
                return status == 4 ? 3 : status == 7 ? 5 : status;
            }
        }
        return 5;
    }

    static int sameFriends(BackendServer s, int a, int b) {
        java.util.Set<Integer> ids = friendIds(s, a);
        ids.retainAll(friendIds(s, b));
        return ids.size();
    }

    static int friendsAmong(BackendServer s, int me, JSONArray rows) {
        java.util.Set<Integer> ids = friendIds(s, me);
        int n = 0;
        for (Object o : rows) {
            n += ids.contains(((JSONObject) o).getIntValue("userId")) ? 1 : 0;
        }
        return n;
    }

    /** Dynamics posted about an activity (2), course (3), group activity (4) or thought (5): rows with type and typeId. */
    static JSONArray dynamicsOf(BackendServer s, int type, Object id) {
        return filter(latest(s.table("dynamics")), d -> d.getIntValue("type") == type && String.valueOf(id).equals(d.getString("typeId")));
    }

    // ---- small helpers ----

    static JSONArray guests(BackendServer s, JSONObject item) {
        JSONArray out = new JSONArray();
        for (Object id : item.getJSONArray("guests") == null ? new JSONArray() : item.getJSONArray("guests")) {
            JSONObject g = s.find("guests", "id", id);
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    static JSONArray cityList(JSONObject item) {
        JSONObject c = new JSONObject(true);
        c.put("province", item.get("province"));
        c.put("city", item.get("city"));
        JSONArray list = new JSONArray();
        list.add(c);
        return list;
    }

    static boolean sameCity(String a, String b) {
        return b == null || b.isEmpty() || a != null && a.replace("市", "").equals(b.replace("市", ""));
    }

    static JSONArray order(JSONArray rows, int order, BackendServer.Req req, String timeKey, String countKey) {
        if (order == 2 && req.params.containsKey("lat")) {
            double lat = dbl(req, "lat"), lon = dbl(req, "lon");
            rows.sort(Comparator.comparingDouble(o -> km(lat, lon, ((JSONObject) o).getDoubleValue("lat"), ((JSONObject) o).getDoubleValue("lon"))));
        } else if (order == 3) {
            rows.sort((a, b) -> ((JSONObject) b).getIntValue(countKey) - ((JSONObject) a).getIntValue(countKey));
        } else if (order == 4) {
            rows.sort(Comparator.comparingDouble(o -> ((JSONObject) o).getDoubleValue("discountedPrice")));
        } else {
            rows.sort((a, b) -> ((JSONObject) b).getString(timeKey).compareTo(((JSONObject) a).getString(timeKey)));
        }
        return rows;
    }

    /** {rows: total, datas: the requested page}. */
    static JSONObject list(JSONArray rows, BackendServer.Req req) {
        JSONObject json = new JSONObject(true);
        json.put("rows", rows.size());
        json.put("datas", BackendServer.page(rows, req));
        return json;
    }

    static JSONArray map(JSONArray rows, java.util.function.Function<JSONObject, JSONObject> view, Predicate<JSONObject> keep) {
        JSONArray out = new JSONArray();
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            if (keep.test(row)) {
                out.add(view.apply(row));
            }
        }
        return out;
    }

    static JSONArray filter(JSONArray rows, Predicate<JSONObject> keep) {
        return map(rows, r -> r, keep);
    }

    static JSONArray first(JSONArray rows, int n) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size() && i < n; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Rows newest first, by createTime (rows without one keep their order). */
    static JSONArray latest(JSONArray rows) {
        return latestBy(rows, "createTime");
    }

    static JSONArray latestBy(JSONArray rows, String key) {
        JSONArray out = new JSONArray();
        out.addAll(rows);
        out.sort((a, b) -> String.valueOf(((JSONObject) b).getString(key)).compareTo(String.valueOf(((JSONObject) a).getString(key))));
        return out;
    }

    static boolean has(JSONObject row, String word, String... keys) {
        if (word == null || word.isEmpty()) {
            return true;
        }
        for (String key : keys) {
            String value = row.getString(key);
            if (value != null && value.contains(word)) {
                return true;
            }
        }
        return false;
    }

    static boolean has(String value, String word) {
        return word == null || word.isEmpty() || value != null && value.contains(word);
    }

    static boolean eq(JSONObject a, JSONObject b, String key) {
        return a.getString(key) != null && !a.getString(key).isEmpty() && a.getString(key).equals(b.getString(key));
    }

    static JSONObject copy(JSONObject row) {
        JSONObject v = new JSONObject(true);
        v.putAll(row);
        return v;
    }

    static int meId(BackendServer.Req req) {
        return req.user == null ? 0 : req.user.getIntValue("id");
    }

    static double dbl(BackendServer.Req req, String key) {
        try {
            return Double.parseDouble(req.get(key));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("参数" + key + "有误");
        }
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static double round(double km) {
        return Math.round(km * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
