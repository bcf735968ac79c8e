/*
 * Gathers app-wide constants: numeric request and selection codes, status codes for plans and
 * problems, string keys that label stored or passed values, user-role codes, print-plugin file
 * names, levels and a colour palette. Everything is static and final. Only MP_PATH and
 * MATERIAL_COLORS call library code, and both are computed once, when the class is first loaded.
 */
package com.dalverio.android.digitaltransportation.utils;

import android.graphics.Color;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * The request codes 161 and 162 and the selection ids in the ranges 10 to 18, 21 to 26 and 31 to
 * 34 do not overlap, so one handler can switch on any of them without ambiguity.
 */
public final class Constant {

    /**
     * 所有默认分页size
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * 选择照片请求码
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 161;

    /**
     * 选择文件请求码
     */
    public static final int REQUEST_CODE_CHOOSE_FILE = 162;

    /**
     * 录入巡检，整改时 文档提交多选列表 标识
     */
    public static final int select_project = 31;

    /**
     * 录入巡检，整改时 文档提交多选列表 标识
     */
    public static final int select_inCharge = 32;

    /**
     * 录入巡检,整改时 问题状态的多选列表
     */
    public static final int select_state = 33;

    /**
     *  录入巡检,整改时 问题状态的多选列表
     */
    public static final int select_sourceStatistics = 34;

    //--------------------------------- 录入巡检 相关标识 --------------------------------------
    /**
     *  录入巡检 检查表单提交，检查人 输入框
     */
    public static final int project_check_checkName = 10;

    /**
     *  录入巡检 检查表单提交，检查性质 输入框
     */
    public static final int project_check_checkNature = 11;

    /**
     *  录入巡检 检查表单提交，检查类别 输入框
     */
    public static final int project_check_checkType = 12;

    /**
     *  录入巡检 检查表单提交，问题等级 输入框
     */
    public static final int project_check_problemLevel = 13;

    /**
     *  录入巡检 检查表单提交，问题描述 输入框
     */
    public static final int project_check_problemDescription = 14;

    /**
     *  录入巡检 检查表单提交，是否需要整改
     */
    public static final int project_check_needRectification = 15;

    /**
     *  录入巡检 检查表单提交，抄送人
     */
    public static final int project_check_ccPerson = 16;

    /**
     *  录入巡检 检查表单提交，负责人新
     */
    public static final int project_check_rectifiers_new = 17;

    /**
     * 录入巡检 检查表单提交，抄送人新
     */
    public static final int project_check_ccPerson_new = 18;

    //--------------------------------- 录入巡检 相关标识 --------------------------------------



    //--------------------------------- 督导检查 相关标识 --------------------------------------

    /**
     *  督导检查 登陆，选择督导类型 标识
     */
    public static final int supervise_type = 21;

    /**
     * 督导检查 登陆，选择接受督导单位 标识
     */
    public static final int supervise_deptName = 22;

    /**
     * 双随机督导 负责人
     */
    public static final int supervise_userByDept = 23;

    /**
     * 双随机督导 项目名称
     */
    public static final int supervise_projectName = 24;

    /**
     * 督导检查 统计负责人，更新项目负责人 标识
     */
    public static final int supervise_inChargeName = 25;

    /**
     * 督导检查 统计负责人，更新项目负责人 标识
     */
    public static final int supervise_inChargeUserName = 26;

    //--------------------------------- 督导检查 相关标识 --------------------------------------

    //--------------------------------- UserType 相关标识 --------------------------------------

    /**
     *  UserType
     */
    public static final String TYPE_EDITOR = "0";
    /**
     * The role codes are strings holding the digits 0 to 6. These are the same numbers as
     * PERSONEL_TYPE_PLAN_CREATER through PERSONEL_TYPE_ALL below, so a role read as text can be
     * compared with String.valueOf of the matching int.
     */
    public static final String TYPE_APPROVER = "1";
    public static final String TYPE_CHECKER = "2";
    public static final String TYPE_SIGN = "3";
    public static final String TYPE_REVIEW = "4";
    public static final String TYPE_TENANT = "5";
    public static final String TYPE_ALL_PERMISSION = "6";

    /**
     * Lower-case text tags. Compare them with equals, since they are plain strings and not ints.
     */
    public static final String PLAN_EXCEPTION = "planexception";
    public static final String SITE_CHECK_EXCEPTION = "sitecheckexception";
    public static final String REVIEW_CHECK_EXCEPTION = "reviewcheckexception";

    //--------------------------------- UserType 相关标识 --------------------------------------

    public static final int NOT_HAS_EXCEPTION = 0;
    /**
     * HAS_EXPRESS_EXCEPTION is a text key, not a flag value, so it should not be compared with
     * these two ints.
     */
    public static final int HAS_EXCEPTION = 1;
    public static final String HAS_EXPRESS_EXCEPTION = "hasException";

    /**
     *                  计划状态 new
     */
    public static final int PLAN_WIAT_APPROVAL = 0;//待审批
    /**
     * Plan states run 0 to 3 with no gaps, so they can index a four-entry array of labels.
     */
    public static final int PLAN_WIAT_EXE = 1;//待执行
    public static final int PLAN_COMPLETED = 2;//已完成
    public static final int PLAN_RETURN = 3;//已驳回

