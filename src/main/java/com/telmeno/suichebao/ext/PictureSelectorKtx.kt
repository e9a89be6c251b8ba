/*
 * Opens the image picker from an Activity in two configurations and builds the banner that
 * explains a pending permission request. Both openers fix portrait orientation, load thumbnails
 * with Glide, page the gallery and start from the caller's current selection, passing the
 * confirmed list to a callback. The compressing variant also adds compression, sandbox copying and
 * the permission listeners, which call addPermissionDescription and removePermissionDescription;
 * those two agree on the TAG_EXPLAIN_VIEW tag.
 */
package com.telmeno.suichebao.ext

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.utils.GlideEngine
import com.telmeno.suichebao.utils.ImageFileCompressEngine
import com.telmeno.suichebao.utils.MeSandboxFileEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.SdkVersionUtils
import com.luck.picture.lib.widget.MediumBoldTextView

/**
 * @className PictureSelectorKtx
 * @packageName com.telmeno.suichebao.ext
 */

private fun getPermissionDeniedListener(): OnPermissionDeniedListener {
    return MeOnPermissionDeniedListener()
}

//   获取权限申请说明事件
private fun getPermissionDescriptionListener(): OnPermissionDescriptionListener {
    return MeOnPermissionDescriptionListener()
}

/**
 * Plain multi-image picker with no camera, compression or permission listeners; onCancel is empty,
 * so callback runs only on confirmation, and selectedList appears already ticked.
 */
fun Activity.openPictureSelector(selectedList: List<LocalMedia>, maxSelectNum: Int, callback: (ArrayList<LocalMedia>) -> Unit) {
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(GlideEngine.createGlideEngine())
        .setMaxSelectNum(maxSelectNum)
        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .isPageStrategy(true)
        .setSelectedData(selectedList)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                callback.invoke(result)
            }

            override fun onCancel() {
            }
        })
}

/**
 * Allows taking a photo, excludes GIF, WebP and BMP, and compresses chosen files before returning.
 * With isEmptyResultReturn on, callback can get an empty list when the user confirms with nothing
 * selected; cancelling only logs.
 */
fun Activity.openPictureSelectorAndCompress(
    selectedList: List<LocalMedia>, maxSelectNum: Int, callback: (ArrayList<LocalMedia>) -> Unit
) {
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
        .setMaxSelectNum(maxSelectNum) // 最大图片选择数量
        .isPageStrategy(true)  //分页加载
        .isEmptyResultReturn(true)// 未选择数据时点击按钮是否可以返回
        .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
        .isDisplayCamera(true)  //是否显示拍照按钮
        .isGif(false)
        .isWebp(false)
        .isBmp(false)
        .setSelectionMode(SelectModeConfig.MULTIPLE) //多选
        .setSelectedData(selectedList)
        .setCompressEngine(ImageFileCompressEngine())  //压缩文件
        .setSandboxFileEngine(MeSandboxFileEngine())
        .setPermissionDescriptionListener(getPermissionDescriptionListener()) //权限申请回调
        .setPermissionDeniedListener(getPermissionDeniedListener())
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {
                LogUtil.d("压缩失败,取消了")
            }

            override fun onResult(result: ArrayList<LocalMedia>) {
                LogUtil.d("压缩成功：${result.toJson()}")
                callback.invoke(result)
            }
        })
}

/**
 * Adds a tagged text banner explaining the pending permission. isHasSimpleXCamera picks placement
 * under the status bar inside a RelativeLayout; otherwise the banner is placed below title_bar
 * inside a ConstraintLayout. Reads permissionArray[0], so the array must not be empty.
 */
internal fun addPermissionDescription(isHasSimpleXCamera: Boolean, viewGroup: ViewGroup, permissionArray: Array<out String>) {
    // 10dp serves as both horizontal padding and side margins; vertical padding is 15dp.
    val horizontalMargin: Int = DensityUtil.dip2px(viewGroup.context, 10f)
    val padding = DensityUtil.dip2px(viewGroup.context, 15f)
    val msgView = MediumBoldTextView(viewGroup.context)
    // removePermissionDescription looks the banner up by this exact string, so both must stay
    // identical.
    msgView.tag = "TAG_EXPLAIN_VIEW"
    msgView.textSize = 14f
    msgView.setTextColor(Color.parseColor("#333333"))
    msgView.setPadding(horizontalMargin, padding, horizontalMargin, padding)
    val title: String
    val content: String
    // Same choice as the denial dialog: camera first, then audio recording, otherwise storage,
    // with the Android 13 image wording.
    if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
        title = getStringFromResource(R.string.text_camera_permission_intro)
        content = getStringFromResource(R.string.text_camera_permission_intro_detail)
    } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
        if (isHasSimpleXCamera) {
            title = getStringFromResource(R.string.text_record_audio_intro)
            content = getStringFromResource(R.string.text_record_audio_intro_detail)
        } else {
            title = getStringFromResource(R.string.text_record_audio_intro)
            content = getStringFromResource(R.string.text_record_audio_intro_detail)
        }
    } else {
        if (SdkVersionUtils.isTIRAMISU()) {
            title = getStringFromResource(R.string.text_image_permission_intro)
            content = getStringFromResource(R.string.text_image_permission_intro_detail)
        } else {
            title = getStringFromResource(R.string.text_storage_permission_intro)
            content = getStringFromResource(R.string.text_storage_permission_intro_detail)
        }
    }
    // Only the title's length is used: the first title.length characters of content get the larger
    // size and darker colour, so content should begin with the title text. A 4-character title
    // styles indices 0 until 4; content shorter than the title makes setSpan throw.
    val titleEndIndex = 0 + title.length
    val contentBuilder = SpannableStringBuilder(content)
    contentBuilder.setSpan(
        AbsoluteSizeSpan(DensityUtil.dip2px(viewGroup.context, 16f)),
        0,
        titleEndIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    contentBuilder.setSpan(
        ForegroundColorSpan(-0xcccccd),
        0,
        titleEndIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    msgView.text = contentBuilder
    msgView.background = ContextCompat.getDrawable(
        viewGroup.context,
        R.drawable.shape_ffffff_radius10
    )
    // The params type follows the expected parent; MeOnPermissionDescriptionListener passes false,
    // so its root is treated as a ConstraintLayout.
    if (isHasSimpleXCamera) {
        val lp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = DensityUtil.getStatusBarHeight(viewGroup.context)
        lp.leftMargin = horizontalMargin
        lp.rightMargin = horizontalMargin
        viewGroup.addView(msgView, lp)
    } else {
        val lp = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Anchored below the view with id title_bar and to the parent's left edge, so the picker
        // layout must contain title_bar.
        lp.topToBottom = R.id.title_bar
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        lp.leftMargin = horizontalMargin
        lp.rightMargin = horizontalMargin
        viewGroup.addView(msgView, lp)
    }
}

internal fun removePermissionDescription(viewGroup: ViewGroup) {
    // findViewWithTag returns the first match, so a banner added twice loses only one copy per
    // call.
    viewGroup.removeView(viewGroup.findViewWithTag<View?>("TAG_EXPLAIN_VIEW"))
}
