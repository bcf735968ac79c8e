// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Supervise area of the stand-in backend (see StandInServer), written from the app's calls
 * (SuperviseActivity, SuperviseAddActivity, SuperviseSeeActivity, SuperviseDetailActivity,
 * SuperviseCcSeeActivity). The items live in "supervises"; a blocked item moves to
 * "superviseBlocked"; each company's leaders in charge (分管领导) are in "superviseLeaders".
 * Roles, open and overdue follow CoreApi's shared rules. A progress entry of an item's "list" is
 * one round: the person in charge's report (handleId ...), then the sponsor's re-issue in the
 * same entry (isAgain "1"); the cc users' replies go to "getCC".
 */
public class SuperviseApi implements StandInServer.Api {

    @Override
    public void register(StandInServer s) {
        s.handle("/api/supervise/superviseList2", this::superviseList2);
        s.handle("/api/supervise/getDepartment", this::getDepartment);
        s.handle("/api/supervise/getPersonInChargeDept", this::getPersonInChargeDept);
        s.handle("/api/supervise/info", this::info);
        s.handle("/api/supervise/getMap", this::getMap);
        s.handle("/api/supervise/getPersonInCharge", this::getPersonInCharge);
        s.handle("/api/supervise/getUserByDept", this::getUserByDept);
        s.handle("/api/supervise/getInChargeUser", this::getInChargeUser);
        s.handle("/api/supervise/save", this::save);
        s.handle("/api/supervise/handle", this::handle);
        s.handle("/api/supervise/superviseAgain", this::superviseAgain);
        s.handle("/api/supervise/closeSupervise", this::closeSupervise);
        s.handle("/api/supervise/delete", this::delete);
        s.handle("/api/supervise/blockSupervise", this::blockSupervise);
    }

