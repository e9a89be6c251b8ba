/*
 * Collects stand-alone extension helpers that share no state. They cover reading typed Intent and
 * Bundle extras on both sides of API 33, and fetching ViewModels from an Activity, a Fragment or
 * the application object. Others format and parse numbers, durations and dotted versions, toggle
 * the keep-screen-on flag, fit a TextView to one line, and read raw resources and assets. The
 * ViewModel getters return whatever instance the owner's store already holds. autoFitTextToOneLine
 * does its measuring only after the next layout pass.
 */
package com.telmeno.suichebao.ext

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.MediaItem
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.App
import com.telmeno.suichebao.common.devices.manager.ConnectDevicesManager
import com.telmeno.suichebao.model.CommonItemBean
import com.telmeno.suichebao.model.diagnosis.CheckSystemStatusBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 是否全是数字
 */
fun String.isNumeric(): Boolean {
    // An empty string yields true, because all() over no characters is true; isDigit also accepts
    // non-ASCII Unicode digits.
    return this.all { it.isDigit() }
}

/**
 * Because T is reified, the cast on older versions is a real runtime cast: a stored value of
 * another type throws ClassCastException, while a missing key gives null.
 */
inline fun <reified T : Serializable> Intent.getSerializable(key: String): T? {
    // 针对API 33添加类型安全的方法, 否则使用过时的兼容方法
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // 使用新的类型安全的方法
        this.getSerializableExtra(key, T::class.java)
    } else {
        // 使用过时的方法，但进行了类型检查
        @Suppress("DEPRECATION")
        this.getSerializableExtra(key) as T?
    }
}

inline fun <reified T : Parcelable> Intent.getParcelable(key: String): T? {
    // 针对API 33添加类型安全的方法, 否则使用过时的兼容方法
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // 使用新的类型安全的方法
        this.getParcelableExtra(key, T::class.java)
    } else {
        // 使用过时的方法，但进行了类型检查
        this.getParcelableExtra(key)
    }
}

inline fun <reified T : Parcelable> Intent.getParcelableArrayList(key: String): ArrayList<T>? {
    // 针对API 33添加类型安全的方法, 否则使用过时的兼容方法
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // 使用新的类型安全的方法
        this.getParcelableArrayListExtra(key, T::class.java)
    } else {
        // 使用过时的方法，但进行了类型检查
        this.getParcelableArrayListExtra(key)
    }
}

/**
 * Same API 33 split as the Intent helpers, written as a when expression; a missing key gives null.
 */
inline fun <reified T: Parcelable> Bundle.getParcelableArrayListExt(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION") this.getParcelableArrayList(key)
}

inline fun <reified T : Parcelable> Bundle.getParcelableExt(key: String): T? {
   return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // 使用新的类型安全的方法
       this.getParcelable(key, T::class.java)
    } else {
        // 使用过时的方法，但进行了类型检查
        this.getParcelable<T>(key)
    }
}

/**
 * 判断Activity是否已销毁或正在结束
 */
fun Activity.isActivityGone(): Boolean = this.isDestroyed || this.isFinishing

/**
 * 判断传入的Context是否为已销毁或正在结束的Activity, 为空时返回true
 */
fun isActivityGone(mContext: Context?): Boolean {
    // A null context is treated the same as a destroyed Activity.
    if (mContext == null) return true
    // Any non-Activity context also yields true, so only a live Activity that is neither destroyed
    // nor finishing gives false.
    return if (mContext is Activity) mContext.isDestroyed || mContext.isFinishing else true
}

/**
 * 获取全局ViewModel, 不限定生命周期(默认App实例), 如果ViewModel已经生存过,会拿已经存在的实例(单例), 如果ViewModel没有实例化会实例化
 *
 * @param T  继承ViewModel
 * @param mViewModelStoreOwner  宿主,生命周期绑定对象
 */
fun <T : ViewModel> getGlobalViewModel(mViewModelStoreOwner: ViewModelStoreOwner, viewModelClass: Class<T>): T {
    // ViewModelProvider keys instances by class inside the owner's store, so repeated calls with
    // the same owner and class return one shared instance for as long as that owner lives.
    return ViewModelProvider(mViewModelStoreOwner).get(viewModelClass)
}

