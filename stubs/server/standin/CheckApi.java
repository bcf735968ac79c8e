// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Check area of the stand-in backend (see StandInServer), written from the app's calls: the
 * project checks (检查/整改) of ProjectCheckActivity, ProjectCheckInfoActivity and the pickers it
 * opens (SelectSingleActivity, SelectSingleLevelActivity, SelectMoreActivity).
 *
 * A check ("projectChecks") keeps ids only (checker createId, rectifiers, ccPersonId, type,
 * level); names are joined in when it is sent. Its replies live in its "list": one row per
 * rectification (handleId ...) that the checker's review (approveId ...) is added to.
 * status: "0" 待整改 (the rectifier acts), "3" 待审核 (the checker acts), "2" 已完成, "1" 无需整改.
 * handle moves "0" to "3"; approve type "0" moves "3" back to "0" with a new period, type "1" to "2".
 */
public class CheckApi implements StandInServer.Api {

    static final String CHECKS = "projectChecks";

    @Override
    public void register(StandInServer s) {
        s.handle("/api/projeckCheck/list", this::list);
        s.handle("/api/projeckCheck/info", this::info);
        s.handle("/api/projeckCheck/getOrgTree", this::getOrgTree);
        s.handle("/api/projeckCheck/getBidSection", this::getBidSection);
        s.handle("/api/projeckCheck/getCheckType", req -> dictionary(req, "projectCheckTypes"));
        s.handle("/api/projeckCheck/getProblemLevel", req -> dictionary(req, "projectCheckLevels"));
        s.handle("/api/projeckCheck/getAccount", req -> dictionary(req, "projectCheckAccounts"));
        s.handle("/api/projeckCheck/getCheckNature", this::getCheckNature);
        s.handle("/api/projeckCheck/getCcPerson", this::getCcPerson);
        s.handle("/api/projeckCheck/save", this::save);
        s.handle("/api/projeckCheck/handle", this::handle);
        s.handle("/api/projeckCheck/approve", this::approve);
    }

