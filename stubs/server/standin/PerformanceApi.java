// Part of the stand-in for the app's backend (szjt-server-api), written from the app's calls; see StandInServer.
package standin;

/**
 * Performance area of the stand-in backend (see StandInServer), written from the app's calls:
 * PerformanceActivity (myAppraisal, getBubble) and PerformanceSeeActivity (auditDetail,
 * reminderReport). The appraisals ("appraisals", types in "appraisalTypes") follow the rules of
 * the audit matters (AuditApi.Matters); their text is appraisalMatters.
 */
public class PerformanceApi implements StandInServer.Api {

    static final AuditApi.Matters APPRAISALS = new AuditApi.Matters("appraisals", "appraisalMatters",
            "appraisalTypes", "performanceTypeName", "绩效点评事项不存在");

    @Override
    public void register(StandInServer s) {
        s.handle("/api/performanceappraisal/myAppraisal", APPRAISALS::list);
        s.handle("/api/performanceappraisal/getBubble", APPRAISALS::bubble);
        s.handle("/api/performanceappraisal/auditDetail", APPRAISALS::detail);
        s.handle("/api/performanceappraisal/reminderReport", APPRAISALS::remind);
        APPRAISALS.storeSeedFiles(s.store());
    }
}
