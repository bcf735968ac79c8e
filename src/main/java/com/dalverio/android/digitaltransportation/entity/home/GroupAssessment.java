/*
 * Data holder for one item of a group assessment: its category, content, weight and scoring
 * method, the self-evaluation and the assessed score, the department it belongs to, and two
 * totals. It has no logic, and every number arrives and stays as a string.
 */
package com.dalverio.android.digitaltransportation.entity.home;

/**
 * Description: 集团考核-考核项
 */
public class GroupAssessment {

    private String id;
    private String type;//考核类别
    private String assessmentContent;//考核内容
    /**
     * Text, not a number: a caller that weighs or sums scores must parse it and handle bad input.
     * For example, "20.5" becomes 20.5 through Double.parseDouble, but null or non-numeric text
     * makes that call throw.
     */
    private String weight;//权重
    private String selfContent;//自评内容
    private String scoringMethod;//评分方法
    /**
     * Both scores are strings like weight, so comparing them needs parsing first; comparing the
     * strings directly would order "9" after "10".
     */
    private String selfScore;//自评分
    private String assessmentScore;//考核得分
    private String remarks;//备注
    private String deptId;
    private String deptName;
    /**
     * Totals are stored on each item. Nothing here computes them or checks that they equal the sum
     * of the items' scores, so they hold whatever value was set.
     */
    private String totalSelfScore;//自评总分
    private String totalAssessmentScore;//考核总分

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAssessmentContent() {
        return assessmentContent;
    }

    public void setAssessmentContent(String assessmentContent) {
        this.assessmentContent = assessmentContent;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSelfContent() {
        return selfContent;
    }

    public void setSelfContent(String selfContent) {
        this.selfContent = selfContent;
    }

    public String getScoringMethod() {
        return scoringMethod;
    }

    public void setScoringMethod(String scoringMethod) {
        this.scoringMethod = scoringMethod;
    }

    public String getSelfScore() {
        return selfScore;
    }

    public void setSelfScore(String selfScore) {
        this.selfScore = selfScore;
    }

    public String getAssessmentScore() {
        return assessmentScore;
    }

    public void setAssessmentScore(String assessmentScore) {
        this.assessmentScore = assessmentScore;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTotalSelfScore() {
        return totalSelfScore;
    }

    public void setTotalSelfScore(String totalSelfScore) {
        this.totalSelfScore = totalSelfScore;
    }

    public String getTotalAssessmentScore() {
        return totalAssessmentScore;
    }

    public void setTotalAssessmentScore(String totalAssessmentScore) {
        this.totalAssessmentScore = totalAssessmentScore;
    }
}
