package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.pc.core.interfaces.PCLoginCallback
import com.ralbetec.jalnoren.pc.core.manager.DialogMgr
import com.ralbetec.jalnoren.pc.core.manager.LoginManager
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.core.utils.CollectionUtil
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.feedback.FeedbackUnit
import com.ralbetec.jalnoren.pc.fragment.feedback.R
import com.ralbetec.jalnoren.pc.fragment.feedback.adapter.CommonHelpAdapter
import com.ralbetec.jalnoren.pc.fragment.feedback.adapter.CommonHelpAdapter.Answer
import com.ralbetec.jalnoren.pc.fragment.feedback.analysis.ParentCenterAnalysis
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.QuestionBean
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.FragmentCommonProblemBinding
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.ItemBottomViewBinding
import com.ralbetec.jalnoren.pc.fragment.feedback.manager.ContactQrcodeManager
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import rx.Observable

class CommonProblemFragment : BaseFragment<BasePresenter<*>>() {
    companion object {
        const val TAG: String = "CommonProblemFragment_TAG"
    }

    private lateinit var binding: FragmentCommonProblemBinding
    private var bottomViewBinding: ItemBottomViewBinding? = null
    var mAdapter: CommonHelpAdapter? = null
    private var unreadNumberObservable: Observable<Int>? = null

    internal var originalList: MutableList<Answer> = ArrayList()
    var searchList: MutableList<Answer> = ArrayList()

    private fun addCancellationAccount(originalList: MutableList<Answer>) {
        val answer: ArrayList<String> = ArrayList()
        answer.add(getString(R.string.cancellation_account_answer))
        val cancellationAccountQuestion = Answer(getString(R.string.cancellation_account_problem), answer)
        originalList.add(cancellationAccountQuestion)
    }

    private fun addCancellationAccount4Ly(originalList: MutableList<Answer>) {
        val answer: ArrayList<String> = ArrayList()
        answer.add("请注意，账户一经注销将无法恢复，您购买的所有物品也将消失。仍需注销请联系乐童星客服热线：12345678901。")
        val cancellationAccountQuestion = Answer("如何注销账户", answer)
        originalList.add(cancellationAccountQuestion)
    }

    private fun addPersonalizedRecommendation(originalList: MutableList<Answer>) {
        val answer: ArrayList<String> = ArrayList()
        answer.add(getString(R.string.personalized_recommendation_answer))
        val personalizedRecommendationProblem =
            Answer(getString(R.string.personalized_recommendation_problem), answer)
        originalList.add(personalizedRecommendationProblem)
    }

    private fun addProblemRefund(originalList: MutableList<Answer>) {
        val answer: ArrayList<String> = ArrayList()
        answer.add(
            getString(
                if (FeedbackUnit.enableRefund()) R.string.refund_answer
                else R.string.refund_answer_unable
            )
        )
        val problemRefund = Answer(getString(R.string.refund_problem), answer)
        originalList.add(problemRefund)
    }

