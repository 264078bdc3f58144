/*
 * Runs a step-by-step report sheet for a world, group or other content, whose type, id and name
 * come from the fragment arguments. For worlds and groups it first fetches the item to learn
 * whether it has a store, then opens the category page. setPage rebuilds the shared option list
 * and button states for each page, using the config map from report type to category to reason
 * keys. next() moves on from the warnings, description, message and final pages, and on the
 * description page it submits a Report through the report API. The success response decides what
 * the final page shows and whether next() opens a web form or closes the sheet.
 */
package com.lannetec.app.ui.sections.shared.reports

import io.sentry.Sentry
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.net.toUri
import callbacks.ResultCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lannetec.app.R
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.api.data.reports.Report
import com.lannetec.app.api.data.reports.ReportCategory
import com.lannetec.app.api.data.reports.ReportDetails
import com.lannetec.app.api.data.reports.ReportReason
import com.lannetec.app.api.data.reports.ReportResponse
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import databinding.FragmentReportBinding
import dialogs.BottomSheetShowListener
import app.group.GroupManager
import listeners.FocusListener
import app.api.ApiClients
import app.callbacks2.SystemServiceLocator
import app.moderation.ReportManager
import app.moderation.ReportCallback
import app.auth.CurrentUserHolder
import app.files.Logger
import java.text.MessageFormat

/**
 * Bottom-sheet fragment whose whole flow state lives in mutable fields, which setPage and next()
 * read and write. Values cleared on one page are relied on by later pages.
 */
class ReportFragment: AppBottomMenu<FragmentReportBinding>() {
    /**
     * Calls requireContext() on every access, so it only works while the fragment is attached to a
     * context.
     */
    private val appContext get() = requireContext()
    private val logTag = "ReportFragment"
    /**
     * Hands a Retrofit call to the base menu class through registerCancellable; next() uses it for
     * the submit call.
     */
    private fun addCall(call: retrofit2.Call<*>) = registerCancellable(call)
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReportBinding =
        FragmentReportBinding::inflate

    /**
     * Read from the "type" argument. "world" and "group" trigger the store lookup, and the value
     * is the first key into config.reportOptions and the type sent in the Report.
     */
    var reportType: String? = null

    var contentId: String? = null
    var contentName: String? = null
    /**
     * Becomes true only when the fetched world or group has a non-null storeId. For other report
     * types it stays false, so the category page drops its store category.
     */
    var hasStore = false

    /**
     * Set only when the category page auto-selects its single option. Its text is substituted into
     * the external form URLs on the final page.
     */
    @JvmField
    var selectedCategory: ReportCategory? = null
    /**
     * Category key used with reportType to look up the reason list, and sent as Report.category.
     */
    @JvmField
    var categoryKey: String? = null

    /**
     * True when the category page had exactly one option and skipped itself. The reason page then
     * hides the back button, because there is no category choice to return to.
     */
    @JvmField
    var reasonAutoSelected: Boolean = false
    /**
     * Its text labels the description page, its policy lines are listed there, and its text fills
     * {reason} in the form URLs.
     */
    @JvmField
    var selectedReason: ReportReason? = null
    @JvmField
    var reasonKey: String? = null

    /**
     * Filled only by a successful submit. Its evidenceRequired and supportRequired flags decide
     * the final page text and what next() does there.
     */
    var reportResponse: ReportResponse? = null

    /**
     * Guards against sending the same report twice while a submit call is in flight. It is reset
     * on every outcome of the submit path.
     */
    var submitting = false

    @JvmField
    var currentPage: Page = Page.NONE

    @JvmField
    var warnings = ArrayList<String>()