    /**
     * data {type (role 1 sponsor / 2 person in charge / 3 cc), stateType (item type), state
     * ("1" open and in time, "2" 办理中 in time, "3" handled, "4" open and overdue), deptId
     * (company of the item), supervisorDeptId, personInChargeDeptId} → data = the caller's rows.
     */
    JSONObject superviseList2(Request req) {
        String stateType = req.str("stateType");
        String state = req.str("state");
        JSONArray rows = new JSONArray();
        for (Object o : req.store().list("supervises")) {
            JSONObject item = (JSONObject) o;
            boolean overdue = CoreApi.superviseOverdue(item);
            if (!CoreApi.superviseRole(item, req.str("type"), req.userId())
                    || !empty(stateType) && !stateType.equals(item.getString("type"))
                    || "1".equals(state) && (!CoreApi.supervisePending(item) || overdue)
                    || "2".equals(state) && (!"2".equals(item.getString("state")) || overdue)
                    || "3".equals(state) && CoreApi.supervisePending(item)
                    || "4".equals(state) && !overdue
                    || !matches(req.str("deptId"), item.getString("superviseDeptId"))
                    || !matches(req.str("supervisorDeptId"), item.getString("supervisorDeptId"))
                    || !matches(req.str("personInChargeDeptId"), personInChargeDept(req.store(), item))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"id", "state", "opinion", "timeLimit", "number", "supervisorDeptId",
                    "supervisorDeptName", "inChargeId", "inChargeName", "inChargeUser", "inChargeUserName",
                    "projectId", "projectName"}) {
                row.put(key, item.getString(key));
            }
            row.put("content", item.getString("sponsor"));
            row.put("supervisorName", item.getString("personInCharge"));
            row.put("dateTime", item.getString("createTime"));
            row.put("isOverdue", overdue ? "1" : "0");
            row.put("personInChargeDeptId", personInChargeDept(req.store(), item));
            JSONObject dept = req.store().dept(personInChargeDept(req.store(), item));
            row.put("personInChargeDeptName", dept == null ? "" : dept.getString("deptName"));
            JSONObject flags = flags(item, req.userId());
            // "1" marks an item waiting for the caller's own step.
            row.put("status", "1".equals(flags.getString("isHandle")) || "1".equals(flags.getString("isSupervise"))
                    ? "1" : "0");
            rows.add(row);
        }
        return StandInServer.ok("data", rows);
    }

    /** data = the sponsoring departments {supervisorDeptId, supervisorDeptName} of the items the caller handles. */
    JSONObject getDepartment(Request req) {
        Map<String, String> depts = new LinkedHashMap<>();
        for (Object o : req.store().list("supervises")) {
            JSONObject item = (JSONObject) o;
            if (CoreApi.superviseRole(item, "2", req.userId())) {
                depts.put(item.getString("supervisorDeptId"), item.getString("supervisorDeptName"));
            }
        }
        return StandInServer.ok("data", pairs(depts, "supervisorDeptId", "supervisorDeptName"));
    }

    /**
     * data = the departments {personInChargeDeptId, personInChargeDeptName} of the persons in
     * charge of the items the caller sponsors or is cc'd on.
     */
    JSONObject getPersonInChargeDept(Request req) {
        Map<String, String> depts = new LinkedHashMap<>();
        for (Object o : req.store().list("supervises")) {
            JSONObject item = (JSONObject) o;
            if (CoreApi.superviseRole(item, "1", req.userId()) || CoreApi.superviseRole(item, "3", req.userId())) {
                JSONObject dept = req.store().dept(personInChargeDept(req.store(), item));
                if (dept != null) {
                    depts.put(dept.getString("deptId"), dept.getString("deptName"));
                }
            }
        }
        return StandInServer.ok("data", pairs(depts, "personInChargeDeptId", "personInChargeDeptName"));
    }

    /** data {id} → data = the item with isOverdue, isHandle, isSupervise, isCC and bubble for the caller. */
    JSONObject info(Request req) {
        JSONObject item = req.store().find("supervises", "id", req.str("id"));
        if (item == null) {
            return StandInServer.fail("1", "督办不存在");
        }
        JSONObject detail = new JSONObject(true);
        detail.putAll(item);
        detail.putAll(flags(item, req.userId()));
        detail.put("isOverdue", CoreApi.superviseOverdue(item) ? "1" : "0");
        detail.put("isCC", CoreApi.superviseRole(item, "3", req.userId()) ? "1" : "0");
        detail.put("bubble", String.valueOf(item.getJSONArray("getCC").size()));
        return StandInServer.ok("data", detail);
    }

    /** list = the supervise types {typeId, typeName}. */
    JSONObject getMap(Request req) {
        return StandInServer.ok("list", req.store().list("superviseTypes"));
    }

    /** data {deptId} → list = the company's leaders in charge {personInChargeId, personInCharge}. */
    JSONObject getPersonInCharge(Request req) {
        JSONArray list = new JSONArray();
        for (Object o : req.store().list("superviseLeaders")) {
            JSONObject leader = (JSONObject) o;
            JSONObject user = req.store().user(leader.getString("userId"));
            if (user != null && leader.getString("deptId").equals(req.str("deptId"))) {
                JSONObject row = new JSONObject(true);
                row.put("personInChargeId", user.getString("userId"));
                row.put("personInCharge", user.getString("name"));
                list.add(row);
            }
        }
        return StandInServer.ok("list", list);
    }

    /** data {deptId} → list = the department's users {personInChargeId, personInCharge, personInChargePhone}. */
    JSONObject getUserByDept(Request req) {
        JSONArray list = new JSONArray();
        for (Object o : req.store().list("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getString("deptId").equals(req.str("deptId"))) {
                JSONObject row = new JSONObject(true);
                row.put("personInChargeId", user.getString("userId"));
                row.put("personInCharge", user.getString("name"));
                row.put("personInChargePhone", user.getString("mobile"));
                list.add(row);
            }
        }
        return StandInServer.ok("list", list);
    }

    /** data {deptId} → list = the users {userId, userName} of the department and of the departments above it. */
    JSONObject getInChargeUser(Request req) {
        JSONArray list = new JSONArray();
        for (Object o : req.store().list("users")) {
            JSONObject user = (JSONObject) o;
            for (JSONObject d = req.store().dept(req.str("deptId")); d != null; d = req.store().dept(d.getString("parentId"))) {
                if (d.getString("deptId").equals(user.getString("deptId"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("userId", user.getString("userId"));
                    row.put("userName", user.getString("name"));
                    list.add(row);
                    break;
                }
            }
        }
        return StandInServer.ok("list", list);
    }

    /**
     * The form of SuperviseAddActivity. Without id it creates an item sponsored by the caller;
     * with id the sponsor changes it. msg = the item's id.
     */
    JSONObject save(Request req) {
        JSONObject data = req.data();
        for (String[] check : new String[][]{{"type", "督办类型不能为空"}, {"superviseDeptId", "公司不能为空"},
                {"personInChargeId", "承办人不能为空"}, {"timeLimit", "办理期限不能为空"}, {"opinion", "督办事项不能为空"}}) {
            if (empty(data.getString(check[0]))) {
                return StandInServer.fail("1", check[1]);
            }
        }
        JSONObject type = req.store().find("superviseTypes", "typeId", data.getString("type"));
        if (type == null) {
            return StandInServer.fail("1", "督办类型不存在");
        }
        JSONObject item;
        if (empty(data.getString("id"))) {
            item = new JSONObject(true);
            item.put("id", req.store().newId("supervises", "id", "s"));
            item.put("sponsorId", req.userId());
            item.put("sponsor", req.user().getString("name"));
            item.put("supervisorDeptId", req.user().getString("deptId"));
            item.put("supervisorDeptName", req.user().getString("deptName"));
            item.put("createTime", Store.now());
            item.put("state", "1");
            item.put("status", "0");
            item.put("number", "0");
            item.put("opinionId", req.store().newId("supervises", "opinionId", "op"));
            item.put("delayTime", "");
            item.put("list", new JSONArray());
            item.put("getCC", new JSONArray());
        } else {
            item = req.store().find("supervises", "id", data.getString("id"));
            if (item == null) {
                return StandInServer.fail("1", "督办不存在");
            }
            if (!CoreApi.superviseRole(item, "1", req.userId())) {
                return StandInServer.fail("1", "只有督办人可以修改督办");
            }
        }
        // A kept deadline may lie in the past (an overdue item being edited); a new one may not.
        if (data.getString("timeLimit").compareTo(Store.today()) < 0
                && !data.getString("timeLimit").equals(item.getString("timeLimit"))) {
            return StandInServer.fail("1", "办理期限必须大于等于今天");
        }
        for (String key : new String[]{"hostType", "type", "superviseDeptId", "superviseDeptName", "projectId",
                "projectName", "personInChargeId", "personInCharge", "phone", "timeLimit", "opinion", "inChargeId",
                "inChargeName", "inChargeUser", "inChargeUserName"}) {
            item.put(key, data.getString(key) == null ? "" : data.getString(key));
        }
        item.put("typeName", type.getString("typeName"));
        item.put("voice", data.getJSONArray("voice") == null ? new JSONArray() : data.getJSONArray("voice"));
        if (empty(data.getString("id"))) {
            req.store().list("supervises").add(item);
        }
        JSONObject reply = StandInServer.ok();
        reply.put("msg", item.getString("id"));
        return reply;
    }

    /**
     * data {superviseId, reason, url[], voice[], projectName, projectId, opinionId[, delayTime]}.
     * The person in charge's report (it carries delayTime) opens a new round when the list is
     * empty or the sponsor re-issued, and sets the item 办理中 ("2"); a cc user's reply goes to
     * getCC.
     */
    JSONObject handle(Request req) {
        JSONObject item = req.store().find("supervises", "id", req.str("superviseId"));
        if (item == null) {
            return StandInServer.fail("1", "督办不存在");
        }
        if (!CoreApi.supervisePending(item)) {
            return StandInServer.fail("1", "督办已办理");
        }
        if (empty(req.str("reason"))) {
            return StandInServer.fail("1", "内容不能为空");
        }
        JSONArray files = new JSONArray();
        JSONArray urls = req.data().getJSONArray("url");
        for (int i = 0; urls != null && i < urls.size(); i++) {
            JSONObject file = new JSONObject(true);
            String url = urls.getString(i);
            file.put("name", url.substring(url.lastIndexOf('/') + 1));
            file.put("url", url);
            files.add(file);
        }
        JSONArray voice = req.data().getJSONArray("voice") == null ? new JSONArray() : req.data().getJSONArray("voice");
        if (req.data().containsKey("delayTime") && CoreApi.superviseRole(item, "2", req.userId())) {
            if (!"1".equals(flags(item, req.userId()).getString("isHandle"))) {
                return StandInServer.fail("1", "请等待督办人再次督办");
            }
            JSONObject entry = new JSONObject(true);
            entry.put("superviseId", item.getString("id"));
            entry.put("handleId", req.store().newId("supervises", "handleId", "h"));
            entry.put("personInCharge", req.user().getString("name"));
            entry.put("handleCreateTime", Store.now());
            entry.put("delayTime", req.str("delayTime"));
            entry.put("handleOpinion", req.str("reason"));
            entry.put("handleUrl", files);
            entry.put("voice", voice);
            entry.put("opinionId", item.getString("opinionId"));
            entry.put("isAgain", "0");
            entry.put("type", 0);
            item.getJSONArray("list").add(entry);
            item.put("delayTime", req.str("delayTime"));
            item.put("state", "2");
        } else if (CoreApi.superviseRole(item, "3", req.userId())) {
            JSONObject reply = new JSONObject(true);
            reply.put("personInCharge", req.user().getString("name"));
            reply.put("createTime", Store.now());
            reply.put("reason", req.str("reason"));
            reply.put("handleUrl", files);
            reply.put("voice", voice);
            item.getJSONArray("getCC").add(reply);
        } else {
            return StandInServer.fail("1", "无权办理该督办");
        }
        return StandInServer.ok();
    }

    /**
     * data {id, timeLimit, opinion, voice[]}: the sponsor answers the latest report with a new
     * round (isAgain "1" on that entry); number counts the rounds; a given timeLimit becomes the
     * item's deadline.
     */
    JSONObject superviseAgain(Request req) {
        JSONObject item = req.store().find("supervises", "id", req.str("id"));
        if (item == null) {
            return StandInServer.fail("1", "督办不存在");
        }
        if (!CoreApi.superviseRole(item, "1", req.userId())) {
            return StandInServer.fail("1", "只有督办人可以再次督办");
        }
        if (!CoreApi.supervisePending(item) || !"1".equals(flags(item, req.userId()).getString("isSupervise"))) {
            return StandInServer.fail("1", "承办人尚未汇报");
        }
        if (empty(req.str("opinion"))) {
            return StandInServer.fail("1", "督办事项不能为空");
        }
        String timeLimit = req.str("timeLimit");
        if (!empty(timeLimit) && timeLimit.compareTo(Store.today()) < 0) {
            return StandInServer.fail("1", "办理期限必须大于等于今天");
        }
        JSONArray list = item.getJSONArray("list");
        JSONObject entry = list.getJSONObject(list.size() - 1);
        String opinionId = req.store().newId("supervises", "opinionId", "op");
        entry.put("isAgain", "1");
        entry.put("sponsor", req.user().getString("name"));
        entry.put("opinionCreateTime", Store.now());
        entry.put("timeLimit", empty(timeLimit) ? "" : timeLimit);
        entry.put("opinion", req.str("opinion"));
        entry.put("supervisionVoice", req.data().getJSONArray("voice") == null
                ? new JSONArray() : req.data().getJSONArray("voice"));
        item.put("opinionId", opinionId);
        item.put("number", String.valueOf(Integer.parseInt(item.getString("number")) + 1));
        if (!empty(timeLimit)) {
            item.put("timeLimit", timeLimit);
        }
        return StandInServer.ok();
    }

    /** data {id}: the sponsor or a cc user marks the item handled (state "3"). */
    JSONObject closeSupervise(Request req) {
        JSONObject item = req.store().find("supervises", "id", req.str("id"));
        if (item == null) {
            return StandInServer.fail("1", "督办不存在");
        }
        if (!CoreApi.superviseRole(item, "1", req.userId()) && !CoreApi.superviseRole(item, "3", req.userId())) {
            return StandInServer.fail("1", "无权完成该督办");
        }
        item.put("state", "3");
        return StandInServer.ok();
    }

    /** data {id}: the sponsor revokes the item; it leaves every list. */
    JSONObject delete(Request req) {
        JSONObject item = req.store().find("supervises", "id", req.str("id"));
        if (item == null) {
            return StandInServer.fail("1", "督办不存在");
        }
        if (!CoreApi.superviseRole(item, "1", req.userId())) {
            return StandInServer.fail("1", "只有督办人可以撤销督办");
        }
        req.store().list("supervises").remove(item);
        return StandInServer.ok();
    }

    /** data {id}: the sponsor blocks an open item supervised three times or more; it moves to superviseBlocked. */
    JSONObject blockSupervise(Request req) {
        JSONObject item = req.store().find("supervises", "id", req.str("id"));
        if (item == null) {
            return StandInServer.fail("1", "督办不存在");
        }
        if (!CoreApi.superviseRole(item, "1", req.userId())) {
            return StandInServer.fail("1", "只有督办人可以拉黑督办");
        }
        if (!CoreApi.supervisePending(item) || Integer.parseInt(item.getString("number")) < 2) {
            return StandInServer.fail("1", "督办未满三次，不能拉黑");
        }
        req.store().list("supervises").remove(item);
        item.put("blockTime", Store.now());
        req.store().list("superviseBlocked").add(item);
        return StandInServer.ok();
    }

    /**
     * Whose turn it is, from the latest round: isHandle "1" for the person in charge when no
     * report exists yet or the sponsor re-issued; isSupervise "1" for the sponsor when the latest
     * report is unanswered.
     */
    private static JSONObject flags(JSONObject item, String userId) {
        JSONArray list = item.getJSONArray("list");
        JSONObject last = list == null || list.isEmpty() ? null : list.getJSONObject(list.size() - 1);
        boolean reportDue = last == null || "1".equals(last.getString("isAgain"));
        JSONObject flags = new JSONObject(true);
        flags.put("isHandle", reportDue && CoreApi.superviseRole(item, "2", userId) ? "1" : "0");
        flags.put("isSupervise", !reportDue && CoreApi.superviseRole(item, "1", userId) ? "1" : "0");
        return flags;
    }

    private static String personInChargeDept(Store store, JSONObject item) {
        JSONObject user = store.user(item.getString("personInChargeId"));
        return user == null ? null : user.getString("deptId");
    }

    private static JSONArray pairs(Map<String, String> map, String idKey, String nameKey) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : map.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put(idKey, e.getKey());
            row.put(nameKey, e.getValue());
            list.add(row);
        }
        return list;
    }

    /** An absent filter matches everything. */
    private static boolean matches(String filter, String value) {
        return empty(filter) || filter.equals(value);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
