/*
 * Loads the asset named filename plus .bin fully into a byte array.
 */
package app.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AssetReader {
    /**
     * Copies the asset in 1024-byte chunks into memory. A missing asset or read error is printed
     * and gives null, while a failure while closing in finally is thrown as IOException. The
     * streams are closed even after the return inside try.
     */
    public static byte[] readAssetBytes(String filename, Context context) throws IOException {
        InputStream in = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        DataInputStream b=null;
        try {
            in = context.getResources().getAssets().open(filename+".bin");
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
}
