/*
 * Names the file categories by integer code, and getTypeByCode turns a code back into its
 * constant, with OTHER for any code that has no match.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository;

public enum FileTypeEnum {
     IMG(1),
     WORD_03(4),
     WORD_07(5),
     EXCEL_03(2),
     EXCEL_07(3),
    PDF(6),
    OTHER(0);

    private Integer type;

    public Integer getType() {
        return type;
    }

    FileTypeEnum(Integer type) {
        this.type = type;
    }


    /**
     * For example, 3 returns EXCEL_07 and 9 returns OTHER; a null code also ends at OTHER, because
     * equals(null) is false for every constant.
     */
    public static FileTypeEnum getTypeByCode(Integer code){
        FileTypeEnum[] values = FileTypeEnum.values();
        for (FileTypeEnum ec : values) {
            if (ec.type.equals(code)){
                return ec;
            }
        }
        return OTHER;
    }

}
