/*
 * Holds a response made of an int code, a String msg and one DataBean, which in turn carries four
 * lists of project records. Every type here is a plain holder: each private field has a public
 * getter that returns the stored reference and a setter that replaces it, with no validation,
 * copying or derived values. The four record classes declare the same 35 String fields and differ
 * only in the element type of their zrdwList, whose entries hold three references to nested
 * classes that declare no members. Nothing is computed, so callers fill the object through setters
 * and read it back through getters in any order.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

/**
 * Top-level holder. Every nested type is static, so a DataBean or a record can be created with an
 * expression such as new ProjectListBean.DataBean() without any outer instance. No class here
 * declares a constructor, so each has only the implicit no-argument one, and all reference fields
 * start as null.
 */
public class ProjectListBean {

    /**
     * A primitive int, so an instance whose setCode was never called reports 0 rather than null.
     * This field alone cannot tell an unset code from one explicitly set to 0.
     */
    private int code;
    /**
     * Stays null until setMsg is called; nothing here supplies a default text.
     */
    private String msg;
    /**
     * The single holder for all four lists. It is null until setData is called, so a chain such as
     * getData().getProjectAllInfo() throws NullPointerException on an instance that never received
     * a DataBean.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Stores any int, including negative values; no range is enforced here.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Accepts null, after which getMsg returns null again.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so lists set through the returned object are
     * visible through this instance as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference. Passing null makes all four lists unreachable from
     * this object at once, even if the old DataBean still holds them.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups four lists that are independent of each other. None is derived from another and no
     * code here keeps them in step, so a record with a given id may appear in several lists, in
     * one, or in none.
     */
    public static class DataBean {
        /**
         * Each of the four list fields starts as null, not as an empty list. Code that iterates
         * over them has to treat null and an empty list as separate cases unless it normalizes
         * them first.
         */
        private List<ScheduleProjectByYear> scheduleProjectByYear;
        /**
         * Its element type, ProjectAllInfoBean, has the same String fields as the other record
         * types but is a separate class with no shared supertype, so its objects cannot be placed
         * in any of the other three lists.
         */
        private List<ProjectAllInfoBean> projectAllInfo;
        /**
         * Elements are ProjectInfoByHandleOverdueBean, the record class whose nested entry types
         * are also named from ScheduleProjectByYear.
         */
        private List<ProjectInfoByHandleOverdueBean> projectInfoByHandleOverdue;
        /**
         * Elements are ProjectInfoByProblemBean, whose zrdwList uses the XX-suffixed entry types
         * that no other record class refers to.
         */
        private List<ProjectInfoByProblemBean> projectInfoByProblem;

        /**
         * Returns the list object held by this DataBean, not a copy; adding or removing elements
         * through it changes what every later caller sees.
         */
        public List<ScheduleProjectByYear> getScheduleProjectByYear() {
            return scheduleProjectByYear;
        }

        /**
         * Keeps the caller's list reference as given. Later changes the caller makes to that same
         * list are visible through this DataBean without another call to the setter.
         */
        public void setScheduleProjectByYear(List<ScheduleProjectByYear> scheduleProjectByYear) {
            this.scheduleProjectByYear = scheduleProjectByYear;
        }

        public List<ProjectAllInfoBean> getProjectAllInfo() {
            return projectAllInfo;
        }

        /**
         * Replacing the list only swaps the stored reference. Any code still holding the previous
         * list keeps using it and does not see the new one.
         */
        public void setProjectAllInfo(List<ProjectAllInfoBean> projectAllInfo) {
            this.projectAllInfo = projectAllInfo;
        }

        public List<ProjectInfoByHandleOverdueBean> getProjectInfoByHandleOverdue() {
            return projectInfoByHandleOverdue;
        }

        public void setProjectInfoByHandleOverdue(List<ProjectInfoByHandleOverdueBean> projectInfoByHandleOverdue) {
            this.projectInfoByHandleOverdue = projectInfoByHandleOverdue;
        }

        /**
         * Returns null until setProjectInfoByProblem runs, regardless of whether the other three
         * lists have been set.
         */
        public List<ProjectInfoByProblemBean> getProjectInfoByProblem() {
            return projectInfoByProblem;
        }

        /**
         * Accepts a list of any size, including an empty one or one with null elements. Nothing
         * here filters them, so a null element surfaces only when a caller reads its properties.
         */
        public void setProjectInfoByProblem(List<ProjectInfoByProblemBean> projectInfoByProblem) {
            this.projectInfoByProblem = projectInfoByProblem;
        }