/**
 * The cast requires the application from MyAppHelper to be App; any other Application type throws
 * ClassCastException here.
 */
fun getConnectDevicesManager(): ConnectDevicesManager = getGlobalViewModel(MyAppHelper.application as App, ConnectDevicesManager::class.java)

/**
 * 获取 AppCompatActivity 的 ViewModel
 *
 * @param T  继承ViewModel
 */
fun <T : ViewModel> AppCompatActivity.getActivityViewModel(viewModelClass: Class<T>): T = ViewModelProvider(this)[viewModelClass]

/**
 * 获取 Fragment 的 ViewModel
 *
 * @param T  继承ViewModel
 */
fun <T : ViewModel> Fragment.getFragmentViewModel(viewModelClass: Class<T>): T = ViewModelProvider(this)[viewModelClass]

fun Int.padWithZeros(): String {
    // Only values below 10 get a leading zero: 7 becomes "07", while 12 stays "12".
    return if (this < 10) {
        "0$this"
    } else {
        this.toString()
    }
}

fun getDurTime(durationInMillis: Long): String {
    // Zero and negative durations both map to the all-zero string.
    if (durationInMillis <= 0) return "00:00:00"

    // Example 3,723,000 ms: hour = 1, minute = 123,000 / 60,000 = 2, second = (123,000 % 60,000) /
    // 1000 = 3, giving "01:02:03". Hours are not capped, so 100 hours prints three digits.
    val hour = durationInMillis / (1000 * 60 * 60)
    val minute = (durationInMillis % (1000 * 60 * 60)) / (1000 * 60)
    val second = ((durationInMillis % (1000 * 60 * 60)) % (1000 * 60)) / 1000

    return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second)
}

/**
 * 生成跳转到搜索应用的URL
 *
 * @param code 搜索关键字
 * @param isZh 语言环境，true表示中文使用百度，false表示其他语言使用Google
 * @return 搜索链接URL
 */
fun Activity.searchUrl(maker: String? = null, code: String?, define: String? = null, isZh: Boolean = true): String {
    // Non-empty parts are joined with single spaces. With maker null and code "P0300" the query is
    // " P0300", because codeKey always inserts the space after makerKey.
    val makerKey = if (TextUtils.isEmpty(maker)) "" else "$maker"
    val codeKey = if (TextUtils.isEmpty(code)) "$makerKey" else "$makerKey $code"
    val values = if (TextUtils.isEmpty(define)) "$codeKey" else "$codeKey $define"
    // 百度搜索URL前缀
    val baiduSearchPrefix = "https://www.baidu.com/s?wd="
    // Google搜索URL前缀
    val googleSearchPrefix = "https://www.google.com/search?q="

    // 根据语言选择搜索引擎
    val searchPrefix = if (isZh) baiduSearchPrefix else googleSearchPrefix

    // 返回拼接后的URL
    return searchPrefix + values
}

/**
 * 开启屏幕常亮
 */
fun Activity.openScreenOn() {
    // The safe call makes this a no-op when the Activity has no window.
    window?.addFlags(
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    )
}

/**
 * 关闭屏幕常亮
 */
fun Activity.closeScreenOn() {
    window?.clearFlags(
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    )
}

/**
 * 是否开启屏幕常亮
 */
