/*
 * Finds or creates the app's folders on external storage and keeps a per-install device id in one
 * of them. Every directory getter starts from getRootFile, appends its folder name and creates the
 * folder with mkdirs when it is absent.
 */
package com.bratavia.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class SdCardTools {
    public static final String WAWODIR = "BrataVia";
    public static final String TESTDIR = "testuser";

    public static File getWawoDir(Context context) {
        File root = getRootFile(context);
        File imbar = new File(root, WAWODIR);
        if (!imbar.exists()) {
            imbar.mkdirs();
        }
        return imbar;
    }

    /**
     * The folder sits inside the BrataVia folder, so calling this also creates that folder.
     */
    public static File getUploadImageTempDir(Context context) {
        File root = getWawoDir(context);
        File imbar = new File(root, "uploadImage");
        if (!imbar.exists()) {
            imbar.mkdirs();
        }
        return imbar;
    }


    public static File getTestDir(Context context) {
        File root = getRootFile(context);
        File imbar = new File(root, TESTDIR);
        if (!imbar.exists()) {
            imbar.mkdirs();
        }
        return imbar;
    }

    /**
     * The first call writes a random UUID to "deviceID" in the BrataVia folder and returns it;
     * later calls return the file's first line. Any exception on either path, including while
     * closing, yields "1". An empty file yields null, because readLine returns null at end of
     * stream.
     */
    public static String getCustomDeviceId(Context context) {
        String deviceId = "1";
        File deviceFile = new File(getWawoDir(context), "deviceID");
        if (!deviceFile.exists()) {
            OutputStream os = null;
            try {
                deviceFile.createNewFile();
                os = new FileOutputStream(deviceFile);
                UUID uuid = UUID.randomUUID();
                deviceId = uuid.toString();
                os.write(deviceId.getBytes());
            } catch (Exception e) {
                deviceId = "1";
            } finally {
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        deviceId = "1";
                    }
                }
            }
        } else {
            BufferedReader bw = null;
            try {
                bw = new BufferedReader(new FileReader(deviceFile));
                deviceId = bw.readLine();
            } catch (Exception e) {
                deviceId = "1";
            } finally {
                if (bw != null) {
                    try {
                        bw.close();
                    } catch (IOException e) {
                        deviceId = "1";
                    }
                }
            }
        }
        return deviceId;
    }

    /**
     * Falls back to the app's cache dir when the external storage path is null or does not exist,
     * so the directory getters always get a base folder.
     */
    public static File getRootFile(Context context) {
        File rootfile = Environment.getExternalStorageDirectory();
        if (rootfile == null || !rootfile.exists()) {
            return context.getCacheDir();
        }
        return rootfile;
    }
}
