// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * Message area of the stand-in backend (see StandInServer), written from the app's calls:
 * the push message list and marking a message read (MessageListFragment), the group assessment
 * lists and scoring (GroupAssessmentFragment/Adapter) and the face photo register/check
 * (TestFaceActivity). The picker endpoints (projeckCheck/get*) belong to the check area, and
 * supervise/getCompanyList to CoreApi.
 *
 * Collections: "messages" {id, userId (the receiver), superviseId, status ("0" unread, "1" read),
 * createTime, superviseName}; "assessments" {id, deptId, year, time ("1".."4" a quarter, "" the
 * year), type, assessmentContent, weight, selfContent, scoringMethod, selfScore, assessmentScore
 * ("" not scored), remarks}; "faces" {userId, image (the photo's bytes as Base64), time}.
 */
public class MessageApi implements StandInServer.Api {

    private static final int PAGE_SIZE = 10;

    @Override
    public void register(StandInServer s) {
        s.handle("/api/messagePush/list", this::messageList);
        s.handle("/api/messagePush/save", this::messageSave);
        s.handle("/api/assessment/page", this::assessmentPage);
        s.handle("/api/assessment/queryYearPage", this::assessmentYearPage);
        s.handle("/api/assessment/score", this::assessmentScore);
        s.handle("/api/userface/register", this::faceRegister);
        s.handle("/api/userface/face", this::faceCheck);
    }

    /**
     * data {status (absent = all), currPage, deptId, deptSort} → data = one page (10, newest first)
     * of the caller's messages, each joined with its supervise item (sponsor, person in charge,
     * time limit, opinion). All values are strings.
     */
    JSONObject messageList(Request req) {
        String status = req.str("status");
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : req.store().list("messages")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("userId").equals(req.userId()) && (status == null || status.equals(m.getString("status")))) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        int currPage = Math.max(1, parseInt(req.str("currPage"), 1));
        JSONArray list = new JSONArray();
        for (int i = (currPage - 1) * PAGE_SIZE; i < Math.min(mine.size(), currPage * PAGE_SIZE); i++) {
            JSONObject m = mine.get(i);
            JSONObject s = req.store().find("supervises", "id", m.getString("superviseId"));
            JSONObject row = new JSONObject(true);
            row.put("id", m.getString("id"));
            row.put("status", m.getString("status"));
            row.put("createTime", m.getString("createTime"));
            row.put("superviseName", m.getString("superviseName"));
            row.put("superviseId", m.getString("superviseId"));
            if (s != null) {
                row.put("sponsorName", s.getString("sponsor"));
                row.put("sponsorId", s.getString("sponsorId"));
                row.put("personInChargeId", s.getString("personInChargeId"));
                row.put("timeLimit", s.getString("timeLimit"));
                row.put("opinion", s.getString("opinion"));
            }
            list.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("currPage", String.valueOf(currPage));
        page.put("pageSize", String.valueOf(PAGE_SIZE));
        page.put("totalCount", String.valueOf(mine.size()));
        page.put("totalPage", String.valueOf((mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        page.put("list", list);
        return StandInServer.ok("data", page);
    }

    /** data {id, status} → sets the status ("0"/"1") of one of the caller's messages. */
    JSONObject messageSave(Request req) {
        JSONObject m = req.store().find("messages", "id", req.str("id"));
        if (m == null || !m.getString("userId").equals(req.userId())) {
            return StandInServer.fail("1", "消息不存在");
        }
        String status = req.str("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return StandInServer.fail("1", "状态错误");
        }
        m.put("status", status);
        return StandInServer.ok();
    }

    /** data {year, time, deptId, deptSort} → page = {currPage, pageSize, totalCount, totalPage, list}. */
    JSONObject assessmentPage(Request req) {
        String time = req.str("time");
        if (time == null || !Arrays.asList("1", "2", "3", "4").contains(time)) {
            return StandInServer.fail("1", "季度错误");
        }
        JSONArray list = assessments(req, time);
        JSONObject page = new JSONObject(true);
        page.put("currPage", 1);
        page.put("pageSize", list.size());
        page.put("totalCount", list.size());
        page.put("totalPage", 1);
        page.put("list", list);
        return StandInServer.ok("page", page);
    }

    /** data {year, deptId, deptSort} → page = the company's yearly items (an array). */
    JSONObject assessmentYearPage(Request req) {
        return StandInServer.ok("page", assessments(req, ""));
    }

    /**
     * The items of one company, year and period, with deptName and the period's totals of self
     * scores and of the scores given so far.
     */
    private JSONArray assessments(Request req, String time) {
        String deptId = req.str("deptId");
        String year = req.str("year");
        List<JSONObject> items = new ArrayList<>();
        BigDecimal totalSelf = BigDecimal.ZERO;
        BigDecimal totalScore = BigDecimal.ZERO;
        for (Object o : req.store().list("assessments")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("deptId").equals(deptId) && a.getString("year").equals(year) && a.getString("time").equals(time)) {
                items.add(a);
                totalSelf = totalSelf.add(number(a.getString("selfScore")));
                totalScore = totalScore.add(number(a.getString("assessmentScore")));
            }
        }
        JSONObject dept = req.store().dept(deptId);
        JSONArray list = new JSONArray();
        for (JSONObject a : items) {
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"id", "type", "assessmentContent", "weight", "selfContent", "scoringMethod",
                    "selfScore", "assessmentScore", "remarks", "deptId"}) {
                row.put(key, a.getString(key));
            }
            row.put("deptName", dept == null ? "" : dept.getString("deptName"));
            row.put("totalSelfScore", totalSelf.stripTrailingZeros().toPlainString());
            row.put("totalAssessmentScore", totalScore.stripTrailingZeros().toPlainString());
            list.add(row);
        }
        return list;
    }

    /** data {id, assessmentScore, remarks} → stores the score (a number from 0 to the weight) and remarks. */
    JSONObject assessmentScore(Request req) {
        JSONObject a = req.store().find("assessments", "id", req.str("id"));
        if (a == null) {
            return StandInServer.fail("1", "考核项不存在");
        }
        String text = req.str("assessmentScore");
        if (text == null || text.trim().isEmpty()) {
            return StandInServer.fail("1", "评分不能为空");
        }
        BigDecimal score;
        try {
            score = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return StandInServer.fail("1", "评分格式错误");
        }
        if (score.signum() < 0 || score.compareTo(number(a.getString("weight"))) > 0) {
            return StandInServer.fail("1", "评分不能超过权重值");
        }
        a.put("assessmentScore", score.stripTrailingZeros().toPlainString());
        String remarks = req.str("remarks");
        a.put("remarks", remarks == null ? "" : remarks);
        return StandInServer.ok();
    }

    /** data {imgStr (Base64), imgType "BASE64"} → keeps the photo as the caller's face. */
    JSONObject faceRegister(Request req) {
        byte[] photo = photo(req);
        if (photo == null) {
            return StandInServer.fail("1", "图片数据无效");
        }
        JSONObject face = req.store().find("faces", "userId", req.userId());
        if (face == null) {
            face = new JSONObject(true);
            face.put("userId", req.userId());
            req.store().list("faces").add(face);
        }
        face.put("image", Base64.getEncoder().encodeToString(photo));
        face.put("time", Store.now());
        return StandInServer.ok().fluentPut("msg", "人脸注册成功");
    }

    /**
     * data {imgStr, imgType} → whether the photo matches the caller's registered face. A stand-in
     * for a face-matching service: only the same photo (the same bytes) matches.
     */
    JSONObject faceCheck(Request req) {
        byte[] photo = photo(req);
        if (photo == null) {
            return StandInServer.fail("1", "图片数据无效");
        }
        JSONObject face = req.store().find("faces", "userId", req.userId());
        if (face == null) {
            return StandInServer.fail("1", "未注册人脸");
        }
        if (!Arrays.equals(Base64.getDecoder().decode(face.getString("image")), photo)) {
            return StandInServer.fail("1", "人脸不匹配");
        }
        return StandInServer.ok().fluentPut("msg", "人脸匹配成功: " + req.user().getString("name"));
    }

    /** The decoded photo of a face call, or null when it is missing, not Base64 or empty. */
    private static byte[] photo(Request req) {
        String img = req.str("imgStr");
        if (img == null || !"BASE64".equals(req.str("imgType"))) {
            return null;
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(img);
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A score as a number; empty or missing counts as 0. */
    private static BigDecimal number(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
