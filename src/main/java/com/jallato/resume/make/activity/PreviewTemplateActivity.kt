/*
 * Shows a resume preview in one of ten template fragments, chosen by an integer intent extra, and
 * can save that preview as an image. initView reads the position, loads every resume section from
 * LitePal on the IO dispatcher into the public fields, then switches to the main thread to show
 * the matching fragment in fl_content. The Save button requests MANAGE_EXTERNAL_STORAGE and calls
 * openGate once it is granted. onGateOpened posts applyTemplateFragment, which calls saveAsImage
 * on the fragment being shown. The coroutine scope is cancelled in onDestroy.
 */
package com.jallato.resume.make.activity

import android.Manifest
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ToastUtils
import com.jallato.resume.make.R
import com.jallato.resume.make.ViewIds
import com.jallato.resume.make.banner.BannerActivity
import com.jallato.resume.make.base.BaseFragment
import com.jallato.resume.make.entity.BasicInfoModel
import com.jallato.resume.make.entity.EducationBackgroundModel
import com.jallato.resume.make.entity.HonoraryCertificateModel
import com.jallato.resume.make.entity.JobIntentionModel
import com.jallato.resume.make.entity.ProfessionalSkillModel
import com.jallato.resume.make.entity.ProjectExperienceModel
import com.jallato.resume.make.entity.SelfAssessmentModel
import com.jallato.resume.make.entity.WorkExperienceModel
import com.jallato.resume.make.fragment.Template10Fragment
import com.jallato.resume.make.fragment.Template1Fragment
import com.jallato.resume.make.fragment.Template2Fragment
import com.jallato.resume.make.fragment.Template3Fragment
import com.jallato.resume.make.fragment.Template4Fragment
import com.jallato.resume.make.fragment.Template5Fragment
import com.jallato.resume.make.fragment.Template6Fragment
import com.jallato.resume.make.fragment.Template7Fragment
import com.jallato.resume.make.fragment.Template8Fragment
import com.jallato.resume.make.fragment.Template9Fragment
import com.jallato.resume.make.util.PermissionUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal

/**
 * 预览模板
 */
class PreviewTemplateActivity : BannerActivity() {

    /**
     * Assigned only by showTemplateFragment, after the data load finishes, so it may still be
     * unset when the Save flow runs; applyTemplateFragment checks isInitialized first.
     */
    private lateinit var fragment: BaseFragment

    // 模板的位置
    private var templatePosition = -1

    /**
     * 基本信息模型
     */
    var basicInfo: BasicInfoModel? = null

    /**
     * 求职意向信息模型
     */
    var jobIntentions: List<JobIntentionModel>? = null

    /**
     * 教育背景信息模型
     */
    var educationBackgrounds: List<EducationBackgroundModel>? = null

    /**
     * 工作经历信息模型
     */
    var workExperiences: List<WorkExperienceModel>? = null

    /**
     * 专业技能信息模型
     */
    var professionalSkill: ProfessionalSkillModel? = null

    /**
     * 荣誉证书信息模型
     */
    var honoraryCertificate: HonoraryCertificateModel? = null

    /**
     * 项目经历信息模型
     */
    var projectExperiences: List<ProjectExperienceModel>? = null

    /**
     * 自我评价信息模型
     */
    var selfAssessment: SelfAssessmentModel? = null

    /**
     * Main-dispatcher scope tied to this activity, so work launched from initView can be stopped
     * in onDestroy.
     */
    private val scope = MainScope()

