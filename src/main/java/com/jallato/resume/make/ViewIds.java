/*
 * Gathers the view ids that the code reads under plain field names, one static int per id, so that
 * callers write ViewIds.x where they would write R.id.x. The class holds no state and no
 * behaviour. Removing an id from the layouts breaks compilation of its line here.
 */
package com.jallato.resume.make;

/**
 * The view ids that the code reads through this class, each equal to its R.id.
 */
public final class ViewIds {
    /**
     * bannerContainer is a different id from the editors' banner_container, which EditorActivity
     * reads through R.id; a lookup finds only the id that the layout declares.
     */
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int btn_preview = R.id.btn_preview;
    public static final int cl_basic_info = R.id.cl_basic_info;
    public static final int contentContainer = R.id.contentContainer;
    /**
     * etInput and et_input are two separate ids. HonoraryCertificateActivity reads its input
     * through R.id.et_input, so an input declared as etInput would not be found there.
     */
    public static final int etInput = R.id.etInput;
    public static final int et_input = R.id.et_input;
    public static final int fl_container = R.id.fl_container;
    public static final int ivPreview = R.id.ivPreview;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_template = R.id.iv_template;
    public static final int iv_vip = R.id.iv_vip;
    public static final int layout_content = R.id.layout_content;
    /**
     * recyclerView, recycler_view and the rv_ names are distinct ids, one for each list that a
     * layout declares under that name.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_mine = R.id.recycler_mine;
    public static final int recycler_view = R.id.recycler_view;
    public static final int recycler_view_skill = R.id.recycler_view_skill;
    public static final int recycler_view_video = R.id.recycler_view_video;
    public static final int rv_education_background = R.id.rv_education_background;
    public static final int rv_job_intention = R.id.rv_job_intention;
    public static final int rv_project_experience = R.id.rv_project_experience;
    public static final int rv_work_experience = R.id.rv_work_experience;
    public static final int svLayout = R.id.svLayout;
    /**
     * topBar, top_bar and topbar are three separate ids, not aliases. The screens shown here find
     * their bar through R.id.top_bar.
     */
    public static final int topBar = R.id.topBar;
    public static final int top_bar = R.id.top_bar;
    public static final int topbar = R.id.topbar;
    public static final int tvConfirm = R.id.tvConfirm;
    public static final int tvContext = R.id.tvContext;
    public static final int tv_age = R.id.tv_age;
    /**
     * Most sections have a display id and a second id of the same stem ending in _entry, e.g.
     * tv_work_experience and tv_work_experience_entry. Each pair names two different views.
     */
    public static final int tv_basic_info_entry = R.id.tv_basic_info_entry;
    public static final int tv_city = R.id.tv_city;
    public static final int tv_education_background_entry = R.id.tv_education_background_entry;
    public static final int tv_email = R.id.tv_email;
    public static final int tv_height = R.id.tv_height;
    public static final int tv_honorary_certificate = R.id.tv_honorary_certificate;
    public static final int tv_honorary_certificate_entry = R.id.tv_honorary_certificate_entry;
    public static final int tv_job_intention_entry = R.id.tv_job_intention_entry;
    public static final int tv_marital_status = R.id.tv_marital_status;
    public static final int tv_mobile = R.id.tv_mobile;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_national = R.id.tv_national;
    public static final int tv_native_place = R.id.tv_native_place;
    public static final int tv_personal = R.id.tv_personal;
    public static final int tv_personal_profile = R.id.tv_personal_profile;
    public static final int tv_political_landscape = R.id.tv_political_landscape;
    public static final int tv_professional_skill = R.id.tv_professional_skill;
    public static final int tv_professional_skill_entry = R.id.tv_professional_skill_entry;
    public static final int tv_project_experience_entry = R.id.tv_project_experience_entry;
    public static final int tv_save = R.id.tv_save;
    public static final int tv_self_assessment = R.id.tv_self_assessment;
    public static final int tv_self_assessment_entry = R.id.tv_self_assessment_entry;
    public static final int tv_sex = R.id.tv_sex;
    public static final int tv_weight = R.id.tv_weight;
    public static final int tv_work_experience = R.id.tv_work_experience;
    public static final int tv_work_experience_entry = R.id.tv_work_experience_entry;
}
