/*
 * Static helpers for chat files: fixed download and plain-copy folders under external storage,
 * readable sizes, FileInfo built from a File, directory scans and clearing, and parsing names and
 * extensions from paths. The folder paths are computed once, when the class loads.
 */
package com.evtetia.chatmodel.utils;

import android.os.Environment;

import com.evtetia.chatmodel.ui.file_upload.bean.FileInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天文件的目录、命名和扫描。下载的文件保存为 downLoadPath/<md5><downLoadSeparator><文件名>，
 * 解密后的副本在 plainPath，离开文件界面时删除
 */
public class FileUtils {
    public static final String downLoadPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "drasanex" + File.separator + "download" + File.separator;
    public static final String plainPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "drasanex" + File.separator + "plain" + File.separator;
    /**
     * Download names are split at the first occurrence of this string, so the md5 prefix must not
     * contain it.
     */
    public static final String downLoadSeparator = "_";
    /**
     * 加密文件头的类型，其 MD5 为解密密钥
     */
    public static final String FILE_HEADER_TYPE = "LENSFILE";
    /**
     * JniLensLock 的返回值：成功；文件未加密
     */
    public static final int OK = 0;
    public static final int NO_ENCRPTY_FILE_ERROR = -2;

    /**
     * Uses binary units with two decimals: 512 gives "512B", 1536 gives "1.50KB", and 0 or a
     * negative size gives "0B".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        }
        // Sizes of 1024^3 bytes and more are shown in GB.
        return df.format((double) size / (1024 * 1024 * 1024)) + "GB";
    }

    /**
     * 路径中的文件名
     */
    public static String getFileName(String path) {
        if (path == null) return "";
        // With no separator, lastIndexOf gives -1, and -1 + 1 = 0 returns the whole string.
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    public static FileInfo getFileInfoFromFile(File file) {
        FileInfo info = new FileInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getAbsolutePath());
        info.setFileSize(file.length());
        // The modification time uses the device's default time zone and locale, as "yyyy-MM-dd
        // HH:mm".
        info.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified())));
        return info;
    }

    /**
     * 去掉同名（同一文件的 .doc 与 .docx 以外的重复项）的文件，保留先出现的
     */
    public static ArrayList<FileInfo> getRemoveList(ArrayList<FileInfo> list) {
        ArrayList<FileInfo> result = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        // Compares full paths, so two entries are duplicates only when their paths are equal.
        // Order is kept and the first one wins. contains on a list makes this quadratic in the
        // list size.
        for (FileInfo info : list) {
            if (!paths.contains(info.getFilePath())) {
                paths.add(info.getFilePath());
                result.add(info);
            }
        }
        return result;
    }

    /**
     * 目录 path 下格式为 format 的文件（不含子目录）
     */
    public static ArrayList<FileInfo> scanDirToPath(String path, String format) {
        ArrayList<FileInfo> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        // listFiles is null when the path is not a readable directory, which gives an empty list.
        if (files == null) return list;
        for (File file : files) {
            // The extension match is case-sensitive and needs the dot: format "pdf" takes "a.pdf"
            // but not "a.PDF". A null or empty format takes every file.
            if (file.isFile() && (format == null || format.isEmpty() || file.getName().endsWith("." + format))) {
                list.add(getFileInfoFromFile(file));
            }
        }
        return list;
    }

    public static FileInfo getFileInfo(ArrayList<FileInfo> list, String fileName) {
        for (FileInfo info : list) {
            // fileName must not be null. The first name match wins, and no match gives null.
            if (fileName.equals(info.getFileName())) return info;
        }
        return null;
    }

    /**
     * 删除目录下的全部文件
     */
    public static void clearFileWithPath(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File file : files) {
            // Subfolders are emptied recursively first so that their own delete can succeed; they
            // are then removed too.
            if (file.isDirectory()) clearFileWithPath(file.getAbsolutePath());
            file.delete();
        }
    }

    /**
     * 文件的扩展名（不带点）
     */
    public static String parseFormat(String path) {
        int dot = path.lastIndexOf('.');
        // Uses the last dot, so "a.tar.gz" gives "gz" and "readme" gives "".
        return dot < 0 ? "" : path.substring(dot + 1);
    }

    /**
     * 下载文件的原文件名：去掉路径和 <md5><分隔符> 前缀
     */
    public static String parseName(String path) {
        String name = getFileName(path);
        int separator = name.indexOf(downLoadSeparator);
        // Splits at the first separator only: "abc_report_v2.pdf" gives "report_v2.pdf", and a
        // name without a separator is returned whole.
        return separator < 0 ? name : name.substring(separator + 1);
    }
}