        /**
         * One record of the scheduleProjectByYear list: 35 String properties plus a zrdwList.
         * Every String is stored exactly as the setter received it, null included, and no property
         * is parsed, trimmed or checked against another.
         */
        public static class ScheduleProjectByYear {

            /**
             * The fields are declared in alphabetical order of their names. The other three record
             * classes use the same order, so the four can be compared line by line when one of
             * them is changed.
             */
            private String bz;
            private String czr;
            private String czsj;
            private String deptName;
            private String djr;
            private String djrq;
            private String djrxm;
            private String dnjhtz;
            /**
             * Kept as text like every other property here. Matching records across the four lists
             * by this value has to use String.equals, because == compares references.
             */
            private String id;
            private String jhjgsj;
            private String jhkgsj;
            private String jsdd;
            private String jsdw;
            private String jsnr;
            private String jsxz;
            private String jzqk;
            private String ljywctz;
            private String nd;
            private String qfgld;
            private String sfsc;
            private String splx;
            private String sscy;
            private String sshy;
            /**
             * Set independently of sshy above. No code here keeps the two in agreement, so a
             * record can carry one without the other.
             */
            private String sshyName;
            private String sxblqk;
            private String tzlb;
            private String xmjb;
            private String xmmc;
            private String xmtjfzr;
            private String yjhsld;
            private String yjtzs;
            private String zjly;
            private String zjsfls;
            /**
             * Separate from zrdwList below; setting either one leaves the other untouched.
             */
            private String zrdw;
            private String ztz;
            /**
             * Unlike the 35 String properties, this holds entry objects. Within
             * ScheduleProjectByYear the simple name ZrdwListBeanX resolves to the class nested at
             * this level, not to the one with the same name in ProjectInfoByHandleOverdueBean,
             * because the innermost enclosing declaration takes precedence.
             */
            private List<ZrdwListBeanX> zrdwList;

            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getCzr() {
                return czr;
            }

            public void setCzr(String czr) {
                this.czr = czr;
            }

            public String getCzsj() {
                return czsj;
            }