    /**
     * Wires the buttons, the input and the adapter, then reads the arguments. After that it
     * chooses between fetching a world, fetching a group, or going straight to the category page.
     */
    override fun onViewBound()
    {
        core.binding?.let { it.cancelButton.bindClickListener { onCloseButtonPressed() } }

        core.binding?.let { it.backButton.bindClickListener(ReportBackClickListener(this)) }

        core.binding?.let { it.nextButton.bindClickListener { next() } }

        // Focus changes on the description field are reported back to this fragment through
        // FocusListener.
        core.binding?.descriptionInput?.setOnFocusChangeListener(FocusListener(1, this))

        core.binding?.optionRV?.adapter = adapter
        // With no item animator, the full list swaps done by notifyDataSetChanged redraw without
        // change animations.
        core.binding?.optionRV?.itemAnimator = null
        // The adapter reports selections back to this fragment. The link is cut again in
        // onDestroyViewHook so the adapter holds no reference once the view is gone.
        adapter.listener = this

        reportType = arguments?.getString("type")
        contentId = arguments?.getString("contentId")
        contentName = arguments?.getString("contentName")
        // The breadcrumb text is built with a string template, e.g. "report_world"; a missing type
        // yields "report_null".
        Sentry.addBreadcrumb("report_${reportType}")

        // Shows the wait box until the world arrives, because the store check must be done before
        // the category list is built.
        if (reportType == "world")
        {
            core.binding?.waitForModerationBox?.visibility = View.VISIBLE
            // An absent contentId is sent as an empty id rather than skipping the request.
            val worldId = contentId ?: ""
            ApiClients.worldsApi.getWorldById(
                worldId,
                null
            ).enqueue(ResultCallback { world: World? ->
                hasStore = world?.storeId != null
                // Posting to the root view queues setPage on the view's message queue instead of
                // running it inside the network callback.
                core.binding?.root?.post {
                    setPage(Page.CATEGORY)
                }
                // Runs right after the post is queued, so the wait box hides before the category
                // page is built.
                core.binding?.waitForModerationBox?.visibility = View.GONE
            })
        }
        else if (reportType == "group")
        {
            core.binding?.waitForModerationBox?.visibility = View.VISIBLE
            // Same flow as the world branch, using GroupManager's callback and the group's
            // storeId.
            GroupManager.getGroup(
                { modGroup: Group? ->
                    hasStore = modGroup?.storeId != null
                    core.binding?.root?.post {
                        setPage(Page.CATEGORY)
                    }
                    core.binding?.waitForModerationBox?.visibility = View.GONE
                },
                contentId ?: ""
            )
        }
        else
        {
            // Report types with no store lookup go straight to the category page, still deferred
            // through post.
            core.binding?.root?.post {
                setPage(Page.CATEGORY)
            }
        }

    }

    /**
     * Clears the adapter's back-reference to this fragment when the view is torn down.
     */
    override fun onDestroyViewHook()
    {
        adapter.listener = null
    }

    /**
     * The lazy instance is created on first use in onViewBound and then kept for the fragment's
     * lifetime. Its item list starts empty and is refilled by every setPage.
     */
    val adapter by lazy {
        ReportFragmentOptionAdapter(
            ArrayList()
        )
    }

    override fun onStartHook() {
        // Clears focus from both the window and the root view when the sheet starts, so no view
        // holds focus at that point.
        dialog?.window?.decorView?.clearFocus()
        core.binding?.root?.clearFocus()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        // The cast assumes the base class builds a BottomSheetDialog; any other dialog type would
        // throw here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.apply {
            // Outside taps no longer dismiss the sheet, so the only ways to cancel are the cancel
            // button and back press, and both ask for confirmation first.
            setCanceledOnTouchOutside(false)

            setOnShowListener(BottomSheetShowListener(dialog, this@ReportFragment))
        }


        // The callback is tied to this fragment's lifecycle and sends back presses to the same
        // cancel confirmation as the cancel button.
        dialog.onBackPressedDispatcher.addCallback(this) {
            onCloseButtonPressed()
        }

