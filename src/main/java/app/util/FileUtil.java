/*
 * Static helpers for copying, deleting, listing, creating and reading files on local storage and
 * in the app's assets. The copy methods pair inputs with outputs by index and stream each pair
 * through a fixed buffer after making the parent folders. Deletion walks directories depth-first,
 * removing contents before the folder itself. The read helpers load a whole file into a byte array
 * and return null when opening or reading fails. appendBytesToFile creates the file if needed and
 * writes at its end.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public abstract class FileUtil {

    /**
     * Copies inputFileArrays[i] to outFileArrays[i]; cfg 0 opens inputs as asset names through
     * context, and any other value opens them as file-system paths. Returns false without copying
     * when either array is null or empty, or when the lengths differ. An IOException on any pair
     * ends the loop and leaves earlier copies in place.
     */
    public static boolean copyFileArrays(Context context, String[] inputFileArrays, String[] outFileArrays, int cfg) throws IOException {
        if (inputFileArrays == null || outFileArrays == null || inputFileArrays.length == 0 || inputFileArrays.length != outFileArrays.length) {
            return false;
        }

        for (int pre = 0; pre < inputFileArrays.length; pre++) {
            String inputFile = inputFileArrays[pre];
            String outFile = outFileArrays[pre];

            //如果文件所在的目录不存在，新建目录
            File outFileParent = new File(outFile).getParentFile();
            if (outFileParent != null && !outFileParent.exists()) {
                outFileParent.mkdirs();
            }
            int byteread = 0; // 读取的字节数
            InputStream in = null;
            if (cfg == 0) {
                in = context.getAssets().open(inputFile);
            } else {
                in = Files.newInputStream(Paths.get(inputFile));
            }
            // With no open options this creates the target or truncates an existing one, so old
            // content is replaced.
            try (InputStream src = in; OutputStream out = Files.newOutputStream(Paths.get(outFile))) {
                byte[] buffer = new byte[4112];
                // Only the byteread bytes filled on each pass are written; -1 marks the end of the
                // stream.
                while ((byteread = in.read(buffer)) != -1) {
                    out.write(buffer, 0, byteread);
                }
                in.close();
                out.flush();
                out.close();
            }
        }

        return true;
    }

    /**
     * Same as the path branch of copyFileArrays, but for lists of String paths; both lists must be
     * non-null, and an element that is not a String throws ClassCastException.
     */
    public static boolean copyFileLists(ArrayList inputFileArrays, ArrayList outFileArrays) throws IOException {
        if (inputFileArrays.size() == 0 || inputFileArrays.size() != outFileArrays.size()) {
            return false;
        }

        for (int pre = 0; pre < inputFileArrays.size(); pre++) {
            String inputFile = (String)inputFileArrays.get(pre);
            String outFile = (String)outFileArrays.get(pre);

            //如果文件所在的目录不存在，新建目录
            File outFileParent = new File(outFile).getParentFile();
            if (outFileParent != null && !outFileParent.exists()) {
                outFileParent.mkdirs();
            }
            int byteread = 0; // 读取的字节数
            try (InputStream in = Files.newInputStream(Paths.get(inputFile));
                 OutputStream out = Files.newOutputStream(Paths.get(outFile))) {
                byte[] buffer = new byte[4112];
                while ((byteread = in.read(buffer)) != -1) {
                    out.write(buffer, 0, byteread);
                }
                in.close();
                out.flush();
                out.close();
            }
        }

        return true;
    }

    /**
     * Dispatches on what the path currently is: a file goes to deleteFile and any other existing
     * entry goes to deleteDirectory; a missing path prints a message and returns false.
     */
    public static boolean deletePath(String filePath) {
        File flie = new File(filePath);;
        if (!flie.exists()) {//路径不存在
            System.out.println("删除文件失败:" + filePath + "不存在！");
            return false;
        }
        else
        {
            if (flie.isFile())
                return deleteFile(filePath);
            else
                return deleteDirectory(filePath);
        }
    }

    /**
     * Deletes children first, recursing into subdirectories, and stops at the first failure by
     * returning false, with whatever was already removed staying gone. The directory itself goes
     * last because File.delete fails on a non-empty directory.
     */
    public static boolean deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error; treating that as empty still lets the directory
        // delete be attempted.
        if (files == null) {
            files = new File[0];
        }
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for a missing path or a directory; otherwise returns the result of
     * File.delete.
     */
    public static boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return flag;
    }

    /**
     * Returns bare names, not paths, of the non-directory entries directly under path; a missing
     * or unreadable path gives an empty list, in listFiles order.
     */
    public static ArrayList listFileNames(String path) {
        ArrayList fileNames = new ArrayList();

        File[] fileList = new File(path).listFiles();
        for (int pre = 0; pre < (fileList != null ? fileList.length : 0); pre++) {
            if (!fileList[pre].isDirectory()) {
                fileNames.add(fileList[pre].getName());
            }
        }

        return fileNames;
    }

    public static boolean exists2(String path) {
        return new File(path).exists();
    }

    public static void createDirectory(String path) {
        File file =null;
        try{
            file = new File(path);
            // mkdirs also creates missing parents; its result is not checked, and exceptions are
            // only logged.
            if(!file.exists()){
                file.mkdirs();
            }
        }catch (Exception e){
            Log.i("error:",e+"");
        }
    }

    /**
     * Reads filename plus .bin from a fixed subfolder of the app's files directory. Failures while
     * opening or reading are printed and turn into null, while an IOException thrown while closing
     * still propagates.
     */
    public static byte[] readObbAssetBytes(String filename,Context context) throws IOException {
        InputStream in = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        DataInputStream b=null;
        try {
            in = Files.newInputStream(Paths.get(context.getFilesDir()+"/OBDCheck/obbFile/assets/"+filename+".bin"));
            bis = new BufferedInputStream(in);
            b=new DataInputStream(bis);
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            byte[] ch = new byte[1024];
            int len = -1;
            while((len=b.read(ch))>=0) {
                dos.write(ch, 0, len);
            }
            byte[] data = bos.toByteArray();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            // The finally block runs after the return inside try too, so every stream that was
            // opened gets closed.
            if(in!=null)
                in.close();
            if(b!=null)
                b.close();
            if(bis!=null)
                bis.close();
            if(bos!=null)
                bos.close();
            if(dos!=null)
                dos.close();
        }
    }

    /**
     * Same as readObbAssetBytes, but filename is a full path used as is, and context is not used.
     */
    public static byte[] readFileBytes(String filename,Context context) throws IOException {
        InputStream in = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        DataInputStream b=null;
        try {
            in = Files.newInputStream(Paths.get(filename));
            bis = new BufferedInputStream(in);
            b=new DataInputStream(bis);
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            byte[] ch = new byte[1024];
            int len = -1;
            while((len=b.read(ch))>=0) {
                dos.write(ch, 0, len);
            }
            byte[] data = bos.toByteArray();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            if(in!=null)
                in.close();
            if(b!=null)
                b.close();
            if(bis!=null)
                bis.close();
            if(bos!=null)
                bos.close();
            if(dos!=null)
                dos.close();
        }
    }

    /**
     * Creates the file and any missing parent folders when absent, then writes data after the
     * current end. Mode rwd makes each write to the content synchronous with the device. An
     * IOException is printed and rethrown, so a return of true means the write completed.
     */
    public static boolean appendBytesToFile(byte[] data, String filename) throws IOException {
        File file = new File(filename);
        if (!file.exists()) {
            Files.createDirectories(file.getParentFile().toPath());
            Files.createFile(file.toPath());
        }
        try (RandomAccessFile r = new RandomAccessFile(file, "rwd"))
        {
            // Seeking to the length appends; for a 10-byte file, data lands at offset 10 onward.
            r.seek(file.length());
            r.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return true;
    }
}