fun Activity.isOpenScreenOn(): Boolean = (this.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

/**
 * 比较两个版本号
 * @return 如果版本1 > 版本2，返回大于0  版本1 < 版本2，返回小于0  版本1 == 版本2，返回等于0
 */
fun compareVersion(version1: String, version2: String): Int {
    return try {
        // Segments are split on literal dots. Any segment that is not an integer, including an
        // empty one from "" or "1..2", throws NumberFormatException, and the catch below reports
        // the versions as equal.
        val v1Parts = version1.split(Regex("\\.")).map { Integer.parseInt(it) }
        val v2Parts = version2.split(Regex("\\.")).map { Integer.parseInt(it) }

        // The shorter list is padded with zeros, so "1.2" and "1.2.0" compare equal. For "1.10" vs
        // "1.9" the second segment 10 > 9 gives a positive result.
        val maxLength = maxOf(v1Parts.size, v2Parts.size)
        val normalizedV1 = v1Parts + List(maxLength - v1Parts.size) { 0 }
        val normalizedV2 = v2Parts + List(maxLength - v2Parts.size) { 0 }

        for ((a, b) in normalizedV1.zip(normalizedV2)) {
            // Returns at the first differing segment, with the sign of Int.compareTo.
            if (a != b) return a.compareTo(b)
        }
        0
    } catch (e: NumberFormatException) {
        0
    }
}

/**
 *  保留n位小数
 */
fun Double.format(digits: Int): String{
    // Uses the default locale, so the decimal separator can be a comma; 3.14159.format(2) gives
    // "3.14" in an English locale.
    return String.format("%.${digits}f", this)
}

/**
 * String.isDecimal() 是否是小数
 * "3.2"
 */
fun String.isDecimal(): Boolean {
    // matches() anchors the whole string, so "3.2" passes while "3", "3.", ".2" and "-1.5" all
    // fail.
    return this.isNumber() && this.matches(Regex("\\d+(\\.{1}\\d+){1}\$"))
}

/**
 * String.isNumber() 是否是整数,或小数
 * "3.2"或"6"
 */
fun String.isNumber(): Boolean = this.matches(Regex("\\d+(\\.{1}\\d+)?\$"))

/**
 * 是否是小米设备
 */
fun isXiaomiDevice(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

/**
 * 是否是VIVO设备
 */
fun isVivoDevice(): Boolean = Build.BRAND.equals("vivo", ignoreCase = true)
        || Build.MANUFACTURER.equals("vivo", ignoreCase = true)


/**
 * 把list中第一条符合条件的数据放到第一个
 */
fun <T> MutableList<T>.moveFirstByCondition(condition: (T) -> Boolean) {
    // The first match is moved to index 0 and all other elements keep their relative order;
    // nothing changes if no element matches.
    val item = this.find { condition(it) }
    item?.let {
        // 仅当找到匹配项时才执行移动
        this.remove(it)
        this.add(0, it)
    }
}


/**
 * Float 转为时间戳Long
 */
fun Float.toTimestamp(): Long = (this * 1000).toLong()


/**
 * 自动调整TextView文本大小，确保文本不折行
 * @param text 要设置的文本内容
 * @param maxTextSizeSp 最大文本大小（sp单位）
 * @param minTextSizeSp 最小文本大小（sp单位）
 * @param stepSp 步长（sp单位）
 */
fun TextView.autoFitTextToOneLine(text: String, maxTextSizeSp: Float = 16f, minTextSizeSp: Float = 6f, stepSp: Float = 0.5f) {
    // 预设文本
    this.text = text
    // 单行、不折行
    this.maxLines = 1
    // Dropping ellipsis and allowing horizontal scrolling keeps the text on one unbroken line, so
    // the rendered width matches the single measureText call below.
    this.ellipsize = null
    this.setHorizontallyScrolling(true)

    // 延迟到布局完成后再计算
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so it runs once; the setTextSize at the end
            // triggers another layout that must not restart the fit.
            viewTreeObserver.removeOnGlobalLayoutListener(this)

            val availableWidth = width - paddingLeft - paddingRight
            // If the view has no usable width yet, the text size stays as it is, and because the
            // listener is already removed there is no retry.
            if (availableWidth <= 0) return

            val displayMetrics = resources.displayMetrics

            // 用 sp 从大到小逐步尝试
            var sizeSp = maxTextSizeSp
            // Trial sizes are applied to a copy, so the view's own paint is untouched until the
            // final setTextSize.
            val paint = android.text.TextPaint(this@autoFitTextToOneLine.paint)

            // With the defaults it tries 16, 15.5, 15 and so on toward 6 sp, stopping at the first
            // size whose measured width plus buffer fits.
            while (sizeSp >= minTextSizeSp) {
                // 将 sp 转为 px（按当前像素密度）
                val sizePx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    sizeSp,
                    displayMetrics
                )
                paint.textSize = sizePx

                // 增加1dp的缓冲，避免测量时的精度误差
                val buffer = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    displayMetrics
                )
                // The 1 dp buffer is converted with the same display metrics, so its pixel value
                // scales with screen density.
                if (paint.measureText(text) + buffer <= availableWidth) break
                sizeSp -= stepSp
            }

            // 回写最终选中的文字大小
            setTextSize(TypedValue.COMPLEX_UNIT_SP, maxOf(sizeSp, minTextSizeSp))
        }
    })
}


