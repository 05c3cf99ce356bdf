/*
 * Maps a version-2 upload request to a fileInfo root element: eleven string properties plus a
 * files element that wraps one file element per attached file. The Files wrapper and its list both
 * start non-null, so callers can add File entries with getFiles().getFile().add(...) at once, and
 * a fresh request marshals an empty files element. Element names come from the getter names, as in
 * fileName or isOnlineRead.
 */
package com.dalnovex.business.electronicdata.upload.v2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 上传请求（接口版本2），InterfaceV2 将其作为 fileInfo 与文件一起发送。
 * The nested type names differ from Response's, which shares the JAXBContext.
 */
@XmlRootElement(name = "fileInfo")
public class Request {
    /**
     * Two classes with one XML type name in a shared JAXBContext make the context fail to build,
     * which is why this nested class and File carry explicit type names.
     */
    @XmlType(name="requestV2Files")
    public static class Files {
        /**
         * Each entry marshals as a repeated file element inside files, in list order; an empty
         * list writes files with no children.
         */
        private List<File> file = new ArrayList<File>();

        @XmlElement
        public List<File> getFile() {
            return file;
        }

        public void setFile(List<File> file) {
            this.file = file;
        }
    }

    @XmlType(name="requestV2File")
    public static class File {
        private String fileName;
        private String fileExtension;
        /**
         * A primitive long, so it is always written and reads back as 0 when the element is
         * absent.
         */
        private long fileSize;
        private String fileSort;
        /**
         * A string, not a boolean, so whatever text the caller sets is sent as is.
         */
        private String isOnlineRead;

        @XmlElement
        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @XmlElement
        public String getFileExtension() {
            return fileExtension;
        }

        public void setFileExtension(String fileExtension) {
            this.fileExtension = fileExtension;
        }

        @XmlElement
        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        @XmlElement
        public String getFileSort() {
            return fileSort;
        }

        public void setFileSort(String fileSort) {
            this.fileSort = fileSort;
        }

        @XmlElement
        public String getIsOnlineRead() {
            return isOnlineRead;
        }

        public void setIsOnlineRead(String isOnlineRead) {
            this.isOnlineRead = isOnlineRead;
        }
    }

    private String name;
    private String desc;
    private String fileType;
    private String systemId;
    private String type;
    private String userCardId;
    private String userCardType;
    private String userType;
    /**
     * Free text like the other scalars; no date format is applied or checked here.
     */
    private String validityTime;
    private String eventNo;
    private String paperNo;
    /**
     * Starts as an empty wrapper rather than null, so getFiles() never returns null on a new
     * request.
     */
    private Files files = new Files();

    @XmlElement
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @XmlElement
    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    @XmlElement
    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    @XmlElement
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @XmlElement
    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    @XmlElement
    public String getUserCardType() {
        return userCardType;
    }

    public void setUserCardType(String userCardType) {
        this.userCardType = userCardType;
    }

    @XmlElement
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @XmlElement
    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    @XmlElement
    public String getEventNo() {
        return eventNo;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    @XmlElement
    public String getPaperNo() {
        return paperNo;
    }

    public void setPaperNo(String paperNo) {
        this.paperNo = paperNo;
    }

    @XmlElement
    public Files getFiles() {
        return files;
    }

    /**
     * Passing null drops the files element from the marshalled XML and makes getFiles() return
     * null.
     */
    public void setFiles(Files files) {
        this.files = files;
    }
}
