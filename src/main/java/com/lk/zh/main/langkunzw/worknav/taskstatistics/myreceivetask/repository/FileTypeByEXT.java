/*
 * Maps a file extension string to an integer category code, with png, jpg and jpeg all sharing
 * code 1 and unknown extensions falling back to 0. The codes are the same numbers that
 * FileTypeEnum stores, so FileTypeEnum.getTypeByCode can turn a result of getCodeByType into a
 * display category.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository;

import java.util.Objects;

public enum FileTypeByEXT {
    other("", 0),
    /**
     * png
     */
    image_png("png", 1),
    /**
     * jpg
     */
    image_jpg("jpg", 1),
    /**
     * jpeg
     */
    image_jpeg("jpeg", 1),
    /**
     * excel
     */
    excel_03("xls", 2),
    excel_07("xlsx", 3),
    /**
     * word
     */
    word_03("doc",4),
    word_07("docx",5),
    /**
     *pdf
     */
    pdf("pdf",6);

    private String type;

    private  Integer code;

    FileTypeByEXT(String type, Integer code) {
        this.type = type;
        this.code = code;
    }

    public String getType() {
        return type;
    }

    /**
     * Changing type or code on a constant changes it for the whole process, and getCodeByType
     * reads these fields directly.
     */
    public void setType(String type) {
        this.type = type;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * The match is exact and case-sensitive, for example "pdf" gives 6 but "PDF" matches nothing
     * and gives 0, the same as other.
     */
    public static Integer getCodeByType(String type){
        FileTypeByEXT[] values = FileTypeByEXT.values();
        for (FileTypeByEXT ec : values) {
            if (Objects.equals(ec.type,type)){
                return ec.code;
            }
        }
        return 0;
    }
}
