/*
 * Response model for getSendPdfPath. It extends Result with an errorType string, a DataBean
 * holding a document id and a ZWBean file entry (path, file name, file type and id), and an
 * untyped listData list. It has only getters and setters, so every field stays null until it is
 * set.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class SendSignBean extends Result {


	private String errorType;
	private DataBean data;
	/**
	 * The element type is left open, so readers must cast or inspect the entries themselves.
	 */
	private List<?> listData;

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public List<?> getListData() {
		return listData;
	}

	public void setListData(List<?> listData) {
		this.listData = listData;
	}

	public static class DataBean {

		private ZWBean ZW;
		private String DJID;

		public ZWBean getZW() {
			return ZW;
		}

		public void setZW(ZWBean ZW) {
			this.ZW = ZW;
		}

		public String getDJID() {
			return DJID;
		}

		public void setDJID(String DJID) {
			this.DJID = DJID;
		}

		public static class ZWBean {

			/**
			 * Declared as Object rather than String, so it can hold any value type; callers must
			 * check the type before using it.
			 */
			private Object ID;
			private String path;
			private String FILENAME;
			private String wj_type;

			public String getPath() {
				return path;
			}

			public void setPath(String path) {
				this.path = path;
			}

			public Object getID() {
				return ID;
			}

			public void setID(Object ID) {
				this.ID = ID;
			}

			public String getFILENAME() {
				return FILENAME;
			}

			public void setFILENAME(String FILENAME) {
				this.FILENAME = FILENAME;
			}

			public String getWj_type() {
				return wj_type;
			}

			public void setWj_type(String wj_type) {
				this.wj_type = wj_type;
			}
		}
	}
}
