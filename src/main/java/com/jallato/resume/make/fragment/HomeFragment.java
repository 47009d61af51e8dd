/*
 * Builds the resume editor's home screen. Each resume section is read from the LitePal database
 * and shown in a card, a list or a text view, and a section with no stored rows is hidden.
 * initData sets the title, registers for events, wires the click handlers and runs every loader
 * once. After that, doEventMessage reruns one loader, or records the chosen template, whenever a
 * Message arrives on the main thread. Loaded models are kept in fields, and the preview button
 * reads basicInfo and selectedTemplatePosition through two static getters before starting the
 * preview; every view is fetched through getCachedView.
 */
package com.jallato.resume.make.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallato.resume.make.R;
import com.jallato.resume.make.ViewIds;
import com.jallato.resume.make.activity.BasicInfoActivity;
import com.jallato.resume.make.activity.EducationBackgroundActivity;
import com.jallato.resume.make.activity.HonoraryCertificateActivity;
import com.jallato.resume.make.activity.JobIntentionActivity;
import com.jallato.resume.make.activity.PreviewTemplateActivity;
import com.jallato.resume.make.activity.ProfessionalSkillActivity;
import com.jallato.resume.make.activity.ProjectExperienceActivity;
import com.jallato.resume.make.activity.ResumeTemplateActivity;
import com.jallato.resume.make.activity.SelfAssessmentActivity;
import com.jallato.resume.make.activity.WorkExperienceActivity;
import com.jallato.resume.make.base.BaseFragment;
import com.jallato.resume.make.entity.BasicInfoModel;
import com.jallato.resume.make.entity.EducationBackgroundModel;
import com.jallato.resume.make.entity.HonoraryCertificateModel;
import com.jallato.resume.make.entity.JobIntentionModel;
import com.jallato.resume.make.entity.ProfessionalSkillModel;
import com.jallato.resume.make.entity.ProjectExperienceModel;
import com.jallato.resume.make.entity.SelfAssessmentModel;
import com.jallato.resume.make.entity.WorkExperienceModel;
import com.jallato.resume.make.util.WorkExperienceUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

/**
 * 首页
 *
 */
public final class HomeFragment extends BaseFragment {

    /**
     * Maps view ids to views found in the current root view. getCachedView creates it lazily, and
     * onDestroyView empties it so views from a destroyed hierarchy are not handed out again.
     */
    private HashMap<Integer, View> viewCache;
    /*基本资料*/
    private BasicInfoModel basicInfo;
    /*期望工作*/
    private List<JobIntentionModel> jobIntentions;
    /*教育背景*/
    private List<EducationBackgroundModel> educationBackgrounds;
    /*工作经验*/
    private List<WorkExperienceModel> workExperiences;
    /*专业技能*/
    private ProfessionalSkillModel professionalSkill;
    /*荣誉证书*/
    private HonoraryCertificateModel honoraryCertificate;
    /*项目经验*/
    private List<ProjectExperienceModel> projectExperiences;
    /*自我评价*/
    private SelfAssessmentModel selfAssessment;
    /*模板样式*/
    private int selectedTemplatePosition = -1;