            public void setCzsj(String czsj) {
                this.czsj = czsj;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getDjr() {
                return djr;
            }

            public void setDjr(String djr) {
                this.djr = djr;
            }

            public String getDjrq() {
                return djrq;
            }

            public void setDjrq(String djrq) {
                this.djrq = djrq;
            }

            public String getDjrxm() {
                return djrxm;
            }

            public void setDjrxm(String djrxm) {
                this.djrxm = djrxm;
            }

            public String getDnjhtz() {
                return dnjhtz;
            }

            public void setDnjhtz(String dnjhtz) {
                this.dnjhtz = dnjhtz;
            }

            public String getId() {
                return id;
            }

            /**
             * No check for null or for duplicates; two records in the same list may end up holding
             * the same value.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getJhjgsj() {
                return jhjgsj;
            }

            public void setJhjgsj(String jhjgsj) {
                this.jhjgsj = jhjgsj;
            }

            public String getJhkgsj() {
                return jhkgsj;
            }

            public void setJhkgsj(String jhkgsj) {
                this.jhkgsj = jhkgsj;
            }

            public String getJsdd() {
                return jsdd;
            }

            public void setJsdd(String jsdd) {
                this.jsdd = jsdd;
            }

            public String getJsdw() {
                return jsdw;
            }

            public void setJsdw(String jsdw) {
                this.jsdw = jsdw;
            }

            public String getJsnr() {
                return jsnr;
            }

            public void setJsnr(String jsnr) {
                this.jsnr = jsnr;
            }

            public String getJsxz() {
                return jsxz;
            }

            public void setJsxz(String jsxz) {
                this.jsxz = jsxz;
            }

            public String getJzqk() {
                return jzqk;
            }

            public void setJzqk(String jzqk) {
                this.jzqk = jzqk;
            }

            public String getLjywctz() {
                return ljywctz;
            }

            public void setLjywctz(String ljywctz) {
                this.ljywctz = ljywctz;
            }

            public String getNd() {
                return nd;
            }

            public void setNd(String nd) {
                this.nd = nd;
            }

            public String getQfgld() {
                return qfgld;
            }

            public void setQfgld(String qfgld) {
                this.qfgld = qfgld;
            }

            public String getSfsc() {
                return sfsc;
            }

            public void setSfsc(String sfsc) {
                this.sfsc = sfsc;
            }

            public String getSplx() {
                return splx;
            }

            public void setSplx(String splx) {
                this.splx = splx;
            }

            public String getSscy() {
                return sscy;
            }

            public void setSscy(String sscy) {
                this.sscy = sscy;
            }

            public String getSshy() {
                return sshy;
            }

            public void setSshy(String sshy) {
                this.sshy = sshy;
            }

            public String getSshyName() {
                return sshyName;
            }

            public void setSshyName(String sshyName) {
                this.sshyName = sshyName;
            }

            public String getSxblqk() {
                return sxblqk;
            }

            public void setSxblqk(String sxblqk) {
                this.sxblqk = sxblqk;
            }

            public String getTzlb() {
                return tzlb;
            }

            public void setTzlb(String tzlb) {
                this.tzlb = tzlb;
            }

            public String getXmjb() {
                return xmjb;
            }

            public void setXmjb(String xmjb) {
                this.xmjb = xmjb;
            }

            public String getXmmc() {
                return xmmc;
            }

            public void setXmmc(String xmmc) {
                this.xmmc = xmmc;
            }

            public String getXmtjfzr() {
                return xmtjfzr;
            }

            public void setXmtjfzr(String xmtjfzr) {
                this.xmtjfzr = xmtjfzr;
            }

            public String getYjhsld() {
                return yjhsld;
            }

            public void setYjhsld(String yjhsld) {
                this.yjhsld = yjhsld;
            }

            public String getYjtzs() {
                return yjtzs;
            }

            public void setYjtzs(String yjtzs) {
                this.yjtzs = yjtzs;
            }

            public String getZjly() {
                return zjly;
            }

            public void setZjly(String zjly) {
                this.zjly = zjly;
            }

            public String getZjsfls() {
                return zjsfls;
            }

            public void setZjsfls(String zjsfls) {
                this.zjsfls = zjsfls;
            }

            public String getZrdw() {
                return zrdw;
            }

            public void setZrdw(String zrdw) {
                this.zrdw = zrdw;
            }

            public String getZtz() {
                return ztz;
            }

            public void setZtz(String ztz) {
                this.ztz = ztz;
            }

            /**
             * Returns the stored list reference, or null if setZrdwList was never called.
             */
            public List<ZrdwListBeanX> getZrdwList() {
                return zrdwList;
            }

            public void setZrdwList(List<ZrdwListBeanX> zrdwList) {
                this.zrdwList = zrdwList;
            }

            /**
             * Element type of ScheduleProjectByYear.zrdwList. Because of the property types it
             * uses, an object read from a handle-overdue record's entry through
             * getAdditionalProp1, 2 or 3 can be passed straight to the matching setter here
             * without any conversion.
             */
            public static class ZrdwListBeanX {

                // Fields reuse the property types declared under ProjectInfoByHandleOverdueBean.
                private ProjectInfoByHandleOverdueBean.ZrdwListBeanX.AdditionalProp1BeanX additionalProp1;
                private ProjectInfoByHandleOverdueBean.ZrdwListBeanX.AdditionalProp2BeanX additionalProp2;
                private ProjectInfoByHandleOverdueBean.ZrdwListBeanX.AdditionalProp3BeanX additionalProp3;

                /**
                 * Returns null until setAdditionalProp1 is given a value. The three properties are
                 * independent and may be set in any combination, including none.
                 */
                public ProjectInfoByHandleOverdueBean.ZrdwListBeanX.AdditionalProp1BeanX getAdditionalProp1() {
                    return additionalProp1;
                }

                public void setAdditionalProp1(ProjectInfoByHandleOverdueBean.ZrdwListBeanX.AdditionalProp1BeanX additionalProp1) {
                    this.additionalProp1 = additionalProp1;
                }

                public ProjectInfoByHandleOverdueBean.ZrdwListBeanX.AdditionalProp2BeanX getAdditionalProp2() {
                    return additionalProp2;
                }

                public void setAdditionalProp2(ProjectInfoByHandleOverdueBean.ZrdwListBeanX.AdditionalProp2BeanX additionalProp2) {
                    this.additionalProp2 = additionalProp2;
                }

                public ProjectInfoByHandleOverdueBean.ZrdwListBeanX.AdditionalProp3BeanX getAdditionalProp3() {
                    return additionalProp3;
                }

                public void setAdditionalProp3(ProjectInfoByHandleOverdueBean.ZrdwListBeanX.AdditionalProp3BeanX additionalProp3) {
                    this.additionalProp3 = additionalProp3;
                }

                public static class AdditionalProp1BeanX {
                }

                public static class AdditionalProp2BeanX {
                }

                public static class AdditionalProp3BeanX {
                }
            }
        }