        return dialog
    }

    /**
     * Asks for confirmation before abandoning the report. Yes shows a toast and dismisses; the
     * cancel action does nothing, so the sheet stays on its current page.
     */
    fun onCloseButtonPressed()
    {
        ConfirmDialog.show(
            appContext.getString(R.string.report_cancel_title),
            appContext.getString(R.string.report_cancel_message),
            appContext.getString(R.string.general_yes),
            onOkButtonClicked = {
                SystemServiceLocator.showToast(
                    NativeAndroidLayerApplication.instance.mainActivity,
                    2131952683,
                    1,
                    NativeAndroidLayerApplication.instance.mainActivity
                )
                dismiss()
            },
            cancelButtonText = appContext.getString(2131951983),
            onCancelButtonClicked = {},
            tag = "report_cancel_confirmation"
        )
    }

    // Enables the next button only while at least one option is selected
    fun onSelectionCountChanged(count: Int)
    {
        // Example: with count 0 the button is disabled at alpha 0.25; with count 1 it is enabled
        // at full opacity.
        core.binding?.nextButton?.isEnabled = count > 0
        core.binding?.nextButton?.alpha = if (count > 0) 1.0F else 0.25F
    }

    /**
     * Resets all shared views, then fills in the content for the given page. A common block at the
     * end loads the collected options into the adapter. CATEGORY may call itself for REASON and
     * return early, and MESSAGE and FINAL may dismiss the sheet.
     */
    fun setPage(page: Page)
    {
        currentPage = page
        var header: String = appContext.getString(R.string.general_report_name)
        // Fills the header pattern's argument with the content name in double quotes, e.g.
        // contentName Foo gives "Foo". If there is no name, it fills an empty string.
        header = MessageFormat.format(
            header,
            if (!contentName.isNullOrEmpty()) "\"${contentName}\"" else ""
        )
        core.binding?.header?.text = header

        // Every page starts from this hidden state and shows only the views it needs, so nothing
        // leaks from the previous page.
        core.binding?.label?.visibility = View.GONE
        core.binding?.optionRV?.visibility = View.GONE
        core.binding?.messageText?.visibility = View.GONE
        core.binding?.descriptionInput?.visibility = View.GONE
        core.binding?.nextButton?.visibility = View.GONE
        // Restores the default message colour, because the "none" message page changes it.
        core.binding?.messageText?.setTextColor(
            appContext.getColor(
                2131100496
            )
        )

        // The back button is hidden on the first and last steps, and on the reason page when the
        // category step was skipped.
        core.binding?.backButton?.visibility = when (page)
        {
            Page.CATEGORY, Page.FINAL -> View.GONE
            Page.REASON -> if (reasonAutoSelected) View.GONE else View.VISIBLE
            else -> View.VISIBLE
        }

        // Options gathered for this page. disableNextButton also serves as the multi-select flag
        // in the shared block at the end, and only WARNINGS sets it.
        val options: ArrayList<ReportOption> = ArrayList()
        var disableNextButton = false
        when (page)
        {
            Page.NONE ->
            {
            }

            Page.CATEGORY ->
            {
                core.binding?.label?.visibility = View.VISIBLE
                core.binding?.label?.text = appContext.getString(2131952635)
                val type = reportType
                // The config maps report type to category key to reason keys. A null type, a
                // missing config or an unknown type gives an empty map and so no options.
                val categories: Map<String, List<String>> =
                    if (type != null) MainActivity.config?.reportOptions?.get(type) ?: emptyMap() else emptyMap()

                // Orders keys by ReportManager's category order. Keys unknown to ReportManager
                // take order 0 and so sort first, but they are then skipped by the loop below.
                val sortedKeys = categories.keys.sortedBy { ReportManager.getCategory(it)?.order ?: 0 }
                for (categoryKey in sortedKeys)
                {
                    var category: String?
                    if (ReportManager.getCategory(categoryKey) != null) {
                        val context: Context = NativeAndroidLayerApplication.instance.mainActivity
                        // Maps known keys to localized labels. A key that ReportManager knows but
                        // this table does not is shown as the raw key and logged.
                        category = when (categoryKey) {
                            "announcement" -> context.getString(2131952605)
                            "avatar" -> context.getString(2131952606)
                            "avatarpage" -> context.getString(2131952607)
                            "behavior" -> context.getString(2131952608)
                            "chat" -> context.getString(2131952609)
                            "content" -> context.getString(2131952610)
                            "emoji" -> context.getString(2131952611)
                            "event" -> context.getString(2131952612)
                            "group" -> context.getString(2131952613)
                            "groupstore" -> context.getString(2131952614)
                            "image" -> context.getString(2131952615)
                            "print" -> context.getString(2131952616)
                            "profile" -> context.getString(2131952617)
                            "sticker" -> context.getString(2131952618)
                            "text" -> context.getString(2131952619)
                            "worldaudio" -> context.getString(2131952620)
                            "worldimage" -> context.getString(2131952621)
                            "worldobject" -> context.getString(2131952622)
                            "worldpage" -> context.getString(2131952623)
                            "worldstore" -> context.getString(2131952624)
                            "worldui" -> context.getString(2131952625)
                            else -> {
                                Log.w(ReportManager.TAG,
                                    "No localization found for report category key: $categoryKey",
                                    null
                                )
                                categoryKey
                            }
                        }
                        options.add(
                            ReportOption(
                                categoryKey,
                                category
                            )
                        )
                    }
                    else
                        Log.w(logTag,
                            "Category $categoryKey not found for type $reportType",
                            null
                        )
                }

                // Without a store, this removes the first sorted category whose ReportManager text
                // contains "store" in any case. The check uses the category text, not the key, and
                // it runs before the single-option check.
                if (!hasStore) {
                    val category: String? = sortedKeys.firstOrNull {
                        ReportManager.getCategory(it)?.text?.contains(
                            "store",
                            true
                        ) == true
                    }
                    // Example: options [behavior, worldstore] where worldstore's text includes
                    // "Store" become [behavior], which then triggers auto-selection below.
                    if (!category.isNullOrEmpty()) {
                        options.removeAll { it.id == category }
                        val newItems = ArrayList(options)
                        adapter.items.clear()
                        adapter.selectedIds.clear()
                        adapter.multiSelect = false
                        adapter.items.addAll(newItems)
                        adapter.notifyDataSetChanged()
                    }
                }

                // A single remaining category is chosen automatically and the reason page is shown
                // at once. The return skips the shared options block, because the nested setPage
                // has already filled the view.
                if (options.size == 1) {
                    options.firstOrNull()?.id?.let {
                        // An empty id selects nothing, yet the method still returns, so the
                        // category page stays without a visible list.
                        if (it.isNotEmpty()) {
                            selectedCategory = ReportManager.getCategory(it)
                            categoryKey = it
                            reasonAutoSelected = true
                            setPage(
                                Page.REASON
                            )
                        }
                    }
                    return
                } else {
                    // With zero or several categories the user must choose, so the reason page
                    // will keep its back button.
                    reasonAutoSelected = false
                    val newItems = ArrayList(options)
                    adapter.items.clear()
                    adapter.selectedIds.clear()
                    adapter.multiSelect = false
                    adapter.items.addAll(newItems)
                    adapter.notifyDataSetChanged()
                }
            }

            Page.REASON ->
            {
                // Builds the reason list for the chosen type and category, keeping only keys that
                // ReportManager knows.
                core.binding?.label?.visibility = View.VISIBLE
                core.binding?.label?.text = appContext.getString(2131952638)
                // Resets warning selections whenever reasons are listed again, so a back-and-forth
                // cannot carry stale warnings into the report.
                warnings.clear()
                val type = reportType
                val category = categoryKey
                val reasons: List<String> =
                    if (type != null && category != null)
                        MainActivity.config?.reportOptions?.get(type)?.get(category) ?: emptyList()
                    else emptyList()
                for (reasonKey in reasons) {
                    if (ReportManager.getReason(reasonKey) != null) {
                        options.add(
                            ReportOption(
                                reasonKey,
                                ReportManager.getReasonText(reasonKey)
                            )
                        )
                    }
                    else
                        Log.w(
                            logTag,
                            "Reason $reasonKey not found for category $selectedCategory and type $reportType",
                            null
                        )
                }
                // When "other" is offered and ReportManager knows "none", a "none" option is
                // placed first. Example: reasons [spam, other] show as [none, spam, other].
                if (reasons.contains("other")) {
                    if (ReportManager.getReason("none") != null) {
                        options.add(
                            0,
                            ReportOption(
                                "none",
                                ReportManager.getReasonText("none")
                            )
                        )
                    }
                }
                val newItems = ArrayList(options)
                adapter.items.clear()
                adapter.selectedIds.clear()
                adapter.multiSelect = false
                adapter.items.addAll(newItems)
                adapter.notifyDataSetChanged()

            }

            Page.WARNINGS ->
            {
                core.binding?.label?.visibility = View.VISIBLE
                core.binding?.label?.text = appContext.getString(2131952637)

                // Five fixed content warnings with ids used as the adapter option ids.
                options.add(
                    ReportOption(
                        "content_sex", appContext.getString(2131952696)
                    )
                )
                options.add(
                    ReportOption(
                        "content_adult", appContext.getString(2131952692)
                    )
                )
                options.add(
                    ReportOption(
                        "content_violence", appContext.getString(2131952695)
                    )
                )
                options.add(
                    ReportOption(
                        "content_gore", appContext.getString(2131952693)
                    )
                )
                options.add(
                    ReportOption(
                        "content_horror", appContext.getString(2131952694)
                    )
                )

                core.binding?.nextButton?.text = appContext.getString(2131951982)

                core.binding?.nextButton?.visibility = View.VISIBLE

                // Makes the shared block below turn on multi-select and disable next until
                // onSelectionCountChanged reports at least one selection.
                disableNextButton = true
            }

            Page.DESCRIPTION ->
            {
                // The label shows the chosen reason's text; it is blank if no reason is set.
                core.binding?.label?.text = selectedReason?.text
                core.binding?.label?.visibility = View.VISIBLE

                if (selectedReason != null) {
                    val sb = StringBuilder()
                    val policy = selectedReason?.policy
                    if (!policy.isNullOrEmpty()) {
                        // Each policy line becomes "- line" plus a newline. Example: ["a","b"]
                        // gives "- a\n- b\n". The message view stays hidden if there is no reason
                        // or the policy is empty.
                        for (s in policy) {
                            sb.append("- $s").append("\n")
                        }
                        core.binding?.messageText?.text = sb.toString()
                        core.binding?.messageText?.visibility = View.VISIBLE
                    }
                }

                core.binding?.descriptionInput?.visibility = View.VISIBLE

                core.binding?.nextButton?.text = appContext.getString(2131952022)
                core.binding?.nextButton?.visibility = View.VISIBLE
                // Enabled regardless of input, so a report may be sent with an empty description.
                core.binding?.nextButton?.isEnabled = true
                core.binding?.nextButton?.alpha = 1F
            }

            Page.MESSAGE ->
            {
                when {
                    reasonKey == "none" ->
                    {
                        core.binding?.messageText?.text = appContext.getString(2131952634)

                        core.binding?.messageText?.visibility = View.VISIBLE

                        // This colour change lasts only until the next setPage, which restores the
                        // default.
                        core.binding?.messageText?.setTextColor(
                            appContext.getColor(
                                2131100621
                            )
                        )
                        core.binding?.nextButton?.text = appContext.getString(2131952307)

                        core.binding?.nextButton?.visibility = View.VISIBLE
                        core.binding?.nextButton?.isEnabled = true
                    }
                    reasonKey == "copyright" -> {
                        core.binding?.label?.text = appContext.getString(2131952627)

                        core.binding?.label?.visibility = View.VISIBLE
                        val copyrightFormUrl: String? = MainActivity.config?.copyrightFormUrl?.replace(
                            "{reportedId}",
                            contentId ?: ""
                        )
                        // The localized pattern receives the URL and is parsed as compact HTML, so
                        // links in it become URLSpans.
                        val messageString = Html.fromHtml(
                            MessageFormat.format(getString(R.string.report_copyright_dmca), copyrightFormUrl),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                        // Spans are replaced on a mutable copy while positions and flags are read
                        // from the parsed original.
                        val spannableString = SpannableString(messageString)
                        messageString.getSpans(
                            0, messageString.length, URLSpan::class.java
                        ).forEach {
                            val start = messageString.getSpanStart(it)
                            val end = messageString.getSpanEnd(it)
                            spannableString.removeSpan(it)
                            spannableString.setSpan(
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        openWebBrowser(
                                            it.url,
                                            false
                                        )
                                    }
                                },
                                start,
                                end,
                                messageString.getSpanFlags(it)
                            )
                        }
                        core.binding?.messageText?.text = spannableString

                        // LinkMovementMethod is what lets the ClickableSpans in this TextView
                        // receive taps.
                        core.binding?.messageText?.movementMethod =
                            LinkMovementMethod.getInstance()
                        core.binding?.messageText?.visibility = View.VISIBLE

                        core.binding?.nextButton?.text = appContext.getString(2131952628)
                        core.binding?.nextButton?.visibility = View.VISIBLE
                        core.binding?.nextButton?.isEnabled = true
                    }

                    else ->
                    {
                        Log.w(logTag,
                            "Unknown reasonKey $reasonKey for message page",
                            null
                        )
                        dismiss()
                    }
                }
            }

            // Order of checks: evidenceRequired, then supportRequired, then a "threatening"
            // reason. Otherwise a toast is shown and the sheet closes with no final page.
            Page.FINAL ->
            {
                core.binding?.messageText?.visibility = View.VISIBLE
                core.binding?.nextButton?.text = appContext.getString(2131951969)
                core.binding?.nextButton?.visibility = View.VISIBLE
                core.binding?.nextButton?.isEnabled = true

                if (reportResponse?.evidenceRequired == true) {
                    core.binding?.messageText?.text = appContext.getString(2131952633)
                } else if (reportResponse?.supportRequired == true) {
                    core.binding?.messageText?.text = appContext.getString(2131952689)
                } else if (reasonKey == "threatening") {
                    core.binding?.messageText?.text = appContext.getString(2131952690)
                    core.binding?.nextButton?.text = appContext.getString(2131951922)
                } else {
                    SystemServiceLocator.showToast(
                        NativeAndroidLayerApplication.instance.mainActivity,
                        2131952685,
                        1,
                        NativeAndroidLayerApplication.instance.mainActivity
                    )
                    dismiss()
                }
            }

        }

        // Shared by every page that collected options. The adapter is emptied, its selection
        // cleared and refilled, and multi-select is enabled only when disableNextButton is set.
        if (options.isNotEmpty())
        {
            core.binding?.optionRV?.visibility = View.VISIBLE
            adapter.items.clear()
            adapter.selectedIds.clear()
            adapter.multiSelect = disableNextButton
            adapter.items.addAll(options)
            adapter.notifyDataSetChanged()
            // Pages that need a selection start with next visible but disabled at alpha 0.25;
            // onSelectionCountChanged enables it later.
            if (disableNextButton)
            {
                core.binding?.nextButton?.visibility = View.VISIBLE
                core.binding?.nextButton?.isEnabled = false
                core.binding?.nextButton?.alpha = 0.25F
            }
        }

    }


    /**
     * Asks before leaving the app. On OK it starts an ACTION_VIEW intent for the link from the
     * fragment's context, and when close is true it then dismisses the sheet. Cancel leaves
     * everything as it was.
     */
    fun openWebBrowser(link: String, close: Boolean) {
        ConfirmDialog.show(
            appContext.getString(2131951969),
            MessageFormat.format(getString(2131951968), link),
            appContext.getString(2131951970),
            onOkButtonClicked = {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    link.toUri()
                )
                appContext.startActivity(intent)
                if (close)
                    dismiss()
            },
            cancelButtonText = appContext.getString(2131951921),
            onCancelButtonClicked = {},
            tag = "report_link_confirmation"
        )
    }

    /**
     * Advances from the current page. CATEGORY, REASON and NONE have no step here and only log.
     */
    fun next() {
        when (currentPage) {
            Page.WARNINGS -> setPage(Page.DESCRIPTION)

            Page.MESSAGE -> dismiss()

            Page.DESCRIPTION -> {
                // Once submitting, all three buttons are disabled. On success only cancel is
                // re-enabled, and the final page hides back anyway.
                if (!submitting) {
                    submitting = true

                    core.binding?.nextButton?.isEnabled = false
                    core.binding?.backButton?.isEnabled = false
                    core.binding?.cancelButton?.isEnabled = false

                    val type = reportType
                    val reportCategory = categoryKey
                    val reportReason = reasonKey
                    var reportDescription = ""
                    // A null or missing input leaves the description as an empty string.
                    core.binding?.descriptionInput?.text?.toString()?.let {
                        reportDescription = it
                    }
                    val reportedId: String? = contentId
                    var reportDetails: ReportDetails? = null
                    // Warnings are attached only for the "warnings" reason and only when at least
                    // one was recorded.
                    if (reasonKey == "warnings" && warnings.isNotEmpty()) {
                        reportDetails = ReportDetails(warnings)
                    }
                    val reportedName: String? = contentName
                    // Every field except the description must be present. Example: type "world"
                    // with a null contentName shows the error toast, closes the sheet and sends
                    // nothing.
                    if (type.isNullOrEmpty() || reportCategory == null || reportReason == null
                        || reportedId.isNullOrEmpty() || reportedName.isNullOrEmpty()
                    ) {
                        Log.e(
                            logTag,
                            "Cannot submit report: missing required fields. type=$type, category=$reportCategory, reason=$reportReason, contentId=$reportedId, contentName=$reportedName",
                            null
                        )
                        SystemServiceLocator.showToast(
                            NativeAndroidLayerApplication.instance.mainActivity,
                            2131952631,
                            1,
                            NativeAndroidLayerApplication.instance.mainActivity
                        )
                        // Reset before dismissing so the guard does not stay set on this instance.
                        submitting = false
                        dismiss()
                        return
                    }

                    val report = Report(
                        type = type,
                        category = reportCategory,
                        reason = reportReason,
                        contentId = reportedId,
                        description = reportDescription,
                        details = reportDetails,
                        contentName = reportedName,
                    )
                    Logger.debug(
                        logTag,
                        "Submitting report category=$reportCategory, reason=$reportReason, contentId=$reportedId, contentName=$reportedName, description=$reportDescription, details=$reportDetails"
                    )

                    // The lambda's reportResponse parameter shadows the property, hence the
                    // explicit this. Success stores the response and shows the final page; failure
                    // shows a toast and closes the sheet.
                    val onResult = { success: Boolean, reportResponse: ReportResponse? ->
                        if (success) {
                            Logger.debug(
                                logTag,
                                "Report submitted successfully: $report"
                            )
                            this.reportResponse = reportResponse
                            submitting = false
                            core.binding?.cancelButton?.isEnabled = true
                            setPage(Page.FINAL)
                        } else {
                            SystemServiceLocator.showToast(
                                NativeAndroidLayerApplication.instance.mainActivity,
                                2131952631,
                                1,
                                NativeAndroidLayerApplication.instance.mainActivity
                            )
                            submitting = false
                            dismiss()
                        }
                    }

                    Logger.debug(
                        ReportManager.TAG,
                        "Submitting report: ${report.type}, ${report.reason}"
                    )
                    val activity = NativeAndroidLayerApplication.instance.mainActivity
                    val reportCall = ApiClients.reportApi.submitReport(
                        report
                    )
                    // The call is passed to ReportManager.track, then enqueued with a
                    // ReportCallback that receives the report, onResult and the main activity, and
                    // finally registered through addCall.
                    ReportManager.track(reportCall)
                    reportCall.enqueue(ReportCallback(report, onResult, activity))
                    addCall(reportCall)
                }
            }

            Page.FINAL ->
            {
                // With neither flag set, next() on the final page simply closes the sheet.
                if (reportResponse?.evidenceRequired == true || reportResponse?.supportRequired == true) {
                    // Missing values become empty strings. userId and reportedId go into the URL
                    // as they are, while the remaining fields are percent-encoded first.
                    val userId = CurrentUserHolder.currentUser?.id ?: ""
                    val reportedId = contentId ?: ""
                    val reason = selectedReason?.text ?: ""
                    val category = selectedCategory?.text ?: ""
                    val contentType = reportType ?: ""
                    val reportedName = contentName ?: ""
                    var reportDescription = ""
                    core.binding?.descriptionInput?.text?.toString()?.let {
                        reportDescription = it
                    }
                    // URL-encode the values substituted into the form URL
                    val encodedReason = Uri.encode(reason, "UTF-8")
                    val encodedCategory = Uri.encode(category, "UTF-8")
                    val encodedContentType = Uri.encode(contentType, "UTF-8")
                    val encodedReportedName = Uri.encode(reportedName, "UTF-8")
                    val encodedReportDescription = Uri.encode(reportDescription, "UTF-8")
                    if (reportResponse?.evidenceRequired == true) {
                        // Without a configured evidence form there is nowhere to send the user, so
                        // a toast is shown and the sheet closes.
                        val reportFormUrl = MainActivity.config?.reportFormUrl
                        if (reportFormUrl == null) {
                            Log.w(
                                logTag,
                                "continueInBrowser() called, but reportFormUrl is null. Dismissing modal.",
                                null
                            )
                            SystemServiceLocator.showToast(
                                NativeAndroidLayerApplication.instance.mainActivity,
                                2131952691,
                                1,
                                NativeAndroidLayerApplication.instance.mainActivity
                            )
                            dismiss()
                            return
                        }
                        // Fills the evidence form template; placeholders it does not contain are
                        // left untouched by replace.
                        var url = reportFormUrl.replace(
                            "{userId}",
                            userId
                        ).replace("{reportedId}", reportedId)
                        url = url.replace("{reason}", encodedReason)
                        url = url.replace("{category}", encodedCategory)
                        url = url.replace("{contentType}", encodedContentType)
                        url = url.replace("{reportedName}", encodedReportedName)
                        url = url.replace("{description}", encodedReportDescription)

                        // close=true, so once the user confirms and the browser opens, the sheet
                        // dismisses.
                        openWebBrowser(url, true)
                        return
                    } else if (reportResponse?.supportRequired == true) {
                        // Same path as the evidence form, but using the support form template.
                        val supportFormUrl = MainActivity.config?.supportFormUrl
                        if (supportFormUrl == null) {
                            Log.w(
                                logTag,
                                "continueInBrowser() called, but supportFormUrl is null. Dismissing modal.",
                                null
                            )
                            SystemServiceLocator.showToast(
                                NativeAndroidLayerApplication.instance.mainActivity,
                                2131952691,
                                1,
                                NativeAndroidLayerApplication.instance.mainActivity
                            )
                            dismiss()
                            return
                        }
                        // The support template is only given {userId} and the encoded fields;
                        // {reportedId} is not substituted here.
                        var url = supportFormUrl.replace("{userId}", userId)
                        url = url.replace("{reason}", encodedReason)
                        url = url.replace("{category}", encodedCategory)
                        url = url.replace("{contentType}", encodedContentType)
                        url = url.replace("{reportedName}", encodedReportedName)
                        url = url.replace("{description}", encodedReportDescription)
                        openWebBrowser(url, true)
                        return
                    }
                    else {
                        Log.w(
                            logTag,
                            "continueInBrowser() called, but neither evidenceRequired nor supportRequired is true. Dismissing modal.",
                            null
                        )
                        dismiss()
                    }
                }
                else {
                    dismiss()
                }

            }

            else ->
            {
                Log.w(logTag, "next() called on page $currentPage, but no next page is defined", null)
            }
        }
    }

    /**
     * Steps the sheet can show. setPage builds each one and next() decides what the button does on
     * it.
     */
    enum class Page {
        // initial
        NONE,

        CATEGORY,

        REASON,

        WARNINGS,

        // text input
        DESCRIPTION,

        // no input
        MESSAGE,

        // step after the report is submitted
        FINAL
    }

    /**
     * One row in the option list: id is a config key, a warning id or "none", and displayText is
     * the label shown to the user.
     */
    data class ReportOption(
        val id: String,
        val displayText: String
    )


    companion object
}

/** The confirmation dialog as this sheet calls it (ok and cancel texts and actions). */
private object ConfirmDialog {
    /**
     * Passes the arguments by name to showConfirmationDialog; the optional tag becomes its
     * modalNamespace.
     */
    fun show(title: String, message: String, okButtonText: String, onOkButtonClicked: () -> Unit, cancelButtonText: String, onCancelButtonClicked: () -> Unit, tag: String? = null) =
        app.files.showConfirmationDialog(title, message, okButtonText, positiveAction = onOkButtonClicked, negativeText = cancelButtonText, negativeAction = onCancelButtonClicked, modalNamespace = tag)
}