    /**
     * 处理各模块的刷新消息及所选的模板样式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doEventMessage(Message message) {
        // message.what selects the work. Codes 1 to 8 each rerun a single loader, so only that
        // section's views change, and any other code falls to default and does nothing.
        switch (message.what) {
            case 1:
                // 重新加载基础资料
                loadBasicInfo();
                break;
            case 2:
                // 重新加载求职意向
                loadJobIntentions();
                break;
            case 3:
                //重新加载教育背景
                loadEducationBackgrounds();
                break;
            case 4:
                //重新加载工作经历
                loadWorkExperiences();
                break;
            case 5:
                // 重新加载职业技能
                loadProfessionalSkill();
                break;
            case 6:
                //重新加载荣誉证书
                loadHonoraryCertificate();
                break;
            case 7:
                //重新加载项目经验
                loadProjectExperiences();
                break;
            case 8:
                //重新加载自我评价
                loadSelfAssessment();
                break;
            // arg1 is stored as the template position, which the preview button later sends as
            // TEMPLATE_POSITION. arg2 is used as an image resource id for the template thumbnail.
            // Once this case has run, the position is no longer -1 and preview is allowed as far
            // as the template check goes.
            case 9:
                //根据返回的不同模板做出不同反应
                selectedTemplatePosition = message.arg1;
                ((ImageView) this.getCachedView(ViewIds.iv_template)).setImageResource(message.arg2);
                break;
            default:
                break;
        }
    }

    /**
     * 加载基本资料
     */
    @SuppressLint("SetTextI18n")
    private final void loadBasicInfo() {
        // findFirst returns the first stored row or null. The result stays in basicInfo, and the
        // preview button reads it, so a null here also blocks preview.
        basicInfo = LitePal.findFirst(BasicInfoModel.class);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.getCachedView(ViewIds.cl_basic_info);
        boolean hasBasicInfo = basicInfo != null;
        // With no basic info row the card leaves the layout instead of just being hidden.
        constraintLayout.setVisibility(hasBasicInfo ? View.VISIBLE : View.GONE);
        // The fields are only filled when a row exists. Without a row the card is GONE and is left
        // with whatever text it held before.
        if (basicInfo != null) {
            //姓名
            TextView textView = (TextView) this.getCachedView(ViewIds.tv_name);
            textView.setText(basicInfo.name);
            //年龄 学历 电话
            TextView textView2 = (TextView) this.getCachedView(ViewIds.tv_age);
            StringBuilder sb = new StringBuilder();
            sb.append(basicInfo.age).append("岁　　　");
            sb.append(basicInfo.education).append("　　　");
            textView2.setText(sb.append(basicInfo.mobile).toString());
            //性别 性别：xxx
            TextView textView3 = (TextView) this.getCachedView(ViewIds.tv_sex);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("性　　别：");
            textView3.setText(sb2.append(basicInfo.sex).toString());
            //头像
            RequestManager requestManager = Glide.with(context);
            RequestBuilder<Drawable> requestBuilder = requestManager.load(basicInfo.avatar);
            QMUIRadiusImageView qmuiRadiusImageView = (QMUIRadiusImageView) this
                    .getCachedView(ViewIds.iv_avatar);
            requestBuilder.into(qmuiRadiusImageView);
            //邮箱
            TextView textView4 = (TextView) this.getCachedView(ViewIds.tv_email);
            StringBuilder emailText = new StringBuilder();
            emailText.append("邮　　箱：");
            textView4.setText(emailText.append(basicInfo.email).toString());
            //工作经验 工作经验：x年
            if (!TextUtils.isEmpty(basicInfo.work_experience)) {
                String workExperience = basicInfo.work_experience;
                String[] delimiters = new String[]{"-"};
                // work_experience must hold two integers joined by "-". Both parts go to
                // WorkExperienceUtil.getWorkExperience, and its string result is parsed again as an
                // integer. A non-numeric part throws NumberFormatException, and a value without
                // "-" throws on get(1).
                int firstPart = Integer.parseInt(StringsKt.split(workExperience, delimiters, false, 0).get(0));
                workExperience = WorkExperienceUtil.getWorkExperience(firstPart, Integer.parseInt(StringsKt.split(workExperience,
                        delimiters, false, 0).get(1)));
                // The helper's string result is compared as an integer. A result of "0" shows
                // 不足一年, while "3" shows "3年". Given "2018-2023", the helper receives 2018 and
                // 2023.
                String workExperienceText = Integer.parseInt(workExperience) < 1 ? "不足一年" : workExperience + "年";
                TextView textView5 = (TextView) this.getCachedView(ViewIds.tv_work_experience);
                textView5.setText("工作经验：" + workExperienceText);
            }
            //城市 所在城市：xxxx
            if (!TextUtils.isEmpty(basicInfo.city)) {
                TextView cityView = (TextView) this.getCachedView(ViewIds.tv_city);
                String city = basicInfo.city;
                String[] delimiters = new String[]{"-"};
                cityView.setText("所在城市：" + StringsKt.split(city, delimiters, false, 0).get(1));
            }
            //政治面貌 政治面貌：xxxx
            TextView politicalView = (TextView) this.getCachedView(ViewIds.tv_political_landscape);
            politicalView.setText("政治面貌：" + basicInfo.political_landscape);
            //体重 体　　重：xxxx
            TextView weightView = (TextView) this.getCachedView(ViewIds.tv_weight);
            weightView.setText("体　　重：" + basicInfo.weight);
            //身高 身　　高：xxxx
            TextView heightView = (TextView) this.getCachedView(ViewIds.tv_height);
            heightView.setText("身　　高：" + basicInfo.height);
            //户籍所在地 籍　　贯：xxxxx
            if (!TextUtils.isEmpty(basicInfo.native_place)) {
                TextView nativePlaceView = (TextView) this.getCachedView(ViewIds.tv_native_place);
                String nativePlace = basicInfo.native_place;
                String[] delimiters = new String[]{"-"};
                nativePlaceView.setText("籍　　贯：" + StringsKt.split(nativePlace, delimiters, false, 0).get(1));
            }
            //婚姻状态 婚姻状态：xxx
            TextView maritalView = (TextView) this.getCachedView(ViewIds.tv_marital_status);
            maritalView.setText("婚姻状态：" + basicInfo.marital_status);
            //民族 民　　族：xxx
            TextView nationalView = (TextView) this.getCachedView(ViewIds.tv_national);
            nationalView.setText("民　　族：" + basicInfo.national);
            //个人简介 个人简介：
            TextView profileView = (TextView) this.getCachedView(ViewIds.tv_personal_profile);
            // The profile text starts on its own line below the label.
            profileView.setText("个人简介：\n" + basicInfo.personal_profile);
        }

    }