        /**
         * Record type of the projectAllInfo list, with the same 35 String properties as
         * ScheduleProjectByYear. The classes share no supertype, so moving a record from one list
         * to another means building a new object and copying each property through the getters and
         * setters.
         */
        public static class ProjectAllInfoBean {

            private String bz;
            private String czr;
            private String czsj;
            private String deptName;
            private String djr;
            private String djrq;
            private String djrxm;
            private String dnjhtz;
            private String id;
            private String jhjgsj;
            private String jhkgsj;
            private String jsdd;
            private String jsdw;
            private String jsnr;
            private String jsxz;
            private String jzqk;
            private String ljywctz;
            private String nd;
            private String qfgld;
            private String sfsc;
            private String splx;
            private String sscy;
            private String sshy;
            private String sshyName;
            private String sxblqk;
            private String tzlb;
            private String xmjb;
            private String xmmc;
            private String xmtjfzr;
            private String yjhsld;
            private String yjtzs;
            private String zjly;
            private String zjsfls;
            private String zrdw;
            private String ztz;
            /**
             * Entries are ZrdwListBean, the unsuffixed entry class declared inside this record
             * class.
             */
            private List<ZrdwListBean> zrdwList;

            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getCzr() {
                return czr;
            }

            public void setCzr(String czr) {
                this.czr = czr;
            }

            public String getCzsj() {
                return czsj;
            }

