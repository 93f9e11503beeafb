package com.lk.zh.main.langkunzw.worknav.receivegrant.bean;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of signDetail.do: the merged body (HB), the instruction sheet (QIANPI) and the
 * attachments (FUJIAN). Serializable because screens pass it on as the "data" extra.
 */
public class GetPdfPathBean extends Result implements Serializable {

    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /** HB and QIANPI are files of the same shape as an attachment: a download path and a name. */
        private FUJIANBean HB;
        private FUJIANBean QIANPI;
        private List<FUJIANBean> FUJIAN;

        public FUJIANBean getHB() {
            return HB;
        }

        public FUJIANBean getQIANPI() {
            return QIANPI;
        }

        public List<FUJIANBean> getFUJIAN() {
            if (FUJIAN == null) {
                FUJIAN = new ArrayList<>();
            }
            return FUJIAN;
        }

        public static class FUJIANBean implements Serializable {
            private String path;
            private String FILENAME;

            public String getPath() {
                return path;
            }

            public String getFILENAME() {
                return FILENAME;
            }
        }
    }
}