    /**
     * 加载期望工作
     */
    private final void loadJobIntentions() {
        // findAll returns every stored row. A null or empty result skips the block below and
        // reaches the GONE branch.
        this.jobIntentions = LitePal.findAll(JobIntentionModel.class);
        RecyclerView recyclerView = (RecyclerView) this
                .getCachedView(ViewIds.rv_job_intention);
        if (this.jobIntentions != null) {
            if (!jobIntentions.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built on every reload and replaces the previous one, so the
                // list always shows the rows just read.
                BaseQuickAdapter<JobIntentionModel, BaseViewHolder> jobIntentionAdapter =
                        new BaseQuickAdapter<JobIntentionModel, BaseViewHolder>(R.layout.item_home_job_intention, jobIntentions) {
                            @Override
                            protected void convert(BaseViewHolder holder, JobIntentionModel item) {
                                holder.setText(R.id.tv_position, item.expected_position);
                                holder.setText(R.id.tv_salary, item.expected_salary);
                                String workType = item.work_type;
                                String intentionCity = item.intention_city;
                                // 意向城市只显示"-"后面的部分
                                holder.setText(R.id.tv_type,
                                        workType + "　　　"
                                                + StringsKt.split(intentionCity, new String[]{"-"}, false, 0).get(1)
                                                + "　　　" + item.arrival_time);
                            }
                        };
                jobIntentionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public final void onItemClick(
                            BaseQuickAdapter<?, ?> adapter,
                            View view, int position) {
                        Fragment fragment = HomeFragment.this;
                        // The clicked row's id goes in as the ID extra. The section's entry button
                        // in setClickListeners starts the same activity with no extras.
                        Pair[] params = new Pair[]{TuplesKt.to("ID", jobIntentionAdapter.getItem(position).id)};
                        FragmentActivity activity = fragment.requireActivity();
                        // internalStartActivity builds an Intent for the class, adds each Pair as
                        // an extra and starts it from the activity. requireActivity throws
                        // IllegalStateException if the fragment is not attached.
                        AnkoInternals.internalStartActivity(activity, JobIntentionActivity.class, params);
                    }
                });
                recyclerView.setAdapter(jobIntentionAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // setHasFixedSize tells RecyclerView that changes to the adapter's content do not
                // change the RecyclerView's own size.
                recyclerView.setHasFixedSize(true);
                return;
            }
        }
        // Reached only when the list is null or empty, so the section collapses entirely.
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 加载教育背景
     */
    private final void loadEducationBackgrounds() {
        // Loads every education row, and hides the list when there are none, following the same
        // pattern as loadJobIntentions.
        this.educationBackgrounds = LitePal.findAll(EducationBackgroundModel.class);
        RecyclerView recyclerView = (RecyclerView) this
                .getCachedView(ViewIds.rv_education_background);
        if (this.educationBackgrounds != null) {
            if (!educationBackgrounds.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                BaseQuickAdapter<EducationBackgroundModel, BaseViewHolder> educationBackgroundAdapter =
                        new BaseQuickAdapter<EducationBackgroundModel, BaseViewHolder>(R.layout.item_home_education_background, educationBackgrounds) {
                            @Override
                            protected void convert(BaseViewHolder holder, EducationBackgroundModel item) {
                                holder.setText(R.id.tv_name, item.name);
                                holder.setText(R.id.tv_time, item.start_time + "至" + item.end_time);
                                holder.setText(R.id.tv_type, item.education + "　　　" + item.professional);
                                // setGone(true) hides the school-experience line when its text is
                                // empty. The text is still set below either way.
                                holder.setGone(R.id.tv_experience, TextUtils.isEmpty(item.experience));
                                holder.setText(R.id.tv_experience, "在校经历：\n" + item.experience);
                            }
                        };
                educationBackgroundAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public final void onItemClick(
                            BaseQuickAdapter<?, ?> adapter,
                            View view, int position) {
                        Fragment fragment = HomeFragment.this;
                        // Passes the clicked education row's id as ID. The header entry starts
                        // EducationBackgroundActivity with no extras.
                        Pair[] params = new Pair[]{TuplesKt.to("ID", educationBackgroundAdapter.getItem(position).id)};
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, EducationBackgroundActivity.class, params);
                    }
                });
                recyclerView.setAdapter(educationBackgroundAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setHasFixedSize(true);
                return;
            }
        }

        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 加载工作经历
     */
    private final void loadWorkExperiences() {
        // Loads every work-experience row, and collapses the list when there are none.
        this.workExperiences = LitePal.findAll(WorkExperienceModel.class);
        RecyclerView recyclerView = (RecyclerView) this
                .getCachedView(ViewIds.rv_work_experience);

        if (this.workExperiences != null) {
            if (!workExperiences.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                BaseQuickAdapter<WorkExperienceModel, BaseViewHolder> workExperienceAdapter =
                        new BaseQuickAdapter<WorkExperienceModel, BaseViewHolder>(R.layout.item_home_work_experience, workExperiences) {
                            @Override
                            protected void convert(BaseViewHolder holder, WorkExperienceModel item) {
                                holder.setText(R.id.tv_name, item.name);
                                holder.setText(R.id.tv_time, item.start_time + "至" + item.end_time);
                                // The type and the position share one line, separated by
                                // ideographic spaces.
                                holder.setText(R.id.tv_type, item.type + "　　　" + item.position);
                                holder.setText(R.id.tv_context, "工作内容：\n" + item.content);
                            }
                        };
                workExperienceAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public final void onItemClick(
                            BaseQuickAdapter<?, ?> adapter,
                            View view, int position) {
                        Fragment fragment = HomeFragment.this;
                        // Passes the clicked work-experience row's id as ID, unlike the header
                        // entry, which sends no extras.
                        Pair[] params = new Pair[]{TuplesKt.to("ID", workExperienceAdapter.getItem(position).id)};
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, WorkExperienceActivity.class, params);
                    }
                });
                recyclerView.setAdapter(workExperienceAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setHasFixedSize(true);
                return;
            }
        }

        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 加载专业技能
     */
    private final void loadProfessionalSkill() {
        // At most one skill row is shown: findFirst takes the first row, and the text view is GONE
        // when none exists.
        professionalSkill = LitePal.findFirst(ProfessionalSkillModel.class);
        TextView textView = (TextView) this
                .getCachedView(ViewIds.tv_professional_skill);
        boolean hasSkill = professionalSkill != null;
        textView.setVisibility(hasSkill ? View.VISIBLE : View.GONE);
        if (professionalSkill != null) {
            textView.setText(professionalSkill.content);
        }
    }

    /**
     * 加载荣誉证书
     */
    private final void loadHonoraryCertificate() {
        // At most one certificate row is read. Its name field holds several certificates separated
        // by newlines.
        honoraryCertificate = LitePal.findFirst(HonoraryCertificateModel.class);
        TextView textView = (TextView) this
                .getCachedView(ViewIds.tv_honorary_certificate);
        boolean hasCertificate = honoraryCertificate != null;
        textView.setVisibility(hasCertificate ? View.VISIBLE : View.GONE);
        if (honoraryCertificate != null) {
            StringBuffer stringBuffer = new StringBuffer();
            String name = honoraryCertificate.name;
            String[] delimiters = new String[]{"\n"};
            // Splitting on newline always yields at least one part, so the loop appends at least
            // once. The buffer therefore always ends with a newline that can be removed
            // afterwards.
            Iterator<String> iterator = StringsKt.split(name, delimiters, false, 0).iterator();
            int i = 1;

            // 每行前加上序号
            while (iterator.hasNext()) {
                String line = iterator.next();
                // Numbering starts at 1 and increases by one per line.
                stringBuffer.append(i + "、");
                stringBuffer.append(line);
                stringBuffer.append("\n");
                ++i;
            }

            // 去掉最后一个换行
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            // For a name of "A\nB", the loop builds "1、A\n2、B\n", and the trimmed text shown is
            // "1、A\n2、B". An empty name still produces one numbered line, "1、".
            textView.setText(stringBuffer.toString());
        }
    }

    /**
     * 加载项目经验
     */
    private final void loadProjectExperiences() {
        // Loads every project row. A null or empty result hides the list.
        this.projectExperiences = LitePal.findAll(ProjectExperienceModel.class);
        RecyclerView recyclerView = (RecyclerView) this
                .getCachedView(ViewIds.rv_project_experience);
        if (this.projectExperiences != null) {
            if (!projectExperiences.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                BaseQuickAdapter<ProjectExperienceModel, BaseViewHolder> projectExperienceAdapter =
                        new BaseQuickAdapter<ProjectExperienceModel, BaseViewHolder>(R.layout.item_home_project_experience, projectExperiences) {
                            @Override
                            protected void convert(BaseViewHolder holder, ProjectExperienceModel item) {
                                holder.setText(R.id.tv_name, item.name);
                                holder.setText(R.id.tv_time, item.start_time + "至" + item.end_time);
                                holder.setText(R.id.tv_type, item.position);
                                holder.setText(R.id.tv_context, "项目介绍：\n" + item.content);
                            }
                        };
                projectExperienceAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public final void onItemClick(
                            BaseQuickAdapter<?, ?> adapter,
                            View view, int position) {
                        Fragment fragment = HomeFragment.this;
                        // Passes the clicked project row's id as ID to ProjectExperienceActivity.
                        Pair[] params = new Pair[]{TuplesKt.to("ID", projectExperienceAdapter.getItem(position).id)};
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, ProjectExperienceActivity.class, params);
                    }
                });
                recyclerView.setAdapter(projectExperienceAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setHasFixedSize(true);
                return;
            }
        }

        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 加载自我评价
     */
    private final void loadSelfAssessment() {
        // Shows the first self-assessment row, or hides the text view when no row exists.
        selfAssessment = LitePal.findFirst(SelfAssessmentModel.class);
        TextView textView = (TextView) this
                .getCachedView(ViewIds.tv_self_assessment);
        boolean hasAssessment = selfAssessment != null;
        textView.setVisibility(hasAssessment ? View.VISIBLE : View.GONE);
        if (selfAssessment != null) {
            textView.setText(selfAssessment.content);
        }
    }


    /**
     * Static accessors for two private fields. The preview button's listener reads basicInfo and
     * selectedTemplatePosition through them.
     */
    public static final BasicInfoModel getBasicInfo(HomeFragment homeFragment) {
        return homeFragment.basicInfo;
    }

    public static final int getTemplatePosition(HomeFragment homeFragment) {
        return homeFragment.selectedTemplatePosition;
    }


    /**
     * Each section's entry view starts that section's activity with no extras. The basic-info
     * card, the certificate text and the self-assessment text start the same activities as their
     * entries. The template image opens ResumeTemplateActivity.
     */
    private final void setClickListeners() {
        //点击查看基础资料
        this.getCachedView(ViewIds.tv_basic_info_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Fragment fragment = HomeFragment.this;
                Pair[] params = new Pair[0];
                FragmentActivity activity = fragment.requireActivity();
                AnkoInternals.internalStartActivity(activity, BasicInfoActivity.class, params);
            }
        });
        this.getCachedView(ViewIds.cl_basic_info)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, BasicInfoActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.tv_job_intention_entry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, JobIntentionActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.tv_education_background_entry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, EducationBackgroundActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.tv_work_experience_entry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, WorkExperienceActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.tv_professional_skill_entry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, ProfessionalSkillActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.tv_honorary_certificate_entry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, HonoraryCertificateActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.tv_honorary_certificate)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, HonoraryCertificateActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.tv_project_experience_entry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, ProjectExperienceActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.tv_self_assessment_entry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, SelfAssessmentActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.tv_self_assessment)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, SelfAssessmentActivity.class, params);
                    }
                });
        this.getCachedView(ViewIds.iv_template)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Fragment fragment = HomeFragment.this;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, ResumeTemplateActivity.class, params);
                    }
                });
        // Preview checks in order. Missing basic info is reported first, then a template position
        // still at -1. Only when both checks pass is PreviewTemplateActivity started, with the
        // position as TEMPLATE_POSITION.
        this.getCachedView(ViewIds.btn_preview)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        if (HomeFragment.getBasicInfo(HomeFragment.this) == null) {
                            ToastUtils.showShort("请填写基础资料");
                        } else {
                            if (HomeFragment.getTemplatePosition(HomeFragment.this) == -1) {
                                ToastUtils.showShort("请选择模板");
                            } else {
                                Fragment fragment = HomeFragment.this;
                                Pair[] params = new Pair[]{TuplesKt.to("TEMPLATE_POSITION", HomeFragment.getTemplatePosition(HomeFragment.this))};
                                FragmentActivity activity = fragment.requireActivity();
                                AnkoInternals.internalStartActivity(activity, PreviewTemplateActivity.class, params);
                            }

                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initData() {
        ((QMUITopBarLayout) this.getCachedView(ViewIds.top_bar)).setTitle("制作简历");
        // getCachedView returns null while getView() is null, so this method only works once the
        // fragment's view exists; otherwise the casts and calls below would throw
        // NullPointerException. Registering here lets doEventMessage receive Messages from then
        // on.
        registerEventBus();
        //点击查看事件
        setClickListeners();
        //加载基本资料
        this.loadBasicInfo();
        //加载求职意向
        this.loadJobIntentions();
        //加载教育经历
        this.loadEducationBackgrounds();
        //加载工作经历
        this.loadWorkExperiences();
        //加载专业技能
        this.loadProfessionalSkill();
        //加载荣誉证书
        this.loadHonoraryCertificate();
        //加载项目经验
        this.loadProjectExperiences();
        //加载自我评价
        this.loadSelfAssessment();
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache after the view is destroyed makes the next view hierarchy be looked
        // up fresh, instead of returning views that belong to the old one.
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }


    /**
     * Returns the cached view for id, or finds it in the root view and caches it. Without a root
     * view it returns null and caches nothing.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            // A null result from findViewById is also stored. Since get then returns null, the
            // next call for that id searches again.
            viewCache.put(id, view);
        }

        return view;
    }

}