            public void setCzsj(String czsj) {
                this.czsj = czsj;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getDjr() {
                return djr;
            }

            public void setDjr(String djr) {
                this.djr = djr;
            }

            public String getDjrq() {
                return djrq;
            }

            public void setDjrq(String djrq) {
                this.djrq = djrq;
            }

            public String getDjrxm() {
                return djrxm;
            }

            public void setDjrxm(String djrxm) {
                this.djrxm = djrxm;
            }

            public String getDnjhtz() {
                return dnjhtz;
            }

            public void setDnjhtz(String dnjhtz) {
                this.dnjhtz = dnjhtz;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJhjgsj() {
                return jhjgsj;
            }

            public void setJhjgsj(String jhjgsj) {
                this.jhjgsj = jhjgsj;
            }

            public String getJhkgsj() {
                return jhkgsj;
            }

            public void setJhkgsj(String jhkgsj) {
                this.jhkgsj = jhkgsj;
            }

            public String getJsdd() {
                return jsdd;
            }

            public void setJsdd(String jsdd) {
                this.jsdd = jsdd;
            }

            public String getJsdw() {
                return jsdw;
            }

            public void setJsdw(String jsdw) {
                this.jsdw = jsdw;
            }

            public String getJsnr() {
                return jsnr;
            }

            public void setJsnr(String jsnr) {
                this.jsnr = jsnr;
            }

            public String getJsxz() {
                return jsxz;
            }

            public void setJsxz(String jsxz) {
                this.jsxz = jsxz;
            }

            public String getJzqk() {
                return jzqk;
            }

            public void setJzqk(String jzqk) {
                this.jzqk = jzqk;
            }

            public String getLjywctz() {
                return ljywctz;
            }

            public void setLjywctz(String ljywctz) {
                this.ljywctz = ljywctz;
            }

            public String getNd() {
                return nd;
            }

            public void setNd(String nd) {
                this.nd = nd;
            }

            public String getQfgld() {
                return qfgld;
            }

            public void setQfgld(String qfgld) {
                this.qfgld = qfgld;
            }

            public String getSfsc() {
                return sfsc;
            }

            public void setSfsc(String sfsc) {
                this.sfsc = sfsc;
            }

            public String getSplx() {
                return splx;
            }

            public void setSplx(String splx) {
                this.splx = splx;
            }

            public String getSscy() {
                return sscy;
            }

            public void setSscy(String sscy) {
                this.sscy = sscy;
            }

            public String getSshy() {
                return sshy;
            }

            public void setSshy(String sshy) {
                this.sshy = sshy;
            }

            public String getSshyName() {
                return sshyName;
            }

            public void setSshyName(String sshyName) {
                this.sshyName = sshyName;
            }

            public String getSxblqk() {
                return sxblqk;
            }

            public void setSxblqk(String sxblqk) {
                this.sxblqk = sxblqk;
            }

            public String getTzlb() {
                return tzlb;
            }

            public void setTzlb(String tzlb) {
                this.tzlb = tzlb;
            }

            public String getXmjb() {
                return xmjb;
            }

            public void setXmjb(String xmjb) {
                this.xmjb = xmjb;
            }

            public String getXmmc() {
                return xmmc;
            }

            public void setXmmc(String xmmc) {
                this.xmmc = xmmc;
            }

            public String getXmtjfzr() {
                return xmtjfzr;
            }

            public void setXmtjfzr(String xmtjfzr) {
                this.xmtjfzr = xmtjfzr;
            }

            public String getYjhsld() {
                return yjhsld;
            }

            public void setYjhsld(String yjhsld) {
                this.yjhsld = yjhsld;
            }

            public String getYjtzs() {
                return yjtzs;
            }

            public void setYjtzs(String yjtzs) {
                this.yjtzs = yjtzs;
            }

            public String getZjly() {
                return zjly;
            }

            public void setZjly(String zjly) {
                this.zjly = zjly;
            }

            public String getZjsfls() {
                return zjsfls;
            }

            public void setZjsfls(String zjsfls) {
                this.zjsfls = zjsfls;
            }

            public String getZrdw() {
                return zrdw;
            }

            public void setZrdw(String zrdw) {
                this.zrdw = zrdw;
            }

            public String getZtz() {
                return ztz;
            }

            public void setZtz(String ztz) {
                this.ztz = ztz;
            }

            public List<ZrdwListBean> getZrdwList() {
                return zrdwList;
            }

            /**
             * Stores the list as given. Its entries must be this class's ZrdwListBean; entries
             * from any other record kind have a different class.
             */
            public void setZrdwList(List<ZrdwListBean> zrdwList) {
                this.zrdwList = zrdwList;
            }

            /**
             * Holds three independent references whose types are the empty classes declared inside
             * it. Since those classes declare no fields, a non-null value carries no data beyond
             * its own presence.
             */
            public static class ZrdwListBean {

                private AdditionalProp1Bean additionalProp1;
                private AdditionalProp2Bean additionalProp2;
                private AdditionalProp3Bean additionalProp3;

                public AdditionalProp1Bean getAdditionalProp1() {
                    return additionalProp1;
                }

                public void setAdditionalProp1(AdditionalProp1Bean additionalProp1) {
                    this.additionalProp1 = additionalProp1;
                }

                public AdditionalProp2Bean getAdditionalProp2() {
                    return additionalProp2;
                }

                public void setAdditionalProp2(AdditionalProp2Bean additionalProp2) {
                    this.additionalProp2 = additionalProp2;
                }

                public AdditionalProp3Bean getAdditionalProp3() {
                    return additionalProp3;
                }

                public void setAdditionalProp3(AdditionalProp3Bean additionalProp3) {
                    this.additionalProp3 = additionalProp3;
                }

                /**
                 * Declares no members, so it has only the implicit no-argument constructor and
                 * what Object provides. equals therefore compares identity, and two separately
                 * created instances are never equal.
                 */
                public static class AdditionalProp1Bean {
                }

                public static class AdditionalProp2Bean {
                }

                public static class AdditionalProp3Bean {
                }
            }
        }

        /**
         * Record type of the projectInfoByHandleOverdue list. Its nested ZrdwListBeanX and that
         * class's three property types are also referred to from
         * ScheduleProjectByYear.ZrdwListBeanX, so renaming or moving them here changes that class
         * as well.
         */
        public static class ProjectInfoByHandleOverdueBean {

            private String bz;
            private String czr;
            private String czsj;
            private String deptName;
            private String djr;
            private String djrq;
            private String djrxm;
            private String dnjhtz;
            private String id;
            private String jhjgsj;
            private String jhkgsj;
            private String jsdd;
            private String jsdw;
            private String jsnr;
            private String jsxz;
            private String jzqk;
            private String ljywctz;
            private String nd;
            private String qfgld;
            private String sfsc;
            private String splx;
            private String sscy;
            private String sshy;
            private String sshyName;
            private String sxblqk;
            private String tzlb;
            private String xmjb;
            private String xmmc;
            private String xmtjfzr;
            private String yjhsld;
            private String yjtzs;
            private String zjly;
            private String zjsfls;
            private String zrdw;
            private String ztz;
            /**
             * Here ZrdwListBeanX means this class's own nested type. The class with the same name
             * under ScheduleProjectByYear is a different type, so a list of one cannot be assigned
             * to a field that expects the other.
             */
            private List<ZrdwListBeanX> zrdwList;

            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getCzr() {
                return czr;
            }

            public void setCzr(String czr) {
                this.czr = czr;
            }

            public String getCzsj() {
                return czsj;
            }

            public void setCzsj(String czsj) {
                this.czsj = czsj;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getDjr() {
                return djr;
            }

            public void setDjr(String djr) {
                this.djr = djr;
            }

            public String getDjrq() {
                return djrq;
            }

            public void setDjrq(String djrq) {
                this.djrq = djrq;
            }

            public String getDjrxm() {
                return djrxm;
            }

            public void setDjrxm(String djrxm) {
                this.djrxm = djrxm;
            }

            public String getDnjhtz() {
                return dnjhtz;
            }

            public void setDnjhtz(String dnjhtz) {
                this.dnjhtz = dnjhtz;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJhjgsj() {
                return jhjgsj;
            }

            public void setJhjgsj(String jhjgsj) {
                this.jhjgsj = jhjgsj;
            }

            public String getJhkgsj() {
                return jhkgsj;
            }

            public void setJhkgsj(String jhkgsj) {
                this.jhkgsj = jhkgsj;
            }

            public String getJsdd() {
                return jsdd;
            }

            public void setJsdd(String jsdd) {
                this.jsdd = jsdd;
            }

            public String getJsdw() {
                return jsdw;
            }

            public void setJsdw(String jsdw) {
                this.jsdw = jsdw;
            }

            public String getJsnr() {
                return jsnr;
            }

            public void setJsnr(String jsnr) {
                this.jsnr = jsnr;
            }

            public String getJsxz() {
                return jsxz;
            }

            public void setJsxz(String jsxz) {
                this.jsxz = jsxz;
            }

            public String getJzqk() {
                return jzqk;
            }

            public void setJzqk(String jzqk) {
                this.jzqk = jzqk;
            }

            public String getLjywctz() {
                return ljywctz;
            }

            public void setLjywctz(String ljywctz) {
                this.ljywctz = ljywctz;
            }

            public String getNd() {
                return nd;
            }

            public void setNd(String nd) {
                this.nd = nd;
            }

            public String getQfgld() {
                return qfgld;
            }

            public void setQfgld(String qfgld) {
                this.qfgld = qfgld;
            }

            public String getSfsc() {
                return sfsc;
            }

            public void setSfsc(String sfsc) {
                this.sfsc = sfsc;
            }

            public String getSplx() {
                return splx;
            }

            public void setSplx(String splx) {
                this.splx = splx;
            }

            public String getSscy() {
                return sscy;
            }

            public void setSscy(String sscy) {
                this.sscy = sscy;
            }

            public String getSshy() {
                return sshy;
            }

            public void setSshy(String sshy) {
                this.sshy = sshy;
            }

            public String getSshyName() {
                return sshyName;
            }

            public void setSshyName(String sshyName) {
                this.sshyName = sshyName;
            }

            public String getSxblqk() {
                return sxblqk;
            }

            public void setSxblqk(String sxblqk) {
                this.sxblqk = sxblqk;
            }

            public String getTzlb() {
                return tzlb;
            }

            public void setTzlb(String tzlb) {
                this.tzlb = tzlb;
            }

            public String getXmjb() {
                return xmjb;
            }

            public void setXmjb(String xmjb) {
                this.xmjb = xmjb;
            }

            public String getXmmc() {
                return xmmc;
            }

            public void setXmmc(String xmmc) {
                this.xmmc = xmmc;
            }

            public String getXmtjfzr() {
                return xmtjfzr;
            }

            public void setXmtjfzr(String xmtjfzr) {
                this.xmtjfzr = xmtjfzr;
            }

            public String getYjhsld() {
                return yjhsld;
            }

            public void setYjhsld(String yjhsld) {
                this.yjhsld = yjhsld;
            }

            public String getYjtzs() {
                return yjtzs;
            }

            public void setYjtzs(String yjtzs) {
                this.yjtzs = yjtzs;
            }

            public String getZjly() {
                return zjly;
            }

            public void setZjly(String zjly) {
                this.zjly = zjly;
            }

            public String getZjsfls() {
                return zjsfls;
            }

            public void setZjsfls(String zjsfls) {
                this.zjsfls = zjsfls;
            }

            public String getZrdw() {
                return zrdw;
            }

            public void setZrdw(String zrdw) {
                this.zrdw = zrdw;
            }

            public String getZtz() {
                return ztz;
            }

            public void setZtz(String ztz) {
                this.ztz = ztz;
            }

            public List<ZrdwListBeanX> getZrdwList() {
                return zrdwList;
            }

            /**
             * Takes only lists of this class's own ZrdwListBeanX; a
             * List<ScheduleProjectByYear.ZrdwListBeanX> does not match the parameter type and
             * fails to compile.
             */
            public void setZrdwList(List<ZrdwListBeanX> zrdwList) {
                this.zrdwList = zrdwList;
            }

            /**
             * Besides serving as the entry type of this record's zrdwList, its three nested
             * classes are the declared types of the fields in ScheduleProjectByYear.ZrdwListBeanX,
             * so changes to them affect both record kinds.
             */
            public static class ZrdwListBeanX {

                private AdditionalProp1BeanX additionalProp1;
                private AdditionalProp2BeanX additionalProp2;
                private AdditionalProp3BeanX additionalProp3;

                public AdditionalProp1BeanX getAdditionalProp1() {
                    return additionalProp1;
                }

                public void setAdditionalProp1(AdditionalProp1BeanX additionalProp1) {
                    this.additionalProp1 = additionalProp1;
                }

                public AdditionalProp2BeanX getAdditionalProp2() {
                    return additionalProp2;
                }

                public void setAdditionalProp2(AdditionalProp2BeanX additionalProp2) {
                    this.additionalProp2 = additionalProp2;
                }

                public AdditionalProp3BeanX getAdditionalProp3() {
                    return additionalProp3;
                }

                public void setAdditionalProp3(AdditionalProp3BeanX additionalProp3) {
                    this.additionalProp3 = additionalProp3;
                }

                /**
                 * Empty like the classes declared next to it. Because the fields of
                 * ScheduleProjectByYear.ZrdwListBeanX use this type too, one instance can be
                 * stored in entries of both record kinds at the same time.
                 */
                public static class AdditionalProp1BeanX {
                }

                public static class AdditionalProp2BeanX {
                }

                public static class AdditionalProp3BeanX {
                }
            }
        }

        /**
         * Record type of the projectInfoByProblem list. It shares the property layout of the other
         * three records and pairs it with the XX-suffixed entry classes.
         */
        public static class ProjectInfoByProblemBean {

            private String bz;
            private String czr;
            private String czsj;
            private String deptName;
            private String djr;
            private String djrq;
            private String djrxm;
            private String dnjhtz;
            private String id;
            private String jhjgsj;
            private String jhkgsj;
            private String jsdd;
            private String jsdw;
            private String jsnr;
            private String jsxz;
            private String jzqk;
            private String ljywctz;
            private String nd;
            private String qfgld;
            private String sfsc;
            private String splx;
            private String sscy;
            private String sshy;
            private String sshyName;
            private String sxblqk;
            private String tzlb;
            private String xmjb;
            private String xmmc;
            private String xmtjfzr;
            private String yjhsld;
            private String yjtzs;
            private String zjly;
            private String zjsfls;
            private String zrdw;
            private String ztz;
            /**
             * Only ZrdwListBeanXX objects fit here. Entries taken from the zrdwList of any other
             * record kind have a different class and must be rebuilt before they can be added.
             */
            private List<ZrdwListBeanXX> zrdwList;

            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getCzr() {
                return czr;
            }

            public void setCzr(String czr) {
                this.czr = czr;
            }

            public String getCzsj() {
                return czsj;
            }

            public void setCzsj(String czsj) {
                this.czsj = czsj;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getDjr() {
                return djr;
            }

            public void setDjr(String djr) {
                this.djr = djr;
            }

            public String getDjrq() {
                return djrq;
            }

            public void setDjrq(String djrq) {
                this.djrq = djrq;
            }

            public String getDjrxm() {
                return djrxm;
            }

            public void setDjrxm(String djrxm) {
                this.djrxm = djrxm;
            }

            public String getDnjhtz() {
                return dnjhtz;
            }

            public void setDnjhtz(String dnjhtz) {
                this.dnjhtz = dnjhtz;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJhjgsj() {
                return jhjgsj;
            }

            public void setJhjgsj(String jhjgsj) {
                this.jhjgsj = jhjgsj;
            }

            public String getJhkgsj() {
                return jhkgsj;
            }

            public void setJhkgsj(String jhkgsj) {
                this.jhkgsj = jhkgsj;
            }

            public String getJsdd() {
                return jsdd;
            }

            public void setJsdd(String jsdd) {
                this.jsdd = jsdd;
            }

            public String getJsdw() {
                return jsdw;
            }

            public void setJsdw(String jsdw) {
                this.jsdw = jsdw;
            }

            public String getJsnr() {
                return jsnr;
            }

            public void setJsnr(String jsnr) {
                this.jsnr = jsnr;
            }

            public String getJsxz() {
                return jsxz;
            }

            public void setJsxz(String jsxz) {
                this.jsxz = jsxz;
            }

            public String getJzqk() {
                return jzqk;
            }

            public void setJzqk(String jzqk) {
                this.jzqk = jzqk;
            }

            public String getLjywctz() {
                return ljywctz;
            }

            public void setLjywctz(String ljywctz) {
                this.ljywctz = ljywctz;
            }

            public String getNd() {
                return nd;
            }

            public void setNd(String nd) {
                this.nd = nd;
            }

            public String getQfgld() {
                return qfgld;
            }

            public void setQfgld(String qfgld) {
                this.qfgld = qfgld;
            }

            public String getSfsc() {
                return sfsc;
            }

            public void setSfsc(String sfsc) {
                this.sfsc = sfsc;
            }

            public String getSplx() {
                return splx;
            }

            public void setSplx(String splx) {
                this.splx = splx;
            }

            public String getSscy() {
                return sscy;
            }

            public void setSscy(String sscy) {
                this.sscy = sscy;
            }

            public String getSshy() {
                return sshy;
            }

            public void setSshy(String sshy) {
                this.sshy = sshy;
            }

            public String getSshyName() {
                return sshyName;
            }

            public void setSshyName(String sshyName) {
                this.sshyName = sshyName;
            }

            public String getSxblqk() {
                return sxblqk;
            }

            public void setSxblqk(String sxblqk) {
                this.sxblqk = sxblqk;
            }

            public String getTzlb() {
                return tzlb;
            }

            public void setTzlb(String tzlb) {
                this.tzlb = tzlb;
            }

            public String getXmjb() {
                return xmjb;
            }

            public void setXmjb(String xmjb) {
                this.xmjb = xmjb;
            }

            public String getXmmc() {
                return xmmc;
            }

            public void setXmmc(String xmmc) {
                this.xmmc = xmmc;
            }

            public String getXmtjfzr() {
                return xmtjfzr;
            }

            public void setXmtjfzr(String xmtjfzr) {
                this.xmtjfzr = xmtjfzr;
            }

            public String getYjhsld() {
                return yjhsld;
            }

            public void setYjhsld(String yjhsld) {
                this.yjhsld = yjhsld;
            }

            public String getYjtzs() {
                return yjtzs;
            }

            public void setYjtzs(String yjtzs) {
                this.yjtzs = yjtzs;
            }

            public String getZjly() {
                return zjly;
            }

            public void setZjly(String zjly) {
                this.zjly = zjly;
            }

            public String getZjsfls() {
                return zjsfls;
            }

            public void setZjsfls(String zjsfls) {
                this.zjsfls = zjsfls;
            }

            public String getZrdw() {
                return zrdw;
            }

            public void setZrdw(String zrdw) {
                this.zrdw = zrdw;
            }

            public String getZtz() {
                return ztz;
            }

            public void setZtz(String ztz) {
                this.ztz = ztz;
            }

            public List<ZrdwListBeanXX> getZrdwList() {
                return zrdwList;
            }

            public void setZrdwList(List<ZrdwListBeanXX> zrdwList) {
                this.zrdwList = zrdwList;
            }

            /**
             * Follows the same shape as the other entry classes: three nullable references, none
             * checked against the others, whose types are the XX-suffixed empty classes below.
             */
            public static class ZrdwListBeanXX {

                private AdditionalProp1BeanXX additionalProp1;
                private AdditionalProp2BeanXX additionalProp2;
                private AdditionalProp3BeanXX additionalProp3;

                /**
                 * Reading this property never initializes the other two; each stays null until its
                 * own setter is called.
                 */
                public AdditionalProp1BeanXX getAdditionalProp1() {
                    return additionalProp1;
                }

                public void setAdditionalProp1(AdditionalProp1BeanXX additionalProp1) {
                    this.additionalProp1 = additionalProp1;
                }

                public AdditionalProp2BeanXX getAdditionalProp2() {
                    return additionalProp2;
                }

                public void setAdditionalProp2(AdditionalProp2BeanXX additionalProp2) {
                    this.additionalProp2 = additionalProp2;
                }

                public AdditionalProp3BeanXX getAdditionalProp3() {
                    return additionalProp3;
                }

                public void setAdditionalProp3(AdditionalProp3BeanXX additionalProp3) {
                    this.additionalProp3 = additionalProp3;
                }

                /**
                 * Has no fields or methods of its own, so two instances can differ only by
                 * identity.
                 */
                public static class AdditionalProp1BeanXX {
                }

                public static class AdditionalProp2BeanXX {
                }

                public static class AdditionalProp3BeanXX {
                }
            }
        }
    }
}
