// Part of the backend stand-in: the table of paths under /app/ and what each answers.
package com.bratavia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

class Routes {
    static void register(final BackendServer s) {
        FindRoutes.register(s);
        // Account
        s.routes.put("user/login", req -> {
            JSONObject user = s.find("users", "phone", req.get("phone"));
            if (user == null || !user.getString("password").equals(req.get("password"))) {
                throw new BackendServer.Fail("手机号或密码错误");
            }
            if (user.getString("vbossUser") != null && !user.getString("vbossUser").isEmpty()) {
                JSONObject since = new JSONObject(true);
                since.put("time", now());
                since.put("os", req.opt("deviceOs", ""));
                s.replacedTokens.put(user.getString("vbossUser"), since);
            }
            user.put("vbossUser", UUID.randomUUID().toString().replace("-", ""));
            return publicUser(user);
        });
        s.routes.put("user/register/code", req -> {
            String phone = req.get("phone");
            String code = s.newCode();
            s.smsCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        s.routes.put("user/code/validate", req -> {
            checkCode(s, req);
            return null;
        });
        s.routes.put("user/register", req -> {
            checkCode(s, req);
            String phone = req.get("phone");
            if (s.find("users", "phone", phone) != null) {
                throw new BackendServer.Fail("该手机号已注册");
            }
            JSONObject user = new JSONObject(true);
            int id = s.newId();
            user.put("id", id);
            user.put("phone", phone);
            user.put("password", req.get("password"));
            for (String key : new String[]{"name", "city", "province", "company", "industry", "title"}) {
                user.put(key, req.opt(key, ""));
            }
            user.put("avatar", req.files.containsKey("avatarImage") ? "avatar/" + id + ".jpg" : "");
            user.put("imUser", "im" + id);
            user.put("vbossUser", UUID.randomUUID().toString().replace("-", ""));
            s.table("users").add(user);
            s.smsCodes.remove(phone);
            return publicUser(user);
        });
        s.routes.put("user/password/reset", req -> {
            checkCode(s, req);
            JSONObject user = s.find("users", "phone", req.get("phone"));
            if (user == null) {
                throw new BackendServer.Fail("该手机号未注册");
            }
            user.put("password", req.get("password"));
            s.smsCodes.remove(req.get("phone"));
            return null;
        });
        s.routes.put("user/password/validate", req -> {
            if (!req.me().getString("password").equals(req.get("password"))) {
                throw new BackendServer.Fail("密码错误");
            }
            return null;
        });
        s.routes.put("user/boss/famous", req -> datas(filter(s.table("users"), u -> u.getBooleanValue("famous")), null, Routes::person));
        s.routes.put("user/authenticate", req -> {
            JSONObject me = req.me();
            me.put("realName", req.get("realName"));
            for (String key : new String[]{"company", "industry", "title"}) {
                me.put(key, req.opt(key, me.getString(key)));
            }
            if (req.files.containsKey("avatarImage")) {
                me.put("avatar", "avatar/" + me.get("id") + "-" + s.newId() + ".jpg");
            }
            if (req.files.containsKey("identityImage")) {
                me.put("identity", "identity/" + me.get("id") + ".jpg");
            }
            me.put("identityCheckStatus", 1);
            return null;
        });
        s.routes.put("course/class/list", req -> {
            JSONObject json = new JSONObject(true);
            json.put("list", filter(s.table("courseClasses"), c -> c.getIntValue("type") == req.num("type", 2)));
            return json;
        });
        s.routes.put("course/class/add", req -> {
            JSONObject c = s.byId("courseClasses", req.get("id"));
            if (c.getIntValue("type") != req.num("type", 0)) {
                throw new BackendServer.Fail("选项有误");
            }
            req.me().put(new String[]{"", "courseStageId", "objectiveId", "courseOrientationId"}[c.getIntValue("type")], c.get("id"));
            return null;
        });

        // Me: profile, careers, educations, settings, feedback, help
        s.routes.put("my/home", req -> {
            JSONObject me = req.me();
            int id = me.getIntValue("id");
            JSONObject json = new JSONObject(true);
            JSONObject profile = new JSONObject(true);
            for (String key : new String[]{"id", "name", "avatar", "phone", "company", "title", "type"}) {
                profile.put(key, me.get(key));
            }
            // A paid membership card makes the member: the fans card (22) type 14, the full card (21, or 30 upgrading) type 16.
            for (Object o : s.where("vipOrders", "userId", id)) {
                JSONObject order = (JSONObject) o;
                if (order.getBooleanValue("paid") && profile.getIntValue("type") != 16) {
                    profile.put("type", order.getIntValue("type") == 22 ? 14 : 16);
                }
            }
            json.put("profile", profile);
            json.put("friendCount", friendIds(s, id).size());
            json.put("groupCount", filter(s.where("groupMembers", "userId", id), m -> m.getIntValue("status") == 1).size());
            json.put("dynamicCount", s.where("dynamics", "userId", id).size());
            json.put("activityCount", s.where("enlistments", "userId", id).size() + s.where("groupActivityEnlists", "userId", id).size());
            json.put("payAmount", s.table("vipPrices"));
            return json;
        });
        s.routes.put("my/profile", req -> profile(s, req.me(), req.me()));
        s.routes.put("friend/info", req -> {
            JSONObject me = req.me();
            req.extra.put("qrKey", "/app/friend/info");
            return profile(s, me, s.byId("users", req.get("id")));
        });
        s.routes.put("my/profile/modify", req -> {
            JSONObject me = req.me();
            if (req.files.containsKey("avatarImage")) {
                me.put("avatar", "avatar/" + me.get("id") + "-" + s.newId() + ".jpg");
            }
            for (String key : new String[]{"name", "gender", "company", "introduction", "industry", "title", "city", "province", "homeCity", "homeProvince"}) {
                if (req.params.containsKey(key)) {
                    me.put(key, key.equals("gender") ? req.num(key, 0) : req.params.get(key));
                }
            }
            return null;
        });
        mine(s, "my/profile/career", "careers", "company", "title");
        mine(s, "my/profile/education", "educations", "school", "major", "diploma");
        s.routes.put("my/setting/objectives", req -> {
            JSONObject json = new JSONObject(true);
            JSONArray list = filter(s.table("courseClasses"), c -> c.getIntValue("type") == 2);
            json.put("list", list);
            JSONObject mine = s.find("courseClasses", "id", req.me().get("objectiveId"));
            json.put("myObjectiveName", mine == null ? "" : mine.getString("name"));
            return json;
        });
        s.routes.put("my/setting/objective", req -> {
            JSONObject c = s.byId("courseClasses", req.get("objectiveId"));
            req.me().put("objectiveId", c.get("id"));
            return null;
        });
        s.routes.put("my/setting/changePassword", req -> {
            JSONObject me = req.me();
            if (!me.getString("password").equals(req.get("password"))) {
                throw new BackendServer.Fail("原密码错误");
            }
            me.put("password", req.get("newPasswd"));
            me.put("vbossUser", "");
            return null;
        });
        s.routes.put("my/setting/changePhone/sendCode", req -> {
            req.me();
            if (s.find("users", "phone", req.get("phone")) != null) {
                throw new BackendServer.Fail("该手机号已注册");
            }
            return s.routes.get("user/register/code").handle(req);
        });
        s.routes.put("my/setting/changePhone", req -> {
            JSONObject me = req.me();
            checkCode(s, req);
            if (s.find("users", "phone", req.get("phone")) != null) {
                throw new BackendServer.Fail("该手机号已注册");
            }
            me.put("phone", req.get("phone"));
            me.put("vbossUser", "");
            s.smsCodes.remove(req.get("phone"));
            return null;
        });
        s.routes.put("my/setting/blacklist/list", req -> {
            int me = req.me().getIntValue("id");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("friends")) {
                JSONObject f = (JSONObject) o;
                if (f.getIntValue("userId") == me && f.getIntValue("status") == 7) {
                    rows.add(person(s.find("users", "id", f.get("friendId"))));
                }
            }
            JSONObject json = datas(rows, req, null);
            json.put("rows", rows.size());
            return json;
        });
        s.routes.put("my/setting/blacklist/remove", req -> {
            JSONObject f = blackRow(s, req);
            f.put("status", 6);
            return null;
        });
        s.routes.put("my/setting/blacklist/delete", req -> {
            s.table("friends").remove(blackRow(s, req));
            return null;
        });
        s.routes.put("feedback/add", req -> {
            JSONObject row = new JSONObject(true);
            row.put("id", s.newId());
            row.put("userId", req.me().get("id"));
            row.put("content", req.get("content"));
            row.put("image", req.files.containsKey("imageFile") ? "feedback/" + row.get("id") + ".jpg" : "");
            row.put("createTime", now());
            s.table("feedback").add(row);
            return null;
        });
        s.routes.put("article/help/list", req -> datas(s.table("helps"), req, null));
        s.routes.put("video/logs", req -> {
            JSONArray rows = new JSONArray();
            java.util.Set<Object> seen = new java.util.HashSet<>();
            for (Object o : sorted(s.where("studyLogs", "userId", req.me().get("id")), "createTime")) {
                JSONObject log = (JSONObject) o;
                JSONObject v = s.find("videos", "id", log.get("videoId"));
                if (v != null && seen.add(log.get("videoId"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("videoName", v.get("videoName"));
                    row.put("videoLength", log.get("videoLength"));
                    row.put("coverImg", v.get("imageUrl"));
                    row.put("courseId", v.get("courseId"));
                    rows.add(row);
                }
            }
            return datas(rows, req, null);
        });

        // Friends: requests, accept, delete, blacklist, lists
        s.routes.put("friend/list", req -> {
            int me = req.me().getIntValue("id");
            java.util.TreeMap<String, JSONArray> byAlpha = new java.util.TreeMap<>();
            for (Integer fid : friendIds(s, me)) {
                JSONObject u = s.find("users", "id", fid);
                JSONObject row = person(u);
                row.put("sameFriends", sameFriends(s, me, fid));
                byAlpha.computeIfAbsent(u.getString("alpha") == null ? "#" : u.getString("alpha"), k -> new JSONArray()).add(row);
            }
            JSONArray out = new JSONArray();
            for (java.util.Map.Entry<String, JSONArray> e : byAlpha.entrySet()) {
                JSONObject section = new JSONObject(true);
                section.put("alpha", e.getKey());
                section.put("users", e.getValue());
                out.add(section);
            }
            return out;
        });
        s.routes.put("friend/sameFriends", req -> {
            java.util.Set<Integer> ids = friendIds(s, req.me().getIntValue("id"));
            ids.retainAll(friendIds(s, req.num("id", 0)));
            JSONArray rows = new JSONArray();
            for (Integer id : ids) {
                rows.add(person(s.find("users", "id", id)));
            }
            return datas(rows, null, null);
        });
        s.routes.put("friend/apply", req -> {
            apply(s, req.me().getIntValue("id"), req.num("id", 0), req.opt("remark", ""));
            return null;
        });
        s.routes.put("friend/applys", req -> {
            int me = req.me().getIntValue("id");
            for (String id : req.get("ids").split("[,:]")) {
                if (!id.trim().isEmpty()) {
                    apply(s, me, Integer.parseInt(id.trim()), req.opt("remark", ""));
                }
            }
            return null;
        });
        s.routes.put("friend/accept", req -> {
            int me = req.me().getIntValue("id");
            JSONObject f = pair(s, me, req.num("id", 0));
            if (f == null || f.getIntValue("status") != 4 || f.getIntValue("friendId") != me) {
                throw new BackendServer.Fail("没有该好友申请");
            }
            f.put("status", 6);
            return null;
        });
        s.routes.put("friend/delete", req -> {
            JSONObject f = pair(s, req.me().getIntValue("id"), req.num("id", 0));
            if (f == null || f.getIntValue("status") != 6) {
                throw new BackendServer.Fail("你们还不是好友");
            }
            s.table("friends").remove(f);
            return null;
        });
        s.routes.put("friend/black", req -> {
            int me = req.me().getIntValue("id");
            int other = req.num("id", 0);
            s.byId("users", other);
            JSONObject f = pair(s, me, other);
            if (f == null) {
                f = new JSONObject(true);
                f.put("id", s.newId());
                f.put("remark", "");
                s.table("friends").add(f);
            }
            f.put("userId", me);
            f.put("friendId", other);
            f.put("status", 7);
            f.put("createTime", now());
            return null;
        });

        // Study: covers, micro courses, articles
        s.routes.put("study/covers", req -> s.table("covers"));
        s.routes.put("study/micro/course", req -> {
            String word = req.opt("word", "");
            int type = req.num("id", 0);
            return datas(filter(s.table("microCourses"), m -> (type == 0 || m.getIntValue("courseTypeId") == type)
                    && m.getString("mainTitle").contains(word)), req, null);
        });
        s.routes.put("course/article/info", req -> {
            JSONObject me = req.me();
            JSONObject article = s.byId("articles", req.get("id"));
            JSONObject json = new JSONObject(true);
            json.put("article", article);
            JSONArray dynamics = feed(s, me, 8, article.getIntValue("id"));
            json.put("dynamicNum", dynamics.size());
            json.put("dynamics", first(dynamics, 3));
            JSONArray likes = s.where("articleLikes", "articleId", article.get("id"));
            json.put("likeUsersCount", likes.size());
            json.put("likeUsers", likers(s, likes));
            json.put("liked", find(likes, "userId", me.get("id")) != null);
            return json;
        });
        s.routes.put("article/like/add", req -> {
            JSONObject me = req.me();
            JSONObject article = s.byId("articles", req.get("id"));
            JSONArray likes = s.where("articleLikes", "articleId", article.get("id"));
            if (find(likes, "userId", me.get("id")) != null) {
                throw new BackendServer.Fail("已经加过油了");
            }
            JSONObject like = new JSONObject(true);
            like.put("id", s.newId());
            like.put("articleId", article.get("id"));
            like.put("userId", me.get("id"));
            like.put("createTime", now());
            s.table("articleLikes").add(like);
            return null;
        });
        s.routes.put("article/like/list", req -> datas(likers(s, sorted(s.where("articleLikes", "articleId", req.get("id")), "createTime")), req, null));

        // Learn: courses, enrolment, videos, schedules, exams, overview, rankings
        s.routes.put("course/objectives", req -> {
            JSONArray out = new JSONArray();
            JSONObject all = new JSONObject(true);
            all.put("id", 0);
            all.put("name", "全部");
            all.put("type", 0);
            all.put("courseCount", String.valueOf(s.table("courses").size()));
            out.add(all);
            for (Object o : filter(s.table("courseClasses"), c -> c.getIntValue("type") == 2)) {
                // The filter list reads type 0 as "learning objective" and shows each one's course count.
                JSONObject row = new JSONObject(true);
                row.putAll((JSONObject) o);
                row.put("type", 0);
                row.put("courseCount", String.valueOf(s.where("courses", "objectiveId", row.get("id")).size()));
                out.add(row);
            }
            return out;
        });
        s.routes.put("course/recommend/list", req -> {
            JSONObject me = req.me();
            int objective = req.num("objectiveId", 0);
            int level = req.num("level", 0);
            JSONArray rows = new JSONArray();
            for (Object o : s.table("courses")) {
                JSONObject c = (JSONObject) o;
                if ((objective == 0 || c.getIntValue("objectiveId") == objective) && (level == 0 || c.getIntValue("level") == level)) {
                    rows.add(courseRow(s, c));
                }
            }
            int order = req.num("orderBy", 0);
            if (order == 1) {
                rows = sorted(rows, "createTime");
            } else if (order == 2) {
                rows.sort((a, b) -> ((JSONObject) b).getIntValue("finishedUserSum") - ((JSONObject) a).getIntValue("finishedUserSum"));
            }
            JSONObject json = new JSONObject(true);
            json.put("list", BackendServer.page(rows, req));
            json.put("count", rows.size());
            return json;
        });
        s.routes.put("course/info", req -> courseInfo(s, req, req.me(), s.byId("courses", req.get("id"))));
        s.routes.put("course/recommend/add", req -> {
            JSONObject me = req.me();
            JSONObject c = s.byId("courses", req.get("id"));
            if (enlist(s, me, c) != null) {
                throw new BackendServer.Fail("已经报名该课程");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.newId());
            row.put("userId", me.get("id"));
            row.put("courseId", c.get("id"));
            row.put("createTime", now());
            s.table("courseEnlists").add(row);
            return null;
        });
        s.routes.put("course/recommend/exit", req -> {
            JSONObject row = enlist(s, req.me(), s.byId("courses", req.get("id")));
            if (row == null) {
                throw new BackendServer.Fail("尚未报名该课程");
            }
            s.table("courseEnlists").remove(row);
            return null;
        });
        s.routes.put("video/save", req -> {
            JSONObject me = req.me();
            JSONObject v = s.byId("videos", req.get("videoId"));
            String today = now().substring(0, 10);
            JSONObject log = null;
            for (Object o : s.where("studyLogs", "videoId", v.get("id"))) {
                JSONObject l = (JSONObject) o;
                if (l.getIntValue("userId") == me.getIntValue("id") && today.equals(l.getString("date"))) {
                    log = l;
                }
            }
            if (log == null) {
                log = new JSONObject(true);
                log.put("id", s.newId());
                log.put("userId", me.get("id"));
                log.put("courseId", v.get("courseId"));
                log.put("videoId", v.get("id"));
                log.put("date", today);
                s.table("studyLogs").add(log);
            }
            log.put("videoLength", req.num("studyTime", 0));
            log.put("createTime", now());
            return null;
        });
        s.routes.put("curriculum/list", req -> {
            JSONObject me = req.me();
            JSONObject cur = s.find("curriculums", "userId", me.get("id"));
            if (req.num("courseOrientationId", -1) != -1) {
                if (cur != null) {
                    s.table("curriculums").remove(cur);
                }
                int orientation = req.num("courseOrientationId", 0);
                int stage = req.num("courseStageId", 0);
                JSONObject o = s.byId("courseClasses", orientation);
                JSONObject st = s.byId("courseClasses", stage);
                cur = new JSONObject(true);
                cur.put("id", s.newId());
                cur.put("userId", me.get("id"));
                cur.put("courseOrientationId", orientation);
                cur.put("courseStageId", stage);
                cur.put("startTime", req.get("startTime"));
                cur.put("mainTitle", o.getString("name") + "·" + st.getString("name"));
                cur.put("subTitle", st.getString("description"));
                cur.put("coverImage", "");
                cur.put("reminders", new JSONObject());
                s.table("curriculums").add(cur);
            }
            if (cur == null) {
                throw new BackendServer.Fail("你还没有定制课程表");
            }
            return curriculum(s, req, me, cur);
        });
        s.routes.put("curriculum/content/reminderTime", req -> {
            JSONObject cur = s.find("curriculums", "userId", req.me().get("id"));
            if (cur == null) {
                throw new BackendServer.Fail("你还没有定制课程表");
            }
            String course = String.valueOf(s.byId("courses", req.get("courseId")).get("id"));
            if (req.opt("reminderTime", "").isEmpty()) {
                cur.getJSONObject("reminders").remove(course);
            } else {
                cur.getJSONObject("reminders").put(course, req.get("reminderTime"));
            }
            return null;
        });
        s.routes.put("curriculum/exit", req -> {
            JSONObject cur = s.find("curriculums", "userId", req.me().get("id"));
            if (cur == null) {
                throw new BackendServer.Fail("你还没有定制课程表");
            }
            s.table("curriculums").remove(cur);
            return null;
        });
        s.routes.put("paper/info", req -> {
            JSONObject me = req.me();
            JSONObject paper = paperOf(s, req.get("courseId"));
            JSONObject log = lastLog(s, me, paper.get("courseId"));
            java.util.Map<String, String> chosen = log == null ? new java.util.HashMap<>() : answers(log);
            JSONArray questions = new JSONArray();
            for (Object o : s.where("questions", "paperId", paper.get("id"))) {
                JSONObject q = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("id", String.valueOf(q.get("id")));
                row.put("content", q.get("content"));
                row.put("hint", q.get("hint"));
                JSONArray options = new JSONArray();
                JSONArray src = q.getJSONArray("options");
                for (int i = 0; i < src.size(); i++) {
                    JSONObject opt = new JSONObject(true);
                    opt.putAll(src.getJSONObject(i));
                    opt.put("prevChoosed", String.valueOf((char) ('A' + i)).equals(chosen.get(row.getString("id"))));
                    options.add(opt);
                }
                row.put("options", options);
                questions.add(row);
            }
            JSONObject json = new JSONObject(true);
            json.put("timeLenSec", paper.get("timeLenSec"));
            json.put("questions", questions);
            return json;
        });
        s.routes.put("paper/log/add", req -> {
            JSONObject me = req.me();
            JSONObject paper = paperOf(s, req.get("courseId"));
            String[] ids = req.get("questionIds").split(",");
            String[] picks = req.get("answers").split(",", -1);
            if (ids.length != picks.length) {
                throw new BackendServer.Fail("答案与题目数量不一致");
            }
            int right = 0;
            for (int i = 0; i < ids.length; i++) {
                JSONObject q = s.byId("questions", ids[i].trim());
                JSONArray options = q.getJSONArray("options");
                int pick = picks[i].trim().isEmpty() ? -1 : picks[i].trim().charAt(0) - 'A';
                if (q.getIntValue("paperId") == paper.getIntValue("id") && pick >= 0 && pick < options.size()
                        && options.getJSONObject(pick).getBooleanValue("right")) {
                    right++;
                }
            }
            JSONObject log = new JSONObject(true);
            log.put("id", s.newId());
            log.put("userId", me.get("id"));
            log.put("courseId", paper.get("courseId"));
            log.put("curriculumId", req.num("curriculumId", 0));
            log.put("answers", req.get("answers"));
            log.put("questionIds", req.get("questionIds"));
            log.put("timeLenSec", req.num("timeLenSec", 0));
            log.put("score", ids.length == 0 ? 0 : right * 100 / ids.length);
            log.put("rightQuestions", right);
            log.put("wrongQuestions", ids.length - right);
            log.put("createTime", now());
            s.table("paperLogs").add(log);
            JSONObject result = new JSONObject(true);
            result.put("score", log.get("score"));
            result.put("rightQuestions", right);
            result.put("wrongQuestions", ids.length - right);
            result.put("timeLenMin", (log.getIntValue("timeLenSec") + 59) / 60);
            JSONObject json = new JSONObject(true);
            json.put("paperResult", result);
            return json;
        });
        s.routes.put("paper/log/info", req -> {
            JSONObject me = req.me();
            Object courseId = s.byId("courses", req.get("courseId")).get("id");
            java.util.Set<Object> users = new java.util.HashSet<>();
            for (Object o : s.where("paperLogs", "courseId", courseId)) {
                if (((JSONObject) o).getIntValue("score") >= 80) {
                    users.add(((JSONObject) o).get("userId"));
                }
            }
            JSONObject json = new JSONObject(true);
            json.put("finishedUserSum", String.valueOf(users.size()));
            json.put("dynamics", first(feed(s, me, 6, Integer.parseInt(String.valueOf(courseId))), 10));
            return json;
        });
        s.routes.put("overview/top/week", req -> ranking(s, req, 7));
        s.routes.put("overview/top/month", req -> ranking(s, req, 30));
        s.routes.put("overview/", req -> {
            java.util.TreeMap<String, int[]> days = days(s, req.me());
            JSONObject json = totals(s, req.me(), days, "", "9999");
            json.put("studyDays", days.size());
            int now = 0;
            int max = 0;
            int run = 0;
            String prev = null;
            for (String d : days.keySet()) {
                run = prev != null && java.time.LocalDate.parse(prev).plusDays(1).toString().equals(d) ? run + 1 : 1;
                max = Math.max(max, run);
                prev = d;
            }
            if (prev != null && !java.time.LocalDate.parse(prev).isBefore(java.time.LocalDate.now().minusDays(1))) {
                now = run;
            }
            json.put("continueNow", now);
            json.put("continueMax", max);
            return json;
        });
        s.routes.put("overview/days", req -> overview(s, req, 1));
        s.routes.put("overview/weeks", req -> overview(s, req, 7));
        s.routes.put("overview/months", req -> overview(s, req, 0));
        s.routes.put("overview/days/video", req -> videos(s, req, req.get("date"), req.get("date")));
        s.routes.put("overview/weeks/video", req -> videos(s, req, req.get("startDate"), req.get("endDate")));
        s.routes.put("overview/months/video", req -> videos(s, req, req.get("date") + "-01", req.get("date") + "-31"));
        s.routes.put("overview/video", req -> videos(s, req, "", "9999"));

        // Dynamics: feeds, detail, post, comment, like, delete
        s.routes.put("dynamic/list/type", req -> datas(feed(s, req.me(), req.num("type", -11), req.num("id", 0)), req, null));
        s.routes.put("dynamic/top/comment", req -> {
            JSONArray rows = feed(s, req.me(), req.num("type", -11), req.num("id", 0));
            rows.sort((a, b) -> hot((JSONObject) b) - hot((JSONObject) a));
            return datas(rows, req, null);
        });
        s.routes.put("dynamic/list", req -> {
            String word = req.opt("word", "");
            return datas(filter(feed(s, req.me(), -11, 0), d -> String.valueOf(d.get("content")).contains(word)), req, null);
        });
        s.routes.put("dynamic/detail", req -> {
            JSONObject me = req.me();
            JSONObject d = dynView(s, me, s.byId("dynamics", req.get("id")));
            d.put("likeUsers", likers(s, sorted(s.where("likes", "dynamicId", d.get("id")), "createTime")));
            return d;
        });
        s.routes.put("dynamic/add", req -> {
            JSONObject me = req.me();
            int type = req.num("type", 1);
            String content = req.opt("content", "");
            if (content.isEmpty() && req.files.isEmpty()) {
                throw new BackendServer.Fail("请输入动态内容");
            }
            JSONObject d = newDynamic(s, me, type == -11 ? 1 : type, req.num("id", 0), content, req.opt("address", ""));
            for (String key : req.files.keySet()) {
                d.getJSONArray("imageUris").add("dynamic/" + d.get("id") + "-" + d.getJSONArray("imageUris").size() + ".jpg");
            }
            return dynView(s, me, d);
        });
        s.routes.put("comments/dynamic", req -> {
            JSONObject me = req.me();
            JSONObject d = newDynamic(s, me, 6, req.num("courseId", 0), req.get("content"), "");
            if (!req.files.isEmpty()) {
                d.getJSONArray("imageUris").add("dynamic/" + d.get("id") + "-0.jpg");
            }
            return null;
        });
        s.routes.put("dynamic/delete", req -> {
            deleteDynamic(s, req.me(), s.byId("dynamics", req.get("id")));
            return null;
        });
        s.routes.put("comments/dynamic/delete", s.routes.get("dynamic/delete"));
        s.routes.put("comment/list", req -> {
            JSONArray rows = new JSONArray();
            for (Object o : sorted(s.where("comments", "dynamicId", s.byId("dynamics", req.get("id")).get("id")), "createTime")) {
                JSONObject c = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.putAll(c);
                putUser(row, s.find("users", "id", c.get("userId")));
                JSONObject parent = s.find("comments", "id", c.get("parentId"));
                JSONObject parentUser = parent == null ? null : s.find("users", "id", parent.get("userId"));
                row.put("parentUserId", parentUser == null ? 0 : parentUser.get("id"));
                row.put("parentUserName", parentUser == null ? "" : parentUser.get("name"));
                rows.add(row);
            }
            return datas(rows, req, null);
        });
        s.routes.put("comment/add", req -> {
            JSONObject me = req.me();
            JSONObject d = s.byId("dynamics", req.params.containsKey("dynamicId") ? req.get("dynamicId") : req.get("id"));
            int parentId = req.num("parentId", 0);
            if (parentId != 0 && s.find("comments", "id", parentId) == null) {
                throw new BackendServer.Fail("回复的评论不存在");
            }
            JSONObject c = new JSONObject(true);
            c.put("id", s.newId());
            c.put("dynamicId", d.get("id"));
            c.put("userId", me.get("id"));
            c.put("parentId", parentId);
            c.put("content", req.get("content"));
            c.put("forward", "true".equals(req.opt("forward", "false")));
            c.put("createTime", now());
            s.table("comments").add(c);
            d.put(parentId == 0 ? "commentCount" : "replyCount", d.getIntValue(parentId == 0 ? "commentCount" : "replyCount") + 1);
            if (c.getBooleanValue("forward")) {
                JSONObject f = newDynamic(s, me, 1, me.getIntValue("id"), c.getString("content"), "");
                f.put("forwardId", c.get("id"));
                f.put("dynamicId", d.get("id"));
                f.put("dynamicUserName", d.get("userName"));
                f.put("dynamicUserAvatar", d.get("userAvatar"));
                f.put("dynamicUserType", d.get("userType"));
                f.put("dynamicContent", d.get("content"));
            }
            return null;
        });
        s.routes.put("comment/delete", req -> {
            JSONObject me = req.me();
            JSONObject c = s.byId("comments", req.get("id"));
            if (c.getIntValue("userId") != me.getIntValue("id")) {
                throw new BackendServer.Fail("只能删除自己的评论");
            }
            s.table("comments").remove(c);
            JSONObject d = s.find("dynamics", "id", c.get("dynamicId"));
            if (d != null) {
                String key = c.getIntValue("parentId") == 0 ? "commentCount" : "replyCount";
                d.put(key, Math.max(0, d.getIntValue(key) - 1));
            }
            JSONObject forward = s.find("dynamics", "forwardId", c.get("id"));
            if (forward != null) {
                s.table("dynamics").remove(forward);
            }
            return null;
        });
        s.routes.put("comments/report", req -> {
            JSONObject report = new JSONObject(true);
            report.put("id", s.newId());
            report.put("type", 3);
            report.put("typeId", s.byId("dynamics", req.get("id")).get("id"));
            report.put("userId", req.me().get("id"));
            report.put("createTime", now());
            s.table("reports").add(report);
            return null;
        });
        s.routes.put("like/add", req -> {
            JSONObject me = req.me();
            JSONObject d = s.byId("dynamics", req.get("id"));
            if (like(s, me, d) != null) {
                throw new BackendServer.Fail("已经加过油了");
            }
            JSONObject like = new JSONObject(true);
            like.put("id", s.newId());
            like.put("dynamicId", d.get("id"));
            like.put("userId", me.get("id"));
            like.put("createTime", now());
            s.table("likes").add(like);
            d.put("likeCount", s.where("likes", "dynamicId", d.get("id")).size());
            return null;
        });
        s.routes.put("like/delete", req -> {
            JSONObject me = req.me();
            JSONObject d = s.byId("dynamics", req.get("id"));
            JSONObject like = like(s, me, d);
            if (like == null) {
                throw new BackendServer.Fail("还没有加油");
            }
            s.table("likes").remove(like);
            d.put("likeCount", s.where("likes", "dynamicId", d.get("id")).size());
            return null;
        });
        s.routes.put("like/list", req -> datas(likers(s, sorted(s.where("likes", "dynamicId", s.byId("dynamics", req.get("id")).get("id")), "createTime")), req, null));
        // Notices: others' comments on my dynamics and replies to my comments; others' likes of my dynamics
        s.routes.put("comment/notify/list", req -> {
            int me = req.me().getIntValue("id");
            JSONArray rows = new JSONArray();
            for (Object o : sorted(s.table("comments"), "createTime")) {
                JSONObject c = (JSONObject) o;
                JSONObject d = s.find("dynamics", "id", c.get("dynamicId"));
                JSONObject parent = s.find("comments", "id", c.get("parentId"));
                int owner = parent != null ? parent.getIntValue("userId") : d == null ? 0 : d.getIntValue("userId");
                if (c.getIntValue("userId") == me || owner != me || d == null) {
                    continue;
                }
                JSONObject u = s.find("users", "id", c.get("userId"));
                JSONObject row = new JSONObject(true);
                row.put("userId", u.get("id"));
                row.put("userName", u.get("name"));
                row.put("userAvatar", u.get("avatar"));
                row.put("formatTime", c.get("createTime"));
                row.put("dynamicId", d.get("id"));
                row.put("dynamicContent", d.get("content"));
                row.put("parentId", c.getIntValue("parentId"));
                row.put("content", c.get("content"));
                row.put("parentUserId", parent == null ? 0 : me);
                row.put("parentUserName", parent == null ? "" : req.me().get("name"));
                row.put("parentContent", parent == null ? "" : parent.get("content"));
                rows.add(row);
            }
            return datas(rows, req, null);
        });
        s.routes.put("like/list/notify", req -> {
            int me = req.me().getIntValue("id");
            JSONArray rows = new JSONArray();
            for (Object o : sorted(s.table("likes"), "createTime")) {
                JSONObject l = (JSONObject) o;
                JSONObject d = s.find("dynamics", "id", l.get("dynamicId"));
                if (d == null || d.getIntValue("userId") != me || l.getIntValue("userId") == me) {
                    continue;
                }
                JSONObject u = s.find("users", "id", l.get("userId"));
                JSONObject row = new JSONObject(true);
                row.put("userId", u.get("id"));
                row.put("name", u.get("name"));
                row.put("avatar", u.get("avatar"));
                row.put("formatTime", l.get("createTime"));
                row.put("dynamicId", d.get("id"));
                row.put("dynamicContent", d.get("content"));
                rows.add(row);
            }
            return datas(rows, req, null);
        });
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static JSONArray filter(JSONArray rows, Predicate<JSONObject> keep) {
        JSONArray out = new JSONArray();
        for (Object o : rows) {
            if (keep.test((JSONObject) o)) {
                out.add(o);
            }
        }
        return out;
    }

    static JSONArray first(JSONArray rows, int n) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size() && i < n; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static JSONObject find(JSONArray rows, String field, Object value) {
        for (Object o : rows) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Newest first by the given time field. */
    static JSONArray sorted(JSONArray rows, String key) {
        JSONArray out = new JSONArray();
        out.addAll(rows);
        out.sort((a, b) -> String.valueOf(((JSONObject) b).getString(key)).compareTo(String.valueOf(((JSONObject) a).getString(key))));
        return out;
    }

    /** {"datas": rows (one page when req is given), "count": total}, each row mapped when a mapper is given. */
    static JSONObject datas(JSONArray rows, BackendServer.Req req, Function<JSONObject, JSONObject> map) {
        JSONArray out = req == null ? rows : BackendServer.page(rows, req);
        if (map != null) {
            JSONArray mapped = new JSONArray();
            for (Object o : out) {
                mapped.add(map.apply((JSONObject) o));
            }
            out = mapped;
        }
        JSONObject json = new JSONObject(true);
        json.put("datas", out);
        json.put("count", rows.size());
        return json;
    }

    /** A user as lists show them. */
    static JSONObject person(JSONObject u) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"id", "name", "avatar", "company", "title", "type", "imUser"}) {
            row.put(key, u.get(key));
        }
        return row;
    }

    static void putUser(JSONObject row, JSONObject u) {
        row.put("userId", u.get("id"));
        row.put("userName", u.get("name"));
        row.put("userAvatar", u.get("avatar"));
        row.put("userType", u.get("type"));
        row.put("userCompany", u.get("company"));
        row.put("userTitle", u.get("title"));
    }

    static java.util.Set<Integer> friendIds(BackendServer s, int me) {
        java.util.Set<Integer> ids = new java.util.LinkedHashSet<>();
        for (Object o : s.table("friends")) {
            JSONObject f = (JSONObject) o;
            if (f.getIntValue("status") == 6 && f.getIntValue("userId") == me) {
                ids.add(f.getIntValue("friendId"));
            } else if (f.getIntValue("status") == 6 && f.getIntValue("friendId") == me) {
                ids.add(f.getIntValue("userId"));
            }
        }
        return ids;
    }

    static int sameFriends(BackendServer s, int a, int b) {
        java.util.Set<Integer> ids = friendIds(s, a);
        ids.retainAll(friendIds(s, b));
        return ids.size();
    }

    /** The friends row of two users (either direction): status 6 friends, 4 userId asked friendId, 7 userId blocked friendId. */
    static JSONObject pair(BackendServer s, int a, int b) {
        for (Object o : s.table("friends")) {
            JSONObject f = (JSONObject) o;
            if ((f.getIntValue("userId") == a && f.getIntValue("friendId") == b) || (f.getIntValue("userId") == b && f.getIntValue("friendId") == a)) {
                return f;
            }
        }
        return null;
    }

    /** 6 friend, 4 I asked, 3 they asked, 7 I blocked, 5 none. */
    static int relation(BackendServer s, int me, int other) {
        JSONObject f = pair(s, me, other);
        if (f == null) {
            return 5;
        }
        int status = f.getIntValue("status");
        boolean mine = f.getIntValue("userId") == me;
        return status == 4 ? (mine ? 4 : 3) : status == 7 ? (mine ? 7 : 5) : status;
    }

    static void apply(BackendServer s, int me, int other, String remark) {
        s.byId("users", other);
        if (me == other) {
            throw new BackendServer.Fail("不能添加自己为好友");
        }
        JSONObject f = pair(s, me, other);
        if (f != null && f.getIntValue("status") == 6) {
            throw new BackendServer.Fail("你们已经是好友");
        }
        if (f != null && f.getIntValue("status") == 7 && f.getIntValue("userId") == other) {
            throw new BackendServer.Fail("对方拒绝了你的申请");
        }
        if (f != null && f.getIntValue("status") == 4 && f.getIntValue("userId") == other) {
            f.put("status", 6);
            return;
        }
        if (f == null) {
            f = new JSONObject(true);
            f.put("id", s.newId());
            s.table("friends").add(f);
        }
        f.put("userId", me);
        f.put("friendId", other);
        f.put("status", 4);
        f.put("remark", remark);
        f.put("createTime", now());
    }

    static JSONObject blackRow(BackendServer s, BackendServer.Req req) {
        int me = req.me().getIntValue("id");
        JSONObject f = pair(s, me, req.num("id", 0));
        if (f == null || f.getIntValue("status") != 7 || f.getIntValue("userId") != me) {
            throw new BackendServer.Fail("该用户不在黑名单中");
        }
        return f;
    }

    /** A user's card: own (my/profile) or another's (friend/info), with relation, mutual friends, groups, careers, educations. */
    static JSONObject profile(BackendServer s, JSONObject me, JSONObject u) {
        int id = u.getIntValue("id");
        int meId = me.getIntValue("id");
        JSONObject json = publicUser(u);
        json.remove("vbossUser");
        json.put("qrCode", "http://api.example/app/friend/info?id=" + id);
        json.put("relation", id == meId ? 0 : relation(s, meId, id));
        java.util.Set<Integer> same = friendIds(s, meId);
        same.retainAll(friendIds(s, id));
        json.put("sameFriends", id == meId ? 0 : same.size());
        JSONArray sameUsers = new JSONArray();
        for (Integer f : same) {
            sameUsers.add(person(s.find("users", "id", f)));
        }
        json.put("sameFriendUsers", id == meId ? new JSONArray() : sameUsers);
        json.put("friendCount", friendIds(s, id).size());
        JSONArray groups = new JSONArray();
        for (Object o : s.where("groupMembers", "userId", id)) {
            JSONObject m = (JSONObject) o;
            JSONObject g = s.find("groups", "id", m.get("groupId"));
            if (g != null && m.getIntValue("status") == 1) {
                JSONObject row = new JSONObject(true);
                row.put("groupId", g.get("id"));
                row.put("avatar", g.get("avatar"));
                row.put("name", g.get("name"));
                row.put("groupTypeId", g.get("typeId"));
                row.put("count", filter(s.where("groupMembers", "groupId", g.get("id")), x -> x.getIntValue("status") == 1).size());
                groups.add(row);
            }
        }
        json.put("groups", groups);
        json.put("groupCount", groups.size());
        json.put("careers", sorted(s.where("careers", "userId", id), "beginMonth"));
        json.put("educations", sorted(s.where("educations", "userId", id), "beginMonth"));
        return json;
    }

    /** add / modify / del of the signed-in user's rows in a table (careers, educations), with begin and end dates. */
    static void mine(final BackendServer s, String path, final String table, final String... keys) {
        s.routes.put(path + "/add", req -> {
            JSONObject row = new JSONObject(true);
            row.put("id", s.newId());
            row.put("userId", req.me().get("id"));
            fill(req, row, keys);
            s.table(table).add(row);
            return row;
        });
        s.routes.put(path + "/modify", req -> {
            fill(req, own(s, req, table), keys);
            return null;
        });
        s.routes.put(path + "/del", req -> {
            s.table(table).remove(own(s, req, table));
            return null;
        });
    }

    static JSONObject own(BackendServer s, BackendServer.Req req, String table) {
        JSONObject row = s.byId(table, req.get("id"));
        if (row.getIntValue("userId") != req.me().getIntValue("id")) {
            throw new BackendServer.Fail("内容不存在");
        }
        return row;
    }

    static void fill(BackendServer.Req req, JSONObject row, String[] keys) {
        for (String key : keys) {
            row.put(key, req.get(key));
        }
        String begin = req.get("beginDate");
        String end = req.get("endDate");
        if (!"now".equals(end) && end.compareTo(begin) < 0) {
            throw new BackendServer.Fail("结束时间不能早于开始时间");
        }
        row.put("beginMonth", begin);
        row.put("endMonth", "now".equals(end) ? "" : end);
    }

    static JSONArray likers(BackendServer s, JSONArray likes) {
        JSONArray out = new JSONArray();
        for (Object o : likes) {
            JSONObject row = new JSONObject(true);
            putUser(row, s.find("users", "id", ((JSONObject) o).get("userId")));
            row.put("createTime", ((JSONObject) o).get("createTime"));
            out.add(row);
        }
        return out;
    }

    static JSONObject like(BackendServer s, JSONObject me, JSONObject d) {
        return find(s.where("likes", "dynamicId", d.get("id")), "userId", me.get("id"));
    }

    static int hot(JSONObject d) {
        return d.getIntValue("commentCount") + d.getIntValue("replyCount") + d.getIntValue("likeCount");
    }

    /** A dynamic as the signed-in user sees it (liked or not). */
    static JSONObject dynView(BackendServer s, JSONObject me, JSONObject d) {
        JSONObject row = new JSONObject(true);
        row.putAll(d);
        row.put("liked", like(s, me, d) != null);
        return row;
    }

    /** Dynamics newest first: type -11 all, 1 one user's (id), other types those about one item (type, id). */
    static JSONArray feed(BackendServer s, JSONObject me, int type, int id) {
        JSONArray out = new JSONArray();
        for (Object o : sorted(s.table("dynamics"), "createTime")) {
            JSONObject d = (JSONObject) o;
            boolean keep = type == -11 || (type == 1 ? (id == 0 || d.getIntValue("userId") == id)
                    : d.getIntValue("type") == type && (id == 0 || d.getIntValue("typeId") == id));
            if (keep) {
                out.add(dynView(s, me, d));
            }
        }
        return out;
    }

    static final String[] TYPE_NAMES = {"", "个人", "线下活动", "线下课程", "圈层活动", "思想汇", "微课堂", "", "微课堂"};

    static JSONObject newDynamic(BackendServer s, JSONObject me, int type, int typeId, String content, String address) {
        if (type < 1 || type >= TYPE_NAMES.length || TYPE_NAMES[type].isEmpty()) {
            throw new BackendServer.Fail("动态类型有误");
        }
        if (content.length() > 800) {
            throw new BackendServer.Fail("动态内容不能超过800字");
        }
        JSONObject d = new JSONObject(true);
        d.put("id", s.newId());
        d.put("type", type);
        d.put("typeId", type == 1 ? me.getIntValue("id") : typeId);
        d.put("typeName", TYPE_NAMES[type]);
        putUser(d, me);
        d.put("content", content);
        d.put("imageUris", new JSONArray());
        d.put("address", address);
        d.put("createTime", now());
        d.put("forwardId", 0);
        d.put("dynamicId", 0);
        d.put("likeCount", 0);
        d.put("commentCount", 0);
        d.put("replyCount", 0);
        s.table("dynamics").add(d);
        return d;
    }

    static void deleteDynamic(BackendServer s, JSONObject me, JSONObject d) {
        if (d.getIntValue("userId") != me.getIntValue("id")) {
            throw new BackendServer.Fail("只能删除自己的动态");
        }
        s.table("dynamics").remove(d);
        s.table("comments").removeAll(s.where("comments", "dynamicId", d.get("id")));
        s.table("likes").removeAll(s.where("likes", "dynamicId", d.get("id")));
    }

    // ---- courses ----

    static JSONObject enlist(BackendServer s, JSONObject me, JSONObject c) {
        return find(s.where("courseEnlists", "courseId", c.get("id")), "userId", me.get("id"));
    }

    /** Distinct users who watched every video of the course. */
    static int finishedUsers(BackendServer s, JSONObject c) {
        int n = 0;
        for (Object o : s.table("users")) {
            n += watched(s, (JSONObject) o, c) == s.where("videos", "courseId", c.get("id")).size() ? 1 : 0;
        }
        return n;
    }

    /** How many of the course's videos the user has watched. */
    static int watched(BackendServer s, JSONObject u, JSONObject c) {
        java.util.Set<Object> seen = new java.util.HashSet<>();
        for (Object o : s.where("studyLogs", "courseId", c.get("id"))) {
            if (((JSONObject) o).getIntValue("userId") == u.getIntValue("id")) {
                seen.add(((JSONObject) o).getString("videoId"));
            }
        }
        return seen.size();
    }

    static JSONObject courseRow(BackendServer s, JSONObject c) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"id", "mainTitle", "subTitle", "imageUrl", "level", "createTime"}) {
            row.put(key, c.get(key));
        }
        JSONArray videos = s.where("videos", "courseId", c.get("id"));
        int minutes = 0;
        for (Object v : videos) {
            minutes += ((JSONObject) v).getIntValue("timeLenMin");
        }
        row.put("timeLenMin", minutes);
        row.put("videoNum", videos.size());
        row.put("finishedUserSum", finishedUsers(s, c));
        row.put("newCreated", c.getString("createTime").compareTo(java.time.LocalDate.now().minusDays(30).toString()) > 0);
        return row;
    }

    static JSONObject lastLog(BackendServer s, JSONObject me, Object courseId) {
        JSONArray logs = sorted(filter(s.where("paperLogs", "courseId", courseId), l -> l.getIntValue("userId") == me.getIntValue("id")), "createTime");
        return logs.isEmpty() ? null : logs.getJSONObject(0);
    }

    static JSONObject paperOf(BackendServer s, String courseId) {
        JSONObject paper = s.find("papers", "courseId", s.byId("courses", courseId).get("id"));
        if (paper == null) {
            throw new BackendServer.Fail("该课程没有习题");
        }
        return paper;
    }

    static java.util.Map<String, String> answers(JSONObject log) {
        java.util.Map<String, String> out = new java.util.HashMap<>();
        String[] ids = log.getString("questionIds").split(",");
        String[] picks = log.getString("answers").split(",", -1);
        for (int i = 0; i < ids.length && i < picks.length; i++) {
            out.put(ids[i].trim(), picks[i].trim());
        }
        return out;
    }

    /** 0 not enrolled, 1 learning, 2 all videos watched (exam open), 3 exam passed. */
    static int courseStatus(BackendServer s, JSONObject me, JSONObject c) {
        if (enlist(s, me, c) == null) {
            return 0;
        }
        if (watched(s, me, c) < s.where("videos", "courseId", c.get("id")).size()) {
            return 1;
        }
        JSONObject log = lastLog(s, me, c.get("id"));
        return log != null && log.getIntValue("score") >= 80 ? 3 : 2;
    }

    static JSONObject courseInfo(BackendServer s, BackendServer.Req req, JSONObject me, JSONObject c) {
        JSONObject json = courseRow(s, c);
        for (String key : new String[]{"teacherUserName", "teacherAvatar", "teacherIntroduction", "targetPopulation", "suggestion",
                "knowledgePoint", "viewCount", "courseTypeName"}) {
            json.put(key, c.get(key));
        }
        if ("intro".equals(req.opt("type", ""))) {
            return json;
        }
        int videoCount = json.getIntValue("videoNum");
        int seen = watched(s, me, c);
        json.put("progress", videoCount == 0 ? 0 : seen * 100 / videoCount);
        json.put("status", courseStatus(s, me, c));
        json.put("myEnlistedStatus", enlist(s, me, c) == null ? 0 : 1);
        JSONArray myLogs = sorted(filter(s.where("studyLogs", "courseId", c.get("id")), l -> l.getIntValue("userId") == me.getIntValue("id")), "createTime");
        JSONArray videos = new JSONArray();
        for (Object o : s.where("videos", "courseId", c.get("id"))) {
            JSONObject v = new JSONObject(true);
            v.putAll((JSONObject) o);
            v.put("status", find(myLogs, "videoId", v.get("id")) == null ? 0 : 1);
            videos.add(v);
        }
        json.put("videos", videos);
        if (!myLogs.isEmpty()) {
            JSONObject log = new JSONObject(true);
            log.put("videoId", myLogs.getJSONObject(0).get("videoId"));
            log.put("videoLength", myLogs.getJSONObject(0).get("videoLength"));
            json.put("studyLog", log);
        }
        JSONArray dynamics = feed(s, me, 6, c.getIntValue("id"));
        json.put("dynamicNum", dynamics.size());
        json.put("dynamics", first(dynamics, 3));
        JSONObject cur = s.find("curriculums", "userId", me.get("id"));
        if (cur != null && req.num("curriculumId", 0) == cur.getIntValue("id")) {
            json.put("reminderTime", cur.getJSONObject("reminders").getString(String.valueOf(c.get("id"))));
        }
        JSONArray recommends = new JSONArray();
        for (Object o : s.table("courses")) {
            JSONObject other = (JSONObject) o;
            if (other != c && other.getIntValue("objectiveId") == c.getIntValue("objectiveId") || other != c && recommends.size() < 3) {
                recommends.add(courseRow(s, other));
            }
        }
        JSONObject rec = new JSONObject(true);
        rec.put("datas", first(recommends, 3));
        json.put("recommends", rec);
        return json;
    }

    /** The user's study plan: header totals and one page of days, each with its courses and their states. */
    static JSONObject curriculum(BackendServer s, BackendServer.Req req, JSONObject me, JSONObject cur) {
        java.time.LocalDate start;
        try {
            start = java.time.LocalDate.parse(cur.getString("startTime").substring(0, 10));
        } catch (RuntimeException e) {
            throw new BackendServer.Fail("开始时间有误");
        }
        java.util.TreeMap<Integer, JSONArray> days = new java.util.TreeMap<>();
        for (Object o : s.table("schedules")) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("courseOrientationId") == cur.getIntValue("courseOrientationId")
                    && row.getIntValue("courseStageId") == cur.getIntValue("courseStageId")) {
                days.computeIfAbsent(row.getIntValue("day"), k -> new JSONArray()).add(row.get("courseId"));
            }
        }
        JSONArray list = new JSONArray();
        int totalCourses = 0;
        int finishedCourses = 0;
        int totalMin = 0;
        int learnedDays = 0;
        for (java.util.Map.Entry<Integer, JSONArray> e : days.entrySet()) {
            java.time.LocalDate date = start.plusDays(e.getKey());
            JSONObject day = new JSONObject(true);
            day.put("startDate", date.toString());
            day.put("startTime", String.valueOf(date.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
            JSONArray courses = new JSONArray();
            int dayMin = 0;
            int dayDone = 0;
            for (Object id : e.getValue()) {
                JSONObject c = s.byId("courses", id);
                JSONObject row = courseRow(s, c);
                int seen = watched(s, me, c);
                int status = seen == 0 ? 0 : seen < row.getIntValue("videoNum") ? 1 : 2;
                row.put("status", status);
                JSONObject paper = s.find("papers", "courseId", c.get("id"));
                row.put("paperStatus", paper == null ? -1 : lastLog(s, me, c.get("id")) == null ? 1 : 2);
                dayMin += row.getIntValue("timeLenMin");
                dayDone += status == 2 ? 1 : 0;
                courses.add(row);
            }
            day.put("todayLenMin", dayMin);
            day.put("todayLearnedCourses", dayDone);
            day.put("todayTotalCourses", courses.size());
            day.put("courses", courses);
            list.add(day);
            totalCourses += courses.size();
            finishedCourses += dayDone;
            totalMin += dayMin;
            learnedDays += !date.isAfter(java.time.LocalDate.now()) ? 1 : 0;
        }
        JSONObject customize = new JSONObject(true);
        for (String key : new String[]{"id", "mainTitle", "subTitle", "coverImage"}) {
            customize.put(key, cur.get(key));
        }
        customize.put("learnedDays", learnedDays);
        customize.put("totalDays", days.size());
        customize.put("timeLenMin", totalMin);
        customize.put("totalCourses", totalCourses);
        customize.put("finishedCourses", finishedCourses);
        customize.put("progress", totalCourses == 0 ? 0 : finishedCourses * 100 / totalCourses);
        JSONObject json = new JSONObject(true);
        json.put("customize", customize);
        json.put("count", list.size());
        json.put("list", BackendServer.page(list, req));
        return json;
    }

    // ---- overview and rankings (from the study logs) ----

    /** Per day of the user's study: {seconds, videos}. */
    static java.util.TreeMap<String, int[]> days(BackendServer s, JSONObject me) {
        java.util.TreeMap<String, int[]> days = new java.util.TreeMap<>();
        for (Object o : s.where("studyLogs", "userId", me.get("id"))) {
            JSONObject l = (JSONObject) o;
            int[] d = days.computeIfAbsent(l.getString("date"), k -> new int[2]);
            d[0] += l.getIntValue("videoLength");
            d[1]++;
        }
        return days;
    }

    /** totalMinuts, finishCounts (videos watched), graduateCounts (exams passed) between two dates (inclusive). */
    static JSONObject totals(BackendServer s, JSONObject me, java.util.TreeMap<String, int[]> days, String from, String to) {
        int seconds = 0;
        int videos = 0;
        int studyDays = 0;
        for (java.util.Map.Entry<String, int[]> e : days.subMap(from, true, to, true).entrySet()) {
            seconds += e.getValue()[0];
            videos += e.getValue()[1];
            studyDays++;
        }
        int passed = 0;
        for (Object o : s.where("paperLogs", "userId", me.get("id"))) {
            String day = ((JSONObject) o).getString("createTime").substring(0, 10);
            passed += ((JSONObject) o).getIntValue("score") >= 80 && day.compareTo(from) >= 0 && day.compareTo(to) <= 0 ? 1 : 0;
        }
        JSONObject row = new JSONObject(true);
        row.put("totalMinuts", seconds / 60);
        row.put("finishCounts", videos);
        row.put("graduateCounts", passed);
        row.put("studyDays", studyDays);
        return row;
    }

    /** Bars from the first study day (or a week ago) to today: per day (span 1), per week (7) or per month (0). */
    static JSONObject overview(BackendServer s, BackendServer.Req req, int span) {
        JSONObject me = req.me();
        java.util.TreeMap<String, int[]> days = days(s, me);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate first = days.isEmpty() ? today.minusDays(6) : java.time.LocalDate.parse(days.firstKey());
        JSONArray rows = new JSONArray();
        if (span == 1) {
            for (java.time.LocalDate d = first; !d.isAfter(today); d = d.plusDays(1)) {
                JSONObject row = totals(s, me, days, d.toString(), d.toString());
                row.remove("studyDays");
                row.put("createTime", d.toString());
                rows.add(row);
            }
        } else if (span == 7) {
            for (java.time.LocalDate d = first.minusDays(first.getDayOfWeek().getValue() - 1); !d.isAfter(today); d = d.plusDays(7)) {
                JSONObject row = totals(s, me, days, d.toString(), d.plusDays(6).toString());
                row.put("beginDate", d.toString());
                row.put("endDate", d.plusDays(6).toString());
                rows.add(row);
            }
        } else {
            for (java.time.LocalDate d = first.withDayOfMonth(1); !d.isAfter(today); d = d.plusMonths(1)) {
                JSONObject row = totals(s, me, days, d.toString(), d.plusMonths(1).minusDays(1).toString());
                row.put("month", d.toString().substring(0, 7));
                rows.add(row);
            }
        }
        JSONArray last = new JSONArray();
        int size = req.num("pageSize", 10);
        for (int i = Math.max(0, rows.size() - size * req.num("pageNo", 1)); i < rows.size() - size * (req.num("pageNo", 1) - 1); i++) {
            last.add(rows.get(i));
        }
        JSONObject json = new JSONObject(true);
        json.put("datas", last);
        json.put("count", rows.size());
        return json;
    }

    /** The videos the user studied between two dates, grouped by day, newest day first. */
    static JSONObject videos(BackendServer s, BackendServer.Req req, String from, String to) {
        JSONObject me = req.me();
        java.util.TreeMap<String, JSONArray> byDay = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (Object o : s.where("studyLogs", "userId", me.get("id"))) {
            JSONObject l = (JSONObject) o;
            String day = l.getString("date");
            JSONObject v = s.find("videos", "id", l.get("videoId"));
            if (v != null && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                JSONObject row = new JSONObject(true);
                row.put("videoName", v.get("videoName"));
                row.put("videoLength", l.get("videoLength"));
                byDay.computeIfAbsent(day, k -> new JSONArray()).add(row);
            }
        }
        JSONArray rows = new JSONArray();
        for (java.util.Map.Entry<String, JSONArray> e : byDay.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("date", e.getKey());
            row.put("videos", e.getValue());
            rows.add(row);
        }
        return datas(rows, req, null);
    }

    /** Users by study minutes over the last days, most first. */
    static JSONArray ranking(BackendServer s, BackendServer.Req req, int lastDays) {
        req.me();
        String from = java.time.LocalDate.now().minusDays(lastDays - 1).toString();
        java.util.Map<Integer, Integer> seconds = new java.util.HashMap<>();
        for (Object o : s.table("studyLogs")) {
            JSONObject l = (JSONObject) o;
            if (l.getString("date").compareTo(from) >= 0) {
                seconds.merge(l.getIntValue("userId"), l.getIntValue("videoLength"), Integer::sum);
            }
        }
        JSONArray rows = new JSONArray();
        for (java.util.Map.Entry<Integer, Integer> e : seconds.entrySet()) {
            JSONObject u = s.find("users", "id", e.getKey());
            if (u != null) {
                JSONObject row = new JSONObject(true);
                row.put("userId", u.get("id"));
                row.put("avatar", u.get("avatar"));
                row.put("name", u.get("name"));
                row.put("totalMinuts", e.getValue() / 60);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> ((JSONObject) b).getIntValue("totalMinuts") - ((JSONObject) a).getIntValue("totalMinuts"));
        for (int i = 0; i < rows.size(); i++) {
            rows.getJSONObject(i).put("rank", i + 1);
        }
        return BackendServer.page(rows, req);
    }

    static void checkCode(BackendServer s, BackendServer.Req req) {
        String expected = s.smsCodes.get(req.get("phone"));
        if (expected == null || !expected.equals(req.get("code"))) {
            throw new BackendServer.Fail("验证码错误");
        }
    }

    /** A user as the app may see it: everything but the password. */
    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(user);
        copy.remove("password");
        return copy;
    }
}