    override fun getLayoutId(): Int = R.layout.activity_preview_template

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.setTitle("预览简历")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Saving needs storage permission; the actual save is reached through openGate only after
        // the grant.
        topBar.addRightTextButton("保存", R.id.top_bar_right_text).setOnClickListener {
            PermissionUtils.requestPermission(this, object : PermissionUtils.Callback() {
                override fun onGranted() {
                    openGate()
                }

            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
        // -1 is the default when the extra is missing, so the same value marks "no template
        // chosen".
        templatePosition = intent.getIntExtra("TEMPLATE_POSITION", -1)
        if (templatePosition == -1) {
            ToastUtils.showShort("请选择模板")
            finish()
            // Returning here keeps the data load and banner from starting on an activity that is
            // already finishing.
            return
        }
        showLoadingDialog("加载中")
        // 在IO线程读取简历数据，再回到主线程展示模板
        scope.launch(Dispatchers.IO) {
            // findFirst gives null when the table is empty, so the single-record sections may stay
            // null, while the findAll sections come back as lists that may be empty.
            basicInfo = LitePal.findFirst(BasicInfoModel::class.java)

            jobIntentions = LitePal.findAll(JobIntentionModel::class.java)

            educationBackgrounds = LitePal.findAll(EducationBackgroundModel::class.java)

            workExperiences = LitePal.findAll(WorkExperienceModel::class.java)

            professionalSkill = LitePal.findFirst(ProfessionalSkillModel::class.java)

            honoraryCertificate = LitePal.findFirst(HonoraryCertificateModel::class.java)

            projectExperiences = LitePal.findAll(ProjectExperienceModel::class.java)

            selfAssessment = LitePal.findFirst(SelfAssessmentModel::class.java)

            // The dialog and the fragment transaction touch the UI, so they run back on the main
            // thread after all eight queries have finished.
            withContext(Dispatchers.Main) {
                dismissLoadingDialog()
                showTemplateFragment()
            }
        }
        // The banner is shown at once and does not wait for the data load.
        showBanner(findViewById<FrameLayout>(ViewIds.contentContainer))
    }

    /**
     * 展示模板Fragment
     */
    private fun showTemplateFragment() {
        // 开启事务，fragment的控制是由事务来实现的
        // 1.开启事务
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()

        //2.替换
        fragment = when (templatePosition) {
            // Positions map one-off to template numbers, for example position 3 gives
            // Template4Fragment; any value outside 0 to 9 falls to Template1Fragment.
            0 -> Template1Fragment()
            1 -> Template2Fragment()
            2 -> Template3Fragment()
            3 -> Template4Fragment()
            4 -> Template5Fragment()
            5 -> Template6Fragment()
            6 -> Template7Fragment()
            7 -> Template8Fragment()
            8 -> Template9Fragment()
            9 -> Template10Fragment()
            else -> Template1Fragment()
        }
        // replace removes whatever fragment is already in fl_content before adding this one.
        transaction.replace(R.id.fl_content, fragment)

        //3. 提交
        transaction.commit()
    }

    override fun onGateOpened() {
        super.onGateOpened()
        // Posting to the top bar's queue runs the save on the main thread after the current
        // message has been handled, not inside this callback.
        findViewById<QMUITopBarLayout>(ViewIds.topBar).post {
            applyTemplateFragment()
        }
    }

    private fun applyTemplateFragment() {
        // Before the data load has shown a template there is nothing to save yet.
        if (!::fragment.isInitialized) return
        // Each branch casts to the same class showTemplateFragment created for that position, so
        // the cast matches; a position outside 0 to 9 matches no branch and nothing is saved.
        when (templatePosition) {
            0 -> {
                (fragment as Template1Fragment).saveAsImage()
            }
            1 -> {
                (fragment as Template2Fragment).saveAsImage()
            }
            2 -> {
                (fragment as Template3Fragment).saveAsImage()
            }
            3 -> {
                (fragment as Template4Fragment).saveAsImage()
            }
            4 -> {
                (fragment as Template5Fragment).saveAsImage()
            }
            5 -> {
                (fragment as Template6Fragment).saveAsImage()
            }
            6 -> {
                (fragment as Template7Fragment).saveAsImage()
            }
            7 -> {
                (fragment as Template8Fragment).saveAsImage()
            }
            8 -> {
                (fragment as Template9Fragment).saveAsImage()
            }
            9 -> {
                (fragment as Template10Fragment).saveAsImage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling makes the withContext(Dispatchers.Main) step throw instead of showing a
        // fragment on a destroyed activity; a LitePal query that is already running is not
        // interrupted.
        scope.cancel()
    }
}
