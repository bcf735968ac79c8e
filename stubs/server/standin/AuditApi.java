// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Audit area of the stand-in backend (see StandInServer), written from the app's calls:
 * AuditActivity (getAuditType, myAudit, getBubble) and AuditSeeActivity (auditDetail,
 * reminderReport). PerformanceApi serves the appraisals with the same rules (Matters below).
 *
 * A stored matter ("audits", "appraisals"): {id, initiatorId, createTime, typeId, project,
 * handlingPeriod (yyyy-MM-dd), status ("0" 未审核, "1" 已通过, "2" 未通过), list [files],
 * undertakers [{userId, status ("0" 待办理, "1" 待审批, "2" 已办理), reports [reply detail]}],
 * ccs [{userId, replies [{replyContent, list}]}]} plus its text field (auditMatters /
 * appraisalMatters). A caller's role in a matter ("matter" in the requests): "0" initiator,
 * "1" undertaker, "2" cc user (协办).
 */
public class AuditApi implements StandInServer.Api {

    static final Matters AUDITS = new Matters("audits", "auditMatters", "auditTypes", "auditTypeName", "审计事项不存在");

    @Override
    public void register(StandInServer s) {
        s.handle("/api/audittour/getAuditType", this::getAuditType);
        s.handle("/api/audittour/myAudit", AUDITS::list);
        s.handle("/api/audittour/getBubble", AUDITS::bubble);
        s.handle("/api/audittour/auditDetail", AUDITS::detail);
        s.handle("/api/audittour/reminderReport", AUDITS::remind);
        AUDITS.storeSeedFiles(s.store());
    }

    /** data = the audit types {id, name}. */
    JSONObject getAuditType(Request req) {
        JSONArray types = new JSONArray();
        for (Object o : req.store().list("auditTypes")) {
            JSONObject t = (JSONObject) o;
            JSONObject type = new JSONObject(true);
            type.put("id", t.getString("id"));
            type.put("name", t.getString("name"));
            types.add(type);
        }
        return StandInServer.ok("data", types);
    }

    /** The list, bubble, detail and reminder rules shared by audits and appraisals. */
    static final class Matters {
        final String collection;
        final String mattersKey;
        final String typeCollection;
        final String typeNameKey;
        final String unknown;

        Matters(String collection, String mattersKey, String typeCollection, String typeNameKey, String unknown) {
            this.collection = collection;
            this.mattersKey = mattersKey;
            this.typeCollection = typeCollection;
            this.typeNameKey = typeNameKey;
            this.unknown = unknown;
        }

        /**
         * The seed names its attachments {name, url: "seed/..."}; each gets a small stored file so that
         * its address answers (Store.putFile), and its url becomes that file's address.
         */
        void storeSeedFiles(Store store) {
            storeSeedFiles(store, store.list(collection));
        }

