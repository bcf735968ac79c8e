// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Project area of the stand-in backend (see StandInServer), written from the app's calls:
 * the project lists (ProjectFragment), the add form's lists and saves (ProjectAddActivity), the
 * project charts and node list (ProjectFragment1, ProjectNodeActivity, EngineeringControl(Child)
 * Activity) and the cameras (CameraListActivity, CameraActivity).
 *
 * Collections: "projects" (sfId "0" engineering, "1" management; responsibleUnit = a company's
 * deptId), "projectStatuses", "projectSources" ({id, name}), "projectInvestments" ({projectId,
 * month yyyy-MM, plan, actual}), "projectProblems" ({projectId, foundDate yyyy-MM-dd, rectified
 * "1"/"0"}), "projectNodes" ({projectId, year, month, nodeDescribe, speed}) and "cameras" (areas
 * TYPE "7", cameras TYPE "8" with their stream address SubRTSP).
 *
 * A department sees the projects of its own company, a group department (its companies' parent)
 * those of all its companies.
 */
public class ProjectApi implements StandInServer.Api {

    private static final String[] MONEY_TITLES = {"总投资额", "计划投资额", "实际投资额"};

    @Override
    public void register(StandInServer s) {
        s.handle("/api/projeckCheck/listByType", this::listByType);
        s.handle("/api/projectmanage/userDeptList", this::userDeptList);
        s.handle("/api/projectmanage/listByDept", this::listByDept);
        s.handle("/api/projectmanage/getStatusList", req -> StandInServer.ok("list", req.store().list("projectStatuses")));
        s.handle("/api/projectmanage/getSourceList", req -> StandInServer.ok("list", req.store().list("projectSources")));
        s.handle("/api/projectmanage/saveProject", req -> save(req, "0"));
        s.handle("/api/projectmanage/saveManageProject", req -> save(req, "1"));
        s.handle("/api/supervise/getProjectName", this::getProjectName);
        s.handle("/api/homProject/getCompanyMoney", this::getCompanyMoney);
        s.handle("/api/homProject/problemChart", this::problemChart);
        s.handle("/api/homProject/list", this::nodeList);
        s.handle("/api/cloud/patrol/drive/list", req -> StandInServer.ok("data", req.store().list("cameras")));
        s.handle("/api/cloud/patrol/drive/rtsp", this::rtsp);
    }

    /** data {type: sfId} → data = the caller's projects of that kind. */
    JSONObject listByType(Request req) {
        String type = req.str("type");
        JSONArray data = new JSONArray();
        for (Object o : req.store().list("projects")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("sfId").equals(type) && inScope(req.store(), p, req.user().getString("deptId"))) {
                data.add(row(req.store(), p));
            }
        }
        return StandInServer.ok("data", data);
    }

    /** data {deptId} → data = the companies {id, name} the department may give a project to. */
    JSONObject userDeptList(Request req) {
        String deptId = req.str("deptId");
        JSONArray data = new JSONArray();
        for (Object o : req.store().list("depts")) {
            JSONObject d = (JSONObject) o;
            if (unitOf(d, deptId)) {
                data.add(idName(d.getString("deptId"), d.getString("deptName")));
            }
        }
        return StandInServer.ok("data", data);
    }

    /** data {id: deptId} → data = that department's people {id, name}. */
    JSONObject listByDept(Request req) {
        String deptId = req.str("id");
        JSONArray data = new JSONArray();
        for (Object o : req.store().list("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("deptId").equals(deptId)) {
                data.add(idName(u.getString("userId"), u.getString("name")));
            }
        }
        return StandInServer.ok("data", data);
    }

    /**
     * Adds a project of the kind (saveProject "0", saveManageProject "1") → data {projectId}.
     * Number, name, unit and person are required, and for engineering also the dates, period,
     * total investment and source; the person must belong to the unit.
     */
    JSONObject save(Request req, String sfId) {
        String[][] required = {{"projectNum", "请输入项目编号"}, {"projectName", "请输入项目名称"},
                {"responsibleUnit", "请选择项目负责单位"}, {"personInChargeId", "请选择项目负责人"},
                {"startTime", "请选择开工时间"}, {"projectPeriod", "请输入工期"}, {"endTime", "请选择计划完工时间"},
                {"totalInvestment", "请输入项目总投资"}, {"sourceStatisticsId", "请选择费用来源统计口径"}};
        for (int i = 0; i < ("0".equals(sfId) ? required.length : 4); i++) {
            String value = req.str(required[i][0]);
            if (value == null || value.trim().isEmpty()) {
                return StandInServer.fail("1", required[i][1]);
            }
        }
        JSONObject unit = req.store().dept(req.str("responsibleUnit"));
        if (unit == null || !unitOf(unit, req.user().getString("deptId"))) {
            return StandInServer.fail("1", "无权为该单位新增项目");
        }
        JSONObject person = req.store().user(req.str("personInChargeId"));
        if (person == null || !unit.getString("deptId").equals(person.getString("deptId"))) {
            return StandInServer.fail("1", "项目负责人不属于负责单位");
        }
        String[] keys = "0".equals(sfId)
                ? new String[]{"projectNum", "projectName", "projectAddress", "responsibleUnit", "personInChargeId",
                "projectDescribe", "url", "startTime", "projectPeriod", "endTime", "externalLinks", "totalInvestment",
                "state", "sourceStatisticsId"}
                : new String[]{"projectNum", "projectName", "projectAddress", "responsibleUnit", "personInChargeId",
                "projectDescribe", "url"};
        JSONObject project = new JSONObject(true);
        project.put("projectId", req.store().newId("projects", "projectId", "p"));
        project.put("sfId", sfId);
        for (String key : keys) {
            String value = req.str(key);
            project.put(key, value == null ? "" : value);
        }
        project.put("createId", req.userId());
        req.store().list("projects").add(project);
        JSONObject data = new JSONObject(true);
        data.put("projectId", project.getString("projectId"));
        return StandInServer.ok("data", data);
    }

    /** data {deptId} → list = the department's projects {projectId, projectName}, both kinds. */
    JSONObject getProjectName(Request req) {
        String deptId = req.str("deptId");
        JSONArray list = new JSONArray();
        for (Object o : req.store().list("projects")) {
            JSONObject p = (JSONObject) o;
            if (inScope(req.store(), p, deptId)) {
                JSONObject item = new JSONObject(true);
                item.put("projectId", p.getString("projectId"));
                item.put("projectName", p.getString("projectName"));
                list.add(item);
            }
        }
        return StandInServer.ok("list", list);
    }

    /**
     * data {year (optional), deptId, deptSort, projectName} → list {title, firstX, firstD,
     * personInChargeName, personInChargePhone}: the project's total investment and its planned and
     * actual investment summed over the year's months (over all months without a year).
     */
    JSONObject getCompanyMoney(Request req) {
        JSONObject p = projectByName(req);
        if (p == null) {
            return StandInServer.fail("1", "项目不存在");
        }
        String year = req.str("year");
        BigDecimal plan = BigDecimal.ZERO;
        BigDecimal actual = BigDecimal.ZERO;
        for (Object o : req.store().list("projectInvestments")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("projectId").equals(p.getString("projectId")) && inYear(r.getString("month"), year)) {
                plan = plan.add(new BigDecimal(r.getString("plan")));
                actual = actual.add(new BigDecimal(r.getString("actual")));
            }
        }
        JSONArray firstD = new JSONArray();
        firstD.add(single(number(p.getString("totalInvestment"))));
        firstD.add(single(plan.stripTrailingZeros().toPlainString()));
        firstD.add(single(actual.stripTrailingZeros().toPlainString()));
        JSONArray firstX = new JSONArray();
        for (String t : MONEY_TITLES) {
            firstX.add(t);
        }
        JSONObject person = req.store().user(p.getString("personInChargeId"));
        JSONObject list = new JSONObject(true);
        list.put("title", String.join(" ", MONEY_TITLES));
        list.put("firstX", firstX);
        list.put("firstD", firstD);
        list.put("personInChargeName", person == null ? "" : person.getString("name"));
        list.put("personInChargePhone", person == null ? "" : person.getString("mobile"));
        return StandInServer.ok("list", list);
    }

    /**
     * data {year (optional), deptSort, projectId} → list {fifthX: 1月..12月, fifthD: [found, rectified]}:
     * per month the project's problems found and how many of them are rectified, in the year (over
     * all years without one).
     */
    JSONObject problemChart(Request req) {
        JSONObject p = req.store().find("projects", "projectId", req.str("projectId"));
        if (p == null || !inScope(req.store(), p, req.user().getString("deptId"))) {
            return StandInServer.fail("1", "项目不存在");
        }
        String year = req.str("year");
        int[] found = new int[12];
        int[] rectified = new int[12];
        for (Object o : req.store().list("projectProblems")) {
            JSONObject r = (JSONObject) o;
            String date = r.getString("foundDate");
            if (r.getString("projectId").equals(p.getString("projectId")) && inYear(date, year)) {
                int month = Integer.parseInt(date.substring(5, 7)) - 1;
                found[month]++;
                if ("1".equals(r.getString("rectified"))) {
                    rectified[month]++;
                }
            }
        }
        JSONArray fifthX = new JSONArray();
        JSONArray plan = new JSONArray();
        JSONArray done = new JSONArray();
        for (int m = 0; m < 12; m++) {
            fifthX.add((m + 1) + "月");
            plan.add(found[m]);
            done.add(rectified[m]);
        }
        JSONArray fifthD = new JSONArray();
        fifthD.add(plan);
        fifthD.add(done);
        JSONObject list = new JSONObject(true);
        list.put("fifthX", fifthX);
        list.put("fifthD", fifthD);
        return StandInServer.ok("list", list);
    }

    /** data {year, deptId, deptSort, projectName} → list {list: the year's nodes {month, nodeDescribe, speed} by month}. */
    JSONObject nodeList(Request req) {
        JSONObject p = projectByName(req);
        if (p == null) {
            return StandInServer.fail("1", "项目不存在");
        }
        String year = req.str("year");
        JSONArray nodes = new JSONArray();
        for (Object o : req.store().list("projectNodes")) {
            JSONObject n = (JSONObject) o;
            if (n.getString("projectId").equals(p.getString("projectId")) && n.getString("year").equals(year)) {
                JSONObject item = new JSONObject(true);
                item.put("month", n.getString("month"));
                item.put("nodeDescribe", n.getString("nodeDescribe"));
                item.put("speed", n.getString("speed"));
                nodes.add(item);
            }
        }
        nodes.sort((a, b) -> Integer.parseInt(((JSONObject) a).getString("month"))
                - Integer.parseInt(((JSONObject) b).getString("month")));
        JSONObject list = new JSONObject(true);
        list.put("list", nodes);
        return StandInServer.ok("list", list);
    }

    /** Query camera_id → data {cameraRTSP {SubRTSP}} of that camera; an unknown id is an error. */
    JSONObject rtsp(Request req) {
        JSONObject camera = req.store().find("cameras", "ID", req.query("camera_id"));
        if (camera == null || !"8".equals(camera.getString("TYPE"))) {
            return StandInServer.fail("1", "摄像头不存在");
        }
        JSONObject cameraRTSP = new JSONObject(true);
        cameraRTSP.put("SubRTSP", camera.getString("SubRTSP"));
        JSONObject data = new JSONObject(true);
        data.put("cameraRTSP", cameraRTSP);
        return StandInServer.ok("data", data);
    }

    /** The project named projectName that data.deptId (else the caller's department) sees, or null. */
    private static JSONObject projectByName(Request req) {
        String deptId = req.str("deptId") == null ? req.user().getString("deptId") : req.str("deptId");
        for (Object o : req.store().list("projects")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("projectName").equals(req.str("projectName")) && inScope(req.store(), p, deptId)) {
                return p;
            }
        }
        return null;
    }

    /** Whether the department sees the project: its own company's, or its companies' as their parent. */
    private static boolean inScope(Store store, JSONObject project, String deptId) {
        JSONObject unit = store.dept(project.getString("responsibleUnit"));
        return unit != null && unitOf(unit, deptId);
    }

    /** Whether a department is a company (deptSort "1") that is deptId or lies under it. */
    private static boolean unitOf(JSONObject dept, String deptId) {
        return "1".equals(dept.getString("deptSort"))
                && (dept.getString("deptId").equals(deptId) || dept.getString("parentId").equals(deptId));
    }

    /** A list row: the project with its unit's and person's names. */
    private static JSONObject row(Store store, JSONObject p) {
        JSONObject unit = store.dept(p.getString("responsibleUnit"));
        JSONObject person = store.user(p.getString("personInChargeId"));
        JSONObject row = new JSONObject(true);
        row.put("projectId", p.getString("projectId"));
        row.put("projectName", p.getString("projectName"));
        row.put("projectNum", p.getString("projectNum"));
        row.put("responsibleUnit", p.getString("responsibleUnit"));
        row.put("responsibleUnitName", unit == null ? "" : unit.getString("deptName"));
        row.put("personInChargeId", p.getString("personInChargeId"));
        row.put("personInChargeName", person == null ? "" : person.getString("name"));
        row.put("url", p.getString("url") == null ? "" : p.getString("url"));
        return row;
    }

    private static boolean inYear(String date, String year) {
        return year == null || year.isEmpty() || date.startsWith(year + "-");
    }

    /** The text when it is a number, else "" (which the charts draw as 0). */
    private static String number(String text) {
        try {
            return new BigDecimal(text.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static JSONArray single(String value) {
        JSONArray a = new JSONArray();
        a.add(value);
        return a;
    }

    private static JSONObject idName(String id, String name) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        return o;
    }
}
