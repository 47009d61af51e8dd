/*
 * Supplies interview-tip content and computes years of work. videoSkills is one shared list,
 * getSkills builds a new list on each call, and getWorkExperience turns a start year and month
 * into whole years up to now.
 */
package com.jallato.resume.make.util;

import com.jallato.resume.make.entity.SkillModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class WorkExperienceUtil {

    // 面试技巧视频
    public static final List<SkillModel> videoSkills = new ArrayList<>(Arrays.asList(
            new SkillModel("面试礼仪", "", "android.resource://com.jallato.resume.make/mipmap/video_thumb_1", "android.resource://com.jallato.resume.make/raw/tip_video"),
            new SkillModel("自我介绍怎么说", "", "android.resource://com.jallato.resume.make/mipmap/video_thumb_2", "android.resource://com.jallato.resume.make/raw/tip_video")));

    // 图文面试技巧
    public static List<SkillModel> getSkills() {
        // A new list on every call, so a caller can change it without affecting other callers.
        List<SkillModel> skills = new ArrayList<>();
        skills.add(new SkillModel("提前了解公司", "面试前看看公司做什么、招什么样的人，回答问题时能说到点子上。", null, null));
        skills.add(new SkillModel("准备自我介绍", "用一两分钟说清楚学历、工作经历和最擅长的事，事先多练几遍。", null, null));
        skills.add(new SkillModel("准时到场", "提前十分钟到达，穿着整洁，带好简历和证件。", null, null));
        return skills;
    }

    /**
     * 工作年限：从参加工作的年月到今天的整年数
     */
    public static String getWorkExperience(int year, int month) {
        Calendar today = Calendar.getInstance();
        // month is 1-based, because Calendar.MONTH counts from 0 and gets +1. For example, in
        // March (MONTH 2), a start six years back in month 6 gives 6*12+2+1-6 = 69 months.
        int months = (today.get(Calendar.YEAR) - year) * 12 + today.get(Calendar.MONTH) + 1 - month;
        // Integer division drops partial years, so 69 months gives "5"; a start up to 11 months
        // ahead still yields "0".
        return String.valueOf(months / 12);
    }
}
