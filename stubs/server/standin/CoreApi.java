// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

/**
 * Core area of the stand-in backend (see StandInServer), written from the app's calls:
 * login and logout (LoginActivity, MainActivity, DataUtils.logout), the supervise badge counts
 * (HomeFragment, SuperviseActivity) and the multipart file upload (ApiInterface.uploadImage /
 * uploadAudio). The supervise rules below are shared with the other supervise endpoints.
 */
public class CoreApi implements StandInServer.Api {

    @Override
    public void register(StandInServer s) {
        s.handleOpen("/api/szjt/login", this::login);
        s.handleOpen("/api/szjt/logout", this::logout);
        s.handle("/api/supervise/getStatistics", this::getStatistics);
        s.handle("/upload/imageUpload", this::imageUpload);
        s.handle("/api/supervise/getCompanyList", this::getCompanyList);
    }

    /** data {mobile, password} (the password as typed) → data = the user with a new token. */
    JSONObject login(Request req) {
        String mobile = req.str("mobile");
        String password = req.str("password");
        if (mobile == null || mobile.trim().isEmpty() || password == null || password.trim().isEmpty()) {
            return StandInServer.fail("1", "账号和密码不能为空");
        }
        JSONObject user = req.store().find("users", "mobile", mobile);
        if (user == null || !password.equals(user.getString("password"))) {
            return StandInServer.fail("1", "用户名或密码错误");
        }
        JSONObject info = req.store().userInfo(user);
        info.put("token", req.store().newToken(user.getString("userId")));
        return StandInServer.ok("data", info);
    }

    /**
     * data {deptId} → list = the companies {deptId, deptName} under that department (deptSort "1",
     * parentId = deptId), or the department itself when it is a company.
     */
    JSONObject getCompanyList(Request req) {
        String deptId = req.str("deptId");
        JSONArray list = new JSONArray();
        for (Object o : req.store().list("depts")) {
            JSONObject d = (JSONObject) o;
            if ("1".equals(d.getString("deptSort"))
                    && (d.getString("deptId").equals(deptId) || d.getString("parentId").equals(deptId))) {
                JSONObject c = new JSONObject(true);
                c.put("deptId", d.getString("deptId"));
                c.put("deptName", d.getString("deptName"));
                list.add(c);
            }
        }
        return StandInServer.ok("list", list);
    }

    /** Drops the envelope's token, if it is a session. */
    JSONObject logout(Request req) {
        req.store().dropToken(req.token());
        return StandInServer.ok();
    }

    /**
     * Counts the caller's open supervise items per role: supervisionItems (role "1"),
     * undertakingItems ("2"), coOrganizer ("3"), each with a detail object. The top count, items
     * (open, not overdue) and overtime (open, overdue) keep only items of the requested stateType
     * (all when it is empty); routine, keyWork and safetyProduction count the open items of type
     * "1", "2", "3".
     */
    JSONObject getStatistics(Request req) {
        String stateType = req.str("stateType");
        String[][] roles = {
                {"1", "supervisionItems", "supervisionItemsDetail"},
                {"2", "undertakingItems", "undertakingItemsDetail"},
                {"3", "coOrganizer", "coOrganizerDetail"}};
        JSONArray supervises = req.store().list("supervises");
        JSONObject data = new JSONObject(true);
        for (String[] role : roles) {
            int[] byType = new int[3];
            int items = 0;
            int overtime = 0;
            for (int i = 0; i < supervises.size(); i++) {
                JSONObject item = supervises.getJSONObject(i);
                if (!superviseRole(item, role[0], req.userId()) || !supervisePending(item)) {
                    continue;
                }
                int type = Arrays.asList("1", "2", "3").indexOf(item.getString("type"));
                if (type >= 0) {
                    byType[type]++;
                }
                if (stateType == null || stateType.isEmpty() || stateType.equals(item.getString("type"))) {
                    if (superviseOverdue(item)) {
                        overtime++;
                    } else {
                        items++;
                    }
                }
            }
            JSONObject detail = new JSONObject(true);
            detail.put("routine", String.valueOf(byType[0]));
            detail.put("keyWork", String.valueOf(byType[1]));
            detail.put("safetyProduction", String.valueOf(byType[2]));
            detail.put("items", String.valueOf(items));
            detail.put("overtime", String.valueOf(overtime));
            data.put(role[1], String.valueOf(items + overtime));
            data.put(role[2], detail);
        }
        return StandInServer.ok("data", data);
    }

    /**
     * Multipart: the "data" part holds the envelope, each file is a part named "pictures" with a
     * filename. data = the files' absolute URLs, in part order.
     */
    JSONObject imageUpload(Request req) {
        JSONArray urls = new JSONArray();
        for (Request.Part part : req.files()) {
            if ("pictures".equals(part.name)) {
                urls.add(req.baseUrl() + req.store().putFile(part.filename, part.contentType, part.bytes));
            }
        }
        if (urls.isEmpty()) {
            return StandInServer.fail("1", "未收到文件");
        }
        return StandInServer.ok("data", urls);
    }

    /**
     * Whether the user has the role in a supervise item: "1" sponsor (sponsorId), "2" person in
     * charge (personInChargeId), "3" co-organizer/cc (one of the ids in inChargeUser "id1,id2").
     */
    public static boolean superviseRole(JSONObject item, String role, String userId) {
        if (userId == null) {
            return false;
        }
        if ("1".equals(role)) {
            return userId.equals(item.getString("sponsorId"));
        }
        if ("2".equals(role)) {
            return userId.equals(item.getString("personInChargeId"));
        }
        if ("3".equals(role)) {
            String cc = item.getString("inChargeUser");
            return cc != null && Arrays.asList(cc.split(",")).contains(userId);
        }
        return false;
    }

    /** Open = not yet handled (state "1" 待办 or "2" 办理中; "3" is 已办理). */
    public static boolean supervisePending(JSONObject item) {
        return !"3".equals(item.getString("state"));
    }

    /** Overdue = open and timeLimit (yyyy-MM-dd) before today. */
    public static boolean superviseOverdue(JSONObject item) {
        String timeLimit = item.getString("timeLimit");
        return supervisePending(item) && timeLimit != null && !timeLimit.isEmpty()
                && timeLimit.compareTo(Store.today()) < 0;
    }
}
