/*
 * Holds the parsed reply of the work-menu request: on top of whatever Result carries, it adds an
 * errorType string and a DataBean payload. The payload nests three levels. DataBean has a meetRole
 * string and a list of AppMapBean groups, each group has a title and a list of MenuListBean
 * entries, and each entry carries that menu's values. Every class is a plain holder with getters
 * and setters and no logic, so nothing is validated or filled in beyond Java's own field defaults.
 * A missing list therefore stays null rather than empty. WorkMenuRepository.getMenuAndRole
 * delivers this type to its LiveData.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.bean;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class WorkNavBean extends Result {

    /**
     * Null until setData is called or the reply fills it, so code walking data, then appMap, then
     * the menu list must check each level for null.
     */
    private DataBean data;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    /**
     * Kept in this subclass beside what Result holds; null unless set.
     */
    private String errorType;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance needs no enclosing WorkNavBean object; the same holds for the
     * two classes nested inside it.
     */
    public static class DataBean {

        private String meetRole;
        /**
         * Each element is one group of menus, kept in the order received; no code here sorts or
         * deduplicates the list.
         */
        private List<AppMapBean> appMap;

        public String getMeetRole() {
            return meetRole;
        }

        public void setMeetRole(String meetRole) {
            this.meetRole = meetRole;
        }

        public List<AppMapBean> getAppMap() {
            return appMap;
        }

        public void setAppMap(List<AppMapBean> appMap) {
            this.appMap = appMap;
        }

        public static class AppMapBean {

            private String title;
            /**
             * The field is spelled menulist while its accessors use MenuList; anything that maps
             * by field name reads and writes menulist.
             */
            private List<MenuListBean> menulist;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<MenuListBean> getMenuList() {
                return menulist;
            }

            public void setMenuList(List<MenuListBean> menulist) {
                this.menulist = menulist;
            }

            /**
             * One menu entry with twenty fields. The first seventeen are all Strings, including
             * the order, state and ID values, so numeric use needs a parse first: compared as
             * text, "10" sorts before "9". The last three are a boolean, a Class and an int.
             */
            public static class MenuListBean {

                private String menu_ORDER;
                private String menu_CODE;
                private String menu_STATE;
                private String mp_TYPE;
                private String menu_TYPE_NAME;
                private String role_ID;
                private String contacts_ID;
                private String menu_URL_TYPE;
                private String menu_URL;
                private String menu_NAME;
                private String menu_URL_INFO;
                private String parent_ID;
                private String menu_TYPE;
                private String menu_ID;
                private String menu_ICON;
                private String target;
                /**
                 * Held as a single String, not as a nested list of entries.
                 */
                private String subAppMenu;
                /**
                 * A primitive, so an entry that never receives a value reads false rather than
                 * null.
                 */
                private boolean hasMenu;
                /**
                 * Raw Class type: any class can be stored and nothing here checks which one; null
                 * until set.
                 */
                private Class aClass;
                /**
                 * A primitive int, so an entry that never receives a value holds 0.
                 */
                private int drawable;

                public int getDrawable() {
                    return drawable;
                }

                public void setDrawable(int drawable) {
                    this.drawable = drawable;
                }

                public Class getaClass() {
                    return aClass;
                }

                public void setaClass(Class aClass) {
                    this.aClass = aClass;
                }

                public String getSubAppMenu() {
                    return subAppMenu;
                }

                public void setSubAppMenu(String subAppMenu) {
                    this.subAppMenu = subAppMenu;
                }

                public String getTarget() {
                    return target;
                }

                public void setTarget(String target) {
                    this.target = target;
                }

                public boolean isHasMenu() {
                    return hasMenu;
                }

                public void setHasMenu(boolean hasMenu) {
                    this.hasMenu = hasMenu;
                }

                public String getRole_ID() {
                    return role_ID;
                }

                public void setRole_ID(String role_ID) {
                    this.role_ID = role_ID;
                }

                public String getContacts_ID() {
                    return contacts_ID;
                }

                public void setContacts_ID(String contacts_ID) {
                    this.contacts_ID = contacts_ID;
                }

                public String getMenu_URL_TYPE() {
                    return menu_URL_TYPE;
                }

                public void setMenu_URL_TYPE(String menu_URL_TYPE) {
                    this.menu_URL_TYPE = menu_URL_TYPE;
                }

                /**
                 * Returns the raw text as stored, or null if the reply had no value.
                 */
                public String getMenu_ORDER() {
                    return menu_ORDER;
                }

                public void setMenu_ORDER(String menu_ORDER) {
                    this.menu_ORDER = menu_ORDER;
                }

                public String getMenu_CODE() {
                    return menu_CODE;
                }

                public void setMenu_CODE(String menu_CODE) {
                    this.menu_CODE = menu_CODE;
                }

                public String getMenu_URL() {
                    return menu_URL;
                }

                public void setMenu_URL(String menu_URL) {
                    this.menu_URL = menu_URL;
                }

                public String getMenu_NAME() {
                    return menu_NAME;
                }

                public void setMenu_NAME(String menu_NAME) {
                    this.menu_NAME = menu_NAME;
                }

                public String getMenu_URL_INFO() {
                    return menu_URL_INFO;
                }

                public void setMenu_URL_INFO(String menu_URL_INFO) {
                    this.menu_URL_INFO = menu_URL_INFO;
                }

                /**
                 * Stored as text only; nothing here links an entry to its parent, so any tree has
                 * to be built by the caller from these IDs.
                 */
                public String getParent_ID() {
                    return parent_ID;
                }

                public void setParent_ID(String parent_ID) {
                    this.parent_ID = parent_ID;
                }

                public String getMenu_TYPE() {
                    return menu_TYPE;
                }

                public void setMenu_TYPE(String menu_TYPE) {
                    this.menu_TYPE = menu_TYPE;
                }

                public String getMenu_STATE() {
                    return menu_STATE;
                }

                public void setMenu_STATE(String menu_STATE) {
                    this.menu_STATE = menu_STATE;
                }

                public String getMp_TYPE() {
                    return mp_TYPE;
                }

                public void setMp_TYPE(String mp_TYPE) {
                    this.mp_TYPE = mp_TYPE;
                }

                public String getMenu_TYPE_NAME() {
                    return menu_TYPE_NAME;
                }

                public void setMenu_TYPE_NAME(String menu_TYPE_NAME) {
                    this.menu_TYPE_NAME = menu_TYPE_NAME;
                }

                public String getMenu_ID() {
                    return menu_ID;
                }

                public void setMenu_ID(String menu_ID) {
                    this.menu_ID = menu_ID;
                }

                public String getMenu_ICON() {
                    return menu_ICON;
                }

                public void setMenu_ICON(String menu_ICON) {
                    this.menu_ICON = menu_ICON;
                }
            }
        }
    }
}
