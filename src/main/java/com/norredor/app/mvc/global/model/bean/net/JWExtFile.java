/*
 * Pairs a file with its content type; both values are fixed by the constructor and have no
 * setters.
 */
package com.norredor.app.mvc.global.model.bean.net;

import java.io.File;

/**
 * 请求bean中的文件属性，NetHelper把它作为multipart文件上传
 */
public class JWExtFile {
    private File file;
    private String fileType;

    public JWExtFile(File file, String fileType) {
        this.file = file;
        this.fileType = fileType;
    }

    public File getFile() {
        return file;
    }

    /**
     * 文件的Content-Type，如image/jpeg
     */
    public String getFileType() {
        return fileType;
    }
}
