/*
 * Fills a resume preview template from data held by the hosting PreviewTemplateActivity and can
 * export it as an image. initData writes the personal details straight into header views, then
 * turns each resume section into a Template1Model with a title and a block of text.
 * Template1Adapter shows those models as rows in a RecyclerView. saveAsImage captures the content
 * layout, saves it on a background thread, and then closes the host activity. It relies on
 * initData having set templateActivity first.
 */
package com.jallato.resume.make.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jallato.resume.make.R
import com.jallato.resume.make.ViewIds
import com.jallato.resume.make.activity.PreviewTemplateActivity
import com.jallato.resume.make.entity.Template1Model
import com.jallato.resume.make.util.ScreenshotUtils
import com.jallato.resume.make.util.WorkExperienceUtil
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * Declared open, so other template screens can extend this layout logic.
 */
open class Template9Fragment : com.jallato.resume.make.base.BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_template_9

    /**
     * Set in initData. Any call to saveAsImage before initData fails, because the lateinit field
     * would still be unset.
     */
    private lateinit var templateActivity: PreviewTemplateActivity

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // This cast throws if the fragment is hosted anywhere other than PreviewTemplateActivity.
        templateActivity = activity as PreviewTemplateActivity
        val rlView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        val params = rlView.layoutParams as ConstraintLayout.LayoutParams
        // Makes the list 1.5 times the screen width. For example, a 1080 px screen gives a width
        // of 1620 px.
        params.width = (ScreenUtils.getScreenWidth(activity) * 1.5).toInt()
        rlView.layoutParams = params
        val basicInfo = templateActivity.basicInfo
        if (basicInfo != null) {
            val workExperience = basicInfo.work_experience
            if (!TextUtils.isEmpty(basicInfo.work_experience)) {
                // The field is expected to hold two integers joined by a dash, such as
                // "2018-2020", which becomes the arguments 2018 and 2020. A value without a dash,
                // or with a part that is not a number, throws here.
                val time = WorkExperienceUtil.getWorkExperience(
                    workExperience.split("-")[0].toInt(),
                    workExperience.split("-")[1].toInt()
                )
                // If the value from WorkExperienceUtil parses to less than 1, a fixed phrase is
                // shown instead of a year count.
                val experience = if (time.toInt() < 1) {
                    "不足一年"
                } else {
                    time + "年工作经验"
                }
                requireView().findViewById<TextView>(ViewIds.tv_name).text = basicInfo.name + "　/　" + basicInfo.age + "岁　/　" + experience
            } else {
                requireView().findViewById<TextView>(ViewIds.tv_name).text = basicInfo.name + "　/　" + basicInfo.age + '岁'
            }
            Glide.with(context).load(basicInfo.avatar).into(requireView().findViewById<QMUIRadiusImageView>(ViewIds.iv_avatar))
            requireView().findViewById<TextView>(ViewIds.tv_mobile).text = basicInfo.mobile
            requireView().findViewById<TextView>(ViewIds.tv_city).text = basicInfo.city
            requireView().findViewById<TextView>(ViewIds.tv_email).text = basicInfo.email
        }
        // The list always gets exactly five rows in a fixed order: education, work, projects,
        // skills, self-assessment. A section with no data still gets a row with empty text, so its
        // title is still shown.
        val datas = ArrayList<Template1Model>()
        if (templateActivity.educationBackgrounds != null && templateActivity.educationBackgrounds!!.isNotEmpty()) {
            val sb = StringBuffer()
            for (educationModel in templateActivity.educationBackgrounds!!) {
                // Each school is placed on its own line. The full-width spaces separate the date
                // range, school with degree, and major.
                sb.append(educationModel.start_time + "至" + educationModel.end_time + "　　" + educationModel.name + "(" + educationModel.education + ")　　" + educationModel.professional)
                sb.append("\n")
            }
            // Removes the newline after the last school, so the block has no trailing blank line.
            sb.delete(sb.length - 1, sb.length)

            val educationModel = Template1Model(
                "教育背景", sb.toString()
            )
            datas.add(educationModel)
        } else {
            val educationModel = Template1Model(
                "教育背景", ""
            )
            datas.add(educationModel)
        }
        if (templateActivity.workExperiences != null && templateActivity.workExperiences!!.isNotEmpty()) {
            val sb = StringBuffer()
            var index = 1
            for (workExperience in templateActivity.workExperiences!!) {
                // Numbers the entries from 1, each followed by a list mark. Each entry shows
                // dates, company and position on one line, then the job content on the next.
                sb.append(index.toString() + "、")
                sb.append(workExperience.start_time).append("至").append(workExperience.end_time).append("　　")
                sb.append(workExperience.name).append("　　")
                sb.append(workExperience.position).append("　　\n工作内容：")
                sb.append(workExperience.content)
                sb.append("\n\n")
                ++index
            }
            // Each entry ends with two newlines. Removing one character leaves a single newline
            // after the last entry.
            sb.delete(sb.length - 1, sb.length)
            val workExperienceModel = Template1Model(
                "工作经历", sb.toString()
            )
            datas.add(workExperienceModel)
        } else {
            val workExperienceModel = Template1Model(
                "工作经历", ""
            )
            datas.add(workExperienceModel)
        }
        val projectExperienceModel: Template1Model
        if (templateActivity.projectExperiences != null && templateActivity.projectExperiences!!.isNotEmpty()) {
            val sb = StringBuffer()
            var index = 1
            for (projectExperience in templateActivity.projectExperiences!!) {
                sb.append(index.toString() + "、")
                sb.append(projectExperience.start_time).append("至").append(projectExperience.end_time).append("　　")
                sb.append(projectExperience.name).append("　　")
                sb.append(projectExperience.position).append("　　\n项目介绍：")
                sb.append(projectExperience.content)
                sb.append("\n\n")
                ++index
            }
            sb.delete(sb.length - 1, sb.length)
            projectExperienceModel = Template1Model(
                "项目经验", sb.toString()
            )
        } else {
            projectExperienceModel = Template1Model(
                "项目经验", ""
            )
        }
        datas.add(projectExperienceModel)
        val professionalSkillModel: Template1Model
        // The skills row uses the content only when the object exists and its text is non-empty.
        // Otherwise the row gets an empty string.
        if (templateActivity.professionalSkill != null && !TextUtils.isEmpty(templateActivity.professionalSkill!!.content)) {
            professionalSkillModel = Template1Model(
                "专业技能", templateActivity.professionalSkill!!.content
            )
        } else {
            professionalSkillModel = Template1Model(
                "专业技能", ""
            )
        }
        datas.add(professionalSkillModel)
        val selfAssessmentModel: Template1Model
        if (templateActivity.selfAssessment != null && !TextUtils.isEmpty(templateActivity.selfAssessment!!.content)) {
            selfAssessmentModel = Template1Model(
                "自我评价", templateActivity.selfAssessment!!.content
            )
        } else {
            selfAssessmentModel = Template1Model(
                "自我评价", ""
            )
        }
        datas.add(selfAssessmentModel)
        // The adapter is attached only after all five models have been built.
        setupRecyclerView(datas)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Looks up the same RecyclerView that initData resized, attaches the adapter, and sets a
     * vertical linear layout manager.
     */
    private fun setupRecyclerView(list: ArrayList<Template1Model>) {
        val adapter = Template1Adapter(R.layout.item_layout_9, list)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(context)
    }

    // Captures the resume layout, saves it to the album on a worker thread, then closes the preview.
    fun saveAsImage() {
        showLoadingDialog("正在保存...")
        // Posting to the view's queue delays the capture until the current UI work has finished,
        // so the loading dialog request has already been handled.
        requireView().findViewById<ConstraintLayout>(ViewIds.layout_content).post {
            val bitmap = ScreenshotUtils.capture(requireView().findViewById<ConstraintLayout>(ViewIds.layout_content))
            // The bitmap is captured on the UI thread. Only writing it to the album runs on the
            // plain worker thread.
            Thread {
                ScreenshotUtils.saveToAlbum(activity, bitmap)
                // The dialog, the toast and finish must run on the UI thread. Because finish comes
                // last, the preview closes only after the save call has returned.
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread {
                    dismissLoadingDialog()
                    ToastUtils.showShort("保存到相册成功")
                    templateActivity.finish()
                }
            }.start()
        }
    }

    /**
     * A BaseQuickAdapter that inflates the given row layout for each model in the list it
     * receives.
     */
    class Template1Adapter internal constructor(layoutId: Int, datas: ArrayList<Template1Model>) :
        com.chad.library.adapter.base.BaseQuickAdapter<Template1Model, com.chad.library.adapter.base.viewholder.BaseViewHolder>(layoutId, datas) {
        /**
         * Binds each model's title and text to the two text views of its row.
         */
        override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: Template1Model) {
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_context, item.context)
        }

    }
}
