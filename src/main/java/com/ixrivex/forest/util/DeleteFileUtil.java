package com.ixrivex.forest.util;

import java.io.File;

public class DeleteFileUtil {

    /**
     * 删除目录及其中的文件和子目录。Returns false when the path is no directory or something in it
     * could not be deleted.
     */
    public static boolean deleteDirectory(String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    flag = file.delete() && flag;
                } else {
                    flag = deleteDirectory(file.getAbsolutePath()) && flag;
                }
            }
        }
        return dirFile.delete() && flag;
    }
}