        private static void storeSeedFiles(Store store, Object node) {
            if (node instanceof JSONArray) {
                for (Object o : (JSONArray) node) {
                    storeSeedFiles(store, o);
                }
            } else if (node instanceof JSONObject) {
                JSONObject o = (JSONObject) node;
                String url = o.getString("url");
                if (url != null && url.startsWith("seed/")) {
                    byte[] text = ("stand-in copy of " + o.getString("name")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    o.put("url", store.putFile(url.substring(5), "text/plain", text));
                }
                for (Object v : o.values()) {
                    storeSeedFiles(store, v);
                }
            }
        }

        /** data {matter, status[, typeId]} → data = the caller's matters in that role, state and type. */
        JSONObject list(Request req) {
            String typeId = req.str("typeId");
            JSONArray rows = new JSONArray();
            for (Object o : req.store().list(collection)) {
                JSONObject m = (JSONObject) o;
                if (!hasRole(m, req.str("matter"), req.userId()) || !m.getString("status").equals(req.str("status"))
                        || (typeId != null && !typeId.equals(m.getString("typeId")))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("id", m.getString("id"));
                row.put("status", m.getString("status"));
                row.put("createTime", m.getString("createTime"));
                row.put("initiatorName", req.store().userName(m.getString("initiatorId")));
                row.put("handlingPeriod", m.getString("handlingPeriod"));
                row.put(mattersKey, m.getString(mattersKey));
                row.put("undertakerList", undertakers(req.store(), m));
                rows.add(row);
            }
            return StandInServer.ok("data", rows);
        }

        /**
         * data {userId} → the number of not yet reviewed (status "0") matters of that user per role:
         * auditMatters (initiator), undertakingMatters, coSponsors (cc).
         */
        JSONObject bubble(Request req) {
            String userId = req.str("userId") != null ? req.str("userId") : req.userId();
            int[] counts = new int[3];
            for (Object o : req.store().list(collection)) {
                JSONObject m = (JSONObject) o;
                for (int role = 0; role < 3; role++) {
                    if ("0".equals(m.getString("status")) && hasRole(m, String.valueOf(role), userId)) {
                        counts[role]++;
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("auditMatters", String.valueOf(counts[0]));
            data.put("undertakingMatters", String.valueOf(counts[1]));
            data.put("coSponsors", String.valueOf(counts[2]));
            return StandInServer.ok("data", data);
        }

        /**
         * data {id, matter} → data = the matter as its detail screen reads it, for a caller who has a
         * role in it. Files open (isPower "1") for the initiator and for the report's own author.
         */
        JSONObject detail(Request req) {
            Store store = req.store();
            JSONObject m = store.find(collection, "id", req.str("id"));
            if (m == null) {
                return StandInServer.fail("1", unknown);
            }
            String me = req.userId();
            if (!hasRole(m, "0", me) && !hasRole(m, "1", me) && !hasRole(m, "2", me)) {
                return StandInServer.fail("1", "无权查看该事项");
            }
            boolean initiator = hasRole(m, "0", me);
            JSONObject d = new JSONObject(true);
            d.put("id", m.getString("id"));
            d.put("matter", req.str("matter"));
            d.put("initiatorId", m.getString("initiatorId"));
            d.put("initiatorName", store.userName(m.getString("initiatorId")));
            d.put("createTime", m.getString("createTime"));
            JSONObject type = store.find(typeCollection, "id", m.getString("typeId"));
            d.put(typeNameKey, type == null ? "" : type.getString("name"));
            d.put("project", m.getString("project"));
            d.put("handlingPeriod", m.getString("handlingPeriod"));
            d.put("auditMatters", m.getString(mattersKey));
            d.put("list", files(req, m.getJSONArray("list")));
            d.put("undertakerList", undertakers(store, m));
            JSONArray ccList = new JSONArray();
            JSONArray ccReplyList = new JSONArray();
            for (Object o : ccs(m)) {
                JSONObject cc = (JSONObject) o;
                JSONObject user = store.user(cc.getString("userId"));
                JSONObject p = new JSONObject(true);
                p.put("content", deptName(store, user));
                p.put("userName", user.getString("name"));
                ccList.add(p);
                JSONArray replies = new JSONArray();
                for (Object r : array(cc, "replies")) {
                    replies.add(withFiles(req, (JSONObject) r));
                }
                ccReplyList.add(reply(user.getString("name"), null, initiator || user.getString("userId").equals(me),
                        user.getString("userId"), replies));
            }
            d.put("ccList", ccList);
            JSONArray reports = new JSONArray();
            for (Object o : array(m, "undertakers")) {
                JSONObject u = (JSONObject) o;
                JSONObject user = store.user(u.getString("userId"));
                JSONArray details = new JSONArray();
                for (Object r : array(u, "reports")) {
                    details.add(withFiles(req, (JSONObject) r));
                }
                reports.add(reply(deptName(store, user) + " " + user.getString("name"), u.getString("status"),
                        initiator || user.getString("userId").equals(me), user.getString("userId"), details));
            }
            d.put("situationReportlist", reports);
            d.put("ccReplyList", ccReplyList);
            return StandInServer.ok("data", d);
        }

        /**
         * data {id, peopleId} → the initiator reminds an undertaker who has not reported yet
         * (status "0"); the reminder is kept on the undertaker (reminders [{time, by}]).
         */
        JSONObject remind(Request req) {
            JSONObject m = req.store().find(collection, "id", req.str("id"));
            if (m == null) {
                return StandInServer.fail("1", unknown);
            }
            if (!hasRole(m, "0", req.userId())) {
                return StandInServer.fail("1", "只有发起人可以提醒汇报");
            }
            for (Object o : array(m, "undertakers")) {
                JSONObject u = (JSONObject) o;
                if (u.getString("userId").equals(req.str("peopleId"))) {
                    if (!"0".equals(u.getString("status"))) {
                        return StandInServer.fail("1", "该承办人已汇报");
                    }
                    JSONObject reminder = new JSONObject(true);
                    reminder.put("time", Store.now());
                    reminder.put("by", req.userId());
                    array(u, "reminders").add(reminder);
                    return StandInServer.ok();
                }
            }
            return StandInServer.fail("1", "该人员不是承办人");
        }

        private static JSONObject reply(String content, String status, boolean power, String peopleId, JSONArray list) {
            JSONObject r = new JSONObject(true);
            r.put("content", content);
            if (status != null) {
                r.put("status", status);
            }
            r.put("isPower", power ? "1" : "0");
            r.put("peopleId", peopleId);
            r.put("list", list);
            return r;
        }

        /** Whether the user has the role ("0" initiator, "1" undertaker, "2" cc) in the matter. */
        static boolean hasRole(JSONObject m, String role, String userId) {
            if (userId == null) {
                return false;
            }
            if ("0".equals(role)) {
                return userId.equals(m.getString("initiatorId"));
            }
            JSONArray people = "1".equals(role) ? array(m, "undertakers") : "2".equals(role) ? ccs(m) : new JSONArray();
            for (Object o : people) {
                if (userId.equals(((JSONObject) o).getString("userId"))) {
                    return true;
                }
            }
            return false;
        }

        /** The undertakers as PersonEntity rows: overdue while not handled after the period. */
        private static JSONArray undertakers(Store store, JSONObject m) {
            JSONArray list = new JSONArray();
            String period = m.getString("handlingPeriod");
            for (Object o : array(m, "undertakers")) {
                JSONObject u = (JSONObject) o;
                JSONObject user = store.user(u.getString("userId"));
                JSONObject p = new JSONObject(true);
                p.put("content", deptName(store, user));
                p.put("userName", user.getString("name"));
                p.put("phone", user.getString("mobile"));
                p.put("status", u.getString("status"));
                p.put("overdue", !"2".equals(u.getString("status")) && period != null
                        && period.compareTo(Store.today()) < 0 ? "1" : "0");
                list.add(p);
            }
            return list;
        }

        private static JSONArray ccs(JSONObject m) {
            return array(m, "ccs");
        }

        private static JSONArray array(JSONObject o, String key) {
            JSONArray a = o.getJSONArray(key);
            if (a == null) {
                a = new JSONArray();
                o.put(key, a);
            }
            return a;
        }

        /** A copy of a stored reply whose file addresses (FileEntity url, single or in lists) are absolute. */
        private static JSONObject withFiles(Request req, JSONObject stored) {
            JSONObject r = new JSONObject(true);
            for (String key : stored.keySet()) {
                Object v = stored.get(key);
                if (v instanceof JSONArray) {
                    v = files(req, (JSONArray) v);
                } else if (v instanceof JSONObject) {
                    v = file(req, (JSONObject) v);
                }
                r.put(key, v);
            }
            return r;
        }

        private static JSONArray files(Request req, JSONArray stored) {
            JSONArray list = new JSONArray();
            for (Object o : stored == null ? new JSONArray() : stored) {
                list.add(file(req, (JSONObject) o));
            }
            return list;
        }

        private static JSONObject file(Request req, JSONObject stored) {
            JSONObject f = new JSONObject(true);
            f.put("name", stored.getString("name"));
            String url = stored.getString("url");
            f.put("url", req.absolute(url));
            return f;
        }

        private static String deptName(Store store, JSONObject user) {
            JSONObject dept = store.dept(user.getString("deptId"));
            return dept == null ? "" : dept.getString("deptName");
        }
    }
}
