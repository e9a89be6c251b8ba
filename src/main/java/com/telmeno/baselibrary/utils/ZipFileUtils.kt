/*
 * Extracts zip archives into a directory and builds archives from a file or folder tree. unzip
 * walks the entries in order and checks each resolved path with isInsideDir before writing, then
 * reports success as a Boolean. zipFolder opens the output stream and hands it to zipFiles, which
 * recurses through folders and writes one entry per file.
 */
package com.telmeno.baselibrary.utils

import com.telmeno.baselibrary.log.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object ZipFileUtils {

    private val TAG = ZipFileUtils::class.java.simpleName

    /** 获取第一级子文件夹名
     * @return nullable
     */

    fun getFirstSubDirName(outPath: String): String? {
        // Only the first directory returned by listFiles counts, and that listing has no set
        // order; a missing or unreadable outPath gives null.
        val firstSubDir = File(outPath).listFiles()?.firstOrNull { file -> file.isDirectory }
        return firstSubDir?.name
    }

    /** 压缩文件解压
     * @param zipFile：要解压的zip 文件
     * @param outPathString: 解压到的目录
     * @return true 代表成功
     */
    fun unzip(zipFile: File, outPathString : String) : Boolean {
        FileUtils.createDirectoryIfNeeded(outPathString)
        try {
            val outDir = File(outPathString + File.separator)
            val path = zipFile.toPath()
            // 获取压缩文件输入流
            ZipInputStream(Files.newInputStream(path)).use { inputStream ->
                // 解压缩流
                var zipEntry: ZipEntry?
                while (inputStream.nextEntry.also { zipEntry = it } != null) {
                    // 获取文件名
                    var fileName = zipEntry!!.name ?: ""
                    if (fileName.isNotEmpty()){
                        // Each pair of backslash characters in the entry name is replaced by the
                        // platform separator.
                        fileName = fileName.replace("\\\\", File.separator)
                    }
                    if (zipEntry!!.isDirectory) { // 真实文件夹
                        // 在解压目录生成文件夹
                        val outZipDir = File(outPathString + File.separator + fileName.substring(0, fileName.length -1))
                        // A name containing ".." that resolves outside outDir stops the whole
                        // extraction through the catch below.
                        if (!isInsideDir(outDir, outZipDir)) {
                            throw IOException("Entry is outside of the target dir: $fileName")
                        }
                        outZipDir.mkdirs()
                        continue
                    }
                    // 在解压目录生成文件
                    val outZipFile = File(outPathString + File.separator + fileName)
                    if (!isInsideDir(outDir, outZipFile)) {
                        throw IOException("Entry is outside of the target dir: $fileName")
                    }
                    // Parent folders are created here because a file entry may come before its
                    // folder entry, or without one.
                    FileUtils.createDirectoryIfNeeded(outZipFile.parent)
                    // 创建文件
                    outZipFile.createNewFile()
                    // 文件输出流
                    FileOutputStream(outZipFile).use { outputStream->

                        val bytes = ByteArray(1024)
                        var len: Int
                        // read returns -1 at the end of the current entry, not the end of the
                        // archive, so only this entry's bytes are copied.
                        while (inputStream.read(bytes).also { len = it } != -1) {
                            outputStream.write(bytes, 0, len)
                        }
                    }
                }
                LogUtil.d("解压完成---", tag = TAG)
            }
        } catch (e: Exception) {
            // Any failure returns false, and files already written stay in place.
            LogUtil.d("解压失败---", tag = TAG)
            return false
        }
        return true
    }

    private fun isInsideDir(baseDir: File, target: File): Boolean {
        val base = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        // The added separator stops a sibling with a longer name from passing: with base
        // "/data/out", "/data/out2/a" fails while "/data/out/a" passes. Paths are canonical, so
        // "/data/out/../x" becomes "/data/x" and fails.
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return targetPath == base || targetPath.startsWith(prefix)
    }
    /**
     * 压缩文件（支持多层级文件和文件夹）
     * @param folderString 文件夹路径
     * @param fileString 要压缩的文件/文件夹名
     * @param zipOutputSteam 压缩输出流
     */
    @Throws(Exception::class)
    fun zipFiles(folderString: String, fileString: String, zipOutputSteam: ZipOutputStream) {

        LogUtil.d("folderString:$folderString\nfileString:$fileString\n==========================", tag = TAG)

        // 创建文件对象
        val file = File(folderString + fileString)

        // 判断是文件还是文件夹
        if (file.isFile) {
            LogUtil.i("判断为文件+++", tag = TAG)

            // 创建ZIP条目
            // Named below the zipped folder, as before: the folder's own name is left out.
            var zipEntry = ZipEntry(fileString.substringAfter("/"))

            // 打开输入流
            val inputStream = FileInputStream(file)

            // 将条目写入ZIP文件
            zipOutputSteam.putNextEntry(zipEntry)

            // 读取文件内容并写入ZIP
            val buff = ByteArray(4096)
            var length: Int
            while ((inputStream.read(buff).also { length = it }) != -1) {
                zipOutputSteam.write(buff, 0, length)
            }

            // 关闭输入流和条目
            inputStream.close()
            zipOutputSteam.closeEntry()

        } else {
            LogUtil.i("判断为文件夹---", tag = TAG)
            // 获取文件夹下的所有文件/文件夹
            val fileList = file.list()!!

            // 如果文件夹为空，添加空文件夹条目
            if (fileList.isEmpty()) {
                // An empty folder would otherwise leave no entry, so an entry ending with the
                // separator is written for it.
                zipOutputSteam.putNextEntry(ZipEntry(fileString.substringAfter("/") + File.separator))
                zipOutputSteam.closeEntry()
            }

            // 递归处理文件夹中的每个文件
            for (fileName in fileList) {
                zipFiles(folderString, fileString + "/" + fileName, zipOutputSteam)
            }
        }

        LogUtil.i("压缩结束", tag = TAG)
    }
    //文件递归压缩
    @Throws(Exception::class)
    fun zipFolder(srcFileString: String, zipFileString: String) {
        // 创建ZIP输出流
        ZipOutputStream(FileOutputStream(zipFileString)).use { outZip ->

        //创建文件
        val file = File(srcFileString)

        //压缩
        LogUtil.d("压缩---->" + file.parent + "===" + file.absolutePath, tag = TAG)

        // 压缩
        zipFiles(file.parent + File.separator, file.name, outZip)

        //完成和关闭
        outZip.finish()
        outZip.close()
        }
    }

}
