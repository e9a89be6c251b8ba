/*
 * Shares a report page through the system share sheet. The page's whole content (for a scroll
 * view, its full scrolled child, not only the visible part) is drawn on white into a PNG, or into
 * a one-page PDF, in the configured share folder (ManageConfig's saveShareFilePath), and sent with
 * ACTION_SEND through the app's FileProvider. The share* functions that take a view send at once; setShareView, captureView and
 * savePdf keep the file for their activity until share, shareFile or sharePdf sends it, or
 * cleanUp, dismissShare or prepareShare drops it.
 */
package share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.view.View
import android.widget.ScrollView
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import com.telmeno.baselibrary.config.ManageConfig
import java.io.File
import java.util.WeakHashMap

object ShareHelper {
    private val pending = WeakHashMap<Activity, File>()

    fun setShareView(view: View, activity: Activity) {
        saveImage(view, activity)?.let { pending[activity] = it }
    }

    fun captureView(view: View, activity: Activity) = setShareView(view, activity)

    fun savePdf(view: View, activity: Activity) {
        val content = contentOf(view)
        if (content.width <= 0 || content.height <= 0) return
        val document = PdfDocument()
        val page = document.startPage(PdfDocument.PageInfo.Builder(content.width, content.height, 1).create())
        page.canvas.drawColor(Color.WHITE)
        content.draw(page.canvas)
        document.finishPage(page)
        val file = shareFolderFile("report.pdf")
        file.outputStream().use { document.writeTo(it) }
        document.close()
        pending[activity] = file
    }

    fun shareView(view: View, activity: Activity) {
        saveImage(view, activity)?.let { send(activity, it) }
    }

    fun shareScrollView(view: View, activity: Activity) = shareView(view, activity)

    fun shareScreenshot(view: View, activity: Activity) = shareView(view, activity)

    fun share(activity: Activity) {
        pending.remove(activity)?.let { send(activity, it) }
    }

    fun shareFile(activity: Activity) = share(activity)

    fun sharePdf(activity: Activity) = share(activity)

    fun cleanUp(activity: Activity) {
        pending.remove(activity)
    }

    fun dismissShare(activity: Activity) = cleanUp(activity)

    fun prepareShare(activity: Activity) = cleanUp(activity)

    private fun contentOf(view: View): View =
        (view as? NestedScrollView ?: view as? ScrollView)?.getChildAt(0) ?: view

    private fun saveImage(view: View, activity: Activity): File? {
        val content = contentOf(view)
        if (content.width <= 0 || content.height <= 0) return null
        val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        content.draw(canvas)
        val file = shareFolderFile("report.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        return file
    }

    private fun shareFolderFile(name: String) =
        File(ManageConfig.configClient.saveShareFilePath).apply { mkdirs() }.let { File(it, name) }

    private fun send(activity: Activity, file: File) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(if (file.name.endsWith(".pdf")) "application/pdf" else "image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
