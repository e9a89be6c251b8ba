/*
 * Groups stateless file-system helpers for creating directories and files on demand, deleting
 * single files or whole trees, reading sizes and MD5 digests, and writing byte arrays. Path-string
 * helpers lead into File-based ones. For example, createOrExistsDir(String) goes through
 * getFileByPath and isSpace, so a blank path gives false instead of a File. Deletion works in
 * layers: deleteDirectory walks the children and calls deleteFile or itself, stopping at the first
 * failure, while deleteFiles removes all it can and only logs failures. Most methods report
 * failure through a Boolean, a null result or a log line rather than throwing.
 */
package com.telmeno.baselibrary.utils

import com.telmeno.baselibrary.log.LogUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.security.MessageDigest

object FileUtils {


    private val TAG = FileUtils::class.java.simpleName


    fun createOrExistsDir(file: File?): Boolean {
        // Gives true for an existing directory or a newly made one, and false when a plain file
        // already sits at that path; mkdirs also creates any missing parents.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    fun createOrExistsDir(dirPath: String?): Boolean {
        return createOrExistsDir(getFileByPath(dirPath))
    }


    /**
     * Treats null, an empty string and any all-whitespace string such as " \t" as blank; the first
     * non-whitespace character ends the scan with false.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }


    fun bytesToHexString(src: ByteArray?): String? {
        val stringBuilder = StringBuilder("")
        // A null or empty array gives null, not an empty string.
        if (src == null || src.isEmpty()) {
            return null
        }
        for (b in src) {
            // Masking to 0..255 stops negative bytes from sign-extending, so byte -1 becomes 255
            // and prints as "ff", while 10 prints as "a" and is padded below to "0a".
            val v = b.toInt() and 0xFF
            val hv = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    fun createDirectoryIfNeeded(folderPath: String): String {
        val directory = File(folderPath)

        // 如果目录不存在，就创建它以及所有必要的上级目录
        if (!directory.exists() || !directory.isDirectory) {
            directory.mkdirs()
        }

        // The path comes back as given, whatever mkdirs reported.
        return folderPath
    }

    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        // An existing path counts as success only if it is a regular file, and an existing
        // directory gives false.
        if (file.exists()) return file.isFile
        // Parents are made first because createNewFile does not create missing directories.
        if (!createOrExistsDir(file.parentFile)) return false
        try {
            // createNewFile returns false if the file appeared between the exists check and this
            // call.
            return file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 删除目录
     *
     * @param dir     被删除目录的文件路径
     * @param deleteRoot true表示同时删除dir根目录，false表示保留dir根目录
     * @return 目录删除成功返回true，否则返回false
     */
    fun deleteDirectory(dir: String, deleteRoot: Boolean = false): Boolean {
        var dir = dir
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator
        }
        val dirFile = File(dir)
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory) {
            LogUtil.d("删除目录失败：$dir 不存在！", null,TAG)
            return false
        }
        // 空目录直接删除
        val names = dirFile.list()
        // list() gives null when the directory cannot be read, and both null and empty go straight
        // to delete when deleteRoot is true; otherwise the root is kept.
        if (names == null || names.isEmpty()) {
            return if (deleteRoot) dirFile.delete() else true
        }
        var flag = true
        // 删除文件夹中的所有文件包括子目录
        val files = dirFile.listFiles() ?: emptyArray()
        for (file in files) {
            // 删除子文件
            if (file.isFile) {
                flag = deleteFile(file.absolutePath)
                // The first failed child stops the loop, so the remaining siblings are left
                // untouched.
                if (!flag) break
            }
            // 删除子目录
            else if (file.isDirectory) {
                // The recursive call passes deleteRoot through, so with false each subdirectory is
                // emptied but kept, and with true the whole tree is removed.
                flag = deleteDirectory(file.absolutePath, deleteRoot)
                if (!flag) break
            }
        }
        if (!flag) {
            LogUtil.d("删除目录失败！",null,TAG)
            return false
        }
        // With deleteRoot false the directory itself stays, now holding only any subdirectories
        // that were emptied.
        if (!deleteRoot) {
            return true
        }
        var deleted = false
        // 删除当前目录
        try {
            if (dirFile.delete()) {
                LogUtil.d("删除目录 $dir 成功！",null,TAG)
                deleted = true
            } else {
                LogUtil.d("删除目录 $dir 失败！",null,TAG)
            }
        } catch (e: Exception) {
            LogUtil.d("删除目录异常：" + e.message,null,TAG)
        }
        return deleted
    }

    /**
     * 删除单个文件
     *
     * @param fileName 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    fun deleteFile(fileName: String): Boolean {
        val file = File(fileName)
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        return if (file.exists() && file.isFile) {
            if (file.delete()) {
                LogUtil.d("删除单个文件 $fileName 成功！",null,TAG)
                true
            } else {
                LogUtil.d("删除单个文件 $fileName 失败！",null,TAG)
                false
            }
        } else {
            LogUtil.d("删除单个文件失败：$fileName 不存在！",null,TAG)
            false
        }
    }

    /**
     * 递归删除文件夹及其内容
     * @param root 要删除的根文件夹
     */
    fun deleteFiles(root: File) {
        if (root.exists()) {
            if (root.isDirectory) {
                // Children are removed depth-first before the root because File.delete only
                // removes empty directories. A failure is logged and the walk goes on, so the
                // caller gets no result.
                val files = root.listFiles()
                if (files != null) {
                    for (file in files) {
                        deleteFiles(file) // 递归删除子文件
                    }
                }
            }
            try {
                if (!root.delete()) {
                    LogUtil.e("Failed to delete: ${root.absolutePath}",null,TAG)
                }
            } catch (e: Exception) {
                LogUtil.e(e,TAG)
            }
        }
    }

    /**
     * 获取压缩包文件大小
     * @param filePath 压缩包文件路径
     * @return long 返回文件大小，单位:字节
     */
    fun getCompressedFileSize(filePath: String): Long {
        val file = File(filePath)
        return if (file.exists()) {
            file.length()
        } else {
            // A missing file reports 0, the same as an empty file.
            0
        }
    }

    /**
     *
     *
     * Return the file by path.
     *
     *
     * If path is null or blank，then return null.
     *
     * @param filePath The path of file.
     * @return the file
     */
    fun getFileByPath(filePath: String?): File? {
        return if (isSpace(filePath)) null else File(filePath)
    }

    fun getFileMD5(file: File): String? {
        // A directory or a missing path gives null before any hashing starts.
        if (!file.isFile) {
            return null
        }
        val digest: MessageDigest
        val buffer = ByteArray(1024)
        var len: Int
        try {
            digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { `in` ->
                while ((`in`.read(buffer, 0, 1024).also { len = it }) != -1) {
                    digest.update(buffer, 0, len)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // The 16-byte MD5 digest becomes a 32-character lowercase hex string.
        return bytesToHexString(digest.digest())
    }

    /**
     *
     *
     * Return whether the file exists.
     *
     *
     * If file exists, then return true.
     *
     *
     * @param file The file.
     * @return `true`: yes<br></br>`false`: no
     */
    fun isFileExists(file: File?): Boolean {
        return file != null && file.exists()
    }


    /**
     * 根据文件路径生成文件
     * @param filePath 文件路径
     * @param fileName 文件名称
     * @return 生成的文件
     */
    fun makeFilePath(filePath: String, fileName: String? = null): File? {
        return try {
            // A blank or null fileName means filePath already names the file, so ("/a/b.txt") and
            // ("/a", "b.txt") both give /a/b.txt.
            val file = if (fileName.isNullOrBlank()) {
                // 当只有 filePath 且 filePath 包含完整的文件路径时
                File(filePath)
            } else {
                // 当同时提供 filePath 和 fileName 时
                File(filePath, fileName)
            }

            // A path with no parent, such as a bare relative name, returns null before anything is
            // created.
            val parentDir = file.parent ?: return null
            // Its result is not checked; if the parent cannot be made, createNewFile throws and
            // the catch returns null.
            makeRootDirectory(parentDir)

            if (!file.exists()) {
                file.createNewFile()
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 创建目录
     * @param filePath 文件路径
     */
    fun makeRootDirectory(filePath: String): Boolean {
        val file = File(filePath)
        if (file.exists()) {
            // An existing non-directory at this path gives false and is not replaced.
            return file.isDirectory
        } else {
            return try {
                file.mkdirs()
            } catch (e: SecurityException) {
                LogUtil.e("Permission denied: ${e.message}",null,TAG)
                false
            }
        }
    }

    fun writeBytesToFile(byteContent: ByteArray, filePath: String, fileName: String) {
        val file = File(filePath, fileName)

        try {
            // 确保父目录存在
            file.parentFile?.mkdirs()

            // outputStream() opens without append, so any existing content is overwritten. Errors
            // are only logged, so the caller cannot tell whether the write succeeded.
            file.outputStream().use { outputStream ->
                outputStream.write(byteContent)
            }
        } catch (e: IOException) {
            LogUtil.e("写入文件失败: ${e.message}",null,TAG)
        } catch (e: SecurityException) {
            LogUtil.e("无文件写入权限: ${file.absolutePath}",null,TAG)
        }
    }

    /**
     * 高效写入字节数组到文件
     * @param byteContent 字节数组内容
     * @param file 目标文件
     * @param bufferSize 缓冲区大小（默认8KB）
     */
    fun writeBytesToFileOptimized(
        byteContent: ByteArray,
        file: File,
        bufferSize: Int = 8192
    ) {
        try {
            // 确保父目录存在
            file.parentFile?.takeIf { !it.exists() }?.mkdirs()

            // 使用追加模式和缓冲流
            FileOutputStream(file, true).let {
                // A FileOutputStream is never a BufferedOutputStream, so this always wraps it with
                // bufferSize bytes; closing the wrapper in use flushes it and closes the file
                // stream.
                if (it is BufferedOutputStream) it else BufferedOutputStream(it, bufferSize)
            }.use { bos: OutputStream ->
                bos.write(byteContent)
            }
        } catch (e: IOException) {
            LogUtil.e("高效写入失败 [${file.absolutePath}]: ${e.message}",null,TAG)
        }
    }
}