    /**
     * data {projectId, type, state, currPage} → data {currPage, pageSize, totalPage, totalCount,
     * list}: the project's checks where the caller is the checker (type "0"), the rectifier ("1")
     * or the cc person ("2"), in state "0" 待整改, "1" 待审核 or "2" 已完成 (done or none needed),
     * newest first, 10 a page.
     */
    JSONObject list(Request req) {
        String projectId = req.str("projectId");
        String type = req.str("type");
        String state = req.str("state");
        if (projectId == null || projectId.isEmpty()) {
            return StandInServer.fail("1", "项目不能为空");
        }
        int role = Arrays.asList("0", "1", "2").indexOf(type);
        String roleKey = role < 0 ? null : new String[]{"createId", "rectifiers", "ccPersonId"}[role];
        List<String> states = "0".equals(state) ? Arrays.asList("0")
                : "1".equals(state) ? Arrays.asList("3")
                : "2".equals(state) ? Arrays.asList("1", "2") : null;
        if (roleKey == null || states == null) {
            return StandInServer.fail("1", "筛选条件错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : req.store().list(CHECKS)) {
            JSONObject c = (JSONObject) o;
            if (projectId.equals(c.getString("projectId")) && req.userId().equals(c.getString(roleKey))
                    && states.contains(c.getString("status"))) {
                found.add(c);
            }
        }
        found.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        int pageSize = 10;
        int totalPage = (found.size() + pageSize - 1) / pageSize;
        int currPage = 1;
        try {
            currPage = Math.max(1, Integer.parseInt(req.str("currPage")));
        } catch (NumberFormatException e) {
            // a missing page is the first
        }
        JSONArray rows = new JSONArray();
        for (int i = (currPage - 1) * pageSize; i < Math.min(found.size(), currPage * pageSize); i++) {
            JSONObject c = found.get(i);
            JSONObject row = new JSONObject(true);
            row.put("id", c.getString("id"));
            row.put("checkName", c.getString("checkName"));
            row.put("problemLevel", name(req, "projectCheckLevels", "problemLevelId", c.getString("problemLevelId"), "problemLevel"));
            row.put("status", statusText(c.getString("status")));
            row.put("statusCode", c.getString("status"));
            row.put("rectifiersName", req.store().userName(c.getString("rectifiers")));
            row.put("rectificationPeriod", str(c.getString("rectificationPeriod")));
            row.put("checkNature", name(req, "projectCheckNatures", "checkNatureId", c.getString("checkNatureId"), "checkNature"));
            row.put("newest", String.valueOf(c.getString("updateTime")).startsWith(Store.today()) ? "1" : "0");
            row.put("overdue", overdue(c) ? "1" : "0");
            rows.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("currPage", String.valueOf(currPage));
        page.put("pageSize", String.valueOf(pageSize));
        page.put("totalPage", String.valueOf(totalPage));
        page.put("totalCount", String.valueOf(found.size()));
        page.put("list", rows);
        return StandInServer.ok("data", page);
    }

    /**
     * data {id, matter} → data = the check with names, status as its code, absolute file
     * addresses, replies (imgList as {url, name}) and isHandle "1" when the caller may act now:
     * the rectifier opening as matter "1" on a check 待整改, or the checker opening as matter "0"
     * or "2" on one 待审核.
     */
    JSONObject info(Request req) {
        JSONObject c = req.store().find(CHECKS, "id", req.str("id"));
        if (c == null) {
            return StandInServer.fail("1", "检查不存在");
        }
        String matter = req.str("matter");
        JSONObject d = new JSONObject(true);
        for (String key : new String[]{"id", "projectId", "checkName", "checkTime", "checkTypeId", "problemLevelId",
                "account", "checkDescribe", "needRectificationId", "createId", "createTime", "status"}) {
            d.put(key, str(c.getString(key)));
        }
        d.put("createName", req.store().userName(c.getString("createId")));
        d.put("checkType", name(req, "projectCheckTypes", "checkTypeId", c.getString("checkTypeId"), "checkType"));
        d.put("problemLevel", name(req, "projectCheckLevels", "problemLevelId", c.getString("problemLevelId"), "problemLevel"));
        d.put("needRectification", "1".equals(c.getString("needRectificationId")) ? "是" : "否");
        if ("1".equals(c.getString("needRectificationId"))) {
            d.put("rectificationRequire", str(c.getString("rectificationRequire")));
            d.put("rectifiers", c.getString("rectifiers"));
            d.put("rectifiersName", req.store().userName(c.getString("rectifiers")));
            d.put("ccPersonId", str(c.getString("ccPersonId")));
            d.put("ccPersonName", req.store().userName(c.getString("ccPersonId")));
            d.put("rectificationPeriod", str(c.getString("rectificationPeriod")));
        }
        d.put("statusCode", c.getString("status"));
        d.put("overdue", overdue(c) ? "1" : "0");
        d.put("isHandle", mayHandle(req, c, matter) || mayApprove(req, c, matter) ? "1" : "0");
        d.put("url", urls(req, c.getJSONArray("url")));
        d.put("voiceList", urls(req, c.getJSONArray("voiceList")));
        JSONArray replies = new JSONArray();
        for (Object o : replies(c)) {
            JSONObject r = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.put("handleId", r.getString("handleId"));
            row.put("checkId", c.getString("id"));
            row.put("completionTime", str(r.getString("completionTime")));
            row.put("rectificationDescribe", str(r.getString("rectificationDescribe")));
            row.put("imgList", files(req, r.getJSONArray("imgList")));
            row.put("voiceList", urls(req, r.getJSONArray("voiceList")));
            if (r.getString("approveId") != null) {
                row.put("approveId", r.getString("approveId"));
                row.put("rectificationPeriod", str(r.getString("rectificationPeriod")));
                row.put("requirement", str(r.getString("requirement")));
                row.put("approveImgList", files(req, r.getJSONArray("approveImgList")));
                row.put("approveVoiceList", urls(req, r.getJSONArray("approveVoiceList")));
            }
            replies.add(row);
        }
        d.put("list", replies);
        return StandInServer.ok("data", d);
    }

    /**
     * data {deptId, deptSort} → data = the org tree of that department: for a group ("0") the
     * department and its companies, for a company the company alone. A department node {label,
     * pid "", disabled true, children} holds its users {label, pid = userId, disabled false} and
     * its sub-departments; leaves carry no children key.
     */
    JSONObject getOrgTree(Request req) {
        JSONObject dept = req.store().dept(req.str("deptId"));
        if (dept == null) {
            return StandInServer.fail("1", "部门不存在");
        }
        JSONArray tree = new JSONArray();
        tree.add(deptNode(req, dept, "0".equals(req.str("deptSort"))));
        return StandInServer.ok("data", tree);
    }

    private JSONObject deptNode(Request req, JSONObject dept, boolean withCompanies) {
        JSONArray children = new JSONArray();
        for (Object o : req.store().list("users")) {
            JSONObject u = (JSONObject) o;
            if (dept.getString("deptId").equals(u.getString("deptId"))) {
                JSONObject leaf = new JSONObject(true);
                leaf.put("label", u.getString("name"));
                leaf.put("pid", u.getString("userId"));
                leaf.put("disabled", false);
                children.add(leaf);
            }
        }
        if (withCompanies) {
            for (Object o : req.store().list("depts")) {
                JSONObject sub = (JSONObject) o;
                if (dept.getString("deptId").equals(sub.getString("parentId"))) {
                    children.add(deptNode(req, sub, true));
                }
            }
        }
        JSONObject node = new JSONObject(true);
        node.put("label", dept.getString("deptName"));
        node.put("pid", "");
        node.put("disabled", true);
        if (!children.isEmpty()) {
            node.put("children", children);
        }
        return node;
    }

    /** data {projectId} → list = the project's bid sections {bidSectionNum, bidSectionName}. */
    JSONObject getBidSection(Request req) {
        JSONArray list = new JSONArray();
        for (Object o : req.store().list("projectBidSections")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("projectId").equals(req.str("projectId"))) {
                JSONObject row = new JSONObject(true);
                row.put("bidSectionNum", b.getString("bidSectionNum"));
                row.put("bidSectionName", b.getString("bidSectionName"));
                list.add(row);
            }
        }
        return StandInServer.ok("list", list);
    }

    /** list = the rows of a dictionary collection (check types, problem levels, problem descriptions). */
    JSONObject dictionary(Request req, String collection) {
        return StandInServer.ok("list", req.store().list(collection));
    }

    /** list = the check natures, each with both key pairs the pickers read (checkNatureId/checkNature and id/name). */
    JSONObject getCheckNature(Request req) {
        JSONArray list = new JSONArray();
        for (Object o : req.store().list("projectCheckNatures")) {
            JSONObject n = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.putAll(n);
            row.put("id", n.getString("checkNatureId"));
            row.put("name", n.getString("checkNature"));
            list.add(row);
        }
        return StandInServer.ok("list", list);
    }

    /** list = the users the caller may copy {userId, ccPerson}: those of the caller's org tree, but the caller. */
    JSONObject getCcPerson(Request req) {
        JSONArray list = new JSONArray();
        String deptId = req.user().getString("deptId");
        boolean group = "0".equals(req.user().getString("deptSort"));
        for (Object o : req.store().list("users")) {
            JSONObject u = (JSONObject) o;
            JSONObject dept = req.store().dept(u.getString("deptId"));
            boolean inTree = u.getString("deptId").equals(deptId)
                    || (group && dept != null && deptId.equals(dept.getString("parentId")));
            if (inTree && !u.getString("userId").equals(req.userId())) {
                JSONObject row = new JSONObject(true);
                row.put("userId", u.getString("userId"));
                row.put("ccPerson", u.getString("name"));
                list.add(row);
            }
        }
        return StandInServer.ok("list", list);
    }

    /**
     * A new check by the caller. data {projectId, checkName, checkTime, checkType (id),
     * problemLevel (id), account, checkDescribe, needRectification "0"|"1", status,
     * rectificationRequire, rectifiers, ccPerson, rectificationPeriod, checkPictureId[],
     * voiceList[]}; the rectification fields count only for "1". Stored with status "0" when
     * rectification is needed, else "1".
     */
    JSONObject save(Request req) {
        JSONObject data = req.data();
        String need = req.str("needRectification");
        String checkTime = req.str("checkTime");
        String period = req.str("rectificationPeriod");
        if (empty(req.str("projectId"))) {
            return StandInServer.fail("1", "项目不能为空");
        }
        if (empty(req.str("checkName"))) {
            return StandInServer.fail("1", "请输入巡检名称");
        }
        if (empty(checkTime)) {
            return StandInServer.fail("1", "请选择检查时间");
        }
        if (req.store().find("projectCheckTypes", "checkTypeId", req.str("checkType")) == null) {
            return StandInServer.fail("1", "检查类型不存在");
        }
        if (req.store().find("projectCheckLevels", "problemLevelId", req.str("problemLevel")) == null) {
            return StandInServer.fail("1", "隐患等级不存在");
        }
        if (empty(req.str("account"))) {
            return StandInServer.fail("1", "请选择问题描述");
        }
        if (!"0".equals(need) && !"1".equals(need)) {
            return StandInServer.fail("1", "请选择是否需要整改");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", req.store().newId(CHECKS, "id", "c"));
        for (String key : new String[]{"projectId", "checkName", "checkTime", "account"}) {
            c.put(key, req.str(key));
        }
        c.put("checkDescribe", str(req.str("checkDescribe")));
        c.put("checkTypeId", req.str("checkType"));
        c.put("problemLevelId", req.str("problemLevel"));
        c.put("checkNatureId", "");
        c.put("needRectificationId", need);
        if ("1".equals(need)) {
            if (req.store().user(req.str("rectifiers")) == null) {
                return StandInServer.fail("1", "请选择整改人");
            }
            if (!empty(req.str("ccPerson")) && req.store().user(req.str("ccPerson")) == null) {
                return StandInServer.fail("1", "抄送人不存在");
            }
            if (empty(period)) {
                return StandInServer.fail("1", "请选择整改期限");
            }
            if (period.compareTo(checkTime) < 0) {
                return StandInServer.fail("1", "整改期限必须大于检查时间");
            }
            c.put("rectificationRequire", str(req.str("rectificationRequire")));
            c.put("rectifiers", req.str("rectifiers"));
            c.put("ccPersonId", str(req.str("ccPerson")));
            c.put("rectificationPeriod", period);
            c.put("status", "0");
        } else {
            c.put("status", "1");
        }
        c.put("createId", req.userId());
        c.put("createTime", Store.now());
        c.put("updateTime", Store.now());
        c.put("url", strings(data.getJSONArray("checkPictureId")));
        c.put("voiceList", strings(data.getJSONArray("voiceList")));
        c.put("list", new JSONArray());
        req.store().list(CHECKS).add(c);
        return StandInServer.ok("data", new JSONObject());
    }

    /**
     * The rectifier's reply on a check 待整改: data {checkId, completionTime,
     * rectificationDescribe, imgList[], voiceList[]} adds a reply row and moves the check to 待审核.
     */
    JSONObject handle(Request req) {
        JSONObject c = req.store().find(CHECKS, "id", req.str("checkId"));
        if (c == null) {
            return StandInServer.fail("1", "检查不存在");
        }
        if (!req.userId().equals(c.getString("rectifiers"))) {
            return StandInServer.fail("1", "您不是该检查的整改人");
        }
        if (!"0".equals(c.getString("status"))) {
            return StandInServer.fail("1", "该检查当前无需整改");
        }
        String completionTime = req.str("completionTime");
        if (empty(completionTime)) {
            return StandInServer.fail("1", "请选择完成时间");
        }
        JSONObject r = new JSONObject(true);
        r.put("handleId", req.store().newId(CHECKS, "id", "h"));
        r.put("completionTime", completionTime);
        r.put("rectificationDescribe", str(req.str("rectificationDescribe")));
        r.put("imgList", strings(req.data().getJSONArray("imgList")));
        r.put("voiceList", strings(req.data().getJSONArray("voiceList")));
        r.put("handleTime", Store.now());
        replies(c).add(r);
        c.put("status", "3");
        c.put("updateTime", Store.now());
        return StandInServer.ok("data", new JSONObject());
    }

    /**
     * The checker's review of the last reply on a check 待审核: data {checkId, handleId, type,
     * rectificationPeriod, requirement, imgList[], voiceList[]}. type "0" (再次要求整改) needs a
     * period not before today and sends the check back to 待整改 with it; type "1" (完成整改)
     * finishes it. The review is kept on the reply row.
     */
    JSONObject approve(Request req) {
        JSONObject c = req.store().find(CHECKS, "id", req.str("checkId"));
        if (c == null) {
            return StandInServer.fail("1", "检查不存在");
        }
        if (!req.userId().equals(c.getString("createId"))) {
            return StandInServer.fail("1", "您不是该检查的检查人");
        }
        JSONArray replies = replies(c);
        JSONObject last = replies.isEmpty() ? null : replies.getJSONObject(replies.size() - 1);
        if (!"3".equals(c.getString("status")) || last == null || last.getString("approveId") != null) {
            return StandInServer.fail("1", "该检查当前无需审核");
        }
        String handleId = req.str("handleId");
        if (handleId != null && !handleId.equals(last.getString("handleId"))) {
            return StandInServer.fail("1", "该整改回复已审核");
        }
        String type = req.str("type");
        String period = req.str("rectificationPeriod");
        if ("0".equals(type)) {
            if (empty(period)) {
                return StandInServer.fail("1", "请选择整改期限");
            }
            if (period.compareTo(Store.today()) < 0) {
                return StandInServer.fail("1", "整改期限必须大于今天");
            }
        } else if (!"1".equals(type)) {
            return StandInServer.fail("1", "审核类型错误");
        }
        last.put("approveId", req.store().newId(CHECKS, "id", "a"));
        last.put("approveType", type);
        last.put("rectificationPeriod", str(period));
        last.put("requirement", str(req.str("requirement")));
        last.put("approveImgList", strings(req.data().getJSONArray("imgList")));
        last.put("approveVoiceList", strings(req.data().getJSONArray("voiceList")));
        if ("0".equals(type)) {
            c.put("rectificationPeriod", period);
            if (!empty(req.str("requirement"))) {
                c.put("rectificationRequire", req.str("requirement"));
            }
            c.put("status", "0");
        } else {
            c.put("status", "2");
        }
        c.put("updateTime", Store.now());
        return StandInServer.ok("data", new JSONObject());
    }

    private static boolean mayHandle(Request req, JSONObject c, String matter) {
        return "1".equals(matter) && "0".equals(c.getString("status")) && req.userId().equals(c.getString("rectifiers"));
    }

    private static boolean mayApprove(Request req, JSONObject c, String matter) {
        return ("0".equals(matter) || "2".equals(matter)) && "3".equals(c.getString("status"))
                && req.userId().equals(c.getString("createId"));
    }

    /** Overdue = 待整改 and the period (yyyy-MM-dd) before today. */
    static boolean overdue(JSONObject c) {
        String period = c.getString("rectificationPeriod");
        return "0".equals(c.getString("status")) && !empty(period) && period.compareTo(Store.today()) < 0;
    }

    static String statusText(String status) {
        switch (String.valueOf(status)) {
            case "0":
                return "待整改";
            case "3":
                return "待审核";
            case "2":
                return "已完成";
            default:
                return "无需整改";
        }
    }

    private static JSONArray replies(JSONObject c) {
        JSONArray list = c.getJSONArray("list");
        if (list == null) {
            list = new JSONArray();
            c.put("list", list);
        }
        return list;
    }

    private static String name(Request req, String collection, String idKey, String id, String nameKey) {
        JSONObject row = req.store().find(collection, idKey, id);
        return row == null ? "" : row.getString(nameKey);
    }

    /** Stored file addresses relative to the server ("files/...") made absolute, as the upload gives them. */
    private static JSONArray urls(Request req, JSONArray stored) {
        JSONArray out = new JSONArray();
        for (int i = 0; stored != null && i < stored.size(); i++) {
            String u = stored.getString(i);
            out.add(req.absolute(u));
        }
        return out;
    }

    /** Addresses as FileEntity rows {url, name}; the name is the address's last part. */
    private static JSONArray files(Request req, JSONArray stored) {
        JSONArray out = new JSONArray();
        for (Object u : urls(req, stored)) {
            JSONObject f = new JSONObject(true);
            f.put("url", u);
            f.put("name", ((String) u).substring(((String) u).lastIndexOf('/') + 1));
            out.add(f);
        }
        return out;
    }

    private static JSONArray strings(JSONArray in) {
        JSONArray out = new JSONArray();
        for (int i = 0; in != null && i < in.size(); i++) {
            out.add(in.getString(i));
        }
        return out;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