    /**********************            问题事件处理待办状态 new **************************/
    public static final int PROBLEM_WAIT_SIGN = 0;//待确认
    /**
     * Problem states run 0 to 6 with no gaps, so they can index a seven-entry array of labels.
     */
    public static final int PROBLEM_WAIT_CONFIRM = 1;//待审批
    public static final int PROBLEM_DENIED = 2;//已否决
    public static final int PROBLEM_WAIT_RECTIFY = 3;//待整改
    public static final int PROBLEM_WAIT_REVIEW = 4;//待复查
    public static final int PROBLEM_REVIEW_SUCCESS = 5;//复查通过
    public static final int PROBLEM_RETURN = 6;//已驳回
    /**
     *                  计划状态 new
     */
    public static final String PLAN_STATE = "planState";
    /**
     * PLAN_STATE and MESSAGE_STATE are text keys, kept apart from the int state codes above.
     */
    public static final String MESSAGE_STATE = "messageState";

    public static final String MESSAGE_ID = "messageId";
    /**
     * MESSAGE_PROJECT_NAME and KEY_PROBLEM_PROJECTNAME both hold projectName. Where both are
     * written into one key-value store, the later write replaces the earlier one.
     */
    public static final String MESSAGE_PROJECT_NAME = "projectName";

    public static final String KEY_PROJECT_ID = "projectId";
    public static final String KEY_CHECK_TYPE_ID = "checkTypeId";
    /**
     * ID_NOT_EXISTS differs from every other int code in this class, including the negative
     * PERSONEL_TYPE_RECTIFY, so a test with == cannot confuse it with a real code.
     */
    public static final int ID_NOT_EXISTS = -10;
    public static final String KEY_PROBLEM_ID = "problemId";
    public static final String KEY_PROBLEM_PROJECTNAME = "projectName";
    public static final String KEY_PROBLEM_ENTITY = "problemEntity";
    public static final String KEY_ENTITY = "entity";

    /**
     * These keys are case-sensitive strings. For example, USER_ID is userID with a capital D and
     * only matches a key written exactly that way.
     */
    public static final String USER_ID = "userID";
    public static final String USER_EMAIL = "email";
    public static final String USER_MOBILE = "mobile";
    public static final String USER_NAME = "userName";
    public static final String USER_GENDER = "gender";
    public static final String USER_POSITION = "position";
    public static final String USER_PASSWORD = "password";
    public static final String USER_COMPAY = "compay";
    public static final String USER_DEPT_ID = "deptID";
    public static final String USER_DEPT_NAME = "deptName";
    public static final String USER_SELECT_PROJECT = "userSelectedProject";
    /**
     * USER_TOKEN is the same text as the token field name that DataUtils puts in request bodies
     * and in the userInfo preferences.
     */
    public static final String USER_TOKEN = "token";

    /**
     * There is one USER_IS_ key per role code above. The text of USER_IS_ALL_PERMISSION is
     * userIsPermission, so look it up through the constant rather than by its name.
     */
    public static final String USER_TYPE = "userType";
    public static final String USER_IS_EDITOR = "userIsEditor";
    public static final String USER_IS_CHECKER = "userIsChecker";
    public static final String USER_IS_APPROVER = "userIsApprover";
    public static final String USER_IS_SIGNER = "userIsSigner";
    public static final String USER_IS_REVIEWER = "userIsReviewer";
    public static final String USER_IS_TENANT = "userIsTenant";
    public static final String USER_IS_ALL_PERMISSION = "userIsPermission";


    public static final String MP_APK_NAME = "mopria.apk";
    /**
     * Built once, when Constant is first loaded, by joining the external app files path from
     * PathUtils and the file name with the platform separator. If that path changes later, this
     * value does not.
     */
    public static final String MP_PATH = PathUtils.getExternalAppFilesPath() + File.separator + MP_APK_NAME;
    /**
     * Package name expected for the print plugin. PRINT_MODE_NAME is a file name for a PDF.
     */
    public static final String MP_PACKAGE = "org.mopria.printplugin";
    public static final String PRINT_MODE_NAME = "print.pdf";

    public static final String MESSAGE_NOTICE_ID = "noticeId";

    /**
     * 计划制定人 对执行计划的情况
     */
    public static final int PERSONEL_TYPE_PLAN_CREATER = 0;

    /**
     * 审批人 对计划的审批
     */
    public static final int PERSONEL_TYPE_APPROVAL = 1;

    /**
     * 检查执行人 对计划的检查
     */
    public static final int PERSONEL_TYPE_CHECKER = 2;

    /**
     * 签认人 对问题的处理
     */
    public static final int PERSONEL_TYPE_SIGNER = 3;

    /**
     * 复查人 对计划的复查
     */
    public static final int PERSONEL_TYPE_REVIEW = 4;

    /**
     * 租户负责人
     */
    public static final int PERSONEL_TYPE_TENANT = 5;

    /**
     * 有编辑拥有的权限
     */
    public static final int PERSONEL_TYPE_ALL = 6;

    /**
     * 抄送人
     */
    public static final int PERSONEL_TYPE_CC = 7;

    /**
     * 整改人
     */
    public static final int PERSONEL_TYPE_RECTIFY = -5;


    /**
     * Levels run 1 to 3, so 0 is not a level here.
     */
    public static final int LEVEL_L = 1;
    public static final int LEVEL_M = 2;
    public static final int LEVEL_H = 3;

    /**
     * Color.parseColor turns each #AARRGGBB string into a packed int when the class loads, and the
     * leading ff makes each colour fully opaque. There are seven entries, so an index must stay
     * below 7, for example i % MATERIAL_COLORS.length.
     */
    public static final int[] MATERIAL_COLORS = {
            Color.parseColor("#ff5045f6"),
            Color.parseColor("#fff69846"),
            Color.parseColor("#ff45dbf7"),
            Color.parseColor("#ffad46f3"),
            Color.parseColor("#fff6d54a"),
            Color.parseColor("#ffff4343"),
            Color.parseColor("#ff4777f5")
    };

    /**
     * FileProvider 的authorities
     */
    public static final String FILE_PROVIDER_AUTHORITIES = "com.dalverio.android.digitaltransportation.provider";

}