/**
 * 从res/raw目录获取视频资源的路径
 * @param resourceId 资源ID
 * @return 视频资源路径
 */
fun Context.getRawVideoPath(resourceId: Int): String {
    return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resourceId"
}

/**
 * The same path in the form the screens call it: getRawVideoPath(context, resourceId).
 */
@JvmName("rawVideoPathOf")
fun getRawVideoPath(context: Context, resourceId: Int): String = context.getRawVideoPath(resourceId)

/**
 * 从res/raw目录获取视频资源路径并转换为MediaItem
 * @param resourceId 资源ID
 * @return MediaItem对象，如果转换失败则返回null
 */
fun Context.getRawVideoMediaItem(resourceId: Int): MediaItem? {
    return try {
        // Any failure building the item is printed and reported as null instead of propagating.
        MediaItem.fromUri(Uri.parse(getRawVideoPath(resourceId)))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 从 assets 读取文本文件（同步，建议在 IO 线程调用）
 * @param fileName assets 目录下的文件名（例如 "foo.json"）
 * @return 文本内容，读取失败时返回空字符串
 */
fun Context.readAssetFileText(fileName: String): String {
    return try {
        // Nested use blocks close the reader and the stream even when reading throws; a missing
        // file raises IOException and yields "".
        assets.open(fileName).use { ins ->
            BufferedReader(InputStreamReader(ins, Charsets.UTF_8)).use { it.readText() }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}

/**
 * 异步（挂起）读取，内部切换到 IO 线程，调用者不必切线程
 */
suspend fun Context.readAssetFileTextAsync(fileName: String): String = withContext(Dispatchers.IO) {
     // Same read as readAssetFileText, but run on Dispatchers.IO so callers on the main thread can
     // simply suspend.
     try {
         assets.open(fileName).use { ins ->
             BufferedReader(InputStreamReader(ins, Charsets.UTF_8)).use { it.readText() }
         }
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}

/** Flow 版本（冷流），出现异常时发送空字符串 */
fun Context.readAssetJsonFileTextAsync(fileName: String): Flow<String> = flow {
    // As a cold flow, the file is opened and read again on every collection, and exactly one
    // string is emitted.
    assets.open(fileName).use { ins ->
        // 一次性读全文（对 JSON 更方便做一次解析）
        val all = ins.bufferedReader(Charsets.UTF_8).use { reader -> reader.readText() }
        emit(all)
    }
}.catch { e ->
    LogUtil.d("异常：${e.message}", tag = "readAssetJsonFileTextAsync")
    // catch only covers upstream failures such as a missing asset, which are logged and replaced
    // by a single ""; exceptions thrown by the collector are not caught here.
    emit("")
}

/**
 * 转换CommonItemBean为CheckSystemStatusBean.Data
 */
fun Any.toCheckSystemStatusData(data: List<CommonItemBean>?): List<CheckSystemStatusBean.Data>? {
    // The receiver is not used. A null list gives null and an empty list gives an empty list;
    // content maps to system and isSelect to status.
    return data?.map {
        val system = it.content
        val status = it.isSelect
        CheckSystemStatusBean.Data(system = system, status = status)
    }
}

/**
 * 转换CheckSystemStatusBean.Data为CommonItemBean
 */
fun Any.toSelectItemBean(data: List<CheckSystemStatusBean.Data>?): List<CommonItemBean>? {
    return data?.map {
        // system is passed through toString() because CommonItemBean takes it as its first
        // constructor argument.
        val content = it.system.toString()
        val isSelect = it.status
        CommonItemBean(content, isSelect = isSelect)
    }
}
