/*
 * JAXB binding for a resultInfo XML reply holding systemCode, systemMsg and a files list whose
 * entries each carry fid and filePath.
 */
package com.dalnovex.business.electronicdata.upload.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "resultInfo")
public class Response {
	/**
	 * Nested types get explicit XmlType names so they don't clash with the like-named nested types
	 * of the v2 Response if both are bound in one JAXBContext.
	 */
	@XmlRootElement
	@XmlType(name="responseV1Files")
	public static class Files {
		private List<Response.File> file = new ArrayList<File>();

		@XmlElement
		public List<Response.File> getFile() {
			return file;
		}

		public void setFile(List<Response.File> file) {
			this.file = file;
		}
	}

	@XmlRootElement
	@XmlType(name="responseV1File")
	public static class File {
		private String fid;
		private String filePath;

		@XmlElement
		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		@XmlElement
		public String getFid() {
			return fid;
		}

		public void setFid(String fid) {
			this.fid = fid;
		}
	}

	private String systemCode;
	private String systemMsg;
	/**
	 * Starts as an empty Files, so a reply without a files element still yields a non-null holder.
	 */
	private Files files = new Files();

	@XmlElement
	public String getSystemCode() {
		return systemCode;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}

	@XmlElement
	public String getSystemMsg() {
		return systemMsg;
	}

	public void setSystemMsg(String systemMsg) {
		this.systemMsg = systemMsg;
	}

	@XmlElement
	public Files getFiles() {
		return files;
	}

	public void setFiles(Files files) {
		this.files = files;
	}
}