    @SuppressLint("SetTextI18n")
    private fun getItemBottomView(parentView: ViewGroup): View {
        val bottomBinding = ItemBottomViewBinding.inflate(LayoutInflater.from(parentView.context))
        bottomViewBinding = bottomBinding
        bottomBinding.let {
            it.tvVersion.text = it.tvVersion.context.getString(R.string.pc_common_version) +
                    AppContext.getVersionName() + " " + BBAppHelper.getChannel()
            // The event is recorded only if custom service is open when the footer is built.
            if (FeedbackUnit.customServiceLogic?.isCustomServiceOpen() == true) {
                AiolosAnalysisManager.getInstance()
                    .recordEvent("B25196E67_88CF_8198_7D96_8B88C9F8FF76")
            }
            refreshBottomView()

            BBAnimatorUtil.setClickScaleAndSound(it.btnFeedbackAbout)
            it.btnFeedbackAbout.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                this.activity?.let { activity ->
                    toCustomService(activity)
                }
            }
            // This stays registered until onDestroy. The subscriber updates the badge of the
            // binding inflated in this call.
            unreadNumberObservable =
                RxBus.get().register("PC_CUSTOMER_SERVICE_UNREAD_NUMBER", Int::class.java)
            unreadNumberObservable?.subscribe { unreadNumber ->
                this@CommonProblemFragment.refreshBottomView()
                setUnReadNumber(it, unreadNumber)
            }

            //未读数量
            ShapeBuilder.create()
                .radius(23f)
                .solidColor(R.color.pc_customer_service_unread_bg).into(it.unReadNumberTv)
            // Initial badge value; 0 when customServiceLogic is absent.
            setUnReadNumber(it,
                FeedbackUnit.customServiceLogic?.getUserUnreadCount()
                    ?: 0)
            return it.root
        }
    }

    private fun setUnReadNumber(binding: ItemBottomViewBinding, unReadNumber: Int) {
        binding.unReadNumberTv.setUnreadNumber(unReadNumber)
        // Posting waits until the badge has been laid out, so width and height are measured.
        // Negative top and left margins of half its size move it onto the corner. Dividing by the
        // scale turns pixels back into design units, e.g. a 46 px width at scale 0.5 gives a 46
        // unit margin.
        binding.unReadNumberTv.post {
            val marginLeft: Float =
                binding.unReadNumberTv.width / 2f / AutoLayoutHelper.getScale()
            val marginTop: Float =
                binding.unReadNumberTv.height / 2f / AutoLayoutHelper.getScale()
            AutoLayoutUtil.updateLayout(
                binding.unReadNumberTv,
                0f,
                0f,
                0f,
                -marginTop,
                -marginLeft,
                0f
            )
        }
    }

    //服务端未配置问题时使用默认问题列表
    private fun initDefaultProblem() {
        // Cleared so that a repeat call does not add the entries twice.
        originalList.clear()
        val question1 = requireContext().getString(R.string.problem1)
        val answer1 = arrayListOf(
            "1.请先登录应用商店查看当前应用是否更新到最新版本；\n2.如果已经是最新版本，请重新打开应用试试。"
        )
        originalList.add(Answer(question1, answer1))


        val question2 = getString(R.string.problem2)
        val answer2 = arrayListOf(
            "•若使用安卓设备：可能是同时开启的应用数量太多，请先退出其他。\n" +
                    "•若使用苹果设备：请登录苹果商店，更新应用到最新版本或重新下载。"
        )
        originalList.add(Answer(question2, answer2))

        //视频无法播放
        val question3 = getString(R.string.problem3)
        val answer3 = arrayListOf(
            "1.请先确保您的设备正常连接WiFi或流量网络；\n2.部分视频内容在服务器繁忙状态下会出现无法播放的情况，请换个时段再次尝试。"
        )
        originalList.add(Answer(question3, answer3))

        //收不到验证码
        val question4 = getString(R.string.problem4)
        val answer4 = arrayListOf(
            "1.请先确认使用的手机号没有欠费停机；\n2.请确认手机没有设置短信拦截功能；\n3.请确保手机信号良好可以正常接收短信。"
        )
        originalList.add(Answer(question4, answer4))

        //登录失败，自动被退出
        val question5 = getString(R.string.problem5)
        val answer5 = arrayListOf(
            "•若使用华为的手机/平板，请点击“设置”-“权限管理”，找到您希望自动登录账号的乐童星产品，打开“存储”选项。\n" +
                    "•若使用其他品牌的手机/平板，请将您的手机信息反馈给我们。"
        )
        originalList.add(Answer(question5, answer5))


        //个性化推荐
        addPersonalizedRecommendation(originalList)
        //注销账户
        addCancellationAccount(originalList)
        //退款问题
        addProblemRefund(originalList)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        BBAnimatorUtil.setClickScaleAndSound(binding.imgContact)
        binding.imgContact.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // 0 opens ContactDialog and 1 takes the same path as the footer button. Any other
            // value makes the click do nothing.
            when (FeedbackUnit.feedBackImgClickType()) {
                0 -> {
                    // Without a context the click is ignored.
                    val contactDialog = context?.let { context ->
                        ContactDialog(context)
                    } ?: return@setOnClickListener
                    DialogMgr.show(contactDialog)
                }
                1 -> this@CommonProblemFragment.activity?.let { activity ->
                    toCustomService(activity)
                }
            }
        }
        if (FeedbackUnit.isSupportContact()) {
            binding.imgContact.visibility = View.VISIBLE
        } else {
            binding.imgContact.visibility = View.GONE
        }
        BBAnimatorUtil.setClickScaleAndSound(binding.ivScore)
        binding.ivScore.setOnClickListener {
            FeedbackUnit.rateTheApp()
        }

        binding.etSearch.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                ParentCenterAnalysis.sendHelpFeedbackEvent("点击搜索")
            } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                BBSoundUtil.get().playClickSound()
            }
            // Returning false lets the EditText still handle the touch for focus and the cursor;
            // the listener only adds analytics and sound.
            return@setOnTouchListener false
        }
        // The size is 36 design units times the layout scale, so a scale of 0.5 gives 18 px.
        binding.etSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutHelper.getScale() * 36)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // The text is read from etSearch and trimmed, so input made only of spaces
                    // counts as empty and restores the full list.
                    val string = binding.etSearch.text.toString().trim()
                    if (TextUtils.isEmpty(string)) {
                        // Clearing the search shows originalList again but leaves searchList
                        // holding the last matches.
                        mAdapter?.setList(originalList)
                    } else {
                        searchList.clear()
                        // A title match adds the entry once. Otherwise the entry is added once for
                        // each answer line that contains the text. Entries built in this class
                        // hold one line each, so each appears at most once.
                        for (answer in originalList) {
                            if (answer.title.indexOf(string) != -1) {
                                searchList.add(answer)
                            } else {
                                for (info in answer.answer) {
                                    if (info.indexOf(string) != -1) {
                                        searchList.add(answer)
                                    }
                                }
                            }
                        }
                        mAdapter?.setList(searchList)
                        ParentCenterAnalysis.sendHelpFeedbackEvent("完成搜索")
                    }
                    mAdapter?.notifyDataSetChanged()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    private fun initProblemData() {
        val questionBeanList: List<QuestionBean>? =
            ConfigManager.getInstance().getAllConfig(
                "matrix_PC_Question_Config",
                QuestionBean::class.java
            )
        // Config already cached is used when it is non-empty, otherwise the built-in list. Both
        // end with the same three fixed entries.
        if (CollectionUtil.isNoEmpty(questionBeanList)) {
            initServiceProblem(questionBeanList!!)
        } else {
            initDefaultProblem()
        }
        // The footer is added before setAdapter, because older ListView versions accept footers
        // only before an adapter is set.
        binding.lvHelp.addFooterView(getItemBottomView(binding.lvHelp))
        // The adapter receives originalList itself. initServiceProblem clears and refills that
        // same list.
        mAdapter = CommonHelpAdapter(requireActivity(), originalList)
        binding.lvHelp.setAdapter(mAdapter)
        binding.lvHelp.setGroupIndicator(null)
        binding.lvHelp.setVerticalScrollBarEnabled(false)
        // Expanding one group collapses every other group, so at most one answer is open at a
        // time.
        binding.lvHelp.setOnGroupExpandListener { i ->
            mAdapter!!.let {
                for (index in 0 until it.groupCount) {
                    if (i != index) {
                        binding.lvHelp.collapseGroup(index)
                    }
                }
            }
        }
        binding.lvHelp.setOnGroupClickListener { expandableListView, view, i, l ->
            BBSoundUtil.get().playClickSound()
            // Returning false keeps the default expand and collapse behaviour; only a click sound
            // is added.
            false
        }
        initListener()
        requestServiceProblem()
    }

    private fun initServiceProblem(list: List<QuestionBean>) {
        // Each bean becomes one entry with a single answer line. Clearing first keeps repeated
        // calls from adding duplicates.
        originalList.clear()
        for (questionBean in list) {
            val title = questionBean.name
            val answer = arrayListOf(questionBean.answer)
            originalList.add(Answer(title, answer))
        }
        //个性化推荐
        addPersonalizedRecommendation(originalList)
        //注销账户
        addCancellationAccount(originalList)
        //退款问题
        addProblemRefund(originalList)
    }

    private fun openCustomServicePage() {
        // The unread count is reset before the page opens, so the badge clears on the next
        // refresh.
        FeedbackUnit.customServiceLogic?.setUserUnreadCount(0)
        AiolosAnalysisManager.getInstance().recordEvent("Y7F0F4F81_C5FF_989A_DB67_2028DE42AE79")
        activity?.let {
            FeedbackUnit.showCustomerServicePage(it)
        }
    }

    private fun openFeedbackPage() {
        if (FeedbackUnit.customServiceLogic?.isCustomServiceOpen() == true) {
            // Without a network a toast is shown, but the custom service page still opens.
            if (!NetUtil.isNetActive()) {
                ToastUtil.showToastShort(getString(R.string.pc_common_check_network))
            }
            openCustomServicePage()
        } else {//不支持在线客服
            // When custom service is closed, the in-app FeedbackFragment is used instead.
            addFullFragment(FeedbackFragment::class.java, null)
        }
    }

    private fun refreshBottomView() {
        // Does nothing until the footer has been inflated.
        if (bottomViewBinding != null) {
            if (FeedbackUnit.customServiceLogic?.isCustomServiceOpen() == true) {
                //显示客服界面
                bottomViewBinding?.btnFeedbackAbout?.let {
                    it.text = "联系客服"
                    it.setBackgroundResource(R.drawable.pc_bg_btn_radius_green)
                }
            } else {
                bottomViewBinding?.btnFeedbackAbout?.let {
                    //显示问题反馈
                    it.text = "问题反馈"
                    it.setBackgroundResource(R.drawable.pc_bg_btn_radius_blue)
                }
            }
        }
    }

    private fun requestServiceProblem() {
        // The list built from cached config is shown first, and this request may rebuild
        // originalList in place when fresh data arrives.
        ConfigManager.getInstance().requestCategoryData("ParentCenter") {
            try {
                val questionBeanList: List<QuestionBean>? =
                    ConfigManager.getInstance()
                        .getAllConfig("matrix_PC_Question_Config", QuestionBean::class.java)
                // The server list replaces the shown one only while searchList is empty, so once a
                // search has collected matches, later config results leave the list as it is.
                if (CollectionUtil.isNoEmpty(questionBeanList) && searchList.isEmpty()) {
                    initServiceProblem(questionBeanList!!)
                    // Adapter changes are posted through HandlerUtil instead of being made inside
                    // the config callback; failures there are only printed.
                    HandlerUtil.post {
                        try {
                            mAdapter?.setList(originalList)
                            mAdapter?.notifyDataSetChanged()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = FragmentCommonProblemBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Unregistering stops unread updates from reaching the footer views after destruction.
        unreadNumberObservable?.let { RxBus.get().unregister("PC_CUSTOMER_SERVICE_UNREAD_NUMBER", it) }
        super.onDestroy()
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // The right notch inset is applied both to the bottom row padding and to the search bar
        // margin, so neither sits under the cutout.
        binding.linRightBottom.setPadding(0, 0, right, 0)
        val layoutParams: RelativeLayout.LayoutParams =
            binding.layoutSearchRoot.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(0, 0, right, 0)
        binding.layoutSearchRoot.layoutParams = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ContactQrcodeManager.initData()
        // Any failure while building the list is only printed, so the screen can stay without an
        // adapter.
        try {
            initProblemData()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun toCustomService(activity: Activity) {
        // A user who is not logged in is sent to login first. The page opens only from onSuccess,
        // so a failed or cancelled login opens nothing.
        if (AccountManager.getUserData().isLogin) {
            openFeedbackPage()
        } else {
            LoginManager.login(
                activity,
                if (FeedbackUnit.customServiceLogic?.isCustomServiceOpen() == true) 6 else 5,
                object : PCLoginCallback {
                    //登陆成功回调
                    override fun onSuccess() {
                        openFeedbackPage()
                    }
                })
        }
    }
}
